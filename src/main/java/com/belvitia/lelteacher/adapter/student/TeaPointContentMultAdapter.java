/*
 * Shows each vocabulary entry in a grid cell with its English name in tvEng and its Chinese name
 * in tvChi. Each text view is hidden when its value is empty or null, so a cell with only one name
 * shows just that one.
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
import com.belvitia.lelteacher.bean.student.Vocabularys;

import java.util.List;

public class TeaPointContentMultAdapter extends BaseQuickAdapter<Vocabularys, BaseViewHolder> {

    /**
     * Set only by the three-argument constructor and not read in convert.
     */
    private Context context;

    public TeaPointContentMultAdapter(@LayoutRes int layoutResId, @Nullable List<Vocabularys> data) {
        super(layoutResId, data);
    }

    public TeaPointContentMultAdapter(@LayoutRes int layoutResId, @Nullable List<Vocabularys> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Vocabularys item) {
        TextView tvEng = holder.getView(R.id.tvEng);
        TextView tvChi = holder.getView(R.id.tvChi);
        // Both branches set visibility, so a recycled cell that was hidden for an earlier item
        // reappears when this item has the name.
        if(!TextUtils.isEmpty(item.getEnName())){
            tvEng.setVisibility(View.VISIBLE);
            tvEng.setText(item.getEnName());
        }else{
            tvEng.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getCnName())){
            tvChi.setVisibility(View.VISIBLE);
            tvChi.setText(item.getCnName());
        }else{
            tvChi.setVisibility(View.GONE);
        }
    }


}
