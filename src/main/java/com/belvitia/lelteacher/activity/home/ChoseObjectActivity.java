/*
 * Shows two PaperFragment pages in a ViewPager linked to a TabLayout, titled by str_mypaper and
 * str_schoolpaper. The back icon closes the screen, and the create label opens
 * AddTestPageActivity. onCreate sets the layout and binds views before initData builds the
 * parallel fragment and title lists, then setClick wires both listeners. On each page request, the
 * inner adapter gives the fragment at that position a "type" argument of 0 or 1 derived from the
 * position.
 */
package com.belvitia.lelteacher.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belvitia.lelteacher.activity.question.AddTestPageActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.mains.exercise.PaperFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;

import java.util.ArrayList;
import java.util.List;

public class ChoseObjectActivity extends BaseBroadActivity {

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
     * Read from the "classesInfo" Serializable intent extra in initData, and null when the intent
     * has no such extra.
     */
    public ClassesInfo classesInfo;//传递的数据
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCreate)
    TextView tvCreate;
    /**
     * Overwritten by every getItem call before being stored in that call's arguments, so it only
     * ever holds the type of the last page requested.
     */
    private int papaerType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_object);
        // Binding needs the content view to exist, and initData and setClick both use bound views,
        // so this order cannot be swapped.
        ButterKnife.bind(this);
        context = this;
        request = lelCommonRequest.getInstance();

        initData();
        setClick();
    }

    private void setClick() {
        // Starts AddTestPageActivity without finishing this one, so returning from it lands back
        // on this screen.
        tvCreate.setOnClickListener(view -> startActivity(new Intent(context, AddTestPageActivity.class)));
        ivBack.setOnClickListener(view -> finish());
    }

    /**
     * 初始化data
     */
    private void initData() {
        // Only the intent extra is read here. Nothing from classesInfo is passed into the fragment
        // arguments.
        classesInfo = (ClassesInfo) getIntent().getSerializableExtra("classesInfo");
        frgmentTab = new ArrayList<>();
        fragmentList = new ArrayList<>();
        fragmentList.add(new PaperFragment());
        fragmentList.add(new PaperFragment());
        frgmentTab.add(getResources().getString(R.string.str_mypaper));
        frgmentTab.add(getResources().getString(R.string.str_schoolpaper));
        // setupWithViewPager below rebuilds the tabs from getPageTitle, so the titles that show
        // come from frgmentTab.
        tabLPaper.addTab(tabLPaper.newTab().setText(getResources().getString(R.string.str_mypaper)));
        tabLPaper.addTab(tabLPaper.newTab().setText(getResources().getString(R.string.str_schoolpaper)));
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
            // Position 1 passes type 1. Position 0 passes type 0.
            if (position == 1) {//学校资源
                papaerType = 1;
            } else {
                papaerType = 0;
            }
            // Each call builds a new Bundle, replacing earlier arguments on the reused fragment
            // instance. For example, position 1 yields type 1 for the second PaperFragment.
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", papaerType);
            fragmentList.get(position).setArguments(bundle);
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return frgmentTab.get(position);
        }

        @Override
        public int getCount() {
            // Equals 2, set by the two fragments added in initData. getPageTitle indexes
            // frgmentTab with the same positions.
            return fragmentList.size();
        }
    }

    public void playAni(boolean aniCon) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
