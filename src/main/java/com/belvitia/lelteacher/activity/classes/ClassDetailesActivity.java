/*
 * Shows one class's details. A header shows the class's initial, name, teacher and invitation
 * code, taken from a serialized ClassesInfo extra; below it sit a three-tab pager and a grid of
 * text buttons that open related screens for that class. onCreate binds the views, registers for
 * EventBus events, builds the pager in initData, fills the header in setView, then wires the back
 * button. The info field set by setView is shared with the click handler, which passes it or its
 * class GUID on to the next screen. An EventBus event whose operation type is 1 closes the screen.
 */
package com.belvitia.lelteacher.activity.classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.CurriculumSystemActivity;
import com.belvitia.lelteacher.activity.FileSharingActivity;
import com.belvitia.lelteacher.activity.GrowthRecordActivity;
import com.belvitia.lelteacher.activity.HworkMangeActivity;
import com.belvitia.lelteacher.activity.InvitatActivity;
import com.belvitia.lelteacher.activity.LessonListActivity;
import com.belvitia.lelteacher.activity.NoticeListActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusClass;
import com.belvitia.lelteacher.mains.childfragment.NoticeClassFragment;
import com.belvitia.lelteacher.mains.childfragment.STeachListFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseBroadActivity, which supplies the LoadingisPlay helper that isLoadingAnim calls.
 */
public class ClassDetailesActivity extends BaseBroadActivity {

    @BindView(R.id.ivClassDetailBack)
    ImageView ivClassDetailBack;
    @BindView(R.id.tvClassDetailName)
    TextView tvClassDetailName;
    @BindView(R.id.tvClassDEItemFirstN)
    TextView tvClassDEItemFirstN;
    @BindView(R.id.tvClassDEItemName)
    TextView tvClassDEItemName;
    @BindView(R.id.tvClassDEItemOwner)
    TextView tvClassDEItemOwner;
    @BindView(R.id.tvClassDEItemNumber)
    TextView tvClassDEItemNumber;
    @BindView(R.id.tvClassDEItemInvit)
    TextView tvClassDEItemInvit;
    @BindView(R.id.tvClassDEItemPractice)
    TextView tvClassDEItemPractice;
    @BindView(R.id.tvClassDEItemNotice)
    TextView tvClassDEItemNotice;
    @BindView(R.id.tvClassDEItemFile)
    TextView tvClassDEItemFile;
    @BindView(R.id.tvClassDEItemGrowth)
    TextView tvClassDEItemGrowth;
    @BindView(R.id.tvClassDEItemClassSche)
    TextView tvClassDEItemClassSche;
    @BindView(R.id.tvClassDEItemCurriculum)
    TextView tvClassDEItemCurriculum;
    @BindView(R.id.tvClassDEItemClassInfo)
    TextView tvClassDEItemClassInfo;
    @BindView(R.id.tabLClassesDetail)
    TabLayout tabLClassesDetail;
    @BindView(R.id.vpClassesDetail)
    ViewPager vpClassesDetail;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    /**
     * Set to this activity in onCreate and used as the context for every Intent and toast here.
     */
    private Context context;
    /**
     * Tab titles, index-aligned with fragmentList; the adapter reads both lists by the same
     * position.
     */
    private List<String> frgmentTab;
    private List<Fragment> fragmentList;
    /**
     * mRequest and gson are assigned in setView only after info is found, so both stay null when
     * the ClassDetailData extra is missing.
     */
    public lelCommonRequest mRequest;
    public Gson gson;
    /**
     * Class read from the ClassDetailData extra; it is null until setView runs and stays null if
     * the extra is absent.
     */
    public ClassesInfo info;

    /**
     * ButterKnife.bind must run before initData and setView because both touch bound views; the
     * EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detailer);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        initData();
        setView();
        setListener();
    }

    private void setView() {
        Intent intent = getIntent();
        info = (ClassesInfo) intent.getSerializableExtra("ClassDetailData");
        // With no class data a toast is shown and the header stays unfilled, but the pager built
        // earlier in initData is still shown.
        if (info == null) {
            ToastUtils.showShort(context, R.string.str_classinfoerror);
            return;
        }
        // Class type 2 titles the screen with the corporation name; every other type uses the
        // fixed my-class string.
        if (info.getClassType() == 2) {
            tvClassDetailName.setText("" +info.getCorporationName());
        }else tvClassDetailName.setText(R.string.str_myclass);
            mRequest = lelCommonRequest.getInstance();
        gson = new Gson();
        // A null name is treated as empty, so no initial is drawn; whitespace is trimmed before
        // the first character is taken, so "  math" gives "M".
        String t = info.getClassName() == null ? "" : info.getClassName().trim();
        String first = "", r = "";
        if (!TextUtils.isEmpty(t)) {
            // first character of the class name, upper-cased if it is a Latin letter
            first = t.substring(0, 1);
            // The pattern matches one ASCII letter only, so digits and other scripts are shown
            // unchanged, e.g. "3A" gives "3".
            if (Pattern.compile("[a-zA-Z]").matcher(first).matches()) {
                r = first.toUpperCase();
            } else {
                r = first;
            }
            tvClassDEItemFirstN.setText("" + r);
        }
        tvClassDEItemName.setText("" + info.getClassName());
        // The owner and number lines are each a localized label followed directly by the raw
        // value.
        String teachers = getResources().getString(R.string.str_teachertips) + info.getTeacherName();
        tvClassDEItemOwner.setText("" + teachers);
        String classid = getResources().getString(R.string.str_classnumber) + info.getInvitationCode();
        tvClassDEItemNumber.setText("" + classid);

    }

    /**
     * Builds three pages: a notice fragment and two separate STeachListFragment instances for the
     * teacher and student tabs, which differ only in the title the adapter puts in their
     * arguments.
     */
    private void initData() {
        frgmentTab = new ArrayList<>();
        fragmentList = new ArrayList<>();
        fragmentList.add(new NoticeClassFragment());
        fragmentList.add(new STeachListFragment());
        fragmentList.add(new STeachListFragment());
        frgmentTab.add(getResources().getString(R.string.str_classmessage));
        frgmentTab.add(getResources().getString(R.string.str_classteachers));
        frgmentTab.add(getResources().getString(R.string.str_classstudents));
        // setupWithViewPager below removes these tabs and rebuilds them from the adapter's
        // getPageTitle, so the titles shown come from frgmentTab through the adapter.
        tabLClassesDetail.addTab(tabLClassesDetail.newTab().setText(frgmentTab.get(0)));
        tabLClassesDetail.addTab(tabLClassesDetail.newTab().setText(frgmentTab.get(1)));
        tabLClassesDetail.addTab(tabLClassesDetail.newTab().setText(frgmentTab.get(2)));
        ClassDetalFragmentAdapter adapter = new ClassDetalFragmentAdapter(getSupportFragmentManager());
        vpClassesDetail.setAdapter(adapter);
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs does not recreate the fragments.
        vpClassesDetail.setOffscreenPageLimit(2);
        tabLClassesDetail.setupWithViewPager(vpClassesDetail);
    }

