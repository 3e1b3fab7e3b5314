/*
 * Lists the files shared in a personal cloud space or, when a ClassesInfo extra is given, in one
 * class, and lets the user page through, open, delete, upload or pick them. Each server call
 * builds a RequestData from RequestUpdataParms, fills a fastjson payload, serializes it with Gson
 * and sends it through the shared lelCommonRequest, with the Lottie overlay shown until the
 * callback's onRequsetResultUI hides it. Paging state lives in pageNumber and fileOutInfoList,
 * which the adapter displays and click handlers index by position. An upload is a chain: capacity
 * check, bottom picker panel, optional video compression, confirmation dialog, file upload, then
 * registering the file and reloading page 1. Two intent flags switch modes: class-file mode adds
 * video upload and deletes without the usage query, and choice mode hides upload and turns a tap
 * into adding the file to a class.
 */
package com.belvitia.lelteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.FileSharingAdapter;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.FileOutInfo;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.CustomProgressDialog;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.silicompressorr.VideoCompress;
import com.belvitia.lelteacher.utils.view.dialog.CommomBottonDialog;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 文件共享页面
 */
public class FileSharingActivity extends BaseBroadActivity {
    @BindView(R.id.ivFileSharingBack)
    ImageView ivFileSharingBack;
    @BindView(R.id.tvFileSharingSubmit)
    TextView tvFileSharingSubmit;
    @BindView(R.id.rvFileSharing)
    RecyclerView rvFileSharing;
    @BindView(R.id.llBottomChoice)
    RelativeLayout llBottomChoice;
    @BindView(R.id.tvBottomChoiceImg)
    TextView tvBottomChoiceImg;
    @BindView(R.id.llBottomChoiceFile)
    LinearLayout llBottomChoiceFile;
    @BindView(R.id.llBottomChoiceVideo)
    LinearLayout llBottomChoiceVideo;//选择视频
    @BindView(R.id.tvBottomChoiceCancle)
    TextView tvBottomChoiceCancle;

