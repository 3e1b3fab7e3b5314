/*
 * A reading-aloud question page: it shows a voice question's picture and text, plays its prompt,
 * model reading and the learner's own take through three progress-bar players, and records and
 * scores the take with the TAI oral evaluation SDK. onCreate reads the Question; onCreateView
 * binds the views and calls setListener and then initView, which fills the views and derives the
 * take's file path. A tap on the record button calls evaluating, whose listener writes the audio
 * fragments to that file and, on the last fragment, shows the score through showScore, which also
 * fills detail. stopRecord, the main-thread autoStop timer and the SDK's end-of-speech callback
 * end a take, while destroyRecord abandons one through the shared isFocueRecord flag when the page
 * is hidden or its view destroyed.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.VoiceQuestionVo;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.request.LessonInterface;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.File;
import java.util.UUID;

/**
 * QT1026 朗读题: the voice question's picture and text, its audio and model reading, and a record
 * button. The recording is scored by the TAI oral evaluation against voiceQuestion.answer (or its
 * wordlist, or the shown text when neither is given); a tap on the button while recording stops it,
 * and it also stops by itself after the speech ends or MAX_RECORD_MS. The score is shown (raised to
 * clearanceScore when that is higher) and written into detail as QTThirtyFragment does: subResult
 * 1 with the score when it is above 0, else 0.
 */
public class QTTwentySixFragment extends BaseFragment {

    /**
     * Longest take in milliseconds: used both as the recorder's voice-activity interval and as the
     * delay of the autoStop fallback timer.
     */
    private static final int MAX_RECORD_MS = 15000;

    private ImageView ivQTTwentySixImageShow;
    private TextView tvQTTwentySixText;
    private NewRoundProgressBar rpbQTTwentySixAudio;
    private NewRoundProgressBar rpbQTTwentySixModel;
    private ImageView ivQTTwentySixRecord;
    private NewRoundProgressBar rpbQTTwentySixMine;
    private TextView tvQTTwentySixState;
    private TextView tvQTTwentySixScore;
    private Context context;
    private Question qt;
    private TAIOralEvaluation oral;
    /**
     * Bound to the main looper, so autoStop runs stopRecord on the UI thread; stopRecord and
     * destroyRecord remove it again.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pathVoice;
    private String fileName;
    /**
     * Stays empty until a take's final fragment has arrived, so the own-recording button shows a
     * toast instead of playing.
     */
    private String localPath;
    /**
     * Set when a recording is abandoned (page hidden or view gone); late SDK callbacks are dropped.
     */
    private boolean isFocueRecord;
    /**
     * True between a visible hint and the next hidden one, so audio is stopped and a take
     * abandoned only after the page was actually shown.
     */
    private boolean hasStarted = false;

