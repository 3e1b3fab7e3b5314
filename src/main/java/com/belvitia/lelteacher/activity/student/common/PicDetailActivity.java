/*
 * Plays a downloaded picture book page by page. initData reads a GBK-encoded JSON file from the
 * book's unpacked folder into a list of pages, each with a background image, tap regions and an
 * ordered list of voice clips with lyric files. initView shows the first page and prepares its
 * first clip; the player's prepared listener starts the clip and the lyric timer, and its
 * completion listener moves to the next clip, the next page or the end of the book. The
 * main-thread handler highlights the current lyric one character at a time, timed from the lyric
 * file. A horizontal fling, or the end of a page's clips, turns the page through a circular
 * animation, and the play button pauses or resumes both audio and lyric timing. pageNum,
 * orderIndex, lyrcLine and currentIndex are shared by all these paths, so each path resets the
 * ones it depends on.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.audio.LrcHandle;
import com.belvitia.lelteacher.bean.student.PicBookInfo;
import com.belvitia.lelteacher.bean.student.RectEntity;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.view.MagnifierView;
import com.belvitia.lelteacher.utils.view.UnitPageFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, fling and fragment-callback listener; touches reach the fling handler
 * through onTouchEvent and the detector built in initPlay.
 */
public class PicDetailActivity extends BaseActivity implements View.OnClickListener, UnitPageFragment.CallBackValue, GestureDetector.OnGestureListener {

