/*
 * Runs a picture-book read-along screen. It loads a unit's page list from a GBK-encoded JSON file
 * in the unit folder and shows one page image at a time. Taps on scaled hotspot rectangles start
 * audio playback, swap the page background or open a video screen. initData fills dataInfoS and
 * the folder paths; initView decodes the first page and waits for layout to measure the image
 * view; initRectView then builds the hotspot layer imgEquRl that displayXY and inArea test taps
 * against. A single VideoView plays every audio clip here: its state callbacks drive prePareDoo
 * and completionDoo, nHandler polls the progress ring, and mHandler steps lyric lines and their
 * highlight. Toolbar tools share boolean flags that closeWhiteEraser resets, and a three-second
 * runnable shows animated hotspot markers when the page sits idle.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.student.common.ReadWordActivity;
import com.belvitia.lelteacher.activity.student.common.TeachVideosActivity;
import com.belvitia.lelteacher.audio.LrcHandle;
import com.belvitia.lelteacher.bean.student.DataInfo;
import com.belvitia.lelteacher.bean.student.DataInfoBitmap;
import com.belvitia.lelteacher.bean.student.ReViewInfo;
import com.belvitia.lelteacher.bean.student.ReadDetailData;
import com.belvitia.lelteacher.bean.student.RectEntity;
import com.belvitia.lelteacher.bean.student.ReportReadInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.ViewChild;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.photoview.PhotoView;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.student.MyDrawing;
import com.belvitia.lelteacher.utils.student.UploadLearn;
import com.belvitia.lelteacher.utils.view.MagnifierView;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.UnitPageFragment;
import com.belvitia.lelteacher.utils.view.student.DragScaleView;
import com.belvitia.lelteacher.utils.view.student.GuideView;
import com.belvitia.lelteacher.utils.view.student.SpotLightView;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 伴读界面
 */

public class ReadDeilFunActivity extends AppCompatActivity implements View.OnClickListener, UnitPageFragment.CallBackValue {


