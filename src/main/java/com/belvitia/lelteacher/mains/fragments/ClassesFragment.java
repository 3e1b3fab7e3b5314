/*
 * Builds the classes screen: a TabLayout over a ViewPager with a MyClassFragment page and a
 * SchoolClassFragment page, a search button, and an add button that opens an overlay offering join
 * and create. onCreateView binds the views with ButterKnife, then initData builds the pages and
 * the adapter, and initView wires the clicks. Those clicks open IntoClassActivity,
 * AddClassesActivity or SeachClassActivity using the HomeActivity context inherited from
 * BaseFragment. onDestroyView undoes the binding.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.classes.AddClassesActivity;
import com.belvitia.lelteacher.activity.classes.IntoClassActivity;
import com.belvitia.lelteacher.activity.classes.SeachClassActivity;
import com.belvitia.lelteacher.mains.childfragment.MyClassFragment;
import com.belvitia.lelteacher.mains.childfragment.SchoolClassFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassesFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tvClassesName)
    TextView tvClassesName;
    @BindView(R.id.ivClassesAddJoin)
    ImageView ivClassesAddJoin;
    @BindView(R.id.tvClassesSeachBtn)
    TextView tvClassesSeachBtn;
    @BindView(R.id.tabLClasses)
    TabLayout tabLClasses;
    @BindView(R.id.vpClasses)
    ViewPager vpClasses;
    @BindView(R.id.tvClssesCreatClass)
    TextView tvClssesCreatClass;
    @BindView(R.id.tvClassesIntoClass)
    TextView tvClassesIntoClass;
    @BindView(R.id.llAddClassBtn)
    RelativeLayout llAddClassBtn;

    /**
     * The two lists run in parallel: index i of fragmentList is a page and index i of frgmentTab
     * is its tab title, so both must be filled in the same order.
     */
    private List<Fragment> fragmentList;
    private List<String> frgmentTab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_classes, container, false);
        unbinder = ButterKnife.bind(this, itemView);
        // initData must run after ButterKnife.bind because it uses the bound TabLayout and
        // ViewPager. It builds fresh lists and new child fragments every time the view is created.
        initData();
        initView();
        return itemView;
    }

    private void initData() {
        frgmentTab = new ArrayList<>();
        fragmentList = new ArrayList<>();
        fragmentList.add(new MyClassFragment());
        fragmentList.add(new SchoolClassFragment());
        frgmentTab.add(getResources().getString(R.string.str_myclass));
        frgmentTab.add(getResources().getString(R.string.str_schoolclass));
        // These two tabs do not last: setupWithViewPager below removes the existing tabs and
        // recreates them from the adapter's getPageTitle, so the titles shown come from
        // frgmentTab.
        tabLClasses.addTab(tabLClasses.newTab()
                .setText(getResources().getString(R.string.str_myclass)));
        tabLClasses.addTab(tabLClasses.newTab()
                .setText(getResources().getString(R.string.str_schoolclass)));
        // The child fragment manager ties the pager's pages to this fragment rather than to the
        // hosting activity.
        ClassFragmentAdapter adapter = new ClassFragmentAdapter(getChildFragmentManager());
        vpClasses.setAdapter(adapter);
        tabLClasses.setupWithViewPager(vpClasses);
    }

    private void initView() {
        ivClassesAddJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the overlay holding the join and create choices. Choosing either one, or
                // tapping the overlay itself, hides it again.
                llAddClassBtn.setVisibility(View.VISIBLE);
            }
        });
        tvClassesIntoClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddClassBtn.setVisibility(View.GONE);
                //加入班级
                Intent intent = new Intent(context, IntoClassActivity.class);
                startActivity(intent);
            }
        });
        tvClssesCreatClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddClassBtn.setVisibility(View.GONE);
                //创建班级
                Intent intent = new Intent(context, AddClassesActivity.class);
                startActivity(intent);
            }
        });
        llAddClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddClassBtn.setVisibility(View.GONE);
            }
        });
        tvClassesSeachBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeachClassActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void isPlayAnimation(boolean isShow) {
        // Behaves the same as the BaseFragment version: it does nothing when there is no
        // HomeActivity and otherwise forwards to it.
        if (context == null)
            return;
        context.playAnimation(isShow);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields through ClassesFragment_ViewBinding. A second unbind would throw.
        unbinder.unbind();
    }

    private class ClassFragmentAdapter extends FragmentStatePagerAdapter {
        public ClassFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in initData. getCount gives 2 here, one per tab.
            return fragmentList.get(position);
        }

        @Nullable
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
