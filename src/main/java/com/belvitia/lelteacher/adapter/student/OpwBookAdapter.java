/*
 * Binds each unit module into a row with a unit icon and a connector line, and loads the icon with
 * Glide. The placeholder and the margins depend on the module's icon type. Both views' margins are
 * reset to zero on every bind before any type-specific offset is applied, because recycled holders
 * keep the layout params of their previous item.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.UnitModules;

import java.util.List;

public class OpwBookAdapter extends BaseQuickAdapter<UnitModules, BaseViewHolder> {
    /**
     * This is the same list given to the base adapter, and it is read only to find the last
     * position.
     */
    private List<UnitModules> datas;
    private Context context;

    public OpwBookAdapter(int layoutResId, List<UnitModules> datas, Context context) {
        super(layoutResId, datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UnitModules unitModules) {
        if (unitModules == null) {
            return;
        }
        int position = baseViewHolder.getLayoutPosition();
        ImageView ivOpwItemUnit = baseViewHolder.getView(R.id.ivOpwItemUnit);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivOpwItemUnit.getLayoutParams();
        ImageView ivOpwItemLine = baseViewHolder.getView(R.id.ivOpwItemLine);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivOpwItemLine.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        params1.setMargins(0, 0, 0, 0);
        // The last row hides its connector: with three modules, position 2 equals size minus one
        // and loses the line.
        if (position == datas.size() - 1) {
            ivOpwItemLine.setVisibility(View.GONE);
        } else {
            ivOpwItemLine.setVisibility(View.VISIBLE);
        }

        int opwzhanweitu = R.mipmap.opwzhanweitu1;
        // Type 1 shifts the icon by dp_m_8 except in the first row; type 2 swaps the placeholder
        // and offsets both icon and line; any other type keeps zero margins and the first
        // placeholder.
        if (unitModules.getUnitIconType() == 1) {
            if (position != 0)
                params.setMargins((int) context.getResources().getDimension(R.dimen.dp_m_8), 0, 0, 0);
        } else if (unitModules.getUnitIconType() == 2) {
            opwzhanweitu = R.mipmap.opwzhanweitu2;
            params.setMargins((int) context.getResources().getDimension(R.dimen.dp_m_16), 0, 0, 0);
            params1.setMargins((int) context.getResources().getDimension(R.dimen.dp_m_20), 0, 0,
                    (int) context.getResources().getDimension(R.dimen.dp_70));
        }

        Glide.with(context).load(unitModules.getUnitIcon())
                .placeholder(opwzhanweitu)
                .error(opwzhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivOpwItemUnit);
    }
}
