/*
 * Runs a flashcard screen that shows one word card at a time, plays its model audio, records the
 * learner reading the word, scores the attempt with the oral evaluation SDK, and lets the scored
 * recordings be uploaded and shared over WeChat. initData takes the card list from the inherited
 * cached or downloaded module data and attaches recordings already on disk; getData then fills the
 * card and starts its audio. A single Handler drives both progress rings in 50 ms ticks, and
 * timeTotal, the duration of the last prepared clip, bounds both the playback progress and the
 * recording window. isFocueRecord is cleared only when a recording starts and is set when one is
 * cancelled or playback ends, so late SDK callbacks are dropped. Scores stored on each card feed
 * the share upload, and isChangeRecoce marks when an earlier upload has gone stale.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.ReportReadInfo;
import com.belvitia.lelteacher.bean.student.ShareInfoBack;
import com.belvitia.lelteacher.bean.student.ShareMedia;
import com.belvitia.lelteacher.bean.student.ShareMediaInfo;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.CacheBean;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.Utils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.student.OnLineShareUtils;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationPhoneInfo;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIOralEvaluationWord;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

/**
 * Relies on inherited state (queryTemplateOut, queryDataOut, book, mApplication) and the inherited
 * UpLoadLearnByTyple call; nothing loads when both module sources are null.
 */
public class TeacherWordActivity extends BaseUploadActivity {

