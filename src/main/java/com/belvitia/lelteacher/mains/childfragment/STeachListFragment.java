/*
 * Shows either the teachers or the students of the class held by the host ClassDetailesActivity in
 * one RecyclerView, choosing the mode once from its arguments. Data is fetched through the host's
 * request object when the fragment becomes visible with an empty list, or on pull-to-refresh. Each
 * success callback refills the shared list and then builds or refreshes the matching adapter. Row
 * buttons open confirmation dialogs that send remove, leave or transfer requests and patch the
 * list in place on success. Views are bound in onCreateView and unbound in onDestroyView, so late
 * callbacks check the views or host before touching them.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.classes.ClassDetailesActivity;
import com.belvitia.lelteacher.activity.classes.LearnBackActivity;
import com.belvitia.lelteacher.adapter.classes.StudentesAdapter;
import com.belvitia.lelteacher.adapter.classes.TeacheresAdapter;
import com.belvitia.lelteacher.bean.StudentInfo;
import com.belvitia.lelteacher.bean.classes.ClassesTeacherInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassGuidParms;
import com.belvitia.lelteacher.request.requestbean.RemoveStdentParms;
import com.belvitia.lelteacher.request.requestbean.RemoveTeacherParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Must be hosted by ClassDetailesActivity: onCreate casts the host to it, and every request reads
 * the class from its info field and is sent through its gson and mRequest members.
 */
public class STeachListFragment extends Fragment {