    @BindView(R.id.iv_unit_back)
    ImageView ivUnitBack;
    @BindView(R.id.pic_book_on_or_off)
    ImageView picBookOnOrOff;
    @BindView(R.id.ivImageRead)
    ImageView ivImageRead;
    @BindView(R.id.tv_lyric)
    RelativeLayout tvLyric;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.lrcView)
    LrcView lrcView;

    private String TAG = "PicBookActivity---";
    String picMediaPath;
    MediaPlayer picMediaPlayer;
    private String zipPath, photoPath, filePath, voicePath, audioPath;
    private String zipFilePath;
    /**
     * 1-based index of the shown page into dataInfoS; every lookup uses pageNum - 1.
     */
    private int pageNum = 1;
    /**
     * Index of the playing clip within the current page's orderVoices; reset to 0 on each page
     * turn.
     */
    private int orderIndex = 0;
    private int position;
    /**
     * Set when the last clip of the last page has finished, so the next play press re-prepares
     * from the start of that page instead of resuming.
     */
    private boolean islastPlay;

    /**
     * True while the book is in the playing state; the play button reads it to choose pause or
     * resume and then flips it.
     */
    private boolean isPlayPic = true;
    private boolean isRupt;
    private boolean isOperate = false;
    /**
     * Index of the next lyric line PAGE_CHANGE will show; it has already moved past the line on
     * screen.
     */
    private int lyrcLine = 0;
    private Thread lyrcThread;
    private int videoPosition = Integer.MIN_VALUE;

    private MagnifierView magv;
    private boolean showLyrc = true;
    private boolean isMag = false;

    private int imgW;
    private int imgH;
    private int ivW;
    private int ivH;

    private Animator anim;
    private List<LottieAnimationView> lottieAnimationViews;
    private LottieAnimationView lottieAnimationView;
    private LottieAnimationView lottieAnimationViewClick;
    private RelativeLayout clickView;
    private List<RectEntity> rectEntities;
    private RectEntity rectEntity;
    private Integer lyrcTime = 0;
    private String lyrcText;
    private PicBookInfo dataInfo;
    private List<PicBookInfo> dataInfoS;

    /**
     * Collects the JSON text from getJson; lines are appended without separators, which JSON
     * parsing does not need.
     */
    private StringBuffer sb = new StringBuffer();

    private static final int UPDATE_LYRC = 1;
    private static final int PAGE_CHANGE = 2;
    private int startIndex;//设置颜色的span的起止位置
    /**
     * startIndex is not assigned in this class, so spans start at character 0; endIndex is the
     * length of the current line.
     */
    private int endIndex;
    /**
     * Set when play resumes after a pause, so the next PAGE_CHANGE waits only for the rest of the
     * interrupted line and UPDATE_LYRC continues from currentIndex.
     */
    private boolean isFromPause;
    /**
     * True once PAGE_CHANGE has advanced lyrcLine for the line on screen; resuming steps lyrcLine
     * back only when it is set, so the line is neither skipped nor replayed twice.
     */
    private boolean hasAddLine = false;
    /**
     * Parallel lists from LrcHandle: mTimeList[i] is how long line mWords[i] stays, used directly
     * as a handler delay in milliseconds.
     */
    private List<Integer> mTimeList;
    private List<String> mWords;
    /**
     * Number of characters of the current line already highlighted; kept across a pause.
     */
    private int currentIndex;
    private int tag;
    /**
     * Runs on the main thread because both messages update lrcView. PAGE_CHANGE schedules itself
     * once per lyric line; UPDATE_LYRC schedules itself once per character, so a line of n
     * characters is highlighted in n steps of lyrcTime / n ms.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAGE_CHANGE:
                    //判断是否到了最后一行歌词
                    if (lyrcLine < mTimeList.size() && lyrcLine > -1) {
                        // trim drops spaces around the line, so a line of only spaces counts as an
                        // empty timing line.
                        lyrcText = mWords.get(lyrcLine).trim();
                        lyrcTime = mTimeList.get(lyrcLine);
                        LogUtil.e("PAGE_CHANGE", lyrcLine + "");
                        //标注断句不做显示
                        if (TextUtils.isEmpty(lyrcText)) {
                            // An empty line still needs a divisor for the resume formula below;
                            // with endIndex equal to lyrcTime the remaining wait after a pause
                            // works out to lyrcTime - currentIndex ms.
                            endIndex = lyrcTime;
                        } else {
                            endIndex = lyrcText.length();
                        }
                        if (isFromPause) {
                            // On resume, waits only the share of the line not yet highlighted.
                            // Example: lyrcTime 3000, a line of 11 characters and currentIndex 5
                            // give 3000 × 6/11, about 1636 ms.
                            float mcurrentIndex = endIndex - currentIndex;
                            mHandler.sendEmptyMessageDelayed(PAGE_CHANGE, (int) (lyrcTime * (mcurrentIndex / endIndex)));
                        } else {
                            // New line: wait its full time and restart the character count.
                            mHandler.sendEmptyMessageDelayed(PAGE_CHANGE, lyrcTime);
                            currentIndex = 0;//恢复初始值
                        }
                        // Advanced now, before the line finishes, so a pause in the middle leaves
                        // lyrcLine one ahead; hasAddLine records that for the resume path in
                        // onClick.
                        lyrcLine++;
                        hasAddLine = true;
                        // Empty lines only hold timing; UPDATE_LYRC is not sent for them, so the
                        // previous text stays on screen until the next line.
                        if (!TextUtils.isEmpty(lyrcText)) {
                            mHandler.sendEmptyMessage(UPDATE_LYRC);
                        }
                    } else {
                        // Past the last line, or lyrcLine below 0: stop the line timer and clear
                        // the display.
                        mHandler.removeMessages(PAGE_CHANGE);
                        lrcView.setText("");
                    }

                    break;
                case UPDATE_LYRC:
                    if (msg.what == UPDATE_LYRC) {
                        lrcView.setText(lyrcText);
                        lrcView.setVisibility(View.VISIBLE);
                        LogUtil.e("Current", currentIndex + "---EndIndex:" + endIndex);
                        // After a resume the highlight continues from currentIndex; a new line
                        // starts with one character lit.
                        if (isFromPause) {
                            //跟随音频播放,赋予新的currentIndex播放
                            lrcView.updateSpanPosition(startIndex, endIndex, currentIndex);
                        } else {
                            //应该播放新的一句歌词
                            lrcView.updateSpanPosition(startIndex, endIndex, currentIndex + 1);
                        }

                        // Schedules the next character after lyrcTime / endIndex ms in integer
                        // division (3000 / 11 = 272), so the highlight can finish slightly before
                        // the line's next PAGE_CHANGE.
                        if (currentIndex < endIndex) {
                            if (isFromPause) {
                                mHandler.sendEmptyMessageDelayed(UPDATE_LYRC, lyrcTime / endIndex);
                                // The resumed step is done, so later characters take the normal
                                // path.
                                isFromPause = false;
                            } else {
                                mHandler.sendEmptyMessageDelayed(UPDATE_LYRC, lyrcTime / endIndex);
                            }
                            currentIndex = currentIndex + 1;
                        } else {
                            // Whole line lit: reset the counter for the next line and stop
                            // character steps until PAGE_CHANGE sends a new one.
                            currentIndex = 0;
                            mHandler.removeMessages(UPDATE_LYRC);
                            lrcView.updateSpanPosition(startIndex, endIndex, endIndex);
                        }
                    }
                    break;
            }
        }
    };
    private boolean isPause = false;
    private boolean isStopLine = false;
    private GestureDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //页面的状态栏设为隐藏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and full-screen flag are requested before setContentView, which
        // requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picbook_detail);
        ButterKnife.bind(this);
        // The player exists before initPlay attaches its listeners and before initView prepares
        // the first clip on it.
        picMediaPlayer = new MediaPlayer();
        initPlay();
        // initData must run before initView, which reads the first parsed page.
        initData();
        // initData has closed the screen when the book has no pages
        if (isFinishing()) {
            return;
        }
        initView();
        LogUtil.e("PicBookActivity", "onCreate");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches on the activity go to the gesture detector; of its callbacks only onFling
        // acts.
        return detector.onTouchEvent(event);
    }

    private void initPlay() {
        // Uses the GestureDetector constructor that takes only a listener; this activity supplies
        // the OnGestureListener callbacks.
        detector = new GestureDetector(this);
        picMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                picMediaPlayer.start();
                lyrcLine = 0;
                currentIndex = 0;
                hasAddLine = false;
                initPlayLyrc();
            }
        });


        picMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        picMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.e("PICBOOKDETAIL", currentIndex + "---" + endIndex);
                // Lights past the end of the line so the last lyric ends fully highlighted before
                // the text is cleared.
                lrcView.updateSpanPosition(startIndex, endIndex, endIndex + 1);
                mHandler.removeMessages(UPDATE_LYRC);
                mHandler.removeMessages(PAGE_CHANGE);
                lrcView.setText("");

                picBookOnOrOff.setImageResource(R.mipmap.pic_book_stop);
                // More clips on this page: play the next one in place. Example: on a page with 3
                // clips, finishing index 1 moves to index 2.
                if (orderIndex < dataInfo.getOrderVoices().size() - 1) {
                    orderIndex++;
                    LogUtil.e(TAG, "onCompletion111");
                    pathPlay();
                    picPlay();
                    islastPlay = false;
                } else {
                    orderIndex = 0;
                    // Last clip of the page: turn to the next page if there is one; showNextAni
                    // resets orderIndex and plays the new page's first clip after the animation.
                    if (pageNum < dataInfoS.size()) {
                        pageNum++;
                        LogUtil.e(TAG, "onCompletion222");
                        showNextAni();
                        islastPlay = false;
                    } else {
                        LogUtil.e(TAG, "onCompletion333");
                        picBookOnOrOff.setImageResource(R.mipmap.pic_book_stop);
                        // End of the book: leave the player stopped and point picMediaPath at the
                        // last page's first clip, so the play button, seeing islastPlay,
                        // re-prepares from there.
                        isPlayPic = false;
                        islastPlay = true;
                        pageNum = dataInfoS.size();
                        orderIndex = 0;
                        if (dataInfoS.get(pageNum - 1).getOrderVoices().size() > 0) {
                            picMediaPath = zipPath + "/" + dataInfoS.get(pageNum - 1).getOrderVoices().get(orderIndex).getVoiceName();
                        } else {
                            picMediaPath = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the lyric file for the current page and clip and starts PAGE_CHANGE. Called for each
     * prepared clip and on resume; resume relies on it re-reading the same file while lyrcLine and
     * currentIndex keep their values.
     */
    private void initPlayLyrc() {
        picBookOnOrOff.setImageResource(R.mipmap.pic_book_play);
        LogUtil.e(TAG, "onPrepared");
        LrcHandle lrcHandle = new LrcHandle();
        //设置歌词的路径
        String lyrcPath = null;
        if (dataInfoS.get(pageNum - 1).getOrderVoices().size() > 0) {
            lyrcPath = zipPath + "/" + dataInfoS.get(pageNum - 1).getOrderVoices().get(orderIndex).getLyr();
        }

        lrcView.setDefaultSize(14, true);
        lrcView.setCurrentSize(14, true);
        lrcView.setDefaultColor(Color.BLACK);
        lrcView.setCurrentColor(Color.RED);
        // Lyrics start only when there is a clip and its lyric file is named; an empty time list
        // leaves lrcView untouched.
        if (picMediaPath != null && lyrcPath != null) {
            lrcHandle.readLRC(lyrcPath);

            mTimeList = new ArrayList<>();
            mWords = new ArrayList<>();
            mWords = lrcHandle.getWords();
            mTimeList = lrcHandle.getTime();
            if (mTimeList.size() > 0) {
                mHandler.sendEmptyMessage(PAGE_CHANGE);
            }
        }
    }

    /**
     * Plays picMediaPath from the start: reset lets the same player take a new source, and the
     * prepared listener then starts it. Returns at once after mediaStop has released the player,
     * which keeps late animation callbacks from playing.
     */
    final void picPlay() {
        if (picMediaPlayer == null) {
            return;
        } else {
            picMediaPlayer.reset();
        }

        try {
            picMediaPlayer.setDataSource(picMediaPath);
            picMediaPlayer.prepare();
            // Playing again after a page turn, even one made while paused.
            isPlayPic = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void pathPlay() {
        // Sets picMediaPath to the clip at orderIndex on page pageNum, or null when that page has
        // no clips.
        if (dataInfoS.size() > pageNum - 1 && dataInfoS.get(pageNum - 1).getOrderVoices().size() > 0) {
            picMediaPath = zipPath + "/" + dataInfoS.get(pageNum - 1).getOrderVoices().get(orderIndex).getVoiceName();
        } else {
            picMediaPath = null;
        }
    }

    /**
     * Builds view-space rectangles for the tap regions of dataInfo; called once the image view has
     * its size, because rectDoo scales by it.
     */
    private void initRectView() {
        rectEntities = new ArrayList<>();
        for (int i = 0; i < dataInfo.getLocations().size(); i++) {
            rectEntity = rectDoo(dataInfo.getLocations().get(i).getRect());
            rectEntities.add(rectEntity);
        }
    }

    /**
     * Turns a region string "{x1,y1,x2,y2}" into view pixels: the first and third numbers scale by
     * ivW / imgW, the second and fourth by ivH / imgH, then all by 4. Example: ivW 1080, imgW 2160
     * and "{100,50,300,200}" give left 200 and right 600; each result is truncated to int.
     */
    public RectEntity rectDoo(String str) {
        //按控件与图片的宽高比例换算区域坐标
        double cacluW = (double) ivW / imgW;
        double cacluH = (double) ivH / imgH;

        str = str.replace("{", "");
        str = str.replace("}", "");
        String[] split = str.split(",");
        double left = Double.parseDouble(split[0]) * cacluW * 4;
        double right = Double.parseDouble(split[2]) * cacluW * 4;
        double top = Double.parseDouble(split[1]) * cacluH * 4;
        double bot = Double.parseDouble(split[3]) * cacluH * 4;
        RectEntity rectEntity = new RectEntity();
        rectEntity.setLeft((int) left);
        rectEntity.setRight((int) right);
        rectEntity.setTop((int) top);
        rectEntity.setBottom((int) bot);
        return rectEntity;
    }

    private void initView() {
        ivUnitBack.setOnClickListener(this);
        picBookOnOrOff.setOnClickListener(this);
        //初始化绘本第一页
        dataInfo = dataInfoS.get(0);
        //绘本背景路径
        photoPath = zipPath + "/" + dataInfo.getBgName();
        //顺序语音音频路径
        if (dataInfo.getOrderVoices().size() > 0) {
            picMediaPath = zipPath + "/" + dataInfo.getOrderVoices().get(0).getVoiceName();
        } else {
            picMediaPath = null;
        }

        // A full decode, since inJustDecodeBounds is false; outWidth and outHeight still give the
        // bitmap size that rectDoo uses as imgW and imgH.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        imgW = options.outWidth;
        imgH = options.outHeight;
        ivImageRead.setImageBitmap(bitmap);
        //获取ivImageRead的高宽
        ivImageRead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after layout, when the view's real size is known; before that getWidth and
                // getHeight return 0.
                ivW = ivImageRead.getWidth();
                ivH = ivImageRead.getHeight();
                initRectView();
                //移除观察者以保证只进入到此方法执行耗时操作一次
                ivImageRead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Prepares the first clip without starting it here; the prepared listener starts playback
        // and lyrics. A first page without clips stays silent.
        if (picMediaPath != null) {

            try {
                picMediaPlayer.setDataSource(picMediaPath);
                picMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void initData() {
        Intent intent = getIntent();
        String zipFileName = (String) intent.getSerializableExtra("zipFileName");
        // The book folder is taken from the intent extra zipFileName under the download root.
        zipFilePath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/" + zipFileName;

        File file = new File(zipFilePath);
        File[] list = file.listFiles();
        String jsonPath = null;
        // Each subdirectory overwrites filePath, zipPath and jsonPath, so with several directories
        // the last one listed wins; plain files are only logged.
        for (File f : list) {
            if (f.isDirectory()) {
                //获取文件夹绝对路径
                filePath = f.getAbsolutePath();
                LogUtil.e("filePath---", filePath);
                //获取Json文件路径
                jsonPath = filePath + "/" + "TT1Click.json";
                zipPath = filePath;
            } else {
                LogUtil.e(TAG, "本地资源错误");
            }
        }

        // Without a directory nothing is read, sb stays empty, and doParsingJson then shows the
        // error and finishes the screen.
        if (jsonPath != null) {
            getJson(jsonPath);
        }
        String jsonStr = sb + "";
        doParsingJson(jsonStr);

    }


    /**
     * Expects a JSON array of pages, each with bgName, locations (voiceName, rect, type) and
     * orderVoices (Lyr, voiceName); missing keys become empty strings or empty lists. A
     * JSONException stops the loop but keeps the pages added so far; only an empty result shows
     * the error toast and finishes.
     */
    private void doParsingJson(String jsonStr) {
        dataInfoS = new ArrayList<>();
        JSONArray locations = new JSONArray();
        JSONArray orderVoices = new JSONArray();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            PicBookInfo.LocationInfo location = null;
            PicBookInfo.OrderVoiceInfo orderVoice = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                dataInfo = new PicBookInfo();
                List<PicBookInfo.LocationInfo> locationInfos = new ArrayList<>();
                List<PicBookInfo.OrderVoiceInfo> orderVoiceInfos = new ArrayList<>();
                JSONObject data = jsonArray.getJSONObject(i);
                if (data != null) {
                    String bgName = data.optString("bgName");
                    locations = data.optJSONArray("locations");
                    orderVoices = data.optJSONArray("orderVoices");
                    dataInfo.setBgName(bgName);

                    if (locations != null) {
                        for (int j = 0; j < locations.length(); j++) {
                            JSONObject locationObject = locations.getJSONObject(j);
                            if (locationObject != null) {
                                String voiceName = locationObject.optString("voiceName");
                                String rect = locationObject.optString("rect");
                                String type = locationObject.optString("type");
                                location = new PicBookInfo.LocationInfo();
                                location.setVoiceName(voiceName);
                                location.setRect(rect);
                                location.setType(type);
                            }
                            locationInfos.add(location);
                        }
                    }
                    if (orderVoices != null) {

                        for (int j = 0; j < orderVoices.length(); j++) {
                            JSONObject orderVoiceObb = orderVoices.getJSONObject(j);
                            if (orderVoiceObb != null) {
                                String lyr = orderVoiceObb.optString("Lyr");
                                String voiceName = orderVoiceObb.optString("voiceName");
                                orderVoice = new PicBookInfo.OrderVoiceInfo();
                                orderVoice.setVoiceName(voiceName);
                                orderVoice.setLyr(lyr);
                            }
                            orderVoiceInfos.add(orderVoice);
                        }
                    }
                }
                dataInfo.setLocations(locationInfos);
                dataInfo.setOrderVoices(orderVoiceInfos);
                dataInfoS.add(dataInfo);
                LogUtil.e("AAAAA", dataInfo.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dataInfoS == null || dataInfoS.size() == 0) {
            ToastUtils.showShort(PicDetailActivity.this, getString(R.string.msg_data_error));
            finish();
        }
    }


    /**
     * Appends the file's lines to sb, decoded as GBK. Errors are only printed, leaving sb with
     * whatever was read; the finally block closes the reader when the try did not reach its own
     * close.
     */
    private void getJson(String fileName) {
        BufferedReader reader = null;
        try {
            FileInputStream fis = new FileInputStream(fileName);
            InputStreamReader isr = new InputStreamReader(fis, "GBK");
            reader = new BufferedReader(isr);
            String mine;
            while ((mine = reader.readLine()) != null) {
                sb.append(mine);
            }
            LogUtil.e("JSONSTR", sb + "");
            isr.close();
            fis.close();
            reader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onResume() {

        LogUtil.e("PicBookActivity", "onResume");
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_unit_back:
                mediaStop();
                finish();
                break;
            case R.id.pic_book_on_or_off:
                // Playing: pause audio and stop both lyric timers; currentIndex and lyrcLine keep
                // their values for resume.
                if (isPlayPic) {
                    isPause = true;
                    picBookOnOrOff.setImageResource(R.mipmap.pic_book_stop);
                    // A page without voices has nothing prepared to pause.
                    if (picMediaPath != null) {
                        picMediaPlayer.pause();
                    }
                    mHandler.removeMessages(UPDATE_LYRC);
                    mHandler.removeMessages(PAGE_CHANGE);
                    islastPlay = false;
                } else {
                    if (picMediaPath != null) {
                        if (islastPlay) {
                            picBookOnOrOff.setImageResource(R.mipmap.pic_book_play);
                            try {
                                picMediaPlayer.reset();
                                picMediaPlayer.setDataSource(picMediaPath);
                                picMediaPlayer.prepare();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            picBookOnOrOff.setImageResource(R.mipmap.pic_book_play);
                            picMediaPlayer.start();
                            // Resume mid-clip: step lyrcLine back to the interrupted line, and
                            // isFromPause makes the handler finish only the remaining part of it.
                            isFromPause = true;
                            if (hasAddLine){
                            lyrcLine--;
                            hasAddLine = false;
                            }
                            initPlayLyrc();
                        }
                    }
                }
                // Flipped after both branches, including a resume on a page with no clip.
                isPlayPic = !isPlayPic;
                break;

            default:
                break;
        }
    }

    /**
     * Shows the background of page pageNum after stopping the lyric timers; the caller has already
     * moved pageNum and set picMediaPath. An out-of-range pageNum leaves the image as it is.
     */
    final void nextPage() {
        mHandler.removeMessages(PAGE_CHANGE);
        mHandler.removeMessages(UPDATE_LYRC);
        lrcView.setText("");
        if (pageNum > 0 && pageNum <= dataInfoS.size()) {
            dataInfo = new PicBookInfo();
            dataInfo = dataInfoS.get(pageNum - 1);
            //绘本背景路径
            photoPath = zipPath + "/" + dataInfo.getBgName();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            imgW = options.outWidth;
            imgH = options.outHeight;
            ivImageRead.setImageBitmap(bitmap);
        }

    }

    /**
     * Same as nextPage, but also resets lyrcLine and orderIndex to the page's first clip.
     */
    final void previewPage() {
        lyrcLine = 0;
        orderIndex = 0;
        mHandler.removeMessages(PAGE_CHANGE);
        mHandler.removeMessages(UPDATE_LYRC);
        lrcView.setText("");
        if (pageNum > 0 && pageNum <= dataInfoS.size()) {
            dataInfo = new PicBookInfo();
            dataInfo = dataInfoS.get(pageNum - 1);
            //绘本背景路径
            photoPath = zipPath + "/" + dataInfo.getBgName();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            imgW = options.outWidth;
            imgH = options.outHeight;
            ivImageRead.setImageBitmap(bitmap);
        }
    }

    @Override
    public void SendMessageValue(int tag) {
        // Stores the value reported through UnitPageFragment.CallBackValue.
        this.tag = tag;
    }

    @Override
    public void onBackPressed() {
        mediaStop();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // mediaStop may already have run from the back button or onBackPressed; its null check
        // makes a second call only clear messages.
        mediaStop();
        super.onDestroy();
    }

    boolean isFinish;

    /**
     * Removes both handler messages so they no longer touch the views, releases the player and
     * sets isFinish, which the page-turn animation callbacks check.
     */
    private void mediaStop() {
        mHandler.removeMessages(UPDATE_LYRC);
        mHandler.removeMessages(PAGE_CHANGE);
        isFinish = true;
        if (picMediaPlayer != null) {
            picMediaPlayer.reset();
            picMediaPlayer.release();
            picMediaPlayer = null;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A left drag of more than 120 px goes forward, a right drag back. Example: from x 500 to
        // x 300 is 200 px left, so the next page. The fling is consumed even at the first or last
        // page.
        if (e1.getX() - e2.getX() > 120) {
            if (pageNum < dataInfoS.size()) {
                pageNum++;
                showNextAni();
            }
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            if (pageNum > 1) {
                pageNum--;
                showPreviewAni();
            }
            return true;
        }
        return false;
    }

    /**
     * 刷新图片按钮并实现相应的动画效果
     */
    private void showPreviewAni() {
        lyrcLine =0;
        orderIndex = 0;
        lrcView.setVisibility(View.GONE);
        picBookOnOrOff.setImageResource(R.mipmap.pic_book_stop);
        // pageNum was already changed by onFling, so pathPlay picks the first clip of the new
        // page.
        pathPlay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*获取控件中心点在窗口中的坐标*/
            int[] location = new int[2];
            ivImageRead.getLocationInWindow(location);
            int cx = location[0] + ivImageRead.getWidth() / 2;
            int cy = location[1] + ivImageRead.getHeight() / 2;

            // Example: a view at the window origin sized 1080×1920 gives cx 540, cy 960 and
            // finalRadius about 1101; the clip shrinks from about 2203 to 0 around x = 2·cx =
            // 1080, the view's right edge.
            double finalRadius = Math.hypot(cx, cy);
            //在布局绘制完成之后再执行动画，不然不执行动画
            ivImageRead.post(() -> {
                anim = ViewAnimationUtils.createCircularReveal(ivImageRead, cx * 2, cy, (float) finalRadius * 2, 0);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(600).start();
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The new page is drawn only when the animation ends; isFinish skips
                        // playback if the screen was left during it.
                        previewPage();
                        //再次播放新的绘本页
                        if (picMediaPath != null) {
                            if (!isFinish) {
                                lrcView.setVisibility(View.VISIBLE);
                                LogUtil.e("showPreviewAni", "onAnimationEnd");
                                picPlay();
                            }
                        } else if (!isFinish) {
                            picMediaPlayer.stop();
                            picBookOnOrOff.setImageResource(R.mipmap.pic_book_stop);
                            lrcView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            });
        } else {
            // Before Lollipop the page changes at once, with no animation.
            previewPage();
            picPlay();
        }
    }

    /**
     * 刷新图片按钮并实现相应的动画效果
     */
    private void showNextAni() {
        lyrcLine =0;
        orderIndex = 0;
        lrcView.setVisibility(View.GONE);
        picBookOnOrOff.setImageResource(R.mipmap.pic_book_stop);
        pathPlay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*获取控件中心点在窗口中的坐标*/
            int[] location = new int[2];
            ivImageRead.getLocationInWindow(location);
            int cx = location[0] + ivImageRead.getWidth() / 2;
            int cy = location[1] + ivImageRead.getHeight() / 2;

            double finalRadius = Math.hypot(cx, cy);
            //在布局绘制完成之后再执行动画，不然不执行动画
            ivImageRead.post(() -> {
                // Same shrinking circle as showPreviewAni, but centred at x 0, the left edge of a
                // view at the window origin.
                anim = ViewAnimationUtils.createCircularReveal(ivImageRead, 0, cy, (float) finalRadius * 2, 0);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(600).start();

                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        nextPage();
                        if (picMediaPath != null) {
                            // After mediaStop the player is null and picPlay returns at once, so
                            // both branches are harmless.
                            if (isFinish) {
                                picPlay();
                            } else {
                                lrcView.setVisibility(View.VISIBLE);
                                picPlay();
                            }
                        } else if (!isFinish) {
                            lrcView.setVisibility(View.GONE);
                            picBookOnOrOff.setImageResource(R.mipmap.pic_book_stop);
                            picMediaPlayer.stop();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            });
        } else {
            nextPage();
            picPlay();
        }
    }

}
