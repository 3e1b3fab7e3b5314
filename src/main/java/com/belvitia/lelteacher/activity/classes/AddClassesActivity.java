/*
 * Runs the screen that creates a new class or edits an existing one, and deletes a class in edit
 * mode. onCreate reads the intent extras to pick a mode. In edit mode it fetches the class detail
 * and fills the form from it. The three selectors form a chain: choosing a corporation requests
 * its grades and clears the grade and textbook choices, and choosing a grade requests its
 * textbooks. Submit checks the form, sends an AddClassParms body to the add or edit endpoint,
 * shows the success panel and posts EventBus messages. The selection fields and the three lists
 * are shared by the popups, the network callbacks and submit.
 */
package com.belvitia.lelteacher.activity.classes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.BsGrades;
import com.belvitia.lelteacher.bean.Curriculum;
import com.belvitia.lelteacher.bean.eventbus.EventBusClass;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AddClassParms;
import com.belvitia.lelteacher.request.requestbean.CorporationGuidParms;
import com.belvitia.lelteacher.request.requestbean.GradeGuidParms;
import com.belvitia.lelteacher.request.requestbean.RemoveTeacherParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.cache.BsCoporationGet;
import com.belvitia.lelteacher.utils.classes_utils.ClassDetailCommon;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.edit_text.CustomEditText;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * After setup, the three list fields are only cleared and refilled, never reassigned, so the
 * popups built in setListener keep pointing at the same list objects.
 */
