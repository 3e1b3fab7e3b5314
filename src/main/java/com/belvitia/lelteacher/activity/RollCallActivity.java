/*
 * Shows the students of one lesson for roll call and, in sign-in mode, lets the teacher mark each
 * one and upload the result. The lesson arrives as a serialized CurriculumList extra. Its sign
 * status picks the mode, which id goes with the list request, and whether the submit button, the
 * batch button and the row check boxes can be used. Loaded entries fill one shared list: the
 * adapter displays it, row taps and the batch toggle edit its entries in place, and the submit
 * request sends it whole. choiceCount and isAllAbsent must be kept in step with that list after
 * each load or edit, because the batch button text and the returned result read them.
 */
package com.belvitia.lelteacher.activity;

import android.app.Dialog;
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
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.CurriculumList;
import com.belvitia.lelteacher.bean.RollCallList;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.RollCallGetParms;
import com.belvitia.lelteacher.request.requestbean.RollCallUploadParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RollCallActivity extends BaseActivity {

    @BindView(R.id.ivRollCallBack)
    ImageView ivRollCallBack;
    @BindView(R.id.tvRollCallSubmit)
    TextView tvRollCallSubmit;
    @BindView(R.id.tvRollCallWeekName)
    TextView tvRollCallWeekName;
    @BindView(R.id.rvRollCallAbsentList)
    RecyclerView rvRollCallAbsentList;
    @BindView(R.id.tvChoiceAllAbsent)
    TextView tvChoiceAllAbsent;

    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.tvRollCallAbsentNodata)
    TextView tvRollCallAbsentNodata;

    @BindView(R.id.tvFenge)
    TextView tvFenge;
    private Context context;
    /**
     * Lesson passed in by the launcher. When the extra is missing it is null, no request is sent
     * and the screen stays empty.
     */
    private CurriculumList curriculumInfo;
    private lelCommonRequest request;
    private Gson gson;
    /**
     * Count of entries at status 0. Loading data counts it; the batch toggle sets it and each row
     * tap moves it by one.
     */
    private int choiceCount = 0;
    /**
     * True when the screen holds every entry at status 0. It drives the batch button text.
     */
    private boolean isAllAbsent = false;
    /**
     * Entries shown and uploaded. Status edits are made on these entries in place, and the upload
     * sends this list as it stands.
     */
    private List<RollCallList> list;
    private RollCallAdapter adapter;
    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_call);
        // Binding must come before setData, which reads and changes the bound views.
        unbinder = ButterKnife.bind(this);
        context = this;
        setData();
        setListner();
    }

    /**
     * Attaches the adapter before the null check, so the list view has an adapter even without a
     * lesson. Sign status 0 means sign-in: the submit, batch and divider views are shown and "add"
     * is requested. Any other value means view only: those controls are hidden and "see" is
     * requested.
     */
    private void setData()
    {
        curriculumInfo = (CurriculumList) getIntent().getSerializableExtra("curriculumSystemInfo");
        list = new ArrayList<>();
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        setAdapter();
        if(curriculumInfo==null)
        {
            return;
        }
        if(curriculumInfo.getSignStatus()==0)    //签到  请求时传课程的班级guid
        {
            tvRollCallSubmit.setVisibility(View.VISIBLE);
            tvChoiceAllAbsent.setVisibility(View.VISIBLE);
            tvFenge.setVisibility(View.VISIBLE);
            getRollCallStudentList("add");
        }
        else        //查看   请求时传classDetailId
        {
            tvRollCallSubmit.setVisibility(View.GONE);
            tvChoiceAllAbsent.setVisibility(View.GONE);
            tvFenge.setVisibility(View.GONE);
            getRollCallStudentList("see");
        }
        // The title puts the lesson's sequence number inside a fixed phrase; for example, sequence
        // 3 gives 第3课次.
        tvRollCallWeekName.setText("第"+curriculumInfo.getDetailSequecnce()+"课次");
    }

    /**
     * Shows the loading overlay, then posts the common request data with a RollCallGetParms body.
     * type is "add" or "see" as chosen in setData. Only one id is set: the class guid in sign-in
     * mode, the class detail id otherwise.
     */
    private void getRollCallStudentList(String type)
    {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData requestData = RequestUpdataParms.requestCommData(context);
        RollCallGetParms rollCallGetParms = new RollCallGetParms();
        rollCallGetParms.setType(type);
        if(curriculumInfo.getSignStatus()==0)
        {
            rollCallGetParms.setClassGuid(curriculumInfo.getClassGuid());
        }
        else
        {
            rollCallGetParms.setClassDetailId(curriculumInfo.getClassDetailId());
        }
        requestData.setData(rollCallGetParms);
        String requestMsg = gson.toJson(requestData);
        request.upLoadData(requestMsg, lelConsts.GET_ROLLCALLLIST, "studentList", new lelCommonRequestCallback<List<RollCallList>>() {
            @Override
            public void onRequsetResultUI() {
                // The views are null once onDestroy has unbound them, so a response that arrives
                // after the screen is gone returns here.
                if(lottieLoading==null || rlLottieLoading==null)
                {
                    return;
                }
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<RollCallList> resultData) throws JSONException {
                // A null result, or views already cleared, leaves the current list and counters
                // untouched.
                if(resultData==null || tvChoiceAllAbsent==null)
                {
                    return;
                }
                // The same list object is kept and only its contents are replaced, so the adapter
                // that was given this object sees the new entries.
                if(list.size()!=0)
                {
                    list.clear();
                }
                list.addAll(resultData);
                // Recounted from scratch. For statuses 0, 1, 0 choiceCount becomes 2, isAllAbsent
                // is false and the button reads 全部缺席. For 0, 0 the count is 2 of 2, the flag is
                // true and the button reads 全部未缺席. An empty list gives false.
                choiceCount = 0;
                for (RollCallList item : list) {
                    if (item.getStatus() == 0) choiceCount++;
                }
                isAllAbsent = list.size() != 0 && choiceCount == list.size();
                tvChoiceAllAbsent.setText(isAllAbsent ? "全部未缺席" : "全部缺席");
                // With entries, the list view replaces the no-data text and the adapter is
                // refreshed. With none, the no-data text is shown and the list is hidden.
                if(list.size()!=0)//有数据
                {
                    if(tvRollCallAbsentNodata.getVisibility()==View.VISIBLE)
                    {
                        tvRollCallAbsentNodata.setVisibility(View.GONE);
                    }
                    if(rvRollCallAbsentList.getVisibility()==View.GONE)
                    {
                        rvRollCallAbsentList.setVisibility(View.VISIBLE);
                    }
                    setAdapter();
                }
                else//没数据
                {
                    if(tvRollCallAbsentNodata.getVisibility()== View.GONE)
                    {
                        tvRollCallAbsentNodata.setVisibility(View.VISIBLE);
                    }
                    if(rvRollCallAbsentList.getVisibility()==View.VISIBLE)
                    {
                        rvRollCallAbsentList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailures(Exception ex) {
                // The timeout key is shown on failure and the server message on error; the list
                // keeps its previous contents.
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String erroMsg) {
                CommStringUtils.requestBackLogShow(context,erroMsg);
            }
        });

    }

    /**
     * Wires the back, submit and batch buttons. Submit on an empty list only shows a toast.
     * Otherwise a confirmation dialog runs RollCallSubmit on confirm, and either choice dismisses
     * the dialog.
     */
    private void setListner()
    {
        ivRollCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRollCallSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.size()==0)      //如果为空的 则没有必要上传
                {
                    ToastUtils.showShort(context, "暂无数据！");
                    return;
                }
                CommomDialog dialog = new CommomDialog(context, R.style.dialog, getResources().getString(R.string.rollcalltips),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    RollCallSubmit();

                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                dialog.setPositiveButton("确认");
                dialog.setNegativeButton("取消");
                dialog.show();

            }
        });
        tvChoiceAllAbsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.size()==0)
                {
                    return;
                }
                // Moves every entry the opposite way from isAllAbsent. When all are at status 0
                // they all become 1; otherwise they all become 0. Example: statuses 0, 1, 0 with
                // the flag false become 0, 0, 0.
                for(int i=0;i<list.size();i++)
                {
                    RollCallList rollCallList = list.get(i);
                    if(isAllAbsent)//代表现在是全部未缺勤  所以响应点击时  需要全部缺勤
                    {
                        if(rollCallList.getStatus()!=1)
                        {
                            list.get(i).setStatus(1);
                        }
                    }
                    else//全部未缺勤
                    {
                        if(rollCallList.getStatus()!=0)
                        {
                            list.get(i).setStatus(0);
                        }
                    }
                }
                //刷新页面
                setAdapter();
                // The counters are set directly instead of recounted, since every entry now holds
                // the same status: 0 entries at status 0 after a batch to 1, or list.size() after
                // a batch to 0.
                if(isAllAbsent)    //批量缺席
                {
                    isAllAbsent = false;
                    choiceCount=0;
                    tvChoiceAllAbsent.setText("全部缺席");
                }
                else//批量非缺席
                {
                    isAllAbsent = true;
                    choiceCount = list.size();
                    tvChoiceAllAbsent.setText("全部未缺席");
                }
            }
        });
    }

    /**
     * Uploads every entry with its current status, together with the lesson's class detail id,
     * behind the loading overlay. It is only reached from the confirm dialog.
     */
    private void RollCallSubmit()
    {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        RollCallUploadParms rollCallUploadParms = new RollCallUploadParms();
        rollCallUploadParms.setList(list);
        // curriculumInfo cannot be null here. Submit returns early on an empty list, and the list
        // is only filled by a request that needed a lesson.
        rollCallUploadParms.setClassDetailId(curriculumInfo.getClassDetailId());
        requestData.setData(rollCallUploadParms);
        String requestMsg = gson.toJson(requestData);
        request.upLoadData(requestMsg, lelConsts.GET_ROLLCALLUPLOAD, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                if(lottieLoading==null || rlLottieLoading==null)
                {
                    return;
                }
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String resultData) throws JSONException {
                // The launching intent is reused, so its original extras go back with the result.
                // -1 equals Activity.RESULT_OK. "1" is returned when no entry was at status 0
                // (every student absent) at submit time, otherwise "0".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                if(choiceCount == 0)
                {
                    bundle.putString("CurriculumSystemBackData", "1");
                }
                else
                {
                    bundle.putString("CurriculumSystemBackData", "0");
                }
                intent.putExtras(bundle);
                RollCallActivity.this.setResult(RESULT_OK, intent);//返回数据
                finish();
            }

            @Override
            public void onFailures(Exception ex) {
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String erroMsg) {
                CommStringUtils.requestBackLogShow(context,erroMsg);
            }
        });

    }
    /**
     * The first call creates the adapter and layout manager; later calls pass the list again
     * through setNewData. The row listener is set again on every call and replaces the previous
     * one.
     */
    private void setAdapter() {

        if(adapter==null) {
            adapter = new RollCallAdapter(R.layout.rollcall_item, list);
            rvRollCallAbsentList.setLayoutManager(new LinearLayoutManager(context));
            rvRollCallAbsentList.setAdapter(adapter);
        }
        else
        {
            adapter.setNewData(list);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Flips one entry between 0 and 1, moves choiceCount by one, then derives
                // isAllAbsent again by comparing the count with the list size. Example: 3 entries
                // all at 0 give a count of 3 and a true flag. Tapping one sets it to 1, the count
                // drops to 2, the flag becomes false and the button reads 全部缺席.
                RollCallList rollCallItem = list.get(position);
                if(rollCallItem.getStatus()==0)//说明是未缺席  点击后 采取缺勤
                {
                    rollCallItem.setStatus(1);
                    choiceCount--;
                }
                else//代表是缺勤 点击后采取未缺席
                {
                    rollCallItem.setStatus(0);
                    choiceCount++;
                }
                if(choiceCount!=list.size())
                {
                    isAllAbsent=false;
                    tvChoiceAllAbsent.setText("全部缺席");
                }
                else
                {
                    isAllAbsent=true;
                    tvChoiceAllAbsent.setText("全部未缺席");
                }
                // Rebinds only the tapped row, so its check box matches the new status.
                adapter.setData(position,rollCallItem);
            }
        });

    }

    /**
     * Binds one entry to a row: the student name, the check box state, and whether the box can be
     * tapped.
     */
    private class RollCallAdapter extends BaseQuickAdapter<RollCallList,BaseViewHolder> {

        public RollCallAdapter(int layoutResId, List<RollCallList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RollCallList item) {
            if(item==null)
            {
                return;
            }
            // A null or empty name is shown as a single space.
            if(!TextUtils.isEmpty(item.getStudentName()))
            {
                helper.setText(R.id.tvRollCallName,item.getStudentName());
            }
            else
            {
                helper.setText(R.id.tvRollCallName, " ");
            }
            //0 到课  1 缺席
            CheckBox cbRollCallAbsent = helper.getView(R.id.cbRollCallAbsent);
            if(item.getStatus()==0)//代表未缺席
            {
                helper.setChecked(R.id.cbRollCallAbsent,true);
            }
            else
            {
                helper.setChecked(R.id.cbRollCallAbsent,false);
            }
            // In view mode the box is disabled, so the child click below does not fire. Sign-in
            // mode enables it on every bind, because a recycled row may arrive in either state.
            if(curriculumInfo.getSignStatus()!=0)//代表不是签到  而是查看
            {
                cbRollCallAbsent.setEnabled(false);
            }
            else
            {
                cbRollCallAbsent.setEnabled(true);
            }
            // Registers the check box as the child view whose clicks reach the row listener set in
            // setAdapter.
            helper.addOnClickListener(R.id.cbRollCallAbsent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; network callbacks that arrive later find them null.
        unbinder.unbind();
    }
}
