/*
 * Shows one homework assignment to a teacher: its name and time range, the list of student answers
 * for a class, and on demand the assignment's question content. The homework info and class id
 * come from the launching intent. When the homework info is absent, setup stops early, the service
 * binding is skipped, and onResume fetches nothing. Each resume reloads the answer list through
 * the shared request object, and answer rows with status 1 or 2 open a further screen for that
 * answer. Question items of type 3 play audio through a bound PlayService kept in AppCache, and
 * prePostion tracks which item is shown as playing so that a new tap or a local broadcast can
 * reset it.
 */
package com.belvitia.lelteacher.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.QuestionAdapter;
import com.belvitia.lelteacher.audio.utils.AppCache;
import com.belvitia.lelteacher.audio.utils.PlayService;
import com.belvitia.lelteacher.bean.AnswerInfo;
import com.belvitia.lelteacher.bean.CorrectionIntent;
import com.belvitia.lelteacher.bean.HomeworkInfo;
import com.belvitia.lelteacher.bean.QuestionBean;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AnswerListParms;
import com.belvitia.lelteacher.request.requestbean.QuestionGetParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CorrectionHwActivity extends BaseBroadActivity {

    @BindView(R.id.ivCorrectionBack)
    ImageView ivCorrectionBack;

    @BindView(R.id.tvCorrextionName)
    TextView tvCorrextionName;

    @BindView(R.id.tvCorrectionStart)
    TextView tvCorrectionStart;

    @BindView(R.id.tvCorrectionEnd)
    TextView tvCorrectionEnd;

    @BindView(R.id.tvCorrectionOperation)
    TextView tvCorrectionOperation;

    @BindView(R.id.rvCorrectionAnswer)
    RecyclerView rvCorrectionAnswer;

    @BindView(R.id.tvAnswerLisNodata)
    TextView tvAnswerLisNodata;

    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;

    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @BindView(R.id.rvCorrectionQContent)
    RecyclerView rvCorrectionQContent;

    @BindView(R.id.rlCheckQuestion)
    RelativeLayout rlCheckQuestion;

    @BindView(R.id.tvCloseQuestion)
    TextView tvCloseQuestion;

    private lelCommonRequest request;

    /**
     * Answer rows for the current class. Each successful fetch replaces the list rather than
     * changing it, and the row click handler reads it by position, so it must be the same list the
     * adapter shows.
     */
    private List<AnswerInfo> list;
    private AnswerAdapter answerAdapter;

    /**
     * Question items for the question panel. Each successful question fetch replaces the list, and
     * it is indexed by adapter position in the click handler, the audio toggling and the broadcast
     * receiver.
     */
    private List<QuestionBean> questionBeans;
    private QuestionAdapter questionAdapter;

    private Gson gson;

    /**
     * Read from the intent in init. Null here stops the setup in init and makes getAnswerList
     * return without a request.
     */
    private HomeworkInfo info;
    private String classGuid;

    private  Context context;

    //AudioService
    private PlayServiceConnection playServiceConnection;
    /**
     * Registered for the action string in initPlayAudioData and unregistered in onDestroy,
     * together with the service connection above.
     */
    private LocalReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Position of the question item last marked as playing, or -1 before any audio item has been
     * tapped.
     */
    private int prePostion = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction_hw);
        ButterKnife.bind(this);

        context = this;
        init();
        setListener();
    }

    /**
     * Fetches the answer list again each time the activity returns to the foreground, including
     * after a screen it launched finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAnswerList();
    }

    /**
     * Order matters here. The shared objects and empty lists are created before the intent is
     * read, and the early return on missing homework info skips the audio service binding, the
     * answer adapter and the header text.
     */
    private void init(){
        request = lelCommonRequest.getInstance();
        list = new ArrayList<>();
        questionBeans = new ArrayList<>();

        gson = new Gson();

        info = (HomeworkInfo)getIntent().getSerializableExtra("HomeworkInfoToOperation");
        classGuid = getIntent().getStringExtra("ClassGuidToOperation");

        if(info == null){
            return;
        }

        // The service is bound only on this path, which is why onDestroy checks
        // playServiceConnection before unbinding.
        initPlayAudioData();
        // Attaches an adapter over the still empty list, so the RecyclerView already has one when
        // the first fetch in onResume fills it.
        setAnswerAdapter();
        showHomeworkInfo();
    }

    private void setListener(){
        ivCorrectionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the question fetch and shows the panel at once; the panel's list fills in only
        // after the request succeeds.
        tvCorrectionOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetQuestionInformation();
                rlCheckQuestion.setVisibility(View.VISIBLE);
            }
        });

        tvCloseQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service arrives asynchronously from the binding, so it may still be missing
                // here; the audio and its animation are stopped only when it exists.
                if(AppCache.getPlayService() != null){
                    AppCache.getPlayService().stopPlayVoiceAnimation2();
                    AppCache.getPlayService().quit();
                }

                rlCheckQuestion.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wraps a QuestionGetParms payload in the common request envelope, serializes it with Gson,
     * and hands the JSON to upLoadData together with the endpoint prefix and key string.
     */
    private void GetQuestionInformation(){
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData requestData = RequestUpdataParms.requestCommData(context);
        QuestionGetParms parms = new QuestionGetParms();
        parms.setGetType(1);
        parms.setWorkId(info.getWorkId());
        requestData.setData(parms);
        String argument = gson.toJson(requestData);

        String prefixKey = lelConsts.GET_SUBJECTIVE_INGO;
        String key = "infoList";

        request.upLoadData(argument, prefixKey, key, new lelCommonRequestCallback<List<QuestionBean>>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<QuestionBean> data) throws JSONException {
                if(data != null){
                    for(int count = 0; count < data.size(); count++){
                        // Clears the playing flag on every audio item (type 3), so a freshly
                        // loaded list shows none as playing.
                        if(data.get(count).getType() == 3){
                            data.get(count).setPlayAudio(false);
                        }
                    }

                    // The field is replaced before setQuestionAdapter runs, so the adapter and the
                    // click handler read the same list.
                    questionBeans = data;
                    setQuestionAdapter();
                }
            }

            @Override
            public void onFailures(Exception mException) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String result) {
                CommStringUtils.requestBackLogShow(context, result);
            }
        });
    }

    /**
     * Creates the adapter and layout manager only once, and later calls just swap in the data. The
     * click listener is set again on every call and replaces the previous one.
     */
    private void setQuestionAdapter(){
        if(questionAdapter == null){
            questionAdapter = new QuestionAdapter(questionBeans, context);
            rvCorrectionQContent.setLayoutManager(new LinearLayoutManager(context));
            rvCorrectionQContent.setAdapter(questionAdapter);
        }else{
            questionAdapter.setNewData(questionBeans);
        }

        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the field rather than the adapter, so questionBeans must be the list
                // last handed to the adapter.
                QuestionBean bean = questionBeans.get(position);
                if(bean != null){
                    // Type 2 opens the content as an image, 3 plays it as audio and 4 opens it in
                    // the video player; taps on any other type are ignored.
                    switch (bean.getType()){
                        case 2:
                            //Pictuer
                            ImgDetail zoom = new ImgDetail();
                            // A one-element list with position 0 makes the image viewer open on
                            // this image alone.
                            List<String> imglist = new ArrayList<>(1);
                            imglist.add(bean.getContent());

                            zoom.setPosition(0);
                            zoom.setLocation(false);
                            zoom.setImgList(imglist);

                            Intent zoomIntent = new Intent(context, ImageDetailActivity.class);
                            zoomIntent.putExtra("ImageDetailZoom", zoom);
                            startActivity(zoomIntent);
                            break;

                        case 3:
                            //Audio
                            playAudioMedia(position, bean);
                            break;

                        case 4:
                            //Video
                            Intent intent = new Intent(context, VideoPlayActivity.class);
                            intent.putExtra("VideoPlayDetailBoolean", false);
                            intent.putExtra("VideoPlayDetailPath", bean.getContent());
                            startActivity(intent);
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Starts the new clip through the service, then moves the playing flag from the previous item
     * to this one. Example: with prePostion at -1, tapping item 2 sets prePostion to 2 and marks
     * item 2. Tapping item 5 then unmarks item 2, sets prePostion to 5 and marks item 5. Tapping
     * item 5 again leaves prePostion alone and marks it once more.
     */
    private void playAudioMedia(int position, QuestionBean bean){
        // If the service is not bound yet, no audio starts, but the item is still marked as
        // playing below.
        if(AppCache.getPlayService() != null){
            AppCache.getPlayService().stopPlayVoiceAnimation();
            AppCache.getPlayService().play(bean.getContent());
        }

        if(prePostion != -1){
            if(prePostion != position) {
                QuestionBean bean1 = questionBeans.get(prePostion);
                bean1.setPlayAudio(false);
                questionAdapter.setData(prePostion, bean1);

                prePostion = position;
            }
        }else{
            prePostion = position;
        }

        bean.setPlayAudio(true);
        questionAdapter.setData(position, bean);
    }

    /**
     * Fills the header from info, writing an empty string for any missing field so the views never
     * keep stale text.
     */
    private void showHomeworkInfo(){
        if(!TextUtils.isEmpty(info.getWorkName())){
            tvCorrextionName.setText(info.getWorkName());
        }else{
            tvCorrextionName.setText("");
        }

        if(!TextUtils.isEmpty(info.getStartTime())){
            tvCorrectionStart.setText(info.getStartTime());
        }else{
            tvCorrectionStart.setText("");
        }

        if(!TextUtils.isEmpty(info.getEndTime())){
            tvCorrectionEnd.setText(info.getEndTime());
        }else{
            tvCorrectionEnd.setText("");
        }
    }

    /**
     * This guard covers every onResume when no homework was passed.
     */
    private void getAnswerList(){
        if(info == null){
            return;
        }

        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        // Uses the same envelope pattern as the question fetch, this time carrying the class id
        // and the work id.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        AnswerListParms parms = new AnswerListParms();
        parms.setClassGuid(classGuid);
        parms.setWorkId(info.getWorkId());
        requestData.setData(parms);
        String argument = gson.toJson(requestData);

        String prefixKey = lelConsts.GETANSWERLIST;
        String key = "homeWorkStudentOutList";

        request.upLoadData(argument, prefixKey, key, new lelCommonRequestCallback<List<AnswerInfo>>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<AnswerInfo> data) throws JSONException {
                // A null result changes nothing. An empty list shows the no-data text and hides
                // the RecyclerView; a non-empty list does the reverse and rebinds the adapter.
                if(data != null){
                    list = data;

                    if(list.size() != 0){
                        if(tvAnswerLisNodata.getVisibility() == View.VISIBLE){
                            tvAnswerLisNodata.setVisibility(View.GONE);
                        }

                        if(rvCorrectionAnswer.getVisibility() == View.GONE){
                            rvCorrectionAnswer.setVisibility(View.VISIBLE);
                        }

                        setAnswerAdapter();
                    }else{
                        if(tvAnswerLisNodata.getVisibility() == View.GONE){
                            tvAnswerLisNodata.setVisibility(View.VISIBLE);
                        }

                        if(rvCorrectionAnswer.getVisibility() == View.VISIBLE){
                            rvCorrectionAnswer.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailures(Exception mException) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String result) {
                CommStringUtils.requestBackLogShow(context, result);
            }
        });
    }

    /**
     * Keeps one adapter across fetches. Because each fetch replaces the list field, setNewData has
     * to be called to point the adapter at the new list.
     */
    private void setAnswerAdapter(){
        if(answerAdapter == null){
            answerAdapter = new AnswerAdapter(R.layout.answer_item, list);
            rvCorrectionAnswer.setLayoutManager(new LinearLayoutManager(context));
            rvCorrectionAnswer.setAdapter(answerAdapter);
        }else{
            answerAdapter.setNewData(list);
        }

        // Child clicks come only from the action text view registered in convert.
        answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AnswerInfo answerInfo = list.get(position);
                if(answerInfo == null){
                    return;
                }

                CorrectionIntent intent = new CorrectionIntent();
                intent.setClassGuid(classGuid);
                intent.setWorkId(info.getWorkId());
                intent.setAnswerInfo(answerInfo);

                Intent correctionIntent = null;
                // Status 1 opens the correction detail screen and records a count event, and
                // status 2 opens the check screen. Status 0 or any other value leaves
                // correctionIntent null, so the tap does nothing.
                if(answerInfo.getUseStatus() == 1){
                    correctionIntent = new Intent(context, CorrectionDetailActivity.class);
                    correctionIntent.putExtra("CorrectionDetailIntent", intent);

                    Map<String, String> map = new HashMap<>();
                    map.put("批改练习完成按键", "批改练习完成按键");
                    StatsConfig.getInstance().onCountEvent(context, "T_FinishHDP_Button", map);
                }else if(answerInfo.getUseStatus() == 2){
                    correctionIntent = new Intent(context, CorrectionCheckActivity.class);
                    correctionIntent.putExtra("CorrectionCheckIntent", intent);
                }

                if(correctionIntent == null){
                    return;
                }
                startActivity(correctionIntent);
            }
        });
    }

    /**
     * Binds PlayService with BIND_AUTO_CREATE, so the service is created if needed and reaches
     * AppCache later in onServiceConnected. Also registers the local receiver that clears the
     * playing item.
     */
    private void initPlayAudioData(){
        Intent intent = new Intent();
        intent.setClass(context, PlayService.class);
        playServiceConnection = new PlayServiceConnection();
        bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE);

        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        receiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belvitia.lelteacher.PlayBroadcastReceiver");
        localBroadcastManager.registerReceiver(receiver, intentFilter);

    }

    /**
     * The receiver and service are set up only when init received homework info, and that is
     * exactly when playServiceConnection is non-null. The check therefore never unregisters or
     * unbinds something that was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(playServiceConnection != null){
            localBroadcastManager.unregisterReceiver(receiver);
            unbindService(playServiceConnection);
        }
    }

    private class AnswerAdapter extends BaseQuickAdapter<AnswerInfo, BaseViewHolder>{

        public AnswerAdapter(int layoutResId, List<AnswerInfo> data) {
            super(layoutResId, data);
        }

        /**
         * Row text depends on useStatus. Status 0 shows the first label with empty, iconless
         * action text; 1 shows the second label with orange action text and icon; any other value
         * shows the third label in green.
         */
        @Override
        protected void convert(BaseViewHolder helper, AnswerInfo item) {
            if(item != null) {
                if (!TextUtils.isEmpty(item.getStudentName())) {
                    helper.setText(R.id.tvCorrectionItemNick, item.getStudentName());
                } else {
                    helper.setText(R.id.tvCorrectionItemNick, "");
                }

                TextView operation = helper.getView(R.id.tvCorrectionItemC);
                if(item.getUseStatus() == 0){
                    helper.setText(R.id.tvCorrectionItemStaus, "未提交");
                    operation.setText("");
                    operation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else if(item.getUseStatus() == 1){
                    helper.setText(R.id.tvCorrectionItemStaus, "待批改");
                    operation.setTextColor(Color.parseColor("#fe9436"));
                    operation.setCompoundDrawablesWithIntrinsicBounds(null, null,null,getResources().getDrawable(R.mipmap.di_yellow));
                    operation.setText("任务批改");
                }else {
                    helper.setText(R.id.tvCorrectionItemStaus, "已批改");
                    operation.setTextColor(Color.parseColor("#99ca30"));
                    operation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.mipmap.di_green));
                    operation.setText("查询");
                }

                // Registers the action text for child clicks, which the activity's child click
                // handler turns into navigation.
                helper.addOnClickListener(R.id.tvCorrectionItemC);
            }
        }
    }

    /**
     * Stores the bound service instance in AppCache, where the handlers in this class fetch it
     * through AppCache.getPlayService(); a disconnect leaves AppCache unchanged.
     */
    private class PlayServiceConnection implements ServiceConnection{
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService playService = ((PlayService.PlayBinder)service).getService();
            AppCache.setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {}
    }

    private class LocalReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // On each broadcast with the registered action, clears the playing flag of the last
            // tapped item, if there is one. prePostion is left as it is, so a later tap on the
            // same item does not unmark anything first.
            if(prePostion != -1) {
                QuestionBean bean = questionBeans.get(prePostion);
                bean.setPlayAudio(false);
                questionAdapter.setData(prePostion, bean);
            }
        }
    }
}
