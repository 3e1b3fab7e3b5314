/*
 * Shows one student's submitted answers for a homework item and lets the teacher build a
 * correction reply from text, voice recordings, photos and videos, then submit it with a star
 * rating. On start it reads a CorrectionIntent extra, fetches the student's answers into the upper
 * list, and seeds the lower reply list with a placeholder entry at index 0. Text items go straight
 * into the reply list. Image, audio and video items are uploaded first and appear only once the
 * server returns their remote paths, and large videos are compressed before that. Audio playback
 * goes through the shared play service, and stuAnswerPostion, theAnserPostions, isStudentClick and
 * a local broadcast track which item in each list is marked as playing. Submitting sends every
 * reply item after the placeholder, in list order, and closes the screen on success.
 */
package com.belvitia.lelteacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.QuestionAdapter;
import com.belvitia.lelteacher.adapter.ReleaseHwCorrAdapter;
import com.belvitia.lelteacher.audio.utils.AppCache;
import com.belvitia.lelteacher.audio.utils.PlayService;
import com.belvitia.lelteacher.audio.widget.VoiceRecorderView;
import com.belvitia.lelteacher.bean.CorrectionIntent;
import com.belvitia.lelteacher.bean.MessageInfo;
import com.belvitia.lelteacher.bean.QuestionBean;
import com.belvitia.lelteacher.bean.ReleaseBean;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.CorrectionParms;
import com.belvitia.lelteacher.request.requestbean.CorrectionUploadParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.CustomProgressDialog;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.silicompressorr.VideoCompress;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CorrectionDetailActivity extends BaseActivity {

    @BindView(R.id.ivCorrectionDetailBack)
    ImageView ivCorrectionDetailBack;
    @BindView(R.id.tvStudentUploadTime)
    TextView tvStudentUploadTime;
    @BindView(R.id.rvCorrectionDeQContent)
    RecyclerView rvCorrectionDeQContent;
    @BindView(R.id.rvCorrectionStemContent)
    RecyclerView rvCorrectionStemContent;
    @BindView(R.id.ivCorrectionTextAudio)
    ImageView ivCorrectionTextAudio;
    @BindView(R.id.ivCorrectionMedia)
    ImageView ivCorrectionMedia;
    @BindView(R.id.etCorrectionText)
    ContainsEmojiEditText etCorrectionText;
    @BindView(R.id.tvCorrectionSendText)
    TextView tvCorrectionSendText;
    @BindView(R.id.tvCorrectionAudio)
    TextView tvCorrectionAudio;
    @BindView(R.id.tvCorrectionHwSubmit)
    TextView tvCorrectionHwSubmit;
    @BindView(R.id.voice_recorders)
    VoiceRecorderView voiceRecorders;
    @BindView(R.id.llCorrectionChoiceMedia)
    LinearLayout llCorrectionChoiceMedia;
    @BindView(R.id.tvCorrectionPhoto)
    TextView tvCorrectionPhoto;
    @BindView(R.id.tvCorrectionVideo)
    TextView tvCorrectionVideo;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    /**
     * True while the input bar is in voice mode, showing the hold-to-record button instead of the
     * text field; only the mode icon toggles it.
     */
    private boolean isAudio = false;
    /**
     * Student answers shown in the upper list; replaced wholesale by the server result in
     * GetQuestionInformation.
     */
    private List<QuestionBean> questionBeans;
    /**
     * Reply items for the lower list; index 0 holds a placeholder with release type 0 that
     * submission skips, so real items start at index 1.
     */
    private List<ReleaseBean> beans;
    private ReleaseHwCorrAdapter adapter = null;
    private QuestionAdapter questionAdapter = null;
    private lelCommonRequest request;
    private CorrectionDetailActivity context;
    /**
     * Last sort number handed out by ShowAdapter; it starts at -1 so the first item gets 0. It is
     * never decremented on delete, so sort numbers keep rising and may have gaps, e.g. 0, 2, 3
     * after the second item is removed.
     */
    private int position = -1;
    private Gson gson;
    private CorrectionIntent into;
    /**
     * Star rating from setRatingBarData; 0 means not yet rated and blocks submission.
     */
    private int evaluateStarLevel = 0;
    /**
     * One retriever reused for every picked video's duration and released in onDestroy.
     */
    private MediaMetadataRetriever mmr;
    /**
     * Kept so onDestroy can cancel a compression that is still running.
     */
    private VideoCompress.VideoCompressTask task;
    private CustomProgressDialog mProcessingDialog;
    private LocalBroadcastManager localBroadcastManager;
    private LocalDetailReceiver receiver;
    /**
     * Which list the last audio tap came from: true for the student answers, false for the teacher
     * reply; decides which list's playing marker gets cleared.
     */
    private boolean isStudentClick;
    /**
     * Index in questionBeans of the student audio item last marked as playing, or -1 if none.
     */
    private int stuAnswerPostion = -1;
    /**
     * Index in beans of the reply audio item last marked as playing, or -1; kept in step with
     * deletions in setAdapterListener.
     */
    private int theAnserPostions = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction_detail);
        ButterKnife.bind(this);
        context = this;
        setData();
        setListener();
    }

    /**
     * Creates helpers and registers the playback receiver before the intent is read, so the
     * receiver exists even when the extra is missing and onDestroy can always unregister it.
     * Without the extra it returns early: no answers are fetched and the reply adapter is never
     * created.
     */
    private void setData() {
        request = lelCommonRequest.getInstance();
        mmr = new MediaMetadataRetriever();
        beans = new ArrayList<>();
        questionBeans = new ArrayList<>();
        gson = new Gson();
        initPlayAudioData();
        // The carried object supplies the class, work and student ids used by both the fetch and
        // the submit requests.
        into = (CorrectionIntent) getIntent().getSerializableExtra("CorrectionDetailIntent");
        if (into == null) {
            return;
        }
        // The fetch runs asynchronously; the placeholder and reply adapter below are set up
        // without waiting for it.
        GetQuestionInformation();
        // Placeholder at index 0 with type 0; the size limit in ShowAdapter and the loop start in
        // uploadAllCorrection both count on it being there.
        ReleaseBean bean = new ReleaseBean();
        bean.setReleaseTyple(0);
        beans.add(bean);
        setAdapter();
    }

    private void setListener() {
        // Swaps the media button and the send button as the text field fills or empties.
        etCorrectionText.addTextChangedListener(watcher);

        mProcessingDialog = new CustomProgressDialog(this);
        // Cancelling only dismisses the dialog; nothing here touches the compression task.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mProcessingDialog.dismiss();
            }
        });

        ivCorrectionDetailBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCorrectionTextAudio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches between text mode, with the field visible, and voice mode, with the
                // hold-to-record button visible, and swaps the icon image to match.
                if (isAudio) {
                    isAudio = false;
                    ivCorrectionTextAudio.setImageResource(R.mipmap.ico_yuying);
                    etCorrectionText.setVisibility(View.VISIBLE);
                    tvCorrectionAudio.setVisibility(View.GONE);
                } else {
                    isAudio = true;
                    ivCorrectionTextAudio.setImageResource(R.mipmap.ico_jianpan);
                    etCorrectionText.setVisibility(View.GONE);
                    tvCorrectionAudio.setVisibility(View.VISIBLE);
                }

            }
        });

        tvCorrectionSendText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty text is refused with a toast; otherwise the field is cleared and the text
                // is added as release type 1, which needs no upload.
                String s = etCorrectionText.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    etCorrectionText.setText("");
                    ShowAdapter(s, 0, 1);
                } else {
                    ToastUtils.showShort(context, "发送内容不能为空,请输入文字再发送!");
                }
            }
        });

        tvCorrectionAudio.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press, any audio already playing is stopped and the other list's marker
                // cleared, so recording does not overlap playback; the label and grey background
                // show the pressed state.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (PlayService.isPlaying) {
                        AppCache.getPlayService().stopPlayVoiceAnimation2();
                        setIntoPlayAudio();
                    }
                    tvCorrectionAudio.setText("松开结束语音");
                    tvCorrectionAudio.setBackgroundColor(Color.parseColor("#e1e1e1"));
                }
                // Release restores the idle label and the white background.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvCorrectionAudio.setText("按住输入语音");
                    tvCorrectionAudio.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                // The recorder view handles the gesture itself and reports a finished recording
                // through the callback with its file path and length; its return value becomes the
                // touch result.
                return voiceRecorders.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        LogUtil.e("voiceFilePath=", voiceFilePath + "  time = " + voiceTimeLength);
                        // An empty path means no usable recording, so nothing is added.
                        if (TextUtils.isEmpty(voiceFilePath)) {
                            ToastUtils.showShort(context, "录音失败，请重新再试！");
                            return;
                        }
                        // The recording becomes release type 3, and ShowAdapter stores its length
                        // as the record time before uploading.
                        ShowAdapter(voiceFilePath, voiceTimeLength, 3);
                    }
                });
            }
        });

        ivCorrectionMedia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chooser overlay opens here and closes on a tap anywhere on it, or after a
                // photo or video is chosen.
                llCorrectionChoiceMedia.setVisibility(View.VISIBLE);
            }
        });

        llCorrectionChoiceMedia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llCorrectionChoiceMedia.setVisibility(View.GONE);
            }
        });

        tvCorrectionPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChoiceP();
                llCorrectionChoiceMedia.setVisibility(View.GONE);
            }
        });

        tvCorrectionVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChoiceVideo();
                llCorrectionChoiceMedia.setVisibility(View.GONE);
            }
        });

        tvCorrectionHwSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                uploadAllCorrection();
            }
        });
    }

    /**
     * Builds the reply from the reply items and posts it with the rating and the class, work and
     * student ids. A missing rating or an empty reply stops it with a toast before any request is
     * made.
     */
    private void uploadAllCorrection() {
        if (evaluateStarLevel == 0) {
            ToastUtils.showShort(context, "请给学生评分！");
            return;
        }
        List<MessageInfo> list = new ArrayList<>();
        // Starts at 1 to skip the placeholder at index 0.
        for (int i = 1; i < beans.size(); i++) {
            ReleaseBean bean = beans.get(i);
            MessageInfo info = new MessageInfo();
            // Text items send their text; uploaded items send the server path that UploadMessage
            // stored, not the local file.
            if (bean.getReleaseTyple() == 1) {
                info.setContent(bean.getContent());
            } else {
                info.setContent(bean.getRealPath());
            }
            info.setDuration(bean.getRecordTime());
            info.setWide(bean.getWidth());
            info.setHigh(bean.getHeight());
            info.setIcon(bean.getImgRealPath());
            info.setLocalIcon(bean.getImgLocalPath());
            info.setLocalFilePath(bean.getLocalPath());
            info.setType(bean.getItemType());
            // Sort carries the number ShowAdapter gave the item, not its current index in the
            // list.
            info.setSort(bean.getPositon());
            list.add(info);
        }
        // Only the placeholder is present, so there is nothing to send.
        if (list.size() == 0) {
            ToastUtils.showShort(context, "请给学生评价！");
            return;
        }
        // The overlay shown here is hidden again in onRequsetResultUI.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        CorrectionUploadParms parms = new CorrectionUploadParms();
        parms.setClassGuid(into.getClassGuid());
        parms.setWorkId(into.getWorkId());
        parms.setStudentGuid(into.getAnswerInfo().getStudentGuid());
        parms.setEvaluateStarLevel(evaluateStarLevel);
        parms.setMessageList(list);
        data.setData(parms);
        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.CORRECTION_HOMEWORK, "", new lelCommonRequestCallback<String>() {

            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // The screen closes only on success; on failure a message is shown and beans stays
                // as it is for another try.
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String exception) {
                CommStringUtils.requestBackLogShow(context, exception);
            }
        });
    }

    /**
     * Opens the album filtered to videos, with a camera option and the puzzle and clean menus off.
     * Only the first returned path is used, and it goes to setVideoTranscoder for the size and
     * duration checks.
     */
    private void ChoiceVideo() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，[监听]glide加载方式
                .filter(Type.video())//过滤筛选，不传为所有类型
                .setCapture("VIDEO")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                            return;
                        }
                        String videoPaths = paths.get(0);
                        if (!TextUtils.isEmpty(videoPaths)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + videoPaths);
                            setVideoTranscoder(videoPaths);
                        } else {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                        }
                    }
                });
    }

    /**
     * Same picker for images; the first path goes to ShowAdapter as release type 2 without any
     * compression.
     */
    private void ChoiceP() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，[监听]glide加载方式
                .filter(Type.image())//过滤筛选，不传为所有类型
                .setCapture("IMAGE").setPuzzleMenu(false).setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                            return;
                        }
                        String videoPaths = paths.get(0);
                        if (!TextUtils.isEmpty(videoPaths)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + videoPaths);
                            ShowAdapter(videoPaths, 0, 2);
                        } else {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                        }
                    }
                });
    }

    /**
     * 获取问题信息
     */
    private void GetQuestionInformation() {
        // Shows the loading overlay and requests this student's answers for the work item with get
        // type 2, using the ids from the intent.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData data = RequestUpdataParms.requestCommData(context);
        CorrectionParms parms = new CorrectionParms();
        parms.setGetType(2);
        parms.setWorkId(into.getWorkId());
        parms.setClassGuid(into.getClassGuid());
        parms.setStudentGuid(into.getAnswerInfo().getStudentGuid());
        data.setData(parms);
        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.GET_SUBJECTIVE_INGO, "answerList", new lelCommonRequestCallback<List<QuestionBean>>() {

            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<QuestionBean> result) throws JSONException {
                // A null or empty result leaves the upper list and the header as they were.
                if (result == null || result.size() <= 0) {
                    return;
                }
                questionBeans = result;
                setQuestionAdapter();
                // The header uses the first answer's operator time as the upload time; if that or
                // the student name is null, the header is blanked.
                String localDataTime = questionBeans.get(0).getOperatorTime();
                String studentName = into.getAnswerInfo().getStudentName();
                if (studentName == null || localDataTime == null) {
                    tvStudentUploadTime.setText("");
                } else {
                    tvStudentUploadTime.setText(studentName + "于" + localDataTime + "上传本次任务");
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String exception) {
                CommStringUtils.requestBackLogShow(context, exception);
            }
        });
    }

    /**
     * Checks a picked video and routes it: too long or too large is refused, a small file is added
     * as it is, and the rest is compressed first.
     */
    private void setVideoTranscoder(String videoPaths) {
        // Size in whole megabytes by integer division, so 18,874,367 bytes, just under 18 MB,
        // gives 17.
        long length = new File(videoPaths).length() / 1024 / 1024;
        mmr.setDataSource(videoPaths);
        String s = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // With no duration metadata the video is dropped without a message.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Duration is in milliseconds, so a 60.5 s clip (60,500) passes and a 62 s clip is
        // refused. A 45 s, 40 MB video passes this check and goes on to compression.
        if (Integer.parseInt(s) > 61 * 1000 || length >= 150) {
            Toast.makeText(context, "视频超过时长60秒或者视频过大，请重新选择视频！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Under 18 MB the original file is uploaded without compression.
        if (length < 18) {
            ShowAdapter(videoPaths, 0, 4);
            return;
        }
        // Each compression writes to its own file next to the default output path.
        File transcodeFile = new File(lelConsts.TRANSCODE_FILE_PATH);
        // Final so the callbacks below can read the compressed file and hand it on.
        final String outPath = new File(transcodeFile.getParent(), System.currentTimeMillis() + "_" + transcodeFile.getName()).getPath();
        // Compression runs asynchronously; the listener drives the progress dialog and on success
        // passes the output to ShowAdapter as release type 4.
        task = VideoCompress.compressVideoMedium(videoPaths, outPath, new VideoCompress.CompressListener() {

            @Override
            public void onStart() {
                mProcessingDialog.show();
            }

            @Override
            public void onSuccess() {
                mProcessingDialog.dismiss();
                // Result size again in whole megabytes, so an output under 1 MB counts as 0 and is
                // not added, with no message shown.
                long compressFileSize = new File(outPath).length() / 1024 / 1024;
                if (compressFileSize != 0) {
                    ShowAdapter(outPath, 0, 4);
                }
            }

            @Override
            public void onFail() {
                mProcessingDialog.dismiss();
                Toast.makeText(context, "压缩视频失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(float percent) {
                mProcessingDialog.setProgress((int) percent);
            }
        });
    }

    /**
     * Creates the answer adapter and layout manager once and afterwards only swaps in new data;
     * the click listener is set again on every call, replacing the previous one.
     */
    private void setQuestionAdapter() {
        if (questionAdapter == null) {
            questionAdapter = new QuestionAdapter(questionBeans, context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rvCorrectionDeQContent.setLayoutManager(manager);
            rvCorrectionDeQContent.setAdapter(questionAdapter);
        } else {
            questionAdapter.setNewData(questionBeans);
        }

        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item types use the same codes as the reply list: 2 image, 3 audio, 4 video;
                // other types do nothing.
                QuestionBean bean = questionBeans.get(position);
                if (bean == null) {
                    return;
                }
                switch (bean.getType()) {
                case 2:
                    ImgDetail detail = new ImgDetail();
                    List<String> list = new ArrayList<>(1);
                    list.add(bean.getContent());
                    detail.setPosition(0);
                    // Passes false here, unlike the reply list, which passes true because its
                    // content still holds the local file path.
                    detail.setLocation(false);
                    detail.setImgList(list);
                    Intent img_intent = new Intent(context, ImageDetailActivity.class);
                    img_intent.putExtra("ImageDetailZoom", detail);
                    startActivity(img_intent);
                    break;
                case 3:
                    // Marks the student list as the active one and clears any playing marker in
                    // the reply list before playing.
                    isStudentClick = true;
                    setIntoPlayAudio();
                    playStudentAudioMedia(position, bean);
                    break;
                case 4:
                    Intent video_intent = new Intent(context, VideoPlayActivity.class);
                    video_intent.putExtra("VideoPlayDetailBoolean", false);
                    video_intent.putExtra("VideoPlayDetailPath", bean.getContent());
                    startActivity(video_intent);
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * Starts playback of the answer's content when the play service exists, then moves the playing
     * marker. The previously marked answer, if different, is unmarked and refreshed, and this one
     * is marked. Tapping the same item again keeps it marked and calls play again.
     */
    private void playStudentAudioMedia(int position, QuestionBean bean) {
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlayVoiceAnimation();
            AppCache.getPlayService().play(bean.getContent());
        }
        QuestionBean soundBean;
        if (stuAnswerPostion != -1 && stuAnswerPostion != position) {
            soundBean = questionBeans.get(stuAnswerPostion);
            soundBean.setPlayAudio(false);
            questionAdapter.setData(stuAnswerPostion, soundBean);
        }
        stuAnswerPostion = position;
        bean.setPlayAudio(true);
        questionAdapter.setData(position, bean);
    }

    /**
     * Same as playStudentAudioMedia, but for the reply list and tracked by theAnserPostions; the
     * content played is the local recording path, which uploads do not overwrite.
     */
    private void playTeacherAudioMedia(int position, ReleaseBean bean) {
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlayVoiceAnimation();
            AppCache.getPlayService().play(bean.getContent());
        }
        ReleaseBean soundBean;
        if (theAnserPostions != -1 && theAnserPostions != position) {
            soundBean = beans.get(theAnserPostions);
            soundBean.setPlayAudio(false);
            adapter.setData(theAnserPostions, soundBean);
        }
        theAnserPostions = position;
        bean.setPlayAudio(true);
        adapter.setData(position, bean);
    }

    /**
     * Adds one reply item of release type 1 text, 2 image, 3 audio or 4 video. Text is appended at
     * once. Other types get their local path recorded and go through UploadMessage, and they
     * appear only after the upload succeeds.
     */
    private void ShowAdapter(String content, int time, int releaseType) {
        // The count includes the placeholder, so at 11 entries (placeholder plus 10 items) further
        // items are refused.
        if (beans.size() > 10) {
            ToastUtils.showShort(context, "发布信息不能超过10条");
            return;
        }
        // Clears every playing flag in the reply list before the list is redrawn; theAnserPostions
        // itself is left unchanged.
        for (int i = 0; i < beans.size(); i++) {
            ReleaseBean bean = beans.get(i);
            bean.setPlayAudio(false);
        }
        ReleaseBean bean = new ReleaseBean();
        bean.setReleaseTyple(releaseType);
        // Example: with position at 2, the new item gets sort number 3.
        position++;
        bean.setPositon(position);
        bean.setContent(content);
        LogUtil.e(context.getClass().getName(), "下表至：" + position);
        if (releaseType == 2) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;// 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
            // Fills only outWidth and outHeight; for an unreadable file they stay at -1, and that
            // is stored as it is.
            BitmapFactory.decodeFile(content, option);
            int imageHeight = option.outHeight;
            int imageWidth = option.outWidth;
            LogUtil.e("Test", "Bitmap Height == " + option.outHeight + "\nBitmap Width == " + option.outWidth);
            bean.setWidth(imageWidth);
            bean.setHeight(imageHeight);
        } else if (releaseType == 3) {
            bean.setRecordTime(time);
        }
        if (releaseType != 1) {
            bean.setLocalPath(content);
            UploadMessage(bean);
        } else {
            beans.add(bean);
            setAdapter();
        }
    }

    /**
     * Uploads the item's local file with its item type. A non-empty response has its object
     * field's imgLocalPath, imgRealPath and realPath copied into the bean before the bean is
     * appended. An empty response adds nothing and shows nothing.
     */
    private void UploadMessage(final ReleaseBean bean) {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        request.upLoadFiles(bean.getItemType(), bean.getContent(), new lelCommonRequestCallback<String>() {

            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                if (!TextUtils.isEmpty(result)) {
                    // getJSONObject and getString throw JSONException when a field is missing, so
                    // the item is then not added.
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("object");
                    String imgLocalPath = jsonObject.getString("imgLocalPath");
                    String imgRealPath = jsonObject.getString("imgRealPath");
                    String realPath = jsonObject.getString("realPath");
                    bean.setImgLocalPath(imgLocalPath);
                    bean.setImgRealPath(imgRealPath);
                    bean.setRealPath(realPath);
                    beans.add(bean);
                    setAdapter();
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String exception) {
                // Every server error shows the same image-publish message, whatever the media
                // type.
                CommStringUtils.requestBackLogShow(context, "图片发布失败");
            }
        });
    }

    /**
     * Builds the reply adapter once and afterwards passes beans again through setNewData. It
     * scrolls to the newest item and registers both listeners again on each call.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ReleaseHwCorrAdapter(beans, context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rvCorrectionStemContent.setLayoutManager(manager);
            rvCorrectionStemContent.setAdapter(adapter);
        } else {
            adapter.setNewData(beans);
        }
        if (beans.size() != 0) {
            rvCorrectionStemContent.scrollToPosition(beans.size() - 1);
        }

        // Child clicks come from the delete buttons and are handled in setAdapterListener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setAdapterListener(view, position);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReleaseBean bean = beans.get(position);
                if (bean == null) {
                    return;
                }
                // The type 0 placeholder and type 1 text fall to default and do nothing on tap.
                switch (bean.getReleaseTyple()) {
                case 2:
                    ImgDetail detail = new ImgDetail();
                    List<String> list = new ArrayList<>(1);
                    list.add(bean.getContent());
                    detail.setPosition(0);
                    detail.setLocation(true);
                    detail.setImgList(list);
                    Intent img_intent = new Intent(context, ImageDetailActivity.class);
                    img_intent.putExtra("ImageDetailZoom", detail);
                    startActivity(img_intent);
                    break;
                case 3:
                    // Marks the reply list as the active one and clears any playing marker in the
                    // student list before playing.
                    isStudentClick = false;
                    setIntoPlayAudio();
                    playTeacherAudioMedia(position, bean);
                    break;
                case 4:
                    Intent video_intent = new Intent(context, VideoPlayActivity.class);
                    video_intent.putExtra("VideoPlayDetailBoolean", false);
                    video_intent.putExtra("VideoPlayDetailPath", bean.getContent());
                    startActivity(video_intent);
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * Clears the playing marker in the list that was not tapped. After a student tap it unmarks
     * the reply item at theAnserPostions; otherwise it unmarks the student item at
     * stuAnswerPostion. The index fields are not reset.
     */
    private void setIntoPlayAudio() {
        ReleaseBean soundBean;
        QuestionBean bean;
        if (isStudentClick) {
            if (theAnserPostions != -1) {
                soundBean = beans.get(theAnserPostions);
                soundBean.setPlayAudio(false);
                adapter.setData(theAnserPostions, soundBean);
            }
        } else {
            if (stuAnswerPostion != -1) {
                bean = questionBeans.get(stuAnswerPostion);
                bean.setPlayAudio(false);
                questionAdapter.setData(stuAnswerPostion, bean);
            }
        }
    }

    /**
     * Handles the delete buttons of reply items. The position parameter is the adapter index and
     * hides the sort counter field of the same name.
     */
    private void setAdapterListener(View view, final int position) {
        switch (view.getId()) {
        // No break: deleting an audio item first stops any playback, then falls through to the
        // shared removal.
        case R.id.ivDeleteAudio:
            if (PlayService.isPlaying) {
                AppCache.getPlayService().stopPlayVoiceAnimation2();
            }
        case R.id.ivDeleteVideo:
        case R.id.ivDeleteImge:
        case R.id.ivDeleteContent:
            adapter.remove(position);
            // Keeps theAnserPostions on the same item after the list shifts. Deleting the marked
            // item resets it to -1, and deleting an earlier item moves it down, e.g. marked 3,
            // delete 1, it becomes 2.
            if (theAnserPostions == position) {
                theAnserPostions = -1;
            } else if (theAnserPostions > position) {
                theAnserPostions--;
            }
            break;
        default:
            break;
        }
    }

    public void setRatingBarData(float radtingBarData) {
        // Truncates the rating, so 3.5 becomes 3 and anything below 1 becomes 0, which
        // uploadAllCorrection treats as unrated.
        evaluateStarLevel = (int) radtingBarData;
        LogUtil.e("techerevaluateStarLevel----:", "打分==" + evaluateStarLevel);
    }

    private void initPlayAudioData() {
        // Listens on the local broadcast manager for the player's action string; onDestroy
        // unregisters it.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        receiver = new LocalDetailReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belvitia.lelteacher.PlayBroadcastReceiver");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * On each broadcast, clears the playing marker in the list tapped last (the opposite of
     * setIntoPlayAudio) and refreshes that row; the index fields are not reset.
     */
    private class LocalDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ReleaseBean bean;
            QuestionBean quBean;
            if (isStudentClick) {
                if (stuAnswerPostion != -1) {
                    quBean = questionBeans.get(stuAnswerPostion);
                    quBean.setPlayAudio(false);
                    questionAdapter.setData(stuAnswerPostion, quBean);
                }
            } else {
                if (theAnserPostions != -1) {
                    bean = beans.get(theAnserPostions);
                    bean.setPlayAudio(false);
                    adapter.setData(theAnserPostions, bean);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the playback animation, unregisters the receiver registered in setData, cancels a
        // compression still running and releases the retriever; a failure to release is only
        // logged.
        super.onDestroy();
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlayVoiceAnimation2();
        }
        localBroadcastManager.unregisterReceiver(receiver);
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        try {
            mmr.release();
        } catch (Exception e) {
            LogUtil.e("CorrectionDetailActivity", "release retriever: " + e.getMessage());
        }
    }

    /**
     * Only afterTextChanged acts: any text shows the send button and hides the media button, and
     * empty text does the reverse.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (etCorrectionText.getText().toString().length() != 0) {
                ivCorrectionMedia.setVisibility(View.GONE);
                tvCorrectionSendText.setVisibility(View.VISIBLE);
            } else {
                ivCorrectionMedia.setVisibility(View.VISIBLE);
                tvCorrectionSendText.setVisibility(View.GONE);
            }
        }
    };
}
