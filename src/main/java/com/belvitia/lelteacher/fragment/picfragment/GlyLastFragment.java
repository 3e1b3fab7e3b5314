/*
 * Shows the closing page of a picture book. The page data comes from the fragment arguments and
 * the book name fills the title view. Two buttons act on the host activity: one turns its pager
 * back to the first page without animation, the other finishes the activity.
 */
package com.belvitia.lelteacher.fragment.picfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.PicGlyInfo;

/**
 * The end page the host adds after a picture book's last page (PicDetailLast): the book's name,
 * "read it again", which goes back to the first page, and "back", which closes the book.
 */
public class GlyLastFragment extends PicBaseFragment {

    private PicGlyInfo picGlyInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one the host uses when it builds the arguments. With no
            // arguments picGlyInfo stays null and the title keeps the layout's own text.
            picGlyInfo = (PicGlyInfo) getArguments().getSerializable("PicFragmentData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gly_last, container, false);
        TextView tvGlyLastBookName = rootView.findViewById(R.id.tvGlyLastBookName);
        if (picGlyInfo != null && picGlyInfo.getBookName() != null) {
            tvGlyLastBookName.setText(picGlyInfo.getBookName());
        }
        rootView.findViewById(R.id.tvGlyLastAgain).setOnClickListener(v -> {
            // The pager is looked up in the activity by id at tap time. If the fragment is
            // detached or the view is not a ViewPager, the tap does nothing.
            View pager = getActivity() == null ? null : getActivity().findViewById(R.id.vpPicPage);
            if (pager instanceof ViewPager) {
                ((ViewPager) pager).setCurrentItem(0, false);
            }
        });
        rootView.findViewById(R.id.tvGlyLastBack).setOnClickListener(v -> {
            // Guards against a tap arriving after the fragment has left its activity.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        return rootView;
    }
}
