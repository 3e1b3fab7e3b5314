/*
 * Pages a prepared list of picture fragments in a ViewPager, giving each the picture info at its
 * index plus the whole info list as Serializable arguments. The page count comes from the fragment
 * list, and the page at the index equal to the info list's size gets an empty bundle.
 */
package com.belvitia.lelteacher.adapter.student;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belvitia.lelteacher.bean.student.PicGlyInfo;
import com.belvitia.lelteacher.fragment.picfragment.PicBaseFragment;

import java.io.Serializable;
import java.util.List;

public class PicGalleryAdapter extends FragmentStatePagerAdapter {

    private List<PicBaseFragment> list;
    private List<PicGlyInfo> picGlyInfoList;

    public PicGalleryAdapter(FragmentManager fm, List<PicBaseFragment> list, List<PicGlyInfo> picGlyInfoList) {
        super(fm);
        this.list = list;
        this.picGlyInfoList = picGlyInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // With 3 infos and 4 fragments, page 3 receives an empty bundle and the others receive
        // data.
        if (position != picGlyInfoList.size()) {
            bundle.putSerializable("PicFragmentData", picGlyInfoList.get(position));
            // The cast requires the passed list's runtime class to be Serializable, as ArrayList
            // is, or it throws ClassCastException.
            bundle.putSerializable("PicDatas", (Serializable) picGlyInfoList);
        }
        list.get(position).setArguments(bundle);
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

}
