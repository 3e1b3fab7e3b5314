/*
 * Runs a two-player pronunciation contest over a word list passed in the launching intent: the
 * left and right players take turns recording each word, and the Tencent oral evaluation SDK
 * scores each recording as its audio streams in. A record tap locks the other side, then starts
 * the SDK and a Handler-driven progress ticker of about ten seconds. The end-of-audio fragment
 * reaches setStarShow, which shows stars, adds a replayable entry to the list and, after a delay,
 * calls recordConpelter to unlock the other side or move to the next word. Per-side turn state,
 * running totals and the index into outList are shared by these callbacks. Once both players
 * finish the last word, the higher total is declared.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.ParentWarDiaAdapter;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.CreatNewMediaUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.student.ParentWarDialog;
import com.belvitia.lelteacher.utils.view.student.VerticalProgressBar;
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
 趣味评测-亲子对战
 */
public class ParentWarActivity extends BaseActivity {


    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of them can be used before that
     * call.
     */
    @BindView(R.id.ivParentWarBack)
    ImageView ivParentWarBack;

    @BindView(R.id.tvParentWarTitle)
    TextView tvParentWarTitle;

    @BindView(R.id.rlParentWarLeftRec)
    RelativeLayout rlParentWarLeftRec;
    @BindView(R.id.xcpParentWarLeftRecPro)
    XCRoundProgressBar xcpParentWarLeftRecPro;
    @BindView(R.id.ivParentWarLeftRecImg)
    ImageView ivParentWarLeftRecImg;

    @BindView(R.id.ivParentWarJinLeftbg)
    ImageView ivParentWarJinLeftbg;

    @BindView(R.id.rlParentWarRightRec)
    RelativeLayout rlParentWarRightRec;
    @BindView(R.id.xcpParentWarRightRecPro)
    XCRoundProgressBar xcpParentWarRightRecPro;
    @BindView(R.id.ivParentWarRightRecImg)
    ImageView ivParentWarRightRecImg;

    @BindView(R.id.tvParentWarClick)
    TextView tvParentWarClick;

    @BindView(R.id.rlParentWarResult)
    RelativeLayout rlParentWarResult;
    @BindView(R.id.tvParentWarScore)
    TextView tvParentWarScore;
    @BindView(R.id.vpbParentWarLeft)
    VerticalProgressBar vpbParentWarLeft;
    @BindView(R.id.vpbParentWarRight)
    VerticalProgressBar vpbParentWarRight;
    @BindView(R.id.vpbParentWarLeftGray)
    VerticalProgressBar vpbParentWarLeftGray;
    @BindView(R.id.vpbParentWarRightGray)
    VerticalProgressBar vpbParentWarRightGray;
    @BindView(R.id.rbParentWarAnser)
    RatingBar rbParentWarAnser;
    @BindView(R.id.ivParentWarExtOrTry)
    ImageView ivParentWarExtOrTry;
    @BindView(R.id.tvParentWarWord)
    TextView tvParentWarWord;
    @BindView(R.id.ivParentWarWordImg)
    ImageView ivParentWarWordImg;


    @BindView(R.id.rvParentWarDialog)
    RecyclerView rvParentWarDialog;

    @BindView(R.id.rlParentWarJinLeft)
    RelativeLayout rlParentWarJinLeft;
    @BindView(R.id.rlParentWarJinRight)
    RelativeLayout rlParentWarJinRight;
    @BindView(R.id.ivParentWarJinRightbg)
    ImageView ivParentWarJinRightbg;
    @BindView(R.id.ivGameParentWarAnImg)
    ImageView ivGameParentWarAnImg;

