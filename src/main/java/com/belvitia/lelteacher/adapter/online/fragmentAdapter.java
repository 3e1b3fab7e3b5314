/*
 * Feeds a pager with prebuilt question fragments. The fragment and the Question at the same index
 * are paired, and the Question is attached to its fragment as the serialized "FragmentData"
 * argument.
 */
package com.belvitia.lelteacher.adapter.online;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;

import java.util.List;

public class fragmentAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> list;
    private List<Question> qtList;

    public fragmentAdapter(FragmentManager fm, List<BaseFragment> list, List<Question> qtList) {
        super(fm);
        this.list = list;
        this.qtList = qtList;
    }

    @Override
    public Fragment getItem(int position) {
        Question question;
        // qtList must hold at least as many entries as list, because getCount comes from list and
        // this lookup throws past the end of qtList.
        question = qtList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentData", question);
        // The pager calls getItem whenever it instantiates a page. The same fragment instance from
        // list is returned each time, with its arguments set again.
        list.get(position).setArguments(bundle);
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
