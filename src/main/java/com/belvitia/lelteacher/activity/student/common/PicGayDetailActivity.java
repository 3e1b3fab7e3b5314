/*
 * Shows one picture book as a swipeable ViewPager with one fragment per page. In onCreate it takes
 * the book folder from the intent extras, reads the first .json file found in a subfolder, and
 * parses it with Gson into PicGlyInfo pages. It labels each page, filters the pages by the "type"
 * extra, adds a final "PicDetailLast" page, and picks a fragment for each page through
 * FragmentChoseUtils. A page-change listener blocks swiping on work-title pages using progress
 * saved in SharedPrefUtils, and reaching the end page asks the server to unlock the next book.
 * RECORD_AUDIO is requested last; a denial leads to a dialog that either closes the screen or
 * opens app settings, and coming back from settings asks again.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.PicGalleryAdapter;
import com.belvitia.lelteacher.bean.student.ApiPicBookOut;
import com.belvitia.lelteacher.bean.student.PicGlyInfo;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.fragment.picfragment.PicBaseFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.student.MyLimitViewPage;
import com.youth.banner.transformer.DepthPageTransformer;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图画详情，每一页对应一个fragment
 */
public class PicGayDetailActivity extends BaseActivity {
    /**
     * Page index the pager opens on in initData, passed to setCurrentItem without animation.
     */
    private int positions = 0; // 默认显示布局的位置从0开始
    @BindView(R.id.vpPicPage)
    MyLimitViewPage vpPicPage;
    private PicGalleryAdapter picGalleryAdapter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    private String zipFilePath; // 解压缩包资源路径
    private String jsonFileName = null; // 本次的资源包json地址
    private String picGlyInfoStr; // 图画读json所有的资源
    private String filePath; // 解析json文件路径
    /**
     * Every page parsed from the book's json, in file order; stays null when no json was found or
     * Gson returned null.
     */
    private ArrayList<PicGlyInfo> picGlyInfoArrayList; // 读指定json里的list
    private ArrayList<PicGlyInfo> picGlyInfoListLocal; // 本地记录
    private String bookPath;  // 资源路径
    private String objPath;   // 资源数据包
    private String bookName;
    private String version;
    private ArrayList<PicGlyInfo> picGlyInfos = new ArrayList<>();
    private PicGlyInfo picGlyInfo;
    private List<PicBaseFragment> fragmentList;
    private List<PicBaseFragment> fragments = new ArrayList<>();
    /**
     * Pages actually shown; index i here is ViewPager page i, and the last entry is always the
     * added end page.
     */
    private ArrayList<PicGlyInfo> picGlyInfoList;
    private QueryTemplateOut queryTemplateOut;
    private boolean isScrolled;//当前页面滑动状态
    private Context context;
    /**
     * Created in initData, then released and set to null in onDestroy.
     */
    public MediaPlayer playerCommon;
    @BindView(R.id.rlLottieLoading)
    public RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    public LottieAnimationView lottieLoading;
    private lelCommonRequest commonRequest;
    private ApiPicBookOut apiPicBookOut; // 传入的图画书

    private FragmentSkipInterface mFragmentSkipInterface;
    /**
     * Matched in onActivityResult so that coming back from the app settings screen asks for the
     * permission again.
     */
    private static final int SETTING_CODE = 1; //权限设置页请求码

    public void setFragmentSkipInterface(FragmentSkipInterface mFragmentSkipInterface) {
        this.mFragmentSkipInterface = mFragmentSkipInterface;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_gallery_detail);
        context = this;
        // Binding must follow setContentView so the views exist, and initData must follow binding
        // because it uses vpPicPage.
        ButterKnife.bind(this);
        initData();
        setListener();

