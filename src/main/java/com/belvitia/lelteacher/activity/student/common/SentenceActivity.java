/*
 * Runs a sentence read-aloud exercise. It steps through a list of sentences, plays each reference
 * clip, records the student with TAIOralEvaluation, and shows a score with each evaluated word
 * colored. initData loads the sentences and any cached recordings, getData switches to one
 * sentence, and playRecord starts a session whose listener saves the audio under localPath and, on
 * the final fragment, calls setStarShow. A single Handler drives two 100 ms timers, one for the
 * recording ring and one for the playback rings, and destoryMediaOrPlay cancels both whenever the
 * sentence changes. Submitting averages the scored sentences; sharing uploads their recordings
 * once, then uploads again only if a sentence was re-scored after that upload.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.adapter.student.SentSubmitAdapter;
import com.belvitia.lelteacher.adapter.student.SentenceAdapter;
import com.belvitia.lelteacher.bean.student.ShareInfoBack;
import com.belvitia.lelteacher.bean.student.ShareMedia;
import com.belvitia.lelteacher.bean.student.ShareMediaInfo;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.CacheBean;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.Utils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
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
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIOralEvaluationWord;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 句子跟读
 */
public class SentenceActivity extends BaseUploadActivity {


    @BindView(R.id.ivSentBack)
    ImageView ivSentBack;

    @BindView(R.id.ctSentTime)
    Chronometer ctSentTime;
    @BindView(R.id.tvSentHelp)
    TextView tvSentHelp;
    @BindView(R.id.tvSentClose)
    TextView tvSentClose;
    @BindView(R.id.rlSentOrder)
    RelativeLayout rlSentOrder;
    @BindView(R.id.rvSentOrder)
    RecyclerView rvSentOrder;
    @BindView(R.id.rlSentResult)
    RelativeLayout rlSentResult;
    @BindView(R.id.tvSentContent)
    TextView tvSentContent;
    @BindView(R.id.tvSentNumber)
    TextView tvSentNumber;
    @BindView(R.id.ivSentLast)
    ImageView ivSentLast;
    @BindView(R.id.ivSentNext)
    ImageView ivSentNext;
    @BindView(R.id.ivSentRecord)
    ImageView ivSentRecord;
    @BindView(R.id.tvSentSubmit)
    TextView tvSentSubmit;
    @BindView(R.id.rlSentSubmit)
    RelativeLayout rlSentSubmit;
    @BindView(R.id.rvSentSubmitList)
    RecyclerView rvSentSubmitList;
    @BindView(R.id.tvSentTryAgain)
    TextView tvSentTryAgain;
    @BindView(R.id.tvSentShare)
    TextView tvSentShare;
    @BindView(R.id.tvSentDuration)
    TextView tvSentDuration;
    @BindView(R.id.tvSentAverageScore)
    TextView tvSentAverageScore;
    @BindView(R.id.rlSentPlayAudio)
    RelativeLayout rlSentPlayAudio;
    @BindView(R.id.rpSentPlayAudio)
    RoundPro rpSentPlayAudio;
    @BindView(R.id.rlSentPlayRecord)
    RelativeLayout rlSentPlayRecord;
    @BindView(R.id.rpSentPlayRecord)
    RoundPro rpSentPlayRecord;
    @BindView(R.id.rlSentRecodingTipImg)
    RelativeLayout rlSentRecodingTipImg;
    @BindView(R.id.tvSentRecodingContent)
    TextView tvSentRecodingContent;
    @BindView(R.id.rpStenRecordingBtn)
    RoundPro rpStenRecordingBtn;
    @BindView(R.id.stvSentResScore)
    StrokeTextView stvSentResScore;
    @BindView(R.id.tvSentResScoreTip)
    TextView tvSentResScoreTip;
    @BindView(R.id.tvSentResContent)
    TextView tvSentResContent;
    @BindView(R.id.xcpSentResprecise)
    XCRoundProgressBar xcpSentResprecise;
    @BindView(R.id.xcpSentResfluent)
    XCRoundProgressBar xcpSentResfluent;
    @BindView(R.id.xcpSentRescomp)
    XCRoundProgressBar xcpSentRescomp;
    @BindView(R.id.tvSentTitle)
    TextView tvSentTitle;
    @BindView(R.id.ivSentHelpClose)
    ImageView ivSentHelpClose;
    @BindView(R.id.rlSentHelpContent)
    RelativeLayout rlSentHelpContent;


