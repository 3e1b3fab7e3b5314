/*
 * Shows a school summary (name, logo, and teacher, student and class counts) for the corporation
 * the application holds, and sends admin users on to the school management screens. onCreateView
 * binds the views, stores the activity as context and, if a corporation exists, clears the edit
 * flag and starts a fetch. The fetch callback stores the result in info and fills the views
 * through setSchoolInformation. onResume fetches again only while the shared-preferences edit flag
 * is true. Clicks are gated on coporation's admin value, and info travels to the edit screen as an
 * extra.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.school.ClsPerManageActivity;
import com.belvitia.lelteacher.activity.school.EditSchoolActivity;
import com.belvitia.lelteacher.activity.school.GradeManageActivity;
import com.belvitia.lelteacher.activity.school.SchoolClassActivity;
import com.belvitia.lelteacher.activity.school.SchoolNoticeActivity;
import com.belvitia.lelteacher.activity.school.StudentManageActivity;
import com.belvitia.lelteacher.activity.school.TeacherManageActivity;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.SchoolInfo;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.image.GlideCircleTransform;

import org.json.JSONException;

public class SchoolFragment extends Fragment {

    /**
     * Each bound view is assigned by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView. Any callback that can arrive after the view is gone must check
     * these fields for null.
     */
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;              // 学校名称
    @BindView(R.id.tvSchoolTeacherNmb)
    TextView tvSchoolTeacherNmb;
    @BindView(R.id.tvSchoolStudentNmb)
    TextView tvSchoolStudentNmb;
    @BindView(R.id.tvSchoolClassNmb)
    TextView tvSchoolClassNmb;
    @BindView(R.id.tvSchoolManageTeacher)
    TextView tvSchoolManageTeacher;
    @BindView(R.id.tvSchoolManageStudent)
    TextView tvSchoolManageStudent;
    @BindView(R.id.tvSchoolManageClsPre)
    TextView tvSchoolManageClsPre;
    @BindView(R.id.tvSchoolManageGrade)
    TextView tvSchoolManageGrade;
    @BindView(R.id.tvSchoolManageClass)
    TextView tvSchoolManageClass;
    @BindView(R.id.tvSchoolManageNotice)
    TextView tvSchoolManageNotice;
    @BindView(R.id.tvSchoolManageGuide)
    TextView tvSchoolManageGuide;
    @BindView(R.id.llManageListOneNotId)
    LinearLayout llManageListOneNotId;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading; // loading
    @BindView(R.id.tvCompleteSchoolInfo)
    TextView tvCompleteSchoolInfo;
    @BindView(R.id.ivEditSchoolInfo)
    ImageView ivEditSchoolInfo;
    @BindView(R.id.ivSchoolImage)
    ImageView ivSchoolImage;

    Unbinder unbinder;
    /**
     * Assigned only in setIndata and only when a corporation exists, so onResume can use a null
     * value to tell that no fetch was ever set up.
     */
    private  lelCommonRequest request; // 请求网络api
    private Context context;
    /**
     * Read from MyApplication at view creation and again each time the fragment is shown. While it
     * is null, nothing is fetched and every click is ignored.
     */
    private BsCoporation coporation;

    /**
     * Holds the last non-null SchoolInfo from a successful fetch. It stays null until then and is
     * passed as-is to the edit screen.
     */
    private SchoolInfo info;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The saved state is written first, then any value super stored under this key is replaced
        // with null.
        super.onSaveInstanceState(outState);
        //清空保存的Fragment状态
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_school, container,false);
        unbinder = ButterKnife.bind(this, view);
        // Must be set before setIndata, because the preference and request helpers read it.
        context = getActivity();
        setIndata(); // 设置数据
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setIndata writes this flag to false before the first fetch, so only a later write of
        // true leads to a refetch here. A null request means no corporation was present when the
        // view was created.
        boolean iseditFlag = SharedPrefUtils.getInstance(context).getBoolean("ISEDIT_SCHOOLINFO",false);
        if(iseditFlag && coporation != null && request != null) {
            getSchoolInformation();
        }
    }

    private void setIndata() {
        coporation = MyApplication.instance.getPCoporationBean();
        if(coporation == null){
            return ;
        }
        request = lelCommonRequest.getInstance();
        // Clearing the flag here keeps the onResume that follows view creation from starting a
        // second, duplicate fetch.
        SharedPrefUtils.getInstance(context).putBoolean("ISEDIT_SCHOOLINFO",false);
        getSchoolInformation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the corporation bean is refreshed when the fragment is shown; school info is
            // not fetched again here.
            coporation = MyApplication.instance.getPCoporationBean();
        }
    }

    /**
     * Preconditions are a non-null coporation and request and bound views. The common request data
     * is built from context, the corporationGuid goes in as a fastjson object, the whole
     * RequestData is serialized with Gson, and it is posted to GET_SCHOOLINFO.
     */
    private void getSchoolInformation() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("corporationGuid", coporation.getCorporationGuid());
        requestData.setData(jsonObject);
        Gson gson = new Gson();
        String str = gson.toJson(requestData);
        request.upLoadData(str, lelConsts.GET_SCHOOLINFO, "corporationOnAdminOut",
                new lelCommonRequestCallback<SchoolInfo>() {
                    @Override
                    public void onRequsetResultUI() {
                        // The response can arrive after onDestroyView has nulled the views, so the
                        // overlay is touched only while they are still bound.
                        if (lottieLoading == null) return;
                        lottieLoading.cancelAnimation();
                        rlLottieLoading.setVisibility(View.GONE);
                    }
                    @Override
                    public void onSuccess(SchoolInfo info) throws JSONException {
                        if (info == null) return;
                        // The result is kept even when the view is gone, so a later edit click
                        // still has data to pass.
                        SchoolFragment.this.info = info;
                        if (tvSchoolName == null) return;
                        setSchoolInformation();
                    }
                    @Override
                    public void onError(String codeStr) {
                        CommStringUtils.requestBackLogShow(context, codeStr);
                    }
                    @Override
                    public void onFailures(Exception e) {
                        // Failures show the shared timeout message; onError shows the message for its code.
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }
                });
    }

    private void setSchoolInformation() {

        // The two views are mutually exclusive. A perfectStatus of 0 shows the pulsing completion
        // prompt and hides the edit icon, and any other value, such as 1, does the reverse.
        tvCompleteSchoolInfo.setVisibility(info.getPerfectStatus() == 0 ? View.VISIBLE : View.GONE);
        ivEditSchoolInfo.setVisibility(info.getPerfectStatus() != 0 ? View.VISIBLE : View.GONE);
        if(info.getPerfectStatus() == 0){
            ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.my_scale);
            tvCompleteSchoolInfo.startAnimation(animation);
        }else {
            // Stops a pulse left over from an earlier result with status 0.
            tvCompleteSchoolInfo.clearAnimation();
        }
        // An empty or null name leaves the current text in place.
        if(!TextUtils.isEmpty(info.getCorporationName()))
            tvSchoolName.setText(info.getCorporationName());
        // Glide is given the application context, and the placeholder and error image are the
        // same, so a missing or failing logo URL shows the default image cut to a circle.
        Glide.with(context.getApplicationContext())
                .load(info.getCorpCorn())
                .placeholder(R.mipmap.touxiang)//占位符
                .error(R.mipmap.touxiang) // 出错显示图片
                .transform(new GlideCircleTransform(context.getApplicationContext()))
                .into(ivSchoolImage);

        // If the count is numeric, appending "" turns it into a String, so setText shows the
        // number instead of treating an int as a resource id.
        tvSchoolTeacherNmb.setText(info.getTeacherCount()+"");
        tvSchoolStudentNmb.setText(info.getStudentCount()+"");
        tvSchoolClassNmb.setText(info.getClassCount()+"");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑前停止动画，解绑后视图字段为空
        if(tvCompleteSchoolInfo != null){
            tvCompleteSchoolInfo.clearAnimation();
        }
        // After this call every bound field is null. The null checks in the request callbacks
        // depend on this.
        unbinder.unbind();
    }

    @OnClick({R.id.tvCompleteSchoolInfo, R.id.ivEditSchoolInfo,R.id.tvSchoolManageClass,R.id.tvSchoolManageClsPre,
                R.id.tvSchoolManageGrade, R.id.tvSchoolManageNotice,R.id.tvSchoolManageStudent,R.id.tvSchoolManageTeacher,
                R.id.tvSchoolManageGuide})
    public void onViewClicked(View view) {
        // With no corporation, every click is ignored without any message.
        if(coporation == null) return ;
        // An isAdmin of 0 stops the click with a toast. Any other value, such as 1, goes on to the
        // switch.
        if(coporation.getIsAdmin() == 0){
            ToastUtils.showShort(context,"管理员才能使用该功能");
            return ;
        }
        switch (view.getId()) {
            // The completion prompt and the edit icon both open the same edit screen.
            case R.id.tvCompleteSchoolInfo:
                IntoEditSchoolActivity();
                break;
            case R.id.ivEditSchoolInfo:
                IntoEditSchoolActivity();
                break;
            case R.id.tvSchoolManageTeacher:    // 教师管理
                startActivity(new Intent(context,TeacherManageActivity.class));
                break;
            case R.id.tvSchoolManageStudent:    // 学生管理
                startActivity(new Intent(context,StudentManageActivity.class));
                break;
            case R.id.tvSchoolManageClsPre:     // 班级权限
                startActivity(new Intent(context,ClsPerManageActivity.class));
                break;
            case R.id.tvSchoolManageGrade:      // 年级管理
                startActivity(new Intent(context,GradeManageActivity.class));
                break;
            case R.id.tvSchoolManageClass:      // 班级管理
                startActivity(new Intent(context,SchoolClassActivity.class));
                break;
            case R.id.tvSchoolManageNotice:     // 校内通知
                startActivity(new Intent(context,SchoolNoticeActivity.class));
                break;
            case R.id.tvSchoolManageGuide:
                break;
        }

    }

    private void IntoEditSchoolActivity() {
        Intent intent = new Intent(context, EditSchoolActivity.class);
        // Sends whatever info holds, which is null if no fetch has succeeded yet.
        intent.putExtra("EditSchoolData",info);
        startActivity(intent);
    }
}
