/*
 * Shows two ClassFragment pages in a ViewPager linked to a TabLayout, titled by str_myclass and
 * str_classschool, and closes when the back icon is tapped. onCreate sets the layout and binds the
 * annotated views, then initData builds the page and title lists before setClick wires the clicks.
 * The inner adapter reads both lists by position, so they must stay the same length and in
 * matching order. Each time a page is requested, the adapter tags its fragment with a "type"
 * argument of 0 or 1 taken from the page position.
 */
package com.belvitia.lelteacher.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.mains.exercise.ClassFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;

import java.util.ArrayList;
import java.util.List;

public class ChoseClassActivity extends BaseBroadActivity {

    @BindView(R.id.rlReleaseHwBarNotId)
    RelativeLayout rlReleaseHwBarNotId;
    @BindView(R.id.tabLPaper)
    TabLayout tabLPaper;
    @BindView(R.id.vpPaper)
    ViewPager vpPaper;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    private Context context;
    public lelCommonRequest request;
    private List<Fragment> fragmentList;//页面、fragment集合
    private List<String> frgmentTab;//页签标题集合
    /**
     * Read from the "classesInfo" Serializable intent extra in initData. It stays null when the
     * launching intent carries no such extra.
     */
    public ClassesInfo classesInfo;//传递的数据
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Written by every getItem call just before it is boxed into that call's arguments. Its value
     * afterwards reflects only the page requested most recently.
     */
    private int papaerType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_class);
        // Binding must follow setContentView because it finds views in the window's content.
        // initData uses tabLPaper and vpPaper, so it has to run after this.
        ButterKnife.bind(this);
        context = this;
        request = lelCommonRequest.getInstance();

        initData();
        setClick();
    }

    private void setClick() {
        ivBack.setOnClickListener(view -> finish());
    }

    /**
     * 初始化data
     */
    private void initData() {
        classesInfo = (ClassesInfo) getIntent().getSerializableExtra("classesInfo");
        frgmentTab = new ArrayList<>();
        fragmentList = new ArrayList<>();
        fragmentList.add(new ClassFragment());
        fragmentList.add(new ClassFragment());
        frgmentTab.add(getResources().getString(R.string.str_myclass));
        frgmentTab.add(getResources().getString(R.string.str_classschool));
        // setupWithViewPager below repopulates the tabs from the adapter's getPageTitle, so the
        // titles that end up visible are the ones in frgmentTab.
        tabLPaper.addTab(tabLPaper.newTab().setText(getResources().getString(R.string.str_myclass)));
        tabLPaper.addTab(tabLPaper.newTab().setText(getResources().getString(R.string.str_classschool)));
        PaperFragmentAdapter adapter = new PaperFragmentAdapter(getSupportFragmentManager());
        vpPaper.setAdapter(adapter);
        tabLPaper.setupWithViewPager(vpPaper);
    }

    /**
     * FragmentAdapter适配器
     */
    private class PaperFragmentAdapter extends FragmentStatePagerAdapter {
        public PaperFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 puts type 1 into the arguments. Position 0 puts type 0 into the
            // arguments.
            if (position == 1) {//学校班级
                papaerType = 1;
            } else {
                papaerType = 0;
            }
            // A fresh Bundle on each call replaces any arguments set earlier on the same fragment
            // instance. The "type" key holds an Integer, which the fragment reads back as a
            // Serializable.
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", papaerType);
            fragmentList.get(position).setArguments(bundle);
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position comes from the pager and stays below getCount, so it indexes frgmentTab in
            // step with fragmentList.
            return frgmentTab.get(position);
        }

        @Override
        public int getCount() {
            // Returns 2 because initData adds exactly two fragments. An empty list would leave the
            // pager with no pages.
            return fragmentList.size();
        }
    }

    public void playAni(boolean aniCon) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