    /**
     * Sentences of the current template. Each entry also carries its recording path and its latest
     * evaluation result, which submit and share read back.
     */
    private List<TemplateOutList> outList;
    /**
     * Plays the reference clip and the student's recording; its prepared callback sets timeTotal
     * and starts the playback timer.
     */
    private AudioPlayCommon playCommon;
    /**
     * Plays the short feedback sounds chosen from the score or from a failed evaluation.
     */
    private AudioPlayBackground playBgMusic;
    private String audioUrl;
    /**
     * Index into outList of the sentence on screen. It also names the recording file, so position
     * 2 uses 2_ise.mp3.
     */
    private int position;
    private SentenceAdapter numbAdapter;
    private SentSubmitAdapter submitAdapter;
    /**
     * Scored sentences gathered at submit time. ShareRecord reuses this list, so sharing depends
     * on a submit having run first.
     */
    private List<TemplateOutList> submitList;
    Context context;
    private String decZipToFile;
    /**
     * Resource folder of this unit; recordings are kept in its recordPtah subfolder.
     */
    private String localPath;
    /**
     * Duration in milliseconds of the most recently prepared clip, either reference or recording.
     * It sizes the playback timer and the recording budget of timeTotal plus 4000.
     */
    private int timeTotal;
    /**
     * Whole seconds on the chronometer when the submit dialog was confirmed; sent as the take time
     * when sharing.
     */
    private int timePlay;
    private static final int START_RECORD_TIME = 0;//录音
    private static final int START_PLAY_AUDIO = 1;//播放
    /**
     * Elapsed recording time in milliseconds, advanced by 100 on each recording tick.
     */
    private int recordPro;
    /**
     * Elapsed playback time in milliseconds, advanced by 100 on each playback tick and reset to 0
     * when the clip's length is reached.
     */
    private int playAudioPro;
    /**
     * Text of the current sentence. It is the reference text for evaluation and the base string
     * for word coloring.
     */
    private String wordEng = "";
    /**
     * Chooses which ring the playback timer fills: true for the reference clip, false for the
     * student's recording.
     */
    private boolean isPlayAudio = true;
    /**
     * destoryMediaOrPlay sets this to true so that callbacks from a session already under way
     * return without touching the screen; playRecord sets it back to false for each new session.
     */
    private boolean isFocueRecord;//是否主动关闭api播放录音
    /**
     * Created on the first recording and reused for later sessions.
     */
    private TAIOralEvaluation oral;


    @BindView(R.id.llSentBtnsNotId)
    LinearLayout llSentBtnsNotId;
    @BindView(R.id.vlvStenline1)
    VoiceLineView vlvStenline1;
    @BindView(R.id.vlvStenline2)
    VoiceLineView vlvStenline2;
    @BindView(R.id.rlSentRecodingbg)
    RelativeLayout rlSentRecodingbg;
    @BindView(R.id.lavLoadProgress)
    LottieAnimationView lavLoadProgress;
    @BindView(R.id.tvLAVLoadProgressName)
    TextView tvLAVLoadProgressName;
    @BindView(R.id.rlLAVLoadProgressBg)
    LinearLayout rlLAVLoadProgressBg;
    @BindView(R.id.ivStopRecord)
    ImageView ivStopRecord;

    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;


