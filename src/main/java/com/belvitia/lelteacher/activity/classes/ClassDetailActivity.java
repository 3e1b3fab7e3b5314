/*
 * Shows one class's details, taken from the intent extra "ClassDetailData": its name, a teacher
 * list built locally from the class record, and a student list fetched from the server. onCreate
 * binds the views and calls setView. setView sets up the shared state: lists, user and corporation
 * from mApplication, the request singleton and a divider. If a class record exists, it shows the
 * name and calls ShowClassInfo, which builds the teacher list, attaches its adapter and starts the
 * student request. The loading overlay is shown before each server call and hidden in the
 * callback's onRequsetResultUI. The edit screen returns a new class name through onActivityResult.
 */
package com.belvitia.lelteacher.activity.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.CurriculumSystemActivity;
import com.belvitia.lelteacher.activity.InvitatActivity;
import com.belvitia.lelteacher.activity.NoticeListActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.adapter.classes.StudentAdapter;
import com.belvitia.lelteacher.adapter.classes.TeacherAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.StudentInfo;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.bean.classes.ClassTeacherInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassGuidParms;
import com.belvitia.lelteacher.request.requestbean.RemoveStdentParms;
import com.belvitia.lelteacher.request.requestbean.RemoveTeacherParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.MaxRecyclerView;
import com.belvitia.lelteacher.utils.MyItemDecoration;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class ClassDetailActivity extends BaseBroadActivity {

    @BindView(R.id.ivClassDetailBack)
    ImageView ivClassDetailBack;//返回
    @BindView(R.id.llInvitationJoin)
    LinearLayout llInvitationJoin;//邀请加入
    @BindView(R.id.llClassNoticeManage)
    LinearLayout llClassNoticeManage;//班级通知管理
    @BindView(R.id.llHomeworkManage)
    LinearLayout llHomeworkManage;//作业管理
    @BindView(R.id.rvClassDetailTheaList)
    MaxRecyclerView rvClassDetailTheaList;//老师列表
    @BindView(R.id.rvClassDetailStuList)
    MaxRecyclerView rvClassDetailStuList;//学生列表
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;//加载动画
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.llStudentNoData)
    LinearLayout llStudentNoData;//没有学生布局
    @BindView(R.id.tvBasicInfoEdit)
    ImageView tvBasicInfoEdit;//编辑基本信息
    @BindView(R.id.llSetClassTime)
    LinearLayout llSetClassTime;//上课时间设置
    @BindView(R.id.llTeachingEssentials)
    LinearLayout llTeachingEssentials;//电子教材
    @BindView(R.id.tvClassDetailName)
    TextView tvClassDetailName;//班级名称
    @BindView(R.id.srfClassDetail)
    SwipeRefreshLayout srfClassDetail;//下拉刷新学生列表
    @BindView(R.id.tvHomworkFenGe)
    TextView tvHomworkFenGe;//作业分割线

    private Context context;
    /**
     * Class record from the intent; null when the extra is absent, in which case setView stops
     * early and the handlers that check it do nothing.
     */
    private ClassesInfo info;
    private lelCommonRequest request;
    private Gson gson;
    /**
     * Replaced, not appended to, by each non-null server answer in getStudentList; the student
     * adapter is handed this same list object.
     */
    private List<StudentInfo> studentInfos;
    /**
     * Head teacher always sits at index 0, followed by co-teachers in the order they appear in the
     * class record.
     */
    private List<ClassTeacherInfo> teacherInfos;
    private StudentAdapter stuAdapter;
    private TeacherAdapter theAdapter;
    private TeacherInfo userInfo;//用户信息
    /**
     * Set by getTeacherInfo to whether the current user is the class's head teacher; it is read
     * only when an adapter is constructed, so existing adapters keep the value they were built
     * with.
     */
    private boolean isShowRmove = true;//是否显示移除标签
    private BsCoporation bsCoporation;//公司
    private MyItemDecoration decoration;
    /**
     * Read from the "ClassDetailIsSchool" extra in ShowClassInfo, false when absent; forwarded to
     * the curriculum screen.
     */
    private boolean isSchoolClass;//是否是学校班级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        context = ClassDetailActivity.this;
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // Read before setView, which depends on it.
        info = (ClassesInfo) getIntent().getSerializableExtra("ClassDetailData");
        setView();
        setListener();
    }

    private void setView() {
        teacherInfos = new ArrayList<>();
        studentInfos = new ArrayList<>();
        // userInfo is dereferenced in getTeacherInfo and bsCoporation in the remove requests, so
        // both must be set in the application object.
        userInfo = mApplication.getPUserInfo();
        bsCoporation = mApplication.getPCoporationBean();
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        // A single divider decoration is shared by the teacher and student lists.
        decoration = new MyItemDecoration(context,LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.my_divierone));

        // Without a class record no request is made and both lists stay empty; onCreate still
        // attaches the listeners.
        if (info == null) {
            return;
        } else {
            if (!TextUtils.isEmpty(info.getClassName())) {
                tvClassDetailName.setText(info.getClassName());
            } else {
                // A null or empty name is shown as a single space.
                tvClassDetailName.setText(" ");
            }
        }
        ShowClassInfo();
        // If the student request has not answered yet, studentInfos is still the empty list
        // created above and this returns at its size check; the adapter is then built from
        // onSuccess.
        setStudentListAdapter();
    }

    private void setListener() {

        //返回
        ivClassDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassDetailActivity.this.finish();
            }
        });

        //邀请加入
        llInvitationJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(info == null){
                    return;
                }

                Intent intent = new Intent(context, InvitatActivity.class);
                intent.putExtra("InvitationClassGuid", info.getClassGuid());
                startActivity(intent);
            }
        });

        //基础信息编辑
        tvBasicInfoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(info == null){
                    return;
                }

                Intent intent = new Intent(context, EditClassActivity.class);
                intent.putExtra("EditClassInfo", info);
                // Request code 111 is the one onActivityResult checks for a renamed class.
                startActivityForResult(intent, 111);
            }
        });

        //班级通知管理
        llClassNoticeManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(info == null){
                    return;
                }

                Intent intent = new Intent(context, NoticeListActivity.class);
                intent.putExtra("ClassesInfo", info);
                intent.putExtra("bsCoporation", bsCoporation);
                startActivity(intent);
            }
        });

        //作业管理
        llHomeworkManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //设置上课时间
        llSetClassTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This item and the teaching material item below open the same screen with
                // identical extras.
                Intent intent = new Intent(context, CurriculumSystemActivity.class);
                intent.putExtra("ClassesInfo", info);
                intent.putExtra("bsCoporation", bsCoporation);
                intent.putExtra("ClassDetailIntoCSIsSchool",isSchoolClass);
                startActivity(intent);
            }
        });

        //电子教材
        llTeachingEssentials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CurriculumSystemActivity.class);
                intent.putExtra("ClassesInfo", info);
                intent.putExtra("bsCoporation", bsCoporation);
                intent.putExtra("ClassDetailIntoCSIsSchool",isSchoolClass);
                startActivity(intent);
            }
        });

        //下拉刷新学生列表
        srfClassDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getStudentList dereferences info, so without it the spinner is stopped here;
                // otherwise it would keep spinning.
                if(info == null){
                    srfClassDetail.setRefreshing(false);
                    return;
                }
                getStudentList();
            }
        });
    }

    /**
     * 显示班级教师、学生信息
     */
    private void ShowClassInfo() {
        // The teacher list is filled before its adapter is created, so the adapter starts with the
        // head teacher and co-teachers; the student request starts last.
        getTeacherInfo();
        setTeacherListAdapter();
        getStudentList();

        // Read here rather than in onCreate; it only affects the click handlers and the homework
        // visibility below.
        isSchoolClass = getIntent().getBooleanExtra("ClassDetailIsSchool", false);

        if (isSchoolClass) {//校园班级 去掉作业
            tvHomworkFenGe.setVisibility(View.GONE);
            llHomeworkManage.setVisibility(View.GONE);
        }
    }


    /**
     * 获取班主任
     */
    private void getTeacherInfo() {

        // Head teacher entry comes from the class's own TeacherGuid and TeacherName fields and is
        // flagged so the adapter can tell it apart.
        ClassTeacherInfo headInfo = new ClassTeacherInfo();
        headInfo.setClassTeacherGuide(info.getTeacherGuid());
        headInfo.setClassTeacherName(info.getTeacherName());
        headInfo.setHeadmaster(true);
        teacherInfos.add(0,headInfo);

        // info.getTeacherGuid() must be non-null here, since equals is called on it.
        if (info.getTeacherGuid().equals(userInfo.getTeacherGuid())) {
            isShowRmove = true;
        } else {
            isShowRmove = false;
        }

        List<String> guids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Co-teachers arrive as two comma-separated strings paired by position, e.g. "g1,g2" with
        // "n1,n2" gives (g1,n1) and (g2,n2).
        String guidStr = info.getClassTeacherGuid();
        String nameStr = info.getClassTeacherName();

        // An empty guid string leaves only the head teacher in the list.
        if(TextUtils.isEmpty(guidStr)){
            LogUtil.e("++++++++++++","教师名为空");
            return;
        }

        guids = Arrays.asList(guidStr.split(","));

        // An empty name string likewise leaves only the head teacher.
        if(TextUtils.isEmpty(nameStr)){
            LogUtil.e("++++++++++++","教师guid为空");
            return;
        }

        names = Arrays.asList(nameStr.split(","));
        // Unequal counts make the pairing ambiguous, so no co-teachers are added, e.g. "g1,g2"
        // with "n1" gives sizes 2 and 1 and returns.
        if(guids.size() != names.size()){
            return;
        }

        for(int i=0;i<guids.size();i++){
            String guid = guids.get(i);
            String name = names.get(i);
            // Skips an entry whose guid matches the head teacher, so the head teacher is not
            // listed twice.
            if(!headInfo.getClassTeacherGuide().equals(guid)){
                ClassTeacherInfo teacherInfo = new ClassTeacherInfo();
                teacherInfo.setClassTeacherGuide(guid);
                teacherInfo.setClassTeacherName(name);
                teacherInfo.setHeadmaster(false);
                teacherInfos.add(teacherInfo);
            }
        }
    }


    /**
     * 获取学生列表
     */
    private void getStudentList() {

        // Overlay stays up until onRequsetResultUI hides it.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        // The common request envelope carries a ClassGuidParms payload and is sent as a Gson JSON
        // string.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        ClassGuidParms parms = new ClassGuidParms();
        parms.setClassGuid(info.getClassGuid());
        requestData.setData(parms);
        String params = gson.toJson(requestData);

        request.upLoadData(params, lelConsts.GET_STUDENT_LIST, "bsStudent", new lelCommonRequestCallback<List<StudentInfo>>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                // Also ends the pull-to-refresh spinner, since the refresh listener calls this
                // method.
                srfClassDetail.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<StudentInfo> data) throws JSONException {
                // A null answer leaves the previous list and visibility unchanged.
                if (data != null) {
                    studentInfos = data;
                    // An empty answer hides the list and shows the no-data layout without updating
                    // the adapter, so the hidden adapter keeps its last rows.
                    if (studentInfos.size() == 0) {
                        rvClassDetailStuList.setVisibility(View.GONE);
                        llStudentNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvClassDetailStuList.setVisibility(View.VISIBLE);
                        llStudentNoData.setVisibility(View.GONE);
                        setStudentListAdapter();
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Failures report the fixed key "RESULTTIMEOUT"; errors pass the server's message
                // through.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorMessage) {
                CommStringUtils.requestBackLogShow(context, errorMessage);
            }
        });
    }

    /**
     * 设置学生列表Adapter
     */
    private void setStudentListAdapter() {
        // A null or empty list returns without building an adapter; the caller has already
        // switched to the no-data layout.
        if(studentInfos == null){
            return;
        }

        if(studentInfos.size() <= 0){
            return;
        }

        // The RecyclerView is configured only on the first call; a later call that added the
        // decoration again would make a second divider decoration draw on the list.
        if(stuAdapter == null){
            stuAdapter = new StudentAdapter(R.layout.item_student, studentInfos, isShowRmove);
            rvClassDetailStuList.setLayoutManager(new LinearLayoutManager(context));
            // Focus and nested scrolling are turned off so the list does not take focus or handle
            // nested scroll events itself.
            rvClassDetailStuList.setFocusable(false);
            rvClassDetailStuList.setNestedScrollingEnabled(false);
            rvClassDetailStuList.addItemDecoration(decoration);
            rvClassDetailStuList.setAdapter(stuAdapter);
        }else {
            // Later answers replace the adapter's data with the new list object.
            stuAdapter.setNewData(studentInfos);
        }

        // Attached on every call, replacing the adapter's previous listener.
        stuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 删除学生
     *
     * @param stdInfo  学生信息
     * @param position 位置
     */
    private void removeStudent(final StudentInfo stdInfo, final int position) {
        // Sends the class, corporation and student guids; info and bsCoporation must both be
        // non-null.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        RemoveStdentParms parms = new RemoveStdentParms();
        parms.setClassGuid(info.getClassGuid());
        parms.setCorporationGuid(bsCoporation.getCorporationGuid());
        parms.setStudentGuid(stdInfo.getStudentGuid());
        data.setData(parms);
        String params = gson.toJson(data);
        request.upLoadData(params, lelConsts.REMOVE_STUDENT, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Uses the position captured at call time. The adapter holds the same list object
                // as studentInfos, so removing the row also shrinks studentInfos, which the size
                // check below reads.
                stuAdapter.remove(position);
                if (studentInfos.size() == 0) {
                    rvClassDetailStuList.setVisibility(View.GONE);
                    llStudentNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Unlike getStudentList, errors here are shown as short toasts.
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(context, errorMessage);
            }
        });
    }


    /**
     * 设置教师列表Adapter
     */
    private void setTeacherListAdapter() {

        if(theAdapter == null){
            // isShowRmove is captured once here, when the adapter is first built.
            theAdapter = new TeacherAdapter(R.layout.item_teacher, teacherInfos, isShowRmove);
            rvClassDetailTheaList.setLayoutManager(new LinearLayoutManager(context));
            rvClassDetailTheaList.setNestedScrollingEnabled(false);
            rvClassDetailTheaList.setFocusable(false);
            rvClassDetailTheaList.addItemDecoration(decoration);
            rvClassDetailTheaList.setAdapter(theAdapter);
        }else {
            theAdapter.setNewData(teacherInfos);
        }

        theAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Mirrors removeStudent with the teacher's guid; position is the row index in theAdapter at
     * call time.
     */
    private void removeTeacher(final ClassTeacherInfo teacherInfo, final int position) {

        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        RemoveTeacherParms parms = new RemoveTeacherParms();
        parms.setClassGuid(info.getClassGuid());
        parms.setCorporationGuid(bsCoporation.getCorporationGuid());
        parms.setTeacherGuid(teacherInfo.getClassTeacherGuide());
        data.setData(parms);
        String params = gson.toJson(data);
        request.upLoadData(params, lelConsts.REMOVE_TEACHER, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Removes the row from the adapter's list, which is the teacherInfos object handed
                // to it.
                theAdapter.remove(position);
            }

            @Override
            public void onFailures(Exception e) {
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(context, errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's result is handled; a non-empty returned name updates info locally
        // and the title, and an empty one is ignored.
        if(requestCode == 111){
            if(resultCode == Activity.RESULT_OK){
                if(data != null){
                    String strClass = data.getStringExtra("EditClassdata");
                    if(TextUtils.isEmpty(strClass)){
                        return;
                    }
                    info.setClassName(strClass);
                    tvClassDetailName.setText(info.getClassName());
                }
            }
        }
    }
}