public class AddClassesActivity extends BaseBroadActivity {
    @BindView(R.id.tvAddClassTitle)
    TextView tvAddClassTitle;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.tvAddClassCreat)
    TextView tvAddClassCreat;

    @BindView(R.id.ivAddClassBack)
    ImageView ivAddClassBack;//返回
    @BindView(R.id.etAddClassName)
    CustomEditText etAddClassName;//班级名称
    @BindView(R.id.tvAddClassIsMy)
    TextView tvAddClassIsMy;//我的班级
    @BindView(R.id.tvAddClassIsSchool)
    TextView tvAddClassIsSchool;//机构班级

    @BindView(R.id.rlAddClassShcoolContral)
    RelativeLayout rlAddClassShcoolContral;//机构班级显示布局

    @BindView(R.id.tvAddClassCorSelect)
    TextView tvAddClassCorSelect;//班级机构
    @BindView(R.id.tvAddClassGradeSelect)
    TextView tvAddClassGradeSelect;//适应年级
    @BindView(R.id.tvAddClassCurrSelect)
    TextView tvAddClassCurrSelect;//教材版本

    @BindView(R.id.etAddClassBeizhu)
    EditText etAddClassBeizhu;//备注


    @BindView(R.id.llAddClassSuccess)
    LinearLayout llAddClassSuccess;//创建班级成功显示布局
    @BindView(R.id.tvAddClassSuccessTip)
    TextView tvAddClassSuccessTip;//创建班级成功后的提示
    @BindView(R.id.tvAddClassSuccess)
    TextView tvAddClassSuccess;//创建班级成功后的确定按钮

    @BindView(R.id.tvDeleteClass)
    TextView tvDeleteClass;//删除班级

    private Context context;
    private Gson gson;
    private lelCommonRequest request;

    /**
     * isSchoolClass decides the classType sent on submit: 2 when true, 1 when false. isCreatClass
     * is fixed from the intent for the life of the activity and picks the add or the edit
     * endpoint.
     */
    private boolean isSchoolClass, isCreatClass;

    private List<BsCoporation> bsCoporations;
    /**
     * The current corporation choice; null means none is chosen, and a school class cannot be
     * submitted in that state.
     */
    private BsCoporation bsCoporation;
    private List<Curriculum> curriculumList;
    /**
     * The current textbook; it is sent on submit only when it is non-null.
     */
    private Curriculum curriculum;
    private List<BsGrades> gradeList;
    /**
     * The current grade; it is sent on submit only when it is non-null, and a grade must be set
     * before getCurriculum will send a request.
     */
    private BsGrades bsGrade;

    private choicePopWindow<BsCoporation> bsCoporPopWindow;
    private choicePopWindow<BsGrades> gradePopWindow;
    private choicePopWindow<Curriculum> currPopWindow;
    /**
     * In edit mode this starts as the class passed in the intent and is then replaced by the
     * fetched detail. After any successful submit it holds the server's response, which the
     * success button passes on to ClassDetailesActivity.
     */
    private ClassesInfo editClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_classes);
        ButterKnife.bind(this);
        context = this;
        // setView must run before initView, because getClassDetail in edit mode uses request and
        // gson. initView must run before setListener, because the popups are built from the lists
        // that initView creates.
        setView();
        initView();
        setListener();
    }

    private void initView() {
        tvAddClassIsMy.setSelected(true);
        tvAddClassIsSchool.setSelected(false);
        isSchoolClass = false;
        // The default is true, so an intent without this extra opens the screen in create mode.
        isCreatClass = getIntent().getBooleanExtra("ISCREATCLASS", true);
        if (isCreatClass) {
            tvAddClassTitle.setText(getResources().getString(R.string.str_newclass));
            tvAddClassCreat.setText(getResources().getString(R.string.str_creatclass));
        } else {
            tvAddClassTitle.setText(getResources().getString(R.string.str_editclass));
            tvAddClassCreat.setText(getResources().getString(R.string.str_editclassbtn));
            tvDeleteClass.setVisibility(View.VISIBLE);
            // If this extra is missing, no detail is loaded and the form stays empty, although the
            // edit title and the delete button are still shown.
            editClass = (ClassesInfo) getIntent().getSerializableExtra("ClassDetailData");
            if (editClass != null) {
                getClassDetail();
            }
        }
        curriculumList = new ArrayList<>();
        gradeList = new ArrayList<>();

        // A null list from the application is replaced with a new list and then fetched. An empty
        // list is fetched into in place.
        bsCoporations = mApplication.getPBsCoporations();

        if (bsCoporations==null){
            bsCoporations=new ArrayList<>();
            getCoporationList();
        }else if (bsCoporations.size() == 0){
            getCoporationList();
        }

    }

    private void setView() {
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        // Writes false under the "isGetGrade" key each time the screen is created.
        SharedPrefUtils.getInstance(context).putBoolean("isGetGrade", false);
    }

    private void setListener() {
        etAddClassBeizhu.setOnTouchListener(touchListener);

        // Each popup is built once over the current list object, and each selector click calls
        // setData again before showing it.
        if (gradePopWindow == null)
            gradePopWindow = new choicePopWindow<>(context, gradeList, itemClickGrade);

        if (bsCoporPopWindow == null)
            bsCoporPopWindow = new choicePopWindow<>(context, bsCoporations, itemClickCopo);

        if (currPopWindow == null)
            currPopWindow = new choicePopWindow<>(context, curriculumList, itemClickCurr);

        ivAddClassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddClassCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEditClassSubmit();
            }
        });

        // Switching to an organisation class selects the first corporation in the list, marks it
        // chosen and loads its grades. If the list is empty, it shows the no-organisation text and
        // bsCoporation keeps its earlier value, which is null on a fresh create, so submit will
        // then refuse.
        tvAddClassIsSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the class type is locked: the click only shows a toast.
                if (!isCreatClass) {
                    ToastUtils.showShort(context, R.string.str_cannoteditmy);
                    return;
                }
                if (isSchoolClass) return;
                isSchoolClass = true;
                tvAddClassIsMy.setSelected(false);
                tvAddClassIsSchool.setSelected(true);
                rlAddClassShcoolContral.setVisibility(View.VISIBLE);
                if (bsCoporations.size() != 0) {
                    bsCoporation = bsCoporations.get(0);
                    tvAddClassCorSelect.setText("" + bsCoporation.getCorporationName());
                    bsCoporation.setIsChoiced("1");
                    getGradesList();
                } else {
                    tvAddClassCorSelect.setText(getResources().getString(R.string.str_nojigou));
                }
            }
        });

        // Switching back to a personal class only hides the organisation panel. The corporation,
        // grade and textbook choices are kept, and submit still sends the grade and textbook if
        // they are set.
        tvAddClassIsMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCreatClass) {
                    ToastUtils.showShort(context, R.string.str_cannotedit);
                    return;
                }
                if (!isSchoolClass) return;
                isSchoolClass = false;
                tvAddClassIsSchool.setSelected(false);
                tvAddClassIsMy.setSelected(true);
                rlAddClassShcoolContral.setVisibility(View.GONE);
            }
        });

        tvAddClassSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the success button just closes the screen. In create mode it sets
                // the CLASSDY_CLASSCREAT flag, opens the detail screen with the class the server
                // returned, and for an organisation class first stores the chosen corporation in
                // the application.
                if (!isCreatClass) {
                    finish();
                } else {
                    SharedPrefUtils.getInstance(context).putBoolean("CLASSDY_CLASSCREAT", true);
                    Intent mIntent = new Intent(context, ClassDetailesActivity.class);
                    mIntent.putExtra("ClassDetailData", editClass);
                    if (isSchoolClass) {
                        mApplication.setPCoporationBean(bsCoporation);
                    }
                    startActivity(mIntent);
                    finish();
                }
            }
        });

        tvAddClassCorSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The corporation cannot be changed in edit mode, and with no corporations loaded
                // nothing opens.
                if (!isCreatClass) return;
                if (bsCoporations == null || bsCoporations.size() == 0) return;
                bsCoporPopWindow.setData(bsCoporations);
                bsCoporPopWindow.showAtLocation(tvAddClassCorSelect, Gravity.BOTTOM, 0, 0);
            }
        });
        tvAddClassGradeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grade list is filled only by getGradesList, so clicking this before a
                // corporation's grades arrive does nothing.
                if (gradeList.size() == 0) return;
                gradePopWindow.setData(gradeList);
                gradePopWindow.showAtLocation(tvAddClassGradeSelect, Gravity.BOTTOM, 0, 0);
            }
        });
        tvAddClassCurrSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The textbook list is filled only by getCurriculum, which runs after a grade is
                // picked from the popup. An edit session therefore has no textbook list until a
                // grade is chosen again.
                if (curriculumList.size() == 0) return;
                currPopWindow.setData(curriculumList);
                currPopWindow.showAtLocation(tvAddClassCurrSelect, Gravity.BOTTOM, 0, 0);
            }
        });

        tvDeleteClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The class is deleted only when the dialog reports confirm; the dialog is
                // dismissed either way.
                CommomDialog dialog = new CommomDialog(context, R.style.dialog, R.string.str_issuredeletclass,
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm)
                                    DeleteClass();
                            }
                        });
                dialog.show();
            }
        });
    }

    /**
     * 获取 班级详情- 供编辑
     */
    private void getClassDetail() {
        // The loading overlay is turned on here and turned off in onCopBack.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        ClassDetailCommon mCommon = new ClassDetailCommon(context, request, gson);
        mCommon.getClassDetail(editClass.getClassGuid(), false, new ClassDetailCommon.onClassDetailCallBack() {
            @Override
            public void onSucBack(ClassesInfo classDetail) {
                if (classDetail == null) return;
                // The fetched detail replaces editClass, so the isSeachInto flag from the intent's
                // class is copied over first; DeleteClass later reads it to choose which event to
                // post.
                classDetail.setSeachInto(editClass.isSeachInto());
                editClass = classDetail;
                // Each empty name falls back to its "choose" prompt, so a class with no grade, for
                // example, shows the must-choose-grade text.
                if (TextUtils.isEmpty(classDetail.getCorporationName())) {
                    tvAddClassCorSelect.setText(R.string.str_choicejigou);
                } else {
                    tvAddClassCorSelect.setText("" + classDetail.getCorporationName());
                }
                if (TextUtils.isEmpty(classDetail.getGradeName())) {
                    tvAddClassGradeSelect.setText(R.string.str_classmustchicegrade);
                } else {
                    tvAddClassGradeSelect.setText(classDetail.getGradeName());
                }
                if (TextUtils.isEmpty(classDetail.getCurriculumName())) {
                    tvAddClassCurrSelect.setText(R.string.str_classmustchicecurr);
                } else {
                    tvAddClassCurrSelect.setText(classDetail.getCurriculumName());
                }
                etAddClassName.setText(classDetail.getClassName());
                etAddClassBeizhu.setText(classDetail.getRemark());

                // The selections are rebuilt from the stored guids so that a submit without
                // changes sends the same corporation, grade and textbook back. If the grade
                // response arrives after these fields are set, ResetGradeAndCuurent finds
                // gradeList empty and so keeps bsGrade and curriculum and shows their names.
                if (!TextUtils.isEmpty(classDetail.getCorporationGuid())) {
                    bsCoporation = new BsCoporation(classDetail.getCorporationGuid(), classDetail.getCorporationName());
                    getGradesList();
                }
                if (!TextUtils.isEmpty(classDetail.getGradeGuid())) {
                    bsGrade = new BsGrades(classDetail.getGradeGuid(), classDetail.getGradeName());
                }
                if (!TextUtils.isEmpty(classDetail.getCurriculumId())) {
                    curriculum = new Curriculum(classDetail.getCurriculumId(), classDetail.getCurriculumName());
                }

                // classType 2 marks an organisation class, the same value that submit sends when
                // isSchoolClass is true.
                if (editClass.getClassType() == 2) {
                    tvAddClassIsMy.setSelected(false);
                    tvAddClassIsSchool.setSelected(true);
                    rlAddClassShcoolContral.setVisibility(View.VISIBLE);
                    isSchoolClass = true;
                } else {
                    tvAddClassIsMy.setSelected(true);
                    tvAddClassIsSchool.setSelected(false);
                    rlAddClassShcoolContral.setVisibility(View.GONE);
                    isSchoolClass = false;
                }
            }

            @Override
            public void onErrBack(String errormsg) {
            }

            @Override
            public void onCopBack() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }
        });
    }

    /**
     * 删除 班级-删除后返回上个页面
     */
    private void DeleteClass() {
        // Sends the shared request envelope with the class guid and name in a RemoveTeacherParms
        // body to DELETE_TEACHER, and keeps the loading overlay on until onRequsetResultUI.
        RequestData mData = RequestUpdataParms.requestCommData(context);
        RemoveTeacherParms removeTeacherParms = new RemoveTeacherParms();
        removeTeacherParms.setClassGuid(editClass.getClassGuid());
        removeTeacherParms.setClassName(editClass.getClassName());
        mData.setData(removeTeacherParms);
        String parms = gson.toJson(mData);
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        request.upLoadData(parms, lelConsts.DELETE_TEACHER, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(String respose) throws JSONException {
                // The event depends on how the class was reached. A class reached through search
                // posts 5. Otherwise a classType 1 class posts 3 and any other type posts 4; for
                // example, a personal class opened from its list posts 3. EventBusClass(1) follows
                // in every case, and then the screen closes.
                if (editClass.isSeachInto()) {
                    EventBus.getDefault().post(new EventBusMsgs(5));
                } else {
                    if (editClass.getClassType() == 1) {
                        EventBus.getDefault().post(new EventBusMsgs(3));
                    } else {
                        EventBus.getDefault().post(new EventBusMsgs(4));
                    }
                }

                EventBus.getDefault().post(new EventBusClass(1));
                finish();
            }

            @Override
            public void onFailures(Exception error) {
                // A failed request shows the fixed RESULTTIMEOUT text, while a server error shows
                // the server's own message.
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(context, msg);
            }
        });
    }

    /**
     * 新建/编辑 班级-请求
     */
    private void addEditClassSubmit() {

        // Both fields are trimmed, so a name made only of spaces counts as empty.
        String className = etAddClassName.getText().toString().trim();
        String mark = etAddClassBeizhu.getText().toString().trim();

        // The name is checked first, then an organisation class must have a corporation. Grade and
        // textbook are optional.
        if (TextUtils.isEmpty(className)) {
            ToastUtils.showShort(context, getResources().getString(R.string.str_classnamenoempty));
        } else if (isSchoolClass && bsCoporation == null) {
            ToastUtils.showShort(context, getResources().getString(R.string.str_classmustchicecopo));
        } else {
            LoadingisPlay(true, rlLottieLoading, lottieLoading);
            RequestData mData = RequestUpdataParms.requestCommData(context);
            AddClassParms addClassParms = new AddClassParms();
            // The optional fields are set only when chosen. The class guid is added whenever
            // editClass exists, which tells the edit endpoint which class to change; after a
            // create it is null on the first submit.
            if (curriculum != null) {
                addClassParms.setCurriculumName(curriculum.getCurriculumName());
                addClassParms.setCurriculumId(curriculum.getCurriculumId());
            }
            if (bsGrade != null) {
                addClassParms.setGradeGuid(bsGrade.getGradeGuid());
                addClassParms.setGradeName(bsGrade.getGradeName());
            }
            if (editClass != null) {
                addClassParms.setClassGuid(editClass.getClassGuid());
            }
            if (isSchoolClass) {
                addClassParms.setCorporationGuid(bsCoporation.getCorporationGuid());
                addClassParms.setClassType(2);
            } else {
                addClassParms.setClassType(1);
            }
            addClassParms.setRemark(mark);
            addClassParms.setClassName(className);
            mData.setData(addClassParms);
            // Create mode posts to ADD_CLASSES and edit mode posts to GET_EDIT_CLASSES with the
            // same body.
            String url=isCreatClass ? lelConsts.ADD_CLASSES : lelConsts.GET_EDIT_CLASSES;
            String parms = gson.toJson(mData);
            request.upLoadData(parms,url, "apiBsClassOut", new lelCommonRequestCallback<ClassesInfo>() {
                @Override
                public void onRequsetResultUI() {
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                }

                @Override
                public void onSuccess(ClassesInfo respose) throws JSONException {
                    // Keeps the server's class so that the success button can open its detail
                    // page.
                    editClass = respose;
                    if (isCreatClass) {
                        tvAddClassSuccessTip.setText(R.string.str_succcreat);
                    } else {
                        tvAddClassSuccessTip.setText(R.string.str_succedit);
                    }
                    llAddClassSuccess.setVisibility(View.VISIBLE);
                    // On create, the event is 4 for an organisation class and 3 for a personal
                    // one. On edit, EventBusClass(1) is posted before the same 4 or 3 choice.
                    if (isCreatClass) {
                        if (isSchoolClass) {
                            EventBus.getDefault().post(new EventBusMsgs(4));
                        } else {
                            EventBus.getDefault().post(new EventBusMsgs(3));
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusClass(1));
                        if (isSchoolClass) {
                            EventBus.getDefault().post(new EventBusMsgs(4));
                        } else {
                            EventBus.getDefault().post(new EventBusMsgs(3));
                        }
                    }
                }

                @Override
                public void onFailures(Exception error) {
                    // Both failure paths report through CommStringUtils.requestBackLogShow rather
                    // than a direct toast.
                    CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String msg) {
                    CommStringUtils.requestBackLogShow(context, msg);
                }
            });
        }
    }

    /**
     * 获取 机构列表
     */
    private void getCoporationList() {
        // The loading overlay covers the fetch and is turned off in onCompleter.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        BsCoporationGet bsCoporationGet = new BsCoporationGet(context);
        bsCoporationGet.getCoporationList(request, gson, new BsCoporationGet.OnBsCorporInterface() {
            @Override
            public void onSuccess(List<BsCoporation> bsCoporations) {
                // The results are copied into the existing list rather than assigned, so the field
                // and the corporation popup keep sharing one list.
                if (AddClassesActivity.this.bsCoporations.size() != 0) {
                    AddClassesActivity.this.bsCoporations.clear();
                }
                AddClassesActivity.this.bsCoporations.addAll(bsCoporations);
            }

            @Override
            public void onCompleter() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }
        });
    }

    /**
     * 根据机构id  查询该机构下的年级
     */
    private void getGradesList() {
        // Without a chosen corporation the method only shows a toast and sends no request.
        if (bsCoporation == null) {
            ToastUtils.showShort(context, getResources().getString(R.string.str_classmustchicecopo));
            return;
        }

        RequestData mData = RequestUpdataParms.requestCommData(context);
        CorporationGuidParms parms = new CorporationGuidParms();
        parms.setCorporationGuid(bsCoporation.getCorporationGuid());
        mData.setData(parms);
        String data = gson.toJson(mData);
        // No loading overlay is shown for this request; onRequsetResultUI does nothing.
        request.upLoadData(data, lelConsts.GETGRDES_LIST, "bsGrades", new lelCommonRequestCallback<List<BsGrades>>() {
            @Override
            public void onRequsetResultUI() {
            }

            @Override
            public void onSuccess(List<BsGrades> respose) throws JSONException {
                // Both outcomes reset the grade and textbook state first. An empty result then
                // replaces the grade label with the no-grade text, and the grade popup stays
                // closed because gradeList is empty.
                if (respose == null || respose.size() == 0) {
                    ResetGradeAndCuurent();
                    tvAddClassGradeSelect.setText(getResources().getString(R.string.str_nograde));
                    return;
                }
                ResetGradeAndCuurent();
                gradeList.addAll(respose);
            }

            @Override
            public void onError(String msg) {
                CommStringUtils.requestBackLogShow(context, msg);
            }

            @Override
            public void onFailures(Exception error) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }
        });
    }

    /**
     * 根据选择的 年级ID  查询该年级下的教材版本
     */
    private void getCurriculum() {
        // Without a chosen grade the method only shows a toast and sends no request.
        if (bsGrade == null) {
            ToastUtils.showShort(context, getResources().getString(R.string.str_classmustchicegrade));
            return;
        }
        RequestData mData = RequestUpdataParms.requestCommData(context);
        GradeGuidParms parms = new GradeGuidParms();
        parms.setGradeGuid(bsGrade.getGradeGuid());
        mData.setData(parms);
        String data = gson.toJson(mData);
        request.upLoadData(data, lelConsts.CURRICULUM_LIST, "apiCurriculumSetupOuts", new lelCommonRequestCallback<List<Curriculum>>() {
            @Override
            public void onRequsetResultUI() {
            }

            @Override
            public void onSuccess(List<Curriculum> respose) throws JSONException {
                // An empty response clears the textbook selection and list and shows the
                // no-textbook text.
                if (respose == null || respose.size() == 0) {
                    curriculumList.clear();
                    curriculum = null;
                    tvAddClassCurrSelect.setText(getResources().getString(R.string.str_nocurr));
                    return;
                }
                // A refill clears the old textbook choice only when the previous list had items;
                // if it was empty, the current curriculum and its label are left as they are.
                if (curriculumList.size() != 0) {
                    curriculumList.clear();
                    curriculum = null;
                    tvAddClassCurrSelect.setText(R.string.str_classmustchicecurr);
                }
                curriculumList.addAll(respose);
            }

            @Override
            public void onError(String msg) {
                CommStringUtils.requestBackLogShow(context, msg);
            }

            @Override
            public void onFailures(Exception error) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }
        });
    }

    /**
     * 重置 数据
     */
    private void ResetGradeAndCuurent() {
        // Selections are cleared only when their lists had items. Each label goes back to its
        // must-choose prompt unless a selection is still set.
        if (gradeList.size() != 0) {
            // For example, in edit mode gradeList is still empty at the first grade fetch, so
            // bsGrade loaded from the detail survives and its name stays on the label.
            gradeList.clear();
            bsGrade = null;
        }
        tvAddClassGradeSelect.setText(bsGrade == null ? getResources().getString(R.string.str_classmustchicegrade) : bsGrade.getGradeName());
        if (curriculumList.size() != 0) {
            curriculumList.clear();
            curriculum = null;
        }
        tvAddClassCurrSelect.setText(curriculum == null ? getResources().getString(R.string.str_classmustchicecurr) : curriculum.getCurriculumName());
    }

    /**
     * 选择 年级
     */
    private AdapterView.OnItemClickListener itemClickGrade = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            gradePopWindow.dismiss();
            // Only the picked grade is marked "1" and every other grade "-1". Its textbooks are
            // then requested, and that response replaces any earlier textbook list.
            bsGrade = gradeList.get(position);
            for (BsGrades bsGrades : gradeList) {
                bsGrades.setIsChoiced("-1");
            }
            bsGrade.setIsChoiced("1");
            tvAddClassGradeSelect.setText(bsGrade.getGradeName());
            getCurriculum();
        }
    };

    /**
     * 选择机构
     */
    private AdapterView.OnItemClickListener itemClickCopo = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            bsCoporPopWindow.dismiss();
            // Picking a corporation marks it alone as chosen and reloads its grades, and that
            // response resets the grade and textbook choices.
            bsCoporation = bsCoporations.get(position);
            for (BsCoporation bsCoporation : bsCoporations) {
                bsCoporation.setIsChoiced("-1");
            }
            bsCoporation.setIsChoiced("1");
            tvAddClassCorSelect.setText(bsCoporation.getCorporationName());
            getGradesList();
        }
    };

    /**
     * 选择 教材
     */
    private AdapterView.OnItemClickListener itemClickCurr = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            currPopWindow.dismiss();
            // Textbook is the last level of the chain, so picking one only records it and updates
            // the label.
            curriculum = curriculumList.get(position);
            for (Curriculum bsCurr : curriculumList) {
                bsCurr.setIsChoiced("-1");
            }
            curriculum.setIsChoiced("1");
            tvAddClassCurrSelect.setText(curriculum.getCurriculumName());
        }
    };

    /**
     * 备注 滑动处理
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While a finger is down or moving on the remark box, the parent is asked not to
            // intercept, so an enclosing container such as a scroll view does not take the drag.
            // The request is released on ACTION_UP. Returning false lets the EditText still handle
            // the event itself.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };
}