    /**
     * Views must be bound before initData writes to them, and setListener relies on the playCommon
     * that initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence);
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }


    /**
     * Builds the resource path, restores cached recordings, opens the first sentence and starts
     * the exercise clock.
     */
    private void initData() {
        //路径
        decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELStudentUnit";

        // queryTemplateOut and book are inherited. Without a template nothing else is set up,
        // playCommon stays null and setListener wires only the back button.
        if (queryTemplateOut == null) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        playCommon = new AudioPlayCommon(context);
        playBgMusic = new AudioPlayBackground(context);
        outList = queryTemplateOut.getList();
        String keyPath = queryTemplateOut.getKeyPath();
        String bookName = book != null ? book.getBookName() : "";
        //资源文件路径
        localPath = decZipToFile + "/" + bookName + "/" + keyPath;
        tvSentTitle.setText(queryTemplateOut.getQueryTempTitle() + "");
        if (queryTemplateOut.getStaus() == 2) {
            //上报学情
            StringTUtils.ReportReadInformation(queryTemplateOut, context);
        }

        // Lists recordings already on disk so that recordings from an earlier visit can be played
        // again.
        List<String> list = StringTUtils.fileFind(localPath, "recordPtah");
        // An empty sentence list closes the screen right after the toast.
        if (outList == null || outList.size() == 0) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            finish();
        } else {
            for (int i = 0; i < outList.size(); i++) {
                //判断是否有录音缓存
                String recordFile = localPath + "/recordPtah/" + i + "_ise.mp3";
                // Only the path is restored, not the score, so such sentences stay out of the
                // submit list until they are evaluated again.
                if (list.contains(recordFile)) {
                    outList.get(i).setRecordLoaclPath(recordFile);
                }
            }
            position = 0;
            getData(position);
        }
        // The chronometer measures the whole exercise; submit reads it and playAgain restarts it.
        ctSentTime.setBase(SystemClock.elapsedRealtime());
        ctSentTime.start();
    }

    /**
     * Wires every control. Most handlers assume initData succeeded, which is why everything after
     * the back button is skipped when playCommon is null.
     */
    private void setListener() {
        ivSentBack.setOnClickListener(v -> finish());
        if (playCommon == null) {
            return;
        }
        // Replaying the reference clip cancels any pending playback progress; the prepared
        // callback then starts the ring again.
        rlSentPlayAudio.setOnClickListener(v -> {
            resetProgress();
            isPlayAudio = true;
            playCommon.PlayMedia(audioUrl, false);
        });

        // Only a sentence with a saved recording can be played back; otherwise a toast is shown.
        rlSentPlayRecord.setOnClickListener(v -> {
            if (TextUtils.isEmpty(outList.get(position).getRecordLoaclPath())) {
                ToastUtils.showShort(context, getString(R.string.msg_no_recorded_audio));
            } else {
                resetProgress();
                isPlayAudio = false;
                playCommon.PlayMedia(outList.get(position).getRecordLoaclPath(), false);
            }

        });
        //停止录音
        ivStopRecord.setOnClickListener(v -> stopRecordFocus());

        // A clip that is still playing is stopped first, so playback and recording never overlap.
        ivSentRecord.setOnClickListener(v -> {
            resetProgress();
            if (playCommon.isMediaPlaying()) {
                playCommon.setMediaPlayStop();
            }
            playRecord();
        });

        ivSentLast.setOnClickListener(v -> prevPage());
        ivSentNext.setOnClickListener(v -> nextPage());
        tvSentSubmit.setOnClickListener(v -> setSubmitAdapter());
        // Progress is driven by the Handler and not by the player. Once a clip is prepared its
        // length becomes timeTotal and the first START_PLAY_AUDIO tick is sent.
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnPrepared() {
                //音频资源准备完毕
                timeTotal = playCommon.getMediaTotalTime();
                mHandler.sendEmptyMessage(START_PLAY_AUDIO);
            }

            @Override
            public void setPlayOnCompletion() {

            }
        });

        // Opens a grid of sentence numbers for jumping straight to one sentence.
        tvSentNumber.setOnClickListener(v -> {
            rlSentOrder.setVisibility(View.VISIBLE);
            setNumbAdapter();
        });

        // Tapping the overlay's backdrop closes it.
        rlSentOrder.setOnClickListener(v -> rlSentOrder.setVisibility(View.GONE));
        tvSentClose.setOnClickListener(v -> {
            rlSentSubmit.setVisibility(View.GONE);
            finish();
        });

        tvSentTryAgain.setOnClickListener(v -> {
            rlSentSubmit.setVisibility(View.GONE);
            playAgain();
        });
        // The button stays disabled until an upload ends or the share panel is dismissed. With no
        // earlier upload, or with isChangeRecoce at 2, the recordings are uploaded again;
        // otherwise the stored upload result is shared directly.
        tvSentShare.setOnClickListener(v -> {
            tvSentShare.setEnabled(false);
            if (shareInfoBack != null) {
                if (isChangeRecoce == 2) {
                    //再次分享，录音做了修改
                    ShareRecord();
                } else {
                    ShowImformationUtils();
                }
            } else {
                ShareRecord();
            }
        });

        tvSentHelp.setOnClickListener(v -> rlSentHelpContent.setVisibility(View.VISIBLE));
        ivSentHelpClose.setOnClickListener(v -> rlSentHelpContent.setVisibility(View.GONE));

        // The first argument chooses the share target: true from this button, false from the
        // share-all button below. Both re-enable the share button and hide the panel before
        // sharing.
        ivCommonShowshareFriend.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            tvSentShare.setEnabled(true);
            utils.ShareInfomation(true, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()), api, getString(R.string.sentence_assessment), 10, new OnLineShareUtils.OnLineShareCallBack() {
                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(context, getString(R.string.msg_error_share));
                }

                @Override
                public void onSuccess(ShareInfoBack shareInfoBack) {
                }
            });
        });

        ivCommonShowshareAll.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            tvSentShare.setEnabled(true);
            utils.ShareInfomation(false, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()), api, getString(R.string.sentence_assessment), 10, new OnLineShareUtils.OnLineShareCallBack() {
                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(context, getString(R.string.msg_error_share));
                }

                @Override
                public void onSuccess(ShareInfoBack shareInfoBack) {
                }
            });
        });
        // Closing the panel without sharing re-enables the share button.
        tvGameCommonShowWC.setOnClickListener(v -> {
            tvSentShare.setEnabled(true);
            rlCommonShowWechartBg.setVisibility(View.GONE);
        });


    }

    /**
     * Switches the screen to one sentence. It stops any recording or playback, updates the text
     * and counter, sets the navigation buttons and plays the reference clip.
     */
    private void getData(int position) {
        resetProgress();
        // Marks any running session as forced so its late callbacks are ignored, and hides the
        // previous result.
        destoryMediaOrPlay();
        wordEng = outList.get(position).getWord();
        FragmentChoseUtils.setTextSizeSntence(wordEng, tvSentContent, context);
        tvSentContent.setText(wordEng);
        // Example: position 2 in a list of 10 shows 3/10.
        tvSentNumber.setText((position + 1) + "/" + outList.size());
        audioUrl = outList.get(position).getAudioUrl();
        // Only the back arrow and the submit button change here. The first sentence hides both,
        // the last shows both, and any other shows back and hides submit; the next arrow's
        // visibility is never changed here.
        if (position == 0) {
            ivSentLast.setVisibility(View.GONE);
            if (tvSentSubmit.getVisibility() == View.VISIBLE) {
                tvSentSubmit.setVisibility(View.GONE);
            }
        } else if (position == outList.size() - 1) {
            tvSentSubmit.setVisibility(View.VISIBLE);
            ivSentLast.setVisibility(View.VISIBLE);
        } else {
            if (tvSentSubmit.getVisibility() == View.VISIBLE) {
                tvSentSubmit.setVisibility(View.GONE);
            }
            if (ivSentLast.getVisibility() == View.GONE) {
                ivSentLast.setVisibility(View.VISIBLE);
            }
        }
        // Starts playback at once; the prepared callback then starts the progress timer.
        playCommon.PlayMedia(audioUrl, false);


    }

    /**
     * Starts one recording and evaluation session for the current sentence. The start callback
     * shows the recording overlay and the countdown. The listener saves each audio fragment as
     * position_ise.mp3 and, on the final fragment, either plays the failure sound or shows the
     * score.
     */
    private void playRecord() {
        if (rlSentResult.getVisibility() == View.VISIBLE) {
            rlSentResult.setVisibility(View.GONE);
        }
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        // Resets the budget counter and clears the forced flag so that this session's callbacks
        // are honored.
        recordPro = 0;
        LogUtil.e("智聆评测内容", wordEng);
        isFocueRecord = false;
        //设置智聆评测开始  参数配置
        setParamsZL();

        oral.startRecordAndEvaluation(paramZL, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError error) {
                // A failed start shows the toast at once, before switching to the UI thread.
                if (error.code != 0) {
                    ToastUtils.showShort(context, getString(R.string.msg_testing_again));
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // If the sentence changed before the start result arrived, the result is
                        // dropped.
                        if (isFocueRecord) {
                            return;
                        }
                        if (error.code == 0) {
                            LogUtil.e("智聆评测", "开始评测中");
                            showRecording(true);
                            //删除文件
                            String deletePath = localPath + "/recordPtah/" + position + "_ise.mp3";
                            Utils.deleteDir(new File(deletePath));
                            // First tick of the recording countdown handled by START_RECORD_TIME.
                            mHandler.sendEmptyMessage(START_RECORD_TIME);
                        } else {
                            showRecording(false);
                        }
                    }
                });
            }
        });
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEndOfSpeech(boolean b) {

            }

            @Override
            public void onEvaluationData(final TAIOralEvaluationData taiOralEvaluationData,
                                         final TAIOralEvaluationRet ret, final TAIError error) {
                //获取语音评测录音数据，保存至本地

                AppUtils.writeFileToSDCard(taiOralEvaluationData.audio, localPath + "/recordPtah/", position + "_ise.mp3", true, false);
                LogUtil.e("智聆评测", "语音评测结果" +

                        taiOralEvaluationData.audio +
                        "--" +

                        taiOralEvaluationData.bEnd +
                        "--" +

                        error.code + "--requestId:" + error.requestId);

                runOnUiThread(new Runnable() {
                    public void run() {
                        LogUtil.e("localPath", localPath + "/recordPtah/" + position + "_ise.mp3");
                        // Only the final fragment ends the session. The loading view shown by
                        // stopRecordFocus is hidden even for a forced session, but no result is
                        // shown then.
                        if (taiOralEvaluationData.bEnd) {
                            rlLAVLoadProgressBg.setVisibility(View.GONE);
                            lavLoadProgress.cancelAnimation();
                            if (isFocueRecord) {
                                return;
                            }
                            // An error on the final fragment hides the overlay and plays the
                            // failure sound without storing a result.
                            if (error.code != 0) {
                                showRecording(false);
                                //评测失败
                                playBgMusic.PlayAudio("gameflipfail.mp3", true);
                            } else {
                                if (taiOralEvaluationData.bEnd && ret != null) {
                                    // This session's recording path is stored only after a
                                    // successful final result.
                                    outList.get(position).setRecordLoaclPath(localPath + "/recordPtah/" + position + "_ise.mp3");
                                    if (!isFocueRecord) {
                                        setStarShow(ret);
                                    }
                                    LogUtil.e("TeacherWordActivity", "语音评测分数" + ret.suggestedScore);
                                }

                            }
                        }
                    }
                });
            }

            //录音音量采集
            @Override
            public void onVolumeChanged(final int volume) {
                runOnUiThread(() -> {
                    // The same level, scaled tenfold, goes to both voice lines.
                    vlvStenline1.setVolume(volume * 10);
                    vlvStenline2.setVolume(volume * 10);
                });

            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData taiOralEvaluationData,
                                              TAIOralEvaluationRet ret, TAIError error) {
            }
        });

    }

    /**
     * Share state: 0 before any upload, 1 after a successful upload, and 2 once a sentence is
     * re-scored after that upload, which makes the share button upload again.
     */
    private int isChangeRecoce = 0;

    /**
     * Stores the result on the sentence and fills the score view. It shows the suggested score
     * truncated to int, three rings, the sentence with each evaluated word colored, a label and a
     * sound.
     */
    private void setStarShow(TAIOralEvaluationRet ret) {
        if (isChangeRecoce == 1) {
            isChangeRecoce = 2;
        }
        outList.get(position).setResult(ret);
        stvSentResScore.setText((int) ret.suggestedScore + "");
        // Accuracy is used as is, while fluency and completion are scaled by 100; anything below 0
        // becomes 0. For example, fluency 0.87 gives 87 and completion -0.1 gives 0.
        xcpSentResprecise.setProgress((int) (ret.pronAccuracy) > 0 ? (int) (ret.pronAccuracy) : 0);
        xcpSentResfluent.setProgress((int) (ret.pronFluency * 100) > 0 ? (int) (ret.pronFluency * 100) : 0);
        xcpSentRescomp.setProgress((int) (ret.pronCompletion * 100) > 0 ? (int) (ret.pronCompletion * 100) : 0);
        List<TAIOralEvaluationWord> words = ret.words;

        SpannableString spannableString = new SpannableString(wordEng);
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i).word;
            // indexOf finds the first occurrence, so a word repeated in the sentence always colors
            // its first appearance. A word not found verbatim, for example with different case,
            // stays uncolored.
            int startIndex = wordEng.indexOf(word);
            if (startIndex != -1) {
                int length = word.length();
                int centerColor;

                // Three bands of word accuracy: below 60, 60 up to below 80, and 80 or more. For
                // example, 72.5 falls in the middle band.
                if (words.get(i).pronAccuracy < 60) {
                    centerColor = Color.parseColor("#eb0c16");
                } else if (words.get(i).pronAccuracy < 80) {
                    centerColor = Color.parseColor("#2fc102");
                } else {
                    centerColor = Color.parseColor("#31362b");
                }
                //设置字体的颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(centerColor);

                //指定位置，指定颜色
                spannableString.setSpan(colorSpan, startIndex, startIndex + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }


        FragmentChoseUtils.setTextSizeSntence(spannableString.toString(), tvSentResContent, context);
        tvSentResContent.setText(spannableString);

        // The label compares the unrounded score, so 79.9 shows Good Job while the number reads
        // 79. Both bands below 60 show Try Again.
        if (ret.suggestedScore < 30) {
            tvSentResScoreTip.setText("Try Again");
        } else if (ret.suggestedScore < 60) {
            tvSentResScoreTip.setText("Try Again");
        } else if (ret.suggestedScore < 80) {
            tvSentResScoreTip.setText("Good Job");
        } else {
            tvSentResScoreTip.setText("Excellent");
        }

        showRecordingResult(true);
        // The feedback sound uses the same 60 and 80 limits as the label.
        if (ret.suggestedScore < 60) {
            //评测失败
            playBgMusic.PlayAudio("gameflipfail.mp3", true);
        } else if (ret.suggestedScore < 80) {
            playBgMusic.PlayAudio("fanHappyGood.mp3", true);
        } else {
            playBgMusic.PlayAudio("gameflipsuccess.mp3", true);
        }

    }


    /**
     * Restarts the exercise at the first sentence with the clock reset. Scores are cleared but
     * recording paths stay, so earlier recordings can still be played.
     */
    private void playAgain() {
        ctSentTime.setBase(SystemClock.elapsedRealtime());
        ctSentTime.start();
        for (int i = 0; i < outList.size(); i++) {
            outList.get(i).setResult(null);
        }
        position = 0;
        getData(0);
    }

    /**
     * resetProgress runs before the null check; at the first sentence nothing else happens.
     */
    private void prevPage() {
        resetProgress();
        if (outList==null){
            return;
        }
        if (position > 0) {
            position--;
            getData(position);
        }
    }

    /**
     * At the last sentence the tap does nothing; reaching that sentence is what reveals submit.
     */
    private void nextPage() {
        if (outList==null){
            return;
        }
        if (position < outList.size() - 1) {
            position++;
            getData(position);
        }
    }

    /**
     * Builds the 10-column number grid on first use; later calls refresh it with the same list.
     */
    private void setNumbAdapter() {
        if (numbAdapter == null) {
            numbAdapter = new SentenceAdapter(R.layout.sentence_item, outList);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 10);
            rvSentOrder.setLayoutManager(layoutManager);
            rvSentOrder.setAdapter(numbAdapter);
            numbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The callback's parameter hides the field, so the field is set through
                    // SentenceActivity.this before loading that sentence.
                    SentenceActivity.this.position = position;
                    getData(SentenceActivity.this.position);
                }
            });
        } else {
            numbAdapter.setNewData(outList);
        }


    }


    /**
     * Gathers the scored sentences, averages them and, after confirmation, shows the summary panel
     * with average, duration and list.
     */
    private void setSubmitAdapter() {
        if (submitList == null) {
            submitList = new ArrayList<>();
        } else {
            if (submitList.size() != 0) {
                submitList.clear();
            }
        }

        // Scores are truncated before summing and the average uses integer division. For example,
        // 87.6, 72.2 and 90.9 give 87 + 72 + 90 = 249, and 249 / 3 = 83.
        int gradeCount = 0;
        for (int i = 0; i < outList.size(); i++) {
            TemplateOutList outsub = outList.get(i);
            if (outsub != null && outsub.getResult() != null) {
                submitList.add(outsub);
                gradeCount = gradeCount + (int) outsub.getResult().suggestedScore;
            }

        }

        // With no scored sentence a toast is shown instead of the dialog, so the division above
        // never sees zero.
        if (submitList.size() != 0) {
            int finalAverage = gradeCount / submitList.size();
            CommomDialog dialog = new CommomDialog(context, R.style.dialog, getString(R.string.msg_dialog_content_commit), (dialog1, confirm) -> {
                dialog1.dismiss();
                if (confirm) {
                    tvSentAverageScore.setText(finalAverage + "");
                    // Whole seconds since the chronometer base; for example, a base 10500 ms
                    // before now gives 10.
                    timePlay = (int) ((SystemClock.elapsedRealtime() - ctSentTime.getBase()) / 1000);
                    StringTUtils.setGameResult(ctSentTime, tvSentDuration);
                    // The list adapter is created once and afterwards refreshed with the rebuilt
                    // submitList.
                    if (submitAdapter == null) {
                        submitAdapter = new SentSubmitAdapter(R.layout.sentsubmit_item, submitList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        rvSentSubmitList.setLayoutManager(layoutManager);
                        rvSentSubmitList.setAdapter(submitAdapter);
                    } else {
                        submitAdapter.setNewData(submitList);
                    }
                    rlSentSubmit.setVisibility(View.VISIBLE);

                }
            });
            dialog.show();
        } else {
            ToastUtils.showShort(context, getString(R.string.msg_do_no_assessment));
        }


    }


    /**
     * Created on the first upload and reused by the share panel buttons.
     */
    private OnLineShareUtils utils;
    /**
     * Result of the last successful upload; null until then, which makes the share button upload
     * first.
     */
    private ShareInfoBack shareInfoBack;
    /**
     * Created on first use by ShowImformationUtils and passed to each share call.
     */
    private IWXAPI api;

    /**
     * 方法描述：分享信息  先录音上传
     */
    private void ShareRecord() {
        // Builds one ShareMedia per scored sentence in submitList, each with its word, reference
        // URL and result. The recording paths are collected in the same order for the upload.
        if (utils == null) {
            utils = new OnLineShareUtils(context);
        }
        ShareMediaInfo medilist = new ShareMediaInfo();
        medilist.setBookId(book.getBookId());
        medilist.setModuleId(queryTemplateOut.getModuleCode());
        medilist.setModuleType("42");
        medilist.setTakeTime(timePlay);
        medilist.setModuleCode(queryTemplateOut.getTemplateCode());


        List<ShareMedia> list = new ArrayList<>();
        List<String> listPath = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < submitList.size(); i++) {
            ShareMedia media = new ShareMedia();
            TemplateOutList outSub = submitList.get(i);
            media.setWord(outSub.getWord());
            listPath.add(outSub.getRecordLoaclPath());
            media.setAudioUrl(outSub.getAudioUrl());
            // Gson turns the evaluation result object into the JSON sent as assessment data.
            media.setAssessmentData(gson.toJson(outSub.getResult()));
            media.setModuleType("42");
            list.add(media);

        }
        medilist.setList(list);
        UpInfo(medilist, listPath);

    }

    /**
     * Shows the loading view, uploads the recordings with their metadata and re-enables the share
     * button however the upload ends. On success the returned info gets the book cover and name,
     * is stored with isChangeRecoce set to 1, and the share panel opens.
     */
    private void UpInfo(ShareMediaInfo medilist, List<String> listFitlePath) {
        lavLoadProgress.playAnimation();
        tvLAVLoadProgressName.setText(getString(R.string.msg_data_uploading));
        rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
        utils.ShowMediaService(listFitlePath, medilist, new OnLineShareUtils.OnLineShareCallBack() {
            @Override
            public void onError(String msg) {
                tvSentShare.setEnabled(true);
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();

            }

            @Override
            public void onSuccess(ShareInfoBack shareInfoBack) {
                tvSentShare.setEnabled(true);
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
                shareInfoBack.setMediaPath(book.getBookCoverUrl());
                shareInfoBack.setBookName(book.getBookName());
                shareInfoBack.setPicture(true);
                isChangeRecoce = 1;
                SentenceActivity.this.shareInfoBack = shareInfoBack;
                //分享信息
                ShowImformationUtils();
            }
        });
    }


    /**
     * Opens the share panel without the save option; the share API object is created on first use.
     */
    private void ShowImformationUtils() {
        ivCommonShowsaveAll.setVisibility(View.GONE);
        rlCommonShowWechartBg.setVisibility(View.VISIBLE);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        }

    }


    /**
     * 方法描述：暂停，释放所有播放源
     */
    private void destoryMediaOrPlay() {
        // Setting isFocueRecord first makes stopRecordFocus skip the loading view and learning
        // report, and makes pending SDK callbacks drop their results. Both timers are then
        // cancelled and playback stops.
        isFocueRecord = true;
        showRecordingResult(false);
        if (mHandler.hasMessages(START_RECORD_TIME)) {
            mHandler.removeMessages(START_RECORD_TIME);
        }
        if (mHandler.hasMessages(START_PLAY_AUDIO)) {
            mHandler.removeMessages(START_PLAY_AUDIO);
        }
        stopRecordFocus();
        if (playCommon != null) {
            playCommon.setMediaPlayStop();
        }

    }

    /**
     * Clears the playback rings only while a playback tick is pending; once a clip's timer has
     * finished, the rings are already back at 0.
     */
    private void resetProgress() {
        if (mHandler.hasMessages(START_PLAY_AUDIO)){
            playAudioPro = 0;
            mHandler.removeMessages(START_PLAY_AUDIO);
            rpSentPlayAudio.setProgress(0);
            rpSentPlayRecord.setProgress(0);
        }

    }


    /**
     * Shows or hides the recording overlay with the sentence text; hiding also cancels the
     * recording countdown.
     */
    private void showRecording(boolean show) {
        if (show) {
            rlSentRecodingbg.setVisibility(View.VISIBLE);
            rlSentRecodingTipImg.setVisibility(View.VISIBLE);
            FragmentChoseUtils.setTextSizeSntence(wordEng, tvSentRecodingContent, context);
            tvSentRecodingContent.setText(wordEng);
        } else {
            rlSentRecodingbg.setVisibility(View.GONE);
            rlSentRecodingTipImg.setVisibility(View.GONE);
            if (mHandler.hasMessages(START_RECORD_TIME)) {
                mHandler.removeMessages(START_RECORD_TIME);
            }
        }

    }

    /**
     * The result view and the plain sentence text take turns in the same place.
     */
    private void showRecordingResult(boolean show) {
        if (show) {
            rlSentResult.setVisibility(View.VISIBLE);
            tvSentContent.setVisibility(View.GONE);
        } else {
            rlSentResult.setVisibility(View.GONE);
            tvSentContent.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Ends recording. A stop by the user or by the countdown, with isFocueRecord false, shows the
     * loading view until the final evaluation data arrives and calls UpLoadLearnByTyple(2); a
     * forced stop skips both. The SDK is told to stop only while it is still recording.
     */
    private void stopRecordFocus() {
        if (!isFocueRecord) {
            lavLoadProgress.playAnimation();
            tvLAVLoadProgressName.setText(getString(R.string.sentence_assessment) + "...");
            rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
            UpLoadLearnByTyple(2);
        }
        showRecording(false);
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    LogUtil.e("ACTION_UP", "结束语音评测 -- stopRecordAndEvaluation");
                }
            });
        }

    }


    /**
     * Rebuilt by setParamsZL for every session.
     */
    private TAIOralEvaluationParam paramZL;//智聆语音评测参数

    /**
     * Fills the evaluation and recorder parameters. It needs oral to exist, which is why
     * playRecord creates it first.
     */
    private void setParamsZL() {
        paramZL = new TAIOralEvaluationParam();

        paramZL.context = context;
        // A fresh session id for each attempt.
        paramZL.sessionId = UUID.randomUUID().toString();
        paramZL.appId = "YOUR_APP_ID";//这里填写云后台的appId
        paramZL.soeAppId = "default";
        paramZL.secretId = "YOUR_SECRET_ID";
        paramZL.secretKey = "YOUR_SECRET_KEY";
        //
        paramZL.token = "";
        // 工作模式
        paramZL.workMode = 0;

        // workMode is set to 0 just above, so the first branch applies: timeout 5 and 5 retries.
        if (paramZL.workMode == 0) {
            paramZL.timeout = 5;
            paramZL.retryTimes = 5;
        } else {
            paramZL.timeout = 30;
            paramZL.retryTimes = 0;
        }
        // 录音的保存模式
        paramZL.storageMode = 1;
        paramZL.fileType = 3;
        paramZL.serverType = 0;
        paramZL.textMode = 0;
        paramZL.scoreCoeff = Double.parseDouble("1.0");
        paramZL.evalMode = wordEng.contains(" ") ? 1 : 0;
        paramZL.refText = StringTUtils.replaceLetter(wordEng);
        //设置录音参数
        TAIRecorderParam recParams = new TAIRecorderParam();
        recParams.fragSize = 1024;
        recParams.fragEnable = true;
        recParams.vadEnable = true;
        // The silence detection window matches the countdown budget; for example, a 3000 ms clip
        // gives 7000.
        recParams.vadInterval = timeTotal + 4000;
        oral.setRecorderParam(recParams);

    }


    //以下为线程内容

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both timers tick every 100 ms on the main thread by sending their own message again.
            switch (msg.what) {
                case START_RECORD_TIME:
                    //矫正进度
                    rpStenRecordingBtn.setProgress(recordPro * 100 / (timeTotal + 4000));
                    // Reaching the budget stops the recording just as the stop button does.
                    if (recordPro < timeTotal + 4000) {
                        //100毫秒发送一次消息
                        mHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 100);
                    } else {
                        //清空handler录音消息
                        mHandler.removeMessages(START_RECORD_TIME);
                        stopRecordFocus();
                        recordPro = 0;
                    }
                    recordPro = recordPro + 100;
                    break;
                case START_PLAY_AUDIO:
                    // Percent of the clip by elapsed ticks, not by player position. For example,
                    // timeTotal 2500 and playAudioPro 1200 give 48.
                    int rpPlay = playAudioPro * 100 / timeTotal;
                    if (isPlayAudio) {
                        rpSentPlayAudio.setProgress(rpPlay);
                    } else {
                        rpSentPlayRecord.setProgress(rpPlay);
                    }
                    // When the elapsed time reaches the clip length, the ticks stop and the active
                    // ring returns to 0.
                    if (playAudioPro < timeTotal) {
                        mHandler.sendEmptyMessageDelayed(START_PLAY_AUDIO, 100);//100毫秒
                        playAudioPro = playAudioPro + 100;
                    } else {
                        //清空handler播放消息
                        mHandler.removeMessages(START_PLAY_AUDIO);
                        playAudioPro = 0;
                        if (isPlayAudio) {
                            rpSentPlayAudio.setProgress(0);
                        } else {
                            rpSentPlayRecord.setProgress(0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Full teardown: stops everything, drops every pending message and releases both players.
     */
    private void onDestoryUi() {
        destoryMediaOrPlay();
        mHandler.removeCallbacksAndMessages(null);
        if (playCommon != null) {
            playCommon.DestroyUtils();
        }
        if (playBgMusic != null) {
            playBgMusic.DeleteMediaPlayer();
        }
    }


    @Override
    protected void onDestroy() {
        // Media and timers are released after the base class teardown.
        super.onDestroy();
        onDestoryUi();
    }

}
