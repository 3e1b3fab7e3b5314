/*
 * Shows one half of a two-page spread per entry, plays the voice of the sound area a tap lands on
 * with its lyric line coloured along, and runs a follow-read panel that plays each review
 * sentence, records and scores a take, and uploads scored takes for sharing. One VideoView plays
 * all three kinds of audio, and playKind tells the state listener and the tick code which one is
 * playing. A main-looper Handler ticks every 50 ms to drive the progress rings and the lyric, and
 * also counts down the recording window. Page changes, sentence changes and the follow-read play
 * buttons cancel a running take through destroyRecord before new playback starts. isForcedStop
 * makes late evaluation callbacks drop their results.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.DataInfo;
import com.belvitia.lelteacher.bean.student.DataInfoBitmap;
import com.belvitia.lelteacher.bean.student.ReViewInfo;
import com.belvitia.lelteacher.bean.student.ReadDetailData;
import com.belvitia.lelteacher.bean.student.ShareInfoBack;
import com.belvitia.lelteacher.bean.student.ShareMedia;
import com.belvitia.lelteacher.bean.student.ShareMediaInfo;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.CacheBean;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.Utils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.student.OnLineShareUtils;
import com.belvitia.lelteacher.utils.student.UploadLearn;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.linelrc_view.Lrc;
import com.belvitia.lelteacher.utils.view.linelrc_view.LrcHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Click-read of a unit zip in portrait ("vertical") form, opened from ReadDeilFunActivity's
 * rlSkipVer button. Extras: "dataInfoS" (the pages, each spread listed twice: the even entry shows
 * its left half, the odd one its right half), "ReadDetailVerDataChild" (the module, for reports),
 * "path" (the unpacked content folder, ending in "/") and "zipFileNameData" (the zip folder under
 * LELstudentUnit).
 * <p>
 * A tap on a sound area of the page plays its voice with the lyric line underneath (playOri
 * pauses and resumes it). The follow button opens the follow-read panel over the page's review
 * sentences: play the original, record and get a score (speech evaluation), play the take back,
 * previous / next sentence. Takes are kept in the zip folder under recordPaths_vertiacl, and the
 * scored takes can be shared to WeChat.
 */