    @BindView(R.id.ivTeacherWordBack)
    ImageView ivTeacherWordBack;
    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.ivTeacherWordShare)
    ImageView ivTeacherWordShare;
    @BindView(R.id.tvTeacherWordTitles)
    TextView tvTeacherWordTitles;
    @BindView(R.id.rlContentAll)
    RelativeLayout rlContentAll;
    @BindView(R.id.ivContentImg)
    ImageView ivContentImg;
    @BindView(R.id.tvContentEng)
    TextView tvContentEng;
    @BindView(R.id.tvContentChi)
    TextView tvContentChi;
    @BindView(R.id.rlContentWord)
    RelativeLayout rlContentWord;
    @BindView(R.id.ivFinger)
    ImageView ivFinger;
    @BindView(R.id.ivPrevious)
    ImageView ivPrevious;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.ivPlayContent)
    ImageView ivPlayContent;
    @BindView(R.id.rpProgressPlayVoice)
    RoundPro rpProgressPlayVoice;
    @BindView(R.id.rlScore)
    RelativeLayout rlScore;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.ivPlayRecord)
    ImageView ivPlayRecord;
    @BindView(R.id.rpProgressPlayRecord)
    RoundPro rpProgressPlayRecord;
    @BindView(R.id.lavLoadProgress)
    LottieAnimationView lavLoadProgress;
    @BindView(R.id.tvLAVLoadProgressName)
    TextView tvLAVLoadProgressName;
    @BindView(R.id.rlLAVLoadProgressBg)
    LinearLayout rlLAVLoadProgressBg;
    @BindView(R.id.starOne)
    ImageView starOne;
    @BindView(R.id.starTwo)
    ImageView starTwo;
    @BindView(R.id.starThree)
    ImageView starThree;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.ivExtOrTry)
    ImageView ivExtOrTry;
    @BindView(R.id.ivStopRecord)
    ImageView ivStopRecord;
    @BindView(R.id.conProgress)
    XCRoundProgressBar conProgress;
    @BindView(R.id.rlRecording)
    RelativeLayout rlRecording;
    @BindView(R.id.line1)
    VoiceLineView line1;
    @BindView(R.id.line2)
    VoiceLineView line2;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;

    /**
     * The share panel views keep ids from a shared layout while the fields use other names:
     * ivExtOrShareFriend and ivExtOrShareAll start the two share variants, tvGameOrMM closes the
     * panel, and rlExtOrSWBg is the panel itself.
     */
    @BindView(R.id.ivExtOrShareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivExtOrShareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivExtOrSaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.tvGameOrMM)
    TextView tvGameCommonShowWC;
    @BindView(R.id.rlExtOrSWBg)
    RelativeLayout rlCommonShowWechartBg;

    @BindView(R.id.control)
    LinearLayout control;
    private Typeface typeface;
    Context context;
    /**
     * Plays bundled sound effects by file name after each score; it is released in onDestroy.
     */
    private AudioPlayCommon common;
    private String audioUrl;
    /**
     * One player serves both the model audio and the learner's own recordings; playContent resets
     * it before each new source, and onDestroy releases it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    private List<TemplateOutList> outList;
    private String pathVoice;
    /**
     * Index into outList of the card on screen; prevPage and nextPage wrap it around both ends.
     */
    private int position = 0;
    /**
     * True while the word text side of the card is shown, false while the picture side is shown.
     */
    private boolean isHide = true;
    private String wordEng = "";
    private String moduleId;
    /**
     * Milliseconds elapsed in the current recording window, advanced by 50 on each
     * START_RECORD_TIME tick; playRecord resets it to 0 before each recording.
     */
    private int progress = 0;
    /**
     * Milliseconds of playback elapsed, advanced by 50 on each START_PLAY_AUDIO tick and reset by
     * resetProgress or when playback reaches timeTotal.
     */
    private int playAudioPro = 0;
    /**
     * Chooses which ring the playback ticks drive: true for the model audio ring, false for the
     * learner recording ring.
     */
    private boolean isClickVoice;
    private IWXAPI api;
    private String modeCode;


    /**
     * Message codes for the two self-rescheduling 50 ms timers in mHandler.
     */
    private static final int START_RECORD_TIME = 0;
    private static final int START_PLAY_AUDIO = 1;
    private String decZipToFile;
    private String localPath;
    /**
     * Runs on the main thread, so both timers can update views directly; each tick posts the next
     * one until its limit is reached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_RECORD_TIME:
                    // The recording window is the model clip length plus 4000 ms; for a 2000 ms
                    // clip the window is 6000 ms, so at progress 3000 the bar shows 3000 * 100 /
                    // 6000 = 50.
                    conProgress.setProgress(progress * 100 / (timeTotal + 4000));
                    if (progress < timeTotal + 4000) {
                        mHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 50);
                    } else {
                        mHandler.removeMessages(START_RECORD_TIME);
                        // When the window runs out the recording stops by itself, exactly as if
                        // the stop button had been tapped.
                        stopRecordFocus();
                        progress = 0;
                    }
                    // The increment runs after the check, so the first tick draws 0 and the window
                    // limit is tested before progress moves past it.
                    progress = progress + 50;
                    break;
                case START_PLAY_AUDIO:
                    // Integer percent of the clip played; with a 1500 ms clip and 750 ms elapsed
                    // this gives 50.
                    int loadPro = playAudioPro * 100 / timeTotal;
                    if (isClickVoice) {
                        rpProgressPlayVoice.setProgress(loadPro);
                    } else {
                        rpProgressPlayRecord.setProgress(loadPro);
                    }
                    if (playAudioPro < timeTotal) {
                        mHandler.sendEmptyMessageDelayed(START_PLAY_AUDIO, 50);
                        playAudioPro = playAudioPro + 50;
                        LogUtil.e("teacherword_TAG", "进度：" + loadPro + "=== 总进度：" + timeTotal);
                    } else {
                        mHandler.removeMessages(START_PLAY_AUDIO);
                        // Setting the flag before stopRecordFocus keeps the "evaluating" overlay
                        // hidden and makes any pending evaluation result be ignored, since this
                        // path ends playback rather than a recording.
                        isFocueRecord = true;
                        stopRecordFocus();
                        playAudioPro = 0;
                        if (isClickVoice) {
                            rpProgressPlayVoice.setProgress(0);
                        } else {
                            rpProgressPlayRecord.setProgress(0);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Set in onPrepared from whichever clip was last prepared, so playing the learner's own
     * recording also changes the length of the next recording window.
     */
    private int timeTotal;
    /**
     * False only during a recording the learner started; true after cancel, page change or
     * playback end, which makes the start and result callbacks drop their output.
     */
    private boolean isFocueRecord;
    private String evaText;

    /**
     * Starts at 0 (nothing uploaded from this screen); UpInfo sets 1 after an upload, and
     * setStarShow moves 1 to 2 so the share button uploads again.
     */
    private int isChangeRecoce; //1：已上传分享数据；2：上传后又重新录音评测
    private OnLineShareUtils utils;
    private ShareInfoBack shareInfoBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_word);
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
        setListener();

    }

    private void initView() {
        // The AvantGarde font from assets is applied only to the English word text.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeLT-Demi.ttf");
        tvContentEng.setTypeface(typeface);
        mediaPlayer = new MediaPlayer();
        common = new AudioPlayCommon(context);

    }

    /**
     * Created lazily on the first recording and reused for later ones; setParamsZL needs it to
     * exist.
     */
    private TAIOralEvaluation oral;
    private TAIOralEvaluationParam paramZL;

    private void initData() {
        // Recordings live under BOOKDOWNLOAD_PATH + "LELstudentUnit/<book name or module
        // id>/<module id>/recordPtah/<index>_ise.mp3".
        decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";
        if (queryTemplateOut == null && queryDataOut == null) {
            return;
        }
        // A cached module takes priority over a downloaded one when both are present.
        if (queryTemplateOut != null) {//模块本地缓存
            outList = queryTemplateOut.getList();
            modeCode = queryTemplateOut.getModuleCode();
            moduleId = queryTemplateOut.getModuleId();
            String bookName;
            // Without a book the module id also serves as the folder name, so localPath ends with
            // the module id twice.
            if (book == null) {
                bookName = "" + queryTemplateOut.getModuleId();
            } else {
                bookName = book.getBookName();
            }
            localPath = decZipToFile + "/" + bookName + "/" + queryTemplateOut.getModuleId();
            if (TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
                tvTeacherWordTitles.setText("E-Flashcard");
            } else {
                tvTeacherWordTitles.setText(queryTemplateOut.getQueryTempTitle());
            }

            // A cached module with status 2 is reported as read each time this screen opens.
            if (queryTemplateOut.getStaus() == 2) {//已完成，上报到服务端
                ReportReadInformation();
            }
        } else if (queryDataOut != null) {//下载模块
            // A downloaded module brings its own book, which replaces the inherited one for folder
            // naming and sharing.
            outList = queryDataOut.getPageOut().getData();
            moduleId = queryDataOut.getModuleId() + "";
            book = queryDataOut.getBook();
            String bookName;
            if (book == null) {
                bookName = "" + queryDataOut.getModuleId();
            } else {
                bookName = book.getBookName();
            }
            localPath = decZipToFile + "/" + bookName + "/" + queryDataOut.getModuleId();
        }

        // Each fresh screen starts with no share upload, so the first share always uploads.
        isChangeRecoce = 0;
        // Lists files already saved under the module's recordPtah folder so earlier recordings
        // survive reopening the screen.
        List<String> wordList = StringTUtils.fileFind(localPath, "recordPtah");
        if (outList == null || outList.size() == 0) {
            ToastUtils.showShort(context, "数据异常，请稍后重试！");
            finish();
            return;
        }
        // Recordings are matched by card index only; card 3 picks up ".../recordPtah/3_ise.mp3" if
        // that exact path is in the list.
        for (int i = 0; i < outList.size(); i++) {
            String recordPath = localPath + "/recordPtah/" + i + "_ise.mp3";
            if (wordList.contains(recordPath)) {
                outList.get(i).setRecordLoaclPath(recordPath);
            }
        }
        getData(position);
    }

    /**
     * Shared stop path for the stop button, the end of the recording window and the end of
     * playback; the overlay appears only when a live recording is being ended and is waiting for
     * its score.
     */
    private void stopRecordFocus() {
        if (!isFocueRecord) {
            lavLoadProgress.playAnimation();
            tvLAVLoadProgressName.setText("单词评测中...");
            rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
        }
        showRecording(false);
        mHandler.removeMessages(START_RECORD_TIME);
        stopRecord();
        // Runs after the recording stops, whichever of the three callers ended it.
        UpLoadLearnByTyple(2);
    }

    private void stopRecord() {
        // Only a recording in progress is stopped, so repeated calls from page changes or playback
        // are harmless to the SDK state.
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(final TAIError error) { //回调结果
                    rlResult.setVisibility(View.INVISIBLE);
                    rlRecording.setVisibility(View.INVISIBLE);
                    ivPlayRecord.setVisibility(View.VISIBLE);
                    LogUtil.e("ACTION_UP", "结束语音评测" + error.code);
                }
            });
        }
    }

    /**
     * Cancels any recording and marks it ignored, so a score arriving later is not shown on the
     * wrong card or after leaving the screen.
     */
    private void destroyRecord() {
        rlResult.setVisibility(View.INVISIBLE);
        rlLAVLoadProgressBg.setVisibility(View.GONE);
        lavLoadProgress.cancelAnimation();
        mHandler.removeMessages(START_RECORD_TIME);

        stopRecord();
        isFocueRecord = true;
    }

    private void playRecord() {
        if (rlResult.getVisibility() == View.VISIBLE) {
            rlResult.setVisibility(View.GONE);
        }
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        progress = 0;
        // The reference text is the English word of the current card, taken from wordEng set in
        // getData.
        evaText = wordEng;
        LogUtil.e("智聆评测内容", evaText);
        isFocueRecord = false;
        // Must run after oral exists, because setParamsZL also installs the recorder parameters on
        // it.
        setParamsZL();
        //开始录音评测
        oral.startRecordAndEvaluation(paramZL, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError error) { //回调结果
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A start result arriving after a cancel is dropped so it cannot reopen
                        // the recording panel.
                        if (!isFocueRecord) {
                            if (error.code == 0) {
                                LogUtil.e("智聆评测", "开始评测中");
                                showRecording(true);
                                // The old recording for this card is deleted before new audio is
                                // written to the same path.
                                String recordPath = localPath + "/recordPtah/" + position + "_ise.mp3";
                                File demoPath = new File(recordPath);
                                LogUtil.e("DELETEFILE", recordPath);
                                Utils.deleteDir(demoPath);
                                mHandler.sendEmptyMessage(START_RECORD_TIME);
                            } else {
                                recordAgain();
                                LogUtil.e("智聆评测", "评测失败" + error.code);
                            }
                        }
                    }
                });
            }
        });
        //注册监听器
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData data,
                                         final TAIOralEvaluationRet result, final TAIError error) {
                // Audio chunks are written to the card's recording file only while the recording
                // is live.
                if (!isFocueRecord) {
                    AppUtils.writeFileToSDCard(data.audio, localPath + "/recordPtah/",
                            position + "_ise.mp3", true,
                            false);
                }

                LogUtil.e("智聆评测", "语音评测结果" + data.audio + "--" + data.bEnd + "--" + error.code + "--" + "requestId:" + error.requestId);
                runOnUiThread(new Runnable() {
                    public void run() {
                        LogUtil.e("localPath", localPath + "/recordPtah/" + position + "_ise.mp3");
                        // Only the final data block ends the attempt; earlier blocks just carry
                        // audio.
                        if (data.bEnd) {
                            if (isFocueRecord) {
                                return;
                            }
                            rlLAVLoadProgressBg.setVisibility(View.GONE);
                            lavLoadProgress.cancelAnimation();
                            if (error.code != 0) {//失败
                                recordAgain();
                                common.PlayMedia("gameflipfail.mp3", true);
                                return;
                            } else {//成功
                                // On success the card gets its recording path and the play icon,
                                // so ivRecord can replay it.
                                if (data.bEnd && result != null) {
                                    outList.get(position).setRecordLoaclPath(localPath + "/recordPtah/" + position + "_ise.mp3");
                                    ivRecord.setImageResource(R.mipmap.teaword_record_play);
                                    if (!isFocueRecord) {
                                        setStarShow(result);
                                    }
                                    LogUtil.e("TeacherWordActivity", "语音评测分数" + result.suggestedScore);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onVolumeChanged(final int volume) {
                LogUtil.e("智聆volum讯飞volume:", "声音大小：" + volume);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The SDK volume is multiplied by 8 so both level lines move visibly; a
                        // volume of 5 is drawn as 40.
                        line1.setVolume(volume * 8);
                        line2.setVolume(volume * 8);
                    }
                });
            }

            @Override
            public void onEndOfSpeech(final boolean recording) {
            }

            @Override
            //语音录制完成的时候回调
            public void onFinalEvaluationData(final TAIOralEvaluationData data,
                                              final TAIOralEvaluationRet ret,
                                              final TAIError error) {
            }
        });
    }

    /**
     * Stores the score on the current card for sharing, then shows stars, a badge and a sound when
     * per-word detail is present.
     */
    private void setStarShow(TAIOralEvaluationRet ret) {
        if (isChangeRecoce == 1) {
            isChangeRecoce = 2;
        }
        // The score is truncated to an int for display and storage; 72.8 is shown and saved as
        // "72".
        tvScore.setText((int) ret.suggestedScore + "");
        List<TAIOralEvaluationWord> words = ret.words;
        outList.get(position).setAnswer((int) ret.suggestedScore + "");
        if (words != null && words.size() != 0) {
            List<TAIOralEvaluationPhoneInfo> phoneInfos = new ArrayList<>();
            for (TAIOralEvaluationWord word : words) {
                phoneInfos.addAll(word.phoneInfos);
            }
            String phones = "";
            for (TAIOralEvaluationPhoneInfo info : phoneInfos) {
                phones = phones + info.phone + " ";
            }
            rlResult.setVisibility(View.VISIBLE);
            // Bands are 0 stars below 30, 1 star for 30 to below 60, 2 stars for 60 to below 90
            // and 3 stars at 90 or more; 72 gives two stars and the goodjob badge.
            if (ret.suggestedScore < 30) {
                starOne.setImageResource(R.mipmap.pic_star_off);
                starTwo.setImageResource(R.mipmap.pic_star_off);
                starThree.setImageResource(R.mipmap.pic_star_off);
                ivExtOrTry.setImageResource(R.mipmap.tryagainpic);
            } else if (ret.suggestedScore >= 30 && ret.suggestedScore < 60) {
                starOne.setImageResource(R.mipmap.pic_star_on);
                starTwo.setImageResource(R.mipmap.pic_star_off);
                starThree.setImageResource(R.mipmap.pic_star_off);
                ivExtOrTry.setImageResource(R.mipmap.tryagainpic);
            } else if (ret.suggestedScore >= 60 && ret.suggestedScore < 90) {
                starOne.setImageResource(R.mipmap.pic_star_on);
                starTwo.setImageResource(R.mipmap.pic_star_on);
                starThree.setImageResource(R.mipmap.pic_star_off);
                ivExtOrTry.setImageResource(R.mipmap.goodjob);
            } else {
                starOne.setImageResource(R.mipmap.pic_star_on);
                starTwo.setImageResource(R.mipmap.pic_star_on);
                starThree.setImageResource(R.mipmap.pic_star_on);
                ivExtOrTry.setImageResource(R.mipmap.excellent);
            }
            // Sound bands differ from the star bands: below 60 plays the fail sound, 60 to below
            // 90 the good sound, and 90 or more the success sound.
            if (ret.suggestedScore < 60) {
                common.PlayMedia("gameflipfail.mp3", true);
            } else if (ret.suggestedScore < 90) {
                common.PlayMedia("fanHappyGood.mp3", true);
            } else {
                common.PlayMedia("gameflipsuccess.mp3", true);
            }


        }
    }

    private void ReportReadInformation() {
        try {
            ReportReadInfo info = new ReportReadInfo();
            // Sends the module code with the user token; the success flag is stored in shared
            // preferences, and failure only leaves the flag unset.
            info.ReportReadInfoUpLoad(StringTUtils.OuterParametersToken(context), modeCode, new ReportReadInfo.ReportReadInfoCallBack() {
                @Override
                public void onSuccess() {
                    SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", true);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * While recording, the start button is disabled so a second recording cannot begin on top of
     * the first.
     */
    private void showRecording(boolean record) {
        if (record) {
            ivPlayRecord.setImageResource(R.mipmap.teaword_record_star_un);
            ivPlayRecord.setEnabled(false);
            rlRecording.setVisibility(View.VISIBLE);
        } else {
            ivPlayRecord.setImageResource(R.mipmap.teaword_record_star);
            ivPlayRecord.setEnabled(true);
            rlRecording.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Resets the recording UI and the evaluating overlay after a failed start or a failed score,
     * asking the learner to try again.
     */
    private void recordAgain() {
        showRecording(false);
        rlLAVLoadProgressBg.setVisibility(View.GONE);
        lavLoadProgress.cancelAnimation();
        ToastUtils.showShort(context, "请重新评测");

    }

    private void setParamsZL() {
        paramZL = new TAIOralEvaluationParam();
        paramZL.context = this;// 上下文实例，用于录音评测（可选）
        paramZL.sessionId = UUID.randomUUID().toString();// 全局标识，根据具体情况填写（必须）
        paramZL.appId = "YOUR_APP_ID";// 智聆颁发的appId（必须）
        paramZL.soeAppId = "default";// 智聆接入的项目id（必须）
        paramZL.secretId = "YOUR_SECRET_ID";// 智聆颁发的secretId（必须）
        paramZL.secretKey = "YOUR_SECRET_KEY";// 智聆颁发的secretKey（必须）
        paramZL.token = "";// Token 用于临时用户鉴权（可选，无特殊需求不设置）
        // Text containing a space is scored as a sentence (mode 1), anything else as a single word
        // (mode 0).
        paramZL.evalMode = evaText.contains(" ") ? 1 : 0;// 评测的类型 0：单词，1：句子 2：段落 3：自由说
        paramZL.workMode = 0;// 工作模式 默认：0 录音结束立即评测： 0,流式评测1（可选）
        paramZL.storageMode = 1;// 存储模式 默认：0 录音持久保存：1 录音内存：0（可选）
        paramZL.fileType = 3;// 录音持久化文件类型：1：pcm文件 2：wav文件 3：mp3文件（可选，默认为0，录音不持久化）
        paramZL.serverType = 0;
        paramZL.textMode = 0;// 纯文本模式 两种：1：普通文本（含UTF-8汉字及字母等），0：带标点utf-8文本（可选，不设置默认为0）
        paramZL.scoreCoeff = Double.parseDouble("1.0");// 难度
        paramZL.refText = StringTUtils.replaceLetter(evaText);// 音频原文
        // workMode is fixed at 0 above, so the 5 second timeout with 5 retries is the branch that
        // runs.
        if (paramZL.workMode == 0) {
            paramZL.timeout = 5;// 评测超时时间，单位秒
            paramZL.retryTimes = 5;// 失败重试次数
        } else {//流式评测设置超时时间30秒，不重试失败
            paramZL.timeout = 30;
            paramZL.retryTimes = 0;
        }
        TAIRecorderParam recorderParam = new TAIRecorderParam();
        recorderParam.fragSize = 1024;
        recorderParam.fragEnable = true;
        recorderParam.vadEnable = true;
        // The silence interval equals the recording window used by the START_RECORD_TIME timer.
        recorderParam.vadInterval = timeTotal + 4000;
        oral.setRecorderParam(recorderParam);

    }

    /**
     * Plays the model audio from its URL or the learner's local recording through the one shared
     * player.
     */
    private void playContent(String pathUrl, boolean record) {
        try {
            if (null != mediaPlayer) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // reset returns the player to its idle state, which setDataSource requires after
                // any earlier clip.
                mediaPlayer.reset();
            }
            // Adding the url to the media player
            mediaPlayer.setDataSource(pathUrl);
            // Prepareing the audio player
            if (record) {
                mediaPlayer.prepare();
            } else {
                mediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            // Catching exceptions
            e.printStackTrace();
        }
    }

    private void getData(int pos) {
        rlContentWord.setVisibility(View.VISIBLE);
        ivContentImg.setVisibility(View.GONE);

        // Sizes the English text to fit the word before it is set.
        FragmentChoseUtils.setTextSizeSS(outList.get(pos).getEnName(), tvContentEng, context);

        tvContentEng.setText(outList.get(pos).getEnName());
        tvContentChi.setText(outList.get(pos).getCnName());
        // The page counter is 1-based; index 0 of 12 cards shows "1/12".
        tvPage.setText((pos + 1) + "/" + outList.size());
        audioUrl = outList.get(pos).getAudioUrl();
        wordEng = outList.get(pos).getEnName();
        pathVoice = decZipToFile + "/" + outList.get(pos).getAudioUrl().replace("://", "").replace(".mp3", "");
        isClickVoice = true;
        // Each card change auto-plays its model audio, and isClickVoice routes the ticks to the
        // model audio ring.
        playContent(audioUrl, false);
        isHide = true;
        // The record icon shows whether this card already has a recording to replay.
        if (TextUtils.isEmpty(outList.get(pos).getRecordLoaclPath())) {

            ivRecord.setImageResource(R.mipmap.teaword_record_stop);
        } else {
            ivRecord.setImageResource(R.mipmap.teaword_record_play);
        }

    }

    private void setListener() {
        // Playback starts only once the clip is ready, and timeTotal is taken from it before the
        // first progress tick needs it.
        mediaPlayer.setOnPreparedListener(mp -> {
            timeTotal = mp.getDuration();
            if (null != mediaPlayer) {
                mediaPlayer.start();
            }
            mHandler.sendEmptyMessage(START_PLAY_AUDIO);
        });

        mediaPlayer.setOnCompletionListener(mp -> {

        });

        ivTeacherWordShare.setOnClickListener(v -> {
            // Disabled at once to block repeated taps; every exit path below re-enables it.
            ivTeacherWordShare.setEnabled(false);
            if (shareInfoBack != null) {
                // An earlier upload is reused unless a newer score has made it stale.
                if (isChangeRecoce == 2) { //上传后又重新录音，需重新上传
                    ShareRecord();
                } else {
                    ShowImformationUtils();
                }
            } else {
                ShareRecord();
            }
        });
        // Both share buttons send the same uploaded data and differ only in the boolean passed
        // first.
        ivCommonShowshareFriend.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            ivTeacherWordShare.setEnabled(true);
            utils.ShareInfomation(true, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()), api, "单词卡评测",
                    5, new OnLineShareUtils.OnLineShareCallBack() {
                        @Override
                        public void onSuccess(ShareInfoBack shareInfoBack) {

                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.showShort(context, "分享失败，请稍后重试！");
                        }
                    });
        });

        ivCommonShowshareAll.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            ivTeacherWordShare.setEnabled(true);
            utils.ShareInfomation(false, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()), api, "单词卡评测",
                    5, new OnLineShareUtils.OnLineShareCallBack() {
                        @Override
                        public void onSuccess(ShareInfoBack shareInfoBack) {

                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.showShort(context, "分享失败，请稍后重试！");
                        }
                    });
        });
        // Closing the panel without sharing must re-enable the share button that the tap disabled.
        tvGameCommonShowWC.setOnClickListener(v -> {
            ivTeacherWordShare.setEnabled(true);
            rlCommonShowWechartBg.setVisibility(View.GONE);
        });
    }

    //获取分享的数据
    private void ShareRecord() {
        if (utils == null) {
            utils = new OnLineShareUtils(context);
        }
        // Module type "6" and code "M001" are sent for this screen both on the info and on each
        // media entry.
        ShareMediaInfo shareMediaInfo = new ShareMediaInfo();
        // The book is optional (a cached module may have none); without it no book id is sent.
        if (book != null) {
            shareMediaInfo.setBookId(book.getBookId());
        }
        shareMediaInfo.setModuleId(moduleId);
        shareMediaInfo.setModuleType("6");
        shareMediaInfo.setModuleCode("M001");
        List<ShareMedia> media = new ArrayList<>();
        List<String> loaclPath = new ArrayList<>();
        String queChart = "";
        int charSize = 0;
        // Only scored cards are sent, and their recording paths are added in the same branch so
        // both lists stay in the same order; unscored cards are listed by 1-based number, e.g.
        // cards 2 and 4 give "2 4 ".
        for (int i = 0; i < outList.size(); i++) {
            ShareMedia share = new ShareMedia();
            TemplateOutList out = outList.get(i);
            if (!TextUtils.isEmpty(out.getAnswer())) {
                share.setSocre(Integer.valueOf(out.getAnswer()));
                charSize++;
                loaclPath.add(out.getRecordLoaclPath());
                share.setChName(out.getCnName());
                share.setEnName(out.getEnName());
                share.setImgurl(out.getBgImg());
                share.setModuleType("6");
                share.setTitle(out.getTitle());
                media.add(share);
            } else {
                queChart = queChart + (i + 1) + " ";
            }
        }
        // With no scored cards nothing is uploaded; with some missing, the learner must confirm
        // before the partial set is uploaded.
        if (charSize == 0) {
            ToastUtils.showShort(context, "暂无录音，请先录音评测在分享！");
            ivTeacherWordShare.setEnabled(true);
            return;
        } else if (charSize < outList.size()) {
            // A copy is taken because queChart is reassigned in the loop and the dialog listener
            // can only capture an effectively final variable.
            String finalQueChart = queChart;
            new CommomDialog(context, R.style.dialog, finalQueChart + "暂无录音,是否仍要分享？",
                    new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                shareMediaInfo.setList(media);
                                UpInfo(shareMediaInfo, loaclPath);
                            } else {
                                ivTeacherWordShare.setEnabled(true);
                            }
                        }
                    }).show();
            return;
        }
        shareMediaInfo.setList(media);
        UpInfo(shareMediaInfo, loaclPath);

    }

    /**
     * Shows the upload overlay while the recordings and info are sent; both results close it and
     * re-enable the share button.
     */
    private void UpInfo(ShareMediaInfo shareMediaInfo, List<String> loaclPath) {
        lavLoadProgress.playAnimation();
        tvLAVLoadProgressName.setText("分享数据上传中...");
        rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
        utils.ShowMediaService(loaclPath, shareMediaInfo, new OnLineShareUtils.OnLineShareCallBack() {
            @Override
            public void onSuccess(ShareInfoBack shareInfoBack) {
                ivTeacherWordShare.setEnabled(true);
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
                if (book != null) {
                    shareInfoBack.setMediaPath(book.getBookCoverUrl());
                    shareInfoBack.setBookName(book.getBookName());
                }
                shareInfoBack.setPicture(true);
                // Marks the upload as current, so later share taps reuse it until a new score sets
                // the state to 2.
                isChangeRecoce = 1;
                TeacherWordActivity.this.shareInfoBack = shareInfoBack;
                ShowImformationUtils();
            }

            @Override
            public void onError(String errorMsg) {
                ivTeacherWordShare.setEnabled(true);
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
            }
        });
    }

    /**
     * The save button is hidden in this panel; the WeChat API object is created on first use and
     * kept.
     */
    private void ShowImformationUtils() {
        ivCommonShowsaveAll.setVisibility(View.GONE);
        rlCommonShowWechartBg.setVisibility(View.VISIBLE);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        }
    }


    @OnClick({R.id.ivTeacherWordBack, R.id.rlContentAll, R.id.ivStopRecord, R.id.rlResult, R.id.ivRecord, R.id.ivPlayRecord, R.id.ivPrevious, R.id.ivNext, R.id.ivPlayContent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTeacherWordBack:
                finish();
                break;
            case R.id.rlContentAll:
                // Toggles between word text and card picture; the picture is loaded with Glide
                // each time it is shown.
                if (isHide) {
                    rlContentWord.setVisibility(View.GONE);
                    ivContentImg.setVisibility(View.VISIBLE);
                    Glide.with(context).load(outList.get(position).getBgImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivContentImg);
                } else {
                    rlContentWord.setVisibility(View.VISIBLE);
                    ivContentImg.setVisibility(View.GONE);
                }
                isHide = !isHide;
                break;
            case R.id.ivStopRecord:
                stopRecordFocus();
                break;
            case R.id.rlResult:
                rlResult.setVisibility(View.GONE);
                break;
            case R.id.ivPlayContent:
                // Playing the model audio cancels any recording in progress so the microphone does
                // not capture it.
                resetProgress();
                isClickVoice = true;
                playContent(audioUrl, false);
                destroyRecord();
                break;
            case R.id.ivRecord:
                resetProgress();
                isClickVoice = false;
                // Any recording is cancelled before the check, even when there is no saved
                // recording to play.
                destroyRecord();
                if (TextUtils.isEmpty(outList.get(position).getRecordLoaclPath())) {
                    ToastUtils.showShort(context, "请先完成录音！");
                    return;
                }
                playContent(outList.get(position).getRecordLoaclPath(), true);
                break;
            case R.id.ivPlayRecord:
                resetProgress();
                // Model or recording playback is stopped so it does not run while the learner
                // speaks.
                if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                playRecord();
                break;
            case R.id.ivPrevious:
                prevPage();
                break;
            case R.id.ivNext:
                nextPage();
                break;
        }
    }

    private void prevPage() {
        resetProgress();
        if (null == outList) {
            return;
        }
        // Navigation wraps; with 5 cards, previous from index 0 goes to 4 and next from index 4
        // goes to 0.
        if (position > 0) {
            position = position - 1;
        } else {
            position = outList.size() - 1;
        }
        getData(position);
        destroyRecord();
    }

    private void nextPage() {
        if (null == outList) {
            return;
        }
        resetProgress();
        if (position < outList.size() - 1) {
            position = position + 1;
        } else {
            position = 0;
        }
        getData(position);
        destroyRecord();
    }

    /**
     * Clears the playback rings only when a playback tick is still pending, so an idle ring is
     * left alone.
     */
    private void resetProgress() {
        if (mHandler.hasMessages(START_PLAY_AUDIO)) {
            playAudioPro = 0;
            mHandler.removeMessages(START_PLAY_AUDIO);
            rpProgressPlayRecord.setProgress(0);
            rpProgressPlayVoice.setProgress(0);
            LogUtil.e("resetProgress", "resetProgress == " + playAudioPro);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first marks any in-flight evaluation as ignored before the views go away.
        destroyRecord();
        super.onDestroy();
        // Dropping all queued ticks keeps the timers from touching views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        common.DestroyUtils();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
