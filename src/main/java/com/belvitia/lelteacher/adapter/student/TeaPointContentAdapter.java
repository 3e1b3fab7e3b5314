/*
 * Shows one content string per row in the tvEng text view of the teaching item layout, hiding that
 * view for empty or null text.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;

import java.util.List;

public class TeaPointContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor and not read in convert.
     */
    private Context context;

    public TeaPointContentAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public TeaPointContentAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Visibility is set in both branches, because a recycled row may have been hidden for an
        // earlier empty string; TextUtils.isEmpty treats null like empty.
        TextView tvContent= holder.getView(R.id.tvEng);
        // For an empty string the view is hidden.
        if(!TextUtils.isEmpty(item)){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }
}