public class ReadDeilVerticalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handler message codes. PLAY_PROGRESS ticks a tapped voice (ring and lyric),
     * FOLLOW_PLAY_PROGRESS ticks a follow-read ring, and RECORD_TIME counts down the take. The
     * first two share onPlayTick.
     */
    private static final int PLAY_PROGRESS = 1;
    private static final int RECORD_TIME = 2;
    private static final int FOLLOW_PLAY_PROGRESS = 3;
    /**
     * Delay between handler ticks. Each RECORD_TIME tick also adds this many milliseconds to
     * recordProgress, so the countdown moves in 50 ms steps.
     */
    private static final long TICK_MS = 50;
    /** The recording window is the original's length plus this much. */
    private static final int RECORD_EXTRA_MS = 4000;
    /**
     * takePath builds every take file name under this folder, so takes saved under a different
     * name would no longer be found.
     */
    private static final String RECORD_DIR = "recordPaths_vertiacl";

    // Bound by ReadDeilVerticalActivity_ViewBinding.
    ImageView ivPreviewPage;
    ImageView ivNextPage;
    ImageView ivFllow;
    RelativeLayout rlTop;
    ImageView photoView;
    ImageView ivBack;
    RelativeLayout rlScale;
    VideoView vvV;
    ImageView ivCloseFllowRecord;
    TextView tvFllowRecordNum;
    TextView tvFllowRecordContent;
    ImageView ivFllowRecordPrevious;
    RoundPro rpFRProgressPlayVoice;
    ImageView ivFRPlayContent;
    ImageView ivFRPlayRecord;
    RoundPro rpFRProgressPlayRecord;
    ImageView ivFRRecord;
    ImageView ivFRNext;
    RelativeLayout rlFllowRecord;
    LottieAnimationView lavLoadProgress;
    TextView tvLAVLoadProgressName;
    LinearLayout rlLAVLoadProgressBg;
    TextView tvRecordingText;
    VoiceLineView line1;
    ImageView ivStopRecord;
    XCRoundProgressBar conProgress;
    VoiceLineView line2;
    RelativeLayout rlRecording;
    TextView tvScore;
    RatingBar rbStarResult;
    ImageView ivExtOrTry;
    XCRoundProgressBar xcpRWpreciseProgress;
    XCRoundProgressBar xcpRWfluentProgress;
    XCRoundProgressBar xcpRWcompProgress;
    RelativeLayout rlResult;
    ImageView playOri;
    RelativeLayout svContent;
    LinearLayout llFllowRecordControlNotId;
    RelativeLayout rlScoreNotId;
    LinearLayout llReadWordRusltTipNotId;
    RelativeLayout rlParent;
    RoundPro exoProgress;
    LrcView lrcView;
    RelativeLayout rlPlay;
    ImageView ivRWfluentShare;
    TextView tvGameCommonShowWC;
    ImageView ivCommonShowshareFriend;
    ImageView ivCommonShowshareAll;
    ImageView ivCommonShowsaveAll;
    RelativeLayout rlCommonShowWechartBg;

    private Context context;
    /**
     * Set once in initData and never empty after it returns without finishing. pageIndex indexes
     * into it, and its size decides whether the previous and next arrows are shown.
     */
    private List<DataInfoBitmap> pages;
    private ReadDetailData detailData;
    private String contentPath;
    private String recordPath;
    private int pageIndex;
    /**
     * The cropped half shown on screen. It is null when the page picture failed to decode, and
     * onPageTapped then ignores taps.
     */
    private Bitmap pageBitmap;
    /** Left edge of the shown half in the page picture, in px. */
    private int halfOffset;

    /** The voice playing from a tap: its lyric lines, or null. */
    private List<Lrc> lyric;
    /**
     * True from the prepared state of a tapped voice until endPlayback. playOri only pauses or
     * resumes while it is set.
     */
    private boolean isContentPlaying;
    private boolean isScaled;

    /** Follow-read: the page's review sentences and the current one. */
    private final List<ReViewInfo> reviews = new ArrayList<>();
    private int reviewIndex;
    /** What the player plays: 0 a tapped voice, 1 a follow-read original, 2 a take. */
    private int playKind;
    /**
     * Taken from the player at each prepared state and used as the divisor for the ring
     * percentage. If it is 0, the percentage stays 0.
     */
    private int playDuration;
    /** Length of the current sentence's original, once it was prepared; 0 before. */
    private int originalDuration;
    /**
     * Elapsed milliseconds of the current take, counted in TICK_MS steps against recordWindow.
     */
    private int recordProgress;
    private int recordWindow;
    /**
     * Set by destroyRecord and cleared by startRecord. Evaluation callbacks that arrive after a
     * take was cancelled check it and do nothing.
     */
    private boolean isForcedStop;
    /**
     * Created on the first record tap and reused for later takes.
     */
    private TAIOralEvaluation oral;
    private AudioPlayCommon common;
    private UploadLearn uploadLearn;

    private OnLineShareUtils shareUtils;
    private ShareInfoBack shareInfoBack;
    /** 1 when shareInfoBack matches the scores, 2 once a new score came after it. */
    private int shareState;
    private IWXAPI api;

    /**
     * Bound to the main looper so tick handling can update views directly. The cases only
     * reschedule themselves; clearing their messages stops the loops.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PLAY_PROGRESS:
                case FOLLOW_PLAY_PROGRESS:
                    onPlayTick(msg.what);
                    break;
                case RECORD_TIME:
                    // Example: a window of 7000 ms with 3500 ms elapsed sets the ring to 50.
                    // Math.max keeps a zero window from dividing by zero.
                    conProgress.setProgress(recordProgress * 100 / Math.max(1, recordWindow));
                    // Keeps ticking until the elapsed time reaches the window, then ends the take
                    // exactly as the stop button does.
                    if (recordProgress < recordWindow) {
                        recordProgress += TICK_MS;
                        sendEmptyMessageDelayed(RECORD_TIME, TICK_MS);
                    } else {
                        stopRecordFocus();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.books_read_deil_vertical);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must come before initData, because showPage writes to the bound views.
        ButterKnife.bind(this);
        context = this;
        common = new AudioPlayCommon(context);
        uploadLearn = new UploadLearn(null, context);
        initData();
        setListener();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        // All four values come from the intent extras.
        pages = (List<DataInfoBitmap>) getIntent().getSerializableExtra("dataInfoS");
        detailData = (ReadDetailData) getIntent().getSerializableExtra("ReadDetailVerDataChild");
        contentPath = getIntent().getStringExtra("path");
        String zipFileName = getIntent().getStringExtra("zipFileNameData");
        // Without pages or a content path there is nothing to show. The return keeps showPage from
        // indexing an empty list.
        if (pages == null || pages.isEmpty() || TextUtils.isEmpty(contentPath)) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            finish();
            return;
        }
        // Takes sit next to the content folder, in the zip folder; ReadDeilFunActivity skips this
        // folder when it looks for the content.
        if (!TextUtils.isEmpty(zipFileName)) {
            // With a zip folder name the takes go into LELstudentUnit under the download root,
            // inside that zip folder.
            recordPath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/" + zipFileName + "/" + RECORD_DIR;
        } else {
            // Fallback: the parent of the content folder. java.io.File drops the trailing "/", so
            // ".../unit/content/" gives ".../unit".
            File parent = new File(contentPath).getParentFile();
            recordPath = (parent == null ? contentPath : parent.getAbsolutePath()) + "/" + RECORD_DIR;
        }
        showPage(0);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        ivPreviewPage.setOnClickListener(this);
        ivNextPage.setOnClickListener(this);
        ivFllow.setOnClickListener(this);
        rlScale.setOnClickListener(this);
        playOri.setOnClickListener(this);
        ivCloseFllowRecord.setOnClickListener(this);
        ivFllowRecordPrevious.setOnClickListener(this);
        ivFRNext.setOnClickListener(this);
        ivFRPlayContent.setOnClickListener(this);
        ivFRPlayRecord.setOnClickListener(this);
        ivFRRecord.setOnClickListener(this);
        ivStopRecord.setOnClickListener(this);
        rlResult.setOnClickListener(this);
        ivRWfluentShare.setOnClickListener(this);
        tvGameCommonShowWC.setOnClickListener(this);
        ivCommonShowshareFriend.setOnClickListener(this);
        ivCommonShowshareAll.setOnClickListener(this);
        // The save button is hidden, which leaves only the two share targets in the panel.
        ivCommonShowsaveAll.setVisibility(View.GONE);

        // Only ACTION_UP acts on a touch. Returning true for every event keeps the gesture on this
        // view so that the up event arrives here.
        photoView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onPageTapped(event.getX(), event.getY());
                v.performClick();
            }
            return true;
        });

        vvV.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_PREPARED:
                        // Each prepared state updates the duration, whichever kind of audio is
                        // loaded.
                        playDuration = (int) vvV.getDuration();
                        if (playKind == 1) {
                            // Only a follow-read original sets originalDuration; startRecord sizes
                            // the recording window from it.
                            originalDuration = playDuration;
                        }
                        // Clearing both tick messages before sending one keeps two tick loops from
                        // running at once after a quick replay.
                        handler.removeMessages(PLAY_PROGRESS);
                        handler.removeMessages(FOLLOW_PLAY_PROGRESS);
                        handler.sendEmptyMessage(playKind == 0 ? PLAY_PROGRESS : FOLLOW_PLAY_PROGRESS);
                        if (playKind == 0) {
                            isContentPlaying = true;
                            playOri.setImageResource(R.mipmap.play_pause);
                            exoProgress.setVisibility(View.VISIBLE);
                        }
                        break;
                    case VideoView.STATE_PAUSED:
                        if (playKind == 0) {
                            playOri.setImageResource(R.mipmap.play_on);
                        }
                        break;
                    case VideoView.STATE_PLAYING:
                        if (playKind == 0) {
                            playOri.setImageResource(R.mipmap.play_pause);
                        }
                        break;
                    // Completion and error share the same cleanup, so a file that fails to open
                    // resets the UI like a finished one.
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                    case VideoView.STATE_ERROR:
                        endPlayback();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // ------------------------------------------------------------------ pages

    private DataInfo pageData() {
        // May return null. Every caller checks for that before reading the voices.
        return pages.get(pageIndex).getDataInfo();
    }

    /** Even entries show the left half of their spread, odd entries the right half. */
    private boolean isLeftHalf() {
        // Example: entry 3 is the right half of the second spread.
        return pageIndex % 2 == 0;
    }

    private void showPage(int index) {
        // Stops the previous page's audio and any take before the index changes.
        stopAll();
        pageIndex = index;
        ivPreviewPage.setVisibility(pageIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        ivNextPage.setVisibility(pageIndex < pages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        // The whole spread is decoded each time and then cropped below.
        Bitmap full = BitmapFactory.decodeFile(pages.get(pageIndex).getBitmapPath());
        if (full == null) {
            photoView.setImageDrawable(null);
            pageBitmap = null;
            ToastUtils.showShort(this, "本地图片获取错误..");
            return;
        }
        // Both halves are width - width/2 wide. For an odd width such as 1001, each half is 501 px
        // wide and they share column 500.
        int half = full.getWidth() / 2;
        halfOffset = isLeftHalf() ? 0 : half;
        pageBitmap = Bitmap.createBitmap(full, halfOffset, 0, full.getWidth() - half, full.getHeight());
        photoView.setImageBitmap(pageBitmap);
        // Follow-read follows the page shown.
        if (rlFllowRecord.getVisibility() == View.VISIBLE) {
            openFollowRead();
        }
    }

    /**
     * Finds the sound area under a tap and plays it. Areas are "{x,y,w,h}" in picture units of
     * the page; a 2x picture counts 4 px per unit, any other 6 px (as in ReadDeilFunActivity).
     */
    private void onPageTapped(float x, float y) {
        DataInfo info = pageData();
        // Taps are ignored while the follow-read panel is open, so a tapped voice never competes
        // with an original or a take.
        if (pageBitmap == null || info == null || info.getVoices() == null || rlFllowRecord.getVisibility() == View.VISIBLE) {
            return;
        }
        // The touch point is moved out of the padding and then mapped back through the inverted
        // image matrix into bitmap pixels.
        float[] point = {x - photoView.getPaddingLeft(), y - photoView.getPaddingTop()};
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one with zero scale, gives no usable point, so
        // the tap is dropped.
        if (!photoView.getImageMatrix().invert(inverse)) {
            return;
        }
        inverse.mapPoints(point);
        float px = point[0] + halfOffset;
        float py = point[1];
        // Example: "{100,50,20,10}" on a 2x picture covers x 400 to 480 and y 200 to 240, so a tap
        // mapped to (450, 220) plays that voice.
        int unit = pages.get(pageIndex).getBitmapPath().contains("2x") ? 4 : 6;
        // Areas are checked in list order and the first match wins. The bounds are exclusive, so a
        // tap exactly on an edge misses.
        for (DataInfo.VoicesBean voice : info.getVoices()) {
            float[] r = parseRect(voice.getRect());
            if (r == null) {
                continue;
            }
            float left = r[0] * unit;
            float top = r[1] * unit;
            if (px > left && px < left + r[2] * unit && py > top && py < top + r[3] * unit) {
                playVoice(voice);
                return;
            }
        }
    }

    /**
     * Strips the braces, splits on commas and reads the first four numbers; any extra parts are
     * ignored. It returns null for an empty or unparsable rect, and the caller then skips that
     * area.
     */
    private static float[] parseRect(String rect) {
        if (TextUtils.isEmpty(rect)) {
            return null;
        }
        String[] parts = rect.replace("{", "").replace("}", "").split(",");
        if (parts.length < 4) {
            return null;
        }
        try {
            return new float[]{Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()),
                    Float.parseFloat(parts[2].trim()), Float.parseFloat(parts[3].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void playVoice(DataInfo.VoicesBean voice) {
        if (TextUtils.isEmpty(voice.getVoiceName())) {
            ToastUtils.showShort(context, "暂无资源文件");
            return;
        }
        // Reset first, so a voice without a lyric file does not show the previous voice's lines.
        lyric = null;
        if (!TextUtils.isEmpty(voice.getLyr())) {
            File lyrFile = new File(contentPath + voice.getLyr());
            // The lyric file sits in the content folder, and a ".txt" name is flagged to the
            // parser.
            lyric = LrcHelper.parseLrcFromFile(lyrFile, lyrFile.getName().toLowerCase().endsWith(".txt"));
        }
        lrcView.setDefaultSize(14, true);
        lrcView.setCurrentSize(14, true);
        lrcView.setDefaultColor(Color.BLACK);
        lrcView.setCurrentColor(Color.RED);
        lrcView.setText("");
        // contentPath ends in "/", so plain concatenation gives the file path. Each tap reports
        // learning type 4.
        play(contentPath + voice.getVoiceName(), 0);
        uploadRead(4);
    }

    // ------------------------------------------------------------------ playback

    /** kind: 0 a tapped voice, 1 a follow-read original, 2 a take. */
    private void play(String path, int kind) {
        // Pending ticks and rings are cleared, and playKind is set before start, so the prepared
        // callback reads the new kind.
        handler.removeMessages(PLAY_PROGRESS);
        handler.removeMessages(FOLLOW_PLAY_PROGRESS);
        resetProgressRings();
        playKind = kind;
        // Releasing first drops the previous source, so starting one sound cuts off any other.
        vvV.release();
        vvV.setUrl("file://" + path);
        vvV.start();
    }

    private void onPlayTick(int what) {
        long position = vvV.getCurrentPosition();
        // Example: 1500 ms into a 6000 ms file gives 25.
        int percent = playDuration > 0 ? (int) (position * 100 / playDuration) : 0;
        if (what == PLAY_PROGRESS) {
            exoProgress.setProgress(percent);
            showLyricAt(position);
        } else if (playKind == 1) {
            rpFRProgressPlayVoice.setProgress(percent);
        } else {
            rpFRProgressPlayRecord.setProgress(percent);
        }
        // The loop keeps running while playing or paused, so a resumed voice goes on ticking. It
        // stops on its own once the player is in any other state.
        if (vvV.isPlaying() || vvV.getCurrentPlayState() == VideoView.STATE_PAUSED) {
            handler.sendEmptyMessageDelayed(what, TICK_MS);
        }
    }

    /** The lyric line at position, read along character by character over its time. */
    private void showLyricAt(long position) {
        // Finds the line whose [time, endtime) span holds the position. If none matches, the line
        // already shown stays as it is.
        if (lyric == null || lyric.isEmpty()) {
            return;
        }
        for (Lrc line : lyric) {
            if (position >= line.getTime() && position < line.getEndtime()) {
                String text = line.getText() == null ? "" : line.getText();
                long span = Math.max(1, line.getEndtime() - line.getTime());
                // Example: a 10-character line from 1000 to 3000 ms at 2000 ms gives
                // 1000*10/2000+1 = 6 coloured characters, capped at the length. span is at least 1
                // so the division is safe.
                int current = (int) Math.min(text.length(), (position - line.getTime()) * text.length() / span + 1);
                // The text is only set when the line changes, so ticks within one line only move
                // the highlight.
                if (!text.contentEquals(lrcView.getText())) {
                    lrcView.setText(text);
                }
                lrcView.setVisibility(View.VISIBLE);
                lrcView.updateSpanPosition(0, text.length(), current);
                return;
            }
        }
    }

    /**
     * Rings are always reset. The play button, lyric and outer ring are reset only for a tapped
     * voice, because follow-read playback never showed them.
     */
    private void endPlayback() {
        handler.removeMessages(PLAY_PROGRESS);
        handler.removeMessages(FOLLOW_PLAY_PROGRESS);
        resetProgressRings();
        if (playKind == 0) {
            isContentPlaying = false;
            playOri.setImageResource(R.mipmap.play_useless);
            exoProgress.setVisibility(View.INVISIBLE);
            lrcView.setText("");
            lrcView.setVisibility(View.INVISIBLE);
        }
    }

    private void resetProgressRings() {
        exoProgress.setProgress(0);
        rpFRProgressPlayVoice.setProgress(0);
        rpFRProgressPlayRecord.setProgress(0);
    }

    /**
     * The take is cancelled first, then the player is released, then the UI is reset for whatever
     * kind was last playing.
     */
    private void stopAll() {
        destroyRecord();
        vvV.release();
        endPlayback();
    }

    // ------------------------------------------------------------------ follow-read

    private void openFollowRead() {
        // Rebuilt from scratch, so an earlier upload no longer matches the list and shareState
        // goes back to 0.
        reviews.clear();
        shareState = 0;
        DataInfo info = pageData();
        if (info != null && info.getVoices() != null) {
            for (DataInfo.VoicesBean voice : info.getVoices()) {
                // One entry per voice that has review text, in voice order. Voices without review
                // text are left out of follow-read.
                if (!TextUtils.isEmpty(voice.getReview())) {
                    ReViewInfo review = new ReViewInfo();
                    review.setReViewStr(voice.getReview());
                    review.setVoiceName(contentPath + voice.getVoiceName());
                    review.setBgName(info.getBgName());
                    String take = takePath(voice.getReview());
                    // File.length is 0 for a missing file, so only a non-empty take left on disk
                    // is attached.
                    if (new File(take).length() > 0) {
                        review.setLocalRecord(take);
                    }
                    reviews.add(review);
                }
            }
        }
        // With no sentences the panel is hidden and the method returns before showReview, which
        // would otherwise index an empty list.
        if (reviews.isEmpty()) {
            rlFllowRecord.setVisibility(View.GONE);
            ToastUtils.showShort(context, "抱歉！该页面暂无跟读资源，请试试其它页面！");
            return;
        }
        rlFllowRecord.setVisibility(View.VISIBLE);
        showReview(0);
    }

    private String takePath(String sentence) {
        // The file name comes from the sentence after replaceLetter, so two sentences that give
        // the same text share one take file.
        return recordPath + "/" + StringTUtils.replaceLetter(sentence) + "_ise.mp3";
    }

    private void showReview(int index) {
        // Any running take is cancelled before the index moves, so its score cannot land on
        // another sentence.
        destroyRecord();
        reviewIndex = index;
        ReViewInfo review = reviews.get(reviewIndex);
        // Example: the second of five sentences shows "2/5".
        tvFllowRecordNum.setText((reviewIndex + 1) + "/" + reviews.size());
        tvFllowRecordContent.setText(review.getReViewStr());
        ivFRPlayRecord.setImageResource(TextUtils.isEmpty(review.getLocalRecord())
                ? R.mipmap.teaword_record_stop : R.mipmap.readword_record_play);
        // Stays 0 until the original is prepared. A take started before then gets the minimum
        // window.
        originalDuration = 0;
        play(review.getVoiceName(), 1);
    }

    private void startRecord() {
        final ReViewInfo review = reviews.get(reviewIndex);
        // Playback is stopped so the original or a take does not play into the microphone.
        vvV.release();
        endPlayback();
        rlResult.setVisibility(View.GONE);
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        final String sentence = review.getReViewStr();
        // the window is the original's length (known once it was played) plus 4 s
        recordWindow = Math.max(originalDuration, 1000) + RECORD_EXTRA_MS;
        // Example: a 3200 ms original gives 7200 ms. An original not yet prepared gives 1000 +
        // 4000 = 5000 ms.
        recordProgress = 0;
        isForcedStop = false;
        // evaluationParam reads recordWindow for the voice-detection interval, so the window has
        // to be set first.
        TAIOralEvaluationParam param = evaluationParam(sentence);
        final String takeFile = takePath(sentence);
        final String partFile = takeFile + ".part";
        // This callback only confirms that recording started. The score arrives later through the
        // listener.
        oral.startRecordAndEvaluation(param, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError taiError) {
                runOnUiThread(() -> {
                    if (isForcedStop) {
                        return;
                    }
                    if (taiError.code == 0) {
                        // Deletes the leftover part file of an earlier take, so the fragments
                        // appended next belong only to this take.
                        Utils.deleteDir(new File(partFile));
                        showRecording(true, sentence);
                        handler.sendEmptyMessage(RECORD_TIME);
                    } else {
                        recordAgain();
                    }
                });
            }
        });
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet result, final TAIError error) {
                // Each audio fragment is appended to the part file on the SDK's thread. This
                // happens before the bEnd and forced-stop checks, so it runs for every fragment.
                AppUtils.writeFileToSDCard(data.audio, recordPath + "/", new File(partFile).getName(), true, false);
                runOnUiThread(() -> {
                    // Only the final evaluation data acts, and only if the take was not cancelled.
                    if (!data.bEnd || isForcedStop) {
                        return;
                    }
                    rlLAVLoadProgressBg.setVisibility(View.GONE);
                    lavLoadProgress.cancelAnimation();
                    if (error.code != 0 || result == null) {
                        recordAgain();
                        common.PlayMedia("gameflipfail.mp3", true);
                    } else {
                        // Only a scored take is renamed to the sentence's take file. A failed take
                        // stays in the part file.
                        new File(partFile).renameTo(new File(takeFile));
                        review.setLocalRecord(takeFile);
                        ivFRPlayRecord.setImageResource(R.mipmap.readword_record_play);
                        showScore(review, result);
                    }
                });
            }

            @Override
            public void onEndOfSpeech(boolean isSpeechEnd) {
            }

            @Override
            public void onVolumeChanged(final int volume) {
                runOnUiThread(() -> {
                    // The reported volume is multiplied by 8 before it goes to both wave lines.
                    line1.setVolume(volume * 8);
                    line2.setVolume(volume * 8);
                });
            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error) {
            }
        });
    }

    private TAIOralEvaluationParam evaluationParam(String sentence) {
        TAIOralEvaluationParam param = new TAIOralEvaluationParam();
        param.context = context;
        // Each take gets a fresh random session id.
        param.sessionId = UUID.randomUUID().toString();
        param.appId = "YOUR_APP_ID";
        param.soeAppId = "default";
        param.secretId = "YOUR_SECRET_ID";
        param.secretKey = "YOUR_SECRET_KEY";
        param.token = "";
        param.workMode = 0;
        // a sentence with a space is scored as a phrase, a single word as a word
        param.evalMode = sentence.contains(" ") ? 1 : 0;
        param.storageMode = 1;
        param.fileType = 3;
        param.serverType = 0;
        param.textMode = 0;
        param.scoreCoeff = 1.0;
        // The reference text goes through the same replaceLetter step as the take's file name.
        param.refText = StringTUtils.replaceLetter(sentence);
        param.timeout = 5;
        param.retryTimes = 5;
        TAIRecorderParam recorderParam = new TAIRecorderParam();
        // Audio arrives in 1024-byte fragments, and voice detection uses the recording window as
        // its interval.
        recorderParam.fragSize = 1024;
        recorderParam.fragEnable = true;
        recorderParam.vadEnable = true;
        recorderParam.vadInterval = recordWindow;
        // This sets the recorder parameters on oral as a side effect, so oral must exist before
        // this call.
        oral.setRecorderParam(recorderParam);
        return param;
    }

    /** Ends the take and waits for its score. */
    private void stopRecordFocus() {
        handler.removeMessages(RECORD_TIME);
        showRecording(false, null);
        // Stopping is only requested while the SDK still records, so a second call during scoring
        // does nothing more.
        if (oral != null && oral.isRecording()) {
            lavLoadProgress.playAnimation();
            tvLAVLoadProgressName.setText("跟读评测中...");
            rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    LogUtil.e("ReadDeilVertical", "结束语音评测" + taiError.code);
                }
            });
        }
        // Every stop reports learning type 2, whether or not a recording was still running.
        if (detailData != null && detailData.getBook() != null) {
            uploadLearn.UplaodInfo(detailData.getBook().getBookId(), detailData.getModuleCode(), "", "", 2, detailData.getTemplateCode());
        }
    }

    /** Ends a take without a score (page change, close, playback). */
    private void destroyRecord() {
        // The flag is set first, so any callback already on its way is dropped. The loading view
        // is hidden because no score will come.
        isForcedStop = true;
        handler.removeMessages(RECORD_TIME);
        rlResult.setVisibility(View.INVISIBLE);
        rlLAVLoadProgressBg.setVisibility(View.GONE);
        lavLoadProgress.cancelAnimation();
        showRecording(false, null);
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                }
            });
        }
    }

    /**
     * Resets the recording panel and the loading view and asks the user to try again. The part
     * file is left as it is.
     */
    private void recordAgain() {
        showRecording(false, null);
        rlLAVLoadProgressBg.setVisibility(View.GONE);
        lavLoadProgress.cancelAnimation();
        ToastUtils.showShort(context, "请重新评测");
    }

    private void showRecording(boolean recording, String sentence) {
        if (recording) {
            tvRecordingText.setText(sentence);
            rlRecording.setVisibility(View.VISIBLE);
            // The record button is disabled during a take, so a second start cannot be made over a
            // running one.
            ivFRRecord.setEnabled(false);
        } else {
            rlRecording.setVisibility(View.INVISIBLE);
            conProgress.setProgress(0);
            ivFRRecord.setEnabled(true);
        }
    }

    /** Score, stars (below 30: 0, 30-59: 1, 60-89: 2, from 90: 3) and the three rings. */
    private void showScore(ReViewInfo review, TAIOralEvaluationRet result) {
        // A new score makes an earlier upload out of date, so the next share uploads again.
        if (shareState == 1) {
            shareState = 2;
        }
        // The suggested score is truncated to an int. Completion and fluency are multiplied by
        // 100, accuracy is used as it is, and Math.max clamps negative values to 0.
        int score = (int) result.suggestedScore;
        review.setScore(score);
        tvScore.setText(String.valueOf(score));
        xcpRWcompProgress.setProgress((int) Math.max(0, result.pronCompletion * 100));
        xcpRWfluentProgress.setProgress((int) Math.max(0, result.pronFluency * 100));
        xcpRWpreciseProgress.setProgress((int) Math.max(0, result.pronAccuracy));
        // Example: 75 gives two stars and the good-job picture, and the sound branch below plays
        // the happy sound.
        if (score < 30) {
            rbStarResult.setStar(0);
            ivExtOrTry.setImageResource(R.mipmap.tryagainpic);
        } else if (score < 60) {
            rbStarResult.setStar(1);
            ivExtOrTry.setImageResource(R.mipmap.tryagainpic);
        } else if (score < 90) {
            rbStarResult.setStar(2);
            ivExtOrTry.setImageResource(R.mipmap.goodjob);
        } else {
            rbStarResult.setStar(3);
            ivExtOrTry.setImageResource(R.mipmap.excellent);
        }
        rlResult.setVisibility(View.VISIBLE);
        if (score < 60) {
            common.PlayMedia("gameflipfail.mp3", true);
        } else if (score < 90) {
            common.PlayMedia("fanHappyGood.mp3", true);
        } else {
            common.PlayMedia("gameflipsuccess.mp3", true);
        }
    }

    // ------------------------------------------------------------------ share

    private void share() {
        if (detailData == null) {
            return;
        }
        // The last upload is reused only while it still matches the scores (state 1).
        if (shareInfoBack != null && shareState == 1) {
            showSharePanel();
            return;
        }
        final ShareMediaInfo info = new ShareMediaInfo();
        if (detailData.getBook() != null) {
            info.setBookId(detailData.getBook().getBookId());
        }
        info.setModuleId(String.valueOf(detailData.getModuleId()));
        info.setModuleType("31");
        info.setModuleCode("T030");
        final List<ShareMedia> list = new ArrayList<>();
        final List<String> files = new ArrayList<>();
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < reviews.size(); i++) {
            ReViewInfo review = reviews.get(i);
            // Only sentences with a score go into the upload, each with its take file. Unscored
            // sentences are listed by 1-based number.
            if (review.getScore() != -1) {
                ShareMedia media = new ShareMedia();
                media.setSocre(review.getScore());
                media.setChName(review.getReViewStr());
                media.setEnName(review.getReViewStr());
                media.setModuleType("31");
                list.add(media);
                files.add(review.getLocalRecord());
            } else {
                missing.append(i + 1).append(' ');
            }
        }
        if (list.isEmpty()) {
            ToastUtils.showShort(context, "暂无录音，请先录音评测在分享！");
            return;
        }
        info.setList(list);
        // Example: sentences 2 and 4 unscored puts "2 4 " before the dialog text, and the upload
        // runs only if the user confirms.
        if (missing.length() > 0) {
            new CommomDialog(context, R.style.dialog, missing + "暂无录音,是否仍要分享？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm) {
                        upload(info, files);
                    }
                }
            }).show();
        } else {
            upload(info, files);
        }
    }

    private void upload(ShareMediaInfo info, List<String> files) {
        // Created on the first upload and reused. sendShare depends on it being set here.
        if (shareUtils == null) {
            shareUtils = new OnLineShareUtils(context);
        }
        lavLoadProgress.playAnimation();
        tvLAVLoadProgressName.setText("分享数据上传中...");
        rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
        shareUtils.ShowMediaService(files, info, new OnLineShareUtils.OnLineShareCallBack() {
            @Override
            public void onSuccess(ShareInfoBack back) {
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
                if (detailData.getBook() != null) {
                    back.setMediaPath(detailData.getBook().getBookCoverUrl());
                    back.setBookName(detailData.getBook().getBookName());
                }
                back.setPicture(true);
                shareInfoBack = back;
                shareState = 1;
                showSharePanel();
            }

            @Override
            public void onError(String message) {
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
            }
        });
    }

    private void showSharePanel() {
        rlCommonShowWechartBg.setVisibility(View.VISIBLE);
        // The share API handle is created the first time the panel opens.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        }
    }

    /**
     * The panel only opens after a successful upload, which sets both shareUtils and
     * shareInfoBack. true shares to a single friend and false to the timeline target.
     */
    private void sendShare(boolean toFriend) {
        rlCommonShowWechartBg.setVisibility(View.GONE);
        shareUtils.ShareInfomation(toFriend, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()),
                api, "单元练习跟读评测", 6, new OnLineShareUtils.OnLineShareCallBack() {
                    @Override
                    public void onSuccess(ShareInfoBack back) {
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(context, "分享失败，请稍后重试！");
                    }
                });
    }

    // ------------------------------------------------------------------ clicks

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ivPreviewPage) {
            // The bounds checks match the arrow visibility set in showPage.
            if (pageIndex > 0) {
                showPage(pageIndex - 1);
            }
        } else if (id == R.id.ivNextPage) {
            if (pageIndex < pages.size() - 1) {
                showPage(pageIndex + 1);
            }
        } else if (id == R.id.rlScale) {
            // zooms the page to twice its size and back
            isScaled = !isScaled;
            float scale = isScaled ? 2f : 1f;
            photoView.setScaleX(scale);
            photoView.setScaleY(scale);
        } else if (id == R.id.playOri) {
            // Pause and resume apply only to a tapped voice that is playing or paused, never to
            // follow-read playback.
            if (playKind == 0 && isContentPlaying) {
                if (vvV.isPlaying()) {
                    vvV.pause();
                } else {
                    vvV.resume();
                }
            }
        } else if (id == R.id.ivFllow) {
            // Stops any voice and take before building the panel for the current page.
            stopAll();
            openFollowRead();
        } else if (id == R.id.ivCloseFllowRecord) {
            stopAll();
            rlFllowRecord.setVisibility(View.GONE);
        } else if (id == R.id.ivFllowRecordPrevious) {
            // Wraps around: previous from the first sentence goes to the last, and next from the
            // last goes to the first.
            showReview(reviewIndex > 0 ? reviewIndex - 1 : reviews.size() - 1);
        } else if (id == R.id.ivFRNext) {
            showReview(reviewIndex < reviews.size() - 1 ? reviewIndex + 1 : 0);
        } else if (id == R.id.ivFRPlayContent) {
            // A running take is cancelled before the original plays again.
            destroyRecord();
            play(reviews.get(reviewIndex).getVoiceName(), 1);
        } else if (id == R.id.ivFRPlayRecord) {
            destroyRecord();
            String take = reviews.get(reviewIndex).getLocalRecord();
            // A sentence with no take asks the user to record first instead of playing.
            if (TextUtils.isEmpty(take)) {
                ToastUtils.showShort(context, "请先完成录音！");
            } else {
                play(take, 2);
            }
        } else if (id == R.id.ivFRRecord) {
            startRecord();
        } else if (id == R.id.iv_stop_record) {
            stopRecordFocus();
        } else if (id == R.id.rl_result) {
            rlResult.setVisibility(View.GONE);
        } else if (id == R.id.ivRWfluentShare) {
            share();
        } else if (id == R.id.tvGameCommonShowWC) {
            rlCommonShowWechartBg.setVisibility(View.GONE);
        } else if (id == R.id.iv_common_showshare_friend) {
            sendShare(true);
        } else if (id == R.id.iv_common_showshare_all) {
            sendShare(false);
        }
    }

    /**
     * Types seen here: 4 for a tapped voice (stopRecordFocus reports 2 directly). Nothing is sent
     * without a book.
     */
    private void uploadRead(int type) {
        if (detailData == null || detailData.getBook() == null) {
            return;
        }
        uploadLearn.UplaodInfo(detailData.getBook().getBookId(), detailData.getModuleCode(), "", "", type, detailData.getTemplateCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; onPlayTick keeps ticking while paused, so the lyric and rings pick up again
        // after resume.
        if (vvV != null && vvV.isPlaying()) {
            vvV.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // All pending ticks are removed first, so no tick runs after the views are torn down.
        handler.removeCallbacksAndMessages(null);
        if (vvV != null) {
            // The take is cancelled before the player is released, and the flag it sets makes late
            // callbacks drop their results.
            destroyRecord();
            vvV.release();
        }
        if (common != null) {
            common.DestroyUtils();
        }
        super.onDestroy();
    }
}
