/*
 * Hosts a two-page ViewPager with matching tabs, where each page is a TestPageFragment told by its
 * arguments which list it shows, plus back, search and add buttons. onCreate binds the views with
 * ButterKnife before initView and initData run, so the listeners and the pager work on real views.
 * initData fills fragmentList and frgmentTab in the same order, and the inner adapter reads both
 * by index, so the two lists must keep the same length and order. isLoadingAnnmation is public so
 * other code can toggle the loading overlay.
 */
package com.belvitia.lelteacher.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.mains.childfragment.TestPageFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;

import java.util.ArrayList;
import java.util.List;

public class TestPagerActivity extends BaseActivity {

    /**
     * Holds the activity itself for building Intents inside the anonymous listeners, where `this`
     * would mean the listener.
     */
    private Context context;
    /**
     * Parallel to frgmentTab: the fragment at index i is the page labelled by frgmentTab at index
     * i.
     */
    private List<Fragment> fragmentList;
    private List<String> frgmentTab;
    public lelCommonRequest mRequest;

    @BindView(R.id.ivTestPageBack)
    ImageView ivTestPageBack;
    @BindView(R.id.tvTestPageTitle)
    TextView tvTestPageTitle;
    @BindView(R.id.tvTestPageAdd)
    ImageView tvTestPageAdd;
    @BindView(R.id.tvTestPageInputSeach)
    TextView tvTestPageInputSeach;
    @BindView(R.id.tabLTestPage)
    TabLayout tabLTestPage;
    @BindView(R.id.vpTestPage)
    ViewPager vpTestPage;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_pager);
        // Must come before initView, because the listeners are set on these bound fields and would
        // hit null otherwise.
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        mRequest = lelCommonRequest.getInstance();
        ivTestPageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTestPageInputSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SeachTestPageActivity.class);
                startActivity(intent);
            }
        });

        tvTestPageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddTestPageActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        frgmentTab = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Two separate instances of the same fragment class; they differ only in the label
        // argument that getItem gives each one.
        fragmentList.add(new TestPageFragment());
        fragmentList.add(new TestPageFragment());
        frgmentTab.add(getResources().getString(R.string.str_mypaper));
        frgmentTab.add(getResources().getString(R.string.str_schooltestpage));
        tabLTestPage.addTab(tabLTestPage.newTab().setText(getResources().getString(R.string.str_mypaper)));
        tabLTestPage.addTab(tabLTestPage.newTab().setText(getResources().getString(R.string.str_schooltestpage)));
        TestPageFragmentAdapter adapter = new TestPageFragmentAdapter(getSupportFragmentManager());
        vpTestPage.setAdapter(adapter);
        // Links the tab row to the pager, so the tab labels follow the adapter's getPageTitle,
        // which reads frgmentTab.
        tabLTestPage.setupWithViewPager(vpTestPage);
    }

    /**
     * Serves pages straight from fragmentList and titles from frgmentTab, so its count and its
     * lookups rely on both lists being filled by initData before setAdapter.
     */
    private class TestPageFragmentAdapter extends FragmentStatePagerAdapter {

        public TestPageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            String label = frgmentTab.get(i);
            Bundle args = new Bundle();
            args.putString("TestPageActData", label);
            fragmentList.get(i).setArguments(args);
            return fragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return frgmentTab.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from fragmentList alone, so frgmentTab needs at least as many
            // entries or getItem and getPageTitle throw IndexOutOfBoundsException.
            return fragmentList.size();
        }
    }

    /* 加载中动画的隐藏和显示 */
    public void isLoadingAnnmation(boolean isPlay) {
        // Passes the overlay container and its Lottie view to the base class's LoadingisPlay with
        // the requested state.
        LoadingisPlay(isPlay, rlLottieLoading, lottieLoading);
    }
}
