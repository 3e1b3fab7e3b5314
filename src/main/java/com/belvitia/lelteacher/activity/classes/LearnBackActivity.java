/*
 * Shows learning feedback for one student out of a list passed in the intent, with previous and
 * next buttons, a popup to jump to any student, and three tabbed fragments. initData takes the
 * list and the starting position and fills the title and the "n / total" counter. initTabData then
 * builds the pager, the tabs and the choice popup over that same list, so it must run after
 * initData. Each change of student updates positon and studentItem, refreshes the header, and
 * resets the pager and fragments through StudentGetNewInfo. setStatisticData and isPlayLoading are
 * public, so other classes can fill the summary numbers and toggle the loading overlay.
 */
package com.belvitia.lelteacher.activity.classes;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.StudentInfo;
import com.belvitia.lelteacher.bean.classes.StuLeaStu;
import com.belvitia.lelteacher.mains.childfragment.BookUserFragment;
import com.belvitia.lelteacher.mains.childfragment.ExceDetalFragment;
import com.belvitia.lelteacher.mains.childfragment.StuLearnFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LearnBackActivity extends BaseActivity {

    @BindView(R.id.ivLearnBaBack)
    ImageView ivLearnBaBack;
    @BindView(R.id.tvLearnBaTitle)
    TextView tvLearnBaTitle;
    @BindView(R.id.tvLearnBaChange)
    TextView tvLearnBaChange;
    @BindView(R.id.tvLearnBaStuOrder)
    TextView tvLearnBaStuOrder;
    @BindView(R.id.tvLearnBaPreStu)
    TextView tvLearnBaPreStu;
    @BindView(R.id.tvLearnBaNextStu)
    TextView tvLearnBaNextStu;
    @BindView(R.id.tvLearnBaLearTime)
    TextView tvLearnBaLearTime;
    @BindView(R.id.tvLearnBaLearPin)
    TextView tvLearnBaLearPin;
    @BindView(R.id.tvLearnBaLearExce)
    TextView tvLearnBaLearExce;
    @BindView(R.id.tabLearnBaDetailBtn)
    TabLayout tabLearnBaDetailBtn;
    @BindView(R.id.vpLearnBaDetailItem)
    ViewPager vpLearnBaDetailItem;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.tvLearnBaLearTimeTip)
    TextView tvLearnBaLearTimeTip;
    @BindView(R.id.tvLearnBaLearTip)
    TextView tvLearnBaLearTip;
    @BindView(R.id.tvLearnBaLearExceTips)
    TextView tvLearnBaLearExceTips;
    private Context context;
    private List<String> frgmentTab;
    private List<Fragment> fragmentList;
    /**
     * Request helper and JSON parser, both set in initTabData; they are public, so code outside
     * this class can use the activity's instances.
     */
    public lelCommonRequest request;
    public Gson gson;
    /**
     * The student currently shown, kept equal to studentInfos.get(positon) after each successful
     * switch.
     */
    public StudentInfo studentItem;
    /**
     * Zero-based index into studentInfos of the shown student.
     */
    private int positon;

    private List<StudentInfo> studentInfos;
    /**
     * Popup that lists all students; it is created once in initTabData and shown again by each
     * ChangStudent call.
     */
    private choicePopWindow changeStuPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_back);
        ButterKnife.bind(this);
        context = this;
        initData();
        initTabData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    private void initData() {
        studentInfos = (List<StudentInfo>) getIntent().getSerializableExtra("StudenLearnBackLIST");
        positon = getIntent().getIntExtra("StudenLearnBackPost", 0);
        // The position must fall inside the list. With 3 students only 0 to 2 pass; 3 shows the
        // error toast and leaves the header unset.
        if (studentInfos == null || studentInfos.size() == 0 || studentInfos.size() <= positon) {
            ToastUtils.showShort(context, R.string.str_errordata);
            return;
        }
        studentItem = studentInfos.get(positon);
        if (studentItem == null) {
            ToastUtils.showShort(context, R.string.str_errordata);
            return;
        }
        setStudentBasicData();
    }

    @OnClick({R.id.ivLearnBaBack, R.id.tvLearnBaChange, R.id.tvLearnBaPreStu, R.id.tvLearnBaNextStu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLearnBaBack:
                finish();
                break;
            case R.id.tvLearnBaChange:
                ChangStudent();
                break;
            case R.id.tvLearnBaPreStu:
                preStudent();
                break;
            case R.id.tvLearnBaNextStu:
                nextStudent();
                break;
        }

    }

    //下一个学员
    private void nextStudent() {
        if (studentInfos == null) {
            ToastUtils.showShort(context, R.string.str_errordata);
            return;
        }
        // With a single student there is nowhere to move, so the end toast is shown.
        if (studentInfos.size() == 1) {
            ToastUtils.showShort(context, R.string.str_endstdent);
            return;
        }
        // The index moves forward only while a later student exists. With 4 students positon can
        // rise to 3, and the next tap shows the end toast.
        if (positon < studentInfos.size() - 1) {
            positon += 1;
            studentItem = studentInfos.get(positon);
            setStudentBasicData();
            StudentGetNewInfo();
        } else {
            ToastUtils.showShort(context, R.string.str_endstdent);
        }

    }

    private void preStudent() {
        // At index 0 there is no earlier student, so a toast is shown instead.
        if (positon != 0) {
            positon -= 1;
            studentItem = studentInfos.get(positon);
            setStudentBasicData();
            StudentGetNewInfo();
        } else {
            ToastUtils.showShort(context, R.string.str_firststdent);
        }
    }

    /**
     * Fills the three summary numbers from a StuLeaStu: the study time with a unit label, the
     * audio count and the exercise count.
     */
    public void setStatisticData(StuLeaStu leaStu) {
        //SET TIME
        int audioLength = leaStu.getStudyLength();// 单位是秒
        // The study length, in seconds, chooses its unit. Under 60 shows whole seconds, under 3600
        // shows minutes with one decimal, and anything larger shows hours. For example, 90 gives
        // "1.5" minutes and 7200 gives "2.0" hours.
        if (audioLength < 60) {
            tvLearnBaLearTimeTip.setText(R.string.str_miao);
            tvLearnBaLearTime.setText(audioLength + "");
        } else if (audioLength >= 60 && audioLength < 3600) {
            DecimalFormat df = new DecimalFormat("0.0");
            String mByteStr = df.format(audioLength / 60f);
            tvLearnBaLearTimeTip.setText(R.string.str_fenzhong);
            tvLearnBaLearTime.setText(mByteStr);
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            String mByteStr = df.format(audioLength / 3600f);
            tvLearnBaLearTime.setText(mByteStr);
            tvLearnBaLearTimeTip.setText(R.string.str_xiaoshi);
        }
        int count = leaStu.getAudioCount();
        String once = setOnceStr(count);
        tvLearnBaLearPin.setText(once);
        int error = leaStu.getExercisesCount();
        tvLearnBaLearExce.setText(setOnceStr(error));
    }

    /**
     * Counts above 1000 become thousands with a "k" suffix, keeping at most three characters of
     * the number. 1500 gives "1.5k". 12345 gives "12.345", which is cut to "12." and then to
     * "12k". 1000 itself stays "1000".
     */
    private String setOnceStr(int count) {
        String once = String.valueOf(count);
        if (count > 1000) {
            once = String.valueOf(count / 1000f);
            if (once.length() >= 4) {
                once = once.substring(0, 3);
                // A cut that ends on the decimal point drops the trailing dot.
                if (once.endsWith(".")) {
                    once = once.substring(0, once.length() - 1);
                }
            }
            once = once + "k";
        }
        return once;
    }

    private void setStudentBasicData() {
        if (studentItem == null) {
            ToastUtils.showShort(context, R.string.str_studentdataerror);
            return;
        }
        String studentName = studentItem.getStudentName();
        tvLearnBaTitle.setText(studentName + "");
        // The counter is one-based: positon 0 in a list of 5 shows "1 / 5".
        String stuNum = (positon + 1) + " / " + studentInfos.size();
        tvLearnBaStuOrder.setText(stuNum);
    }

    private void ChangStudent() {
        if (studentInfos == null) {
            ToastUtils.showShort(context, R.string.str_errordata);
            return;
        }
        // Every flag is reset to "-1" before the current student is marked "1", so at most one
        // entry reaches the popup marked as chosen.
        for (StudentInfo st : studentInfos) {
            st.setIsChoiced("-1");
        }
        if (studentItem != null) {
            for (int i = 0; i < studentInfos.size(); i++) {
                // The current student is matched by GUID, not by index, and only the first match
                // is marked.
                if (studentItem.getStudentGuid().equals(studentInfos.get(i).getStudentGuid())) {
                    studentInfos.get(i).setIsChoiced("1");
                    break;
                }
            }
        }
        changeStuPop.setData(studentInfos);
        // The popup is anchored to the change button, with bottom gravity.
        changeStuPop.showAtLocation(tvLearnBaChange, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns the pager to the first tab, then calls initView on the first tab's fragment and
     * setIsFirstInto on the other two. The null checks cover calls made before initTabData has
     * created them.
     */
    private void StudentGetNewInfo() {
        vpLearnBaDetailItem.setCurrentItem(0);
        if (stuLearn != null) {
            stuLearn.initView();
        }
        if (bookUser != null) {
            bookUser.setIsFirstInto();
        }
        if (exceDet != null) {
            exceDet.setIsFirstInto();
        }
    }

    private StuLearnFragment stuLearn;
    private BookUserFragment bookUser;
    private ExceDetalFragment exceDet;
    private void initTabData() {
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        frgmentTab = new ArrayList<>();
        fragmentList = new ArrayList<>();
        stuLearn = new StuLearnFragment();
        bookUser = new BookUserFragment();
        exceDet = new ExceDetalFragment();
        fragmentList.add(stuLearn);
        fragmentList.add(bookUser);
        fragmentList.add(exceDet);
        frgmentTab.add(getResources().getString(R.string.str_stulearn));
        frgmentTab.add(getResources().getString(R.string.str_bookuser));
        frgmentTab.add(getResources().getString(R.string.str_excecomplet));
        tabLearnBaDetailBtn.addTab(tabLearnBaDetailBtn.newTab().setText(frgmentTab.get(0)));
        tabLearnBaDetailBtn.addTab(tabLearnBaDetailBtn.newTab().setText(frgmentTab.get(1)));
        tabLearnBaDetailBtn.addTab(tabLearnBaDetailBtn.newTab().setText(frgmentTab.get(2)));
        LearnBackFragmentAdapter vpColAdapter = new LearnBackFragmentAdapter(getSupportFragmentManager());
        vpLearnBaDetailItem.setAdapter(vpColAdapter);
        // With three pages, a limit of 2 keeps all three fragments loaded whichever tab is shown.
        vpLearnBaDetailItem.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tab row from the adapter's page titles, which come from
        // the same frgmentTab list.
        tabLearnBaDetailBtn.setupWithViewPager(vpLearnBaDetailItem);//按钮与PAGER对接
        //SET POP DATA
        changeStuPop = new choicePopWindow(context, studentInfos, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index i is used directly as the index into studentInfos.
                changeStuPop.dismiss();//隐藏起来
                //获取跳转的位置
                positon = i;
                //已经切换了数据
                studentItem = studentInfos.get(i);
                // Flags are reset here as in ChangStudent, so only the picked student stays
                // marked.
                for (StudentInfo st : studentInfos) {
                    st.setIsChoiced("-1");
                }
                studentItem.setIsChoiced("1");
                setStudentBasicData();
                StudentGetNewInfo();
            }
        });
    }

    /**
     * Pages are the fixed instances in fragmentList and titles come from frgmentTab, so both lists
     * must keep the same length and order.
     */
    private class LearnBackFragmentAdapter extends FragmentStatePagerAdapter {
        //必须要传递fm
        public LearnBackFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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


    /**
     * Shows or hides the loading overlay through the base class helper, using this screen's
     * overlay views.
     */
    public void isPlayLoading(boolean playLoading) {
        LoadingisPlay(playLoading, rlLottieLoading, lottieLoading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            // Calls cancelAllTag on the shared request object, with this activity as the tag.
            request.cancelAllTag(context);
        }
    }


}