    @BindView(R.id.llRecordingLoading)
    RelativeLayout llRecordingLoading;

    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.llGameParentWarResult)
    LinearLayout llGameParentWarResult;
    @BindView(R.id.tvGameParentWarAnser)
    TextView tvGameParentWarAnser;
    @BindView(R.id.tvGameParentWarPlayAgain)
    TextView tvGameParentWarPlayAgain;
    @BindView(R.id.tvGameParentWarQuit)
    TextView tvGameParentWarQuit;

    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;


    /**
     * True from the moment playRecord starts until the bEnd fragment arrives or the start callback
     * fails. While it is true, a tap on the active side stops the recording instead of starting
     * another, and fragments received while it is false skip the screen updates.
     */
    private boolean isRecord;
    /**
     * Side of the recording in progress. The SDK callbacks, setStarShow and recordConpelter read
     * it to decide which side's icon, score and turn state to change, and it keeps its value after
     * the recording ends.
     */
    private boolean isLeft;
    /**
     * One entry per scored recording, in order, backing the adapter; clickPos indexes into it for
     * the entry last tapped for playback.
     */
    private List<ParentWarDialog> dialogList;
    private ParentWarDiaAdapter adapter;
    private Context context;
    private QueryTemplateOut QueryTemplateOut;
    private List<TemplateOutList> outList;
    private AudioPlayBackground playBackground;
    private AudioPlayCommon playCommon;
    private String recordPath;
    /**
     * Each RecordTyple holds a side's turn state for the current word: 0 may record now, 1 waits
     * for the other side, 2 has finished. setParentWarData starts every word at left 0 and right
     * 1, so the left player always goes first. The RecordScore fields are running totals of the
     * integer scores across all words.
     */
    private int clickPos, index,leftRecordScore,rightRecordScore, leftRecordTyple,rightRecordTyple;

    /**
     * Message codes for playHandler: START_RECORD_TIME drives the recording progress ticker, and
     * NEXT_TIME moves on after a scored result.
     */
    private static final int START_RECORD_TIME=0,NEXT_TIME=1;
    /**
     * Elapsed recording time in milliseconds, advanced by 100 per tick; the ticker stops the
     * recording once it passes 10000.
     */
    private int recordIndex=0;
    private int score;//评测分数

    private CreatNewMediaUtils mediaUtils;
    /**
     * Current word entry, outList at index, refreshed by setParentWarData.
     */
    private TemplateOutList OutItem;
    /**
     * Created lazily on the first recording and reused for every later one; onDestroy stops it if
     * it is still recording.
     */
    private TAIOralEvaluation oral;
    /**
     * Round progress bar of the side last tapped; the ticker and the stop callbacks drive
     * whichever bar this holds.
     */
    private XCRoundProgressBar xpbCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_war);
        ButterKnife.bind(this);
        context=this;
        // initData must run before setListener: it creates playCommon, and setListener only
        // registers the playback-completion listener when playCommon is non-null.
        initData();
        setListener();
        BgAudioKt.addRandomBgAudio(this);
    }

    private void initData(){
        QueryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // Without the extra, or with an empty word list, the method returns before creating the
        // list, adapter and players. Record taps then stop at the null OutItem check in
        // ClickRecord.
        if (QueryTemplateOut == null) {
            return;
        }
        outList=QueryTemplateOut.getList();
        if (!TextUtils.isEmpty(QueryTemplateOut.getQueryTempTitle()))
            tvParentWarTitle.setText(QueryTemplateOut.getQueryTempTitle());
        if (outList == null || outList.size() == 0) {
            return;
        }
        dialogList = new ArrayList<>();
        mediaUtils = new CreatNewMediaUtils();
        playBackground = new AudioPlayBackground(context);
        playCommon = new AudioPlayCommon(context);

        // setParentWarData reads outList at this index, so the game opens on the first word.
        index=0;
        setAdapter();
        setParentWarData();
        lottieGameStarCommon.playAnimation();

        // The recording folder is passed to StringTUtils.deleteDirectory before any turn writes
        // into it. Each recording's file name is the word, then left or right, then _ise.mp3.
        recordPath=lelConsts.BOOKDOWNLOAD_PATH+"LELstudentUnit/game_record/";
        StringTUtils.deleteDirectory(recordPath);
    }

    private void setListener(){

        ivParentWarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentWarActivity.this.finish();
            }
        });

        rlParentWarLeftRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A side reacts only while its turn state is 0; taps from a waiting (1) or
                // finished (2) side are ignored.
                if (leftRecordTyple != 0) {
                    return;
                }
                // Set before the branch so that both starting and stopping drive this side's
                // progress bar.
                xpbCommon=xcpParentWarLeftRecPro;
                // A second tap on the active side stops the recording early; voice-activity
                // detection in the recorder settings can also end it without a tap.
                if (isRecord) {
                    StopRecodeing();
                } else {
                    isLeft = true;
                    ClickRecord();
                }
            }
        });
        rlParentWarRightRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightRecordTyple != 0) {
                    return;
                }
                xpbCommon=xcpParentWarRightRecPro;
                if (isRecord) {
                    StopRecodeing();
                } else {
                    isLeft = false;
                    ClickRecord();
                }
            }
        });

        tvParentWarClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The intro star layer is hidden once the animation reaches its end fraction of 1.
                if (animation.getAnimatedFraction()== 1f) {
                    llGameStarCommon.setVisibility(View.GONE);
                }
            }
        });

        tvGameParentWarQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentWarActivity.this.finish();
            }
        });

        tvGameParentWarPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the word index, totals, clickPos and all four bars, and reloads the first
                // word with left to start. It then empties the recording list and rebinds it.
                llGameParentWarResult.setVisibility(View.GONE);
                llGameStarCommon.setVisibility(View.VISIBLE);
                lottieGameStarCommon.playAnimation();
                index=0;
                leftRecordScore=0;
                rightRecordScore=0;
                clickPos=0;

                vpbParentWarLeft.setProgress(0);
                vpbParentWarLeftGray.setProgress(0);
                vpbParentWarRight.setProgress(0);
                vpbParentWarRightGray.setProgress(0);
                setParentWarData();
                dialogList.clear();
                setAdapter();
            }
        });

        // When initData returned early, playCommon is null and no completion listener is
        // registered.
        if (playCommon == null) {
            return;
        }
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnPrepared() {

            }

            @Override
            public void setPlayOnCompletion() {
                if (adapter == null) {
                    return;
                }
                // When a clip finishes, the entry at clickPos (the one last tapped) loses its
                // playing mark and that row is refreshed.
                if (dialogList.get(clickPos).isPlay()) {
                    dialogList.get(clickPos).setPlay(false);
                    adapter.setData(clickPos, dialogList.get(clickPos));
                }
            }
        });
    }

    private void setParentWarData() {
        // Loads outList at index and resets both sides' turn state and images, so the left side is
        // active and the right side greyed.
        OutItem = outList.get(index);
        if(OutItem == null){
            ToastUtils.showShort(context,"数据异常，请退出后重试！");
            return;
        }
        // Left may record and right waits; isRecord is cleared so the next tap starts a recording
        // rather than stopping one.
        leftRecordTyple=0;
        rightRecordTyple=1;
        isRecord=false;
        if(OutItem.getWord()!=null){
            tvParentWarWord.setText(OutItem.getWord());
        }
        /**
         * 显示图片
         */
        Glide.with(context).load(OutItem.getImgUrl()).placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivParentWarWordImg);

        /**
         * 显示右边背景框的背景图片
         * 显示右边背景框录音的背景图片
         * 显示右边背景框进度条的背景色
         */
        ivParentWarJinRightbg.setImageResource(R.mipmap.parentwar_pingziright_huise);
        ivParentWarRightRecImg.setImageResource(R.mipmap.parentwar_lvying_huise);
        // The right side's Gray bar is shown while that side waits.
        setProgressBarTyple(vpbParentWarRightGray,false);

        /**
         * 显示左边背景框的背景图片
         * 显示左边背景框录音的背景图片
         * 显示左边背景框进度条的背景色
         */
        ivParentWarJinLeftbg.setImageResource(R.mipmap.parentwar_pingzileft);
        ivParentWarLeftRecImg.setImageResource(R.mipmap.parentwar_luying);
        // The left side's Gray bar is hidden while that side is active.
        setProgressBarTyple(vpbParentWarLeftGray,true);
    }

    /**
     * 设置进度条的背景色
     */
    private void setProgressBarTyple(VerticalProgressBar pb, boolean isBlue) {
        // isBlue true hides the given bar and false shows it. Callers pass only the Gray bars, so
        // the active side's Gray bar is hidden and the waiting side's is shown. A bar already in
        // the target state is left unchanged.
        if (isBlue) {
            if (pb.getVisibility() == View.VISIBLE) {
                pb.setVisibility(View.GONE);
            }
        } else {
            if (pb.getVisibility() == View.GONE) {
                pb.setVisibility(View.VISIBLE);
            }
        }
    }

    private void ClickRecord(){
        if(OutItem == null){
            return;
        }
        // Refreshes both sides' images for the tapped side before locking the other side, so the
        // opposite side shows as waiting.
        setClickBackgroundUi(isLeft);

        // Tapping one side moves the other from 0 to 1 so it cannot start a second recording at
        // the same time; a side already at 2 stays finished.
        if (isLeft) {
            if (rightRecordTyple == 0) {
                rightRecordTyple = 1;
            }
        } else {
            if (leftRecordTyple == 0) {
                leftRecordTyple = 1;
            }
        }
        playRecord(isLeft);
    }

    private void playRecord(boolean ChangeRight){
        // The suffix keeps the two players' recordings of the same word apart: the word cat
        // recorded on the right is saved as catright_ise.mp3 in recordPath. Any older file of that
        // name is removed before the new fragments are written to it.
        final String finalT=ChangeRight?"left":"right";
        new File(recordPath, OutItem.getWord()+finalT+"_ise.mp3").delete();
        isRecord = true;
        // oral must exist before setParamsZL runs, because setParamsZL sets the recorder
        // parameters on it.
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        TAIOralEvaluationParam oralEvaluationParam=setParamsZL(OutItem.getWord());
        oral.startRecordAndEvaluation(oralEvaluationParam, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError taiError) {
                // A non-zero code means recording did not start. isRecord is cleared so the next
                // tap on this side starts again, and the turn state stays as it was.
                if (taiError.code != 0) {
                    ToastUtils.showShort(context,"请重新评测");
                    isRecord = false;
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isLeft){
                            ivParentWarLeftRecImg.setImageResource(R.mipmap.parentwar_luyingzhong);
                        }else{
                            ivParentWarRightRecImg.setImageResource(R.mipmap.parentwar_luyingzhong);
                        }
                        // Starts the progress ticker from recordIndex, which is zero after any
                        // earlier recording ended.
                        playHandler.sendEmptyMessage(START_RECORD_TIME);
                    }
                });
            }
        });
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData taiOralEvaluationData, final TAIOralEvaluationRet taiOralEvaluationRet, final TAIError taiError) {//录音过程中，每录一段语音，调用此回调
                 // Every fragment is written to the side's file, even after isRecord is cleared,
                 // so the replay file holds the whole recording; only the screen updates below
                 // depend on isRecord.
                 mediaUtils.writeRecordToSD(taiOralEvaluationData.audio,recordPath,OutItem.getWord()+finalT+"_ise.mp3",true,false);
                if (!isRecord) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("CatchButterfly_TAG","语音评测中"+taiOralEvaluationData.audio+"--"+taiOralEvaluationData.bEnd+"--"+taiError.code+"--requestId:"+taiError.requestId);
                        // Only the fragment with bEnd set closes the turn: the ticker stops,
                        // progress resets, and the loading overlay shown by StopRecodeing is
                        // hidden. An error or a null result restores the idle icon and leaves the
                        // turn state unchanged, so the same side can record again.
                        if (taiOralEvaluationData.bEnd) {
                             isRecord=false;
                             playHandler.removeMessages(START_RECORD_TIME);
                             recordIndex=0;
                             xpbCommon.setProgress(recordIndex);
                             llRecordingLoading.setVisibility(View.GONE);
                            if (taiError.code != 0) {
                                if(isLeft){
                                    ivParentWarLeftRecImg.setImageResource(R.mipmap.parentwar_luying);
                                }else{
                                    ivParentWarRightRecImg.setImageResource(R.mipmap.parentwar_luying);
                                }
                                ToastUtils.showShort(context,"评测失败，请重新评测");
                                return;
                            }
                            if (taiOralEvaluationRet != null) {
                                setStarShow(taiOralEvaluationRet,finalT);
                                LogUtil.e("CatchButterfly_TAG","语音评测分数"+taiOralEvaluationRet.suggestedScore);
                            } else {
                                if(isLeft){
                                    ivParentWarLeftRecImg.setImageResource(R.mipmap.parentwar_luying);
                                }else{
                                    ivParentWarRightRecImg.setImageResource(R.mipmap.parentwar_luying);
                                }
                                ToastUtils.showShort(context,"评测结果为空，请重新评测");
                            }
                        }
                    }
                });
            }

            // Scoring comes from the bEnd fragment in onEvaluationData, so this callback does
            // nothing.
            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {//评测完成后，调用此回调

            }

            @Override
            public void onEndOfSpeech(boolean mIsCountDown) {//检测到说话结束
                LogUtil.e("CatchButterfly_TAG","---onEndOfSpeech");
            }

            @Override
            public void onVolumeChanged(int i) {

            }
        });
    }

    private TAIOralEvaluationParam setParamsZL(String refText){
        // Builds fresh evaluation parameters for refText with a new random session id. As a side
        // effect, it applies the fragmenting and silence-detection recorder settings to oral.
        TAIOralEvaluationParam oralEvaluationParam=new TAIOralEvaluationParam();
        oralEvaluationParam.context=context;
        oralEvaluationParam.sessionId= UUID.randomUUID().toString();
        oralEvaluationParam.appId = "YOUR_APP_ID";
        oralEvaluationParam.soeAppId = "default";
        oralEvaluationParam.secretId = "YOUR_SECRET_ID";
        oralEvaluationParam.secretKey = "YOUR_SECRET_KEY";
        oralEvaluationParam.workMode = 0;
        oralEvaluationParam.evalMode = 0;
        oralEvaluationParam.storageMode = 1;
        oralEvaluationParam.fileType = 3;
        oralEvaluationParam.serverType = 0;
        oralEvaluationParam.textMode = 0;
        oralEvaluationParam.scoreCoeff=Double.parseDouble("1.0");
        oralEvaluationParam.refText = refText;

        // workMode is set to 0 just above, so this branch always picks a 10-second timeout with 5
        // retries.
        if (oralEvaluationParam.workMode == 0) {
            oralEvaluationParam.timeout = 10;
            oralEvaluationParam.retryTimes = 5;
        } else {
            oralEvaluationParam.timeout = 12;
            oralEvaluationParam.retryTimes = 0;
        }
        TAIRecorderParam recorderParam=new TAIRecorderParam();
        recorderParam.fragSize= 1024;//录音分段大小
        recorderParam.fragEnable = true;//开启分段
        recorderParam.vadEnable = true;//开启静音检测，可以检测用户说话结束
        recorderParam.vadInterval = 12;//静音检测长度

        //设置录音参数对象到组件
        oral.setRecorderParam(recorderParam);
        return oralEvaluationParam;
    }



    /**
     * 设置星级显示
     * @param taiOralEvaluationRet
     */
    private void setStarShow(TAIOralEvaluationRet taiOralEvaluationRet,String finalT){
        // suggestedScore is truncated to an int. Below 60 gives one star with the fail sound, 60
        // to 80 gives two stars, and above 80 gives three; for example, 80.9 becomes 80 and gets
        // two stars.
        score=(int) taiOralEvaluationRet.suggestedScore;
        tvParentWarScore.setText(score+"");
        if (score<60){
            rbParentWarAnser.setStar(1);
            ivParentWarExtOrTry.setImageResource(R.mipmap.tryagainpic);
            playCommon.PlayMedia("gameflipfail.mp3",true);
        }else if(score>=60&&score<=80){
            rbParentWarAnser.setStar(2);
            ivParentWarExtOrTry.setImageResource(R.mipmap.goodjob);
            playCommon.PlayMedia("fanHappyGood.mp3",true);
        }else if (score>80){
            rbParentWarAnser.setStar(3);
            ivParentWarExtOrTry.setImageResource(R.mipmap.greatpic);
            playCommon.PlayMedia("gameflipsuccess.mp3",true);
        }
        rlParentWarResult.setVisibility(View.VISIBLE);
        tvParentWarClick.setVisibility(View.VISIBLE);

        // Each scored recording becomes a list entry holding its file path, so it can be replayed
        // from the list.
        ParentWarDialog dialog=new ParentWarDialog();
        dialog.setWord(OutItem.getWord());
        dialog.setRecordPath(recordPath+OutItem.getWord()+finalT+"_ise.mp3");
        if(isLeft){
            // Each bar shows the running total divided by the number of words, and integer
            // division drops the fraction. With 4 words and left scores of 90 then 70, the left
            // bar reads 160/4 = 40 after the second word.
            leftRecordScore+=score;
            vpbParentWarLeft.setProgress(leftRecordScore / outList.size());
            vpbParentWarLeftGray.setProgress(leftRecordScore / outList.size());
            dialog.setLeft(true);
        }else{
            rightRecordScore+=score;
            vpbParentWarRight.setProgress(rightRecordScore / outList.size());
            vpbParentWarRightGray.setProgress(rightRecordScore / outList.size());
            dialog.setLeft(false);
        }
        dialogList.add(dialog);
        setAdapter();

        // After the result has shown for 1.8 seconds, NEXT_TIME runs recordConpelter to hand the
        // turn over.
        playHandler.sendEmptyMessageDelayed(NEXT_TIME,1800);
    }
    private void setBottomAnimation(RelativeLayout view, int bottomMargin) {
        // Shakes the view sideways: translationX goes from 0 to bottomMargin and back to 0 over
        // 800 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, bottomMargin, 0);
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }
    /**
     * 点击后背景色的变化
     */
    private void setClickBackgroundUi(boolean isLeft) {
        // isLeft true shows the left side active and the right side greyed with its Gray bar
        // visible; false does the reverse. Only images and bar visibility change here, not turn
        // state.
        if (isLeft) {
            /**
             * 显示右边背景框的背景图片
             * 显示右边背景框录音的背景图片
             * 显示右边背景框进度条的背景色
             */
            ivParentWarJinRightbg.setImageResource(R.mipmap.parentwar_pingziright_huise);
            ivParentWarRightRecImg.setImageResource(R.mipmap.parentwar_lvying_huise);
            setProgressBarTyple(vpbParentWarRightGray, false);

            /**
             * 显示左边背景框的背景图片
             * 显示左边背景框录音的背景图片
             * 显示左边背景框进度条的背景色
             */
            ivParentWarJinLeftbg.setImageResource(R.mipmap.parentwar_pingzileft);
            ivParentWarLeftRecImg.setImageResource(R.mipmap.parentwar_luying);
            setProgressBarTyple(vpbParentWarLeftGray, true);

        } else {

            /**
             * 显示右边背景框的背景图片
             * 显示右边背景框录音的背景图片
             * 显示右边背景框进度条的背景色
             */

            ivParentWarJinRightbg.setImageResource(R.mipmap.parentwar_pingziright);
            ivParentWarRightRecImg.setImageResource(R.mipmap.parentwar_luying);
            setProgressBarTyple(vpbParentWarRightGray, true);

            /**
             * 显示左边背景框的背景图片
             * 显示左边背景框录音的背景图片
             * 显示左边背景框进度条的背景色
             */

            ivParentWarJinLeftbg.setImageResource(R.mipmap.parentwar_pingzileft_huise);
            ivParentWarLeftRecImg.setImageResource(R.mipmap.parentwar_lvying_huise);
            setProgressBarTyple(vpbParentWarLeftGray, false);
        }
    }
    /**
     * 手动或超时停止录音
     */
    private void StopRecodeing() {
        // Acts only while the SDK reports recording. Its callback stops and resets the ticker and
        // shows the loading overlay, which stays until the bEnd fragment hides it.
        if (oral!=null&&oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    playHandler.removeMessages(START_RECORD_TIME);
                    recordIndex=0;
                    xpbCommon.setProgress(recordIndex);
                    llRecordingLoading.setVisibility(View.VISIBLE);
                    LogUtil.e("CatchButterfly_TAG","手动或时间到结束语音评测");
                }
            });
        }
    }
    /**
     * Bound to the main looper, so its messages can update views directly.
     */
    private Handler playHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_RECORD_TIME:
                    // Each tick adds 100 to recordIndex and sets rProgress =
                    // recordIndex*100/10000, so 2500 gives 25. The tick at 10000 shows 100, and
                    // the next one at 10100 stops the recording, about ten seconds in.
                    if (recordIndex > 100 * 100) {
                        StopRecodeing();
                    } else {
                        // With no bar chosen, no further tick is scheduled and the ticker ends.
                        if (xpbCommon == null) {
                            return;
                        }
                        int rProgress = recordIndex * 100 / (100 * 100);
                        xpbCommon.setProgress(rProgress);
                        recordIndex += 100;
                        playHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 100);
                    }
                    break;
                case NEXT_TIME:
                    recordConpelter();
                    break;
            }
        }
    };

    private void recordConpelter(){
        // Marks the current side finished (2) and hands the turn to the other side if it was
        // waiting. It moves on to the next word only when both sides are 2.
        tvParentWarClick.setVisibility(View.GONE);
        rlParentWarResult.setVisibility(View.GONE);
        // When left finishes the first word, left becomes 2, right goes from 1 to 0 and the screen
        // switches to right. When right then finishes, left is already 2, so nothing is unlocked
        // and index advances.
        if(isLeft){
            leftRecordTyple=2;
            if(rightRecordTyple==1){
                rightRecordTyple=0;
                setClickBackgroundUi(false);
            }
        }else{
            rightRecordTyple=2;
            if(leftRecordTyple==1){
                leftRecordTyple=0;
                setClickBackgroundUi(true);
            }
        }
        // Both jars shake outward by dp_114 each time a turn closes.
        setBottomAnimation(rlParentWarJinLeft, -(int) (getResources().getDimension(R.dimen.dp_114)));
        setBottomAnimation(rlParentWarJinRight, (int) (getResources().getDimension(R.dimen.dp_114)));
        if(leftRecordTyple==2&&rightRecordTyple==2){
            index++;
            if(index<outList.size()){
                setParentWarData();
            }else{
                // At game end the higher total wins and equal totals go to the right player. Only
                // the winner's total is shown.
                if(leftRecordScore>rightRecordScore){
                    tvGameParentWarAnser.setText(leftRecordScore+"分");
                    ivGameParentWarAnImg.setImageResource(R.mipmap.parentwar_resultleft);
                }else{
                    tvGameParentWarAnser.setText(rightRecordScore+"分");
                    ivGameParentWarAnImg.setImageResource(R.mipmap.parentwar_resultright);
                }
                llGameParentWarResult.setVisibility(View.VISIBLE);
                playBackground.PlayAudio("gamecomplete.mp3",true);
            }
        }
    }
    /**
     * 适配器的设置
     */
    private void setAdapter() {
        // The adapter and layout manager are created once; later calls pass the list again through
        // setNewData and scroll to the newest entry.
        if (adapter == null) {
            adapter = new ParentWarDiaAdapter(R.layout.parentwar_item, dialogList, context);
            rvParentWarDialog.setLayoutManager(new LinearLayoutManager(context));
            rvParentWarDialog.setAdapter(adapter);
        }else{
            adapter.setNewData(dialogList);
        }
        if (dialogList.size() != 0) {
            rvParentWarDialog.scrollToPosition(dialogList.size() - 1);
        }
        // The item listener is registered again on every call. A tap clears the playing mark on
        // the previously tapped entry, plays the tapped entry's file through playCommon and marks
        // it playing. It then stores the position in clickPos for the completion callback.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParentWarDialog dialog = dialogList.get(clickPos);
                if (dialog.isPlay()) {
                    dialog.setPlay(false);
                    adapter.setData(clickPos, dialog);
                }
                ParentWarDialog item = dialogList.get(position);
                playCommon.PlayMedia(item.getRecordPath(),false);
                item.setPlay(true);
                adapter.setData(position,item);
                clickPos = position;
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players are null when initData returned early, hence the checks.
        if (playBackground != null) {
            playBackground.DeleteMediaPlayer();
        }
        if (playCommon != null) {
            playCommon.DestroyUtils();
        }
        // A recording still running is stopped; isRecord is cleared first so its last fragment
        // leaves the screen alone.
        if (oral != null && oral.isRecording()) {
            isRecord = false;
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                }
            });
        }
        // Passing null drops every pending message, ticker and NEXT_TIME alike, so neither runs
        // after the screen is gone.
        playHandler.removeCallbacksAndMessages(null);
        // mediaUtils is non-null only when initData found a non-empty word list.
        if (mediaUtils != null) {
            mediaUtils.destoryTask();
        }
    }
}
