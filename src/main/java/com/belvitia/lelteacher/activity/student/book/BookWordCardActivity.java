/*
 * Shows a series of word cards one at a time, each with English and Chinese text, an image and
 * audio, and scores the learner's spoken attempt at the English word. onCreate builds the popups
 * and listeners and asks for storage and microphone permission. onResume requests the card list
 * for the series id passed in the intent and, when the reply holds cards, shows the card at the
 * current position, which also starts its audio. Holding the record button starts a recording
 * scored against the English text, and releasing it stops the recording. The final score picks a
 * big or small tree animation in a full-screen popup and plays a bundled sound through the same
 * MediaPlayer that plays card audio, so each use resets the player first.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.BookCard;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.ViewChild;
import com.belvitia.lelteacher.utils.lelConsts;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BookWordCardActivity extends BaseActivity {
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.backPage)
    ImageView backPage;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.control)
    LinearLayout control;
    @BindView(R.id.tvEngContent)
    TextView tvEngContent;
    @BindView(R.id.tvChContent)
    TextView tvChContent;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.ivPlayContent)
    ImageView ivPlayContent;
    @BindView(R.id.ivBookBg)
    ImageView ivBookBg;
    @BindView(R.id.ivContent)
    ImageView ivContent;
    @BindView(R.id.ivPrevious)
    ImageView ivPrevious;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.ivSort)
    ImageView ivSort;

    // 语音评测
    private TAIOralEvaluation oral;
    private PopupWindow mRecordPop;
    private PopupWindow mFractionPop;
    private ImageView mImageView;

    private LottieAnimationView mBigTree;
    private LottieAnimationView mSmallTree;
    private TextView mTextScore;
    private TextView mTextSmallScore;
    private View mfl_bigTree;
    private View mfl_smallTree;
    /**
     * Descriptor of the bundled tree sound. initData opens it only while it is null,
     * openAssetMusics reuses it for every score popup, and onDestroy closes it.
     */
    private AssetFileDescriptor fd;
    private TAIOralEvaluationParam paramZL;
    private String mLastResult;
    private String evaText;
    /**
     * Score of the last finished evaluation, cut to an int. Both tree animation listeners read it
     * when they write the score text, so it has to be set before evaluatorResult starts an
     * animation.
     */
    private int total_score = 0;

    private MediaPlayer mediaPlayer;

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    private Toast mToast;
    private Context context;


    private String language;
    private String category;
    private lelCommonRequest commonRequest;

    private int contentId;
    /**
     * Cards of the current series. initData swaps in a new empty list and only a successful
     * request fills it, which is why the previous and next buttons check for an empty list before
     * indexing.
     */
    private List<BookCard> wordOutLists;

    private String templateNameStr;
    private String imgUrl;
    private JSONObject objectContent = new JSONObject();
    private String wordChnName;
    private String wordEngName;
    private String wordVoiceUrl = "";
    /**
     * Index into wordOutLists of the card on screen, moved by the previous and next buttons with
     * wrap-around at both ends.
     */
    private int position = 0;

    private SharedPreferences sharedPreferences;
    private String templeIdLoc;
    private String pathVoice;
    private long useTime;
    /**
     * Request code for the app settings screen; onActivityResult matches it to ask for the
     * permissions again when the user comes back.
     */
    private static final int SETTING_CODE = 0x01;
    private String result_level;
    Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_card);
        // Views have to be bound before setListener and the popup close button reach head, control
        // and the buttons.
        ButterKnife.bind(this);
        context = this;
        sharedPreferences = getSharedPreferences("BookMark", MODE_PRIVATE);
        // The player is created before setListener, which attaches its error listener to it and
        // would throw on a null player.
        mediaPlayer = new MediaPlayer();
        initPop();
        setListener();
        getMustPermission();
    }

    /**
     * Asks for storage and microphone access together. A denial or a rationale request opens the
     * blocking tips dialog; a grant only logs.
     */
    private void getMustPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
        PermissionUtil.getInstance().request(this, permissions, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted(String... permission) {
                StringBuilder sb = new StringBuilder();//必须权限申请成功
                for (String per : permission) {
                    // Keeps only the part after the last dot, so "android.permission.RECORD_AUDIO"
                    // is logged as "RECORD_AUDIO ".
                    sb.append(per.substring(per.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionGranted ==" + sb.toString());
            }

            @Override
            public void onPermissionDenied(String... permission) {
                StringBuilder sb = new StringBuilder();//必须权限申请失败
                for (String per : permission) {
                    sb.append(per.substring(per.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionDenied ==" + sb.toString());
                showTipsDialog();
            }

            @Override
            public void onRationalShow(String... permission) {
                StringBuilder sb = new StringBuilder();//必须权限申请失败
                for (String per : permission) {
                    sb.append(per.substring(per.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onRationalShow ==" + sb.toString());
                showTipsDialog();
            }

            @Override
            public void onPermissionGranted() {

            }
        });
    }

    private void showTipsDialog() {
        // The dialog cannot be dismissed by tapping outside it, so the user must choose: the
        // negative button closes this screen, the positive one opens the app's system settings
        // page.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BookWordCardActivity.this.finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                    }
                }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Started for a result so that onActivityResult runs on return and the permission request
        // is repeated, which may show this dialog again.
        startActivityForResult(intent, SETTING_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_CODE) {
            //我们在这里重新调用申请权限的方法
            getMustPermission();
        }
    }

    /**
     * initData runs on every resume, so coming back from the sort screen or from settings reloads
     * the list; the asset is opened only once. position is kept, so the same card is shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        templeIdLoc = (String) StringTUtils.getCachePrf("BookMarkTempleId", sharedPreferences);
        initData();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Resetting stops any card audio or tree sound when the screen leaves view and returns the
        // player to the idle state.
        if (mediaPlayer != null)
            mediaPlayer.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // After release the field is set to null so the null checks elsewhere skip the
            // released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initPop() {
        // Builds both popups once. The microphone popup wraps its content, and the drawable of its
        // icon is the one whose level onVolumeChanged drives.
        View view = View.inflate(this, R.layout.layout_microphone, null);
        mRecordPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecordPop.setClippingEnabled(false);
        mImageView = view.findViewById(R.id.iv_recording_icon);

        View view_three = View.inflate(this, R.layout.layout_fraction, null);
        // The score popup fills the screen and is reused for every evaluation; evaluatorResult
        // decides which tree frame it shows.
        mFractionPop = new PopupWindow(view_three, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFractionPop.setClippingEnabled(false);
        mFractionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing both score texts on dismiss means the next popup starts blank until its
                // animation writes the new score.
                mTextScore.setText("");
                mTextSmallScore.setText("");
            }
        });

        mfl_bigTree = view_three.findViewById(R.id.fl_bigTree);   //评测大于等于60显示大树
        mfl_smallTree = view_three.findViewById(R.id.fl_smallTree);   //评测小于60显示小树
        mfl_bigTree.setVisibility(View.GONE);
        mfl_smallTree.setVisibility(View.GONE);

        mBigTree = view_three.findViewById(R.id.lottie_bigTree_loading);
        mBigTree.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The score text is written only while the animation is between 23% and 30% of its
                // run, so it appears partway through. It may be set several times in that window,
                // always with the same value.
                if (animation.getAnimatedFraction() > 0.23F && animation.getAnimatedFraction() < 0.3F) {
                    mTextScore.setText(total_score + "分");
                }
            }
        });
        mSmallTree = view_three.findViewById(R.id.lottie_smallTree_loading);
        mSmallTree.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() > 0.23F && animation.getAnimatedFraction() < 0.3F) {
                    mTextSmallScore.setText(total_score + "分");
                }
            }
        });
        mTextScore = view_three.findViewById(R.id.textScore);
        mTextSmallScore = view_three.findViewById(R.id.textSmallScore);
        view_three.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true to ViewChild.setClicked for head and control undoes the false
                // passed when recording began; closing this popup is how a successful evaluation
                // restores them.
                ViewChild.setClicked(head, true);
                ViewChild.setClicked(control, true);

                if (mFractionPop.isShowing()) {
                    mFractionPop.dismiss();
                }
            }
        });

    }

    @BindView(R.id.ivFingerMask)
    ImageView ivFingerMask;

    private void setListener() {

        // The finger mask hides on tap and is shown again each time the previous or next button is
        // pressed.
        ivFingerMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivFingerMask.setVisibility(View.INVISIBLE);
            }
        });
        backPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sort screen for the same series; coming back runs onResume, which
                // requests the list again.
                Intent intent = new Intent(BookWordCardActivity.this, BookWordSortActivity.class);
                intent.putExtra("ContentId", contentId);
                startActivity(intent);
            }
        });

        ivPlayContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               playContent();
            }
        });


        ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivFingerMask.setVisibility(View.VISIBLE);
                // The mask is shown before this check, so it appears even when there are no cards
                // to move through.
                if (wordOutLists.isEmpty()) {
                    return;
                }
                if (position > 0) {
                    position = position - 1;
                    initView(position);
                } else {
                    // Moving back from the first card wraps to the last one: with 5 cards,
                    // position goes from 0 to 4.
                    position = wordOutLists.size() - 1;
                    initView(position);

                }
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivFingerMask.setVisibility(View.VISIBLE);
                if (wordOutLists.isEmpty()) {
                    return;
                }
                if (position < wordOutLists.size() - 1) {
                    position = position + 1;
                    initView(position);
                } else {
                    // Moving forward from the last card wraps to the first: with 5 cards, position
                    // goes from 4 to 0.
                    position = 0;
                    initView(position);

                }
            }
        });
        // Press and hold records. Down starts an evaluation, while up or cancel stops it and hides
        // the microphone popup. Scores arrive later through the listener set in setParamsZL, not
        // through the stop callback.
        ivRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The header and control bar get setClicked(false) while a recording runs.
                        // They get true again on an empty text, a failed start, a listener error,
                        // or the score popup's close button.
                        ViewChild.setClicked(head, false);
                        ViewChild.setClicked(control, false);

                        // Card audio that is still playing is stopped before recording begins.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.reset();
                        }
                        evaluating();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (oral != null) {
                            // Stopping is attempted only when the evaluator reports an active
                            // recording, so a release after a failed or never-started recording
                            // makes no call.
                            if (oral.isRecording()) {
                                oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                                    @Override
                                    public void onResult(TAIError taiError) {
                                        LogUtil.e("ACTION_UP", "结束语音评测");
                                    }
                                });
                            }
                        }
                        if (mRecordPop.isShowing()) {
                            mRecordPop.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (oral != null) {
                            if (oral.isRecording()) {
                                oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                                    @Override
                                    public void onResult(TAIError taiError) {
                                        LogUtil.e("ACTION_CANCEL", "结束语音评测");
                                    }
                                });
                            }
                        }
                        if (mRecordPop.isShowing()) {
                            mRecordPop.dismiss();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes the down event, which is what lets this view receive the
                // matching up or cancel event.
                return true;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error the player is reset to idle so the next playContent or
                // openAssetMusics can set a new source. Returning false also lets the player call
                // any completion listener.
                if (mediaPlayer != null)
                    mediaPlayer.reset();
                return false;
            }
        });
    }

    private void playContent() {
        // MediaPlayer accepts setDataSource only in the idle state, so it is reset first.
        // prepareAsync() returns at once and playback starts when the source is ready.
        if (mediaPlayer != null)
            mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(wordVoiceUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(int position) {
        // Reads every field of the chosen card first; templateNameStr and wordChnName both take
        // the Chinese name.
        templateNameStr = wordOutLists.get(position).getWordChnName();
        imgUrl = wordOutLists.get(position).getWordImageUrl();
        wordChnName = wordOutLists.get(position).getWordChnName();
        wordEngName = wordOutLists.get(position).getWordEngName();
        wordVoiceUrl = wordOutLists.get(position).getWordAudioUrl();

        tvEngContent.setText(wordEngName);
        tvChContent.setText(wordChnName);

        // The URL is trimmed before loading; the placeholder image shows until the bitmap arrives
        // and is fitted inside the view.
        Glide.with(this).load(imgUrl.trim()).asBitmap().placeholder(R.mipmap.default_error)
                .dontAnimate()
                .fitCenter()
                .into(ivContent);

        // Every card change, including the one after a reload, starts that card's audio
        // automatically.
        playContent();
    }


    /**
     * Logs a statistics event, then starts an evaluation of the English text shown on the card.
     */
    private void evaluating() {
        Map<String, String> map = new HashMap<>();
        map.put("voiceEvaluating", "单词卡语音评测");
        StatsConfig.getInstance();
        StatsConfig.onCountEvent(context, "mryl_card_yypc_01", map);

        final String text_original = tvEngContent.getText().toString();
        // With no English text there is nothing to score, so the header and controls are turned
        // back on and no recording starts.
        if (TextUtils.isEmpty(text_original)) {
            ViewChild.setClicked(head, true);
            ViewChild.setClicked(control, true);
            return;
        }
        // The "[word]" prefix is added in front of the text, which then goes through
        // StringTUtils.replaceLetter in setParamsZL before it becomes the reference text.
        evaText = "[word]" + text_original;
        // One evaluator is created on the first press and reused for later recordings.
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        setParamsZL();

    }

    private void setParamsZL() {
        // A fresh parameter object with a new random session id is built on each press, so each
        // recording is its own session.
        paramZL = new TAIOralEvaluationParam();
        paramZL.context = BookWordCardActivity.this;
        paramZL.sessionId = UUID.randomUUID().toString();
        paramZL.appId = "YOUR_APP_ID";
        paramZL.soeAppId = "default";
        paramZL.secretId = "YOUR_SECRET_ID";
        paramZL.secretKey = "YOUR_SECRET_KEY";
        paramZL.token = "";// 临时密钥作用
        paramZL.workMode = 0;
        paramZL.evalMode = 1;
        paramZL.storageMode = 1;
        paramZL.fileType = 3;
        paramZL.serverType = 0;
        paramZL.textMode = 0;

        paramZL.scoreCoeff = Double.parseDouble("1.0");
        paramZL.refText = StringTUtils.replaceLetter(evaText);

        // workMode is set to 0 just above, so this branch applies: timeout 5 and retryTimes 5.
        if (paramZL.workMode == 0) {
            paramZL.timeout = 5;
            paramZL.retryTimes = 5;
        } else {
            paramZL.timeout = 30;
            paramZL.retryTimes = 0;
        }

        TAIRecorderParam recorderParam = new TAIRecorderParam();
        // Recorder settings are passed to the evaluator as they stand before recording starts.
        recorderParam.fragSize = 1024;
        recorderParam.fragEnable = true;
        recorderParam.vadEnable = true;
        recorderParam.vadInterval = 4000;

        oral.setRecorderParam(recorderParam);
        oral.startRecordAndEvaluation(paramZL, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError error) {
                // Work is posted to the UI thread because both outcomes touch views. Code 0 shows
                // the microphone popup; any other code re-enables the header and controls.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error.code == 0) {
                            LogUtil.e("startRecord", "SUCC");
                            beginSpeech();
                        } else {
                            ViewChild.setClicked(head, true);
                            ViewChild.setClicked(control, true);
                        }
                    }
                });
            }
        });

        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData taiOralEvaluationData, final TAIOralEvaluationRet taiOralEvaluationRet, final TAIError taiError) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("智聆评测", "语音评测结果" + taiError.code);
                        // A nonzero error code re-enables the header and controls, but a final
                        // result that arrives with it is still scored below.
                        if (taiError.code != 0) {
                            ViewChild.setClicked(head, true);
                            ViewChild.setClicked(control, true);
                        }

                        // Only the final chunk of a recording that carries a result object
                        // produces a score and opens the score popup.
                        if (taiOralEvaluationData.bEnd && taiOralEvaluationRet != null) {
                            Gson gson2 = new Gson();
                            String json = gson2.toJson(taiOralEvaluationRet);

                            // The suggested score is cut, not rounded, so 72.8 becomes 72.
                            total_score = (int) taiOralEvaluationRet.suggestedScore;

                            evaluatorResult();
                        }
                    }
                });
            }

            @Override
            public void onEndOfSpeech(boolean b) {
                LogUtil.e("智聆评测", "语音评测录音结束");
            }

            @Override
            public void onVolumeChanged(final int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mImageView != null) {
                            LogUtil.e("智聆volum讯飞:", (i * 7 / 120) + "");
                            // The volume is scaled with integer division into a drawable level: 60
                            // gives 420 / 120 = 3, and 120 gives 7.
                            mImageView.getDrawable().setLevel(i * 7 / 120);
                        }
                    }
                });
            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {
            }
        });
    }

    private void evaluatorResult() {
        // Shows the score popup, plays the tree sound, then shows one tree frame, hides the other
        // and starts its animation.
        mFractionPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        openAssetMusics();
        // The threshold is inclusive: 60 shows the big tree and 59 the small one.
        if (total_score >= 60) {
            mfl_bigTree.setVisibility(View.VISIBLE);
            mfl_smallTree.setVisibility(View.GONE);
            mBigTree.playAnimation();
        } else {
            mfl_smallTree.setVisibility(View.VISIBLE);
            mfl_bigTree.setVisibility(View.GONE);
            mSmallTree.playAnimation();
        }

    }


    private void openAssetMusics() {
        // The reset stops any card audio still playing and lets the asset be set as a new source,
        // using the offset and length of the descriptor opened in initData.
        if (mediaPlayer != null)
            mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // prepare() blocks until the short local file is ready, so start() can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void beginSpeech() {
        // The microphone popup is centred over the root view and stays up until the record button
        // is released or the touch is cancelled.
        mRecordPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }


    private void initData() {
        // Runs on each resume. The list starts empty, the series id is read again from the intent,
        // and the request is sent at once.
        wordOutLists = new ArrayList<>();
        commonRequest = lelCommonRequest.getInstance();

        // Without the "ContentId" extra the id is -1, and that value is sent as wordSeriesId.
        contentId = getIntent().getIntExtra("ContentId", -1);
        getWordOutList();


        // The asset is opened only while fd is null; if opening fails, fd stays null and the next
        // resume tries again.
        if (fd == null) {
            try {
                fd = getAssets().openFd("fraction/tree.wav");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void getWordOutList() {
        // The request body is the token parameters from StringTUtils.OuterParametersToken with a
        // "data" object holding wordSeriesId. A JSON error at either step is only logged and the
        // request is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("wordSeriesId", contentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            objectContent = StringTUtils.OuterParametersToken(context);
            objectContent.put("data", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading animation stays visible until onRequsetResultUI hides it.
        rlLottieLoading.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();
        commonRequest.upLoadData(objectContent.toString(), lelConsts.GET_TEMPLATE_BOOKCARD, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onRequsetResultUI() {
                // Hides the loading animation for the request, before onSuccess or onError handle
                // the outcome.
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) throws JSONException {
                // A null response does nothing. A null or empty parsed list shows a toast and leaves the
                // current list in place.
                if (data != null) {
                    Gson gson = new Gson();
                    // Reads result.wordList and has fastjson turn it into BookCard objects; the
                    // previous cards are cleared only once the new list is known to be non-empty.
                    com.alibaba.fastjson.JSONObject json = data.getJSONObject("result");
                    Object list = json.get("wordList");
                    JSONArray contents = json.getJSONArray("wordList");
                    String jsonString = contents.toJSONString();
                    List<BookCard> bookCards = JSONArray.parseArray(contents.toJSONString(), BookCard.class);
                    if (bookCards != null && !bookCards.isEmpty()) {
                        wordOutLists.clear();
                        wordOutLists.addAll(bookCards);
                        initView(position);
                    } else {
                        ToastUtils.showShort(context, "数据配置中...");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // A server error message is shown through StringTUtils.requestBackLogShow and
                // logged; the card list stays as it was.
                StringTUtils.requestBackLogShow(context, msg);
                LogUtil.e("getBookContentAPI", "onError:" + msg);
            }

            @Override
            public void onFailures(Exception e) {

            }
        }, "Common");
    }

}