    /**
     * Built once so that the same Runnable instance is posted and later removed.
     */
    private final Runnable autoStop = this::stopRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        // Created here so detail exists even before a view is built; initView replaces it.
        detail = new WorkQuestionDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qttwentysix_fragment, container, false);
        context = getActivity();
        ivQTTwentySixImageShow = view.findViewById(R.id.ivQTTwentySixImageShow);
        tvQTTwentySixText = view.findViewById(R.id.tvQTTwentySixText);
        rpbQTTwentySixAudio = view.findViewById(R.id.rpbQTTwentySixAudio);
        rpbQTTwentySixModel = view.findViewById(R.id.rpbQTTwentySixModel);
        ivQTTwentySixRecord = view.findViewById(R.id.ivQTTwentySixRecord);
        rpbQTTwentySixMine = view.findViewById(R.id.rpbQTTwentySixMine);
        tvQTTwentySixState = view.findViewById(R.id.tvQTTwentySixState);
        tvQTTwentySixScore = view.findViewById(R.id.tvQTTwentySixScore);
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTTwentySixAudio);
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTTwentySixModel);
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTTwentySixMine);
        setListener();
        initView();
        return view;
    }

    /**
     * Null when no Question was passed; every handler checks this before touching voice data.
     */
    private VoiceQuestionVo voice() {
        return qt == null ? null : qt.getVoiceQuestionVo();
    }

    private void setListener() {
        ivQTTwentySixImageShow.setOnClickListener(v -> {
            if (voice() != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(voice().getImageUrl());
            }
        });
        rpbQTTwentySixAudio.setOnClickListener(v -> {
            if (voice() != null) {
                playOnly(rpbQTTwentySixAudio, voice().getAudioUrl(), false);
            }
        });
        rpbQTTwentySixModel.setOnClickListener(v -> {
            if (voice() != null) {
                playOnly(rpbQTTwentySixModel, voice().getVoiceAnswerAudio(), false);
            }
        });
        rpbQTTwentySixMine.setOnClickListener(v -> {
            if (TextUtils.isEmpty(localPath)) {
                ToastUtils.showShort(context, "请先完成录音！");
            } else {
                playOnly(rpbQTTwentySixMine, localPath, true);
            }
        });
        // The record button toggles: while the SDK reports recording a tap stops the take,
        // otherwise it starts a new one.
        ivQTTwentySixRecord.setOnClickListener(v -> {
            if (oral != null && oral.isRecording()) {
                stopRecord();
            } else {
                evaluating();
            }
        });
    }

    private void initView() {
        VoiceQuestionVo voice = voice();
        // With no voice data the views stay as inflated and pathVoice and fileName stay unset;
        // evaluating then returns early because voice() is null.
        if (voice == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        detail = new WorkQuestionDetail();
        if (!TextUtils.isEmpty(voice.getImageUrl())) {
            Glide.with(context.getApplicationContext()).load(voice.getImageUrl()).fitCenter().into(ivQTTwentySixImageShow);
        } else {
            ivQTTwentySixImageShow.setVisibility(View.GONE);
        }
        // The shown text prefers the voice text and falls back to the question text.
        String text = !TextUtils.isEmpty(voice.getText()) ? voice.getText() : qt.getQuestionText();
        if (!TextUtils.isEmpty(text)) {
            String s = FragmentChoseUtils.ReplaceString(text);
            FragmentChoseUtils.setTextSizes(s, tvQTTwentySixText, context);
            tvQTTwentySixText.setText(s);
        } else {
            tvQTTwentySixText.setVisibility(View.GONE);
        }
        rpbQTTwentySixAudio.setVisibility(TextUtils.isEmpty(voice.getAudioUrl()) ? View.GONE : View.VISIBLE);
        rpbQTTwentySixModel.setVisibility(TextUtils.isEmpty(voice.getVoiceAnswerAudio()) ? View.GONE : View.VISIBLE);
        pathVoice = lelConsts.BOOKDOWNLOAD_PATH + "msc/";
        // One file per question, named by id or by question number when the id is empty: id empty
        // and number 3 give "3ise.mp3" under pathVoice.
        fileName = (TextUtils.isEmpty(qt.getId()) ? String.valueOf(qt.getQuestionNum()) : qt.getId()) + "ise.mp3";
        fragmentCommonUtils.initDetail(detail, qt, -1);
        // Autoplay only when the question asks for it and the page is visible now; otherwise
        // setUserVisibleHint plays the prompt once the page is shown.
        if (qt.isFirstAudio() && getUserVisibleHint() && !TextUtils.isEmpty(voice.getAudioUrl())) {
            playOnly(rpbQTTwentySixAudio, voice.getAudioUrl(), false);
        }
    }

    /**
     * The text the reading is scored against.
     */
    private String refText() {
        VoiceQuestionVo voice = voice();
        // Wordlist wins as JSON array text when it is non-empty, then the answer, then the voice
        // text; voice is non-null here only because evaluating checks it first.
        if (voice.getWordlist() != null && voice.getWordlist().size() > 0) {
            return JSONArray.toJSON(voice.getWordlist()).toString();
        }
        if (!TextUtils.isEmpty(voice.getAnswer())) {
            return voice.getAnswer();
        }
        return voice.getText();
    }

    private void evaluating() {
        if (voice() == null) {
            return;
        }
        // One SDK instance is reused across takes; the listener is set anew for each take.
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        // Players are stopped before recording so their sound is not captured; playOnly also
        // refuses while recording.
        stopAllAudio();
        // Cleared so the callbacks of this new take are handled after an earlier take was
        // abandoned.
        isFocueRecord = false;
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
        param.evalMode = 1;
        param.storageMode = 1;
        param.fileType = 3;
        param.serverType = 0;
        param.textMode = 0;
        param.scoreCoeff = 1.0;
        param.refText = refText();
        param.timeout = 5;
        param.retryTimes = 5;
        TAIRecorderParam recorderParam = new TAIRecorderParam();
        recorderParam.fragSize = 1024;
        // Fragmented recording lets onEvaluationData arrive several times per take; voice-activity
        // detection with MAX_RECORD_MS drives onEndOfSpeech.
        recorderParam.fragEnable = true;
        recorderParam.vadEnable = true;
        recorderParam.vadInterval = MAX_RECORD_MS;
        oral.setRecorderParam(recorderParam);
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error) {
                // An abandoned take writes nothing and changes no view.
                if (isFocueRecord) {
                    return;
                }
                // Each fragment is written before the end check, so intermediate fragments reach
                // the file too.
                AppUtils.writeFileToSDCard(data.audio, pathVoice, fileName, true, false);
                // Only the final fragment touches the UI, and only while the fragment has an
                // activity.
                if (!data.bEnd || getActivity() == null) {
                    return;
                }
                // The flag and the state view are checked again on the UI thread because the page
                // may have been hidden or its view destroyed after the callback arrived.
                getActivity().runOnUiThread(() -> {
                    if (isFocueRecord || tvQTTwentySixState == null) {
                        return;
                    }
                    // Set even when scoring failed, so the learner can still replay the take.
                    localPath = pathVoice + fileName;
                    showIdle();
                    if (error.code == 0 && result != null) {
                        showScore(result);
                    } else {
                        ToastUtils.showShort(context, "评测失败，请重试！");
                        LogUtil.e("智聆评测", "语音评测结果" + error.code);
                    }
                });
            }

            @Override
            public void onEndOfSpeech(boolean isEnd) {
                if (getActivity() != null) {
                    // Stopping on the UI thread is harmless when the take already ended, since
                    // stopRecord checks isRecording.
                    getActivity().runOnUiThread(QTTwentySixFragment.this::stopRecord);
                }
            }

            @Override
            public void onVolumeChanged(int volume) {
            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet ret, TAIError error) {
            }
        });
        // onResult reports whether the start succeeded; only then is the previous file deleted,
        // the recording state shown and the fallback timer armed.
        oral.startRecordAndEvaluation(param, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError error) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (isFocueRecord || tvQTTwentySixState == null) {
                        return;
                    }
                    if (error.code == 0) {
                        // The old take of this question is replaced by the new one.
                        new File(pathVoice + fileName).delete();
                        tvQTTwentySixState.setText("录音中，点击话筒结束");
                        ivQTTwentySixRecord.setBackgroundResource(R.drawable.option_chosen);
                        // Fallback stop in case voice detection never ends the take.
                        handler.postDelayed(autoStop, MAX_RECORD_MS);
                    } else {
                        ToastUtils.showShort(context, "请重新评测");
                    }
                });
            }
        });
    }

    private void stopRecord() {
        // The pending timer is cancelled first, so a manual or end-of-speech stop is not followed
        // by a second stop later.
        handler.removeCallbacks(autoStop);
        if (oral != null && oral.isRecording()) {
            if (tvQTTwentySixState != null) {
                // The score and idle state arrive later through onEvaluationData.
                tvQTTwentySixState.setText("评测中…");
            }
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError error) {
                    LogUtil.e("ACTION_UP", "结束语音评测" + error.code);
                }
            });
        }
    }

    private void showIdle() {
        tvQTTwentySixState.setText("点击话筒开始朗读");
        ivQTTwentySixRecord.setBackgroundResource(R.drawable.option_normal);
    }

    private void showScore(TAIOralEvaluationRet result) {
        VoiceQuestionVo voice = voice();
        // Example: suggested 42.7 with clearanceScore 60 gives 60; with clearanceScore -1 the 42.7
        // stays and the cast below makes it 42.
        double score = result.suggestedScore;
        if (voice.getClearanceScore() > -1 && voice.getClearanceScore() > score) {
            score = voice.getClearanceScore();
        }
        // The cast truncates, so a suggested 0.9 becomes 0 and the answer counts as wrong.
        int total = (int) score;
        tvQTTwentySixScore.setText(String.valueOf(total));
        if (total > 0) {
            detail.setSubResult(1);
            detail.setScore(total);
        } else {
            detail.setSubResult(0);
            detail.setScore(0);
        }
    }

    private void playOnly(NewRoundProgressBar target, String url, boolean isLocal) {
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        // Nothing plays while a take is being recorded.
        if (oral != null && oral.isRecording()) {
            return;
        }
        // Only one player sounds at a time: the others are stopped and reset, the target is left
        // for its own playMedia to handle.
        for (NewRoundProgressBar bar : new NewRoundProgressBar[]{rpbQTTwentySixAudio, rpbQTTwentySixModel, rpbQTTwentySixMine}) {
            if (bar != null && bar != target) {
                bar.stopAndReset();
            }
        }
        target.playMedia(url, isLocal);
    }

    private void stopAllAudio() {
        for (NewRoundProgressBar bar : new NewRoundProgressBar[]{rpbQTTwentySixAudio, rpbQTTwentySixModel, rpbQTTwentySixMine}) {
            if (bar != null) {
                bar.stopAndReset();
            }
        }
    }

    /**
     * Abandons a recording in progress: its result is not used.
     */
    private void destroyRecord() {
        handler.removeCallbacks(autoStop);
        // Set before stopping, so the final data produced by this stop is dropped by the listener.
        isFocueRecord = true;
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError error) {
                }
            });
        }
        // onDestroyView calls this before nulling the state view, so the record button is reset
        // there too.
        if (tvQTTwentySixState != null) {
            showIdle();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        // Before onCreateView the player is still null and this returns; initView then handles
        // autoplay.
        if (isVisibleToUser) {
            hasStarted = true;
            VoiceQuestionVo voice = voice();
            if (voice == null || rpbQTTwentySixAudio == null || TextUtils.isEmpty(voice.getAudioUrl())) {
                return;
            }
            playOnly(rpbQTTwentySixAudio, voice.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            stopAllAudio();
            destroyRecord();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The take is abandoned before the fields are nulled; the null state view makes later UI
        // callbacks return early.
        destroyRecord();
        rpbQTTwentySixAudio = null;
        rpbQTTwentySixModel = null;
        rpbQTTwentySixMine = null;
        tvQTTwentySixState = null;
    }

    @Override
    public void getNewAnser(boolean isWrong) {

    }
}
