/*
 * Shows the schools returned for the current user, lets the user switch between them or leave one,
 * and opens the per-school management screens. getCoporationList fetches the list from the server
 * and stores it in the MyApplication cache. initData then reads that cache back, picks the
 * selected school by corporationGuid and calls initView to fill the card. The selection lives in
 * coporation and corporationGuid, which the picker popup, the exit dialog and the management
 * buttons all read. Admin schools also get a student-count bar chart from getLatestStudentSum, and
 * EventBus type 6 messages trigger a reload.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.belvitia.lelteacher.activity.home.CurriculumSchoolActivity;
import com.belvitia.lelteacher.activity.school.AddSchoolActivity;
import com.belvitia.lelteacher.activity.school.ClsPerManageActivity;
import com.belvitia.lelteacher.activity.school.EditSchoolActivity;
import com.belvitia.lelteacher.activity.school.GradeManageActivity;
import com.belvitia.lelteacher.activity.school.ManageSchoolActivity;
import com.belvitia.lelteacher.activity.school.ManageStudentActivity;
import com.belvitia.lelteacher.activity.school.SchoolClassActivity;
import com.belvitia.lelteacher.activity.school.SchoolNoticeActivity;
import com.belvitia.lelteacher.adapter.school.StudentChangeAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.SchoolInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.school.Studentatest;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.TeacherExitReq;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class SchoolsFragment extends Fragment {
    private Context context;
    /**
     * ButterKnife fills these view fields in onCreateView, and unbind in onDestroyView sets them
     * back to null, which is why the list callbacks check rlNoSchool and srfSchoolList for null.
     */
    @BindView(R.id.rlNoSchool)
    RelativeLayout rlNoSchool;

    @BindView(R.id.ivNoSchool)
    ImageView ivNoSchool;
    @BindView(R.id.tvCreateSchool)
    TextView tvCreateSchool;
    @BindView(R.id.tvJoinSchool)
    TextView tvJoinSchool;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.ivSchoolAdd)
    ImageView ivSchoolAdd;
    @BindView(R.id.tvConnPerson)
    TextView tvConnPerson;
    @BindView(R.id.tvTelMsg)
    TextView tvTelMsg;
    @BindView(R.id.tvTelNum)
    TextView tvTelNum;
    @BindView(R.id.tvExitSchool)
    TextView tvExitSchool;
    @BindView(R.id.ivSchoolImg)
    ImageView ivSchoolImg;
    @BindView(R.id.tvConName)
    TextView tvConName;
    @BindView(R.id.tvStrNear)
    TextView tvStrNear;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvSchoolNameT)
    TextView tvSchoolNameT;
    @BindView(R.id.llMangerOne)
    LinearLayout llMangerOne;
    @BindView(R.id.tvTeacherManager)
    TextView tvTeacherManager;
    @BindView(R.id.tvStudentManager)
    TextView tvStudentManager;
    @BindView(R.id.tvClassManager)
    TextView tvClassManager;
    @BindView(R.id.tvNoSchoolTips)
    TextView tvNoSchoolTips;
    @BindView(R.id.clSchoolInfo)
    ConstraintLayout clSchoolInfo;
    @BindView(R.id.llManagerTwo)
    LinearLayout llManagerTwo;
    @BindView(R.id.srfSchoolList)
    SwipeRefreshLayout srfSchoolList;
    @BindView(R.id.llNoAuthTipsOne)
    LinearLayout llNoAuthTipsOne;
    @BindView(R.id.llNoAuthTipsTwo)
    LinearLayout llNoAuthTipsTwo;
    @BindView(R.id.ivSchoolIcon)
    ImageView ivSchoolIcon;
    @BindView(R.id.tvCurriculumStructure)
    TextView tvCurriculumStructure;
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.tvSchoolInfo)
    TextView tvSchoolInfo;
    @BindView(R.id.tvSchoolNotice)
    TextView tvSchoolNotice;
    @BindView(R.id.clManagerTools)
    ConstraintLayout clManagerTools;
    @BindView(R.id.tvGradeManager)
    TextView tvGradeManager;
    @BindView(R.id.ivToolsIcon)
    ImageView ivToolsIcon;
    @BindView(R.id.clDataReport)
    RelativeLayout clDataReport;
    @BindView(R.id.ivReportIcon)
    ImageView ivReportIcon;
    @BindView(R.id.tvClassPerformance)
    TextView tvClassPerformance;
    @BindView(R.id.rvLAchiReportChar)
    RecyclerView rvLAchiReportChar;
    @BindView(R.id.tvSchoolSelector)
    TextView tvSchoolSelector;
    @BindView(R.id.rlHasSchool)
    RelativeLayout rlHasSchool;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    /**
     * School currently shown on the card; null until initData or the popup first picks an entry.
     */
    private BsCoporation coporation;
    /**
     * Guid of the selected school, kept across reloads so initData can reselect the same entry;
     * when no cached entry has this value, initData takes the first entry and stores its guid
     * here.
     */
    private String corporationGuid = "0";
    private CommomDialog dialog;
    /**
     * Exit confirmation text; rebuilt from the current school each time the exit button is
     * pressed, since the selection may change after initDialog.
     */
    private String dialogStr = "";
    /**
     * Schools of the current user, assigned from the MyApplication cache by initData and refilled
     * by getCoporationList; the selector passes it to the popup with setData before each show.
     */
    private List<BsCoporation> bsCoporations;
    /**
     * Chart rows from getLatestStudentSum; this same list is handed to the adapter, so its entries
     * carry the computed bar heights.
     */
    private List<Studentatest> studentatests;
    /**
     * Set true after leaving a school; initData sets it false once it has made a selection.
     */
    private boolean isRefresh = true;
    /**
     * Set by an "ADD" event so the next non-empty list response that is longer than the current
     * list selects its first entry; reset after each non-empty response.
     */
    private boolean isAdd = false;
    private choicePopWindow<BsCoporation> bsCoporPopWindow;
    /**
     * Loading overlay that lives in the host activity's layout, not in this fragment's view; each
     * request shows it and its onRequsetResultUI hides it.
     */
    private RelativeLayout rlLottieLoading;
    private LottieAnimationView lottieLoading;
    private StudentChangeAdapter achieveAdapter;
    private lelCommonRequest commonRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_schools, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists and the bound fields are set.
        EventBus.getDefault().register(this);
        context = getActivity();
        commonRequest = lelCommonRequest.getInstance();
        // Looked up on the activity, so the host layout must contain these ids.
        rlLottieLoading = (RelativeLayout) getActivity().findViewById(R.id.rl_lottie_loading);
        lottieLoading = (LottieAnimationView) getActivity().findViewById(R.id.lottie_loading);
        // The list request is issued first; initData then draws from whatever the MyApplication
        // cache already holds, and the success handler redraws from the server list.
        getCoporationList();
        initData();
        // initDialog must run before setClick, which attaches a dismiss listener to the popup
        // created there.
        initDialog();
        setClick();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Rebuilds the screen from the cached list: null or empty shows the no-school layout,
     * otherwise it selects an entry and calls initView. The match loop does not stop at the first
     * hit, so with duplicate guids every match is flagged "1" and the last one becomes coporation.
     * Example: guids "a" and "b" with corporationGuid "0" match nothing, so entry 0 is flagged and
     * selected and corporationGuid becomes "a"; a later pass finds "a" and keeps it.
     */
    private void initData() {
        studentatests = new ArrayList<>();
        bsCoporations = MyApplication.instance.getPBsCoporations();
        if (bsCoporations == null) {
            // A fresh list is kept so the selector's size check and the popup get a list instead
            // of null.
            bsCoporations = new ArrayList<>();
            noSchoolTips(true);
        } else if (bsCoporations.size() == 0) {
            noSchoolTips(true);
        } else {
            noSchoolTips(false);
            coporation = null;
            for (int i = 0; i < bsCoporations.size(); i++) {
                if (corporationGuid.equals(bsCoporations.get(i).getCorporationGuid())) {
                    bsCoporations.get(i).setIsChoiced("1");
                    coporation = bsCoporations.get(i);
                    isRefresh = false;
                }
            }
            // coporation is null when nothing matched, and then the first entry is taken.
            if (coporation == null || isRefresh == true) {
                bsCoporations.get(0).setIsChoiced("1");
                coporation = bsCoporations.get(0);
                isRefresh = false;
            }

            // The guid is read back from the chosen entry so the next initData pass reselects it.
            corporationGuid = coporation.getCorporationGuid();
            tvSchoolSelector.setText(coporation.getCorporationName() + "");
            initView();
        }
    }

    /**
     * Resets to the has-school layout first, so false always shows the school card, while true
     * swaps to the no-school layout and replaces the selector label.
     */
    private void noSchoolTips(boolean show) {
        rlNoSchool.setVisibility(View.GONE);
        rlHasSchool.setVisibility(View.VISIBLE);
        if (show) {
            rlNoSchool.setVisibility(View.VISIBLE);
            rlHasSchool.setVisibility(View.GONE);
            tvSchoolSelector.setText(getResources().getString(R.string.str_nojigou));
        }
    }

    /**
     * Builds the exit confirmation dialog and the school picker popup; confirming calls
     * teacherExitSchool, and either button dismisses the dialog.
     */
    private void initDialog() {
        if (coporation != null) {
            dialogStr = context.getString(R.string.sure_exit_tips) + coporation.getCorporationName() + "?";
        }
        dialog = new CommomDialog(context, R.style.dialog, dialogStr, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    teacherExitSchool();
                }
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(context.getString(R.string.str_cancle));
        dialog.setPositiveButton(context.getString(R.string.str_yes));

        // The popup is constructed with this list, so it must not be null here even when the cache
        // was empty.
        if (bsCoporations == null) {
            bsCoporations = new ArrayList<>();
        }

        bsCoporPopWindow = new choicePopWindow<>(context, bsCoporations, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                bsCoporPopWindow.dismiss();

                // Every entry's flag is cleared to "-1" before the chosen one is marked "1", so
                // exactly one entry is flagged after a pick; the guid is stored so later reloads
                // keep this school.
                coporation = bsCoporations.get(position);
                for (BsCoporation item : bsCoporations) {
                    item.setIsChoiced("-1");
                }
                tvSchoolSelector.setText(coporation.getCorporationName() + "");
                coporation.setIsChoiced("1");

                tvSchoolSelector.setSelected(false);
                corporationGuid = coporation.getCorporationGuid();
                initView();

            }
        });
    }

    /**
     * Asks the server to remove the user from the selected school, sending the teacherGuid stored
     * on that school's entry. On success the entry is dropped from the list and the cache,
     * initData reselects, and a type 8 EventBus message is posted; if no school remains, initData
     * shows the no-school layout.
     */
    private void teacherExitSchool() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData data = RequestUpdataParms.requestCommData(context);
        TeacherExitReq exitModel = new TeacherExitReq();
        exitModel.setCorporationGuid(coporation.getCorporationGuid());
        exitModel.setTeacherGuid(coporation.getTeacherGuid());

        data.setData(exitModel);
        // RequestUpdataParms supplies the shared envelope; the exit model goes in its data field
        // and the whole envelope is serialized with Gson.
        String params = new Gson().toJson(data);
        commonRequest.upLoadData(params, lelConsts.LEAVETEACHER, "ApiBsCorporationOutList", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String obj) throws JSONException {
                // The left school is removed before initData runs, so it cannot be matched again
                // and the first remaining entry becomes the selection.
                isRefresh = true;
                corporationGuid = "";
                bsCoporations.remove(coporation);
                MyApplication.instance.setPBsCoporations(bsCoporations);
                initData();
                EventBus.getDefault().post(new EventBusMsgs(8));

            }

            @Override
            public void onFailures(Exception e) {
                // Failures show the timeout message key, not the exception text.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errMsg) {
                CommStringUtils.requestBackLogShow(context, errMsg);
            }
        });
    }

    /**
     * Fills the school card from coporation and switches between the admin tools and the
     * no-permission tips by getIsAdmin, where any non-zero value counts as admin.
     */
    private void initView() {
        Glide.with(context.getApplicationContext()).load(coporation.getCorpCorn()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_t).error(R.mipmap.icon_t).into(ivSchoolImg);
        // TextUtils.isEmpty covers both null and "", so a missing phone, principal or address
        // shows the now_no string; the address goes into tvSchoolName.
        tvTelNum.setText(TextUtils.isEmpty(coporation.getPhone()) ? getString(R.string.now_no) : coporation.getPhone());
        tvConName.setText(TextUtils.isEmpty(coporation.getPrincipal()) ? getString(R.string.now_no) : coporation.getPrincipal());
        tvSchoolName.setText(TextUtils.isEmpty(coporation.getAddress()) ? getString(R.string.now_no) : coporation.getAddress());
        if (coporation.getIsAdmin() == 0) {//非管理员
            llMangerOne.setVisibility(View.GONE);
            llManagerTwo.setVisibility(View.GONE);
            llNoAuthTipsOne.setVisibility(View.VISIBLE);
            llNoAuthTipsTwo.setVisibility(View.VISIBLE);
            // Non-admins never request chart data, so the chart stays hidden for them.
            rvLAchiReportChar.setVisibility(View.GONE);
        } else {

            llMangerOne.setVisibility(View.VISIBLE);
            llManagerTwo.setVisibility(View.VISIBLE);
            llNoAuthTipsOne.setVisibility(View.GONE);
            llNoAuthTipsTwo.setVisibility(View.GONE);

            // The chart becomes visible only when this request returns a list.
            getLatestStudentSum();
        }
    }

    /**
     * Wires each click handler once per view. The handlers read coporation when clicked, so they
     * act on the school selected at that moment.
     */
    private void setClick() {

        bsCoporPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSchoolSelector.setSelected(false);
            }
        });

        // The no-school create link and the header add icon both open the same add-school screen.
        tvCreateSchool.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddSchoolActivity.class);
            startActivity(intent);
        });

        tvJoinSchool.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SweepScanActivity.class);
            startActivity(intent);
        });

        tvSchoolSelector.setOnClickListener(v -> {
            // With no schools the popup is not opened and the selector stays unselected.
            if (bsCoporations.size() != 0) {
                bsCoporPopWindow.setData(bsCoporations);
                bsCoporPopWindow.showAtLocation(tvSchoolSelector, Gravity.BOTTOM, 0, 0);
                tvSchoolSelector.setSelected(true);

            }
        });

        srfSchoolList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCoporationList();
            }
        });

        tvExitSchool.setOnClickListener(v -> {
            // Rebuilt here because the selection may have changed since initDialog; the content is
            // set after show.
            dialogStr = context.getString(R.string.sure_exit_tips) + coporation.getCorporationName() + "?";
            dialog.show();
            dialog.setContent(dialogStr);
        });

        ivSchoolAdd.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddSchoolActivity.class);
            startActivity(intent);
        });

        // The teacher and student managers receive the school under the extra key "coporation",
        // the other screens under "BsCoporation"; the receiving activities must read the matching
        // key.
        tvTeacherManager.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ManageSchoolActivity.class);
            intent.putExtra("coporation", coporation);
            startActivity(intent);
        });
        tvStudentManager.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ManageStudentActivity.class);
            intent.putExtra("coporation", coporation);
            startActivity(intent);
        });

        tvClassManager.setOnClickListener(v -> {
            Intent intent = new Intent(context, SchoolClassActivity.class);
            intent.putExtra("BsCoporation", coporation);
            startActivity(intent);
        });

        tvSchoolNotice.setOnClickListener(v -> {
            Intent intent = new Intent(context, SchoolNoticeActivity.class);
            intent.putExtra("BsCoporation", coporation);
            startActivity(intent);
        });
        // The edit screen needs a server fetch first; see getSchoolInformation.
        tvSchoolInfo.setOnClickListener(v -> {
            getSchoolInformation();
        });
        tvGradeManager.setOnClickListener(v -> {
            Intent intent = new Intent(context, GradeManageActivity.class);
            intent.putExtra("BsCoporation", coporation);
            startActivity(intent);

        });

        tvClassPerformance.setOnClickListener(v -> {
            Intent intent = new Intent(context, ClsPerManageActivity.class);
            intent.putExtra("BsCoporation", coporation);
            startActivity(intent);
        });

        tvCurriculumStructure.setOnClickListener(v -> {
            Intent intent = new Intent(context, CurriculumSchoolActivity.class);
            intent.putExtra("WebViewData", false);
            intent.putExtra("BsCoporation", coporation);
            startActivity(intent);
        });
    }

    /**
     * Fetches the full record for the selected school and, only when the response is non-null,
     * opens the edit screen with both the list entry and the fetched record.
     */
    private void getSchoolInformation() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);

        // corporationGuid is the only field sent; fastjson's JSONObject is a Map, so Gson writes
        // it as a plain object inside the envelope.
        JSONObject model = new JSONObject();
        model.put("corporationGuid", coporation.getCorporationGuid());

        data.setData(model);
        String params = new Gson().toJson(data);
        commonRequest.upLoadData(params, lelConsts.GET_SCHOOLINFO, "corporationOnAdminOut", new lelCommonRequestCallback<SchoolInfo>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SchoolInfo schoolInfo) throws JSONException {

                if (schoolInfo == null) {
                    return;
                }
                Intent intent = new Intent(context, EditSchoolActivity.class);
                intent.putExtra("BsCoporation", coporation);
                intent.putExtra("EditSchoolData", schoolInfo);
                startActivity(intent);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errMsg) {
                CommStringUtils.requestBackLogShow(context, errMsg);
            }
        });
    }

    /**
     * Loads per-entry student counts for the selected school and scales each one into a bar height
     * of at most 80.
     */
    private void getLatestStudentSum() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        JSONObject model = new JSONObject();
        model.put("corporationGuid", coporation.getCorporationGuid());
        data.setData(model);
        String params = new Gson().toJson(data);
        commonRequest.upLoadData(params, lelConsts.GET_LASTES_SUM, "reportOutList", new lelCommonRequestCallback<List<Studentatest>>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<Studentatest> obj) throws JSONException {
                if (obj == null) {
                    return;
                }
                // Copied into the fragment's own list, which is the list the adapter is given.
                studentatests.clear();
                studentatests.addAll(obj);
                rvLAchiReportChar.setVisibility(View.VISIBLE);
                Random random = new Random();
                List<Integer> maxList = new ArrayList<>();
                for (int i = 0; i < studentatests.size(); i++) {
                    maxList.add(studentatests.get(i).getStuCount());
                }
                // An empty response gives max 0, which skips the scaling below.
                int max = maxList.isEmpty() ? 0 : Collections.max(maxList);
                if (max != 0) {//按最大人数缩放柱高
                    for (int i = 0; i < studentatests.size(); i++) {
                        // Height is stuCount / max * 80, truncated to int: counts 10, 25 and 40
                        // give max 40 and heights 20, 50 and 80, and only the 40 entry is flagged.
                        // Tied maxima are all flagged. When max is 0, heights and flags stay as
                        // received.
                        studentatests.get(i).setHeiBar((int) ((float) studentatests.get(i).getStuCount() / (float) max * 80f));
                        if (studentatests.get(i).getStuCount() == max) {
                            studentatests.get(i).setMax(true);
                        } else {
                            studentatests.get(i).setMax(false);
                        }
                    }
                }
                setAdapterListStu(studentatests);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errMsg) {
                CommStringUtils.requestBackLogShow(context, errMsg);
            }
        });
    }

    /**
     * Creates the adapter and a horizontal layout manager on the first call after a view is
     * created; later calls only swap the data.
     */
    private void setAdapterListStu(List<Studentatest> studentDetails) {
        if (achieveAdapter == null) {
            achieveAdapter = new StudentChangeAdapter(R.layout.studate_item, studentDetails, context, rvLAchiReportChar);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvLAchiReportChar.setLayoutManager(mLinearLayoutManager);
            rvLAchiReportChar.setAdapter(achieveAdapter);
        } else {
            achieveAdapter.setNewData(studentDetails);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulling the adapter makes the next view build a new adapter for its own RecyclerView,
        // instead of calling setNewData on one attached to the destroyed view.
        achieveAdapter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 6 messages are handled. Both branches reload the list, and msg "ADD" also sets
     * isAdd so that reload selects the newly joined school.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs msgs) {
        if (msgs.getMsgTyple() == 6 && !msgs.getMsg().equals("ADD")) {
            getCoporationList();
        } else if (msgs.getMsgTyple() == 6 && msgs.getMsg().equals("ADD")) {
            isAdd = true;
            getCoporationList();
        }
    }

    /**
     * Fetches the user's schools with just the common envelope. A null or empty response shows the
     * no-school layout and returns without touching the list, the cache, the selection or isAdd.
     * Otherwise the list is refilled in place, cached, redrawn by initData, and a type 8 message
     * is posted.
     */
    private void getCoporationList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        String params = new Gson().toJson(data);
        commonRequest.upLoadData(params, lelConsts.COPORATION_LIST, "bsCorporationUserList", new lelCommonRequestCallback<List<BsCoporation>>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                // srfSchoolList is null after onDestroyView unbinds the views, so it is checked
                // before the spinner is stopped.
                if (srfSchoolList != null) {
                    srfSchoolList.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(List<BsCoporation> obj) throws JSONException {
                // A null rlNoSchool means the views were unbound, so the response is dropped.
                if (rlNoSchool == null) {
                    return;
                }

                if (obj != null && obj.size() != 0) {
                    rlNoSchool.setVisibility(View.GONE);
                    rlHasSchool.setVisibility(View.VISIBLE);
                } else {
                    rlNoSchool.setVisibility(View.VISIBLE);
                    rlHasSchool.setVisibility(View.GONE);
                    return;
                }

                if (bsCoporations.size() != 0) {//新加入机构时选中列表第一项
                    // Only corporationGuid matters here, because initData resets coporation and
                    // matches by guid. For example, with 2 schools before and 3 in the response
                    // after an ADD event, the first response entry becomes the selection. On a
                    // first load the list is still empty and isAdd is not consulted.
                    if (obj.size() > bsCoporations.size() && isAdd == true) {
                        corporationGuid = obj.get(0).getCorporationGuid();
                        coporation = obj.get(0);
                    }
                    bsCoporations.clear();
                }
                bsCoporations.addAll(obj);
                isAdd = false;
                // The cache is written before initData because initData reads the list back from
                // MyApplication.
                MyApplication.instance.setPBsCoporations(bsCoporations);
                initData();
                EventBus.getDefault().post(new EventBusMsgs(8));
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errMsg) {
                CommStringUtils.requestBackLogShow(context, errMsg);
            }
        });
    }

}
