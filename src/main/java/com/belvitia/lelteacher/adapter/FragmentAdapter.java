/*
 * Serves a prebuilt fragment list to a ViewPager. When the pager asks for a page, the fragment
 * gets the Question at the same index as its serializable "FragmentData" argument. The page count
 * comes from the fragment list, so qtList needs at least as many entries, matched by index.
 */
package com.belvitia.lelteacher.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> baseList;
    private List<Question> qtList;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> list, List<Question> qtList) {
        super(fm);
        baseList = list;
        this.qtList = qtList;
    }

    @Override
    public Fragment getItem(int position) {
        Question question = qtList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentData", question);
        // The same instance from baseList gets the arguments and is returned, so the pager adds
        // the fragment that now holds its Question.
        baseList.get(position).setArguments(bundle);

        return baseList.get(position);
    }

    @Override
    public int getCount() {
        return baseList.size();
    }
}