    /**
     * One handler for all eight buttons, attached in ClassDetailesActivity_ViewBinding; each case
     * builds an Intent, and the shared startActivity call at the end launches it.
     */
    @OnClick({R.id.tvClassDEItemInvit, R.id.tvClassDEItemFile, R.id.tvClassDEItemPractice, R.id.tvClassDEItemNotice,
            R.id.tvClassDEItemGrowth,  R.id.tvClassDEItemClassSche, R.id.tvClassDEItemClassInfo, R.id.tvClassDEItemCurriculum})
    public void onViewClicked(View view) {
        // Stays null for any id outside the cases, so the method then returns without launching
        // anything.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvClassDEItemInvit://班级邀请码
                // The invitation, growth and schedule cases read the class GUID and so return when
                // info is null; the other cases put info itself into the Intent without this
                // check.
                if (info == null) return;
                intent = new Intent(context, InvitatActivity.class);
                intent.putExtra("InvitationClassGuid", info.getClassGuid());
                break;
            case R.id.tvClassDEItemPractice://练习

                intent = new Intent(context, HworkMangeActivity.class);
                intent.putExtra("ClassesInfo", info);
                intent.putExtra("isSingle", true);
                break;
            case R.id.tvClassDEItemNotice://通知
                intent = new Intent(context, NoticeListActivity.class);
                intent.putExtra("ClassesInfo", info);
                break;
            case R.id.tvClassDEItemFile://文件共享
                intent = new Intent(context, FileSharingActivity.class);
                intent.putExtra("FileShringDataBoolean", true);
                intent.putExtra("ClassesInfo", info);//课程的数据
                break;
            case R.id.tvClassDEItemGrowth://成长记录
                if (info == null) return;
                intent = new Intent(context, GrowthRecordActivity.class);
                intent.putExtra("NoticeListClassGuid", info.getClassGuid());
                break;

            case R.id.tvClassDEItemClassSche://上课安排
                if (info == null) return;
                intent = new Intent(context, LessonListActivity.class);
                intent.putExtra("NoticeListClassGuid", info.getClassGuid());//课程的ID
                break;
            case R.id.tvClassDEItemCurriculum://课程体系
                intent = new Intent(context, CurriculumSystemActivity.class);
                intent.putExtra("ClassDetailIntoCSIsSchool", false);
                intent.putExtra("ClassesInfo", info);
                break;
            case R.id.tvClassDEItemClassInfo://班级信息
                intent = new Intent(context, AddClassesActivity.class);
                intent.putExtra("ClassDetailData", info);
                intent.putExtra("ISCREATCLASS", false);
                break;

        }
        if (intent == null) return;
        startActivity(intent);
    }

    /**
     * Public so other code can show or hide the Lottie loading overlay; the base class helper
     * receives both the container and the animation view.
     */
    public void isLoadingAnim(boolean isShowLoad) {
        LoadingisPlay(isShowLoad, rlLottieLoading, lottieLoading);
    }

    private void setListener() {
        ivClassDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Delivered on the main thread, so finish can be called directly; events with any other
     * operation type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusClass event) {
        if (event.getClassOpearTyple() == 1) {
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pager adapter over fragmentList and frgmentTab; the page count comes from fragmentList, so
     * the two lists must keep the same length.
     */
    private class ClassDetalFragmentAdapter extends FragmentStatePagerAdapter {
        public ClassDetalFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the pre-built fragment for the position rather than a new one, first setting its
         * arguments to a Bundle with the tab title under ClassDetailFragmentData; position 2, for
         * example, gets the students title.
         */
        @Override
        public Fragment getItem(int position) {
            String title = frgmentTab.get(position);
            Bundle b = new Bundle();
            b.putString("ClassDetailFragmentData", title);
            fragmentList.get(position).setArguments(b);
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return frgmentTab.get(position);

        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