        getMustPermission();


    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否更新当前请求的下一本
        SharedPrefUtils.getInstance(context).putBoolean("UPDATE_NEXT_PIC",false);
    }

    @Override
    protected void onDestroy() {
        if (playerCommon != null) {
            playerCommon.release();
            playerCommon = null;
        }
        super.onDestroy();
    }

    private void setListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vpPicPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int position = 0;

            int oldPositon;
            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
                position = page;
            }

            @Override
            public void onPageSelected(int page) {
                // A page index past the list gets no lookup and is always swipeable.
                if (page < picGlyInfoList.size()) {
                    picGlyInfo = picGlyInfoList.get(page);
                    picGlyInfoListLocal = new ArrayList<>();
                    bookPath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentPic";
                    // The progress key is the book folder, built from the first page's book name;
                    // initData gives every page the same name, so any page would give the same
                    // key.
                    objPath = bookPath + "/" + picGlyInfoList.get(0).getBookName();
                    String historyData = SharedPrefUtils.getInstance(context).getString(objPath);

                    Type listType = new TypeToken<List<PicGlyInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson returns null for a missing saved string, which sends control to the
                    // branch that has no saved progress.
                    picGlyInfoListLocal = gson.fromJson(historyData, listType);
                    // With saved progress, a work-title page stays locked until its saved entry
                    // reports isHasPass; pages of any other type can be swiped.
                    if (picGlyInfoListLocal != null) {
                        // Assumes the saved list lines up with picGlyInfoList by position and has
                        // at least page + 1 entries.
                        if (picGlyInfoListLocal.get(page).isHasPass() || !picGlyInfoListLocal.get(page).getVcState().equals("PictureBookTypeWorkTitle")) {
                            vpPicPage.setScrollble(true);
                        } else {
                            vpPicPage.setScrollble(false); // 作业页禁止滑动
                        }
                    } else {
                        // Without saved progress, only a page whose vcState is exactly
                        // "PictureBookTypeWorkTitle" is locked; a null vcState counts as
                        // swipeable.
                        if (picGlyInfo.getVcState() != null) {
                            if (picGlyInfo.getVcState().equals("PictureBookTypeWorkTitle")) {
                                vpPicPage.setScrollble(false);
                            } else {
                                vpPicPage.setScrollble(true);
                            }
                        } else {
                            vpPicPage.setScrollble(true);
                        }
                    }

                } else {
                    vpPicPage.setScrollble(true);
                }

                /**
                 * 到最后一页激活下一本图画
                 */
                if (picGlyInfoList.size() - 1 == page) {
                    // Runs when the added end page is selected, for example page 10 when 10 book
                    // pages plus the end page give a size of 11; it runs again on each later visit
                    // to that page.
                    if (apiPicBookOut != null) {
                        activeNextPic();
                    }
                }

            }

            // isScrolled is false only while the user is dragging.
            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling and idle set isScrolled to true, so it is false only between the start
                // of a drag and the next state change.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (vpPicPage.getCurrentItem() == vpPicPage.getAdapter().getCount() - 2
                                && !isScrolled) {


                        }
                        if (vpPicPage.getCurrentItem() == 0 && !isScrolled) {

                        }
                        isScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isScrolled = true;
                        break;
                }

            }
        });
    }

    /**
     * 激活下一本
     */
    private void activeNextPic() {
        commonRequest = lelCommonRequest.getInstance();
        try {
            // The request body is the shared outer parameter object, with a "data" entry holding
            // isLockNext = 1 and the book's bid.
            JSONObject objj = StringTUtils.OuterParametersToken(this); // 处理外层参数
            JSONObject obj = new JSONObject();
            obj.put("isLockNext", 1);
            obj.put("picBookId", this.apiPicBookOut.getBid());
            objj.put("data", obj);
            // The loading overlay is shown before the call and hidden again in onRequsetResultUI.
            rlLottieLoading.setVisibility(View.VISIBLE);
            lottieLoading.playAnimation();
            commonRequest.upLoadData(objj.toString(), lelConsts.ACTIVE_NEXT, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
                @Override
                public void onRequsetResultUI() {
                    rlLottieLoading.setVisibility(View.INVISIBLE);
                    lottieLoading.cancelAnimation();
                }

                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject response) throws JSONException {
                    // Only a non-null response sets UPDATE_NEXT_PIC to true; onResume of this
                    // screen sets it back to false.
                    if (response != null) {
                        LogUtil.e("PicgayDetail","激活下一本");
                        SharedPrefUtils.getInstance(context).putBoolean("UPDATE_NEXT_PIC",true);
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    // Failures and errors are both passed to StringTUtils.requestBackLogShow,
                    // failures under the key "RESULTTIMEOUT".
                    StringTUtils.requestBackLogShow(PicGayDetailActivity.this, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String errorMsg) {
                    StringTUtils.requestBackLogShow(PicGayDetailActivity.this, errorMsg);
                }
            }, "Common");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        picGlyInfoList = new ArrayList<>();
        playerCommon = new MediaPlayer();
        vpPicPage.setScrollble(true);
        // "READ" keeps every page, while "PONUN" keeps only PictureBookTypeVoicePlay pages and
        // relabels them PictureBookTypeVoicePonun.
        String type = getIntent().getStringExtra("type"); //进入详情的类型：阅读或跟读
        apiPicBookOut = (ApiPicBookOut) getIntent().getSerializableExtra("ApiPicBook");
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut != null) {
            // The template extra supplies the download path directly, together with the book name
            // and version.
            zipFilePath = queryTemplateOut.getDownLoadPtah();
            bookName = queryTemplateOut.getBook().getBookName();
            version = queryTemplateOut.getBook().getVersion();
        }

        if (apiPicBookOut != null) {
            String picBookImgUrl = apiPicBookOut.getPicBookImgUrl();
            String bookId = String.valueOf(apiPicBookOut.getBid());
            // When both extras are present, this branch runs second, so its name, version and path
            // replace the template's values.
            bookName = apiPicBookOut.getPicBookName();
            version = apiPicBookOut.getVersion();

            String folderName = bookName+"/"+version;
            // For example, book name "Cat" and version "2" give BOOKDOWNLOAD_PATH +
            // "LELstudentPic/Cat/2".
            zipFilePath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentPic/"+folderName;
        }

        /**
         * 耗时开始
         */
        LogUtil.e("PicGayDetailActivity", "耗时开始：" + System.currentTimeMillis());

        // Fills filePath, jsonFileName, fragmentList and picGlyInfoArrayList from the folder in
        // zipFilePath.
        getZipData();

        LogUtil.e("PicGayDetailActivity", "耗时开始：2" + System.currentTimeMillis());

        if (picGlyInfoArrayList ==null){
            // The toast and early return leave the pager with no adapter.
            ToastUtils.showShort(context,"数据异常，请稍后清除缓存后重试！");
            return;
        }
        for (int i = 0; i < picGlyInfoArrayList.size(); i++) {
            picGlyInfoArrayList.get(i).setVersion(version);
            picGlyInfoArrayList.get(i).setBookName(bookName);
            picGlyInfoArrayList.get(i).setFilePath(filePath);
            // Page numbers come from the full parsed list, so in "PONUN" mode the kept pages keep
            // their original numbers, for example 0, 3 and 7.
            picGlyInfoArrayList.get(i).setPage(i);
            if (type.equals("READ")) {
                picGlyInfoList.add(picGlyInfoArrayList.get(i));
            } else if (type.equals("PONUN")) {
                if (picGlyInfoArrayList.get(i).getVcState().equals("PictureBookTypeVoicePlay")) {
                    picGlyInfoArrayList.get(i).setVcState("PictureBookTypeVoicePonun");
                    picGlyInfoList.add(picGlyInfoArrayList.get(i));
                }
            }
        } // 阅读包含所有页

        // 结束页标识
        PicGlyInfo picBotton = new PicGlyInfo();
        picBotton.setVersion(version);
        picBotton.setFilePath(filePath);
        // The end page is numbered with the full parsed count; 12 parsed pages give it page 12.
        picBotton.setPage(picGlyInfoArrayList.size());
        picBotton.setBookName(bookName);
        picBotton.setVcState("PicDetailLast");
        picGlyInfoList.add(picBotton);

        LogUtil.e("PicGayDetailActivity", "耗时开始3：" + System.currentTimeMillis());

        if (picGlyInfoList.size() > 0) {
            for (int i = 0; i < picGlyInfoList.size(); i++) {
                // States that FragmentChoseUtils maps to null get no fragment, so fragmentList can
                // be shorter than picGlyInfoList.
                PicBaseFragment picFragment = FragmentChoseUtils.getPicFragment(picGlyInfoList.get(i).getVcState());
                if (picFragment != null) {
                    fragmentList.add(picFragment);
                }
            }
        }
        // The adapter receives both the fragments and the page data list.
        picGalleryAdapter = new PicGalleryAdapter(getSupportFragmentManager(), fragmentList, picGlyInfoList);

        // ViewPager treats any limit below 1 as 1, so the neighbouring page on each side is still
        // kept alive.
        vpPicPage.setOffscreenPageLimit(0);
        vpPicPage.setAdapter(picGalleryAdapter);//设置适配器
        vpPicPage.setCurrentItem(positions, false);//设置默认显示位置以及是否要滚动显示
        // Passing true draws pages in reverse order, as DepthPageTransformer needs so the incoming
        // page stacks correctly.
        vpPicPage.setPageTransformer(true, new DepthPageTransformer());
        LogUtil.e("PicGayDetailActivity", "耗时开始4" + System.currentTimeMillis());
        if (queryTemplateOut != null) {
            // Only a book opened with the "moduleCode" template extra is reported.
            StringTUtils.ReportReadInformation(queryTemplateOut, context);// 上报本次资源
        }
    }

    private void getZipData() {
        // An empty path returns at once and leaves every result field null.
        if (TextUtils.isEmpty(zipFilePath)){
            return;
        }
        File file = new File(zipFilePath);
        File[] files = file.listFiles();// 得到zipFilePath路径下面的所有文件和文件夹
        // listFiles returns null for a path that is not a directory or cannot be read; treating
        // that as an empty folder leads to the "data error" branch below.
        if (files == null) {
            files = new File[0];
        }
        for (File file1 : files) {
            if (file1.isDirectory()) {// 文件夹中查找json文件，直接放在根目录的文件视为资源错误
                // Subfolders whose absolute path contains "msc" are skipped.
                if (!file1.getAbsolutePath().contains("msc")) {
                    // filePath and jsonFileName are overwritten by each qualifying folder, so the
                    // last folder listed wins; File.listFiles gives no guaranteed order.
                    filePath = file1.getAbsolutePath();
                    File zipfile = new File(filePath);
                    File[] listFiles = zipfile.listFiles();
                    for (int i = 0; i < listFiles.length; i++) {
                        // Takes the first entry whose path contains ".json" anywhere, not only at
                        // the end.
                        if (listFiles[i].getAbsolutePath().contains(".json")) {
                            jsonFileName = listFiles[i].getAbsolutePath();
                            break;
                        }
                    }

                }
            } else {
                LogUtil.e("TAG", "本地资源错误");
            }
        }
        if (jsonFileName != null && !jsonFileName.isEmpty()) {
            picGlyInfoStr = getJson(jsonFileName);
            Type listType = new TypeToken<List<PicGlyInfo>>() {
            }.getType();
            Gson gson = new Gson();
            // fragmentList is created only on this path.
            fragmentList = new ArrayList<>();
            picGlyInfoArrayList = gson.fromJson(picGlyInfoStr, listType); // 所有页
        } else {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            // finish only schedules the activity to close, so control still returns to initData.
            finish();
        }

    }

    // 读取json文件内容
    private String getJson(String jsonFileName) {
        // Lines are joined without newline characters, and a failed read returns whatever was read
        // so far, or "" if nothing was read; Gson parses "" to null.
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;

        try {
            FileInputStream fis = new FileInputStream(jsonFileName);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(isr);
            String text;
            while ((text = br.readLine()) != null) {
                sb.append(text);
            }
            isr.close();
            fis.close();
            br.close();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // A second close after the try block's own close has no effect on an already closed
            // reader.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * fragment跳转到第几页
     */
    public interface FragmentSkipInterface {

        void gotoFragment(MyLimitViewPage vpPicPage);
    }

    public void setPicGlyInfo(PicGlyInfo picGlyInfo) {
    }


    //------------------------------权限管理-------------------------------------

    /**
     * 获取必要权限
     */
    private void getMustPermission() {
        // Any denial or rationale result leads to showTipsDialog, and coming back from settings
        // runs this request again.
        PermissionUtil.getInstance().request(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted(String... permissions) {
                StringBuilder grantedPermission = new StringBuilder();
                for (String permission : permissions) {
                    // Keeps the text after the last dot, so "android.permission.RECORD_AUDIO" is
                    // logged as "RECORD_AUDIO ".
                    grantedPermission.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");  // 去掉权限名的包名前缀
                }
                LogUtil.e("MustPermission++++", " onPermissionGranted ==" + grantedPermission.toString());
            }

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(String... permissions) {
                StringBuilder deniedPermission = new StringBuilder();
                for (String permission : permissions) {
                    deniedPermission.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");  // 去掉权限名的包名前缀
                }
                LogUtil.e("MustPermission++++", " onPermissionDenied ==" + deniedPermission.toString());
                showTipsDialog();
            }

            @Override
            public void onRationalShow(String... permissions) {
                StringBuilder rationalPermission = new StringBuilder();
                for (String permission : permissions) {
                    rationalPermission.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");  // 去掉权限名的包名前缀
                }
                LogUtil.e("MustPermission++++", " onRationalShow ==" + rationalPermission.toString());
                showTipsDialog();
            }
        });
    }

    private void showTipsDialog() {
        // The dialog cannot be cancelled, so the user must choose: "取消" closes this screen, and
        // "确定" opens this app's settings page.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前功能缺少文件读写权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Started for a result so onActivityResult can tell it apart by SETTING_CODE.
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_CODE) {
            getMustPermission();
        }
    }


}
