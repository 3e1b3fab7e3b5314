/*
 * Shows one lesson's resource units as a horizontal list laid over a wide background picture, and
 * opens the unit a learner taps. onCreate sizes the background from the screen height, reads the
 * lesson passed in the intent and requests its units; the reply fills olChilds and the adapter. A
 * tap with template code T013, T014 or T015 goes straight to OnLineIntoActivity together with the
 * download progress views. Any other code first queries its module data and then goes to the same
 * helper. The isClick flag keeps one tap in flight across these asynchronous paths, and
 * deletDownload cancels any download held in common when the screen closes.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.student.common.PicDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayFollowActivity;
import com.belvitia.lelteacher.adapter.student.ResourceBAdapter;
import com.belvitia.lelteacher.bean.student.ApiPicBookOut;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChild;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChildList;
import com.belvitia.lelteacher.bean.student.NewBookFunOnLine;
import com.belvitia.lelteacher.bean.student.OsLessonOut;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.downutil.DownloadCommon;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceBaseActivity extends BaseActivity {

    @BindView(R.id.ivResourcebaseBg)
    ImageView ivResourcebaseBg;
    @BindView(R.id.resourcebaseSvBg)
    HorizontalScrollView resourcebaseSvBg;
    @BindView(R.id.rvResourcebaseList)
    RecyclerView rvResourcebaseList;
    @BindView(R.id.resourcebaseContent)
    ObservableScrollView resourcebaseContent;
    @BindView(R.id.ivResourcebaseBack)
    ImageView ivResourcebaseBack;
    @BindView(R.id.tvResourcebaseName)
    TextView tvResourcebaseName;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;
    private Context context;
    /**
     * Screen size in pixels, set by initScreen; width bounds the background's scroll range and
     * heigth sets the background's height.
     */
    private int width, heigth;
    private ResourceBAdapter adapter;
    /**
     * Children of the first unit in the server reply. The adapter shows this list and taps look
     * items up in it by position, so both must refer to the same list.
     */
    private List<NewBookFunOLChildList> olChilds;
    /**
     * Lesson read from the intent extra "ResourceBaseData"; its code keys the unit request and
     * keyPath, and its book is passed on to the screens that are opened.
     */
    private OsLessonOut out;
    private OnLineIntoActivity intoUtils;
    /**
     * keyPath is "ResourceB" plus the lesson code and is handed to the adapter and the helper with
     * every item; decZipToFile is the unpack folder under BOOKDOWNLOAD_PATH.
     */
    private String keyPath, decZipToFile;
    private lelCommonRequest request;
    private DownloadCommon common;
    /**
     * View tapped in the last T013/T014/T015 item; it is passed to the helper and made clickable
     * again by deletDownload.
     */
    private View clickView;
    /**
     * Laid-out width of the background picture, equal to the screen height times the picture's
     * aspect ratio.
     */
    private int widthSvBg;
    /**
     * Tap guard. It is set on an item tap and cleared when the module query returns, when the item
     * is null, after a download item is opened or offered for download, or in onResume.
     */
    private boolean isClick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initScreen and initData, because both use bound views.
        // initScreen also sets width and widthSvBg, which the scroll listener added by setListener
        // reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_base);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        context = this;
        initScreen();
        initData();
        setListener();
    }

    private void initData() {
        // With an empty lesson code the method returns early, so intoUtils, keyPath and request
        // stay null and no unit request is made.
        out = (OsLessonOut) getIntent().getSerializableExtra("ResourceBaseData");
        if (TextUtils.isEmpty(out.getCode())) {
            return;
        }
        intoUtils = new OnLineIntoActivity(context);
        // Example: lesson code "B12" gives keyPath "ResourceB12".
        keyPath = "ResourceB" + out.getCode();
        decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";
        request = lelCommonRequest.getInstance();
        getResourceBaseLessons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the tap guard on return from an opened screen.
        isClick = false;
    }

    private void setListener() {
        // Back cancels any running download and then closes the screen.
        ivResourcebaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletDownload();
                finish();
            }
        });
        resourcebaseContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Distance the content can scroll: the child's measured width minus the visible
                // width. The background follows only when this is over 500 pixels, so a list that
                // barely overflows leaves it still.
                int scrollWidth = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getWidth();
                // 背景按内容滚动比例同步平移
                if (scrollWidth > 500) {
                    // Example: scrollWidth 1000 and scrollX 250 give 0.25. With widthSvBg 3000 on
                    // a 1080-pixel-wide screen, the background scrolls to (3000 − 1080) × 0.25 =
                    // 480.
                    float scroillProportion = ((float) scrollView.getScrollX() / (float) scrollWidth);
                    float tvTranslationX = (widthSvBg - ResourceBaseActivity.this.width) * scroillProportion;
                    resourcebaseSvBg.scrollTo((int) tvTranslationX, 0);
                }
            }
        });
        // The close button on the progress panel cancels the download but keeps the screen open.
        ivCloseDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletDownload();
            }
        });
    }

    /**
     * Posts the lesson code and the user token to GET_RESOURCEBASE while the Lottie loader is
     * shown; the reply is read as a NewBookFunOnLine. Any exception raised while building or
     * sending the request is only printed.
     */
    private void getResourceBaseLessons() {
        try {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            JSONObject outJson = StringTUtils.OuterParametersToken(context);
            JSONObject dataJson = new JSONObject();
            String userToken = mApplication.getPUserToken();
            // The token is encoded with Des3Util only when present; an empty or null token is sent
            // unchanged.
            if (!TextUtils.isEmpty(userToken))
                userToken = Des3Util.encode(userToken);
            dataJson.put("token", userToken);
            dataJson.put("pcode", out.getCode());
            outJson.put("data", dataJson);
            request.upLoadData(outJson.toString(), lelConsts.GET_RESOURCEBASE, "", new lelCommonRequestCallback<NewBookFunOnLine>() {
                @Override
                public void onRequsetResultUI() {
                    // Hides the loading animation that was started above.
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(NewBookFunOnLine object) throws JSONException {
                    // A null reply or a null first unit returns silently. An empty unit list or
                    // missing children show a retry toast instead, and in each of these cases the
                    // list is left as it was.
                    if (object == null) {
                        return;
                    }
                    List<NewBookFunOLChild> unitList = object.getUnitList();
                    if (unitList == null || unitList.size() == 0) {
                        ToastUtils.showShort(context, "数据异常，请稍后重试！");
                        return;
                    }
                    // Only the first unit is used; any later units in the reply are ignored.
                    NewBookFunOLChild oLChildChild = unitList.get(0);
                    if(oLChildChild==null)
                        return;
                    olChilds = oLChildChild.getChildsList();
                    if (olChilds == null) {
                        ToastUtils.showShort(context, "数据异常，请稍后重试！");
                        return;
                    }
                    setAdapter();
                }

                @Override
                public void onFailures(Exception e) {
                    // Failures are reported with the fixed key "RESULTTIMEOUT"; server errors pass
                    // on their own message.
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String objectBack) {
                    StringTUtils.requestBackLogShow(context, objectBack);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list on the first call and only swaps in new data on later calls, so the layout
     * manager and the spacing decoration are added once. The tap listener is set again on every
     * call and replaces the previous one.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ResourceBAdapter(R.layout.newbookfunchlid_item, olChilds, context, keyPath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvResourcebaseList.setLayoutManager(linearLayoutManager);
            rvResourcebaseList.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item except the first gets a dp_38 left gap, so the spacing falls only
                    // between items.
                    int itemPosition = parent.getChildPosition(view);
                    if (itemPosition != 0)
                        outRect.left = (int) context.getResources().getDimension(R.dimen.dp_38);
                }
            });
            rvResourcebaseList.setAdapter(adapter);
        } else {
            // Replaces the adapter's data with the newly received list, keeping taps and rows on
            // the same list.
            adapter.setNewData(olChilds);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a tap while an earlier tap's request or hand-off has not released the
                // guard.
                if (isClick) {
                    return;
                }
                isClick = true;
                // The position indexes olChilds directly. This matches the rows because the
                // adapter shows this same list.
                NewBookFunOLChildList childItem = olChilds.get(position);
                if (childItem == null) {
                    isClick = false;
                    return;
                }
                // T013, T014 and T015 take the packaged-content path, and every other code queries
                // its module first. getTemplateCode must not be null here.
                if (!(childItem.getTemplateCode().equals("T013") || childItem.getTemplateCode().equals("T014") || childItem.getTemplateCode().equals("T015"))) {
                    GetModuleTypeChildNewInfo(childItem);
                } else {
                    // Kept so the helper and deletDownload can switch this view's clickability.
                    clickView = view;
                    // Looks up the item's rlNewBFChildItemNoDown overlay by id so the helper can
                    // change its visibility.
                    RelativeLayout rlDown = (RelativeLayout) ResourceBaseActivity.this.adapter.getViewByPosition(rvResourcebaseList, position, R.id.rlNewBFChildItemNoDown);
                    // T013, T014 and T015 all download here, and the download writes its progress
                    // to these views.
                    intoUtils.setDownloadUI(downProgressBar, tvProgress, rlProgressAll);
                    intoUtils.IntoActivityByBookFunOLCode(decZipToFile, childItem, keyPath, rlDown, clickView, out.getBook(), out.getCode());
                    // Opening or asking to download is done at once (a running download keeps the
                    // tapped view unclickable), so the guard is released here and a downloaded item
                    // opens on the next tap.
                    isClick = false;
                }
            }
        });
    }

    /**
     * Queries GET_QUERYDATA with the tapped item's moduleCode and completes the returned
     * QueryTemplateOut with this screen's data. It then hands the result to OnLineIntoActivity to
     * open the matching screen. The parameter named out hides the lesson field, so the lesson is
     * reached as ResourceBaseActivity.this.out. Unlike the unit request, only JSONException is
     * caught.
     */
    private void GetModuleTypeChildNewInfo(final NewBookFunOLChildList childItem) {
        try {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            JSONObject outJson = StringTUtils.OuterParametersToken(context);
            JSONObject data = new JSONObject();
            data.put("moduleCode", childItem.getModuleCode());
            outJson.put("data", data);
            request.upLoadData(outJson.toString(), lelConsts.GET_QUERYDATA, "templateOut", new lelCommonRequestCallback<QueryTemplateOut>() {
                @Override
                public void onRequsetResultUI() {
                    rlLottieLoading.setVisibility(View.GONE);
                    lottieLoading.cancelAnimation();
                    // Releasing the guard here frees the list for the next tap, whatever the reply
                    // was.
                    isClick = false;
                }

                @Override
                public void onSuccess(QueryTemplateOut out) throws JSONException {
                    if (out == null) {
                        ToastUtils.showShort(context, "数据异常，请退出后重试！");
                        return;
                    }
                    // Fills in what the reply lacks: the lesson's keyPath, the module code, the
                    // lesson's book, staus -1, and a title made of cnName and enName joined by one
                    // space.
                    out.setKeyPath(keyPath);
                    out.setModuleCode(childItem.getModuleCode());
                    // An empty module id falls back to the module code, so the id is never left
                    // blank.
                    if (TextUtils.isEmpty(out.getModuleId())) {
                        out.setModuleId(childItem.getModuleCode());
                    }
                    out.setBook(ResourceBaseActivity.this.out.getBook());
                    out.setStaus(-1);
                    out.setQueryTempTitle(childItem.getCnName() + " " + childItem.getEnName());
                    // Only T025 and T026 are given the download progress views before the
                    // hand-off.
                    if (childItem.getTemplateCode().equals("T025") || childItem.getTemplateCode().equals("T026"))
                        intoUtils.setDownloadUI(downProgressBar, tvProgress, rlProgressAll);
                    intoUtils.IntoActivityByTemplateCode(out, new OnLineIntoActivity.CallBackUi() {
                        @Override
                        public void callBackUiListener(boolean isLock) {

                        }
                    });
                }

                @Override
                public void onFailures(Exception e) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String objectBack) {
                    StringTUtils.requestBackLogShow(context, objectBack);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void clickCheckListener(NewBookFunOLChildList childItem, int positions) {
        decZipToFile = decZipToFile.replace("LELstudentPic", "LELstudentUnit");
        String zipFileNameT = childItem.getEnName().toString() + childItem.getVersion();
        if (childItem.getTemplateCode().equals("T015")) {
            decZipToFile = decZipToFile.replace("LELstudentUnit", "LELstudentPic");
        } else {
            decZipToFile = decZipToFile.replace("LELstudentPic", "LELstudentUnit");
        }
        String zipPath = decZipToFile + "/" + keyPath + "/" + zipFileNameT;
        List<String> filePath = StringTUtils.fileFind(decZipToFile, keyPath);
        String urlZip = childItem.getZipUrl();
        if (TextUtils.isEmpty(childItem.getZipUrl())) {
            ToastUtils.showShort(context, "数据出错，请退出后重试！");
            return;
        }
        RelativeLayout rlDown = (RelativeLayout) adapter.getViewByPosition(rvResourcebaseList, positions, R.id.rlNewBFChildItemNoDown);
        if (filePath.contains(zipPath)) {
            if (rlDown.getVisibility() == View.VISIBLE)
                rlDown.setVisibility(View.INVISIBLE);
            Intent intent = null;
            if (childItem.getTemplateCode().equals("T013")) {
                intent = new Intent(context, ReadDeilFunActivity.class);
            } else if (childItem.getTemplateCode().equals("T014")) {
                intent = new Intent(context, PicDetailActivity.class);
            } else if (childItem.getTemplateCode().equals("T015")) {
                ApiPicBookOut out = new ApiPicBookOut();
                out.setBid(-1);
                out.setPicBookImgUrl(childItem.getIcon());
                out.setVersion(childItem.getEnName() + childItem.getVersion());
                out.setPicBookName(keyPath);
                if (clickView.getId() == R.id.ivPicFllow) {
                    intent = new Intent(context, PicGayFollowActivity.class);
                    intent.putExtra("type", "PONUN");
                } else {
                    intent = new Intent(context, PicGayDetailActivity.class);
                    intent.putExtra("type", "READ");
                }
                intent.putExtra("ApiPicBook", out);
            }
            intent.putExtra("zipFileName", keyPath + "/" + zipFileNameT);
            context.startActivity(intent);
            return;
        } else {
            new CommomDialog(context, R.style.dialog, "确认下载该内容吗？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (!confirm) {
                        return;
                    }
                    common = new DownloadCommon();
                    common.DownLoadAndDecZip(zipPath, urlZip, new DownloadCommon.downloadCallback() {
                        @Override
                        public void onPrepPreExecute() {
                            clickView.setClickable(false);
                            playOrCancleDialog(true);
                            setDownProgress(0);
                        }


                        @Override
                        public void onProgressUpdate(int progress) {
                            setDownProgress(progress);
                        }

                        @Override
                        public void onProgressUpdateError() {
                            if (rlDown.getVisibility() == View.GONE) {
                                rlDown.setVisibility(View.VISIBLE);
                            }
                            clickView.setClickable(true);
                            playOrCancleDialog(false);
                            setDownProgress(0);
                            ToastUtils.showShort(context, "下载异常，请稍后重试");
                        }

                        @Override
                        public void onPostExecute() {
                            rlDown.setVisibility(View.GONE);
                            clickView.setClickable(true);
                            playOrCancleDialog(false);
                            setDownProgress(0);
                        }

                        @Override
                        public void onErrorMsg(String msg) {

                        }
                    });
                }
            }).show();
        }
    }

    /**
     * 获取屏幕宽高，并设置宽高适配
     */
    private void initScreen() {
        // 1.获取屏幕宽高
        WindowManager wm = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        // Reads the full display size in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        heigth = dm.heightPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the picture's bounds, so outWidth and outHeight are filled without loading
        // the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.book_main_function4, options);
        // Fits the background to the full screen height at the picture's aspect ratio. Example: a
        // 4000 × 1000 picture on a screen 1080 pixels high gives a ratio of 4.0 and a width of
        // 4320.
        float scaleBg = (float) options.outWidth / (float) options.outHeight;
        ViewGroup.LayoutParams layoutParams = ivResourcebaseBg.getLayoutParams();
        layoutParams.width = (int) (heigth * scaleBg);
        layoutParams.height = heigth;
        ivResourcebaseBg.setLayoutParams(layoutParams);
        ivResourcebaseBg.setImageResource(R.mipmap.book_main_function4);
        // The same width is stored for the scroll listener, which scrolls the background across
        // widthSvBg minus the screen width.
        widthSvBg = (int) (heigth * scaleBg);
    }

    /**
     * Shows the progress panel with 100 minus the given value on both the bar and the label. For
     * example, 30 sets the bar to 70 and the text to "70%", and 0 shows "100%".
     */
    public void setDownProgress(int progress) {
        rlProgressAll.setVisibility(View.VISIBLE);
        downProgressBar.setProgress(100 - progress);
        tvProgress.setText((100 - progress) + "%");
    }

    /**
     * Only switches the progress panel between visible and gone; the bar's value is left to
     * setDownProgress.
     */
    public void playOrCancleDialog(boolean isPlay) {
        if (isPlay) {
            rlProgressAll.setVisibility(View.VISIBLE);
        } else {
            rlProgressAll.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the download task held in common and resets the progress UI. It does nothing when no
     * task is held, so back, close and onDestroy can all call it. When a task is held, clickView
     * must already be set. Clearing common makes a second call do nothing.
     */
    public void deletDownload() {
        if (common == null)
            return;
        clickView.setClickable(true);
        common.CancaleTask();
        playOrCancleDialog(false);
        setDownProgress(0);
        common = null;
    }

    @Override
    public void onBackPressed() {
        // The download is cancelled after the default back handling has started closing the
        // screen.
        super.onBackPressed();
        deletDownload();
    }

    @Override
    protected void onDestroy() {
        // Also cancels any download still held when the screen is destroyed by other means.
        super.onDestroy();
        if(common!=null)
            deletDownload();
    }
}
