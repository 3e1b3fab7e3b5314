/*
 * Runs a read-aloud practice screen for one word or phrase at a time: it pages through the review
 * items passed in the intent, plays each item's reference audio, records the learner through the
 * oral evaluation SDK, and shows a score, stars and three sub-scores. One Handler drives two 50 ms
 * tick loops. One fills the recording ring until the reference duration plus 4000 ms has passed;
 * the other fills a playback ring. Both loops end in stopRecordFocus. The shared flag
 * isFocueRecord marks a forced stop so that late SDK callbacks are ignored. Scored items can be
 * uploaded and then shared; isChangeRecoce decides when a fresh upload is needed.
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
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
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
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.student.OnLineShareUtils;
import com.belvitia.lelteacher.utils.student.UploadLearn;
import com.belvitia.lelteacher.utils.view.RatingBar;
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
import com.tencent.taisdk.TAIRecorderParam;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReadWordActivity extends BaseActivity {

    /**
     * Message codes for the Handler's two self-reposting tick loops.
     */
    private static final int START_RECORD_TIME = 0;
    private static final int START_PLAY_AUDIO = 1;
    @BindView(R.id.ivTeacherWordBack)
    ImageView ivTeacherWordBack;
    @BindView(R.id.ivReadWordShare)
    ImageView ivReadWordShare;
    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.tvContentEng)
    TextView tvContentEng;
    @BindView(R.id.ivPlayContent)
    ImageView ivPlayContent;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.ivFinger)
    ImageView ivFinger;
    @BindView(R.id.control)
    LinearLayout control;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.ivPrevious)
    ImageView ivPrevious;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.ivReadWordTips)
    ImageView ivReadWordTips;
    @BindView(R.id.ivPlayRecord)
    ImageView ivPlayRecord;
    @BindView(R.id.rpProgressPlayVoice)
    RoundPro rpProgressPlayVoice;
    @BindView(R.id.rpProgressPlayRecord)
    RoundPro rpProgressPlayRecord;
    @BindView(R.id.rlContentAll)
    RelativeLayout rlContentAll;
    @BindView(R.id.lavLoadProgress)
    LottieAnimationView lavLoadProgress;
    @BindView(R.id.tvLAVLoadProgressName)
    TextView tvLAVLoadProgressName;
    @BindView(R.id.rlLAVLoadProgressBg)
    LinearLayout rlLAVLoadProgressBg;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.line1)
    VoiceLineView line1;
    @BindView(R.id.line2)
    VoiceLineView line2;
    @BindView(R.id.tvRecordingText)
    TextView tvRecordingText;
    @BindView(R.id.rbStarResult)
    RatingBar rbStarResult;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.rlRecording)
    RelativeLayout rlRecording;
    @BindView(R.id.ivStopRecord)
    ImageView ivStopRecord;
    Context context;
    @BindView(R.id.xcpRWfluentProgress)
    XCRoundProgressBar xcpRWfluentProgress;
    @BindView(R.id.xcpRWpreciseProgress)
    XCRoundProgressBar xcpRWpreciseProgress;
    @BindView(R.id.xcpRWcompProgress)
    XCRoundProgressBar xcpRWcompProgress;
    @BindView(R.id.ivExtOrTry)
    ImageView ivExtOrTry;
    @BindView(R.id.conProgress)
    XCRoundProgressBar conProgress;

    /**
     * Items handed in through the intent. Each holds the text, the reference audio source, the
     * local recording path and the score used for sharing.
     */
    private List<ReViewInfo> outList;
    /**
     * Item currently on screen. getData always sets it to outList.get(position), so writes through
     * out and through outList.get(position) reach the same object.
     */
    private ReViewInfo out;
    private AudioPlayCommon common;
    /**
     * Index of the current item. The previous and next buttons move it and wrap around at both
     * ends.
     */
    private int position = 0;
    private String localPath;//录音的本地SD路径
    private String audioUrl;
    private String wordEng = "";
    /**
     * Milliseconds of playback counted so far. It grows by 50 per START_PLAY_AUDIO tick and drops
     * back to 0 when playback ends or resetProgress runs.
     */
    private int playAudioPro = 0;
    private UploadLearn uploadLearn;
    private ShareInfoBack shareInfoBack;
    private IWXAPI api;
    /**
     * Share state: 0 at start, 1 after a successful upload, 2 once a new evaluation result arrives
     * after that upload. Only state 2 forces the share button to upload again instead of reopening
     * the share panel.
     */
    private int isChangeRecoce;
    private OnLineShareUtils utils;
    private Typeface typeface;
    private ReadDetailData readDetailData;
    private MediaPlayer mediaPlayer;
    /**
     * Picks which ring the playback loop fills: true for the reference audio, false for the
     * learner's own recording.
     */
    private boolean isClickVoice;//是否是原音播放

    /**
     * Each loop reposts itself every 50 ms until its limit is reached. Any path that changes the
     * screen must remove the pending message, or an old loop keeps moving a ring.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_RECORD_TIME://录音时间计时器

                    // This progress is the field, because the local of the same name in the next
                    // case is declared later in the switch. Example: timeTotal 2000 gives a 6000
                    // ms window, so at progress 3000 the ring shows 50.
                    conProgress.setProgress((progress * 100) / (timeTotal + 4000));
                    if (progress < timeTotal + 4000) {
                        mHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 50);
                    } else {
                        mHandler.removeMessages(START_RECORD_TIME);

                        // Once the window runs out, the take is ended as if the stop button had
                        // been pressed.
                        stopRecordFocus();
                        progress = 0;
                    }
                    progress += 50;
                    break;
                case START_PLAY_AUDIO: //播放进度
                    // Example: timeTotal 2000 and playAudioPro 1000 give 50 percent. timeTotal
                    // comes from the media prepared last, so it follows whichever clip played.
                    int progress = (playAudioPro * 100) / timeTotal;
                    if (isClickVoice) {
                        rpProgressPlayVoice.setProgress(progress);
                    } else {
                        rpProgressPlayRecord.setProgress(progress);
                    }

                    if (playAudioPro < timeTotal) {
                        mHandler.sendEmptyMessageDelayed(START_PLAY_AUDIO, 50);
                        playAudioPro += 50;
                        LogUtil.e("teacherword_TAG", "进度：" + progress + "=== 总进度：" + timeTotal);
                    } else {
                        mHandler.removeMessages(START_PLAY_AUDIO);

                        // Marking the stop as forced makes stopRecordFocus skip the evaluation
                        // loader when playback finishes.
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

                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_word);
        ButterKnife.bind(this);
        context = this;

        initView();
        initData();
        setListener();
    }

    /**
     * Loads the display font for the word text and creates the media player, the sound-effect
     * player and the learning-record uploader. setListener later attaches listeners to this
     * player, so the player must exist first.
     */
    private void initView() {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeLT-Demi.ttf");
        tvContentEng.setTypeface(typeface);

        mediaPlayer = new MediaPlayer();
        common = new AudioPlayCommon(context);
        uploadLearn = new UploadLearn(null, context);
    }

    /**
     * Ends a take. When the stop is not forced, the loading animation stays up until the final
     * evaluation result hides it. The learning record is uploaded only when readDetailData and its
     * book were passed in.
     */
    private void stopRecordFocus() {
        // A forced stop shows no loader, because no result will be displayed. A normal stop keeps
        // the loader up until onEvaluationData hides it.
        if (isFocueRecord) {
            //自行停止
        } else {
            lavLoadProgress.playAnimation();
            tvLAVLoadProgressName.setText("跟读评测中...");
            rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
        }
        showRecording(false);
        mHandler.removeMessages(START_RECORD_TIME);
        stopRecord();

        // Without the detail data or its book there is nothing to upload, so the upload step is
        // skipped.
        if (readDetailData == null || readDetailData.getBook() == null) return;
        uploadLearn.UplaodInfo(readDetailData.getBook().getBookId(), readDetailData.getModuleCode(),
                "", "", 2, readDetailData.getTemplateCode());
    }

    /**
     * Created lazily on the first recording and reused for every later take. onDestroy stops it
     * only if it is still recording.
     */
    private TAIOralEvaluation oral;

    /**
     * 停止录音并结束评测
     */
    private void stopRecord() {
        // Does nothing unless a take is in progress, so repeated or early calls are harmless.
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    rlResult.setVisibility(View.INVISIBLE);
                    rlRecording.setVisibility(View.INVISIBLE);
                    ivPlayRecord.setVisibility(View.VISIBLE);

                    LogUtil.e("ACTION_UP", "结束语音评测" + taiError.code);
                }
            });
        }
    }

    /**
     * 强制停止录音，不显示评测结果
     */
    private void destroyRecord() {

        // Used when the learner switches away from a take. It hides the result and loader without
        // showing a score.
        rlResult.setVisibility(View.INVISIBLE);

        rlLAVLoadProgressBg.setVisibility(View.GONE);
        lavLoadProgress.cancelAnimation();
        mHandler.removeMessages(START_RECORD_TIME);
        stopRecord();
        // Setting the flag makes the queued UI work of the evaluation callbacks return early, so a
        // result that arrives later is not shown.
        isFocueRecord = true;
    }

    private boolean isFocueRecord;//是否是强制停止录音

    /**
     * Starts a new take. It clears the old result, resets the recording timer, builds fresh
     * parameters and registers the start callback and the data listener. The oral object must
     * exist before setParamsZL, which calls setRecorderParam on it.
     */
    private void playRecord() {
        if (rlResult.getVisibility() == View.VISIBLE) {
            rlResult.setVisibility(View.GONE);
        }
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        progress = 0;
        // The text to evaluate is the current item's text; setParamsZL reads it to choose the
        // evaluation mode and the reference text.
        evaText = wordEng;
        LogUtil.e("智聆评测内容", evaText);
        isFocueRecord = false;
        setParamsZL();

        // On error the toast is raised from inside the callback and recordAgain shows another
        // toast on the UI thread. On success the recording UI and the timer start only if no
        // forced stop happened in the meantime.
        oral.startRecordAndEvaluation(paramZL, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError taiError) {
                if (taiError.code != 0) {
                    ToastUtils.showShort(context, "请重新评测");
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFocueRecord) {
                            return;
                        }
                        if (taiError.code == 0) {
                            LogUtil.e("智聆评测", "开始评测中");
                            showRecording(true);
                            //删除文件，再重录
                            String fileName = localPath + "/record_files/"
                                    + StringTUtils.replaceLetter(out.getReViewStr()) + "_ise.mp3";
                            // Removes the earlier take's file at this word's path before the new
                            // take's audio is written there.
                            Utils.deleteDir(new File(fileName));
                            mHandler.sendEmptyMessage(START_RECORD_TIME);

                        } else {
                            recordAgain();
                            LogUtil.e("智聆评测", "评测失败" + taiError.code);
                        }
                    }
                });
            }
        });

        // Same name pattern that initData looks for, so a take saved now is found again the next
        // time the screen opens.
        final String recordName = StringTUtils.replaceLetter(out.getReViewStr()) + "_ise.mp3";
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet result, final TAIError error) {
                // Every data packet's audio is passed to the file writer at this path. Only the
                // packet with bEnd set is handled on the UI thread below.
                AppUtils.writeFileToSDCard(data.audio, localPath + "/record_files/",
                        recordName, true, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the final packet closes the loader and reports the outcome; earlier
                        // packets just carry audio.
                        if (data.bEnd) {
                            if (isFocueRecord) {
                                return;
                            }

                            LogUtil.e("localPath", localPath + "/record_files/" + out.getReViewStr() + "_ise.mp3");

                            rlLAVLoadProgressBg.setVisibility(View.GONE);
                            lavLoadProgress.cancelAnimation();

                            if (error.code != 0) {
                                recordAgain();
                                common.PlayMedia("gameflipfail.mp3", true);
                            } else {
                                // On success the item remembers its recording path and the record
                                // button switches to its play icon, so the learner can replay the
                                // take.
                                if (data.bEnd && result != null) {
                                    outList.get(position).setLocalRecord(localPath
                                            + "/record_files/" + StringTUtils.replaceLetter(out.getReViewStr()) + "_ise.mp3");

                                    ivRecord.setImageResource(R.mipmap.readword_record_play);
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
            public void onEndOfSpeech(boolean b) {
            }

            @Override
            public void onVolumeChanged(final int volume) {
                LogUtil.e("智聆volum讯飞volume:", "声音大小：" + volume);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Multiplied by 8 before driving the two voice line views.
                        line1.setVolume(volume * 8);
                        line2.setVolume(volume * 8);
                    }
                });
            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {

            }
        });
    }


    /**
     * 设置评测结果状态
     */
    private void setStarShow(TAIOralEvaluationRet result) {
        // The score stored below changes the share data, so a finished upload (state 1) is marked
        // stale (state 2).
        if (isChangeRecoce == 1) {
            isChangeRecoce = 2;
        }

        tvScore.setText((int) result.suggestedScore + "");
        // Completion and fluency are multiplied by 100 and clamped at 0; accuracy is used without
        // scaling. Example: completion 0.85 shows 85, and a negative value shows 0.
        xcpRWcompProgress.setProgress((int) ((result.pronCompletion * 100) > 0 ? (result.pronCompletion * 100) : 0));
        xcpRWfluentProgress.setProgress((int) ((result.pronFluency * 100) > 0 ? (result.pronFluency * 100) : 0));
        xcpRWpreciseProgress.setProgress(((int) (result.pronAccuracy) > 0 ? (int) result.pronAccuracy : 0));

        out.setScore((int) result.suggestedScore);
        // Star bands: below 30 gives 0 stars, 30 to 59 gives 1, 60 to 89 gives 2, and 90 or more
        // gives 3. Example: 75 gives 2 stars with the goodjob image.
        if (result.suggestedScore < 30) {
            rbStarResult.setStar(0);
            ivExtOrTry.setImageResource(R.mipmap.tryagainpic);
        } else if (result.suggestedScore < 60) {
            rbStarResult.setStar(1);
            ivExtOrTry.setImageResource(R.mipmap.tryagainpic);
        } else if (result.suggestedScore < 90) {
            rbStarResult.setStar(2);
            ivExtOrTry.setImageResource(R.mipmap.goodjob);
        } else {
            rbStarResult.setStar(3);
            ivExtOrTry.setImageResource(R.mipmap.excellent);
        }

        rlResult.setVisibility(View.VISIBLE);

        // The sound bands are coarser: below 60 plays the fail sound, 60 to 89 the good sound, and
        // 90 or more the success sound.
        if (result.suggestedScore < 60) {

            common.PlayMedia("gameflipfail.mp3", true);
        } else if (result.suggestedScore < 90) {
            common.PlayMedia("fanHappyGood.mp3", true);
        } else {
            common.PlayMedia("gameflipsuccess.mp3", true);
        }
    }

    /**
     * 显示测试内容
     */
    private void showRecording(boolean isRecording) {
        // While recording, the play-record button is disabled and the word moves into the
        // recording panel. Passing false restores the normal layout and re-enables the button.
        if (isRecording) {
            ivPlayRecord.setImageResource(R.mipmap.teaword_record_star_un);
            ivPlayRecord.setEnabled(false);
            rlRecording.setVisibility(View.VISIBLE);

            FragmentChoseUtils.setTextSizes(wordEng, tvRecordingText, context);
            tvRecordingText.setText(wordEng);
            tvRecordingText.setVisibility(View.VISIBLE);
            tvContentEng.setVisibility(View.GONE);

            ivReadWordTips.setImageResource(R.mipmap.readwordtips1);
        } else {
            ivPlayRecord.setImageResource(R.mipmap.readword_record_star);
            ivPlayRecord.setEnabled(true);
            rlRecording.setVisibility(View.INVISIBLE);
            tvRecordingText.setVisibility(View.GONE);
            tvContentEng.setVisibility(View.VISIBLE);

            ivReadWordTips.setImageResource(R.mipmap.readwordtips);
        }
    }

    /**
     * 原音时长（毫秒）
     */
    private int timeTotal;

    /**
     * Elapsed milliseconds of the recording window, counted in 50 ms steps.
     */
    private int progress;

    /**
     * 语音评测相关变量
     */
    private TAIOralEvaluationParam paramZL;
    private String evaText; //语音评测参照

    /**
     * 重新录音
     */
    private void recordAgain() {

        showRecording(false);
        rlLAVLoadProgressBg.setVisibility(View.GONE);
        lavLoadProgress.cancelAnimation();

        ToastUtils.showShort(context, "请重新评测");

    }


    /**
     * 智聆测评相关参数
     */
    private void setParamsZL() {
        // A new parameter object is built for every take, each with its own random session id.
        paramZL = new TAIOralEvaluationParam();
        paramZL.context = context;
        paramZL.sessionId = UUID.randomUUID().toString();
        paramZL.appId = "YOUR_APP_ID";
        paramZL.soeAppId = "default";
        paramZL.secretId = "YOUR_SECRET_ID";
        paramZL.secretKey = "YOUR_SECRET_KEY";
        //评测鉴权
        paramZL.token = "";
        // The mode depends only on whether the text has a space. Example: "apple" gives 0 and
        // "good morning" gives 1.
        boolean flag = evaText.contains(" ");
        //评测工作模式
        paramZL.workMode = 0;
        //评测模式
        paramZL.evalMode = (flag ? 1 : 0);
        //存储模式
        paramZL.storageMode = 1;
        //音频文件类型
        paramZL.fileType = 3;
        paramZL.serverType = 0;
        //文本模式
        paramZL.textMode = 0;
        //评价精度
        paramZL.scoreCoeff = Double.parseDouble("1.0");
        //评测原文
        paramZL.refText = StringTUtils.replaceLetter(evaText);
        // workMode is set to 0 just above, so this branch always selects a timeout of 5 and 5
        // retries.
        if (paramZL.workMode == 0) {
            paramZL.timeout = 5;
            paramZL.retryTimes = 5;
        } else {
            paramZL.timeout = 30;
            paramZL.retryTimes = 0;
        }

        // The silence-detection interval is timeTotal plus 4000 ms, the same window the recording
        // timer allows. Example: a 1500 ms reference clip gives 5500.
        TAIRecorderParam audioParams = new TAIRecorderParam();

        //音频数据包大小
        audioParams.fragSize = 1024;
        //开启分片
        audioParams.fragEnable = true;
        //设置录音静音检测功能，true为开启
        audioParams.vadEnable = true;
        //静音检测时长
        audioParams.vadInterval = timeTotal + 4000;

        oral.setRecorderParam(audioParams);
    }


    /**
     * 播放内容
     */
    private void playContent(String url, boolean isSync) {
        // The player is stopped and reset first, so it is in the state setDataSource needs even if
        // a clip was loaded or playing.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(url);
            // The intent's reference audio is prepared asynchronously, and its OnPreparedListener
            // starts playback. The local recording is prepared synchronously.
            if (isSync) {
                mediaPlayer.prepare();
            } else {
                mediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the intent extras and closes the screen when the item list is null or empty, so later
     * code can assume at least one item.
     */
    private void initData() {
        localPath = getIntent().getStringExtra("recoedLocalPath");
        outList = (List<ReViewInfo>) getIntent().getSerializableExtra("reViewList");
        readDetailData = (ReadDetailData) getIntent().getSerializableExtra("ReadDetailDataChild");

        // Lists the files already saved under the recording folder. Any item whose expected file
        // name is in that list gets its recording path back, so earlier takes can be replayed
        // without recording again.
        List<String> strings = StringTUtils.fileFind(localPath, "record_files");
        if (outList == null || outList.size() == 0) {
            ToastUtils.showShort(context, "数据异常，请稍后重试！");
            finish();
            return;
        }
        for (int i = 0; i < outList.size(); i++) {
            String fileName = localPath + "/record_files/" + StringTUtils.replaceLetter(outList.get(i).getReViewStr()) + "_ise.mp3";
            if (strings.contains(fileName)) {
                outList.get(i).setLocalRecord(fileName);
            }
        }
        isChangeRecoce = 0;
        getData(position);
    }


    /**
     * Shows the item at index and starts its reference audio, which in turn sets timeTotal for the
     * next take. The record button shows the play icon only when the item already has a recording.
     */
    private void getData(int position) {

        out = outList.get(position);
        // A null entry leaves the old word, audio source and out value in place.
        if (out == null) {
            return;
        }

        audioUrl = out.getVoiceName();
        wordEng = out.getReViewStr();
        FragmentChoseUtils.setTextSizes(wordEng, tvContentEng, context);
        tvContentEng.setText(wordEng);
        // Shows the page as 1-based, for example "3/10" for index 2 of 10 items.
        tvPage.setText((position + 1) + "/" + outList.size());

        isClickVoice = true;
        playContent(audioUrl, false);
        if (TextUtils.isEmpty(outList.get(position).getLocalRecord())) {
            ivRecord.setImageResource(R.mipmap.teaword_record_stop);
        } else {
            ivRecord.setImageResource(R.mipmap.readword_record_play);
        }
    }

    private void setListener() {
        // The clip length becomes timeTotal before playback starts, so both tick loops and the
        // next silence interval use this clip's length.
        mediaPlayer.setOnPreparedListener(mp -> {
            timeTotal = mp.getDuration();
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            mHandler.sendEmptyMessage(START_PLAY_AUDIO);
        });
        mediaPlayer.setOnCompletionListener(mp -> {

        });

        // The button is disabled for the whole share flow, and every exit path (error, cancel,
        // panel buttons) enables it again.
        ivReadWordShare.setOnClickListener(view -> {
            if (readDetailData == null) return;

            ivReadWordShare.setEnabled(false);
            if (shareInfoBack == null) {
                ShareRecord();
            } else {
                // An unchanged upload is reused: the share panel opens directly with the earlier
                // result.
                if (isChangeRecoce == 2) {//修改过录音，需要重新上传
                    ShareRecord();
                } else {
                    ShowImformationUtils();
                }
            }
        });

        // The first argument selects the share target. The friend button passes true and the other
        // share button passes false; both close the panel first.
        ivCommonShowshareFriend.setOnClickListener(v -> {

            rlCommonShowWechartBg.setVisibility(View.GONE);
            ivReadWordShare.setEnabled(true);
            utils.ShareInfomation(true, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()),
                    api, "单元练习跟读评测", 6, new OnLineShareUtils.OnLineShareCallBack() {
                        @Override
                        public void onSuccess(ShareInfoBack back) {
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.showShort(context, "分享失败，请稍后重试！");
                        }
                    });
        });

        ivCommonShowshareAll.setOnClickListener(view -> {

            rlCommonShowWechartBg.setVisibility(View.GONE);
            ivReadWordShare.setEnabled(true);
            utils.ShareInfomation(false, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()),
                    api, "单元练习跟读评测", 6, new OnLineShareUtils.OnLineShareCallBack() {
                        @Override
                        public void onSuccess(ShareInfoBack back) {

                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.showShort(context, "分享失败，请稍后重试！");
                        }
                    });
        });

        // Closes the share panel without sharing and re-enables the share button.
        tvGameCommonShowWC.setOnClickListener(view -> {

            ivReadWordShare.setEnabled(true);
            rlCommonShowWechartBg.setVisibility(View.GONE);
        });
    }

    /**
     * Button dispatcher. Each action that plays audio first clears the playback loop through
     * resetProgress, so the rings never show two clips at once.
     */
    @OnClick({R.id.ivTeacherWordBack, R.id.rlContentAll, R.id.ivStopRecord, R.id.rlResult,
            R.id.ivPrevious, R.id.ivPlayRecord, R.id.ivRecord, R.id.ivNext,
            R.id.ivPlayContent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPrevious://上一页
                prevPage();
                break;
            case R.id.ivNext://下一页
                nextPage();
                break;
            case R.id.ivPlayRecord://开始录音
                resetProgress();
                // The reference audio is stopped before recording, so the microphone does not pick
                // up playback.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                playRecord();
                break;
            case R.id.ivStopRecord:
                stopRecordFocus();
                break;
            case R.id.rlResult:
                rlResult.setVisibility(View.GONE);
                break;
            case R.id.ivPlayContent:
                resetProgress();
                isClickVoice = true;
                playContent(audioUrl, false);
                destroyRecord();
                showRecording(false);
                break;
            // Cancels any take in progress, then plays the saved recording if there is one. The
            // empty check also catches a null path.
            case R.id.ivRecord:
                resetProgress();
                isClickVoice = false;
                destroyRecord();
                showRecording(false);
                // For the local file, playContent prepares synchronously before playback starts.
                if (TextUtils.isEmpty(outList.get(position).getLocalRecord())) {
                    ToastUtils.showShort(context, "请先完成录音！");
                } else {
                    playContent(outList.get(position).getLocalRecord(), true);
                }
                break;
            case R.id.ivTeacherWordBack:
                finish();
                break;
        }
    }

    /**
     * 上一页
     */
    private void prevPage() {

        resetProgress();

        if (outList == null) {
            return;
        }
        // Moving back from the first item wraps to the last. The take is cancelled after the new
        // word is loaded, so no result from the old word is shown.
        if (position > 0) {
            position--;
        } else {
            position = outList.size() - 1;
        }

        getData(position);
        destroyRecord();
    }

    /**
     * 下一页
     */
    private void nextPage() {

        if (outList == null) {
            return;
        }

        resetProgress();

        // Moving forward from the last item wraps to the first.
        if (position < outList.size() - 1) {
            position++;
        } else {
            position = 0;
        }

        getData(position);
        destroyRecord();
    }

    /**
     * Builds the share payload from every item whose score is not -1, together with its recording
     * file. If some items are missing, the learner is asked to confirm before the upload.
     */
    private void ShareRecord() {

        if (utils == null) {
            utils = new OnLineShareUtils(context);
        }
        ShareMediaInfo info = new ShareMediaInfo();
        if (readDetailData.getBook() != null) {
            info.setBookId(readDetailData.getBook().getBookId());
        }
        info.setModuleId(String.valueOf(readDetailData.getModuleId()));
        info.setModuleType("31");
        info.setModuleCode("T030");
        int count = 0;
        String notCount = "";
        List<ShareMedia> list = new ArrayList<>();
        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < outList.size(); i++) {
            ShareMedia shareMedia = new ShareMedia();
            ReViewInfo reViewInfo = outList.get(i);
            // Example: with 5 items where items 2 and 4 have score -1, count is 3 and notCount is
            // "2 4 ", which starts the dialog text.
            if (reViewInfo.getScore() != -1) {
                shareMedia.setSocre(reViewInfo.getScore());
                count++;
                fileList.add(reViewInfo.getLocalRecord());
                shareMedia.setChName(reViewInfo.getReViewStr());
                shareMedia.setEnName(reViewInfo.getReViewStr());
                shareMedia.setModuleType("31");
                list.add(shareMedia);
            } else {
                notCount += (i + 1) + " ";
            }
        }
        // With no scored item, nothing is uploaded and the share button is enabled again.
        if (count == 0) {
            ToastUtils.showShort(context, "暂无录音，请先录音评测在分享！");
            ivReadWordShare.setEnabled(true);
            return;
        }
        if (count < outList.size()) {
            new CommomDialog(context, R.style.dialog, notCount + "暂无录音,是否仍要分享？", new CommomDialog
                    .OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm) {
                        info.setList(list);
                        UpInfo(info, fileList);
                    } else {
                        ivReadWordShare.setEnabled(true);
                    }
                }
            }).show();
        } else {
            info.setList(list);
            UpInfo(info, fileList);
        }

    }

    /**
     * Shows the loader, then uploads the recordings and the payload. The upload result is kept in
     * shareInfoBack for the share buttons to use.
     */
    private void UpInfo(ShareMediaInfo info, List<String> fileList) {
        lavLoadProgress.playAnimation();
        tvLAVLoadProgressName.setText("分享数据上传中...");
        rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
        utils.ShowMediaService(fileList, info, new OnLineShareUtils.OnLineShareCallBack() {

            @Override
            public void onSuccess(ShareInfoBack back) {
                ivReadWordShare.setEnabled(true);
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();

                // The book cover and name are added only when the detail data carries a book.
                if (readDetailData.getBook() != null) {
                    back.setMediaPath(readDetailData.getBook().getBookCoverUrl());
                    back.setBookName(readDetailData.getBook().getBookName());
                }
                back.setPicture(true);
                // State 1 lets a later share tap skip the upload until a new score arrives.
                isChangeRecoce = 1;
                shareInfoBack = back;

                ShowImformationUtils();
            }

            @Override
            public void onError(String message) {
                ivReadWordShare.setEnabled(true);
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
            }
        });
    }


    /**
     * Opens the share panel with the save button hidden. The share API object is created on first
     * use and kept for the share buttons.
     */
    private void ShowImformationUtils() {

        ivCommonShowsaveAll.setVisibility(View.GONE);
        rlCommonShowWechartBg.setVisibility(View.VISIBLE);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        }
    }

    /**
     * Acts only while a playback tick is pending. It stops that loop and zeroes both rings and the
     * counter.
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
        super.onDestroy();
        // Pending ticks are dropped first, so no loop touches views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // The forced flag is set before stopping, so evaluation callbacks that arrive later return
        // early.
        isFocueRecord = true;
        stopRecord();

        common.DestroyUtils();

        // The player is released and set to null. Any later use of mediaPlayer would have to check
        // for null.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

}
