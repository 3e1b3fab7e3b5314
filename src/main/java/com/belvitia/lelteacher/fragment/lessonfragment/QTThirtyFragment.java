/*
 * Shows one spoken-answer lesson question from a serialized Question argument: an image, optional
 * text, a prompt audio that plays when the page becomes visible, and an optional model reading.
 * One AudioPlayCommon player serves three sources, chosen by isPlayTyple, and mHandler polls it
 * every 100 ms to move the matching circular progress view. Tapping record starts a
 * recording-and-evaluation session in the speech SDK. Audio chunks are appended to a file under
 * pathVoice, and the final result becomes a score, stars, a sound effect and the subResult and
 * score stored on detail. resetMedia and destroyRecord stop playback and recording when the page
 * is hidden, a new action starts or the view is destroyed, and isFocueRecord tells late SDK
 * callbacks to drop their results.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.Utils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * detail, used from onCreate onward, is inherited from BaseFragment rather than declared here.
 */
public class QTThirtyFragment extends BaseFragment {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.ivPlayOrStop)
    ImageView ivPlayOrStop;
    @BindView(R.id.exo_progress)
    RoundPro exoProgress;
    @BindView(R.id.exo_play_record)
    RoundPro exoPlayRecord;
    @BindView(R.id.rlSound)
    RelativeLayout rlSound;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.exo_progressAng)
    XCRoundProgressBar exoProgressAng;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.rlWordCardRecordBg)
    RelativeLayout rlWordCardRecordBg;
    @BindView(R.id.conWordCardProgress)
    XCRoundProgressBar conWordCardProgress;
    @BindView(R.id.ivWordCardStopRecord)
    ImageView ivWordCardStopRecord;
    @BindView(R.id.rlWordCardResultScoreNotId)
    RelativeLayout rlWordCardResultScoreNotId;
    @BindView(R.id.tvWordCardResultScore)
    TextView tvWordCardResultScore;
    @BindView(R.id.rbWordCardResult)
    RatingBar rbWordCardResult;
    @BindView(R.id.ivWordCardExtOrTry)
    ImageView ivWordCardExtOrTry;
    @BindView(R.id.rlWordCardResultBg)
    RelativeLayout rlWordCardResultBg;
    @BindView(R.id.xcpcompProgress)
    XCRoundProgressBar xcpcompProgress;
    @BindView(R.id.xcpfluentProgress)
    XCRoundProgressBar xcpfluentProgress;
    @BindView(R.id.xcppreciseProgress)
    XCRoundProgressBar xcppreciseProgress;
    @BindView(R.id.llWordCardRusltTipNotId)
    LinearLayout llWordCardRusltTipNotId;
    @BindView(R.id.WordCardline1)
    VoiceLineView WordCardline1;
    @BindView(R.id.WordCardline2)
    VoiceLineView WordCardline2;
    Unbinder unbinder;
    private LessonControllerActivity context;
    private AudioPlayCommon common;
    /**
     * Selects the current source of the shared player: 0 is the model reading (answerUrl), 1 the
     * prompt (audioUrl), 2 the learner's recording (localPath). The handler and the completion
     * callback use it to pick which progress view to update.
     */
    private int isPlayTyple;
    /**
     * Set when the model reading stops before it completes, so the next ivSound tap resumes it
     * through setPlayOrPause instead of restarting it. Completion clears it.
     */
    private boolean isPlayAndPause;
    private MediaPlayer mediaPlayerAsset;
    /**
     * The same resume flag for the prompt and the recording; cleared on completion and by
     * resetMedia.
     */
    private boolean isPlayAndPauseAnser;
    private Question qt;
    private String url;
    private String audioUrl; //播放音频

    private String answerUrl;//播放范读
    /**
     * Stays empty until the final chunk of an evaluation arrives; exoPlayRecord refuses playback
     * while it is empty.
     */
    private String localPath;    //录音路径
    /**
     * Request code for the app settings screen; when that screen returns, the permissions are
     * requested again.
     */
    private final int SETTING_CODE = 1;
    private String evaText;
    private String pathVoice;
    private String id;
    /**
     * what codes for mHandler: a recording countdown tick and a playback progress tick.
     */
    private final int START_RECORD_TIME = 2;
    private final int PROGRESS_CIRCLE = 3;
    private final int PROGRESS_PLAYRECORD = 4;
    /**
     * Elapsed recording time in milliseconds, advanced in 100 ms steps by the countdown and reset
     * to 0 for each evaluation.
     */
    private int recordProgress;
    private int total_score = 0;
    /**
     * -1 until an evaluation scores, then 1 for a positive score and 0 for a score of 0 or less.
     */
    private int subResult = -1;
    /**
     * True once a recording is cancelled by destroyRecord or onDestroyView, so that SDK callbacks
     * still in flight ignore their results; evaluating sets it back to false.
     */
    private boolean isFocueRecord;
    /**
     * Recording budget in milliseconds. It starts at 5000, is replaced by the prompt's length plus
     * 2000 when the prompt is prepared, and also sets the recorder's vadInterval.
     */
    private int totalTime = 5000;
    /**
     * The visibility hint can arrive before or after the views exist. hasVisable lets initView
     * autoplay if the page is already visible; hasStarted keeps setUserVisibleHint away from views
     * not yet bound or already unbound.
     */
    private boolean hasVisable = false;
    private boolean hasStarted = false;
    private TAIOralEvaluationParam paramZL;
    private TAIOralEvaluation oral;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments qt stays null, and initView then leaves every view at its layout
            // default.
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        detail = new WorkQuestionDetail();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtthirty_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host activity must be a LessonControllerActivity, or this cast throws.
        context = (LessonControllerActivity) getActivity();
        common = new AudioPlayCommon(context);
        hasStarted = true;
        // A separate player for the result sound effects, so they do not disturb the shared
        // player's state or its progress polling.
        mediaPlayerAsset = new MediaPlayer();
        initView();
        setListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            //显示出来
            hasVisable = true;
            if (hasStarted) {
                // The prompt replays each time the page becomes visible.
                playMu();
            }
        } else {//未显示或者已将隐藏
            hasVisable = false;
            if (hasStarted) {
                // Leaving the page stops all playback and any recording, and re-enables the record
                // button, which is disabled while recording.
                resetMedia(3);
                ivPlayOrStop.setImageResource(R.mipmap.qt_play);
                if (!ivRecord.isEnabled()) {
                    ivRecord.setEnabled(true);
                }
                common.setMediaPlayRest();
            }
        }
    }

    //播放题目音频
    private void playMu() {
        // Set before PlayMedia so that the prepared callback routes progress to exoProgress and
        // recomputes totalTime.
        isPlayTyple = 1;
        common.PlayMedia(audioUrl, false);
        ivPlayOrStop.setImageResource(R.mipmap.qt_play);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        if (qt != null) {
            if (detail.getQuestionTitle() == null) {
                detail.setSubResult(-1);
            }
            detail.setQuestionNum(qt.getQuestionNum());
            detail.setQuestionTitle(qt.getQuestionTitle());
            detail.setQuestionType(qt.getQuestionType());
            detail.setSubResult(subResult);
            // A wrong answer of "-1" and a score of -1 mark the question as unanswered until
            // setStarShow records a result.
            detail.setWrongAnswer("-1");
            detail.setScore(-1);
            if (detail.getQuestionType().equals("选择题")) {
                // For choice questions the right answer comes from the first choice entry, so that
                // list must not be empty.
                detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
            }
            url = qt.getVoiceQuestionVo().getImageUrl();
            Glide.with(context.getApplicationContext()).load(url).fitCenter().into(ivImg);

            if (!TextUtils.isEmpty(qt.getVoiceQuestionVo().getAudioUrl())) {
                audioUrl = qt.getVoiceQuestionVo().getAudioUrl();
                // If the page is not yet visible, setUserVisibleHint starts the prompt later.
                if (hasVisable) {
                    playMu();
                }
            }

            if (!TextUtils.isEmpty(qt.getVoiceQuestionVo().getVoiceAnswerAudio())) {
                answerUrl = qt.getVoiceQuestionVo().getVoiceAnswerAudio();
                // The model reading button shows only when reading audio exists; INVISIBLE keeps
                // its space in the layout.
                rlSound.setVisibility(View.VISIBLE);
            } else {
                rlSound.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(qt.getVoiceQuestionVo().getText())) {
                // The text is normalized by ReplaceString and sized for its length before it is
                // set.
                String trim = FragmentChoseUtils.ReplaceString(qt.getVoiceQuestionVo().getText());
                FragmentChoseUtils.setTextSizes(trim, tvContent, context);
                tvContent.setText(trim);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(qt.getVoiceQuestionVo().getAnswer())) {
                // evaText is the default reference text for scoring, and id names the recording
                // file. Both are set only when answer text exists.
                evaText = qt.getVoiceQuestionVo().getAnswer();
                id = qt.getId();
            }
            // Directory that holds each question's recording as id + "ise.mp3".
            pathVoice = lelConsts.BOOKDOWNLOAD_PATH + "msc/";
            if (qt.isFirstAudio()) {
                if (qt == null) return;
                if (TextUtils.isEmpty(qt.getVoiceQuestionVo().getVoiceAnswerAudio()))
                    return;
                answerUrl = qt.getVoiceQuestionVo().getVoiceAnswerAudio();
            }
        }
    }

    private void setListener() {
        //播放会调
        common.setOnAudioPlayInterface(new AudioPlayCommon.AudioPlayInterfaceComm() {
            @Override
            public void setAudioPlayIsPlay(boolean isPlay) {
                if (isPlay) {
                    ivPlayOrStop.setImageResource(R.mipmap.qt_stop);
                } else {
                    ivPlayOrStop.setImageResource(R.mipmap.qt_play);
                    if (isPlayTyple == 0) {
                        isPlayAndPause = true;
                    } else {
                        isPlayAndPauseAnser = true;
                    }
                }
            }
        });

        // Completion clears the source's resume flag and progress and stops polling. Prepared
        // restarts polling for the new source.
        common.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                if (isPlayTyple == 0) {
                    isPlayAndPause = false;
                    exoProgressAng.setProgress(0);
                } else if (isPlayTyple == 1) {
                    isPlayAndPauseAnser = false;
                    ivPlayOrStop.setImageResource(R.mipmap.qt_play);
                    exoProgress.setProgress(0);
                } else if (isPlayTyple == 2) {
                    isPlayAndPauseAnser = false;
                    exoPlayRecord.setProgress(0);
                }
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                    mHandler.removeMessages(PROGRESS_CIRCLE);
                }
                if (isPlayTyple == 0) {
                    // Starting the model reading clears a paused prompt or recording so that
                    // exoProgress does not keep showing partial progress.
                    if (isPlayAndPauseAnser) {
                        isPlayAndPauseAnser = false;
                        exoProgress.setProgress(0);
                    }
                    mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
                } else if (isPlayTyple == 1) {
                    exoProgressAng.setProgress(0);
                    // Recording budget follows the prompt: a 3000 ms prompt gives 5000 ms of
                    // recording time.
                    totalTime = common.getMediaTotalTime() + 2000;
                    ivPlayOrStop.setImageResource(R.mipmap.qt_stop);
                    mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
                } else if (isPlayTyple == 2) {
                    exoProgressAng.setProgress(0);
                    mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
                }
            }
        });

        ivPlayOrStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A playing source toggles to pause, and a paused prompt or recording resumes.
                // Otherwise resetMedia(2) cancels any recording and the prompt plays from the
                // start.
                if (common.isMediaPlaying()) {//判断是否正在播放
                    common.setPlayOrPause();
                } else {
                    if (isPlayAndPauseAnser) {
                        common.setPlayOrPause();
                    } else {
                        resetMedia(2);
                        isPlayTyple = 1;
                        common.PlayMedia(audioUrl, false);
                    }
                }
            }
        });

        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (common.isMediaPlaying()) {//判断是否正在播放
                    common.setPlayOrPause();
                } else {
                    if (isPlayAndPause) {
                        common.setPlayOrPause();
                    } else {
                        isPlayTyple = 0;
                        common.PlayMedia(answerUrl, false);
                    }
                }
            }
        });

        exoPlayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording plays only after an evaluation has set localPath; resetMedia(3)
                // first stops the other audio and any recording.
                if (!TextUtils.isEmpty(localPath)) {
                    isPlayTyple = 2;
                    resetMedia(3);
                    common.PlayMedia(localPath, false);
                } else {
                    ToastUtils.showShort(getActivity(), "请先完成录音！");
                }
            }
        });

        //录音按钮
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetMedia(3) ends by marking the recording cancelled. isPlayTyple is then set
                // to 1 so that resetMedia(1) inside evaluating clears the prompt's state, and a
                // still-playing sound effect is stopped before the new attempt.
                resetMedia(3);
                ivPlayOrStop.setImageResource(R.mipmap.qt_play);
                isPlayTyple = 1;
                if (mediaPlayerAsset != null && mediaPlayerAsset.isPlaying()) {
                    mediaPlayerAsset.reset();
                }
                evaluating();
            }
        });

        ivWordCardStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecord();
            }
        });

        rlWordCardResultBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlWordCardResultBg.setVisibility(View.GONE);
            }
        });

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.showQuestionImg(url);
            }
        });
    }

    private void evaluating() {
        // The SDK object is reused across attempts, but the parameters are rebuilt each time, so
        // every session gets a new id and the current totalTime.
        if (oral == null)
            oral = new TAIOralEvaluation();
        setParamsZL();
        // Must come after the resetMedia(3) in the record click, which sets it to true through
        // destroyRecord; left true, every callback of this session would be dropped.
        isFocueRecord = false;
        recordProgress = 0;
        // Type 1 stops playback and polling without calling destroyRecord, so the flag just
        // cleared stays false.
        resetMedia(1);

        if (rlWordCardResultBg.getVisibility() == View.VISIBLE) {
            rlWordCardResultBg.setVisibility(View.GONE);
        }
        if (rlWordCardRecordBg.getVisibility() == View.VISIBLE) {
            rlWordCardRecordBg.setVisibility(View.GONE);
        }

        oral.startRecordAndEvaluation(paramZL, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError error) {
                // Moves onto the UI thread before touching views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFocueRecord) {
                            return;
                        }
                        // A successful start deletes the previous recording file, because chunks
                        // are appended to it. It then shows the record panel, starts the
                        // countdown, and locks the record and prompt buttons until the final
                        // chunk.
                        if (error.code == 0) {
                            String deleteFile = pathVoice + id + "ise.mp3";
                            File file = new File(deleteFile);
                            LogUtil.e("DELETEFILE", deleteFile);
                            Utils.deleteDir(file);
                            rlWordCardRecordBg.setVisibility(View.VISIBLE);
                            mHandler.sendEmptyMessage(START_RECORD_TIME);
                            ivRecord.setEnabled(false);
                            ivPlayOrStop.setEnabled(false);
                        } else {
                            ToastUtils.showShort(getActivity(), "请重新评测");
                        }
                    }
                });
            }
        });

        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet result, final TAIError error) {
                // Each chunk is appended to the recording file before the cancel check, so a
                // cancelled session still writes its audio.
                AppUtils.writeFileToSDCard(data.audio, pathVoice, id + "ise.mp3", true, false);
                //判断传输的录音
                if (isFocueRecord) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("智聆评测", "语音评测结果" + error.code);
                        // Only the last chunk finishes the attempt: it hides the loading shown by
                        // stopRecord, sets localPath, unlocks the buttons and, if there is no
                        // error and a result exists, shows the score.
                        if (data.bEnd) {
                            context.isShowLoadingAnimation(false);
                            localPath = pathVoice + id + "ise.mp3";
                            ivRecord.setEnabled(true);
                            ivPlayOrStop.setEnabled(true);
                            if (isFocueRecord) {
                                return;
                            }
                            if (error.code == 0) {
                                if (result == null) {
                                    return;
                                }
                                //播放得分语音与设置显示
                                setStarShow(result);
                                LogUtil.e("TeacherWordActivity", "语音评测分数" + result.suggestedScore);
                            } else {
                                ToastUtils.showShort(context, "评测失败，请重试！");
                                LogUtil.e("智聆评测", "语音评测结果" + error.code);
                            }
                        }
                    }
                });
            }

            @Override
            public void onEndOfSpeech(boolean isEnd) {
                LogUtil.e("智聆评测", "结束评测");
                if (oral != null) {
                    if (oral.isRecording()) {
                        oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                            @Override
                            public void onResult(TAIError error) {
                                LogUtil.e("ACTION_UP", "结束语音评测");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void onVolumeChanged(final int volume) {
                if (isFocueRecord) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (WordCardline1 == null) {
                            return;
                        }
                        // The volume is scaled by 9 for the voice-line views; a volume of 10 draws
                        // at 90.
                        WordCardline1.setVolume(volume * 9);
                        WordCardline2.setVolume(volume * 9);
                    }
                });
            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet ret, TAIError error) {
            }
        });
    }

    private void setParamsZL() {
        paramZL = new TAIOralEvaluationParam();
        paramZL.context = context;
        // A fresh random session id for every attempt.
        paramZL.sessionId = UUID.randomUUID().toString();

        paramZL.appId = "YOUR_APP_ID";
        paramZL.soeAppId = "default";
        paramZL.secretId = "YOUR_SECRET_ID";
        paramZL.secretKey = "YOUR_SECRET_KEY";
        paramZL.token = "";
        paramZL.workMode = 0;
        paramZL.evalMode = 1;
        paramZL.storageMode = 1;
        paramZL.fileType = 3;
        paramZL.serverType = 0;
        paramZL.textMode = 0;
        paramZL.scoreCoeff = Double.parseDouble("1.0");
        // A non-empty word list from getVoiceQuestion is serialized to a JSON array string and
        // replaces evaText. That value then stays in evaText for later attempts.
        if (qt.getVoiceQuestion().getWordlist() != null && qt.getVoiceQuestion().getWordlist().size() > 0) {
            evaText = JSONArray.toJSON(qt.getVoiceQuestion().getWordlist()).toString();
            paramZL.refText = evaText;
        } else {
            paramZL.refText = evaText;
        }
        // workMode is set to 0 just above, so the 5 second timeout with 5 retries is the branch
        // taken.
        if (paramZL.workMode == 0) {
            paramZL.timeout = 5;
            paramZL.retryTimes = 5;
        } else {
            paramZL.timeout = 30;
            paramZL.retryTimes = 0;
        }
        TAIRecorderParam recorderParam = new TAIRecorderParam();
        recorderParam.fragSize = 1024;
        recorderParam.fragEnable = true;
        recorderParam.vadEnable = true;
        // The recorder's silence interval equals the recording budget, 5000 ms by default.
        recorderParam.vadInterval = totalTime;
        oral.setRecorderParam(recorderParam);
    }

    private void setStarShow(TAIOralEvaluationRet result) {
        // A clearance score above -1 acts as a floor: with a clearance of 60 and a result of 45,
        // the shown score becomes 60, which earns two stars.
        if (qt.getVoiceQuestion().getClearanceScore() > -1 && qt.getVoiceQuestion().getClearanceScore() > result.suggestedScore) {
            result.suggestedScore = qt.getVoiceQuestion().getClearanceScore();
        }
        tvWordCardResultScore.setText((int) result.suggestedScore + "");
        //设置综合三个得分
        xcpcompProgress.setProgress((int) (100 * result.pronCompletion) > 0 ? (int) (100 * result.pronCompletion) : 0);
        xcpfluentProgress.setProgress((int) (100 * result.pronFluency) > 0 ? (int) (100 * result.pronFluency) : 0);
        xcppreciseProgress.setProgress((int) result.pronAccuracy > 0 ? (int) result.pronAccuracy : 0);
        //设置等级显示
        if (result.suggestedScore < 30) {
            rbWordCardResult.setStar(0);
            ivWordCardExtOrTry.setImageResource(R.mipmap.tryagainpic);
        } else if (result.suggestedScore < 60) {
            rbWordCardResult.setStar(1);
            ivWordCardExtOrTry.setImageResource(R.mipmap.tryagainpic);
        } else if (result.suggestedScore < 90) {
            rbWordCardResult.setStar(2);
            ivWordCardExtOrTry.setImageResource(R.mipmap.goodjob);
        } else {
            rbWordCardResult.setStar(3);
            ivWordCardExtOrTry.setImageResource(R.mipmap.excellent);
        }
        rlWordCardResultBg.setVisibility(View.VISIBLE);
        // The sound effect tiers split at 60 and 90, not at 30 as the stars do.
        if (result.suggestedScore < 60) {
            openAssetMusics("gameflipfail.mp3");
        } else if (result.suggestedScore < 90) {
            openAssetMusics("fanHappyGood.mp3");
        } else {
            openAssetMusics("gameflipsuccess.mp3");
        }
        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());

        // Truncated to int, so a score of 0.7 becomes 0 and is stored with subResult 0.
        total_score = (int) result.suggestedScore;
        if (total_score > 0) {
            subResult = 1;
            detail.setSubResult(subResult);
            detail.setScore(total_score);
        } else {
            subResult = 0;
            detail.setSubResult(subResult);
            detail.setScore(0);
        }
    }

    /**
     * 释放媒体资源
     *
     * @param typle 1：释放题目的问题音频 2：释放范读语音录制的录音文件 3：全部释放
     */
    private void resetMedia(int typle) {
        // Type 1 only stops the shared player and polling and clears the prompt's or recording's
        // progress. Type 2 only cancels recording. Type 3 does both.
        if (typle == 1) {
            common.setMediaPlayStop();
            if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }
            if (isPlayTyple == 1) {
                exoProgress.setProgress(0);
                isPlayAndPauseAnser = false;
            }
            if (isPlayTyple == 2) {
                exoPlayRecord.setProgress(0);
                isPlayAndPauseAnser = false;
            }
        } else if (typle == 2) {
            destroyRecord();    //录音的资源释放
        } else if (typle == 3) {
            common.setMediaPlayStop();
            if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }
            if (isPlayTyple == 1) {
                exoProgress.setProgress(0);
                isPlayAndPause = false;
            }
            if (isPlayTyple == 2) {
                exoPlayRecord.setProgress(0);
                isPlayAndPauseAnser = false;
            }
            destroyRecord();
        }
    }

    /**
     * 播放音频结果
     */
    private void openAssetMusics(String audioPath) {
        // Resetting returns the player to idle, which setDataSource needs when an earlier effect
        // was loaded.
        if (mediaPlayerAsset != null) {
            mediaPlayerAsset.reset();
        }
        try {
            // A missing asset throws IOException, which is printed; no sound plays and the result
            // panel is unaffected.
            AssetFileDescriptor fileDescritor = context.getAssets().openFd(audioPath);
            mediaPlayerAsset.setDataSource(fileDescritor.getFileDescriptor(), fileDescritor.getStartOffset(), fileDescritor.getLength());
            fileDescritor.close();
            //媒体库准备
            mediaPlayerAsset.prepare();
            //播放音频
            mediaPlayerAsset.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only while the SDK reports recording. Its callback shows the loading animation until
     * the final chunk arrives, except after destroyRecord, which has set isFocueRecord.
     */
    private void stopRecord() {
        if (oral != null) {
            if (oral.isRecording()) {
                oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                    @Override
                    public void onResult(TAIError error) {
                        ivPlayOrStop.setEnabled(true);
                        rlWordCardRecordBg.setVisibility(View.GONE);
                        if (!isFocueRecord) {
                            context.isShowLoadingAnimation(true);
                        }
                        LogUtil.e("ACTION_UP", "结束语音评测" + error.code);
                    }
                });
            }
        }
    }

    //录音销毁
    private void destroyRecord() {
        // Hides both panels, stops the countdown, and sets isFocueRecord before stopRecord, so
        // that stopRecord skips the loading animation and the listener discards the session's
        // results.
        if (rlWordCardRecordBg.getVisibility() == View.VISIBLE) {
            rlWordCardRecordBg.setVisibility(View.GONE);
        }
        if (rlWordCardResultBg.getVisibility() == View.VISIBLE) {
            rlWordCardResultBg.setVisibility(View.GONE);
        }
        mHandler.removeMessages(START_RECORD_TIME);
        isFocueRecord = true;
        stopRecord();
    }

    /**
     * 录音和音频播放的资源释放
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both players, stops both handler loops and unbinds the views. It then marks and
        // stops any live session, so late callbacks find isFocueRecord set.
        if (common != null) {
            common.DestroyUtils();
        }
        if (mediaPlayerAsset != null) {
            mediaPlayerAsset.release();
            mediaPlayerAsset = null;
        }
        hasStarted = false;
        mHandler.removeMessages(PROGRESS_CIRCLE);
        mHandler.removeMessages(START_RECORD_TIME);
        unbinder.unbind();
        isFocueRecord = true;
        if (oral != null) {
            if (oral.isRecording()) {
                if (oral != null) {
                    oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                        @Override
                        public void onResult(TAIError error) {

                        }
                    });
                }
            }
        }
    }


    private void getMustPermission() {
        // Requests storage and recording permissions. A denial or a rationale request opens the
        // tips dialog; here it runs after returning from the settings screen.
        PermissionUtil.getInstance().request(getActivity(), new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        }, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionGranted(String... permission) {
                StringBuilder permissions = new StringBuilder();
                for (String per : permission) {
                    // Keeps the text after the last dot, so "android.permission.RECORD_AUDIO" logs
                    // as "RECORD_AUDIO".
                    permissions.append(per.substring(per.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionGranted ==" + permissions.toString());
            }

            @Override
            public void onPermissionDenied(String... permission) {
                StringBuilder permissions = new StringBuilder();
                for (String per : permission) {
                    permissions.append(per.substring(per.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionDenied ==" + permissions.toString());
                showTipsDialog();
            }

            @Override
            public void onRationalShow(String... permission) {
                StringBuilder permissions = new StringBuilder();
                for (String per : permission) {
                    permissions.append(per.substring(per.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onRationalShow ==" + permissions.toString());
                showTipsDialog();
            }
        });
    }


    private void showTipsDialog() {
        // The dialog cannot be dismissed. Cancel finishes the host activity, and confirm opens
        // this app's settings page.
        new AlertDialog.Builder(getActivity()).setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startAppSettings();
            }
        }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI opens the details page of this app.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_CODE) {
            getMustPermission();
        }
    }

    /**
     * 定时器事件处理
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_RECORD_TIME://录音进度
                    if (conWordCardProgress == null) {
                        return;
                    }
                    // Progress is 100 * recordProgress / totalTime, so 2500 ms into a 5000 ms
                    // budget shows 50. Ticks reschedule while recordProgress <= totalTime, 51
                    // ticks for 5000 ms, and the next tick hides the panel and stops recording.
                    conWordCardProgress.setProgress(100 * recordProgress / totalTime);
                    if (recordProgress <= totalTime) {
                        mHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 100);
                        recordProgress = recordProgress + 100;
                    } else {
                        mHandler.removeMessages(START_RECORD_TIME);
                        rlWordCardRecordBg.setVisibility(View.GONE);
                        stopRecord();
                        recordProgress = 0;
                    }
                    break;
                case PROGRESS_CIRCLE:
                    if (exoProgressAng == null) return;
                    // Reschedules itself every 100 ms until it is removed, but updates only while
                    // playing. At 1500 ms of 6000 ms it shows 25 on the view chosen by
                    // isPlayTyple.
                    if (common.isMediaPlaying()) {
                        int realCurrentTime_ = common.getMediaCurrentTime();
                        int realTotalTime_ = common.getMediaDurationTime();
                        int progress = realCurrentTime_ * 100 / realTotalTime_;
                        if (isPlayTyple == 0) {
                            exoProgressAng.setProgress(progress);
                        } else if (isPlayTyple == 1) {
                            exoProgress.setProgress(progress);
                        } else if (isPlayTyple == 2) {
                            exoPlayRecord.setProgress(progress);
                        }
                        LogUtil.e("mHandler", "总时长：" + realTotalTime_ + "当前：" + realCurrentTime_ + "进度：" + progress);
                    }
                    mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
                    break;
            }
        }
    };


    /**
     * Does nothing here; the flag is ignored.
     */
    @Override
    public void getNewAnser(boolean isNewAnser) {

    }
}
