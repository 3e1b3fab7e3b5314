/*
 * Pages prepared picture fragments in a ViewPager, handing each the picture info at the same index
 * as a Serializable argument. The count comes from the fragment list, so the info list must be at
 * least as long, or getItem throws IndexOutOfBoundsException.
 */
package com.belvitia.lelteacher.adapter.student;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belvitia.lelteacher.bean.student.PicGlyInfo;
import com.belvitia.lelteacher.fragment.picfragment.PicBaseFragment;

import java.util.List;

public class PicGlyFollowAdapter extends FragmentStatePagerAdapter {

    private List<PicBaseFragment> list;
    private List<PicGlyInfo> picGlyInfoList;

    public PicGlyFollowAdapter(FragmentManager fm, List<PicBaseFragment> list, List<PicGlyInfo> picGlyInfoList) {
        super(fm);
        this.list = list;
        this.picGlyInfoList = picGlyInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        // Arguments are set on the pre-built fragment each time the pager asks for it, and that
        // same instance is returned.
        PicGlyInfo picGlyInfo = picGlyInfoList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PicFragmentData", picGlyInfo);
        list.get(position).setArguments(bundle);
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
