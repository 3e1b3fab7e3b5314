/*
 * Shows the member list of the school passed in through the intent and lets the user grant or
 * revoke admin rights, remove a teacher, hand the legal-person role to another member after an SMS
 * code, or open the invite screen. Pages are requested by pageNum and accumulate in lists, and
 * that same list backs TeacherListAdapter, so row positions from clicks index straight into it.
 * The field index, set on each row child click, carries the chosen row into the remove dialog, the
 * code request and the transfer confirm, so those actions depend on a prior click. Every request
 * shows the Lottie overlay and hides it again in onRequsetResultUI.
 */
package com.belvitia.lelteacher.activity.school;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.VCodeJoinActivity;
import com.belvitia.lelteacher.adapter.school.TeacherListAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.school.TeacherAllInfo;
import com.belvitia.lelteacher.bean.school.TeacherManagerInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.MyCountDownTimer;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageSchoolActivity extends BaseBroadActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;//返回键
    @BindView(R.id.tvAddSchoolTitle)
    TextView tvAddSchoolTitle;//加入学校
    @BindView(R.id.rlAddBarNotId)
    RelativeLayout rlAddBarNotId;//标题栏
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;//学校名称
    @BindView(R.id.tvTeacherSum)
    TextView tvTeacherSum;//成员总数
    @BindView(R.id.tvInviteJoin)
    TextView tvInviteJoin;//邀请加入
    @BindView(R.id.llAddTopNotId)
    RelativeLayout llAddTopNotId;//学校简介
    @BindView(R.id.rvTeacherList)
    RecyclerView rvTeacherList;//成员列表

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.swipeData)
    SwipeRefreshLayout swipeData;

    @BindView(R.id.tvSureOnestr)
    TextView tvSureOnestr;//确认转移法人
    @BindView(R.id.tvPresidentName)
    TextView tvPresidentName;//转移法人的姓名

    @BindView(R.id.ivReadMark)
    ImageView ivReadMark;//该老师是法人的标识
    @BindView(R.id.etCode)
    EditText etCode;//验证码输入
    @BindView(R.id.tvSendCode)
    TextView tvSendCode; //发送验证码
    @BindView(R.id.rlSureRePresident)
    RelativeLayout rlSureRePresident;//转移法人布局

    @BindView(R.id.tvSureCode)
    TextView tvSureCode; //确认
    @BindView(R.id.tvCancelCode)
    TextView tvCancelCode; //取消
    @BindView(R.id.tvCodeError)
    TextView tvCodeError;//错误提示

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy after super.onDestroy.
     */
    Unbinder unbinder;
    /**
     * School read from the "coporation" extra; its guid and name go into every request this screen
     * sends.
     */
    private BsCoporation coporation;
    private TeacherListAdapter teaAdapter;
    /**
     * Backing list shared with the adapter: click positions index into it, so a removal here must
     * be paired with adapter notifications.
     */
    private List<TeacherManagerInfo> lists;//老师数据
    /**
     * Starts from the server count and is decremented locally on each successful removal, so the
     * header stays in step without reloading.
     */
    private int teacherSum;//老师数量

    /**
     * Page sent by getTeacher; a refresh resets it to 1.
     */
    private int pageNum = 1;

    /**
     * Position of the last row child clicked, read later by the removal dialog, the code request
     * and the transfer confirm.
     */
    private int index;//选择法人

    /**
     * Parsed from the send-code response and compared with the typed code before a transfer is
     * sent.
     */
    private int reCode;//验证码
    private int testCode;//测试验证码
    /**
     * Countdown on the send-code button; replaced on each successful send and cancelled on
     * transfer success, on cancel and in onDestroy.
     */
    private MyCountDownTimer timer;//计时器
    /**
     * Built once in initData; its confirm removes the row at index.
     */
    private CommomDialog removeDialogTips;//删除提示信息

    /**
     * Admin flag of the current user, handed to the adapter when it is first created.
     */
    private int isAdmin;
    private Context context;

    private lelCommonRequest commonRequest;

    @Override
    public void RegisterReceiver() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_school);
        // Views must be bound before initData, which writes to them; commonRequest and context are
        // likewise set first because initData starts the first request.
        unbinder = ButterKnife.bind(this);
        commonRequest = lelCommonRequest.getInstance();
        context = this;
        initData();
        setClick();
    }

    /**
     * Builds the delete dialog, reads the school from the intent, shows its name and starts
     * loading page 1.
     */
    private void initData() {
        //删除老师提示
        removeDialogTips = new CommomDialog(context, R.style.dialog, getString(R.string.str_isremoveteacher),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            removeTeacher(index);
                        }
                        dialog.dismiss();
                    }
                });

        // Created before the early return, so later code that reads lists finds an empty list
        // rather than null.
        lists = new ArrayList<>();

        coporation = (BsCoporation) getIntent().getSerializableExtra("coporation");
        // With no school extra, neither the header nor the member list is loaded.
        if (coporation == null) return;

        isAdmin = coporation.getIsAdmin();//该用户是否是管理员

        tvSchoolName.setText(!TextUtils.isEmpty(coporation.getCorporationName()) ? coporation.getCorporationName() : "");//学校名称
        getTeacher(true);//获取成员列表
    }

    private void getTeacher(boolean clear) {
        // A cleared load restarts at page 1, which makes onSuccess replace the rows instead of
        // appending to them.
        if (clear) pageNum = 1;
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String, Object> dataMap = new HashMap<>(2);
        dataMap.put("pageNum", pageNum);
        dataMap.put("corporationGuid", coporation.getCorporationGuid());
        data.setData(dataMap);
        Gson gson = new Gson();
        String json = gson.toJson(data);

        commonRequest.upLoadData(json, lelConsts.TEACHER_LIST, "", new lelCommonRequestCallback<TeacherAllInfo>() {
            @Override
            public void onRequsetResultUI() {
                // Also stops the swipe spinner that a pull-to-refresh started.
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                swipeData.setRefreshing(false);
            }

            @Override
            public void onSuccess(TeacherAllInfo info) throws JSONException {
                if (info == null) return;

                // A null list drops the adapter reference, so the next non-empty result builds a
                // new adapter and attaches its click listener again.
                if (info.getTeacherList() == null) {
                    teaAdapter = null;
                    return;
                }
                teacherSum = info.getTeacherCount();
                // The count is followed by the teacher_unit string; for example, 12 shows as "12"
                // plus that unit.
                tvTeacherSum.setText(!TextUtils.isEmpty(info.getTeacherCount() + "") ? info.getTeacherCount() + context.getString(R.string.teacher_unit) : "");
                // On page 1 the old rows are cleared before adding, so a refresh replaces them;
                // any other page appends.
                if (lists.size() != 0 && pageNum == 1) {
                    lists.clear();
                }
                lists.addAll(info.getTeacherList());

                if (lists.size() != 0) {
                    setTeacherListAdapter();
                    // Resets the adapter's load-more state after the rows are handed over.
                    teaAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String erro) {
                CommStringUtils.requestBackLogShow(context, erro);
            }
        });
    }

    /**
     * On the first call this creates the adapter over lists, sets a vertical layout and registers
     * the child click listener; later calls only pass the list back through setNewData.
     */
    private void setTeacherListAdapter() {
        if (teaAdapter == null) {
            teaAdapter = new TeacherListAdapter(R.layout.teacher_item, lists, context, isAdmin);
            rvTeacherList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvTeacherList.setAdapter(teaAdapter);

            teaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter ADAPTER, View view, int i) {
                    // Stored before branching because the dialog confirm and the transfer confirm
                    // later act on this same row.
                    index = i;
                    Log.e("ManagerActivity", i + "");
                    if (view.getId() == R.id.rlSignAdmin) {//授予管理员
                        addCorpAdmin(i);
                    } else if (view.getId() == R.id.rlToPresident) {//移交法人
                        // Clears any code left from an earlier transfer attempt before the panel
                        // opens for this member.
                        etCode.setText("");//输入框清空
                        rlSureRePresident.setVisibility(View.VISIBLE);//显示提示框
                        tvPresidentName.setText(lists.get(i).getTeacherName());//显示姓名
                    } else if (view.getId() == R.id.rlRemoveTer) {//删除老师
                        // Deletion waits for the dialog, whose confirm calls removeTeacher(index).
                        removeDialogTips.show();
                    }
                }
            });
        } else {
            teaAdapter.setNewData(lists);
        }
    }

    /**
     * 删除老师
     */
    private void removeTeacher(final int position) {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String, Object> dataMap = new HashMap<>(2);
        dataMap.put("corporationGuid", coporation.getCorporationGuid());
        // The position is final so that the success handler removes the same row whose guid was
        // sent.
        dataMap.put("teacherGuid", lists.get(position).getTeacherGuid());
        data.setData(dataMap);
        Gson gson = new Gson();
        String json = gson.toJson(data);

        commonRequest.upLoadData(json, lelConsts.REMOVETEACHER, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                // Local decrement instead of a reload; for example, 12 becomes 11 and the header
                // shows "11" plus the unit.
                teacherSum--;
                tvTeacherSum.setText(teacherSum + context.getString(R.string.teacher_unit));

                // The row leaves lists before notifying; the range change then rebinds every later
                // row, whose positions have all shifted down by one.
                lists.remove(position);//删除数据
                teaAdapter.notifyItemRemoved(position);//刷新被删除的地方
                teaAdapter.notifyItemRangeChanged(position, teaAdapter.getItemCount()); //刷新被删除数据，以及其后面的数据
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String erro) {
                CommStringUtils.requestBackLogShow(context, erro);
            }
        });
    }


    /**
     * 移交法人
     */
    private void removeMastPower(int i) {
        if (reCode != Integer.parseInt(etCode.getText().toString()) && testCode != 6000) {
            tvCodeError.setVisibility(View.VISIBLE);
            return;
        }

        // A row whose isAdmin is 2 is left alone and no request is sent.
        if (lists.get(index).getIsAdmin() == 2) return;
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String, Object> dataMap = new HashMap<>(4);
        dataMap.put("corporationGuid", coporation.getCorporationGuid());
        dataMap.put("corporationName", coporation.getCorporationName());
        // The target is taken from row i, and the typed code is encoded with Des3Util before it is
        // added as vcode.
        dataMap.put("teacherGuid", lists.get(i).getTeacherGuid());

        try {
            dataMap.put("vcode", Des3Util.encode(etCode.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        data.setData(dataMap);
        Gson gson = new Gson();
        String json = gson.toJson(data);

        commonRequest.upLoadData(json, lelConsts.REQ_REMASTER, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                // On success the countdown is reset, the panel is hidden and cleared, a "REMASTER"
                // event is posted and the screen closes.
                cancelCountDown(tvSendCode, timer);
                ToastUtils.showShort(context, getString(R.string.remaster_complete));
                rlSureRePresident.setVisibility(View.GONE);
                tvCodeError.setVisibility(View.GONE);//隐藏错误提示
                etCode.setText("");//输入框清空

                // Posted before finish so subscribers on the default EventBus receive it while
                // this screen still exists.
                EventBus.getDefault().post(new EventBusMsgs("REMASTER", 6));
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String erro) {
                CommStringUtils.requestBackLogShow(context, erro);
            }
        });
    }

    /**
     * 授予、取消管理员权限
     */
    private void addCorpAdmin(final int position) {
        // Rows whose isAdmin is 2 cannot be toggled, so no request is sent for them.
        if (lists.get(position).getIsAdmin() == 2) return;

        // Toggle: isAdmin 0 sends adminType 1, and any other value, such as 1, sends 0.
        int i = lists.get(position).getIsAdmin() == 0 ? 1 : 0;

        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String, Object> dataMap = new HashMap<>(4);
        dataMap.put("adminType", i);
        dataMap.put("corporationGuid", coporation.getCorporationGuid());
        dataMap.put("corporationName", coporation.getCorporationName());
        dataMap.put("teacherGuid", lists.get(position).getTeacherGuid());

        data.setData(dataMap);
        Gson gson = new Gson();
        String json = gson.toJson(data);

        commonRequest.upLoadData(json, lelConsts.ADDCORPADMIN, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                // Mirrors the same toggle locally only after the server accepts it, then rebinds
                // just that row.
                if (lists.get(position).getIsAdmin() == 0) {//授予管理员
                    lists.get(position).setIsAdmin(1);
                } else {//取消管理员
                    lists.get(position).setIsAdmin(0);
                }
                teaAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String erro) {
                CommStringUtils.requestBackLogShow(context, erro);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void getCodeRe() {
        // Uses the row at index, so a row must have been clicked first; rows whose isAdmin is 2
        // send nothing.
        if (lists.get(index).getIsAdmin() == 2) return;
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String, Object> dataMap = new HashMap<>(1);
        dataMap.put("corporationGuid", coporation.getCorporationGuid());
        data.setData(dataMap);
        Gson gson = new Gson();
        String json = gson.toJson(data);

        commonRequest.upLoadData(json, lelConsts.SENDCODE_REMASTER, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                JSONObject json = new JSONObject(s);
                // getString throws JSONException when the key is absent, and a non-empty value
                // must be numeric for the parse below.
                String code = json.getString("code");
                if (!TextUtils.isEmpty(code)) {
                    reCode = Integer.parseInt(code);
                    testCode = 0;
                } else {
                    testCode = 6000;
                }
                ToastUtils.showShort(context, "短信发送成功，请注意查收！");
                // The previous countdown is cancelled first so that two timers never drive the
                // same button.
                cancelCountDown(tvSendCode, timer);
                //计时器
                timer = new MyCountDownTimer(60000, 1000, tvSendCode);
                timer.start();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String erro) {
                CommStringUtils.requestBackLogShow(context, erro);
            }
        });
    }

    /**
     * 清除计时器
     */
    private void cancelCountDown(TextView tvCodeText, MyCountDownTimer timer) {
        // With no timer yet this does nothing, so the button is restored only after a countdown
        // has been started.
        if (timer != null) {
            timer.cancel();
            tvCodeText.setClickable(true);
            tvCodeText.setText(R.string.send_str);
            tvCodeText.setTextColor(Color.parseColor("#ffffff"));
            tvCodeText.setBackgroundResource(R.drawable.rect_so_99ca30_r5);
        }
    }

    private void setClick() {
        //输入验证码
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing hides the error label that a mismatched code showed.
                if (tvCodeError.getVisibility() == View.VISIBLE)
                    tvCodeError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //转移法人布局点击事件
        rlSureRePresident.setOnClickListener(view -> {
        });
        //发送验证码
        tvSendCode.setOnClickListener(view -> getCodeRe());
        //取消转移
        tvCancelCode.setOnClickListener(view -> {
            // Cancelling resets the send button, so a new code can be requested at once the next
            // time the panel opens.
            cancelCountDown(tvSendCode, timer);
            rlSureRePresident.setVisibility(View.GONE);//隐藏提示框
        });
        //确认转移
        tvSureCode.setOnClickListener((view) -> {
            // Empty input only shows a toast; removeMastPower is not called.
            if (TextUtils.isEmpty(etCode.getText().toString()))
                ToastUtils.showShort(context, getString(R.string.code_isempty));
            else
                removeMastPower(index);
        });
        //刷新
        swipeData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 and replaces the current rows.
                getTeacher(true);
            }
        });
        //返回键
        ivBack.setOnClickListener(view -> finish());
        //邀请加入
        tvInviteJoin.setOnClickListener(view -> {
            Intent intent = new Intent(context, VCodeJoinActivity.class);
            // The invite screen gets the school guid and a "teacher" value under TEAORSTU.
            intent.putExtra("CORPORATIONGUID", coporation.getCorporationGuid());
            intent.putExtra("TEAORSTU", "teacher");
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the views are unbound, so no tick writes to tvSendCode
        // after unbind.
        if (timer != null) timer.cancel();
        super.onDestroy();
        unbinder.unbind();
    }
}
