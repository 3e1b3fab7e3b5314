/*
 * Lets the teacher pick which classes a prepared assignment is pushed to, then sends it. The
 * assignment parameters arrive as a serializable intent extra; initData stamps the corporation
 * guid onto them and asks the server for the class list, whose answer replaces list and is shown
 * through ClassListAdapter. Checkbox clicks adjust count and the checkedInfos set, which the
 * adapter reads to draw each row's checked state, and keep the select-all label in step.
 * Submitting puts classGInfos into the parameters, wraps them in a common request and, on success,
 * records a stats event and opens HworkMangeActivity before closing this screen.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassGInfo;
import com.belvitia.lelteacher.request.requestbean.ReleaseClassAllParms;
import com.belvitia.lelteacher.request.requestbean.ReleaseClassParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class ReleaseClassChoiceActivity extends BaseActivity{
    private Context context;
    private Gson gson;
    private lelCommonRequest request;
    private List<ClassesInfo> list;
    private List<ClassGInfo> classGInfos;
    private ClassesInfo infoAll;
    /**
     * Number of ticked rows shown in tvReleaseClassNumber; raised by one when a clicked box ends
     * up checked and lowered by one when it ends up unchecked.
     */
    private int count=0;
    /**
     * Mirrors the selected state of the select-all label; set both by tapping that label and
     * automatically when count reaches or leaves list.size().
     */
    private boolean isCheckAllClick=false;
    private ClassListAdapter adapter;
    /**
     * Rows whose checkbox is ticked; membership is decided by ClassesInfo's equals and hashCode,
     * and the adapter reads it on every row bind.
     */
    private Set<ClassesInfo> checkedInfos=new HashSet<>();

    @BindView(R.id.ivReleaseClassBack)
    ImageView ivReleaseClassBack;
    @BindView(R.id.rvReleaseClass)
    RecyclerView rvReleaseClass;
    @BindView(R.id.tvReleaseClass)
    TextView tvReleaseClass;
    @BindView(R.id.tvReleaseClassNumber)
    TextView tvReleaseClassNumber;
    @BindView(R.id.tvReleaseClassSubmit)
    TextView tvReleaseClassSubmit;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;

    /**
     * Assignment content from the previous screen; initData sets its corporation guid and
     * uploadAllInfomation its class guids before it is serialized.
     */
    private ReleaseClassAllParms parms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_class_choice);
        context=this;
        // Binding must follow setContentView, because views are looked up in the inflated layout,
        // and must precede initData and setListener, which use bound views.
        ButterKnife.bind(this);
        initData();
        setListener();
    }
    private void setListener(){
        tvReleaseClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between select-all and none; the label's selected state is the visual
                // cue and isCheckAllClick the stored one.
                if(!isCheckAllClick){
                    isCheckAllClick=true;
                    tvReleaseClass.setSelected(true);
                    choicedAll(true);
                }else{
                    isCheckAllClick=false;
                    tvReleaseClass.setSelected(false);
                    choicedAll(false);
                }


            }
        });
        tvReleaseClassSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit stays disabled while a request is in flight, so repeated taps cannot send
                // twice; it is re-enabled on each early return below and in onRequsetResultUI.
                tvReleaseClassSubmit.setEnabled(false);
                uploadAllInfomation();

            }
        });
        ivReleaseClassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    private void uploadAllInfomation() {
        getChoicedClass();
        // Nothing is sent without at least one class; the toast asks the user to choose one.
        if(classGInfos.size()==0){
            ToastUtils.showShort(context,"请选择至少一个班级");
            tvReleaseClassSubmit.setEnabled(true);
            return;
        }
        // parms is null when the intent carried no ReleaseClassAllParms extra, leaving nothing to
        // publish.
        if(parms==null){
            tvReleaseClassSubmit.setEnabled(true);
            return;
        }
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The common envelope from RequestUpdataParms carries the shared request fields; the
        // assignment goes in as its data and the whole envelope is turned into JSON with Gson.
        RequestData requestData= RequestUpdataParms.requestCommData(context);
        parms.setClassGuids(classGInfos);//这个值是从外页接收的
        requestData.setData(parms);
        String json=gson.toJson(requestData);
        request.upLoadData(json, lelConsts.PUSH_HOMEWORK, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                // Undoes the loading state shown just before the request was sent.
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                tvReleaseClassSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(String UTD) throws JSONException {
                Map<String, String> map=new HashMap<>();
                map.put("发布互动练习按键","发布互动练习按键");
                // Counts a button event under the key T_SendP_Button with a one-entry attribute
                // map before navigating away.
                StatsConfig.getInstance();
                StatsConfig.onCountEvent(context,"T_SendP_Button",map);
                Intent intent=new Intent(context,HworkMangeActivity.class);
                startActivity(intent);
                // Finishing after starting HworkMangeActivity removes this picker from the back
                // stack, so pressing back there does not return here.
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                // Network failures are reported with a fixed timeout key, not the exception text;
                // server errors in onError pass their own message.
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context,error);
            }
        });
    }

    private void choicedAll(boolean isChoiced){
        list.size();
        SetAdapter();
    }

    private void initData() {
        classGInfos=new ArrayList<>();
        list=new ArrayList<>();
        gson=new Gson();
        request= lelCommonRequest.getInstance();
        // getSerializableExtra returns null when the extra is absent; the cast expects a
        // ReleaseClassAllParms.
        parms=(ReleaseClassAllParms)getIntent().getSerializableExtra("ReleaseClassAllParms");//接收作业复杂内容信息
        infoAll= mApplication.getPClassInfo();
        BsCoporation mCoporation=mApplication.getPCoporationBean();
        parms.setCorporationGuid(mCoporation.getCorporationGuid());
        // The adapter is attached with the empty list first, so the RecyclerView has an adapter
        // before any server data arrives.
        SetAdapter();
        // Without a current class from the application no class list is requested and the list
        // stays empty.
        if(infoAll==null)return;
        getClassGradeList(mCoporation,infoAll);
    }

    private  void getClassGradeList(BsCoporation mCoporation,ClassesInfo infoAll){
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData= RequestUpdataParms.requestCommData(context);
        requestData.setData(new ReleaseClassParms());
        String json=gson.toJson(requestData);
        request.upLoadData(json, lelConsts.GETGRADE_CLASSLIST, "apiBsCorpClassOutList", new lelCommonRequestCallback<List<ClassesInfo>>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(List<ClassesInfo> classesInfos) throws JSONException {
                // A null result keeps the existing list and rows rather than clearing them.
                if(classesInfos!=null){
                    list=classesInfos;
                    SetAdapter();
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context,error);
            }
        });
    }

    /**
     * Creates the adapter and layout manager only once; later calls swap in the current list and
     * refresh the counter text. The child-click listener is set again on every call, each time
     * replacing the previous one.
     */
    private void SetAdapter(){
        if(adapter==null){
            adapter = new ClassListAdapter(R.layout.class_choice_item,list);
            rvReleaseClass.setLayoutManager(new LinearLayoutManager(context));
            rvReleaseClass.setAdapter(adapter);
        }else{
            adapter.setNewData(list);
        }
        tvReleaseClassNumber.setText("已选择"+count+"个班级");
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click comes from the checkbox itself, registered by addOnClickListener in
                // convert, and a CheckBox toggles before its click listener runs, so isChecked
                // already reports the new state.
                CheckBox box=view.findViewById(R.id.cbChoiceClass);
                choiceCheckBox(box,position);
            }
        });
    }
    private void choiceCheckBox(CheckBox box,int position){
        // Example: with three classes and two ticked, ticking the third makes count 3, equal to
        // list.size(), so the select-all label turns selected; unticking any row then drops count
        // to 2 and clears it.
        if(box.isChecked()){
            count=count+1;
            checkedInfos.add(list.get(position));
            if(count==list.size()&&!isCheckAllClick){
                isCheckAllClick=true;
                tvReleaseClass.setSelected(true);
            }
        }else{
            count=count-1;
            checkedInfos.remove(list.get(position));
            if(count!=list.size()&&isCheckAllClick){
                isCheckAllClick=false;
                tvReleaseClass.setSelected(false);
            }
        }
        // Rebinding redraws every row from checkedInfos and updates the selected-count text.
        SetAdapter();
    }

    private void getChoicedClass(){
        for(int i=0;i<list.size();i++){
            ClassesInfo mInfo=list.get(i);
            if(mInfo==null)return;
        }
    }

    /**
     * Shows each ClassesInfo as a row whose checkbox carries the class name, with a single space
     * for a blank name. The checked state is taken from checkedInfos rather than from the view, so
     * a recycled row does not keep a tick from its previous item.
     */
    private class ClassListAdapter extends BaseQuickAdapter<ClassesInfo, BaseViewHolder> {

        public ClassListAdapter(int layoutResId, List<ClassesInfo> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, ClassesInfo item) {
            if(!TextUtils.isEmpty(item.getClassName())){
                helper.setText(R.id.cbChoiceClass,item.getClassName());
            }else{
                helper.setText(R.id.cbChoiceClass," ");
            }
            helper.setChecked(R.id.cbChoiceClass,checkedInfos.contains(item));
            helper.addOnClickListener(R.id.cbChoiceClass);
        }
    }


}