    @BindView(R.id.llFileSharingNoData)
    LinearLayout llFileSharingNoData;
    @BindView(R.id.srfFileSharingList)
    SwipeRefreshLayout srfFileSharingList;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.tvFileSharingTitle)
    TextView tvFileSharingTitle;
    @BindView(R.id.tvDownloadFiles)
    TextView tvDownloadFiles;

    private lelCommonRequest request;

    private Context context;
    private ClassesInfo classesInfo;// 班级信息
    private TeacherInfo teacherInfo;// 用户信息
    private FileSharingAdapter fileSharingAdapter;//文件共享adapter
    /**
     * The list handed to FileSharingAdapter; getFileSharingList clears and appends to it, and the
     * item click handlers look rows up in it by adapter position.
     */
    private List<FileOutInfo> fileOutInfoList;
    /**
     * One-based page index sent as pageNum; every full reload (refresh, resume flag, finished
     * upload) sets it back to 1.
     */
    private int pageNumber;
    /**
     * Extensions LFilePicker is told to show in pickFile; ShowDialogGetFileInformation has icons
     * for only some of them.
     */
    private String[] localFile = new String[]{".txt", ".png", ".docx", ".doc", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf",
            ".jpg", ".gif", ".heic", ".HEIC", ".mp4"};
    /**
     * Pairs the LFilePicker launch in pickFile with its result in onActivityResult.
     */
    private static final int REQUESTCODE_HANDOUTS = 7980;
    /**
     * Created only in class-file mode, which is also the only mode where the video button that
     * leads to its use is visible.
     */
    private CustomProgressDialog mProcessingDialog;//转换的进度条
    /**
     * Running compression started by setVideoTranscoder; onDestroy cancels it if it is still
     * running.
     */
    private VideoCompress.VideoCompressTask task;
    /**
     * Read from the FileShringDataBoolean extra; turns on video upload, the larger space limit and
     * a direct delete prompt without the class-usage query.
     */
    private boolean isClassInto = false;//是否是班级文件进入
    /**
     * Read from the FileShringIsChoice extra; hides the upload button and makes a tap offer to add
     * the file to a class instead of opening it.
     */
    private boolean isClassChoice;//是否开启挑选班级文件功能

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_sharing);
        // Binding must come before initView, which already reads and changes the bound views.
        ButterKnife.bind(this);
        // Stored before initView because SharedPrefUtils and the request helpers take this
        // context.
        context = this;

        initView();
        setListener();

        MyApplication.Companion.getInstance().getWebX5Init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set when ChoiceFileToClass succeeds; when it is true on resume the list is
        // reloaded from page 1 so the added file shows.
        if (SharedPrefUtils.getInstance(context).getBoolean("IsUpdataClassInfo", false)) {
            pageNumber = 1;
            srfFileSharingList.setRefreshing(true);
            getFileSharingList();
        }
    }

    /**
     * 初始化数据加载
     */
    private void initView() {
        // classesInfo stays null for the personal space; that null decides the URL and payload
        // fields in getFileSharingList, deleteFileSharing, isFileLimit and AddFileToClassOrYun,
        // and whose teacher GUID UploadFiles sends.
        classesInfo = (ClassesInfo) getIntent().getSerializableExtra("ClassesInfo");//获取选中班级信息
        isClassInto = getIntent().getBooleanExtra("FileShringDataBoolean", false);
        isClassChoice = getIntent().getBooleanExtra("FileShringIsChoice", false);
        // Cleared here so the onResume that follows onCreate does not send a second page-1 request
        // on top of the one below.
        SharedPrefUtils.getInstance(context).putBoolean("IsUpdataClassInfo", false);
        if (isClassInto) {
            tvFileSharingTitle.setText(R.string.str_班级文件);
            llBottomChoiceVideo.setVisibility(View.VISIBLE);
            // setVideoTranscoder uses this dialog only when compressing, and it is reached only
            // through llBottomChoiceVideo, which is visible only in this branch, so the dialog
            // exists whenever it is used.
            mProcessingDialog = new CustomProgressDialog(this);
        } else {
            llBottomChoiceVideo.setVisibility(View.GONE);
        }
        if (isClassChoice) {
            tvFileSharingSubmit.setVisibility(View.GONE);
        }
        request = lelCommonRequest.getInstance();
        fileOutInfoList = new ArrayList<>();

        pageNumber = 1;
        // First load; the swipe spinner and the overlay both show until the request reports back.
        srfFileSharingList.setRefreshing(true);
        getFileSharingList();

    }

    /**
     * 页面的点击监听事件
     */
    private void setListener() {
        srfFileSharingList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1; onSuccess then clears the old rows before
                // appending the new ones.
                pageNumber = 1;
                getFileSharingList();
            }
        });
        ivFileSharingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFileSharingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploading starts with a server capacity check; the picker panel only opens if
                // the space is under its limit.
                isFileLimit();
            }
        });
        llBottomChoiceFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });
        tvBottomChoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        llBottomChoiceVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo();
            }
        });
        tvBottomChoiceCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel without picking; each pick method also hides it before opening
                // its picker.
                llBottomChoice.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 获取文件列表
     */
    private void getFileSharingList() {

        //显示加载的缓冲页面信息
        lottieLoading.playAnimation();
        // Hidden again in onRequsetResultUI together with the swipe spinner.
        rlLottieLoading.setVisibility(View.VISIBLE);

        //请求传入数据
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject jsonObject = new JSONObject();
        // Page size is sent as the string "10" and has to match the 10 used in onSuccess to detect
        // the last page.
        jsonObject.put("pageCount", "10");//每页的数据量
        jsonObject.put("pageNum", pageNumber);//页码
        // Without classGuid the server is asked for the personal list.
        if (classesInfo != null) {
            jsonObject.put("classGuid", classesInfo.getClassGuid());//班级
        }
        requestData.setData(jsonObject);
        String json = new Gson().toJson(requestData);

        request.upLoadData(json, lelConsts.GET_FILESHARING_LIST, "fileOutList", new lelCommonRequestCallback<List<FileOutInfo>>() {
            @Override
            public void onRequsetResultUI() {
                //请求完成之后刷新取消动画
                srfFileSharingList.setRefreshing(false);

                //取消缓冲页面
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<FileOutInfo> fileOutInfoList1) throws JSONException {
                // A null list leaves the current rows, the no-data view and pageNumber untouched.
                if (fileOutInfoList1 != null) {
                    // A page-1 result replaces the rows and later pages append. Example: 20 rows
                    // loaded, a refresh returns 10, so the list is cleared and holds those 10.
                    if (fileOutInfoList.size() != 0 && pageNumber == 1) {
                        fileOutInfoList.clear();
                    }
                    fileOutInfoList.addAll(fileOutInfoList1);
                    if (fileOutInfoList.size() != 0) {
                        //加载适配器
                        setAdapter();
                        if (llFileSharingNoData.getVisibility() == View.VISIBLE) {
                            llFileSharingNoData.setVisibility(View.GONE);
                        }
                        // The right side equals pageNumber * 10, the row count if every page so
                        // far were full. Example: page 2 with 17 rows in total gives 17 < 20, so
                        // loadMoreEnd stops paging; 20 rows gives loadMoreComplete and the next
                        // scroll asks for page 3.
                        if (fileOutInfoList.size() < ((pageNumber - 1) * 10 + 10)) {
                            //该page内容小于10条，说明没有下一页，不需要autoloading
                            fileSharingAdapter.loadMoreEnd();
                        } else {
                            fileSharingAdapter.loadMoreComplete();
                        }
                    } else {
                        // Reached only when the list is empty after this result, e.g. a page-1
                        // reply with no rows after the clear above; the adapter, if already built,
                        // redraws so old rows vanish, and the no-data view shows.
                        if (fileSharingAdapter != null) {
                            fileSharingAdapter.notifyDataSetChanged();
                        }
                        llFileSharingNoData.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailures(Exception e) {
                // Takes back the increment made by the load-more listener so a retry asks for the
                // same page; page 1 is never lowered to 0.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                if (fileSharingAdapter != null) {
                    fileSharingAdapter.loadMoreFail();
                }
                // RESULTTIMEOUT is the code passed for transport failures, while onError passes
                // the server's own result code.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String isSuccess) {
                if (pageNumber > 1) {
                    pageNumber--;
                }
                if (fileSharingAdapter != null) {
                    fileSharingAdapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, isSuccess);
            }
        });
    }

    /**
     * 文件共享适配
     */
    private void setAdapter() {

        // Built once with a vertical LinearLayoutManager; later calls only give it the list again.
        if (fileSharingAdapter == null) {
            fileSharingAdapter = new FileSharingAdapter(R.layout.filesharing_item, fileOutInfoList);
            rvFileSharing.setLayoutManager(new LinearLayoutManager(context));
            rvFileSharing.setAdapter(fileSharingAdapter);
        } else {
            fileSharingAdapter.setNewData(fileOutInfoList);
        }
        // The load-more listener increments pageNumber before requesting. A failed request steps
        // it back and marks the adapter as failed.
        fileSharingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                getFileSharingList();
            }
        }, rvFileSharing);    //设置加载更多

        // These listeners are set again on every setAdapter call.
        fileSharingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes fileOutInfoList directly because the adapter
                // displays that list.
                final FileOutInfo info = fileOutInfoList.get(position);
                if (info != null) {
                    // In class-file mode the plain prompt shows at once; in the personal space
                    // isSureDeleteClassFile first asks the server whether a class also uses the
                    // file, to choose the warning text.
                    if (isClassInto) {
                        DialogIsDelete("确定要删除?", info.getFileGuid(), position);
                    } else {
                        isSureDeleteClassFile(info.getFileGuid(), position);
                    }
                }
            }
        });
        fileSharingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final FileOutInfo info = fileOutInfoList.get(position);
                if (info != null) {
                    // Choice mode: on confirm the tapped file is added to the class and this
                    // screen closes, instead of the file being opened.
                    if (isClassChoice) {
                        new CommomDialog(context, R.style.dialog, "是否将此文件添加进班级文件", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    ChoiceFileToClass(info.getFileGuid());
                                }
                            }
                        }).show();
                    } else {
                        OpenItemFils(info);
                    }
                }
            }
        });
    }


    /**
     * 选择班级文件
     */
    private void ChoiceFileToClass(final String FileGuid) {

        //显示加载的缓冲页面信息
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        //请求传入数据
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fileGuid", FileGuid);//文件ID
        jsonObject.put("classGuid", mApplication.getPClassInfo().getClassGuid() );
        jsonObject.put("classGuid", classesInfo.getClassGuid());//班级
        requestData.setData(jsonObject);
        String json = new Gson().toJson(requestData);


        request.upLoadData(json, lelConsts.ADDYUNFILETOCLASS, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                //取消缓冲页面
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String fileOutInfoList1) throws JSONException {
                // Sets the flag onResume reads, so a screen resumed after this one finishes
                // reloads its list from page 1.
                SharedPrefUtils.getInstance(context).putBoolean("IsUpdataClassInfo", true);
                FileSharingActivity.this.finish();

            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String isSuccess) {
                CommStringUtils.requestBackLogShow(context, isSuccess);
            }
        });
    }

    /**
     * 删除文件共享
     *
     * @param fileGuid 文件ID
     * @param position 文件项位置
     */
    private void deleteFileSharing(final String fileGuid, final int position) {

        //显示加载的缓冲页面信息
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        //请求传入数据
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fileGuid", fileGuid);//删除文件ID
        // Personal-space delete URL by default; with a class the class delete URL is used and
        // classGuid is added.
        String URL = lelConsts.GET_DELETEYUNFILE;
        if (classesInfo != null) {
            jsonObject.put("classGuid", classesInfo.getClassGuid());//班级
            URL = lelConsts.GET_DELETECLASSFILE;
        }
        requestData.setData(jsonObject);
        String json = new Gson().toJson(requestData);


        request.upLoadData(json, URL, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                //取消缓冲页面
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String fileOutInfo) throws JSONException {
                // position was captured when the row was tapped; if the list has since shrunk,
                // removal is skipped. Example: tapped row 12, list reloaded to 10 rows, 10 <= 12
                // returns.
                if (fileOutInfoList.size() <= position) {
                    return;
                }
                // Removes the row through the adapter, which displays fileOutInfoList, so the list
                // and the view change together.
                fileSharingAdapter.remove(position);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String isSuccess) {
                CommStringUtils.requestBackLogShow(context, isSuccess);
            }
        });
    }

    /**
     * 访问网络，检查服务器云盘的容量是否满了
     */
    private void isFileLimit() {
        //显示加载的缓冲页面信息
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        // 检查参数信息，是班级人员还是个人空间
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject jsonObject = new JSONObject();
        if (classesInfo != null) {
            jsonObject.put("classGuid", classesInfo.getClassGuid());
            jsonObject.put("queryType", 1);// 班级中的
        } else {
            jsonObject.put("queryType", 2);// 个人空间
        }

        requestData.setData(jsonObject);
        String json = new Gson().toJson(requestData);

        request.upLoadData(json, lelConsts.GET_CHECKFILESSIZE, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                //取消缓冲页面
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String isOK) throws JSONException {
                Map<String, String> map = new HashMap<>();
                map.put("文件共享首页上传按键", "老师端文件共享首页上传按键");
                // Counted for every successful check, before the size is read and whether or not
                // the panel then opens.
                StatsConfig.onCountEvent(context, "wjgx_upload_button", map);

                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(isOK);
                // fileSize is parsed from a string to a long and divided twice by 1024 with
                // integer division, giving whole MB rounded down. Example: 209,715,199 gives 199
                // and opens the panel; 209,715,200 gives 200 and is refused in the personal space.
                int CopyMb = (int) (Long.valueOf(jsonObject.getString("fileSize")) / 1024 / 1024);

                // Limits are under 200 MB for the personal space and under 5120 MB for class
                // files.
                if (!isClassInto) {//校园云文件夹
                    if (CopyMb < 200) {
                        llBottomChoice.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort(context, "空间不足，请先删除文件");
                    }
                } else {//班级文件
                    if (CopyMb < 5120) {
                        llBottomChoice.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort(context, "空间不足，请先删除文件");
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String isSuccess) {
                CommStringUtils.requestBackLogShow(context, isSuccess);
            }
        });
    }

    /**
     * 查询当前所要删除的文件是否存在于班级文件中
     */
    private void isSureDeleteClassFile(final String fileGuid, final int position) {
        //显示加载的缓冲页面信息
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        // 检查参数信息
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fileGuid", fileGuid);// 所要删除的文件ID

        requestData.setData(jsonObject);
        String json = new Gson().toJson(requestData);

        request.upLoadData(json, lelConsts.GET_ISRELATIONCLASSFILE, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                //取消缓冲页面
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String isOK) throws JSONException {
                // An empty reply shows no dialog, so nothing is deleted.
                if (TextUtils.isEmpty(isOK)) {
                    return;
                }
                org.json.JSONObject object = new org.json.JSONObject(isOK);
                // isUsed 0 gives the plain prompt; any other value gives the warning that the
                // class copy is deleted too.
                if (object.getInt("isUsed") == 0) {//当前不存在，删除
                    DialogIsDelete("确定要删除?", fileGuid, position);
                } else {
                    DialogIsDelete("该文件在班级文件也存在，删除后班级文件也会删除，确定要删除?", fileGuid, position);
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String isSuccess) {
                CommStringUtils.requestBackLogShow(context, isSuccess);
            }
        });
    }

    /**
     * 提醒删除dialog
     *
     * @param TiShi    提醒内容
     * @param fileGuid 文件ID
     * @param position 文件项位置
     */
    private void DialogIsDelete(String TiShi, final String fileGuid, final int position) {
        // Only a confirmed dialog leads to deleteFileSharing; cancel just dismisses.
        CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, TiShi, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    deleteFileSharing(fileGuid, position);
                }
            }
        });
        commomDialog.show();
    }

    /**
     * 选择文件
     */
    public void pickFile() {
        // Hidden before the picker starts so the panel is closed when the user comes back.
        llBottomChoice.setVisibility(View.GONE);
        // Single-selection picker limited to localFile; the chosen path comes back in
        // onActivityResult under REQUESTCODE_HANDOUTS.
        new LFilePicker()
                .withActivity(FileSharingActivity.this)
                .withRequestCode(REQUESTCODE_HANDOUTS)
                .withIconStyle(0)
                .withBackgroundColor("#f7bc0f")
                .withFileFilter(localFile)
                .withMutilyMode(false)//是否多选
                .start();
    }

    /**
     * 选择图片
     */
    public void pickImage() {
        llBottomChoice.setVisibility(View.GONE);
        // Image album with camera capture; only the first returned path is used, and it goes
        // straight to the confirmation dialog with no size check.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .filter(Type.image()) // 设置只显示图片
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setCapture("IMAGE")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (paths == null || paths.size() == 0) {
                            // Shown both when no path comes back and when the first path is empty.
                            ToastUtils.showShort(context, "图片路径出错，请重新选择！");
                            return;
                        }
                        String filePath = paths.get(0);
                        if (!TextUtils.isEmpty(filePath)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + filePath);
                            ShowDialogGetFileInformation(filePath);
                        } else {
                            ToastUtils.showShort(context, "图片路径出错，请重新选择！");
                        }
                    }
                });
    }

    /**
     * 选择视频
     */
    public void pickVideo() {
        llBottomChoice.setVisibility(View.GONE);
        // Video album with camera capture; the first path goes to setVideoTranscoder, which
        // decides by size whether to compress.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .filter(Type.video())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setCapture("VIDEO")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                            return;
                        }
                        String filePath = paths.get(0);
                        if (!TextUtils.isEmpty(filePath)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + filePath);
                            setVideoTranscoder(filePath);
                        } else {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                        }
                    }
                });
    }

    /**
     * 视频转码
     */
    private void setVideoTranscoder(String path) {

        File file = new File(path);
        // Size in whole MB rounded down. Example: 160 MB is refused; 39.9 MB gives 39 and is
        // uploaded as is; 40 up to 150.99 MB (150 after rounding, not > 150) is compressed first.
        long CopyMb = file.length() / 1024 / 1024;
        if (CopyMb > 150) {
            Toast.makeText(context, "视频过大，请重新选择视频！", Toast.LENGTH_SHORT).show();
            return;
        } else if (CopyMb < 40) {
            ShowDialogGetFileInformation(path);
            return;
        }
        // Every compression writes to the single lelConsts.TRANSCODE_FILE_PATH, which onSuccess
        // reads back and uploads.
        task = VideoCompress.compressVideoMedium(path, lelConsts.TRANSCODE_FILE_PATH, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                mProcessingDialog.show();
            }

            @Override
            public void onSuccess() {
                mProcessingDialog.dismiss();
                String outPath = lelConsts.TRANSCODE_FILE_PATH;
                //转换完成，判断文件是否为0，不为0，那么弹出提醒
                File file = new File(outPath);
                long CopyMb = file.length() / 1024 / 1024;
                // Integer MB means any output under 1,048,576 bytes counts as 0 here and is
                // reported as a failed compression.
                if (CopyMb != 0) {
                    ShowDialogGetFileInformation(outPath);
                } else {
                    ToastUtils.showShort(context, "压缩视频失败");
                }
            }

            @Override
            public void onFail() {
                mProcessingDialog.dismiss();
                ToastUtils.showShort(context, "压缩视频失败");
            }

            @Override
            public void onProgress(float percent) {
                // Progress is truncated to an int, e.g. 42.9 becomes 42.
                mProcessingDialog.setProgress((int) percent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers can come back without data, such as when the user backs out; then there is
        // nothing to read.
        if (data == null) {
            return;
        }
        if (requestCode == REQUESTCODE_HANDOUTS && resultCode == RESULT_OK) {
            // Multi-select is off in pickFile, so only the first path is used.
            List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
            if (list == null || list.size() == 0) {
                return;
            }
            String filePath = list.get(0);
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showShort(context, "选择文件失败,请重新选择!");
                return;
            }
            ShowDialogGetFileInformation(filePath);
        }
    }

    /**
     * 显示获取文件对象的信息
     *
     * @param filePath 文件路径
     */
    private void ShowDialogGetFileInformation(final String filePath) {
        // Display name is the text after the last slash; a path with no slash gives the whole
        // path, since lastIndexOf returns -1 and +1 makes it 0.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        final CommomBottonDialog dialog = new CommomBottonDialog(context, R.style.dialog, fileName,
                new CommomBottonDialog.OnDialogCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only confirm starts the upload; the other button does nothing in this
                        // listener.
                        if (confirm) {
                            UploadFiles(filePath);
                        }
                    }
                });
        // Extension keeps its dot and is compared case-sensitively; any extension not listed
        // below, such as .heic or .HEIC, leaves imgID at 0.
        String substring = filePath.substring(filePath.lastIndexOf("."));

        int imgID = 0;
        if (substring.equals(".jpg") || substring.equals(".png") || substring.equals(".gif") || substring.equals(".jpeg")) {
            imgID = R.mipmap.file_jpgpng;
        } else if (substring.equals(".doc") || substring.equals(".docx")) {
            imgID = R.mipmap.file_word;
        } else if (substring.equals(".xls") || substring.equals(".xlsx")) {
            imgID = R.mipmap.file_excel;
        } else if (substring.equals(".ppt") || substring.equals(".pptx")) {
            imgID = R.mipmap.file_ppt;
        } else if (substring.equals(".pdf")) {
            imgID = R.mipmap.file_pdf;
        } else if (substring.equals(".txt")) {
            imgID = R.mipmap.file_text;
        } else if (substring.equals(".mp4")) {
            imgID = R.mipmap.file_video;
        }
        dialog.setImage(imgID);
        dialog.show();
    }

    /**
     * 上传本地文件到服务器
     */
    private void UploadFiles(String filePath) {
        //显示加载的缓冲页面信息
        lottieLoading.playAnimation();
        // onRequsetResultUI below is empty, so on success the overlay stays on through
        // AddFileToClassOrYun; only the failure callbacks hide it here.
        rlLottieLoading.setVisibility(View.VISIBLE);

        // Owner GUID is the class's teacher GUID when a class is set, otherwise the logged-in
        // user's from mApplication.getPUserInfo().
        request.setFileInfoUpload(filePath, lelConsts.UPLOAD_FILESSHARING_PATH, classesInfo != null ? classesInfo.getTeacherGuid() : mApplication.getPUserInfo().getTeacherGuid(), new lelCommonRequestCallback<List<FileOutInfo>>() {
            @Override
            public void onRequsetResultUI() {

            }

            @Override
            public void onSuccess(List<FileOutInfo> fileOutInfoList) throws JSONException {
                if (fileOutInfoList == null || fileOutInfoList.size() == 0) {
                    return;
                }
                // Only the first FileOutInfo returned is registered with the space.
                FileOutInfo info = fileOutInfoList.get(0);

                if (info == null) {
                    ToastUtils.showShort(context, "上传文件出错,请稍后再试!");
                    return;
                }
                AddFileToClassOrYun(info);

            }

            @Override
            public void onFailures(Exception e) {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String isSuccess) {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                CommStringUtils.requestBackLogShow(context, isSuccess);
            }
        });
    }

    /**
     * 上传本地文件到的云文件
     *
     * @param info 文件对象
     */
    private void AddFileToClassOrYun(FileOutInfo info) {
        // Normally still visible from UploadFiles, so the animation is only restarted if the
        // overlay was hidden meanwhile.
        if (rlLottieLoading.getVisibility() == View.GONE) {
            //显示加载的缓冲页面信息
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject jsonObject = new JSONObject();
        // The FileOutInfo returned by the upload is put into the payload as it is.
        jsonObject.put("fileInfo", info);//文件信息
        String URL = lelConsts.GET_ADDFILESHARINGToYUN;
        if (classesInfo != null) {
            jsonObject.put("classGuid", classesInfo.getClassGuid());//班级
            // With a class the file is added to that class's files; otherwise to the personal
            // cloud space.
            URL = lelConsts.GET_ADDFILESHARINGToCLASS;
        }
        requestData.setData(jsonObject);
        String json = new Gson().toJson(requestData);

        request.upLoadData(json, URL, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                //取消缓冲页面
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String fileOutInfoList) throws JSONException {
                // Reloads from page 1 so the new file appears; the page-1 branch in onSuccess
                // replaces the old rows.
                pageNumber = 1;
                getFileSharingList();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String isSuccess) {
                CommStringUtils.requestBackLogShow(context, isSuccess);
            }
        });
    }

    /**
     * 打开选中的文件
     *
     * @param info 文件对象
     */
    private void OpenItemFils(final FileOutInfo info) {

        // Without a webPath there is nothing to download, so the error toast shows at once.
        if (!TextUtils.isEmpty(info.getWebPath())) {
            // The saved name comes from the server's file name through localFileName; a null
            // result stops here.
            final String localName = localFileName(info.getFileName());
            if (localName == null) {
                ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
                return;
            }
            File fileList = new File(lelConsts.FILESHARING_PATH);//本地文件共享目录
            // Looks in the local share folder first; a file there with the same name is opened
            // without downloading again.
            List<File> files = StringTUtils.getFile(fileList);
            for (File file : files) {//本地是否已经存在下载的文件
                if (file.getName().equals(localName)) {
                    IntoOpen(file, info);
                    return;
                }
            }

            //文件不存在则去下载
            request.download(info.getWebPath(), lelConsts.FILESHARING_PATH, localName, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // Hides the progress text before handing the saved file to IntoOpen.
                    tvDownloadFiles.setVisibility(View.GONE);
                    IntoOpen(file, info);
                }

                @Override
                public void onDownloading(int progress) {
                    // The progress text appears on the first progress callback and is updated on
                    // each later one.
                    if (tvDownloadFiles.getVisibility() == View.GONE) {
                        tvDownloadFiles.setVisibility(View.VISIBLE);
                    }
                    tvDownloadFiles.setText("正在打开...  " + progress + "%");
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // On failure the progress text is hidden and nothing is opened.
                    tvDownloadFiles.setVisibility(View.GONE);
                    ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
                }
            });
        } else {
            ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
        }
    }

    /**
     * 取文件名的最后一段作为本地保存的名称
     */
    private static String localFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        // getName keeps only the last path segment, so "docs/report.pdf" becomes "report.pdf" and
        // "../x.txt" becomes "x.txt", which keeps the download target directly inside
        // FILESHARING_PATH.
        String name = new File(fileName).getName();
        // Empty input, "." and ".." would name no file or the folder itself or its parent, so they
        // return null and OpenItemFils shows the error toast.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

    private void IntoOpen(File file, FileOutInfo info) {
        if (file != null) {
            // contentType "7" goes to VideoPlayActivity with the file's absolute path; any other
            // value goes to OpenFileActivity.
            if (info.getContentType().equals("7")) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("VideoPlayDetailBoolean", true);
                intent.putExtra("VideoPlayDetailPath", file.getAbsolutePath());
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, OpenFileActivity.class);
                intent.putExtra("filePathOpenData", file.getAbsolutePath());
                startActivity(intent);
            }
        } else {
            // Shown when IntoOpen receives no file, whether from the local scan or the download
            // callback.
            ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an unfinished compression when the screen goes away, since its callbacks use this
        // activity's progress dialog and context.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }
}
