/*
 * Shows one book's lessons as a horizontal card list laid over a wide background image, which
 * scrolls in step with the list. In onCreate, views are bound, then the screen size sizes the
 * background, then the book is read from the intent extra "BookFunOrNewOnLineData".
 * getQueryLessons then fetches all lessons behind a loading animation and feeds them to
 * setAdapter. Taps on a card open the video or resource screens, and the isClick flag blocks a
 * double open until onResume clears it. onResume also restarts the background audio and reloads
 * the lessons when a shared-preference flag asks for it. onDestroy releases the video player and,
 * if the projection screen was opened, the Lelink casting session.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videoplayer.player.VideoView;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity;
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity;
import com.belvitia.lelteacher.activity.student.common.TeachVideosActivity;
import com.belvitia.lelteacher.adapter.student.OsLessonAdapter;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFunOnLine;
import com.belvitia.lelteacher.bean.student.OsLessonOut;
import com.belvitia.lelteacher.bean.student.OsLessonOutTotal;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.cache.ProxyVideoCacheManager;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GreenmanBookActivity extends BaseActivity {
    @BindView(R.id.ivweekWordBg)
    ImageView ivweekWordBg;
    @BindView(R.id.weekWordSvBg)
    HorizontalScrollView weekWordSvBg;
    @BindView(R.id.rvweekWordList)
    RecyclerView rvweekWordList;
    @BindView(R.id.weekWordContent)
    ObservableScrollView weekWordContent;
    @BindView(R.id.ivweekWordBack)
    ImageView ivweekWordBack;
    @BindView(R.id.tvWeekWordName)
    TextView tvWeekWordName;
    @BindView(R.id.ivWeekWordListMore)
    ImageView ivWeekWordListMore;
    @BindView(R.id.plvTeachVedio)
    VideoView plvTeachVedio;
    @BindView(R.id.tvClose)
    StrokeTextView tvClose;
    @BindView(R.id.rlPlayVideoGuidBg)
    RelativeLayout rlPlayVideoGuidBg;
    @BindView(R.id.ivweekWordSBtn)
    ImageView ivweekWordSBtn;
    @BindView(R.id.ivweekWordSHelp)
    ImageView ivweekWordSHelp;
    @BindView(R.id.cvCPlvTeachVedio)
    CardView cvCPlvTeachVedio;
    @BindView(R.id.rlCon)
    RelativeLayout rlCon;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    private AudioPlayCommon common;
    private Context context;
    private lelCommonRequest request;
    private MyBook book;
    private NewBookFunOnLine funOnLine;
    /**
     * Screen height in pixels, read in initScreen and used as the background image height.
     */
    private int heigth;
    private int width;
    /**
     * Width in pixels of the scaled background image, used as the far edge for the parallax
     * scroll.
     */
    private int widthSvBg;
    private OsLessonAdapter adapter;
    private HttpProxyCacheServer cacheServer;
    /**
     * Set when a resource screen is opened and cleared in onResume, so only one resource screen
     * can be launched per visit.
     */
    private boolean isClick;
    /**
     * Set once the projection screen has been opened, and tells onDestroy to stop and unbind the
     * Lelink SDK.
     */
    private boolean isShowTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_word);
        // Binding must come before initScreen and intData, because both touch bound views.
        ButterKnife.bind(this);
        context = this;
        initScreen();
        intData();
        setListener();
    }

    // 初始化参数
    private void intData() {
        request = lelCommonRequest.getInstance();
        common = new AudioPlayCommon(context);
        funOnLine = (NewBookFunOnLine) getIntent().getSerializableExtra("BookFunOrNewOnLineData");
        // The stored flag is reset to false each time this screen is created.
        SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA",false);
        // Without the extra, book, adapter and cacheServer stay null and no lessons are requested.
        if (funOnLine == null) {
            return;
        }
        // 绘本基本信息
        book = funOnLine.getBook();
        if (book != null) {
            tvWeekWordName.setText(book.getBookName());
        }
        // The wrapper's publisher URL is copied in only when the book has none, so the adapter
        // gets a book with this field filled.
        if (book != null && TextUtils.isEmpty(book.getPublisherUrl())){
            book.setPublisherUrl(funOnLine.getPublisherUrl());
        }
        // 加载绘本详情
        getQueryLessons();

        // 缓存服务器
        cacheServer = ProxyVideoCacheManager.getProxy(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets a resource card be opened again after returning from a screen launched by this one.
        isClick = false;
        common.PlayMedia("onlineclassbg.mp3", true);
        // Another screen sets this flag to ask for a fresh lesson list, and it is cleared before
        // reloading so the reload happens only once.
        if (SharedPrefUtils.getInstance(context).getBoolean("REPORTBOOK_READ_UPDAPA",false)) {
            SharedPrefUtils.getInstance(context).putBoolean("REPORTBOOK_READ_UPDAPA",false);
            getQueryLessons();
        }
        // The adapter exists only after the first lessons response has reached setAdapter.
        if (adapter != null)
            adapter.reSeumClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        common.setMediaPlayStop();
    }

    /**
     * 获取分集详情
     */
    private void getQueryLessons() {
        try {
            // Loading animation is shown before the request and hidden in onRequsetResultUI, or in
            // the catch blocks when building the request fails.
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);

            // The common outer parameters come back as a JSON object, and the request fields are
            // nested under its "data" key.
            JSONObject ParentObject = StringTUtils.OuterParametersToken(context);
            JSONObject jsonObject = new JSONObject();
            String publisherToken = mApplication.getPUserToken();
            jsonObject.put("dataType", 1);
            jsonObject.put("lessonCode", funOnLine.getBook().getLessonCode());
            // Page 1 with a page size of 999 asks for up to 999 lessons in one response, so no
            // paging is done here.
            jsonObject.put("pageNum", 1);
            jsonObject.put("token", publisherToken);
            jsonObject.put("pageCount", 999);
            ParentObject.put("data", jsonObject);
            request.upLoadData(ParentObject.toString(), lelConsts.GET_QUERYLESSONS, "", new lelCommonRequestCallback<OsLessonOutTotal>() {

                @Override
                public void onRequsetResultUI() {
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(OsLessonOutTotal ParentObject) throws JSONException {
                    if (ParentObject == null) {
                        return;
                    }
                    // sellType exists only on the total response, so it is copied onto every
                    // lesson for the adapter and the resource screen to read.
                    List<OsLessonOut> osLessonOuts = ParentObject.getApiOsLessonOut();
                    // A null list leaves whatever the adapter already shows.
                    if (osLessonOuts != null) {
                        for (OsLessonOut out : osLessonOuts) {
                            out.setSellType(ParentObject.getSellType());
                        }
                        setAdapter(osLessonOuts);
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    // Network failures show the message keyed "RESULTTIMEOUT", while server errors
                    // show the server's own message.
                    StringTUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String message) {
                    StringTUtils.requestBackLogShow(context,message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            lottieLoading.cancelAnimation();
            rlLottieLoading.setVisibility(View.GONE);
        } catch (Exception e1) {
            e1.printStackTrace();
            lottieLoading.cancelAnimation();
            rlLottieLoading.setVisibility(View.GONE);
        }
    }

    private void setAdapter(final List<OsLessonOut> osLessonOuts) {
        // The first load builds a horizontal LinearLayoutManager and the adapter, and later loads
        // only replace the adapter's data.
        if (adapter == null) {
            // 设置横向滑动
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvweekWordList.setLayoutManager(layoutManager);
            rvweekWordList.setNestedScrollingEnabled(false);
            rvweekWordList.setHasFixedSize(true);
            // 设置适配器
            adapter = new OsLessonAdapter(R.layout.oslessonout_item, osLessonOuts, context, book);
            rvweekWordList.setAdapter(adapter);
        } else {
            adapter.setNewData(osLessonOuts);
        }

        // The listener is attached again on every load, so the lambda captures the latest list and
        // positions index into it.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // The book is attached to the lesson before it is handed to either target screen.
            OsLessonOut out = osLessonOuts.get(position);
            out.setBook(book);
            if (out == null)
                return;
            switch (view.getId()) {
                case R.id.ivOLItemInductor:// 视频讲解
                    Intent intent = new Intent(context, TeachVideosActivity.class);
                    // The teaching video opens full screen in its own activity with the lesson's
                    // week video URL.
                    intent.putExtra("FullScreen",true);
                    intent.putExtra("VideoUrl", out.getWeekVideoUrl());
                    startActivity(intent);
                    break;
                case R.id.rlOLItemWeekResourcr:// 绘本资源
                    // Blocks a second tap from starting another resource screen before this
                    // activity is paused.
                    if (isClick)
                        return;
                    isClick = true;
                    Intent intent1 = new Intent(context, ResourceBaseActivity.class);
                    intent1.putExtra("ResourceBaseData", out);
                    startActivity(intent1);
                    break;
            }
        });

    }

    private void setListener() {
        ivweekWordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        weekWordContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldX, int oldY) {
                // Parallax scroll: the list's scroll fraction is applied to the background's extra
                // width. For example, content 3000 wide in a view 1000 wide gives dis 2000, so
                // scrollX 500 gives a ratio of 0.25. With a background 2400 wide on a screen 1080
                // wide, dis2 is 1320, so the background scrolls to 330.
                View contentView = observableScrollView.getChildAt(0);
                int dis = contentView.getMeasuredWidth() - observableScrollView.getWidth();
                // Lists that overflow by 500 pixels or less leave the background still.
                if (dis > 500) {
                    float scrollRatio = (float) observableScrollView.getScrollX() / dis;
                    int dis2 = widthSvBg - width;
                    weekWordSvBg.scrollTo((int) (scrollRatio * dis2), 0);
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStopWeekVedioPlay();
            }
        });

        ivweekWordSBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(context, ProjectionScreenActivity.class);
                startActivity(intent1);
                // Remembered so onDestroy ends casting only when casting may have been started
                // from here.
                isShowTv = true;
            }
        });

        ivweekWordSHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(context, JurisdictionActivity.class);
                startActivity(intent1);
            }
        });
    }

    // 初始化屏幕尺寸
    private void initScreen() {
        // Full display metrics give the screen size in pixels, and the height drives the
        // background scaling.
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        heigth = metrics.heightPixels;

        // 获取图片文件的资源长款比例
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are decoded, so the width and height are read without loading the
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.book_main_function4, options);
        float ratio = (float) options.outWidth / (float) options.outHeight;
        // 获取绘本的图片布局
        ViewGroup.LayoutParams params = ivweekWordBg.getLayoutParams();
        // Keeps the image's aspect ratio at the full screen height. For example, a 2000x1000 image
        // gives a ratio of 2.0, so on a screen 1080 high the image is 2160 wide.
        params.width = (int) (heigth * ratio);
        params.height = heigth;
        ivweekWordBg.setLayoutParams(params);
        ivweekWordBg.setImageResource(R.mipmap.book_main_function4);

        // Matches params.width so the parallax range in setListener equals the drawn image width.
        widthSvBg = (int) (heigth * ratio);
    }

    private void setStartWeekVedioPlay(String videoUrl) {
        // Playback goes through the local cache proxy, which needs the cacheServer set in intData.
        String proxyUrl = cacheServer.getProxyUrl(videoUrl);
        plvTeachVedio.setUrl(proxyUrl);
        plvTeachVedio.start();

        // The visible guide panel marks that a video is playing, and setStopWeekVedioPlay relies
        // on it.
        rlPlayVideoGuidBg.setVisibility(View.VISIBLE);
    }

    // 停止播放视频
    private void setStopWeekVedioPlay() {
        // Release happens only while the panel is visible, so a close tap followed by onDestroy
        // releases the player once.
        if (rlPlayVideoGuidBg.getVisibility() == View.VISIBLE) {
            rlPlayVideoGuidBg.setVisibility(View.GONE);
            plvTeachVedio.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setStopWeekVedioPlay();
        // Stop comes before unBindSdk so playback ends before the SDK is detached.
        if (isShowTv) {
            LelinkSourceSDK.getInstance().stopPlay();
            LelinkSourceSDK.getInstance().unBindSdk();
        }
    }
}
