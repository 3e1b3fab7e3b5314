/*
 * Shows an assignment that has already been marked, read-only: the student's answer items in one
 * list, the teacher's evaluation items in a second list, and the teacher's star rating. onCreate
 * binds the views, reads the CorrectionIntent extra, registers a local broadcast receiver, and
 * sends one request; its success callback parses both lists and the star level into the adapters.
 * Tapping an item sends it by type to audio playback, the image viewer, or the video player.
 * preStuPostion, preThePostion and clickIsStudent are shared by the click handlers and the
 * receiver, so whichever list started audio can have its "playing" mark cleared.
 */
package com.belvitia.lelteacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.QuestionAdapter;
import com.belvitia.lelteacher.audio.utils.AppCache;
import com.belvitia.lelteacher.bean.CorrectionIntent;
import com.belvitia.lelteacher.bean.QuestionBean;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.CorrectionParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.MaxRecyclerView;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorrectionCheckActivity extends BaseActivity {

    /**
     * The activity itself, used as the Context for requests, adapters, intents and the broadcast
     * manager.
     */
    private Context context;

    @BindView(R.id.ivCorrectionCheckBack)
    ImageView ivCorrectionCheckBack;
    @BindView(R.id.mrCorrectionStuContent)
    MaxRecyclerView mrCorrectionStuContent;
    @BindView(R.id.rbTeacherPingCheck)
    RatingBar rbTeacherPingCheck;

    @BindView(R.id.mrCorrectionTheContent)
    MaxRecyclerView mrCorrectionTheContent;


    @BindView(R.id.lottieLoading)  //加载的动画
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    /**
     * Returned by ButterKnife.bind and unbound in onDestroy, which sets the bound view fields to
     * null.
     */
    Unbinder unbinder;

    /**
     * Request arguments passed in by the calling screen; if the extra is absent, nothing is
     * loaded.
     */
    private CorrectionIntent into;
    private lelCommonRequest request;

    private QuestionAdapter stuAdapter;
    private QuestionAdapter theAdapter;
    private List<QuestionBean> stuQuestionBeans;
    private List<QuestionBean> theQuestionBeans;

    private LocalBroadcastManager localBroadcastManager;  //广播发射器
    private LocalCheckReceiver receiver;

    /**
     * Index into stuQuestionBeans of the student item last marked as playing; -1 means none has
     * been marked yet.
     */
    private int preStuPostion = -1;

    /**
     * True when the student list started the current audio; the receiver reads it to choose which
     * list's mark to clear.
     */
    private boolean clickIsStudent;
    /**
     * Same as preStuPostion, but for the teacher list and theQuestionBeans.
     */
    private int preThePostion = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction_check);
        context = this;
        unbinder = ButterKnife.bind(this);

        setInitData();
        setListener();

    }

    private void setInitData() {
        request = lelCommonRequest.getInstance();
        into = (CorrectionIntent) getIntent().getSerializableExtra("CorrectionCheckIntent");
        // The rating bar only shows the loaded star level; taps on it are disabled.
        rbTeacherPingCheck.setClickable(false);

        // Without the extra, no receiver is registered and no request is sent, so the screen stays
        // empty apart from the back button. onDestroy copes with this because
        // localBroadcastManager stays null.
        if(into == null){
            return;
        }

        // The receiver is registered before the data request so it is already listening when audio
        // starts.
        initPlayAudioData();
        GetSubjectiveInfo();
    }

    private void setListener() {


        ivCorrectionCheckBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void GetSubjectiveInfo() {
        // The overlay stays visible until onRequsetResultUI hides it.
        lottieLoading.playAnimation();  //启动动画
        rlLottieLoading.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        // The parameters are wrapped in the app's common request envelope, which is then
        // serialized to JSON as the request body.
        RequestData dataIntent = RequestUpdataParms.requestCommData(context);  //得到基本的传输实体类
        CorrectionParms parms = new CorrectionParms();

        parms.setGetType(3);  //查看已批改内容
        parms.setWorkId(into.getWorkId());  //题目id
        parms.setClassGuid(into.getClassGuid());  //班级id
        parms.setStudentGuid(into.getAnswerInfo().getStudentGuid());  //学生id

        dataIntent.setData(parms);

        String toJson = gson.toJson(dataIntent);

        request.upLoadData(toJson, lelConsts.GET_SUBJECTIVE_INGO, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                // unbind in onDestroy sets the bound views to null, so a reply that arrives after
                // the screen has closed just returns here.
                if(lottieLoading == null){
                    return;
                }
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                if(rbTeacherPingCheck == null){
                    return;
                }
                // An empty reply leaves both lists unset and the star bar at its default.
                if(!TextUtils.isEmpty(result)){

                    JSONObject obj = new JSONObject(result);

                    // New lists are made on each reply; the click handlers, setIntoPlayAudio and
                    // the receiver all index into these fields.
                    stuQuestionBeans = new ArrayList<>();
                    theQuestionBeans = new ArrayList<>();

                    // getJSONArray throws JSONException if the key is missing; onSuccess declares
                    // that exception instead of catching it.
                    JSONArray detailsArr1 = obj.getJSONArray("answerList");

                    for (int i = 0; i < detailsArr1.length(); i++) {
                        JSONObject detailsContent = detailsArr1.getJSONObject(i);

                        QuestionBean questionBean = gson.fromJson(detailsContent.toString(), QuestionBean.class);

                        // A null parsed item returns from onSuccess at once, so later items, the
                        // teacher list and the star level are not applied.
                        if(questionBean == null){
                            return;
                        }

                        stuQuestionBeans.add(questionBean);

                    }

                    // The student list is shown before the teacher list is parsed, so it appears
                    // even if the second part of the reply fails.
                    setStuQuestionAdapter(stuQuestionBeans);

                    JSONArray detailsArr2 = obj.getJSONArray("evaluateList");

                    for (int i = 0; i < detailsArr2.length(); i++) {
                        JSONObject detailsContent = detailsArr2.getJSONObject(i);

                        QuestionBean questionBean = gson.fromJson(detailsContent.toString(), QuestionBean.class);

                        if(questionBean == null){
                            return;
                        }
                        theQuestionBeans.add(questionBean);
                    }

                    setTheQuestionAdapter(theQuestionBeans);

                    // The level is read as an int and widened, so a value of 4 becomes 4.0f stars.
                    float starcount = (float) obj.getInt("evaluateStarLevel");
                    rbTeacherPingCheck.setStar(starcount);
                }

            }

            @Override
            public void onFailures(Exception ex) {
                //这里是请求超时走的回调
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });

    }


    /**
     * The first call creates the adapter and attaches it; later calls only swap in new data. The
     * click listener is set again each time so that it captures the list passed in, and position
     * indexes into that same list.
     */
    private void setStuQuestionAdapter(final List<QuestionBean> questionBeans) {
        if(stuAdapter == null){
            stuAdapter = new QuestionAdapter(questionBeans,context);

            // Nested scrolling is turned off, so the recycler does not take part in nested
            // scrolling with its parent.
            mrCorrectionStuContent.setLayoutManager(new LinearLayoutManager(context));
            mrCorrectionStuContent.setNestedScrollingEnabled(false);
            mrCorrectionStuContent.setAdapter(stuAdapter);
        }else{
            stuAdapter.setNewData(questionBeans);
        }
        stuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        QuestionBean curBean = questionBeans.get(position);

                        if(curBean == null){
                            return;
                        }

                        // Type codes follow the inline notes: 3 is audio, 2 is an image, 4 is a
                        // video. Any other type ignores the tap.
                        switch(curBean.getType()) {
                            case 3: //音频
                                clickIsStudent = true;  //音频的点击是不是学生的音频队列那边

                                // clickIsStudent must be set first, because setIntoPlayAudio reads
                                // it to decide which list to clear.
                                setIntoPlayAudio();
                                playAudioMedia(position,curBean,true);
                                break;
                            case 2: //图片的点击
                                ClickPicture(curBean);
                                break;
                            case 4: //视频
                                ClickVideo(curBean);
                                break;
                        }

            }
        });
    }

    /**
     * Mirrors setStuQuestionAdapter for the teacher list: it creates the adapter once, then swaps
     * data, and rebinds the listener to the list passed in.
     */
    private void setTheQuestionAdapter(final List<QuestionBean> Beans) {
        if(theAdapter == null){
            theAdapter = new QuestionAdapter(Beans,context);

            mrCorrectionTheContent.setLayoutManager(new LinearLayoutManager(context));
            mrCorrectionTheContent.setNestedScrollingEnabled(false);
            mrCorrectionTheContent.setAdapter(theAdapter);
        }else{
            theAdapter.setNewData(Beans);
        }
        theAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean curBean = Beans.get(position);

                if(curBean == null){
                    return;
                }

                switch(curBean.getType()) {
                    case 3: //音频

                        clickIsStudent = false;  //音频的点击是不是学生的音频队列那边

                        setIntoPlayAudio();
                        playAudioMedia(position,curBean,false);

                        break;
                    case 2: //图片的点击
                        ClickPicture(curBean);
                        break;

                    case 4: //视频
                        ClickVideo(curBean);
                        break;
                }
            }
        });
    }

    //进入播放器之前 把相同的标识给去除了
    private void setIntoPlayAudio() {
        // Clears the mark in the list opposite the one just tapped. For example, if teacher item 2
        // was playing and a student item is tapped, teacher item 2 is set to not playing and
        // redrawn. preThePostion stays 2.
        if(clickIsStudent){
            //进入老师里面查询有无在运行的 然后把运行的数据给关闭了
            if(preThePostion != -1){  //说明有在播放的音频 把动画和播放标识给关闭了
                QuestionBean curBean =  theQuestionBeans.get(preThePostion);
                curBean.setPlayAudio(false);
                theAdapter.setData(preThePostion,curBean);
            }
        }else{
            //进入学生里面查询有无在运行的 然后把运行的数据给关闭了
            if(preStuPostion != -1){  //说明有在播放的音频 把动画和播放标识给关闭了
                QuestionBean curBean =  stuQuestionBeans.get(preStuPostion);
                curBean.setPlayAudio(false);
                stuAdapter.setData(preStuPostion,curBean);
            }
        }
    }

    /**
     * Asks the shared play service to stop its voice animation and play the item's content, then
     * moves the playing mark within the tapped list. If the service is null, no sound plays but
     * the mark still moves. For example, tapping student items 1 and then 3 clears item 1, sets
     * preStuPostion to 3, and marks item 3.
     */
    private void playAudioMedia(int position,QuestionBean curBean,boolean isStudent) {
        //启动音频播放的数据
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlayVoiceAnimation();
            AppCache.getPlayService().play(curBean.getContent());
        }

        if(isStudent){
            //给学生端加上播放的标识
            //进入学生里面查询有无在运行的 然后把运行的数据给关闭了
            if(preStuPostion != -1 && preStuPostion != position){  //说明有在播放的音频 把动画和播放标识给关闭了
                QuestionBean preBean =  stuQuestionBeans.get(preStuPostion);
                preBean.setPlayAudio(false);
                stuAdapter.setData(preStuPostion,preBean);
            }

            preStuPostion = position;

            curBean.setPlayAudio(true);
            stuAdapter.setData(position,curBean);
        }else{
            //给老师端加上播放的标识

            //进入老师里面查询有无在运行的 然后把运行的数据给关闭了
            if(preThePostion != -1 && preThePostion != position){  //说明有在播放的音频 把动画和播放标识给关闭了
                QuestionBean preBean =  theQuestionBeans.get(preThePostion);
                preBean.setPlayAudio(false);
                theAdapter.setData(preThePostion,preBean);
            }

            preThePostion = position;

            curBean.setPlayAudio(true);
            theAdapter.setData(position,curBean);
        }
    }

    //视频的点击事件
    private void ClickVideo(QuestionBean curBean) {
        // The item's content is passed to the video screen as its path.
        Intent PlayVideo = new Intent(context, VideoPlayActivity.class);
        PlayVideo.putExtra("VideoPlayDetailBoolean", false);
        PlayVideo.putExtra("VideoPlayDetailPath", curBean.getContent());
        startActivity(PlayVideo);
    }

    //图片的点击事件
    private void ClickPicture(QuestionBean curBean) {
        // The single image is wrapped in a one-item list opened at index 0, so the image viewer
        // shows only this picture.
        ImgDetail detail = new ImgDetail();

        List<String> strings = new ArrayList<>(1);

        strings.add(curBean.getContent());
        detail.setPosition(0);
        detail.setLocation(false);
        detail.setImgList(strings);

        Intent intentPoto = new Intent(context, ImageDetailActivity.class);
        intentPoto.putExtra("ImageDetailZoom", detail);
        startActivity(intentPoto);
    }

    //初始化广播receive 关联 监听
    private void initPlayAudioData() {
        // The manager is kept in a field so onDestroy can unregister the same receiver; a null
        // field there means nothing was registered.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // 注册广播接收
        receiver = new LocalCheckReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belvitia.lelteacher.PlayBroadcastReceiver");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    protected void onDestroy() {
        super.onDestroy();
        // The play service may still be running when the screen closes, so its voice animation is
        // stopped here.
        if(AppCache.getPlayService() != null){
            AppCache.getPlayService().stopPlayVoiceAnimation2();
        }

        //最后再取消掉动画等工作
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        // Must come last: it sets the bound views to null, which the request callbacks check for.
        unbinder.unbind();
    }

    //接收到播放即将结束了
    private class LocalCheckReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //触发动画结束了
            if(clickIsStudent){
                //进入学生里面查询有无在运行的 然后把运行的数据给关闭了
                if(preStuPostion != -1){  //说明有在播放的音频 把动画和播放标识给关闭了
                    QuestionBean preBean =  stuQuestionBeans.get(preStuPostion);
                    preBean.setPlayAudio(false);
                    stuAdapter.setData(preStuPostion,preBean);
                }
            }else{
                //进入老师里面查询有无在运行的 然后把运行的数据给关闭了
                if(preThePostion != -1){  //说明有在播放的音频 把动画和播放标识给关闭了
                    QuestionBean preBean =  theQuestionBeans.get(preThePostion);
                    preBean.setPlayAudio(false);
                    theAdapter.setData(preThePostion,preBean);
                }
            }
        }
    }
}