    @BindView(R.id.rvSTeachList)
    RecyclerView rvSTeachList;
    @BindView(R.id.srfSTeachClass)
    SwipeRefreshLayout srfSTeachClass;
    @BindView(R.id.tvSTeahNoData)
    TextView tvSTeahNoData;
    @BindView(R.id.llSTeahNoData)
    LinearLayout llSTeahNoData;
    /**
     * Created by setStudentListAdapter on the first non-empty student result and nulled in
     * onDestroyView; it wraps studentInfos itself, so removing a row through it also shrinks that
     * list.
     */
    private StudentesAdapter stuAdapter;
    /**
     * Created in initData, so it stays null until onCreateView runs; setUserVisibleHint uses that
     * null to tell that the views are not ready yet.
     */
    private List<StudentInfo> studentInfos;
    private List<ClassesTeacherInfo> teacherInfos; //老师列表
    private String name;
    /**
     * True only when the argument string equals the class-teachers label; with no arguments it
     * stays false and the fragment shows students.
     */
    private boolean isTeacher;
    private ClassDetailesActivity context;
    /**
     * Counterpart of stuAdapter for teacher mode, built by setTeacherListAdapter over teacherInfos
     * and nulled in onDestroyView.
     */
    private TeacheresAdapter theAdapter;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The argument is compared with a localized string resource, so the value passed in must
        // come from that same resource for teacher mode to be chosen.
        if (getArguments() != null) {
            name = getArguments().getString("ClassDetailFragmentData");
            if (name.equals(getResources().getString(R.string.str_classteachers))) {
                isTeacher = true;
            } else {
                isTeacher = false;
            }
        }
        // The cast throws ClassCastException for any other host activity.
        context = (ClassDetailesActivity) getActivity();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_steah, container, false);
        unbinder = ButterKnife.bind(this, view);
        LogUtil.e("STeachListFragment", "onCreateView");
        // initData must run before the visibility replay below, since setUserVisibleHint returns
        // early while studentInfos is still null.
        initData();
        // If the pager marked this page visible before the views existed, that earlier call
        // returned early; replaying it here starts the first load now that the views are bound.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return view;
    }

    private void initData() {

        // Fresh lists on each view creation, so after a view rebuild setUserVisibleHint sees an
        // empty list and fetches again.
        studentInfos = new ArrayList<>();
        teacherInfos = new ArrayList<>();
        //刷新加载
        srfSTeachClass.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a class on the host there is no guid to send, so the pull is ignored.
                if (context.info == null) {
                    return;
                }
                if (isTeacher) {
                    getTeacherInfo();
                } else {
                    getStudentList();
                }
            }
        });
    }


    /**
     * Fetches the class's students by class guid and, on success, replaces studentInfos with the
     * result and shows either the empty panel or the list.
     */
    private void getStudentList() {
        context.isLoadingAnim(true);
        //初始化参数接口实体类
        RequestData data = RequestUpdataParms.requestCommData(context);
        ClassGuidParms parms = new ClassGuidParms();
        parms.setClassGuid(context.info.getClassGuid());
        data.setData(parms);
        String json = context.gson.toJson(data);
        context.mRequest.upLoadData(json, lelConsts.GET_STUDENTC_LIST, "apiClassStudentOutList", new lelCommonRequestCallback<List<StudentInfo>>() {
            @Override
            public void onRequsetResultUI() {
                context.isLoadingAnim(false);
                // The refresh view may already be unbound by onDestroyView when the reply arrives,
                // hence the null check.
                if (srfSTeachClass != null) {
                    srfSTeachClass.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(List<StudentInfo> studentList) throws JSONException {
                // A reply after the fragment detached is dropped; a null list leaves the current
                // rows untouched.
                if (getActivity() == null) {
                    return;
                }
                if (studentList == null) {
                    return;
                }
                // Clearing and refilling the same list object, rather than replacing it, keeps the
                // adapter pointing at the data it displays.
                if (studentInfos.size() != 0) {
                    studentInfos.clear();
                }
                studentInfos.addAll(studentList);
                if (studentInfos.size() == 0) {
                    llSTeahNoData.setVisibility(View.VISIBLE);
                    tvSTeahNoData.setText(R.string.str_nostdent);
                    // An existing adapter is handed the now empty list so stale rows disappear;
                    // with no adapter yet there is nothing on screen to clear.
                    if (stuAdapter != null) {
                        stuAdapter.setNewData(studentInfos);
                    }
                } else {
                    llSTeahNoData.setVisibility(View.GONE);
                    setStudentListAdapter();
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Transport failures show a fixed key through the shared helper, while server
                // errors pass their own message.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);

            }
        });

    }


    /**
     * 获取老师列表
     */
    private void getTeacherInfo() {
        context.isLoadingAnim(true);
        //初始化参数接口实体类
        RequestData data = RequestUpdataParms.requestCommData(context);
        ClassGuidParms loginParms = new ClassGuidParms();
        loginParms.setClassGuid(context.info.getClassGuid());
        data.setData(loginParms);
        String json = context.gson.toJson(data);
        context.mRequest.upLoadData(json, lelConsts.GET_TEACHER_LIST, "apiClassTeacherOuts", new lelCommonRequestCallback<List<ClassesTeacherInfo>>() {
            @Override
            public void onRequsetResultUI() {
                // Unlike the student callback, this also skips stopping the loading animation when
                // the host is gone.
                if (getActivity() == null) {
                    return;
                }
                context.isLoadingAnim(false);
                if (srfSTeachClass != null) {
                    srfSTeachClass.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(List<ClassesTeacherInfo> teachereList) throws JSONException {
                // llSTeahNoData is null once the views are unbound, so this also drops replies
                // that arrive after onDestroyView.
                if (getActivity() == null || llSTeahNoData == null) {
                    return;
                }
                if (teachereList == null) {
                    return;
                }
                if (teacherInfos.size() != 0) {
                    teacherInfos.clear();
                }
                teacherInfos.addAll(teachereList);
                if (teacherInfos.size() == 0) {
                    llSTeahNoData.setVisibility(View.VISIBLE);
                    tvSTeahNoData.setText(R.string.str_noteacher);
                } else {
                    llSTeahNoData.setVisibility(View.GONE);
                    setTeacherListAdapter();
                }

            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }


    /**
     * Builds the student adapter, layout manager and click handling on first use; later calls only
     * hand studentInfos to the adapter again to redraw.
     */
    private void setStudentListAdapter() {
        if (stuAdapter == null) {
            stuAdapter = new StudentesAdapter(R.layout.item_studentes, studentInfos, context);
            rvSTeachList.setLayoutManager(new LinearLayoutManager(context));
            rvSTeachList.setAdapter(stuAdapter);

            stuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes studentInfos directly because the adapter shows that same
                    // list.
                    StudentInfo sInfo = studentInfos.get(position);
                    if (sInfo == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.tvClassDEStuDel:
                            // Removal needs confirmation; both buttons dismiss the dialog and only
                            // confirm sends the request.
                            CommomDialog dialog = new CommomDialog(context, R.style.dialog, R.string.str_isremovestudent, new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        dialog.dismiss();
                                        removeStudent(sInfo, position);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            dialog.setNegativeButton("取消");
                            dialog.setPositiveButton("确定");
                            dialog.show();
                            break;
                        case R.id.tvClassDEStuLeaBac:
                            Intent intent = new Intent(context, LearnBackActivity.class);
                            // Passes the whole list plus the tapped index to the next screen;
                            // studentInfos is an ArrayList, so the Serializable cast holds.
                            intent.putExtra("StudenLearnBackLIST", (Serializable) studentInfos);
                            intent.putExtra("StudenLearnBackPost", position);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            stuAdapter.setNewData(studentInfos);
        }

    }

    /**
     * Sends a removal with removeType 0 for one student, using the student's own class guid and
     * the host's class name; the row is removed locally only after the server reports success.
     */
    private void removeStudent(StudentInfo sInfo, int position) {
        context.isLoadingAnim(true);
        //初始化移除学生的参数实体类
        RequestData data = RequestUpdataParms.requestCommData(context);
        RemoveStdentParms parms = new RemoveStdentParms();
        parms.setClassGuid(sInfo.getClassGuid());
        parms.setClassName(context.info.getClassName());
        parms.setStudentGuid(sInfo.getStudentGuid());
        parms.setRemoveType(0);
        data.setData(parms);
        String json = context.gson.toJson(data);
        context.mRequest.upLoadData(json, lelConsts.REMOVE_STUDENT, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                context.isLoadingAnim(false);
            }

            @Override
            public void onSuccess(String o) throws JSONException {
                // Removes the row at the position captured when it was tapped; since the adapter's
                // data is studentInfos, the size check below sees the new count, e.g. removing the
                // only student leaves 0 and shows the empty panel.
                stuAdapter.remove(position);

                //更新数据
                if (studentInfos.size() == 0) {
                    llSTeahNoData.setVisibility(View.VISIBLE);
                    tvSTeahNoData.setText(R.string.str_nostdent);
                }
            }

            @Override
            public void onFailures(Exception e) {
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(context, error);
            }
        });
    }

    /**
     * Same build-once pattern as setStudentListAdapter; the transfer branch of operatTypleClass
     * calls it again to redraw after reordering.
     */
    private void setTeacherListAdapter() {
        if (theAdapter == null) {
            theAdapter = new TeacheresAdapter(R.layout.item_teacheres, teacherInfos);
            rvSTeachList.setLayoutManager(new LinearLayoutManager(context));
            rvSTeachList.setAdapter(theAdapter);

            theAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ClassesTeacherInfo cTinfo = teacherInfos.get(position);
                    if (cTinfo == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.tvClassDETeaDel:
                            // Each button passes its own confirmation text and an operation code:
                            // 1 sends REMOVE_TEACHER, 2 LIVE_TEACHER and 3 TRANSFER_TEACHER.
                            operatTypleClass(1, R.string.str_isremoveteacher, cTinfo, position);
                            break;
                        case R.id.tvClassDETeaLi:
                            operatTypleClass(2, R.string.str_isLiveteacher, cTinfo, position);
                            break;
                        case R.id.tvClassDETeaGei:
                            operatTypleClass(3, R.string.str_isremoveteacherRose, cTinfo, position);
                            break;
                    }

                }
            });
        } else {
            theAdapter.setNewData(teacherInfos);
        }

    }

    /**
     * 当用户的状态改变时传回数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the list for the current mode is empty, so returning to a page that
        // already has rows does not refetch; pull-to-refresh reloads instead.
        LogUtil.e("STeachListFragment", "setUserVisibleHint:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //显示Fragment的时候会调用此函数
            //进行获取数据的操作
            if (context == null || studentInfos == null || context.info == null) {
                return;
            }
            if (isTeacher) {
                if (teacherInfos.size() == 0) {
                    getTeacherInfo();
                }
            } else {
                if (studentInfos.size() == 0) {
                    getStudentList();
                }
            }
        }
    }

    /**
     * 此处是删除 老师相关操作
     */
    private void operatTypleClass(int oparType, int disRes, ClassesTeacherInfo cTinfo, int position) {
        new CommomDialog(context, R.style.dialog, disRes, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {

                    //初始化移除老师的参数实体类
                    RequestData data = RequestUpdataParms.requestCommData(context);

                    RemoveTeacherParms rTParms = new RemoveTeacherParms();
                    rTParms.setClassGuid(cTinfo.getClassGuid());
                    // rTParms is attached before its fields are filled, which works because the
                    // JSON is produced only after the branch below sets them.
                    data.setData(rTParms);

                    String json = null;
                    String url = "";
                    // Branches differ in URL and in whether the corporation guid is sent: codes 1
                    // and 3 send it, code 2 does not.
                    if (oparType == 1) {
                        url = lelConsts.REMOVE_TEACHER;
                        rTParms.setTeacherGuid(cTinfo.getTeacherGuid());
                        rTParms.setCorporationGuid(context.info.getCorporationGuid());
                        rTParms.setClassName(context.info.getClassName());
                    } else if (oparType == 2) {
                        url = lelConsts.LIVE_TEACHER;
                        rTParms.setTeacherGuid(cTinfo.getTeacherGuid());
                        rTParms.setClassName(context.info.getClassName());
                    } else {
                        url = lelConsts.TRANSFER_TEACHER;
                        rTParms.setTeacherGuid(cTinfo.getTeacherGuid());
                        rTParms.setClassName(context.info.getClassName());
                        rTParms.setCorporationGuid(context.info.getCorporationGuid());
                    }
                    json = context.gson.toJson(data);
                    context.isLoadingAnim(true);
                    context.mRequest.upLoadData(json, url
                            , new lelCommonRequestCallback<String>() {
                                @Override
                                public void onRequsetResultUI() {
                                    context.isLoadingAnim(false);
                                }

                                @Override
                                public void onSuccess(String result) throws JSONException {
                                    if (oparType == 1) {
                                        // Drops the row at the tapped position through the
                                        // adapter, which also shortens teacherInfos.
                                        theAdapter.remove(position);
                                    } else if (oparType == 2) {    //离开班级
                                        // After leaving, an EventBus message is posted before the
                                        // host closes: 5 when isSeachInto is set, otherwise 3 for
                                        // class type 1 and 4 for any other type.
                                        if (context.info.isSeachInto()) {
                                            EventBus.getDefault().post(new EventBusMsgs(5));
                                        } else {
                                            switch (context.info.getClassType()) {
                                                case 1:
                                                    EventBus.getDefault().post(new EventBusMsgs(3));
                                                    break;
                                                default:
                                                    EventBus.getDefault().post(new EventBusMsgs(4));
                                                    break;
                                            }
                                        }
                                        context.finish();
                                    } else {
                                        // Resets every teacher's flags, marks the chosen one with
                                        // isAdmin 1 and moves it to the top: tapping position 2
                                        // swaps items 0 and 2, so the old first teacher lands at
                                        // index 2.
                                        for (ClassesTeacherInfo teacher : teacherInfos) {
                                            teacher.setIsAdmin(0);
                                            teacher.setIsAdminMyself(2);
                                        }
                                        cTinfo.setIsAdmin(1);
                                        Collections.swap(teacherInfos, 0, position);
                                        // theAdapter already exists here, so this only passes
                                        // teacherInfos again to redraw the reordered rows.
                                        setTeacherListAdapter();
                                    }

                                }

                                @Override
                                public void onFailures(Exception e) {
                                    ToastUtils.showShort(context, "RESULTTIMEOUT");
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtils.showShort(context, error);
                                }
                            });
                }
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the late-reply null checks rely on; the adapters
        // are dropped so the next onCreateView builds new ones against the new RecyclerView.
        unbinder.unbind();
        stuAdapter = null;
        theAdapter = null;
    }
}
