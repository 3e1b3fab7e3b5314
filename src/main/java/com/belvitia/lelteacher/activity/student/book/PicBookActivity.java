/*
 * Shows one picture book's contents in two levels and opens the lesson the user picks. The book
 * arrives as a serialized MyBook extra. One structure request fills the horizontal top-level list;
 * sent again with a tapped item's code, it fills a child list shown in a sliding panel. Tapping a
 * child whose getFree() is not 0 fetches its template, which isCompareInto completes and hands to
 * PracticeActivity or OnLineIntoActivity; entries with getFree() of 0 go to BookIntoLimit instead.
 * The isClickBack flag blocks a second child launch while one is pending, and the lifecycle
 * methods drive background audio, two Lottie animations and projection teardown.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity;
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity;
import com.belvitia.lelteacher.adapter.online.PicBookAdapter;
import com.belvitia.lelteacher.adapter.online.PicBookChildAdapter;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.entity.spark.SparkBookPojo;
import com.belvitia.lelteacher.lesson.PracticeActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.online.BookIntoLimit;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  绘本界面
 */

public class PicBookActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, through the generated binding
     * class, and are cleared again by its unbind.
     */
    @BindView(R.id.ivPicBookBack)
    ImageView ivPicBookBack;
    @BindView(R.id.tvPicBookName)
    StrokeTextView tvPicBookName;
    @BindView(R.id.tvPicBookCopyNotice)
    TextView tvPicBookCopyNotice;
    @BindView(R.id.rvPicBookList)
    RecyclerView rvPicBookList;
    @BindView(R.id.tvPicBookDlogBg)
    TextView tvPicBookDlogBg;
    @BindView(R.id.ivPicBookDlogClose)
    ImageView ivPicBookDlogClose;
    @BindView(R.id.rvPicBookDlogList)
    RecyclerView rvPicBookDlogList;
    @BindView(R.id.rlPicBookDlog)
    RelativeLayout rlPicBookDlog;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.rlProNotId)
    RelativeLayout rlProNotId;
    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;
    @BindView(R.id.ivPicBookProjectionSBtn)
    ImageView ivPicBookProjectionSBtn;
    @BindView(R.id.ivPicBookFunHelp)
    ImageView ivPicBookFunHelp;
    @BindView(R.id.lottiePicBookLeft)
    LottieAnimationView lottiePicBookLeft;
    @BindView(R.id.lottiePicBookRight)
    LottieAnimationView lottiePicBookRight;

    private Context context;
    private lelCommonRequest commonRequest;
    private MyBook book;
    private PicBookAdapter adapter;
    private PicBookChildAdapter childAdapter;
    /**
     * Holds the top-level entries, loaded while lessonCode is empty. The adapter is built on this
     * same list instance, so it is cleared and refilled in place rather than replaced.
     */
    private List<SparkBookPojo> list;
    /**
     * Holds the entries under the last tapped top-level item, shown in the sliding panel. Like
     * list, it is refilled in place because childAdapter holds this instance.
     */
    private List<SparkBookPojo> childList;
    /**
     * Created lazily on the first tap of an entry whose getFree() is 0, from either list, and
     * reused for later taps.
     */
    private BookIntoLimit limit;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    /**
     * Empty for the first request, so the server returns the book's top level. It is set to a
     * tapped item's code before the second-level request and kept until the next such tap.
     */
    private String lessonCode = "";
    private OnLineIntoActivity intoUtils;
    /**
     * Lock against launching a second child lesson. It is set true before getQueryData and cleared
     * in onResume, in that request's onRequsetResultUI, or when a launch callback passes true; a
     * false callback leaves it set.
     */
    private boolean isClickBack;
    private AudioPlayBackground playBackground;
    /**
     * Set once the projection screen has been opened from here, so onDestroy knows to stop
     * playback and unbind the Lelink SDK.
     */
    private boolean isShowTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_book);
        // Binding must come after setContentView so the layout's views exist to be found.
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }

    private void initData() {
        // If the extra is missing, the screen shows a toast and closes right away.
        book = (MyBook) getIntent().getSerializableExtra("PictBookData");
        // Created before the null check so that onDestroy, which calls DeleteMediaPlayer on it
        // directly, still has an instance when the screen finishes early.
        playBackground = new AudioPlayBackground(context);
        if (book == null) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            finish();
            return;
        }
        tvPicBookName.setText(book.getBookName() + "");
        commonRequest = lelCommonRequest.getInstance();
        list = new ArrayList<>();
        childList = new ArrayList<>();

        // false selects the top level, since lessonCode is still empty at this point.
        getBookDataInfo(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen re-enables child taps that a launch left locked.
        isClickBack = false;
        // Audio restarts on every resume and is stopped in onStop, so it plays only while the
        // screen is in front.
        playBackground.PlayAudio("backgroundcent.mp3");
        lottiePicBookLeft.playAnimation();
        lottiePicBookRight.playAnimation();
    }

    private void setListener() {
        // Both animations are built once here and reused for every opening and closing of the
        // child panel.
        ShowChlidAnimation();
        HideChlidAnimation();
        ivPicBookBack.setOnClickListener(v -> finish());
        ivPicBookDlogClose.setOnClickListener(v -> {
            // Starts the slide-out, then hides the panel together with its dimmed background.
            rlPicBookDlog.startAnimation(hideAnimation);
            tvPicBookDlogBg.setVisibility(View.GONE);
            rlPicBookDlog.setVisibility(View.GONE);
        });
        ivPicBookProjectionSBtn.setOnClickListener(v -> {
            //投屏
            startActivity(new Intent(context, ProjectionScreenActivity.class));
            // Records that projection may be active, so onDestroy tears it down.
            isShowTv = true;         });
        ivPicBookFunHelp.setOnClickListener(v -> {
            //功能支持事项
            startActivity(new Intent(context, JurisdictionActivity.class));
        });

        tvPicBookCopyNotice.setOnClickListener(v -> {
            // When the book has no notice path, only a toast is shown.
            if (TextUtils.isEmpty(book.getCopyrightNotice())) {
                ToastUtils.showShort(context, getString(R.string.nopdf));
                return;
            }

            if (intoUtils == null) {
                intoUtils = new OnLineIntoActivity(context);
            }
            QueryTemplateOut out = new QueryTemplateOut();
            // The key path strips spaces, commas, colons and exclamation marks from the book name
            // and appends the book id. For example, "Big Cat: Hi!" with id 12 becomes
            // "BigCatHi_copyrightnotice12"; a name made only of those characters falls back to
            // "Default".
            String pathName = book.getBookName().replaceAll(" ", "").replaceAll(",", "")
                    .replaceAll(":", "").replaceAll("!", "");
            if(!TextUtils.isEmpty(pathName)){
                pathName +="_copyrightnotice"+book.getBookId();
            }else {
                pathName = "Default";
            }

            // The template object is built locally rather than fetched: the book id as module
            // code, the notice path and version, a fixed title and template code Q001.
            out.setModuleCode(String.valueOf(book.getBookId()));
            out.setDownLoadPtah(book.getCopyrightNotice());
            out.setVersion(book.getCopyrightNoticeVersion());
            out.setQueryTempTitle(getString(R.string.banquansengming));
            out.setKeyPath(pathName);
            out.setTemplateCode("Q001");
            // Attaches this screen's progress bar, text and container to the shared launcher
            // before it starts.
            intoUtils.setDownloadUI(downProgressBar,tvProgress,rlProgressAll);

            // A true result releases the child-tap lock; false sets it until onResume clears it.
            intoUtils.IntoActivityByTemplateCode(out, boo -> {
                if(boo){
                    isClickBack = false;
                }else {
                    isClickBack = true;
                }
            });
        });
    }

    /**
     * Serves both list levels. lessonCode decides which level the server returns, and isSecond
     * decides whether the result fills childList and opens the panel or refills the top-level
     * list.
     */
    private void getBookDataInfo(boolean isSecond) {
        try {
            // The loading overlay is hidden again in onRequsetResultUI.
            LoadingisPlay(true,rlLottieLoading,lottieLoading);
            // Starts from a base object carrying token parameters; the request's own fields go
            // under its "data" key.
            JSONObject json = StringTUtils.OuterParametersToken(context);
            JSONObject js = new JSONObject();
            js.put("apiUrl", book.getApiUrl());
            js.put("bookId", book.getBookId());
            js.put("lessonCode", lessonCode);
            json.put("data", js);

            commonRequest.upLoadData(json.toString(), lelConsts.QUERYBOOKSTRUCTURE,
                    "ApiOsLessonOut",new lelCommonRequestCallback<List<SparkBookPojo>>() {
                        @Override
                        public void onRequsetResultUI() {

                            LoadingisPlay(false,rlLottieLoading,lottieLoading);

                        }

                        @Override
                        public void onSuccess(List<SparkBookPojo> sparkBookPojos) throws JSONException {

                            // A null result leaves both lists and the panel as they were and only
                            // shows a toast.
                            if (sparkBookPojos == null) {
                                ToastUtils.showShort(context, context.getString(R.string.msg_data_error));
                                return;
                            }
                            if (isSecond) {
                                if (childList.size() != 0)
                                    childList.clear();
                                childList.addAll(sparkBookPojos);
                                setChildAdapter();
                                tvPicBookDlogBg.setVisibility(View.VISIBLE);
                                rlPicBookDlog.setVisibility(View.VISIBLE);
                                // The panel is made visible before the slide-in starts, so the
                                // animation runs on a shown view.
                                rlPicBookDlog.startAnimation(showAnimation);
                            } else {
                                if (list.size() != 0)
                                    list.clear();
                                list.addAll(sparkBookPojos);
                                setAdapter();
                            }
                        }

                        @Override
                        public void onFailures(Exception e) {

                            // Failures report a fixed timeout key, while errors report the server
                            // message, both through requestBackLogShow.
                            StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");


                        }

                        @Override
                        public void onError(String msg) {

                            StringTUtils.requestBackLogShow(context, msg);


                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call creates the adapter and a horizontal layout and attaches the click handler.
     * Later calls only push the refilled list.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new PicBookAdapter(R.layout.picbook_item, list, context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPicBookList.setLayoutManager(manager);
            rvPicBookList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the field list, which is the list the adapter shows, so
                    // the two stay aligned.
                    SparkBookPojo sparkBookPojo = list.get(position);
                    // A getFree() of 0 runs BookIntoLimit's check for the whole book instead of
                    // opening the entry. Any other value loads that entry's children into the
                    // panel.
                    if (sparkBookPojo.getFree() == 0) {
                        if (limit == null) {
                            limit = new BookIntoLimit(context);
                        }
                        limit.CheckBookLimit(book);
                    } else {
                        lessonCode = sparkBookPojo.getCode();
                        getBookDataInfo(true);
                    }
                }
            });
        } else
            adapter.setNewData(list);
    }

    /**
     * Follows the same create-once pattern as setAdapter, but with the default vertical layout
     * inside the panel.
     */
    private void setChildAdapter() {
        if (childAdapter == null) {
            childAdapter = new PicBookChildAdapter(R.layout.picbookchild_item, childList, context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rvPicBookDlogList.setLayoutManager(manager);
            rvPicBookDlogList.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //具体的内容
                    SparkBookPojo sparkBookPojo = childList.get(position);
                    if (sparkBookPojo.getFree() == 0) {
                        if (limit == null) {
                            limit = new BookIntoLimit(context);
                        }
                        limit.CheckBookLimit(book);
                    } else {
                    	// Ignores taps while an earlier child launch is pending. The lock is taken
                    	// before the template request is sent.
                    	if(isClickBack){
                    		return;
                    	}
                    	isClickBack = true;
                        getQueryData(sparkBookPojo);
                    }
                }
            });
        } else
            childAdapter.setNewData(childList);
    }

    /**
     * Fetches the template for the child's lesson module code and passes a non-null result to
     * isCompareInto; a null result only shows a toast.
     */
    private void getQueryData(SparkBookPojo sparkBookPojo) {
        try {
            // The overlay is shown directly here and hidden in onRequsetResultUI, which also
            // releases the tap lock.
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            JSONObject json = StringTUtils.OuterParametersToken(context);
            JSONObject data = new JSONObject();
            data.put("moduleCode", sparkBookPojo.getLessonModuleCode());
            data.put("bookId", book.getBookId());
            json.put("data", data);
            commonRequest.upLoadData(json.toString(), lelConsts.GET_QUERYDATA,
                    "templateOut",new lelCommonRequestCallback<QueryTemplateOut>() {
                    	@Override
                        public void onRequsetResultUI() {
                                    lottieLoading.cancelAnimation();
                                    rlLottieLoading.setVisibility(View.GONE);
                                    isClickBack = false;

                        }

                        @Override
                        public void onSuccess(QueryTemplateOut queryTemplateOut) throws JSONException {
                            if(queryTemplateOut==null){
                                ToastUtils.showShort(context, getString(R.string.msg_get_data_error));
                                return;
                            }
                            isCompareInto(queryTemplateOut, sparkBookPojo);
                        }

                        @Override
                        public void onFailures(Exception e) {
                            StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");

                        }

                        @Override
                        public void onError(String msg) {
                            StringTUtils.requestBackLogShow(context, msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fetched template with local keys, cover, book and title, then routes it. T006
     * opens PracticeActivity directly; every other code goes through OnLineIntoActivity.
     */
    private void isCompareInto(QueryTemplateOut queryTemplateOut, SparkBookPojo sparkBookPojo) {
        if (intoUtils == null) {
            intoUtils = new OnLineIntoActivity(context);
        }
        String pathName = book.getBookName().replaceAll(" ", "").replaceAll(",", "")
                .replaceAll(":", "").replaceAll("!", "");
        if(!TextUtils.isEmpty(pathName)){
        	pathName +="_"+sparkBookPojo.getLessonModuleCode();
        }else {
            pathName = "Default";
        }
        queryTemplateOut.setKeyPath(pathName);
        
        queryTemplateOut.setModuleCode(sparkBookPojo.getLessonModuleCode());
        queryTemplateOut.setCoverImg(sparkBookPojo.getIcon());
        queryTemplateOut.setBoolI(book.getBookId ());
        queryTemplateOut.setBook(book);

        // A module id from the server is kept; the lesson module code fills it only when it is
        // empty.
        if(TextUtils.isEmpty(queryTemplateOut.getModuleId())){
            queryTemplateOut.setModuleId( sparkBookPojo.getLessonModuleCode());
        }

        // T006 returns before the combined title is set, so PracticeActivity receives only the
        // English name, through the "title" extra.
        if (queryTemplateOut.getTemplateCode().equals("T006")) {
        	Intent intent = new Intent (context,PracticeActivity.class);
        	intent.putExtra("moduleCode",  queryTemplateOut);
			intent.putExtra("title", sparkBookPojo.getEnName());
			startActivity(intent);
            return;
        }
        // The title joins the Chinese and English names with one space.
        queryTemplateOut.setQueryTempTitle(sparkBookPojo.getCnName()+" "+sparkBookPojo.getEnName());


        // Only these six template codes get the progress views attached here before launch.
        if (queryTemplateOut.getTemplateCode().equals("T025")
                ||queryTemplateOut.getTemplateCode().equals("T026")
                ||queryTemplateOut.getTemplateCode().equals("T030")
                ||queryTemplateOut.getTemplateCode().equals("T036")
                ||queryTemplateOut.getTemplateCode().equals("T013")
                ||queryTemplateOut.getTemplateCode().equals("T050")) {
            intoUtils.setDownloadUI(downProgressBar,tvProgress,rlProgressAll);
        }

        intoUtils.IntoActivityByTemplateCode(queryTemplateOut, boo -> {
            if(boo){
                isClickBack = false;
            }else {
                isClickBack = true;
            }
        });

    }

    /**
     * Starts one panel width to the right (an x offset of 1 relative to itself) and slides to 0
     * over 700 ms; y does not move.
     */
    private void ShowChlidAnimation() {
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(700);
    }

    /**
     * The reverse of showAnimation: it moves from 0 to one own width to the right, over 700 ms.
     */
    private void HideChlidAnimation() {
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        hideAnimation.setDuration(700);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(playBackground!=null){
            playBackground.setMediaPlayStop();
        }

        // Paired with the playAnimation calls in onResume.
        lottiePicBookLeft.cancelAnimation();
        lottiePicBookRight.cancelAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playBackground.DeleteMediaPlayer();
        if(intoUtils!=null){
            intoUtils.OnDestroyDownLoad();
        }

        // Lelink playback is stopped and the SDK unbound only if the projection screen was opened
        // from here.
        if(isShowTv){
            LelinkSourceSDK.getInstance().stopPlay();
            LelinkSourceSDK.getInstance().unBindSdk();
        }
    }

}