    /**
     * Zoomable copy of the current page. It is shown above everything else only while the scale
     * tool is on and hidden again by closeWhiteEraser.
     */
    @BindView(R.id.photo_view)
    PhotoView photoView;
    /**
     * Tap layer over the page image. It holds imgEquRl and the highlight views added per tap, and
     * is emptied with removeAllViews on every page turn.
     */
    @BindView(R.id.rl_clickpage)
    RelativeLayout rlClickpage;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.vvV)
    VideoView vvV;
    /**
     * Drawing overlay used by the pen and eraser tools. It is enabled and disabled by paintDoo,
     * clearDoo and closeWhiteEraser, and cleared on each page turn.
     */
    @BindView(R.id.handwrite)
    MyDrawing handwrite;
    @BindView(R.id.page_fragment)
    FrameLayout pageFragment;
    // Bound by ReadDeilFunActivity_ViewBinding, which sets this field.
    @BindView(R.id.rlMiddle)
    RelativeLayout rlMiddle;

    /**
     * Page currently on screen, taken from dataInfoS by index pageNum - 1. Hotspot indexes in
     * rectEntities line up with this page's voices list.
     */
    private DataInfo dataInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * 是否重复播放（true循环    false不循环）
     */
    private boolean isRepeat;
    /**
     * True when the current clip was started from a page hotspot; in that case prePareDoo shows
     * the pause icon, loads lyrics and starts the progress ring. getReViewStr sets it false.
     */
    private boolean isCircle;
    /**
     * Toggled by the pen button. While it is false, a page turn brings rlClickpage to the front so
     * taps reach the hotspots instead of the drawing overlay.
     */
    private boolean isOperate;
    private SharedPreferences preferences;
    private MagnifierView magv;
    private List<RelativeLayout> llrectViews;
    private int lyrcLine = 0;//歌词所在第几行
    private Integer lyrcTime;//每一行时间
    private String lyrcText;//歌词

    private String photoPath;
    private StringBuffer sb = new StringBuffer();
    /**
     * Measured size of ivImageRead in pixels, read once in the first layout pass. It is the box
     * that each page image is fitted into.
     */
    private int ivW;
    private int ivH;
    /**
     * All pages parsed from the unit's JSON, in file order. It is empty when the JSON is missing
     * or cannot be parsed.
     */
    private List<DataInfo> dataInfoS;
    /**
     * Texts for the text-style guide steps. Steps 0 to 2 use indexes 0 to 2, and step 5 reuses
     * index 3.
     */
    private String[] tipStrs;
    /**
     * Targets of the six guide steps, in order. Its length decides which step shows the closing
     * button label.
     */
    private View[] views;

    /**
     * Message codes for nHandler's progress loops. They only need to be distinct within nHandler,
     * so they may overlap the codes of mHandler.
     */
    private int PROGRESS_CIRCLE = 1;
    private int FLLOW_PROGRESS_CIRCLE = 2;
    private int RECORD_PROGRESS_CIRCLE = 3;
    private int CON_PROGRESS_CIRCLE = 4;

    /**
     * Message codes for mHandler: UPDATE_LYRC advances the highlight inside a line, and
     * PAGE_CHANGE moves to the next lyric line.
     */
    private static final int UPDATE_LYRC = 5;
    private static final int PAGE_CHANGE = 6;
    private static final int START_RECORD_TIME = 7;
    /**
     * Request code for the app-settings screen. onActivityResult matches it and asks for the
     * permissions again.
     */
    private static final int SETTING_CODE = 1;

    @BindView(R.id.exoProgress)
    RoundPro exoProgress;
    private Context context;
    private String audioPath;
    private MediaPlayer mediaPlayerAsset;
    /**
     * Playback progress as a percentage plus one, written by all three nHandler loops; only
     * PROGRESS_CIRCLE shows it on the ring.
     */
    private int progre;
    private boolean isClick = true;
    /**
     * Cleared while the guide is showing so the idle runnable does not pop up hotspot markers over
     * the guide. It is set again when the last guide step closes.
     */
    private boolean isRelease = true;
    /**
     * True from the player's prepared state until reSetProCom or reSetPro. While it is false, the
     * play/pause button ignores taps.
     */
    private boolean isContentIng;


    private lelCommonRequest request;
    private ReadDetailData detailData;
    /**
     * Millisecond timestamps sent with each study upload. learnStar is set in onCreate and
     * learnEnd only in onDestroy.
     */
    private String learnStar, learnEnd;
    /**
     * Hotspot rectangles in view pixels, one per voice of the current page. A voice with no rect
     * string gets a blank entry so that list index i still matches voice i.
     */
    private List<RectEntity> rectEntities;
    private String modeCode;
    private RelativeLayout llrectView;
    /**
     * Screen centre, handed to the guide view together with the target view.
     */
    private int px;
    private int py;
    private String TAG = "ReadDetailActivity---";
    private String lyrPath;
    /**
     * Per-line durations and texts of the current clip's lyrics, filled by prePareDoo from
     * LrcHandle. mHandler reads them line by line using lyrcLine.
     */
    private List<Integer> mTimeList;
    private List<String> mWords;

    @BindView(R.id.ivPlay)
    RelativeLayout ivPlay;//播放
    @BindView(R.id.ivPlayContent)
    ImageView ivPlayContent;

    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.llRight)
    RelativeLayout llRight;
    @BindView(R.id.rlAllContent)
    RelativeLayout rlAllContent;
    @BindView(R.id.ivImageRead)
    ImageView ivImageRead;
    private boolean isPlaying = true;//音频初始是播放状态的
    /**
     * True while the top toolbar topInstall is hidden. The speed panel and the guide consult it so
     * they can show the toolbar and then hide it again afterwards.
     */
    private boolean isHide = true;
    /**
     * True while the speed panel is closed. Both the speed button and the backdrop flip it.
     */
    private boolean isSpeedHide = true;
    /**
     * True while the animated hotspot markers are showing. showLightAni flips it at its end, and
     * every path that hides the markers also clears it.
     */
    private boolean islight = false;
    private LayoutInflater inflater;
    /**
     * Folder for follow-read recordings inside the unit folder. getReViewStr adds a per-page
     * subfolder to it.
     */
    private String recoedLocalPath;
    private String zipFileName;
    /**
     * Content folder found inside the unit folder. Page images, voices and custom animations are
     * resolved against it.
     */
    private String zipPath;
    private List<DataInfoBitmap> dataInfoBitmapList;
    private List<ReViewInfo> reViewList;

    @BindView(R.id.ivMaskView)
    ImageView ivMaskView;
    @BindView(R.id.ivSpotLight)
    ImageView ivSpotLight;

    private RelativeLayout.LayoutParams params;

    @BindView(R.id.iv_unit_back)
    ImageView ivUnitBack;//返回
    @BindView(R.id.tv_lyric)
    RelativeLayout tvLyric;
    @BindView(R.id.iv_unit_write)
    ImageView ivUnitWhite;
    @BindView(R.id.ivSpeef)
    ImageView ivSpeef;
    @BindView(R.id.topSpeedSetting)
    RelativeLayout topSpeedSetting;
    @BindView(R.id.rlSpeedBg)
    RelativeLayout rlSpeedBg;
    @BindView(R.id.tvReRead)
    TextView tvReRead;
    @BindView(R.id.repeatBtn)
    ImageView repeatBtn;
    @BindView(R.id.tvSpeedFive)
    TextView tvSpeedFive;//1.5
    @BindView(R.id.tvSpeedFour)
    TextView tvSpeedFour;//1.25
    @BindView(R.id.tvSpeedThree)
    TextView tvSpeedThree;//1.0
    @BindView(R.id.tvSpeedTwo)
    TextView tvSpeedTwo;//0.75
    @BindView(R.id.tvSpeedOne)
    TextView tvSpeedOne;//0.50
    @BindView(R.id.speedSeekbar)
    SeekBar speedSeekbar;
    /**
     * Current playback rate: one of 0.5, 0.75, 1.0, 1.25 or 1.5, chosen by the seek bar. Lyrics
     * are only animated while it equals 1.0.
     */
    private float speed = 1;

    @BindView(R.id.iv_click_light)
    ImageView ivClickLight;
    @BindView(R.id.iv_magnifier)
    ImageView ivMagnifier;
    @BindView(R.id.iv_scale)
    ImageView ivScale;
    @BindView(R.id.iv_unit_eraser)
    ImageView ivUnitEraser;
    @BindView(R.id.iv_unit_preview)
    ImageView ivUnitPreview;
    @BindView(R.id.iv_unit_next)
    ImageView ivUnitNext;
    @BindView(R.id.iv_unit_delete)
    ImageView ivUnitDelete;
    @BindView(R.id.iv_unit_recordfile)
    ImageView ivUnitRecordfile;
    @BindView(R.id.ivTest)
    ImageView ivTest;
    @BindView(R.id.ivTypeText)
    ImageView ivTypeText;
    @BindView(R.id.install)
    ImageView install;
    @BindView(R.id.ivGuide)
    ImageView ivGuide;
    @BindView(R.id.topInstall)
    LinearLayout topInstall;
    @BindView(R.id.rlSkipVer)
    RelativeLayout rlSkipVer;
    @BindView(R.id.showLead)
    ImageView showLead;
    @BindView(R.id.lrcView)
    LrcView lrcView;

    /**
     * Hotspot layer, sized to the fitted image and centred in rlClickpage. Markers, the mask and
     * the spotlight are added to it, and initRectView rebuilds it on every page change.
     */
    private RelativeLayout imgEquRl;
    private boolean isScale;
    private boolean isMag;
    private boolean isCanWrite = false;
    private boolean isCanClear = false;
    private String animationPath;
    private LottieAnimationView lottieAnimationView;
    private LottieAnimationView lottieAnimationViewClick;
    private RelativeLayout aniView;
    /**
     * Index of the voice being opened as a video, or Integer.MIN_VALUE for none. It is reset
     * before each tap so that only a type "6" hotspot matches position.
     */
    private int videoPosition = Integer.MIN_VALUE;
    private String voicePath;
    /**
     * Same folder as zipPath; audio and lyric paths are built from it.
     */
    private String filePath;
    private SpotLightView spotLightView;
    private boolean isSpotLight;
    private DragScaleView dragScaleView;
    private boolean isMaskView;
    private String zipFilePath;
    private View childView;
    private List<LottieAnimationView> lottieAnimationViews;
    /**
     * Loaded from preferences under freshUser, defaulting to true. While it is true, onCreate
     * shows the guide and onTouchEvent ignores taps; the last guide step stores false.
     */
    private boolean isFresh = false;
    private String freshUser = "isFreshUser";
    private GuideView guideView;
    /**
     * Step of the guide on screen, from 0 to views.length - 1. It goes back to 0 when the guide
     * finishes or is restarted from showLead.
     */
    private int funIndex = 0;
    private SharedPreferences.Editor editor;
    /**
     * Size in pixels of the page image after it is fitted into ivW by ivH, recomputed by
     * initContentImg and rectDoo.
     */
    private int imgHR;
    private int imgWR;
    /**
     * Shared scratch rectangle. inArea leaves it pointing at the tapped hotspot, and displayXY
     * then sizes and places the highlight from it.
     */
    private RectEntity rectEntity;
    private int imgW;
    private int imgH;
    private int indexPos;
    /**
     * Horizontal margin between the image view's left edge and the fitted image. It is added to
     * hotspot x positions for views placed in rlClickpage rather than in imgEquRl.
     */
    private int indexW;
    private AssetFileDescriptor fd;
    private ReViewInfo reViewInfo;
    /**
     * Index of the tapped hotspot, set by inArea. It is also used as the voice index in displayXY,
     * prePareDoo and the lyric setup.
     */
    private int position;
    /**
     * One-based number of the page on screen. nextPage and previewPage keep it within 1 to
     * dataInfoS.size().
     */
    private int pageNum = 1;
    private String evaText;
    private boolean isClickHelp;
    private ImageView mImageView;
    private ImageView fllowPlyBtn;
    /**
     * Binds the views, records the study start time and opens the preferences. Then it runs
     * initData before initView, because initView needs dataInfoS and zipPath. The guide comes
     * after initView, since showFunTips reads the views and tipStrs arrays that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_deil_fun_better);
        ButterKnife.bind(this);
        context = this;
        learnStar = String.valueOf(System.currentTimeMillis());
        request = lelCommonRequest.getInstance();
        preferences = getSharedPreferences("TeacherUser", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.commit();
        // Defaults to true, so the guide runs on the first launch until its last step saves false.
        isFresh = preferences.getBoolean(freshUser, true);
        initData();//初始化数据
        initView();//初始化view
        LogUtil.e("ReadDetailActivity", "onCreate");
        if (isFresh) {//引导功能
            showFunTips();
        }

        setListener();

        // Asks for storage and microphone access after the screen is built; a refusal leads to
        // showTipsDialog.
        getMustPermission();
    }

    /**
     * Attaches the listeners that onClick does not handle: vertical mode, repeat, speed, help,
     * play/pause, follow-read and the player state callbacks.
     */
    private void setListener() {
        rlSkipVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving for vertical mode first stops the idle markers, every tool and playback,
                // and returns speed and repeat to their defaults so this screen resumes in a
                // neutral state.
                handler.removeCallbacks(runnable);
                closeWhiteEraser();
                mediaReset();
                speed = 1.0f;
                speedSeekbar.setProgress(50);
                repeatBtn.setImageResource(R.mipmap.repeat_off);
                isRepeat = false;
                // Pairs each page with the full path of its background image. The list goes to
                // ReadDeilVerticalActivity together with the detail data and the content folder.
                dataInfoBitmapList = new ArrayList<>();
                for (int i = 0; i < dataInfoS.size(); i++) {
                    DataInfoBitmap dataInfoBitmap = new DataInfoBitmap();
                    dataInfoBitmap.setDataInfo(dataInfoS.get(i));
                    dataInfoBitmap.setBitmapPath(zipPath + "/" + dataInfoS.get(i).getBgName());
                    dataInfoBitmapList.add(dataInfoBitmap);
                    dataInfoBitmapList.add(dataInfoBitmap);
                }
                Intent txtBookDeilIntent = new Intent(context, ReadDeilVerticalActivity.class);
                txtBookDeilIntent.putExtra("dataInfoS", (Serializable) dataInfoBitmapList);
                txtBookDeilIntent.putExtra("ReadDetailVerDataChild", detailData);
                txtBookDeilIntent.putExtra("path", zipPath + "/");
                txtBookDeilIntent.putExtra("zipFileNameData", zipFileName);
                startActivity(txtBookDeilIntent);
            }
        });
        repeatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the state the tap switches to; isRepeat is flipped after it.
                // completionDoo reads isRepeat when a clip ends.
                if (isRepeat) {
                    repeatBtn.setImageResource(R.mipmap.repeat_off);
                } else {
                    repeatBtn.setImageResource(R.mipmap.repeat_on);
                }
                isRepeat = !isRepeat;
            }
        });

        speedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Below API 23 the bar is forced back to the middle at 1.0 and a toast says speed
                // change is not supported.
                if (Build.VERSION.SDK_INT < 23) {
                    speed = 1.0f;
                    seekBar.setProgress(50);
                    ToastUtils.showShort(context, "该设备不支持调速");
                } else {
                    // Snaps the bar to five steps: progress 0-20 gives 0.5x and position 0, up to
                    // 40 gives 0.75x at 25, up to 60 gives 1.0x at 50, up to 80 gives 1.25x at 75,
                    // and above that 1.5x at 100. setProgress calls back into this listener, but
                    // the snapped value lands in the same band, so it settles after one re-entry.
                    // Example: dropping at 33 gives 0.75x and moves the thumb to 25.
                    if (progress <= 20) {
                        speed = 0.5f;
                        seekBar.setProgress(0);
                    } else if (progress <= 40) {
                        speed = 0.75f;
                        seekBar.setProgress(25);
                    } else if (progress <= 60) {
                        speed = 1.0f;
                        seekBar.setProgress(50);
                    } else if (progress <= 80) {
                        speed = 1.25f;
                        seekBar.setProgress(75);
                    } else if (progress <= 100) {
                        speed = 1.50f;
                        seekBar.setProgress(100);
                    }
                    // Applies the new rate to the player right away; at 1.0 it also clears any
                    // lyric display.
                    changeplayerSpeed(speed);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        ivGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClickHelp stops repeated taps from stacking guide overlays; the last guide
                // step clears it.
                if (!isClickHelp) {
                    showFunTips();
                    isClickHelp = true;
                }


            }
        });

        rlSpeedBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The backdrop only acts while the speed panel is open; it closes the panel and
                // hides the toolbar again if it was hidden before.
                downLight();
                if (!isSpeedHide) {
                    topSpeedSetting.setVisibility(View.GONE);
                    rlSpeedBg.setVisibility(View.GONE);

                    ivSpeef.setImageResource(R.mipmap.change_speed_on);
                    if (isHide) {
                        topInstall.setVisibility(View.GONE);
                    }
                    isSpeedHide = !isSpeedHide;
                }
            }
        });

        ivSpeef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLight();
                // Opening the speed panel needs the toolbar visible; if the toolbar was hidden,
                // closing the panel hides it again.
                if (isHide) {
                    topInstall.setVisibility(View.VISIBLE);

                }
                if (isSpeedHide) {
                    topSpeedSetting.setVisibility(View.VISIBLE);
                    // Slides the panel down from 50 pixels above its place over one second, and
                    // keeps it at its final position.
                    Animation animation = new TranslateAnimation(0f, 0f, -50, 0f);
                    animation.setDuration(1000);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    topSpeedSetting.setAnimation(animation);
                    animation.startNow();
                    rlSpeedBg.setVisibility(View.VISIBLE);
                    ivSpeef.setImageResource(R.mipmap.change_speed_off);
                } else {
                    topSpeedSetting.setVisibility(View.GONE);
                    rlSpeedBg.setVisibility(View.GONE);
                    ivSpeef.setImageResource(R.mipmap.change_speed_on);
                    if (isHide) {
                        topInstall.setVisibility(View.GONE);
                    }
                }
                isSpeedHide = !isSpeedHide;
            }
        });

        ivPlayContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap on play/pause cancels the pending idle markers and hides markers already
                // shown. It returns early while no clip is prepared.
                handler.removeCallbacks(runnable);
                if (islight) {
                    closeLightStar();
                    islight = false;
                }
                if (!isContentIng) {
                    return;
                }
                isFllow = false;
                if (isPlaying) {
                    pausePlay();
                } else {
                    vvV.start();
                    changeplayerSpeed(speed);
                    ivPlayContent.setImageResource(R.mipmap.play_pause);
                    nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
                    isPlaying = true;
                    isFromPause = true;
                    // PAGE_CHANGE moves lyrcLine ahead as soon as it shows a line. Stepping back
                    // one line here makes initPlayLyrc resume the line that the pause cut off, and
                    // isFromPause lets PAGE_CHANGE wait only for the rest of that line.
                    if (hasAddLine) {
                        lyrcLine--;
                        hasAddLine = false;
                    }
                    initPlayLyrc();
                }
            }
        });


        ivTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(runnable);
                closeWhiteEraser();
                mediaReset();
                speed = 1.0f;
                speedSeekbar.setProgress(50);

                repeatBtn.setImageResource(R.mipmap.repeat_off);
                isRepeat = false;
                // Stops playback and tools and resets speed and repeat before collecting the
                // page's follow-read items, the same reset used before vertical mode.
                getReViewStr(dataInfo);
            }
        });


        vvV.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                LogUtil.e("r", "IjkVideoView.STATE_ERROR播放异常" + playerState);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                LogUtil.e("ReadDeilFunActivityonPlaye", "IjkVideoView.STATE_ERROR播放异常" + playState);
                // Player states drive the screen: prepared applies the speed and runs prePareDoo,
                // paused brings the UI into the paused state, and completed releases the player,
                // handles repeat and arms the idle markers.
                switch (playState) {
                    case VideoView.STATE_PREPARED://准备完成
                        changeplayerSpeed(speed);
                        // mIndex was stored by play, so prePareDoo can tell which kind of playback
                        // just became ready.
                        prePareDoo(mIndex);
                        break;
                    case VideoView.STATE_PAUSED://暂停
                        pausePlay();
                        break;
                    case VideoView.STATE_PLAYBACK_COMPLETED://播放完成
                        LrcView yourLrcView = lrcView;
                        // The player is released on completion; the repeat branch and
                        // completionDoo then start the same clip again when isRepeat is set.
                        vvV.release();
                        if (isRepeat) {
                            vvV.setUrl(audioPath);
                            vvV.start();
                        }
                        completionDoo(mIndex);//mIndex判断是翻页播放完成还是看到小球后播放完成
                        // Once a clip ends, the idle markers appear three seconds later unless
                        // something else happens first.
                        delayAni();
                        break;
                    default:
                        break;
                }

            }
        });
    }
    /**
     * Highlight span of the lyric line: start is fixed at 0, and end is the line's character
     * count, or its duration when the line is blank.
     */
    private int startIndex =  0;
    private int endIndex  = 0;
    /**
     * Set when playback resumes from pause, so PAGE_CHANGE schedules the next line after the
     * remaining share of the current line rather than its full duration; UPDATE_LYRC clears it on
     * its next step.
     */
    private boolean isFromPause = false;
    /**
     * Pauses the player and stops both lyric messages. lyrcLine and currentIndex are left as they
     * are so a resume can continue from them.
     */
    private void pausePlay() {
        vvV.pause();
        ivPlayContent.setImageResource(R.mipmap.play_on);
        isPlaying = false;
        mHandler.removeMessages(UPDATE_LYRC);//停止发歌词
        mHandler.removeMessages(PAGE_CHANGE);//停止歌词播放
    }

    /**
     * Restarts the three-second idle countdown; removing the pending runnable first keeps only one
     * countdown alive.
     */
    private void delayAni() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    Handler handler = new Handler() {
        public void handlerMessage(Message msg) {
        }

    };
    /**
     * Idle hint: it shows the hotspot markers only when no pen, eraser, mask, zoom or spotlight
     * tool is active, the player is idle, the guide is not showing, and markers are not already
     * up.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isCanWrite || isCanClear || isMaskView || isScale || isSpotLight) {

            } else {
                if (vvV.isPlaying()) {

                } else {
                    if (isRelease) {
                        if (isClick && !islight) {
                            showLightAni();
                        }
                    }
                }
            }
        }
    };
    /**
     * Sends the speed field to the player; every caller passes that same field. When the rate is
     * 1.0 and the lyric handler exists, it first clears the lyric view and its pending messages.
     * prePareDoo runs right after this on the prepared state and restarts the lyrics.
     */
    public void changeplayerSpeed(float speed) {
        if (Math.abs(speed - 1f) < 0.000001) {
            if (mHandler != null) {
                reSetLyrc();
            }
        }
        if (vvV == null) {
            return;
        }
        vvV.setSpeed(this.speed);
    }

    /**
     * Cleared by the play/pause button when it is used.
     */
    private boolean isFllow = false;

    /*
     * 教学导读
     * */
    private void showFunTips() {

        //先把状态还原，便于显示
        isRelease = false;

        // Shows one guide step around views[funIndex], using the screen centre from the display
        // metrics. Each tap on the step's button hides it and calls this method again for the next
        // step until the last one.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        px = screenWidth / 2;
        py = screenHeight / 2;

        LinearLayout layout = new LinearLayout(context);
        GuideView.Direction direction = null;

        // Steps 0 to 2 show a text between two pointing fingers to the right of the target; step 3
        // inflates the speed layout and step 4 the toolbar layout, both on the left. Step 5
        // mirrors the fingers, uses the fourth text and sits at centre-left.
        if (funIndex < 3) {
            TextView textView = new TextView(context);
            ImageView leftFinger = new ImageView(context);
            ImageView rightFinger = new ImageView(context);
            leftFinger.setImageResource(R.mipmap.leftfinger);
            rightFinger.setImageResource(R.mipmap.rightfinger);
            textView.setText(tipStrs[funIndex]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_16));
            textView.setTextColor(Color.WHITE);
            layout.addView(leftFinger);
            layout.addView(textView);
            layout.addView(rightFinger);
            direction = GuideView.Direction.RIGHT;
        } else if (funIndex == 3) {
            inflater = LayoutInflater.from(getApplicationContext());
            childView = inflater.inflate(R.layout.read_deil_guidespeed, null);
            layout.addView(childView);
            direction = GuideView.Direction.LEFT;
        } else if (funIndex == 4) {
            inflater = LayoutInflater.from(getApplicationContext());
            childView = inflater.inflate(R.layout.read_deil_guidestall, null);
            layout.addView(childView);
            direction = GuideView.Direction.LEFT;
        } else if (funIndex == 5) {
            TextView textView = new TextView(context);
            ImageView leftFinger = new ImageView(context);
            ImageView rightFinger = new ImageView(context);
            leftFinger.setImageResource(R.mipmap.rightfinger);
            rightFinger.setImageResource(R.mipmap.leftfinger);
            textView.setText(tipStrs[3]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_16));
            textView.setTextColor(Color.WHITE);
            layout.addView(leftFinger);
            layout.addView(textView);
            layout.addView(rightFinger);
            direction = GuideView.Direction.CENTER_LEFT;
        }


        TextView textView1 = new TextView(context);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundResource(R.mipmap.bg_center);
        textView1.setText("下一步");
        // The last step (index 5 for six targets) labels the button as finished instead of next.
        if (funIndex == views.length - 1) {
            textView1.setText("知道啦");
        }
        textView1.setTextColor(Color.WHITE);
        textView1.setPadding(80, 10, 80, 10);
        textView1.setBackgroundResource(R.mipmap.ico_next_tips);


        // Builds a rectangular highlight with corner radius 10 over the target, with the text and
        // button views attached and a shadow-coloured backdrop.
        guideView = GuideView.Builder
                .newInstance(context)
                .setTargetView(views[funIndex], px, py)
                .setTextGuideView(new View(context))
                .setTextGuide(layout)
                .setCustomGuideView(textView1)
                .setOffset(0, 0)
                .setDirction(direction)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(10)
                .setContain(false)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {

                        // Before the last step, a tap advances to the next step. On the last step
                        // it saves that the guide was seen, resets funIndex and isRelease, hides
                        // the markers and restarts the idle countdown, and hides the toolbar again
                        // if it is meant to be hidden.
                        if (funIndex < views.length - 1) {
                            guideView.hide();
                            funIndex++;
                            showFunTips();
                        } else {
                            editor.putBoolean(freshUser, false);
                            editor.commit();
                            isFresh = false;
                            isClickHelp = false;
                            guideView.hide();
                            funIndex = 0;
                            isRelease = true;

                            downLight();
                            if (isHide) {
                                topInstall.setVisibility(View.INVISIBLE);
                            }


                        }

                    }
                })
                .build();
        guideView.show();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only touches that no child view consumed reach this point. A press tests for a hotspot,
        // unless the guide or the mask is active. A move with the magnifier on redraws the lens,
        // and lifting or cancelling the gesture closes the lens.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isFresh) {
                if (isMaskView) {

                } else {
                    if (isClick) {
                        displayXY(event.getX(), event.getY());
                    }
                }

            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A new 600 by 600 lens at 3x magnification is built on every move event, after the
            // previous lens is closed. The lens is placed relative to the top-left of
            // rlClickpage's visible area.
            if (isMag) {
                float handWrittenX = event.getRawX();
                float handWrittenY = event.getRawY();

                int selfWindowX = (int) event.getX();
                int selfWindowY = (int) event.getY();
                videoPosition = Integer.MIN_VALUE;
                int[] location = new int[2];
                rlClickpage.getLocationOnScreen(location);
                Rect globleRect = new Rect();
                rlClickpage.getGlobalVisibleRect(globleRect);
                //在屏幕中实际获取的区域
                int drawableLeft = globleRect.left;
                int drawableTop = globleRect.top;
                int drawableRight = globleRect.right;

                int drawableBottom = globleRect.bottom;
                // Only moves inside the tap layer's on-screen rectangle show the lens; other moves
                // are only logged.
                if (handWrittenX < drawableRight && handWrittenX > drawableLeft
                        && handWrittenY > drawableTop && handWrittenY < drawableBottom) {
                    if (magv != null) {
                        magv.closeViewToRoot();
                    }
                    magv = new MagnifierView
                            .Builder(this)
                            .intiLT((int) handWrittenX - drawableLeft, (int) handWrittenY - drawableTop)
                            .viewWH(600, 600)
                            .scale(3.0f)
                            .alpha(16)
                            .color("#00000000")
                            .build();
                    magv.startViewToRoot();
                } else {
                    LogUtil.e("TAG", "点读外的界面");
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (magv != null) {
                magv.closeViewToRoot();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (magv != null) {
                magv.closeViewToRoot();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Setting islight before calling showLightAni sends it down its hide branch: the markers are
     * hidden, playback is released by its leading mediaReset, and islight ends up false. Then the
     * idle countdown is restarted.
     */
    private void downLight() {
        handler.removeCallbacks(runnable);
        islight = true;
        showLightAni();
        delayAni();
    }

    /**
     * Handles a tap: it turns screen coordinates into coordinates relative to imgEquRl, finds the
     * hotspot with inArea, adds a highlight view, and then opens a video, plays audio or swaps the
     * background depending on the voice type.
     */
    private void displayXY(float x, float y) {
        LogUtil.e("屏幕位置：" + x, "" + y);
        videoPosition = Integer.MIN_VALUE;
        int[] location = new int[2];
        rlClickpage.getLocationOnScreen(location);
        Rect globleRect = new Rect();
        // imgEquRl is null until the first layout pass has run initRectView, so taps before that
        // are ignored.
        if (imgEquRl == null) {
            return;
        }
        imgEquRl.getGlobalVisibleRect(globleRect);
        //在屏幕中实际获取的区域
        int drawableLeft = globleRect.left;
        int drawableTop = globleRect.top;
        int drawableRight = globleRect.right;

        int drawableBottom = globleRect.bottom;

        //绘制的区域  相对自己控件的左上角
        int SelfX = (int) x - drawableLeft;
        int SelfY = (int) y - drawableTop;
        // Example: if imgEquRl's visible rect starts at left 250, top 100, a tap at 270, 140 gives
        // local 20, 40. That is compared against hotspot rectangles measured from the same corner.
        if (x < drawableRight && x > drawableLeft
                && y > drawableTop && y < drawableBottom) {

            if (isMag) {
            } else {
                // With the magnifier on, taps are ignored; moves draw the lens instead.
                if (inArea(SelfX, SelfY)) {
                    if (islight) {
                        closeLightStar();
                        islight = false;
                    }
                    // The highlight is added to rlClickpage, not imgEquRl, so its x position needs
                    // the indexW margin added.
                    llrectView = new RelativeLayout(this);
                    if (dataInfo.getVoices().get(position).getType().equals("6")) {
                        videoPosition = position;
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rectEntity.getRight(), rectEntity.getBottom());
                    llrectView.setLayoutParams(layoutParams);
                    llrectView.setGravity(RelativeLayout.CENTER_IN_PARENT);
                    rlClickpage.addView(llrectView);


                    llrectView.setX(rectEntity.getLeft() + indexW);
                    llrectView.setY(rectEntity.getTop());
                    voicePath = dataInfo.getVoices().get(position).getVoiceName();
                    if (dataInfo.getVoices().get(position).getLyr() != null) {
                        lyrPath = filePath + "/" + dataInfo.getVoices().get(position).getLyr();
                    }
                    audioPath = filePath + "/" + voicePath;
                    lyrcLine = 0;
                    // A type "6" voice opens the file in the full-screen video screen instead of
                    // playing it here; other voices play as audio with the lyric and progress
                    // setup.
                    if (position == videoPosition) {
                        mediaReset();
                        UploadLearnRead(4);
                        Intent intent = new Intent(this, TeachVideosActivity.class);
                        intent.putExtra("VideoUrl", zipPath + "/" + dataInfo.getVoices().get(videoPosition).getVoiceName());
                        intent.putExtra("FullScreen", true);
                        intent.putExtra("ISLOCATION", true);
                        startActivity(intent);
                    } else {
                        isCircle = true;
                        play(audioPath, -1);
                        UploadLearnRead(4);
                        isPlaying = true;
                        // Type "7" voices also swap the page picture between secondBgName and
                        // bgName, starting with the second image because isClose begins true.
                        if (dataInfo.getVoices().get(position).getType().equals("7")) {
                            if (isClose) {
                                photoPath = zipPath + "/" + dataInfo.getSecondBgName();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = false;
                                options.inPreferredConfig = Bitmap.Config.ARGB_4444;    // 默认是Bitmap.Config.ARGB_8888
                                Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
                                if (bitmap != null) {
                                    photoView.setImageBitmap(bitmap);
                                    ivImageRead.setImageBitmap(bitmap);
                                } else {
                                    ToastUtils.showShort(this, "本地图片获取错误..");
                                }

                            } else {
                                photoPath = zipPath + "/" + dataInfo.getBgName();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = false;
                                options.inPreferredConfig = Bitmap.Config.ARGB_4444;    // 默认是Bitmap.Config.ARGB_8888
                                Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
                                if (bitmap != null) {
                                    photoView.setImageBitmap(bitmap);
                                    ivImageRead.setImageBitmap(bitmap);
                                } else {
                                    ToastUtils.showShort(this, "本地图片获取错误..");
                                }
                            }
                            // Flipping isClose makes the next type "7" tap show the other
                            // background; page turns set it back to true.
                            isClose = !isClose;
                        }
                    }
                }

            }
        } else {
            //点击了允许范围之外的部位
            LogUtil.e("TAG", "点读外的界面");
        }


    }

    /**
     * Which background the next type "7" tap shows: true means secondBgName.
     */
    private boolean isClose = true;

    /**
     * Returns whether the local point lies strictly inside one of the current hotspots; points on
     * an edge miss. The first match in list order wins and sets position and rectEntity. Right and
     * bottom hold width and height, so the far edges are worked out by adding them to left and
     * top.
     */
    private boolean inArea(int x, int y) {
        boolean hasIn = false;
        for (int i = 0; i < rectEntities.size(); i++) {
            rectEntity = rectEntities.get(i);
            int drawableLeft = rectEntity.getLeft();
            int drawableTop = rectEntity.getTop();
            int drawableRight = rectEntity.getRight() + drawableLeft;
            int drawableBottom = rectEntity.getBottom() + drawableTop;

            // Example: rect left 20, top 40, width 60, height 80 covers x 21 to 79 and y 41 to
            // 119; the point 20, 40 is outside.
            if (x > drawableLeft && x < drawableRight
                    && y > drawableTop && y < drawableBottom) {
                position = i;
                hasIn = true;
                LogUtil.d("hasIn是否在圈内", hasIn + "--" + x + "--" + y + "--" + drawableLeft + "--" + drawableTop
                        + "--" + drawableRight + "--" + drawableBottom);
                break;
            }
        }
        LogUtil.d("hasIn是否在圈内", hasIn + "--" + x + "--" + y + "--" + indexW);
        return hasIn;
    }


    /**
     * Rebuilds the hotspot list and a fresh, empty imgEquRl for the current page. It must run
     * after ivW, ivH, imgW, imgH and photoPath are set, because rectDoo and initContentImg read
     * them.
     */
    private void initRectView() {
        //得到所有的点
        llrectViews = new ArrayList<>();
        rectEntities = new ArrayList<>();

        initContentImg();

        if (dataInfo.getVoices() != null) {
            for (int i = 0; i < dataInfo.getVoices().size(); i++) {
                String rectStr = dataInfo.getVoices().get(i).getRect();
                // A blank entry keeps indexes aligned with the voices list, so inArea's position
                // still points at the right voice.
                if (TextUtils.isEmpty(rectStr)) {
                    rectEntities.add(new RectEntity());
                    continue;
                }
                rectEntity = rectDoo(rectStr);

                rectEntities.add(rectEntity);

            }
        }
        // The layer is exactly the fitted image size and centred, so hotspot coordinates measured
        // from the image's corner line up with the picture.
        imgEquRl = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWR, imgHR);
        LogUtil.e("imgWR, imgHR", imgWR + "--" + imgHR);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imgEquRl.setLayoutParams(layoutParams);
        rlClickpage.addView(imgEquRl);
    }

    /**
     * Fits the image inside the view while keeping its aspect ratio, using the smaller of the two
     * scale factors. Example: a 1000x1000 image in a 1000x500 view gives scale 0.5, a fitted size
     * of 500x500 and indexW (1000 - 500) / 2 = 250.
     */
    private void initContentImg() {
        double scaleW = (double) ivW / (double) imgW;
        double scaleH = (double) ivH / (double) imgH;
        double scale = scaleW <= scaleH ? scaleW : scaleH;
        imgWR = (int) (scale * (double) imgW);
        imgHR = (int) (scale * (double) imgH);

        indexW = (ivW - imgWR) / 2;

    }


    /**
     * Stores the playback kind in mIndex, stops all progress loops, releases the old clip and
     * starts the file. Preparation and completion are then handled through the player's state
     * callbacks.
     */
    protected void play(String path, int index) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort(context, "暂无资源文件");
        }
        mIndex = index;
        nHandler.removeMessages(PROGRESS_CIRCLE);
        nHandler.removeMessages(FLLOW_PROGRESS_CIRCLE);
        nHandler.removeMessages(RECORD_PROGRESS_CIRCLE);
        nHandler.removeMessages(CON_PROGRESS_CIRCLE);
        vvV.release();
        vvV.setUrl("file://" + path);
        vvV.start();
    }

    /**
     * Finishes a clip by kind: -1 (hotspot playback) resets the play button and ring, and values 0
     * and above reset the follow-read button. With repeat on, the last hotspot audio starts again
     * as kind -1.
     */
    private void completionDoo(int index) {
        if (index > -1) {
            reSetFllPro();//不代表读完了
        } else if (index == -2) {
        } else if (index == -3) {
        } else if (index == -1) {
            reSetProCom();
        }
        if (isRepeat) {
            play(audioPath, -1);
        }
    }

    /*
    Integer.MIN_VALUE - -1判断是翻页播放
    -1判断是翻页播放完成
    0+判断是跟读(录音)播放
     */
    private int mIndex;

    /**
     * Runs when a clip is prepared. Any old timing list is cleared. For hotspot playback the
     * lyrics are loaded, using the timed reader unless the voice type is "8", and the lyric state
     * and progress ring are restarted; otherwise the play button is shown as disabled.
     */
    private void prePareDoo(int index) {
        if (mTimeList != null) {
            if (mTimeList.size() > 0) {
                mTimeList.clear();
            }
        }

        if (isCircle) {
            ivPlayContent.setImageResource(R.mipmap.play_pause);
            LrcHandle lrcHandle = new LrcHandle();
            // Timed lyrics feed PAGE_CHANGE line by line; type "8" voices and clips without a
            // lyric path take the untimed reader, and only their first line is shown.
            if (lyrPath != null && !dataInfo.getVoices().get(position).getType().equals("8")) {
                lrcHandle.readLRC(lyrPath);
                mTimeList = new ArrayList<>();
                mWords = new ArrayList<>();
                mWords = lrcHandle.getWords();
                mTimeList = lrcHandle.getTime();
                lyrcLine = 0;
                currentIndex = 0;
                hasAddLine = false;
                reSetLyrc();
                initPlayLyrc();
            } else {
                lrcHandle.readLRCNotime(lyrPath);
                mTimeList = new ArrayList<>();
                mWords = new ArrayList<>();
                mWords = lrcHandle.getWords();
                lyrcLine = 0;
                currentIndex = 0;
                hasAddLine = false;
                reSetLyrc();
                initPlayLyrcOnly();
            }
            nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
        } else {
            ivPlayContent.setImageResource(R.mipmap.play_useless);
            nHandler.removeMessages(PROGRESS_CIRCLE);
        }
        // Kind -3 also starts the CON_PROGRESS_CIRCLE polling loop.
        if (index > -1) {

        } else if (index == -2) {

        } else if (index == -3) {
            nHandler.sendEmptyMessage(CON_PROGRESS_CIRCLE);
        } else if (index == -1) {

        }
        // Marks a clip as loaded, which lets the play/pause button act.
        isContentIng = true;
    }

    /**
     * Resets the screen after hotspot audio ends: the ring stops and hides, the play button is
     * disabled and the tap layer is visible again. Lyric messages are left to finish on their own.
     */
    private void reSetProCom() {
        nHandler.removeMessages(PROGRESS_CIRCLE);
        rlClickpage.setVisibility(View.VISIBLE);
        isPlaying = false;
        isContentIng = false;
        ivPlayContent.setImageResource(R.mipmap.play_useless);
        exoProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears and hides the lyric view and drops pending lyric messages. The null check covers
     * calls that can run before the handler field is set, since it is declared further down the
     * class.
     */
    private void reSetLyrc() {
        lrcView.setText("");
        lrcView.setVisibility(View.INVISIBLE);
        if (mHandler != null) {
            mHandler.removeMessages(UPDATE_LYRC);//停止发歌词
            mHandler.removeMessages(PAGE_CHANGE);//停止歌词播放
        }
    }

    /**
     * Sets the lyric styles (14 sp, black, current word in red) and starts the line loop, but only
     * when the voice has a lyric file, the timing list exists and the speed is 1.0, since line
     * timings assume normal speed.
     */
    private void initPlayLyrc() {
        LogUtil.e(TAG, "onPrepared");
        String fillPath = null;
        if (dataInfo.getVoices().get(position).getLyr() != null) {
            fillPath = filePath + "/" + dataInfo.getVoices().get(position).getLyr();
        }
        lrcView.setDefaultSize(14, true);
        lrcView.setCurrentSize(14, true);
        lrcView.setDefaultColor(Color.BLACK);
        lrcView.setCurrentColor(Color.RED);
        if (fillPath != null) {

            if (mTimeList != null) {
                // The comparison uses a small tolerance because speed is a float.
                if (Math.abs(speed - 1f) < 0.000001) {
                    mHandler.sendEmptyMessage(PAGE_CHANGE);
                    lrcView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Shows the first lyric line, all in red, with no timing loop; used for untimed lyrics, and
     * only at speed 1.0.
     */
    private void initPlayLyrcOnly() {
        LogUtil.e(TAG, "onPrepared");
        String fillPath = null;
        if (dataInfo.getVoices().get(position).getLyr() != null) {
            fillPath = filePath + "/" + dataInfo.getVoices().get(position).getLyr();
        }
        lrcView.setDefaultSize(14, true);
        lrcView.setCurrentSize(14, true);
        lrcView.setDefaultColor(Color.RED);
        lrcView.setCurrentColor(Color.RED);
         if (fillPath != null) {

            if (Math.abs(speed - 1f) < 0.000001) {
                    lrcView.setText(mWords.get(0));
                    lrcView.setVisibility(View.VISIBLE);
                }

        }
    }

    /**
     * Same reset as reSetProCom plus clearing the lyrics; page turns call it before switching
     * pages.
     */
    private void reSetPro() {
        nHandler.removeMessages(PROGRESS_CIRCLE);
        rlClickpage.setVisibility(View.VISIBLE);
        isPlaying = false;
        isContentIng = false;
        ivPlayContent.setImageResource(R.mipmap.play_useless);
        exoProgress.setVisibility(View.INVISIBLE);
        reSetLyrc();
    }

    /**
     * Returns the follow-read play button to its idle icon, if one exists, and stops its progress
     * loop.
     */
    private void reSetFllPro() {
        if (fllowPlyBtn != null) {
            fllowPlyBtn.setImageResource(R.mipmap.play_record_on);
        }
        nHandler.removeMessages(FLLOW_PROGRESS_CIRCLE);
    }

    /**
     * Turns a rect string such as "{10,20,30,40}" into view pixels. The fields are read as left,
     * top, width and height, with width and height stored in right and bottom. Each is multiplied
     * by a density factor times the fit scale. Example: with scale 0.5 and a "2x" image the factor
     * is 4 times 0.5 = 2, giving left 20, top 40, width 60, height 80; with "3x" or no marker it
     * is 3, giving 30, 60, 90, 120.
     */
    public RectEntity rectDoo(String xy) {
        String replace1 = xy.replace("{", "");
        String replace2 = replace1.replace("}", "");
        String[] split1 = replace2.split(",");

        //得到Img的实际大小与原始大小的比例

        double scaleW = (double) ivW / (double) imgW;
        double scaleH = (double) ivH / (double) imgH;
        double scale = (scaleW <= scaleH) ? scaleW : scaleH;
        imgWR = (int) (scale * (double) imgW);
        imgHR = (int) (scale * (double) imgH);
        //3x还是2x：2x的按4倍，其余按6倍
        int add = 0;
        // The density marker is read from the page image path; "3x" is checked first, so a path
        // containing both markers uses 6.
        if (photoPath.contains("3x")) {
            add = 6;
        } else if (photoPath.contains("2x")) {
            add = 4;
        } else {
            add = 6;
        }
        int left = (int) (Double.parseDouble(split1[0]) * (add * scale));
        int right = (int) (Double.parseDouble(split1[2]) * (add * scale));
        int top = (int) (Double.parseDouble(split1[1]) * (add * scale));
        int bottom = (int) (Double.parseDouble(split1[3]) * (add * scale));
        RectEntity rectEntity1 = new RectEntity();
        rectEntity1.setLeft(left);
        rectEntity1.setRight(right);
        rectEntity1.setTop(top);
        rectEntity1.setBottom(bottom);
        return rectEntity1;
    }

    /**
     * Wires the toolbar buttons to onClick, builds the guide targets and texts, and shows the
     * first page. Hotspots wait for the first layout pass, because the view size is not known
     * before then.
     */
    private void initView() {
        ivUnitBack.setOnClickListener(this);
        ivUnitWhite.setOnClickListener(this);
        ivUnitEraser.setOnClickListener(this);
        ivMagnifier.setOnClickListener(this);
        ivScale.setOnClickListener(this);
        ivUnitPreview.setOnClickListener(this);
        ivUnitNext.setOnClickListener(this);
        ivClickLight.setOnClickListener(this);
        ivUnitRecordfile.setOnClickListener(this);
        ivUnitDelete.setOnClickListener(this);
        ivSpotLight.setOnClickListener(this);
        ivMaskView.setOnClickListener(this);
        showLead.setOnClickListener(this);
        install.setOnClickListener(this);


        ivUnitDelete.setClickable(false);


        // Guide order: play, markers, follow-read, speed, toolbar, vertical mode.
        views = new View[]{ivPlay, ivClickLight, ivTypeText, ivSpeef, install, rlSkipVer};
        tipStrs = new String[]{"播放按钮：点击可以暂停音频播放",
                "小朋友,点击这里可以显示能点读的地方哦!",
                "朋友,点击这里可以一起念音频哦!",
                "小朋友，点击这里打开竖屏模式，更加护眼哦！"};

        if (dataInfoS.size() == 0 || dataInfoS == null) {
            ToastUtils.showShort(this, "本地资源错误..");
            return;
        }
        // Starts on the first page; the previous-page button stays hidden, and next is hidden too
        // when there is only one page.
        dataInfo = dataInfoS.get(0);//得到所有的点 以及标准尺寸位置方法
        ivUnitPreview.setVisibility(View.GONE);
        if (dataInfoS.size() == 1) {
            ivUnitNext.setVisibility(View.GONE);
        }

        photoPath = zipPath + "/" + dataInfo.getBgName();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;    // 默认是Bitmap.Config.ARGB_8888
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
            imgW = bitmap.getWidth();
            imgH = bitmap.getHeight();
            ivImageRead.setImageBitmap(bitmap);
            // The hotspot layer can only be built once ivImageRead has a measured size. The
            // listener reads it, builds the layer and removes itself so this runs only once.
            ivImageRead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    ivW = ivImageRead.getWidth();
                    ivH = ivImageRead.getHeight();
                    initRectView();
                    ivImageRead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        } else {
            ToastUtils.showShort(this, "本地图片获取错误..");
        }

    }

    /**
     * Collects the page's voices that have review text into ReViewInfo items and opens
     * ReadWordActivity with them and a per-page recording folder. A toast is shown when the page
     * has none.
     */
    private void getReViewStr(DataInfo dataInfo) {
        reViewList.clear();
        if (dataInfo.getVoices() == null) {
            ToastUtils.showShort(context, "抱歉！该页面暂无跟读资源，请试试其它页面！");
            return;
        }
        String bgName = dataInfo.getBgName();
        int atIndex = bgName.lastIndexOf("@");
        String substring = atIndex >= 0 ? bgName.substring(0, atIndex) : bgName;
        for (int i = 0; i < dataInfo.getVoices().size(); i++) {
            if (!TextUtils.isEmpty(dataInfo.getVoices().get(i).getReview())) {
                reViewInfo = new ReViewInfo();
                reViewInfo.setReViewStr(dataInfo.getVoices().get(i).getReview());
                reViewInfo.setVoiceName(zipPath + "/" + dataInfo.getVoices().get(i).getVoiceName());
                reViewInfo.setBgName(dataInfo.getBgName());
                reViewInfo.setPlayStatu(false);
                if (!TextUtils.isEmpty(dataInfo.getVoices().get(i).getReview())) {
                    isCircle = false;
                    reViewList.add(reViewInfo);
                }
            }
        }


        String recoedLocalPath1 = recoedLocalPath + "/" + substring;
        if (reViewList.size() > 0) {
            Intent txtBookDeilIntent = new Intent(context, ReadWordActivity.class);
            txtBookDeilIntent.putExtra("reViewList", (Serializable) reViewList);
            txtBookDeilIntent.putExtra("ReadDetailDataChild", detailData);
            txtBookDeilIntent.putExtra("recoedLocalPath", recoedLocalPath1);
            startActivity(txtBookDeilIntent);
        } else {
            ToastUtils.showShort(context, "抱歉！该页面暂无跟读资源，请试试其它页面！");
        }


    }


    /**
     * Reads the unit name and detail data from the intent, reports the read when the status is 2,
     * and finds the content folder inside the unit folder. It then reads and parses TT1Click.json
     * from that folder.
     */
    private void initData() {
        reViewList = new ArrayList<>();
        uploadLearn = new UploadLearn(request, context);
        Intent zipFileNameData = getIntent();
        zipFileName = (String) zipFileNameData.getSerializableExtra("zipFileName");
        detailData = (ReadDetailData) zipFileNameData.getSerializableExtra("ReadDetailData");
        if (detailData.getStaus() == 2) {
            modeCode = detailData.getModuleCode();
            ReportReadInformation();
        }

        // Without a unit name, the caller passes the full unit folder path instead of one built
        // from the download root.
        if (TextUtils.isEmpty(zipFileName)) {
            zipFilePath = (String) zipFileNameData.getSerializableExtra("zipFilePath");
        } else {
            zipFilePath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/" + zipFileName;
        }

        String jsonPath = null;
        File[] files = new File(zipFilePath).listFiles();
        // Every subfolder other than the two recording folders is taken as the content folder;
        // with several such folders, the last one listed wins.
        for (File file : files) {

            if (file.isDirectory() && !(file.getName().equals("recordPaths") || file.getName().equals("recordPaths_vertiacl") )) {
                filePath = file.getAbsolutePath();
                LogUtil.e("filePath---", filePath);
                jsonPath = filePath + "/" + "TT1Click.json";
                zipPath = filePath;
            } else {
                LogUtil.e(TAG, "本地资源错误");
            }

        }
        recoedLocalPath = zipFilePath + "/recordPaths";
        if (jsonPath != null) {
            getJson(jsonPath);
        }
        // Parses whatever getJson gathered. If no content folder was found the buffer is empty,
        // the parse fails inside doParsingJson, and dataInfoS stays empty, which initView reports
        // with a toast.
        doParsingJson(sb + "");

    }

    /**
     * Sends a read report using the token parameters. The success callback sets the
     * REPORT_READ_UPDAPA preference flag.
     */
    private void ReportReadInformation() {
        try {
            ReportReadInfo reportReadInfo = new ReportReadInfo();
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            if (detailData == null) {
                return;
            }
            // A unit id of -1 means the report carries only the module code; otherwise the book
            // and unit ids are added.
            if (detailData.getUnitId() == -1) {
                reportReadInfo.ReportReadInfoUpLoad(jsonObject, detailData.getModuleCode(), new ReportReadInfo.ReportReadInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", true);
                    }
                });
            } else {
                reportReadInfo.ReportReadInfoUpLoad(jsonObject, detailData.getModuleCode(), detailData.getBook().getBookId(), detailData.getUnitId(), new ReportReadInfo.ReportReadInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", true);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one DataInfo per array element with its background names and its voices. A parse
     * error stops the loop, keeping the pages added before it.
     */
    private void doParsingJson(String str) {
        dataInfoS = new ArrayList<>();
        JSONArray jsonArr = new JSONArray();
        try {
            jsonArr = new JSONArray(str);
            DataInfo.VoicesBean voicesBeans = null;
            for (int i = 0; i < jsonArr.length(); i++) {
                dataInfo = new DataInfo();
                List<DataInfo.VoicesBean> voicesBeans2 = new ArrayList<>();
                JSONObject dataObject = jsonArr.getJSONObject(i);
                String s = dataObject.toString();
                if (dataObject != null) {
                    // optString returns an empty string for a missing key, so absent fields become
                    // empty strings rather than null.
                    String bgName = dataObject.optString("bgName");
                    String secondBgName = dataObject.optString("secondBgName");
                    JSONArray voicesJSONArray = dataObject.optJSONArray("voices");
                    if (voicesJSONArray != null) {
                        for (int j = 0; j < voicesJSONArray.length(); j++) {
                            JSONObject voicesObj = voicesJSONArray.getJSONObject(j);
                            if (voicesObj != null) {
                                String lyr = voicesObj.optString("Lyr");
                                String review = voicesObj.optString("review");
                                String voiceName = voicesObj.optString("voiceName");
                                String rect = voicesObj.optString("rect");
                                String animationName = voicesObj.optString("animationName");
                                String type = voicesObj.optString("type");

                                voicesBeans = new DataInfo.VoicesBean();
                                voicesBeans.setLyr(lyr);
                                voicesBeans.setReview(review);
                                voicesBeans.setVoiceName(voiceName);
                                voicesBeans.setRect(rect);
                                voicesBeans.setType(type);
                                voicesBeans.setAnimationName(animationName);

                            }
                            voicesBeans2.add(voicesBeans);
                            dataInfo.setVoices(voicesBeans2);
                        }
                    }
                    dataInfo.setBgName(bgName);
                    dataInfo.setSecondBgName(secondBgName);

                }
                dataInfoS.add(dataInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取本地的json文件（GBK编码）
     *
     * @param json
     */
    private void getJson(String json) {

        // Appends the file's lines to the shared buffer sb without line breaks between them; the
        // buffer is never cleared, so each call adds to the text already there.
        String str = "";
        BufferedReader bufReader = null;
        try {
            FileInputStream fileInStream = new FileInputStream(json);
            InputStreamReader bufStream = new InputStreamReader(fileInStream, "GBK");
            bufReader = new BufferedReader(bufStream);
            while ((str = bufReader.readLine()) != null) {
                sb.append(str);
            }

            LogUtil.e("JSONSTR", String.valueOf(sb));
            bufStream.close();
            fileInStream.close();
            bufReader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufReader != null)
                    bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Coming back to this screen restarts the idle countdown, so markers appear three seconds
     * after returning.
     */
    @Override
    protected void onResume() {
        LogUtil.e("ReadDetailActivity", "onResume");
        delayAni();
        super.onResume();

    }


    /**
     * Handles the toolbar buttons. Except for the marker button, every tap first hides the
     * markers, releases playback and restarts the idle countdown through downLight.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_click_light) {
            downLight();
        }
        switch (v.getId()) {
            case R.id.iv_unit_back:
                //返回
                mediaStop();
                finish();
                break;

            // Switching the pen turns the magnifier off and flips isOperate before paintDoo
            // toggles drawing.
            case R.id.iv_unit_write:
                mediaReset();
                isMag = false;
                ivMagnifier.setImageResource(R.mipmap.magnifier_off);
                isOperate = !isOperate;
                paintDoo();
                break;
            case R.id.showLead:
                //点击应用逻辑
                mediaReset();
                funIndex = 0;
                showFunTips();
                break;
            case R.id.install:
                showOrHide();
                break;
            // The mask adds a 300 by 300 draggable, resizable view at the layer's top-left and
            // disables the layer's other children, so hotspots under it stop reacting.
            case R.id.ivMaskView:
                //遮罩
                mediaReset();
                isMaskView = !isMaskView;
                if (isMaskView) {
                    closeWhiteEraser();
                    isMaskView = true;
                    // closeWhiteEraser clears isMaskView, so it is set to true again right after.
                    imgEquRl.setEnabled(false);

                    dragScaleView = new DragScaleView(this);
                    dragScaleView.setBackgroundResource(R.color.transparent);
                    dragScaleView.setClickable(true);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, 300);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
                    imgEquRl.addView(dragScaleView, layoutParams);
                    dragScaleView.bringToFront();
                    dragScaleView.setVisibility(View.VISIBLE);
                    ivMaskView.setImageResource(R.mipmap.maskview_on);
                    ViewChild.setEnabled(imgEquRl, false);
                    dragScaleView.setEnabled(true);
                    dragScaleView.setClickable(true);

                } else {
                    dragScaleView.setVisibility(View.GONE);
                    ivMaskView.setImageResource(R.mipmap.maskview);
                    imgEquRl.setEnabled(true);
                }
                break;
            // closeWhiteEraser clears isSpotLight, so it is set again before a spotlight view is
            // built with software rendering.
            case R.id.ivSpotLight:
                //聚光灯
                mediaReset();
                isSpotLight = !isSpotLight;
                if (isSpotLight) {
                    closeWhiteEraser();
                    isSpotLight = true;
                    ivSpotLight.setImageResource(R.mipmap.spotlight_on);

                    spotLightView = new SpotLightView(this);//聚光灯
                    spotLightView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // Posted so it runs after pending layout. It empties the hotspot layer,
                    // removing any markers or mask, and fills the layer with the spotlight at the
                    // image view's size.
                    imgEquRl.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.i("height---width", imgEquRl.getHeight() + "----" + imgEquRl.getWidth());
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ivW, ivH);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
                            imgEquRl.removeAllViews();
                            imgEquRl.addView(spotLightView, layoutParams);
                        }
                    });
                } else {
                    spotLightView.setVisibility(View.GONE);
                    ivSpotLight.setImageResource(R.mipmap.spotlight);
                }


                break;
            case R.id.iv_magnifier:
                mediaReset();
                // closeWhiteEraser clears isMag, so the second flip restores it to true; the lens
                // itself is drawn in onTouchEvent.
                isMag = !isMag;
                if (isMag) {
                    closeWhiteEraser();
                    isMag = !isMag;
                    ivMagnifier.setImageResource(R.mipmap.magnifier_on);
                } else {
                    ivMagnifier.setImageResource(R.mipmap.magnifier_off);
                }

                break;
            case R.id.iv_click_light:
                showLightAni();
                break;
            case R.id.iv_unit_recordfile:
                mediaReset();
                closeWhiteEraser();
                GetandSaveCurrentImage();
                break;
            case R.id.iv_scale:
                mediaReset();
                // Same double flip as the magnifier: closeWhiteEraser clears isScale, and flipping
                // it again leaves the zoom view on, showing a fresh decode of the current page.
                isScale = !isScale;
                if (isScale) {
                    closeWhiteEraser();
                    isScale = !isScale;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;    // 默认是Bitmap.Config.ARGB_8888
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);

                    photoView.setImageBitmap(bitmap);
                    photoView.setVisibility(View.VISIBLE);
                    photoView.bringToFront();
                    ivScale.setImageResource(R.mipmap.scale_on);
                } else {
                    photoView.setVisibility(View.GONE);
                    ivScale.setImageResource(R.mipmap.scale_off);

                }
                break;
            // Button visibility is decided from the page number before the turn. Example with 3
            // pages: on page 2, pageNum equals size - 1, so next hides and previous shows, and
            // nextPage then moves to page 3.
            case R.id.iv_unit_next:
                isClose = true;
                reSetPro();

                if (pageNum == (dataInfoS.size() - 1) && dataInfoS.size() > 1) {
                    ivUnitNext.setVisibility(View.GONE);
                    ivUnitPreview.setVisibility(View.VISIBLE);
                } else if (dataInfoS.size() == 1) {
                    ivUnitNext.setVisibility(View.GONE);
                    ivUnitPreview.setVisibility(View.GONE);
                } else {
                    ivUnitPreview.setVisibility(View.VISIBLE);
                    ivUnitNext.setVisibility(View.VISIBLE);
                }
                // Unless the pen was switched on through isOperate, the drawing overlay is
                // disabled and the tap layer raised so hotspots get taps on the new page.
                if (!isOperate) {
                    handwrite.setEnabled(false);
                    rlClickpage.bringToFront();
                }
                if (isCanWrite) {
                    handwrite.setEnabled(true);
                }
                mediaStop();
                handwrite.clear(true);
                nextPage();
                break;
            case R.id.iv_unit_preview:
                isClose = true;
                reSetPro();
                // On page 2 the turn leads to page 1, so previous hides and next shows.
                if (pageNum == 2 && dataInfoS.size() > 1) {
                    ivUnitPreview.setVisibility(View.GONE);
                    ivUnitNext.setVisibility(View.VISIBLE);
                } else if (dataInfoS.size() == 1) {
                    ivUnitNext.setVisibility(View.GONE);
                    ivUnitPreview.setVisibility(View.GONE);
                } else {
                    ivUnitPreview.setVisibility(View.VISIBLE);
                    ivUnitNext.setVisibility(View.VISIBLE);
                }
                if (!isOperate) {
                    rlClickpage.bringToFront();
                    handwrite.setVisibility(View.GONE);
                }
                if (isCanWrite) {
                    handwrite.setEnabled(true);
                }
                handwrite.clear(true);
                mediaStop();
                previewPage();
                break;
            case R.id.iv_unit_eraser:
                mediaReset();
                isMag = false;
                ivMagnifier.setImageResource(R.mipmap.magnifier_off);
                clearDoo();
                break;
            case R.id.iv_unit_delete:
                closeWhiteEraser();
                mediaReset();
                handwrite.clear(true);

                break;
        }

    }

    /**
     * Toggles the animated hotspot markers. Showing them rebuilds the hotspot layer and puts a
     * looping 100 by 100 animation centred on each hotspot; hiding them cancels the animations and
     * restarts the idle countdown. It always starts by releasing playback.
     */
    private void showLightAni() {
        mediaReset();
        if (!islight) {
            closeWhiteEraser();

            ivClickLight.setImageResource(R.mipmap.unit_light_betteroff);
            rlClickpage.setVisibility(View.VISIBLE);
            if (imgEquRl == null) {
                return;
            }
            // The old layer and its children are removed before initRectView creates a new one, so
            // repeated calls do not stack layers.
            imgEquRl.removeAllViews();
            rlClickpage.removeView(imgEquRl);
            llrectViews = new ArrayList<>();
            lottieAnimationViews = new ArrayList<>();
            initRectView();
            for (int i = 0; i < rectEntities.size(); i++) {
                RectEntity rectEntity2 = rectEntities.get(i);
                aniView = new RelativeLayout(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
                aniView.setLayoutParams(layoutParams);
                // Centres the 100 by 100 box on the hotspot: left 20 and width 60 give x 20 + 30 -
                // 50 = 0.
                aniView.setX(rectEntity2.getLeft() + rectEntity2.getRight() / 2 - 50);
                aniView.setY(rectEntity2.getTop() + rectEntity2.getBottom() / 2 - 50);
                aniView.setGravity(RelativeLayout.CENTER_IN_PARENT);
                imgEquRl.addView(aniView);
                lottieAnimationView = new LottieAnimationView(this);
                aniView.addView(lottieAnimationView);
                lottieAnimationViews.add(lottieAnimationView);
            }
            for (int i = 0; i < lottieAnimationViews.size(); i++) {
                lottieAnimationView = lottieAnimationViews.get(i);
                // A voice without its own animation uses the bundled asset aniclickshow.json;
                // otherwise the JSON file named by the voice is read from the content folder. A
                // read or parse error leaves that marker without a custom animation.
                if (TextUtils.isEmpty(dataInfo.getVoices().get(i).getAnimationName())) {
                    lottieAnimationView.setAnimation("aniclickshow.json");
                } else {
                    try {
                        animationPath = zipPath + "/" + dataInfo.getVoices().get(i).getAnimationName();
                        StringBuilder buf = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new FileReader(new File(animationPath)));
                        String str;
                        try {
                            while ((str = reader.readLine()) != null) {
                                buf.append(str);
                            }
                        } finally {
                            reader.close();
                        }

                        JSONObject jsObj = new JSONObject(buf.toString());
                        lottieAnimationView.setCacheComposition(true);
                        lottieAnimationView.setAnimationFromJson(buf.toString());
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Lottie 6 has no setScale(10); the view fills its 100x100 hint area instead, and
                // the animation is scaled up to it.
                lottieAnimationView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // Markers loop until closeLightStar cancels them.
                lottieAnimationView.playAnimation();
                lottieAnimationView.loop(true);
            }


        } else {
            closeLightStar();
            delayAni();

        }
        // Flipped at the end so it reflects the state just shown; the early return when the layer
        // does not exist yet skips this flip.
        islight = !islight;
    }

    /**
     * Switches the marker button icon back, stops and hides every marker, and empties the list so
     * a later hide call has nothing left to cancel.
     */
    private void closeLightStar() {
        ivClickLight.setImageResource(R.mipmap.unit_light_better);
        if (lottieAnimationViews == null) {
            return;
        }
        for (int i = 0; i < lottieAnimationViews.size(); i++) {
            lottieAnimationView = lottieAnimationViews.get(i);
            lottieAnimationView.setAnimation("aniclickshow.json");
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
        lottieAnimationViews.clear();
    }

    /**
     * Toggles the top toolbar and its button icon.
     */
    private void showOrHide() {
        if (isHide) {
            install.setImageResource(R.mipmap.install_on);
            topInstall.setVisibility(View.VISIBLE);
        } else {
            install.setImageResource(R.mipmap.install_off);
            topInstall.setVisibility(View.INVISIBLE);

        }
        isHide = !isHide;
    }

    /**
     * Turns every tool off together (pen, eraser, zoom, magnifier, spotlight, mask and markers),
     * with their icons and flags. Callers run it before enabling a tool so that only one tool is
     * active at a time.
     */
    private void closeWhiteEraser() {
        ivUnitWhite.setImageResource(R.mipmap.unit_write_off);
        ivUnitEraser.setImageResource(R.mipmap.unit_clean_off);
        isCanWrite = false;
        isCanClear = false;
        if (handwrite != null) {
            handwrite.setEnabled(false);
        }
        ivScale.setImageResource(R.mipmap.scale_off);
        photoView.setVisibility(View.GONE);
        isScale = false;
        ivMagnifier.setImageResource(R.mipmap.magnifier_off);
        isMag = false;
        if (spotLightView != null) {
            spotLightView.setVisibility(View.GONE);
            ivSpotLight.setImageResource(R.mipmap.spotlight);
        }
        isSpotLight = false;
        if (dragScaleView != null) {
            dragScaleView.setVisibility(View.GONE);
            ivMaskView.setImageResource(R.mipmap.maskview);
        }
        isMaskView = false;
        if (islight) {
            closeLightStar();
            islight = false;
        }

    }

    /**
     * Toggles drawing: turning it on first resets all tools and then enables the overlay in draw
     * mode; turning it off disables the overlay and shows the tap layer again. It also makes the
     * delete button clickable.
     */
    private void paintDoo() {
        ivUnitDelete.setClickable(true);
        if (isCanWrite) {
            ivUnitWhite.setImageResource(R.mipmap.unit_write_off);
            rlClickpage.setVisibility(View.VISIBLE);
            handwrite.setEnabled(false);
        } else {
            closeWhiteEraser();

            handwrite.setEnabled(true);
            ivUnitWhite.setImageResource(R.mipmap.unit_write_on);
            ivUnitEraser.setImageResource(R.mipmap.unit_clean_off);
            isCanClear = false;

            handwrite.setVisibility(View.VISIBLE);
            handwrite.setMode(MyDrawing.Mode.DRAW);
            ivScale.setImageResource(R.mipmap.scale_off);
            photoView.setVisibility(View.GONE);
            isScale = false;
        }
        isCanWrite = !isCanWrite;
    }

    /**
     * Toggles the eraser: turning it on resets the tools and puts the overlay in eraser mode with
     * the pen off. Turning it off hands the overlay back to the pen if that was on, and otherwise
     * raises the tap layer.
     */
    private void clearDoo() {
        ivUnitDelete.setClickable(true);
        if (isCanClear) {
            ivUnitEraser.setImageResource(R.mipmap.unit_clean_off);
            if (!isCanWrite) {
                rlClickpage.setVisibility(View.VISIBLE);
                rlClickpage.bringToFront();
                handwrite.setEnabled(false);
            } else {
                handwrite.setEnabled(true);
            }
        } else {
            closeWhiteEraser();
            handwrite.setClickable(true);
            ivUnitEraser.setImageResource(R.mipmap.unit_clean_on);
            ivUnitWhite.setImageResource(R.mipmap.unit_write_off);
            handwrite.setVisibility(View.VISIBLE);
            handwrite.setClickable(true);
            handwrite.setEnabled(true);
            isCanWrite = false;
            handwrite.setMode(MyDrawing.Mode.ERASER);
            //关闭放大
            ivScale.setImageResource(R.mipmap.scale_off);
            photoView.setVisibility(View.GONE);
            isScale = false;

        }
        isCanClear = !isCanClear;
    }

    /**
     * Moves to the next page, undoing the increment when it would pass the last page. A valid turn
     * resets the tools, decodes the new background and rebuilds the hotspots, using the already
     * measured ivW and ivH.
     */
    private void nextPage() {
        rlClickpage.removeAllViews();

        pageNum++;
        // The range check keeps pageNum between 1 and the page count, so pageNum - 1 is a valid
        // index into dataInfoS.
        if (pageNum <= 0 || pageNum > dataInfoS.size()) {
            pageNum--;
        } else {
            closeWhiteEraser();
            dataInfo = new DataInfo();
            dataInfo = dataInfoS.get(pageNum - 1);
            photoPath = zipPath + "/" + dataInfo.getBgName();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;    // 默认是Bitmap.Config.ARGB_8888
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
                imgW = bitmap.getWidth();
                imgH = bitmap.getHeight();
                ivImageRead.setImageBitmap(bitmap);
                initRectView();
            } else {
                ToastUtils.showShort(this, "本地图片获取错误..");
            }

        }
        if (vvV.isPlaying()) {
            vvV.pause();
        }
    }

    /**
     * Mirror of nextPage: it moves back one page, undoing the decrement below page 1.
     */
    private void previewPage() {
        rlClickpage.removeAllViews();
        pageNum--;
        if (pageNum <= 0 || pageNum > dataInfoS.size()) {
            pageNum++;
        } else {
            closeWhiteEraser();
            dataInfo = new DataInfo();
            dataInfo = dataInfoS.get(pageNum - 1);
            photoPath = zipPath + "/" + dataInfo.getBgName();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;    // 默认是Bitmap.Config.ARGB_8888
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
                imgW = bitmap.getWidth();
                imgH = bitmap.getHeight();
                ivImageRead.setImageBitmap(bitmap);
                rlClickpage.removeAllViews();
                initRectView();

            } else {
                ToastUtils.showShort(this, "本地图片获取错误..");
            }

        }
        if (vvV.isPlaying()) {
            vvV.pause();
        }
    }


    /**
     * Captures the window's drawing cache and writes it as a PNG named by the current time in
     * milliseconds followed by the page background name. The result is reported with a toast.
     */
    private void GetandSaveCurrentImage() {
        // The drawing cache of the window's decor view provides the screen image. The Screenshots
        // folder under external storage is created if it does not exist, and any failure ends in a
        // failure toast.
        Display display = getWindowManager().getDefaultDisplay();
        Bitmap Bmp = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
//获取当前屏幕的截图
        Bitmap b = view.getDrawingCache();
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 图片文件路径
        String filePath = sdCardPath + "/Pictures/Screenshots/";
        FileOutputStream os = null;
        try {
            File file = new File(filePath);
            String fileName = dataInfo.getBgName();
            //生成的文件路径，以当前时间加背景图名命名
            filePath = filePath + "/" + new Date().getTime() + fileName;
            File mfile = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!mfile.exists()) {
                mfile.createNewFile();
            }
            os = new FileOutputStream(mfile);
            b.compress(Bitmap.CompressFormat.PNG, 90, os);

            os.flush();
            os.close();
            LogUtil.e("ScreenShot", "截屏文件已保存至/Pictures/Screenshots/目录下");
            Toast.makeText(this, "截屏保存在“/Pictures/Screenshots/”文件夹下", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(this, "截屏保存失败");
        }

    }


    /**
     * Last value sent through UnitPageFragment.CallBackValue; it is only logged.
     */
    private int tag;
    /*
    F父layout里面的tag,获取handler数据
     */

    @Override
    public void SendMessageValue(int Value) {
        tag = Value;
        LogUtil.e("-----tag-----", tag + "");
    }

    /**
     * Releases the player before the usual back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        vvV.release();
        super.onBackPressed();

    }

    /**
     * Releases the player only; the UI is left untouched.
     */
    private void mediaStop() {
        vvV.release();
    }

    /**
     * Releases the player and puts the play button, progress ring and lyrics back into the idle
     * state.
     */
    private void mediaReset() {
        if (vvV != null) {
            vvV.release();
        }
        ivPlayContent.setImageResource(R.mipmap.play_useless);
        exoProgress.setVisibility(View.GONE);
        nHandler.removeMessages(PROGRESS_CIRCLE);
        reSetLyrc();
    }


    /**
     * Requests storage read and audio recording. A denial or a rationale request opens
     * showTipsDialog, which can send the user to settings.
     */
    private void getMustPermission() {
        PermissionUtil.getInstance().request(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"}, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted(String... permissions) {
                StringBuilder sb = new StringBuilder();
                for (String p : permissions) {
                    // Logs only the part after the last dot, so "android.permission.RECORD_AUDIO"
                    // becomes "RECORD_AUDIO".
                    sb.append(p.substring(p.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionGranted ==" + sb.toString());
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                StringBuilder sb = new StringBuilder();
                for (String p : permissions) {
                    sb.append(p.substring(p.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionDenied ==" + sb.toString());
                showTipsDialog();
            }

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onRationalShow(String... permissions) {
                StringBuilder sb = new StringBuilder();
                for (String p : permissions) {
                    sb.append(p.substring(p.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onRationalShow ==" + sb.toString());
                showTipsDialog();
            }
        });
    }

    /**
     * 显示提示信息
     */
    private void showTipsDialog() {
        // The dialog cannot be dismissed by tapping outside it: cancelling closes the screen, and
        // confirming opens this app's settings page.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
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
                })
                .show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Started for a result so onActivityResult can ask for the permissions again once the user
        // returns.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING_CODE);
    }


    /**
     * Returning from settings re-runs the permission request, which shows the dialog again if
     * access is still denied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_CODE) {
            getMustPermission();
        }
    }

    private UploadLearn uploadLearn;

    /**
     * Uploads a study record for the book and module with the start and end times; hotspot taps
     * send type 4, and onDestroy sends type 1 once learnEnd is set.
     */
    private void UploadLearnRead(int type) {
        if (detailData == null) {
            return;
        }
        uploadLearn.UplaodInfo(detailData.getBook().getBookId(), detailData.getModuleCode(), learnEnd, learnStar, type, detailData.getTemplateCode());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Lyric driver on the main thread. PAGE_CHANGE loads the next line and schedules the line
     * after it; UPDATE_LYRC moves the highlight one step at a time across the line. Once the
     * timing list runs out, the text is cleared.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_LYRC:
                    if (msg.what == UPDATE_LYRC) {
                        lrcView.setText(lyrcText + "");
                        lrcView.setVisibility(View.VISIBLE);
                        LogUtil.e("Current", currentIndex + "---EndIndex:" + endIndex);
                        lrcView.updateSpanPosition(startIndex, endIndex, currentIndex);
                        // Each step waits the line duration divided by its length, using integer
                        // division. Example: "Good morning" (12 characters) over 2400 ms steps
                        // every 200 ms, with 13 runs for positions 0 to 12.
                        mHandler.sendEmptyMessageDelayed(UPDATE_LYRC, lyrcTime / endIndex);
                        // The next step is already queued when the end is reached, so the end
                        // branch removes it, shows the whole line highlighted and clears the text
                        // half a second later.
                        if (currentIndex < endIndex) {
                            if (isFromPause) {
                                isFromPause = false;
                            }
                            currentIndex++;
                        } else {
                            currentIndex = 0;
                            lrcView.updateSpanPosition(startIndex, endIndex, endIndex);
                            mHandler.removeMessages(UPDATE_LYRC);//停止发歌词
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    lrcView.setText("");
                                }
                            }, 500);

                        }
                        break;

                    }
                case PAGE_CHANGE:
                    if (msg.what == PAGE_CHANGE) {
                        // Stops when every timed line has been shown; hasAddLine is cleared so a
                        // later resume does not step back.
                        if (lyrcLine < mTimeList.size()) {
                            lyrcText = mWords.get(lyrcLine).trim();
                            lyrcTime = mTimeList.get(lyrcLine);
                            LogUtil.e("PAGE_CHANGE", lyrcLine + "");
                            // A blank line uses its duration as its length, so the highlight step
                            // becomes 1 ms.
                            if (TextUtils.isEmpty(lyrcText)) {
                                endIndex = lyrcTime;
                            } else {
                                endIndex = lyrcText.length();
                            }
                            // After a resume, the next line waits only for the unplayed share of
                            // the current one. Example: length 5, stopped at position 2, duration
                            // 2000 ms gives (3 / 5) × 2000 = 1200 ms.
                            if (isFromPause) {
                                float remaining = endIndex - currentIndex;
                                mHandler.sendEmptyMessageDelayed(PAGE_CHANGE, (int) ((remaining / endIndex) * lyrcTime));
                            } else {
                                mHandler.sendEmptyMessageDelayed(PAGE_CHANGE, lyrcTime);
                                currentIndex = 0;
                            }

                            // The line counter moves ahead as soon as the line is shown;
                            // hasAddLine tells the play button that a resume has to step back one
                            // line.
                            lyrcLine++;
                            hasAddLine = true;
                            mHandler.sendEmptyMessage(UPDATE_LYRC);
                        } else {
                            mHandler.removeMessages(PAGE_CHANGE);
                            hasAddLine = false;
                            lrcView.setText("");
                        }

                    }
                    break;

                default:
                    break;
            }
        }
    };
    private int currentIndex = 0;
    private boolean hasAddLine = false;
    /**
     * Drops every pending message and idle callback of the three handlers so nothing touches views
     * after destruction, then uploads the session with its end time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        nHandler.removeCallbacksAndMessages(null);
        learnEnd = String.valueOf(System.currentTimeMillis());
        UploadLearnRead(1);
    }

    /**
     * Progress polling on the main thread. Each loop reschedules itself every millisecond while
     * the player is playing and stops on its own once playback stops. Only PROGRESS_CIRCLE updates
     * and shows the ring.
     */
    private Handler nHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                if (vvV.isPlaying()) {
                    int currentPosition = (int) vvV.getCurrentPosition();
                    int maxPosition = (int) vvV.getDuration();
                    // Converts position to a percentage plus one: 3000 ms of 12000 ms gives 25 + 1
                    // = 26.
                    progre = (currentPosition * 100 / maxPosition) + 1;
                    exoProgress.setProgress(progre);
                    exoProgress.setVisibility(View.VISIBLE);
                    nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 1);
                }
                return;
            } else if (msg.what == FLLOW_PROGRESS_CIRCLE) {
                if (vvV.isPlaying()) {
                    int currentPosition = (int) vvV.getCurrentPosition();
                    int maxPosition = (int) vvV.getDuration();
                    progre = (currentPosition * 100 / maxPosition) + 1;
                    nHandler.sendEmptyMessageDelayed(FLLOW_PROGRESS_CIRCLE, 1);
                }
                return;
            } else if (msg.what == CON_PROGRESS_CIRCLE) {
                if (vvV.isPlaying()) {
                    int currentPosition = (int) vvV.getCurrentPosition();
                    int maxPosition = (int) vvV.getDuration();
                    progre = (currentPosition * 100 / maxPosition) + 1;
                    nHandler.sendEmptyMessageDelayed(CON_PROGRESS_CIRCLE, 1);
                }
                return;
            }

        }
    };

}
