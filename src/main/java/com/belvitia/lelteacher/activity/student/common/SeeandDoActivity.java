/*
 * Plays a demonstration video while the camera records the user, then turns the two into one
 * picture-in-picture video and opens a preview of it. initData reads the inherited
 * queryTemplateOut and builds the output folder, and getVideo plays the demo from a local copy,
 * downloading it first if needed. The record button restarts the demo with isStarRecord set, so
 * recording begins when the player reports STATE_PREPARED and ends when it reports
 * STATE_PLAYBACK_COMPLETED. A delayed handler message then runs a scale pass with ffmpeg, and its
 * success posts a mix pass whose success starts SeeandDoPreviewActivity. The camera is unlocked
 * for MediaRecorder in prepareMediaRecorder and locked again in releaseMediaRecorder, so the two
 * must stay paired.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.ShareInfoData;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.student.CameraPreview;
import com.belvitia.lelteacher.utils.student.FFmpegUtil;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 边播放示范视频边录制，结束后将录像与示范视频合成画中画视频
 */
public class SeeandDoActivity extends BaseUploadActivity {

    /**
     * Set to this activity in onCreate before initView, because the camera preview, toasts and
     * dialogs all use it.
     */
    private Context context;

    @BindView(R.id.vvSeeDo)
    VideoView vvSeeDo;

    @BindView(R.id.chTime)
    Chronometer chTime;

    @BindView(R.id.lavLoadProgress)
    LottieAnimationView lavLoadProgress;

    @BindView(R.id.ivSeeDoBack)
    ImageView ivSeeDoBack;

    @BindView(R.id.ivSeeDoSwitch)
    ImageView ivSeeDoSwitch;

    @BindView(R.id.ivSeeDoVideotape)
    ImageView ivSeeDoVideotape;

    @BindView(R.id.ivSDRecordTip)
    ImageView ivSDRecordTip;

    @BindView(R.id.tvLAVLoadProgressName)
    TextView tvLAVLoadProgressName;

    /**
     * Small strip shown while the controls are hidden; tapping it brings llSeeDoBackContrall back,
     * and isHideContrall keeps exactly one of the two visible.
     */
    @BindView(R.id.rlSeeDoBackContrallHide)
    RelativeLayout rlSeeDoBackContrallHide;

    @BindView(R.id.rlLAVLoadProgressBg)
    LinearLayout rlLAVLoadProgressBg;

    @BindView(R.id.llSeeDoBackContrall)
    LinearLayout llSeeDoBackContrall;

    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;

    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;

    @BindView(R.id.pbDownBar)
    ProgressBar downProgressBar;

    @BindView(R.id.tvProgress)
    TextView tvProgress;

    /**
     * Opened in initCamera or chooseCamera and handed to mPreview; set to null by releaseCamera,
     * so every camera call first depends on one of those having run.
     */
    private Camera mCamera;
    /**
     * Non-null only between prepareMediaRecorder and releaseMediaRecorder; while it exists,
     * mCamera is unlocked and owned by the recorder.
     */
    private MediaRecorder mediaRecorder;

    private CameraPreview mPreview;
    /**
     * Names every output file, e.g. with key "k1": k1.mp4 for the recording, k1_scale.mp4 and
     * k1_mix.mp4 for the two ffmpeg outputs.
     */
    private String pathKey;
    private String pathRecord;
    /**
     * Local path of the downloaded demonstration video; it is the input of the scale pass and is
     * deleted if a download is abandoned.
     */
    private String audioPath;

    private lelCommonRequest request;
    /**
     * Passed to CamcorderProfile.get; 4 is the value of CamcorderProfile.QUALITY_480P.
     */
    private int quality = 4;
    /**
     * True from starRecord until recording is stopped; it blocks camera switching and tells
     * onPause and deleteIsRecord that a recorder is running.
     */
    private boolean recording = false;
    /**
     * Set when the user asks to record; the player listener reads it to start recording on prepare
     * and to run the ffmpeg passes on completion.
     */
    private boolean isStarRecord = false;
    /**
     * True once download progress has been reported and until success or failure, so onDestroyUI
     * knows the demo file on disk is partial.
     */
    private boolean isDownLoding = false;
    private TemplateOutList out;

