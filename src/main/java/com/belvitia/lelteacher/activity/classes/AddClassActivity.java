/*
 * Builds a form for creating a class inside the organisation passed in as "BsCoporation": a name,
 * a grade, a curriculum and an optional remark. Grades are loaded once at start and shown in a
 * picker; curricula are fetched again for the chosen grade on each tap and shown in a second
 * picker. The pickers fill the bsGrades and curriculum fields that addClassSubmit reads, while the
 * visible texts act as the gate that those fields were chosen. When either list is empty an admin
 * is offered a dialog that opens a screen to create one, and a shared-preference flag makes
 * onResume reload grades after returning from the grade screen.
 */
package com.belvitia.lelteacher.activity.classes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.SinglePicker;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.CreatHwActivity;
import com.belvitia.lelteacher.activity.school.GradeManageActivity;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.BsGrades;
import com.belvitia.lelteacher.bean.BsGradesNo;
import com.belvitia.lelteacher.bean.Curriculum;
import com.belvitia.lelteacher.bean.CurriculumNo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AddClassParms;
import com.belvitia.lelteacher.request.requestbean.CorporationGuidParms;
import com.belvitia.lelteacher.request.requestbean.GradeGuidParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AddClassActivity extends BaseBroadActivity {

    @BindView(R.id.ivAddClassBack)
    ImageView ivAddClassBack;
    @BindView(R.id.etAddClassName)
    ContainsEmojiEditText etAddClassName;
    @BindView(R.id.tvAddClassChoiceGrade)
    TextView tvAddClassChoiceGrade;
    @BindView(R.id.tvAddClassChoiceCurriculum)
    TextView tvAddClassChoiceCurriculum;
    @BindView(R.id.etAddClassRemark)
    EditText etAddClassRemark;
    @BindView(R.id.tvAddClass)
    TextView tvAddClass;
    @BindView(R.id.llAddClassSuccess)
    LinearLayout llAddClassSuccess;
    @BindView(R.id.tvAddClassSuccess)
    TextView tvAddClassSuccess;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    private Context context;
    /**
     * The organisation from the intent; when it is absent no grade list is ever loaded, so the
     * grade field stays inert.
     */
    private BsCoporation bsCoporation;
    /**
     * Raw grade list from the server; null until the first successful load, which is what disables
     * the grade tap.
     */
    private List<BsGrades> gradeList;
    private List<BsGradesNo> grades;
    /**
     * The grade picked in the grade picker; null until a pick, which blocks curriculum loading.
     */
    private BsGradesNo bsGrades;
    /**
     * The picked curriculum; it keeps its old value when the grade changes, but the curriculum
     * text is cleared, so submit still demands a new pick.
     */
    private CurriculumNo curriculum;
    private List<Curriculum> curriculumList;
    /**
     * Reused by every curriculum picker: it is cleared and refilled on each showing rather than
     * replaced.
     */
    private List<CurriculumNo> curriculumS;
    private Gson gson;
    private lelCommonRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class);
        ButterKnife.bind(this);
        context = this;
        // Runs after ButterKnife.bind so the listeners attached next, and anything reading views,
        // see bound fields.
        setView();
        setListener();
    }

    private void setView() {
        curriculumS = new ArrayList<>();
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        // Reset here so the first onResume, which follows onCreate, does not load grades a second
        // time; the flag is raised only by the create-grade dialog.
        SharedPrefUtils.getInstance(context).putBoolean("isGetGrade", false);
        bsCoporation = (BsCoporation) getIntent().getSerializableExtra("BsCoporation");
        if (bsCoporation == null) {
            return;
        }
        getGradesList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True after the user went to the grade screen from the dialog; nothing here resets it
        // afterwards, so every later resume reloads the grades too.
        boolean isGetGrade = SharedPrefUtils.getInstance(context).getBoolean("isGetGrade", false);
        if (isGetGrade) {
            if (bsCoporation == null) {
                return;
            }
            getGradesList();
        }
    }

    private void getGradesList() {

        // An empty organisation id would make a meaningless request, so the load is skipped and
        // gradeList stays as it was.
        if (TextUtils.isEmpty(bsCoporation.getCorporationGuid())){
            return;
        }

        RequestData data = RequestUpdataParms.requestCommData(context);
        CorporationGuidParms parms = new CorporationGuidParms();
        parms.setCorporationGuid(bsCoporation.getCorporationGuid());
        data.setData(parms);
        String toJson = gson.toJson(data);
        // The "bsGrades" key names the part of the response parsed into the list of BsGrades.
        request.upLoadData(toJson, lelConsts.GETGRDES_LIST, "bsGrades", new lelCommonRequestCallback<List<BsGrades>>() {
            @Override
            public void onSuccess(List<BsGrades> t) throws JSONException {
                // A null result keeps the old list. Errors and failures show a message, and after
                // a failed first load, taps on the grade field do nothing.
                if (t != null)
                    gradeList = t;
            }

            @Override
            public void onError(String str) {
                CommStringUtils.requestBackLogShow(context, str);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onRequsetResultUI() {

            }
        });
    }

    private void setListener() {
        ivAddClassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvAddClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClassSubmit();
            }
        });
        tvAddClassChoiceGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null list means no load has succeeded yet, so the tap is ignored; an empty
                // list instead prompts creation or a notice.
                if (gradeList != null) {
                    int size = gradeList.size();
                    if (size == 0) {
                        // Only an admin (getIsAdmin() == 1) gets the offer to create grades;
                        // others just see a toast.
                        if (bsCoporation.getIsAdmin()==1) {
                            showDialogCreat(true,"暂无年级级别,是否创建？");
                        } else
                            ToastUtils.showShort(context, "暂无年级级别！");
                        return;
                    }
                    showChoseGrades();
                }
            }
        });
        tvAddClassChoiceCurriculum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurriculum();
            }
        });
        tvAddClassSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Validation runs on the visible texts, which pickers set only together with their fields: a
     * non-empty grade text implies bsGrades is set, and a non-empty curriculum text implies
     * curriculum was picked after the current grade.
     */
    private void addClassSubmit() {
        String className = etAddClassName.getText().toString().trim();
        String remark = etAddClassRemark.getText().toString().trim();
        // A picked grade with an empty name shows " ", which trims to "" here and so fails
        // validation like an unpicked grade.
        String iamGradeName = tvAddClassChoiceGrade.getText().toString().trim();
        String curriculumName = tvAddClassChoiceCurriculum.getText().toString().trim();
        if (TextUtils.isEmpty(className)) {
            ToastUtils.showShort(context, "班级名字不能为空！");
            return;
        }
        if (TextUtils.isEmpty(iamGradeName)) {
            ToastUtils.showShort(context, "请选择班级级别！");
            return;
        }
        if (TextUtils.isEmpty(curriculumName)) {
            ToastUtils.showShort(context, "请选择课程体系！");
            return;
        }

        // The loading overlay is shown before the request and hidden in onRequsetResultUI.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        AddClassParms parms = new AddClassParms();
        parms.setClassName(className);

        parms.setCurriculumName(curriculum.getCurriculumName());
        parms.setCurriculumId(curriculum.getCurriculumId());
        parms.setCorporationGuid(bsCoporation.getCorporationGuid());
        parms.setRemark(remark);
        parms.setGradeGuid(bsGrades.getGradeGuid());
        parms.setGradeName(bsGrades.getGradeName());
        // Every class created from this screen is sent with class type 2.
        parms.setClassType(2);
        data.setData(parms);
        String toJson = gson.toJson(data);
        // An empty key is passed because the reply is taken as a plain String; success only
        // reveals the success panel, whose button closes the screen.
        request.upLoadData(toJson, lelConsts.ADD_CLASS, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String t) throws JSONException {
                llAddClassSuccess.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String str) {
                CommStringUtils.requestBackLogShow(context, str);
            }
        });
    }
    /**
     * Curricula depend on the grade, so a grade must be picked first and the list is fetched fresh
     * on every tap instead of being cached.
     */
    private void getCurriculum() {
        if (bsGrades==null){
            ToastUtils.showShort(context,"请先选择年级！");
            return;
        }
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        GradeGuidParms parms = new GradeGuidParms();
        parms.setGradeGuid(bsGrades.getGradeGuid());
        data.setData(parms);
        String toJson = gson.toJson(data);
        request.upLoadData(toJson, lelConsts.CURRICULUM_LIST, "apiCurriculumSetupOuts", new lelCommonRequestCallback<List<Curriculum>>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(List<Curriculum> t) throws JSONException {
                // A null reply is treated like a missing grade and shows the same toast as the
                // guard above.
                if (t != null) {
                    curriculumList = t;
                    if (curriculumList.size() == 0) {
                        if (bsCoporation.getIsAdmin()==1) {
                            showDialogCreat(false,"暂无课程体系,是否创建？");
                        } else
                            ToastUtils.showShort(context, "暂无课程体系！");
                        return;
                    }
                    ShowChoseCurriculum();
                }
                else {
                    ToastUtils.showShort(context,"请先选择年级！");
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String str) {
                CommStringUtils.requestBackLogShow(context, str);
            }
        });
    }
    private void showChoseGrades() {

        // The picker gets new BsGradesNo copies holding only name and guid, rebuilt each time it
        // opens.
        grades=new ArrayList<>();
        for (BsGrades b:gradeList) {
            BsGradesNo tmp=new BsGradesNo();
            tmp.setGradeName(b.getGradeName());
            tmp.setGradeGuid(b.getGradeGuid());
            grades.add(tmp);
        }
        SinglePicker<BsGradesNo> singlePicker = new SinglePicker<BsGradesNo>(this,grades);
        singlePicker.setCanceledOnTouchOutside(false);
        singlePicker.getWindow().getAttributes().width = CommStringUtils.getScreenWidth(context);
        // The picker starts on the first entry; cycling is off, and the later
        // setCanceledOnTouchOutside(true) overrides the earlier false, so touching outside closes
        // it.
        singlePicker.setSelectedIndex(0);
        singlePicker.setTextSize(16);
        singlePicker.setLineSpaceMultiplier(2);
        singlePicker.setDividerVisible(false);
        singlePicker.setCanceledOnTouchOutside(true);
        singlePicker.setSubmitText("确定");
        singlePicker.setSubmitTextColor(Color.parseColor("#f7bc0f"));
        singlePicker.setCancelTextColor(Color.parseColor("#f7bc0f"));
        singlePicker.setCycleDisable(true);
        singlePicker.setTextColor(Color.parseColor("#f7bc0f"), Color.parseColor("#333333"));
        singlePicker.setTopLineColor(Color.parseColor("#bebebe"));
        singlePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<BsGradesNo>() {
            @Override
            public void onItemPicked(int index, BsGradesNo item) {
                if (item != null) {
                    bsGrades=item;
                    if (!TextUtils.isEmpty(item.getGradeName())) {
                        tvAddClassChoiceGrade.setText(item.getGradeName());
                    } else {
                        tvAddClassChoiceGrade.setText(" ");
                    }
                    // Changing the grade clears the curriculum text, forcing a new curriculum pick
                    // that matches the new grade.
                    tvAddClassChoiceCurriculum.setText("");
                }
            }
        });
        singlePicker.show();
    }
    private void ShowChoseCurriculum() {
        // curriculumS is emptied before refilling so entries from a previous grade do not pile up
        // in the picker.
        if (curriculumS.size() > 0) {
            curriculumS.clear();
        }
        for (Curriculum c : curriculumList) {
            CurriculumNo curric = new CurriculumNo();
            curric.setCurriculumId(c.getCurriculumId());
            curric.setCurriculumName(c.getCurriculumName());
            curriculumS.add(curric);
        }
        SinglePicker<CurriculumNo> singlePicker = new SinglePicker<CurriculumNo>(this, curriculumS);
        singlePicker.setCanceledOnTouchOutside(false);
        singlePicker.getWindow().getAttributes().width = CommStringUtils.getScreenWidth(context);
        singlePicker.setSelectedIndex(0);
        singlePicker.setTextSize(16);
        singlePicker.setLineSpaceMultiplier(2);
        singlePicker.setDividerVisible(false);
        singlePicker.setCanceledOnTouchOutside(true);
        singlePicker.setSubmitText("确定");
        singlePicker.setSubmitTextColor(Color.parseColor("#f7bc0f"));
        singlePicker.setCancelTextColor(Color.parseColor("#f7bc0f"));
        singlePicker.setCycleDisable(true);
        singlePicker.setTextColor(Color.parseColor("#f7bc0f"), Color.parseColor("#333333"));
        singlePicker.setTopLineColor(Color.parseColor("#bebebe"));
        singlePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<CurriculumNo>() {
            @Override
            public void onItemPicked(int index, CurriculumNo item) {
                if (item != null) {
                    curriculum=item;
                    if (!TextUtils.isEmpty(item.getCurriculumName()))
                        tvAddClassChoiceCurriculum.setText(item.getCurriculumName());
                    else {
                        // An empty curriculum name shows " ", which trims to "" at submit and is
                        // rejected like no choice.
                        tvAddClassChoiceCurriculum.setText(" ");
                    }
                }
            }
        });
        singlePicker.show();
    }
    /**
     * isGrade picks the target: true opens the grade screen for this organisation, false opens the
     * curriculum creation screen for the current grade.
     */
    private void showDialogCreat(final boolean isGrade, String str) {
        final CommomDialog dialog = new CommomDialog(context, R.style.dialog, str, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = null;
                    if (isGrade){
                        intent = new Intent(context, GradeManageActivity.class);
                        intent.putExtra("BsCoporation", bsCoporation);
                        // Raised so that onResume reloads the grade list when the user comes back
                        // from the grade screen.
                        SharedPrefUtils.getInstance(context).putBoolean("isGetGrade", true);
                    }
                    else{
                        intent = new Intent(context, CreatHwActivity.class);
                        intent.putExtra("BsCoporation", bsCoporation);
                        intent.putExtra("AddClassIntoDtaIsAdmin",true);
                        // The picked grade is passed on as a new BsGrades built from its guid and
                        // name; this branch is reached only from curriculum loading, which
                        // requires bsGrades.
                        intent.putExtra("AddClassIntoDta", new BsGrades(bsGrades.getGradeGuid(), bsGrades.getGradeName()));
                    }
                    startActivity(intent);
                }
                // The dialog is dismissed on both confirm and cancel; cancelling starts nothing.
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("我要创建");
        dialog.setNegativeButton("取消");
        dialog.show();
    }

}
