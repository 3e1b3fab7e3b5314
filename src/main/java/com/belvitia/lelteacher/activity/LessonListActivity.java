/*
 * Shows a class timetable image and lets the teacher replace it. On creation it loads the
 * timetable for the class id taken from the intent and shows who uploaded it and when. Tapping
 * upload opens an image picker; the chosen path is previewed in a confirmation panel, and
 * confirming first uploads the file, then saves the returned web path against the class id, then
 * reloads the timetable. The selected path is held in bean, which the picker callback, the preview
 * and the upload all share. The back button closes an open preview panel first and only finishes
 * when the panel is hidden.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.BackImageUrl;
import com.belvitia.lelteacher.bean.ScheduleCardOut;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class LessonListActivity extends BaseBroadActivity {
    @BindView(R.id.ivLessonListClassBack)
    ImageView ivLessonListClassBack;
    @BindView(R.id.tvUploadLesson)
    TextView tvUploadLesson;
    @BindView(R.id.tvLessonListSubmit)
    TextView tvLessonListSubmit;
    @BindView(R.id.ivLessonListImage)
    ImageView ivLessonListImage;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.rlSureChoicePhoto)
    RelativeLayout rlSureChoicePhoto;
    @BindView(R.id.ivSureChoiceImage)
    ImageView ivSureChoiceImage;
    @BindView(R.id.tvSureChoiceSubmit)
    TextView tvSureChoiceSubmit;
    @BindView(R.id.tvResetChoiceSubmit)
    TextView tvResetChoiceSubmit;
    private Context context;
    private String classId;
    private lelCommonRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);
        ButterKnife.bind(this);
        context = this;
        // The id arrives under the extra key NoticeListClassGuid and is sent as classGuid in both
        // the load request and the save request.
        classId = getIntent().getStringExtra("NoticeListClassGuid");
        initView();
    }

    private void initView() {
        request = lelCommonRequest.getInstance();
        getLessonInfo();
    }

    private void getLessonInfo() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        // The fastjson JSONObject is a Map, so Gson serializes it as a plain JSON object inside
        // the envelope.
        JSONObject parms = new JSONObject();
        parms.put("classGuid", classId);
        requestData.setData(parms);
        String upLoadData = new Gson().toJson(requestData);
        request.upLoadData(upLoadData, lelConsts.GET_SCHLEDUCARD_LIST, "scheduleCardOut", new lelCommonRequestCallback<ScheduleCardOut>() {

            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ScheduleCardOut scheduleCardOut) throws JSONException {
                if (scheduleCardOut == null) return;
                // With no timetable URL the upload caption is hidden; otherwise it reads time, two
                // spaces, operator, then the 老师上传 suffix, so operator X at time T gives "T
                // X老师上传".
                if (TextUtils.isEmpty(scheduleCardOut.getScheduleCardUrl()))
                    tvUploadLesson.setVisibility(View.GONE);
                else {
                    tvUploadLesson.setVisibility(View.VISIBLE);
                    tvUploadLesson.setText(scheduleCardOut.getScUrlOperatorTime() + "  " + scheduleCardOut.getScUrlOperator() + "老师上传");
                }
                // Glide runs even for an empty URL; in that case the kechengbiaonodata error image
                // is shown in place of a timetable.
                Glide.with(context).load(scheduleCardOut.getScheduleCardUrl()).error(R.mipmap.kechengbiaonodata).
                        diskCacheStrategy(DiskCacheStrategy.ALL).into(ivLessonListImage);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String message) {
                CommStringUtils.requestBackLogShow(context, message);
            }
        });
    }

    @OnClick({R.id.ivLessonListClassBack, R.id.tvLessonListSubmit, R.id.tvSureChoiceSubmit, R.id.tvResetChoiceSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLessonListClassBack:
                // Back first dismisses the confirmation panel if it is showing, and only finishes
                // the activity when the panel is already gone.
                if (rlSureChoicePhoto.getVisibility()==View.GONE){
                    finish();
                }else {
                    rlSureChoicePhoto.setVisibility(View.GONE);
                }
                break;
            case R.id.tvLessonListSubmit:
                // Records a statistics event for the upload button before opening the picker; the
                // reset button below skips this event.
                Map<String,String> event = new HashMap<>();
                event.put("课程表首页上传按键","老师端课程表首页上传按键");
                StatsConfig.getInstance();
                StatsConfig.onCountEvent(context,"kcb_upload_button", event);
                choicePictureUpload();
                break;
            // Picking again keeps the panel open; setCommonDialog refreshes the preview with the
            // new file.
            case R.id.tvResetChoiceSubmit:
                choicePictureUpload();
                break;
            case R.id.tvSureChoiceSubmit:
                // Confirming uploads whatever path is currently held in bean.
                UploadLessonListInfo();
                break;
        }
    }

    private void choicePictureUpload() {
        // The album is limited to images, has the puzzle and clean menus turned off, and offers
        // camera capture.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .filter(Type.image())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setCapture("IMAGE")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {            //paths就是一个存放图片路径的ArrayList
                        // Only the first returned path is used, even when several are selected.
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                            return;
                        }
                        bean = paths.get(0);
                        if (!TextUtils.isEmpty(bean)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + bean);
                            setCommonDialog();
                        } else {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                        }

                    }

                });
    }

    /**
     * Local path of the last picked image; it is null until a pick succeeds and is kept after an
     * upload.
     */
    private String bean;

    private void setCommonDialog() {
        // Loads the local file into the preview, using the no-data image as both placeholder and
        // error image, then reveals the confirmation panel if it is hidden.
        if (bean == null) {
            ToastUtils.showShort(context, "选择课表失败，请重新选择！");
        } else {
            Glide.with(context).load(new File(bean)).placeholder(R.mipmap.kechengbiaonodata).error(R.mipmap.kechengbiaonodata).into(ivSureChoiceImage);
            if (rlSureChoicePhoto.getVisibility() == View.GONE) {
                rlSureChoicePhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saving takes two steps: the file goes to UPLOAD_SCHEDULECARD, then the first returned web
     * path is passed to UpLoad. No overlay is shown during the file upload, but both failure
     * handlers still hide it.
     */
    private void UploadLessonListInfo() {
        List<String> stringList = new ArrayList<>();
        stringList.add(bean);
        request.upLoadPicture(lelConsts.UPLOAD_SCHEDULECARD, stringList, "", new lelCommonRequestCallback<List<BackImageUrl>>() {

            @Override
            public void onRequsetResultUI() {

            }

            @Override
            public void onSuccess(List<BackImageUrl> response) {
                if (response == null || response.isEmpty()) {
                    ToastUtils.showShort(context, "上传图片失败");
                    return;
                }
                // The first BackImageUrl matches the single path that was sent.
                String webPath = response.get(0).getWebPath();
                UpLoad(webPath);
            }

            @Override
            public void onFailures(Exception e) {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String message) {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                CommStringUtils.requestBackLogShow(context, "图片发布失败");
            }
        });
    }

    private void UpLoad(String url) {
        // The overlay and animation are started only when it is not already showing.
        if(rlLottieLoading.getVisibility() == View.GONE){
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject parms = new JSONObject();
        parms.put("classGuid", classId);
        parms.put("scheduleCardUrl", url);
        requestData.setData(parms);
        String upLoadData = new Gson().toJson(requestData);
        // Saves the uploaded web path as the class's timetable URL.
        request.upLoadData(upLoadData, lelConsts.GET_UPLOADSCHLEDUCARD, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // Closes the preview and reloads, so the new image and uploader caption appear;
                // the response body itself is not read.
                rlSureChoicePhoto.setVisibility(View.GONE);
                getLessonInfo();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String message) {
                CommStringUtils.requestBackLogShow(context, message);
            }
        });
    }
}