    /**
     * Container holding the camera preview; it is resized for each orientation and takes touches
     * for focus.
     */
    @BindView(R.id.rlRSeeDo)
    RelativeLayout rlRSeeDo;

    private String showtitle;
    private FFmpegAsyncUtils fftask;
    /**
     * Static, so the chosen side outlives this activity; findFrontFacingCamera and
     * findBackFacingCamera overwrite it as a side effect of searching.
     */
    private static boolean cameraFront;
    /**
     * Demo duration read at STATE_PREPARED; it is the denominator that turns ffmpeg progress into
     * a percentage.
     */
    private long durotion;

    /**
     * Side length of the focus rectangle in the camera's -1000..1000 coordinate space.
     */
    private static final int FOCUS_AREA_SIZE = 500;
    /**
     * Handler message codes: scale pass, mix pass, and auto-hide of the controls.
     */
    private static final int STAER_MIXVIDEO_STUAS=0;
    private static final int STAER_SCALEVIDEO_STUAS=1;
    private static final int STAER_ISHIDECONTRALL_STUAS=2;

    /**
     * Holds the Configuration orientation last seen by onResume or onConfigurationChanged; it is
     * passed to setRequestedOrientation when recording starts.
     */
    private int ORIENTATION_SCREEN;//切换屏幕state

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeand_do);

        //防止手机休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Views must be bound before initView, because initialize adds the preview to rlRSeeDo and
        // initData ends up calling vvSeeDo through getVideo.
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
        setListener();
    }

    /**
     * Sizes the preview box for the new orientation: 90 by 160 dimension units in portrait, 160 by
     * 90 in landscape, so the small picture keeps the screen's shape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRSeeDo.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height=(int)getResources().getDimension(R.dimen.dp_160);
            layoutParams.width=(int)getResources().getDimension(R.dimen.dp_90);

            ORIENTATION_SCREEN=Configuration.ORIENTATION_PORTRAIT;
        }else if(orientation==Configuration.ORIENTATION_LANDSCAPE){
            layoutParams.height=(int)getResources().getDimension(R.dimen.dp_90);
            layoutParams.width=(int)getResources().getDimension(R.dimen.dp_160);
            ORIENTATION_SCREEN=Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    private void initView() {
        initialize();
    }

    /**
     * Each early return leaves out, request and pathRecord unset, so nothing is downloaded or
     * played when the template data is absent.
     */
    private void initData() {
        if (queryTemplateOut == null) {
            return;
        }
        pathKey = queryTemplateOut.getKeyPath();
        // The book name is preferred as the title passed to the preview screen; the template title
        // is the fallback.
        if (queryTemplateOut.getBook() != null) {
            showtitle = queryTemplateOut.getBook().getBookName();
        } else {
            showtitle = queryTemplateOut.getQueryTempTitle();
        }

        List<TemplateOutList> list = queryTemplateOut.getList();
        if (list == null) {
            return;
        }
        // Only the first list entry is used as the demonstration item.
        out = list.get(0);
        if (out == null) {
            return;
        }
        request = lelCommonRequest.getInstance();
        //设置录制的视频存放目录
        pathRecord = lelConsts.ONLINELESSON_FILE(context) + "seedo_video" + File.separator + pathKey + File.separator;

        getVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPause releases the camera, so it is reopened here every time the activity comes back.
        initCamera();

        // Same sizing as onConfigurationChanged, so the preview box matches the orientation on
        // first show and after returning.
        int orientation = getResources().getConfiguration().orientation;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRSeeDo.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height=(int)getResources().getDimension(R.dimen.dp_160);
            layoutParams.width=(int)getResources().getDimension(R.dimen.dp_90);

            ORIENTATION_SCREEN=Configuration.ORIENTATION_PORTRAIT;
        }else if(orientation==Configuration.ORIENTATION_LANDSCAPE){
            layoutParams.height=(int)getResources().getDimension(R.dimen.dp_90);
            layoutParams.width=(int)getResources().getDimension(R.dimen.dp_160);
            ORIENTATION_SCREEN=Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    private void setListener() {
        ivSeeDoVideotape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing any pending hide message before sending a new one keeps a single
                // 5-second timer, counted from the latest tap.
                if(mHandler.hasMessages(STAER_ISHIDECONTRALL_STUAS)){
                    mHandler.removeMessages(STAER_ISHIDECONTRALL_STUAS);
                }
                mHandler.sendEmptyMessageDelayed(STAER_ISHIDECONTRALL_STUAS,5000);

                // A first tap restarts the demo from the start with isStarRecord set, so recording
                // begins in step with playback once the player is prepared; a second tap asks
                // before stopping.
                if (!isStarRecord) {
                    if(vvSeeDo.isPlaying()){
                        vvSeeDo.release();
                    }
                    getVideo();
                    isStarRecord = true;
                    ivSeeDoVideotape.setImageResource(R.mipmap.seedo_luxiangzanting);
                } else {
                    dialogExit(getString(R.string.see_and_do_dialog_stop_record),false,getString(R.string.ok));
                }
            }
        });
        ivSeeDoSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching is refused while recording, because the recorder holds the unlocked
                // camera.
                if (!recording) {
                    if (Camera.getNumberOfCameras() > 1) {
                        // The current camera must be released first, since Camera.open fails on a
                        // camera that is still held.
                        releaseCamera();
                        chooseCamera();
                    } else {
                        ToastUtils.showShort(context, getString(R.string.msg_cant_switch_camera));
                    }
                }
            }
        });
        ivSeeDoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogExit(getString(R.string.see_and_do_dialog_stop_record),true,getString(R.string.sure_str));
            }
        });

        vvSeeDo.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_PREPARED:
                        // Recorded on every prepare, so the value belongs to the demo that is
                        // about to play.
                        durotion = vvSeeDo.getDuration();
                        if (isStarRecord) {
                            ToastUtils.showShort(context, getString(R.string.see_and_do_start_record));
                            setRequestedOrientation(ORIENTATION_SCREEN);
                            starRecord();
                        }
                        break;
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        // When the demo ends during a recording, the recorder is released and the
                        // scale pass starts after a 500 ms delay through the handler.
                        vvSeeDo.release();
                        if (isStarRecord) {
                            isStarRecord = false;
                            recording = false;

                            releaseMediaRecorder();
                            stopChronometer();
                            mHandler.sendEmptyMessageDelayed(STAER_SCALEVIDEO_STUAS, 500);
                        }
                        break;
                }
            }
        });

        rlSeeDoBackContrallHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the strip shows the controls and restarts the 5-second auto-hide timer.
                isHideContrall(false);
                if(mHandler.hasMessages(STAER_ISHIDECONTRALL_STUAS)){
                    mHandler.removeMessages(STAER_ISHIDECONTRALL_STUAS);
                }
                mHandler.sendEmptyMessageDelayed(STAER_ISHIDECONTRALL_STUAS,5000);
            }
        });
    }


    private void initCamera() {
        // Without a camera feature, recorder and camera are released and the activity finishes.
        if (!hasCamera(getApplicationContext())) {
            ToastUtils.showShort(context, getString(R.string.msg_error_no_camera));
            releaseMediaRecorder();
            releaseCamera();
            finish();
        }

        if (mCamera == null) {
            //如果camera不可用
            releaseCamera();
            // Read before findFrontFacingCamera, because that call sets cameraFront to true
            // whenever a front camera exists.
            boolean isFront = cameraFront;
            //设置默认打开的摄像头
            int defaultCameraId = findFrontFacingCamera();
            // Trace with a back camera at 0, a front camera at 1 and cameraFront false: the front
            // search returns 1 and sets the flag true, isFront is false, so the back search
            // returns 0 and sets it false again.
            if (defaultCameraId < 0) {
                defaultCameraId = findBackFacingCamera();
            } else if (!isFront) {
                //默认打开后置
                defaultCameraId = findBackFacingCamera();
            }

            // The opened camera is handed to the preview, which was built in initialize before any
            // camera existed.
            mCamera = Camera.open(defaultCameraId);

            //刷新界面
            mPreview.refreshCamera(mCamera);
        }
    }

    private void getVideo() {
        String videoUrl = out.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showShort(context, getString(R.string.msg_error_video_file));
            return;
        }
        // The local name is the last URL segment, e.g. "a/b/demo.mp4" gives "demo.mp4"; because
        // pathRecord already ends in a separator, the joined path holds a doubled slash, which the
        // file system reads as one.
        int index = videoUrl.lastIndexOf("/");
        String fileName = videoUrl.substring(++index, videoUrl.length());
        audioPath = pathRecord + "/" + fileName;

        // A file already on disk is played at once; otherwise it is downloaded into pathRecord
        // under the same name, with the progress view given 0 at start, the percentage while
        // loading, and 2 when finished or failed.
        if (StringTUtils.fileIsExists(audioPath)) {
            vvSeeDo.setUrl("file://" + audioPath);
            vvSeeDo.start();
        } else {
            DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 0);
            request.download(out.getVideoUrl(), pathRecord, fileName, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    isDownLoding = false;
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 2);
                    // An empty download is deleted and not played.
                    if (file.length() == 0) {
                        file.delete();
                        return;
                    }
                    vvSeeDo.setUrl("file://" + file.getAbsolutePath());
                    vvSeeDo.start();
                }

                @Override
                public void onDownloading(int progress) {
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, progress, 1);
                    isDownLoding = true;
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    isDownLoding = false;
                    // The failed file is deleted so the next getVideo call does not find it with
                    // fileIsExists and play it as if complete.
                    File file2=new File(audioPath);
                    if(file2.exists()&&file2.isFile()){
                        file2.delete();
                    }
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 2);
                }
            });
        }
    }

    private void initialize() {

        // Create the camera preview and add it to the recording frame.
        mPreview = new CameraPreview(context, mCamera);
        rlRSeeDo.addView(mPreview);
        rlRSeeDo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture triggers focusing; exceptions from the camera
                // are caught so a failed focus never ends the activity, and returning true
                // consumes the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        focusOnTouch(event);
                    } catch (Exception e) {
                    }
                }
                return true;
            }
        });
    }

    private void starRecord() {
        // If the recorder cannot be prepared, the camera is released and the activity closes,
        // since nothing can be recorded.
        if (!prepareMediaRecorder()) {
            ToastUtils.showShort(context, getString(R.string.msg_error_camera_init));
            releaseMediaRecorder();
            releaseCamera();
            finish();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaRecorder.start();
                    startChronometer();

                    // The screen is held at its current orientation, so rotating the device
                    // mid-recording does not change the layout.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        changeRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        changeRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                } catch (Exception e) {
                    releaseMediaRecorder();
                    releaseCamera();
                    finish();
                }
            }
        });
        // Set after the start is queued on the UI thread.
        recording = true;
    }

    //对话框提示
    private void dialogExit(String res, final boolean isExit,String btnOk) {
        final CommomDialog dailog = new CommomDialog(context, R.style.dialog, false, res, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    if (isExit) {
                        onDestroyUI();
                        finish();
                    } else {
                        isStarRecord = false;
                        recording = false;
                        releaseMediaRecorder();
                        stopChronometer();

                        ivSeeDoVideotape.setImageResource(R.mipmap.seedo_luxiang);
                    }
                }
            }
        });

        dailog.setNegativeButton(getString(R.string.cancel));
        dailog.setPositiveButton(btnOk);
        dailog.show();
    }

    private void dialogPause(){
        // Shows the stop-recording message, and both buttons only dismiss the dialog.
        final CommomDialog dailog = new CommomDialog(context, R.style.dialog, false, getString(R.string.see_and_do_dialog_stop_record), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        });
        dailog.setNegativeButton(getString(R.string.cancel));
        dailog.setPositiveButton(getString(R.string.ok));
        dailog.show();
    }

    /**
     * Resets the record icon even when no recorder exists; in onDestroyUI, deleteIsRecord has
     * already set mediaRecorder to null, so only the icon changes there.
     */
    private void stopRecord() {
        ivSeeDoVideotape.setImageResource(R.mipmap.seedo_luxiang);
        if (mediaRecorder == null) {
            return;
        }
        mediaRecorder.stop();
        stopChronometer();
        recording = false;
        releaseMediaRecorder();
        releaseCamera();
        isStarRecord = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private boolean prepareMediaRecorder() {

        // MediaRecorder requires this order: unlock the camera and attach it, set sources, set the
        // profile, set the output, then prepare.
        mediaRecorder = new MediaRecorder();

        mCamera.unlock();
        mediaRecorder.setCamera(mCamera);

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        //竖屏时设置视频旋转角度
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            if (cameraFront) {
                mediaRecorder.setOrientationHint(270);
            } else {
                mediaRecorder.setOrientationHint(90);
            }
        }

        //设置录制质量
        mediaRecorder.setProfile(CamcorderProfile.get(quality));

        //设置视频文件输出的路径
        File pathFile = new File(pathRecord);
        // The folder is created if missing, because the recording is written straight into
        // pathRecord.
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        // With pathKey "k1" this is pathRecord + "k1.mp4"; an earlier file of that name is deleted
        // so each take starts empty.
        final String path = pathRecord + pathKey + ".mp4";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        mediaRecorder.setOutputFile(path);
        //准备录制
        try {
            // Either failure releases the recorder and returns false, and starRecord then closes
            // the activity.
            mediaRecorder.prepare();
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            releaseMediaRecorder();
            return false;
        }
    }

    private void changeRequestedOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    // Logs the result of tap-to-focus
    private Camera.AutoFocusCallback mAutoFocusTakePictureCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                Log.i("tap_to_focus", "success!");
            } else {
                Log.i("tap_to_focus", "fail!");
            }
        }
    };

    /**
     * Set the focus area for the camera when the user touches the preview.
     */
    private void focusOnTouch(MotionEvent event) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            // A focus area is set only when the device reports metering areas; otherwise plain
            // autofocus runs. The area weight is 800 on the 1..1000 scale.
            if (parameters.getMaxNumMeteringAreas() > 0) {
                Rect rect = calculateFocusArea(event.getX(), event.getY());
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(rect, 800));
                parameters.setFocusAreas(meteringAreas);
                mCamera.setParameters(parameters);
                mCamera.autoFocus(mAutoFocusTakePictureCallback);
            } else {
                mCamera.autoFocus(mAutoFocusTakePictureCallback);
            }
        }
    }

    /**
     * Toggle the camera
     */
    public void chooseCamera() {

        //if the camera preview is the front
        int cameraId = 0;

        // Opens the side opposite to cameraFront; the caller must release the current camera
        // first, and if the wanted side is missing, mCamera stays as it was.
        if (cameraFront) {
            cameraId = findBackFacingCamera();
            if (cameraId >= 0) {
                mCamera = Camera.open(cameraId);
                mPreview.refreshCamera(mCamera);
            }
        } else {
            cameraId = findFrontFacingCamera();
            if (cameraId >= 0) {
                mCamera = Camera.open(cameraId);
                mPreview.refreshCamera(mCamera);
            }
        }
    }

    /**
     * Returns the index of the first front camera, or -1 if none; finding one also sets
     * cameraFront to true.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                cameraFront = true;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Returns the index of the first back camera, or -1 if none; finding one also sets cameraFront
     * to false.
     */
    private int findBackFacingCamera() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                cameraFront = false;
                break;
            }
        }
        return cameraId;
    }

    private boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private Rect calculateFocusArea(float x, float y) {
        // Maps view coordinates to -1000..1000: with a 1000-pixel-wide preview, x=500 gives 0 and
        // x=950 gives 900.
        int left = clamp(Float.valueOf((x / mPreview.getWidth()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);
        int top = clamp(Float.valueOf((y / mPreview.getHeight()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);
        return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
    }

    /**
     * Returns the rectangle's start edge: 0 gives -250; 900 exceeds 1000 with half the size added
     * and is positive, so it gives 500 (rectangle 500..1000); -1000 is negative and gives -750.
     */
    private int clamp(int touchCoordinateInCameraReper, int focusAreaSize) {
        int result;
        if (Math.abs(touchCoordinateInCameraReper) + focusAreaSize / 2 > 1000) {
            if (touchCoordinateInCameraReper > 0) {
                result = 1000 - focusAreaSize;
            } else {
                result = -1000 + focusAreaSize / 2;
            }
        } else {
            result = touchCoordinateInCameraReper - focusAreaSize / 2;
        }
        return result;
    }

    private void startChronometer() {
        final long startTime = SystemClock.elapsedRealtime();
        chTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Seconds are counted from startTime rather than the chronometer base, e.g. 75 s
                // shows "01:15", and the red tip is shown on even seconds and hidden on odd ones,
                // so it blinks.
                long time = (SystemClock.elapsedRealtime() - startTime) / 1000;

                if (time % 2 == 0) {
                    ivSDRecordTip.setVisibility(View.VISIBLE);
                } else {
                    ivSDRecordTip.setVisibility(View.INVISIBLE);
                }

                String min = String.format("%02d", time / 60);
                String seconds = String.format("%02d", time % 60);
                String text = min + ":" + seconds;

                chTime.setText(text);
            }
        });
        chTime.start();
    }

    private void stopChronometer() {
        // Leaves the tip visible and the text at "00:00", ready for the next take.
        chTime.stop();
        ivSDRecordTip.setVisibility(View.VISIBLE);
        chTime.setText("00" + ":" + "00");
    }

    private void releaseCamera() {
        if (mCamera != null) {
            //释放Camera对象
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * The camera was unlocked in prepareMediaRecorder, so it is locked again here to give it back
     * to this activity; this relies on mCamera being non-null whenever a recorder exists.
     */
    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            //清除mediaRecorder配置
            mediaRecorder.reset();
            //释放mediaRecorder对象.
            mediaRecorder.release();
            mediaRecorder = null;

            mCamera.lock();
        }
    }

    private void deleteIsRecord() {
        // A running recording is stopped and its half-written file deleted; recorder and camera
        // are released in both cases.
        if (recording) {
            mediaRecorder.stop();
            if (chTime != null && chTime.isActivated()) {
                chTime.stop();
            }
            recording = false;
            File file = new File(pathRecord + pathKey + ".mp4");
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        releaseMediaRecorder();
        releaseCamera();
    }

    /**
     * Runs one ffmpeg command off the UI thread; compress true marks the scale pass, whose success
     * posts the mix pass, and false marks the mix pass, whose success opens the preview.
     */
    private void videoEditMix(String[] cmd1, final boolean compress) {
        //执行ffmpeg命令
        fftask = new FFmpegAsyncUtils();
        fftask.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if(compress){
                    tvLAVLoadProgressName.setText(getString(R.string.see_and_do_video_compress)+"0%");
                }else{
                    tvLAVLoadProgressName.setText(getString(R.string.see_and_do_video_audio_compose)+"0%");
                }
            }

            @Override
            public void onFFmpegSucceed(String message) {
                if(compress){
                    mHandler.sendEmptyMessage(STAER_MIXVIDEO_STUAS);
                }else{
                    LogUtil.e("SEEANDDO", "视频合成处理成功：" + message);

                    rlLAVLoadProgressBg.setVisibility(View.GONE);
                    lavLoadProgress.cancelAnimation();

                    final String resultPath = pathRecord + pathKey + "_mix.mp4";
                    File file = new File(resultPath);
                    // An empty mix output stops here with the loading view already hidden, so the
                    // user stays on this screen.
                    if (file.length() == 0) {
                        return;
                    }

                    ShareInfoData data = new ShareInfoData();
                    data.setVideoPath(resultPath);
                    // modeCode, book and templateCode come from BaseUploadActivity and travel with
                    // the video to the preview screen.
                    data.setModuleCode(modeCode);
                    data.setBookId(book.getBookId());
                    data.setTemplateCode(templateCode);
                    data.setTitle(showtitle);

                    Intent intent = new Intent(context, SeeandDoPreviewActivity.class);
                    intent.putExtra("SeeandDoPreviewData", data);
                    startActivity(intent);
                    //消除默认切换动画
                    overridePendingTransition(0,0);
                    finish();
                }
            }

            @Override
            public void onFFmpegFailed(String message) {
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();

                LogUtil.e("SEEANDDO", "视频合成失败：" + message);
                // An empty failure message ends without a toast, after the loading view is hidden.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                ToastUtils.showShort(context, getString(R.string.msg_error_video_compose));
            }

            @Override
            public void onFFmpegProgress(Integer progress) {
                // Progress as a share of the demo length, e.g. progress 15000 with durotion 60000
                // shows 25%.
                int p = (int)(progress * 100 / durotion);
                tvLAVLoadProgressName.setText(getString(compress ? R.string.see_and_do_video_compress : R.string.see_and_do_video_audio_compose)+p+"%");
            }

            @Override
            public void onFFmpegCancel() {

            }
        });
        fftask.execute(cmd1);
    }

    private void isHideContrall(boolean ishide){
        // The full controls and the small restore strip are always shown in opposite states.
        llSeeDoBackContrall.setVisibility(ishide?View.GONE:View.VISIBLE);
        rlSeeDoBackContrallHide.setVisibility(ishide?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording in progress is abandoned without running ffmpeg, and the UI is reset; the
        // camera is released in all cases and reopened in onResume.
        if (recording) {
            isStarRecord = false;
            recording = false;
            releaseMediaRecorder();
            stopChronometer();
            ivSeeDoVideotape.setImageResource(R.mipmap.seedo_luxiang);
        }
        releaseCamera();
    }

    @Override
    public void onBackPressed() {
        // The back key asks the same exit question as the back icon.
        dialogExit(getString(R.string.see_and_do_dialog_stop_record),true,getString(R.string.sure_str));
    }

    private void onDestroyUI(){
        // Order matters: the recording is stopped and removed first, then pending handler messages
        // are cleared so no scale, mix or hide step runs after finishing, then a partial download
        // is deleted and any ffmpeg task cancelled.
        deleteIsRecord();
        vvSeeDo.release();
        stopRecord();
        mHandler.removeCallbacksAndMessages(null);

        if (isDownLoding) {
            File delFile = new File(audioPath);
            if (delFile.exists()) {
                delFile.delete();
            }
        }
        if (fftask != null) {
            fftask.onCancel();
            fftask = null;
        }
    }

    /**
     * Created on the main thread, so messages run there and may touch views; it carries the scale,
     * mix and hide steps.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Scaled copy of the demo video, written by the scale pass and read by the mix pass.
            final String scalePath=pathRecord+pathKey+"_scale.mp4";
            switch (msg.what){
                case STAER_SCALEVIDEO_STUAS:
                    File file = new File(scalePath);
                    if (file.exists()) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                    lavLoadProgress.playAnimation();
                    rlLAVLoadProgressBg.setVisibility(View.VISIBLE);

                    //视频压缩与缩放
                    String[] cmd2 = FFmpegUtil.scalePicVideos(audioPath, 4, 4, scalePath);
                    videoEditMix(cmd2, true);
                    break;
                case STAER_MIXVIDEO_STUAS:
                    final String resultPath = pathRecord + pathKey + "_mix.mp4";
                    final String recordPath = pathRecord + pathKey + ".mp4";
                    File file2 = new File(resultPath);
                    if (file2.exists()) {
                        if (file2.isFile()) {
                            file2.delete();
                        }
                    }

                    //ffmpeg合成画中画视频
                    String[] cmd1 = FFmpegUtil.picInPicVideo(recordPath, scalePath, 0, 0, resultPath);
                    videoEditMix(cmd1, false);
                    break;
                case STAER_ISHIDECONTRALL_STUAS:
                    isHideContrall(true);
                    break;
            }
        }
    };
}
