/*
 * Binds each teaching point to a row with an icon, a title and a nested RecyclerView that is
 * rebuilt on every bind. Rows with string contents get a vertical list backed by
 * TeaPointContentAdapter. Rows whose contents are null get a three-column grid of
 * TeaPointContentMultAdapter over their vocabulary items. Recycled rows reuse the nested view, so
 * each branch replaces its adapter, and the two building branches also replace its layout manager,
 * so nothing from an earlier item carries over.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.bean.student.Vocabularys;
import com.belvitia.lelteacher.utils.student.FullyLinearLayoutManager;

import java.util.List;

public class TeaPointAdapter extends BaseQuickAdapter<TemplateOutList, BaseViewHolder> {
    /**
     * Overwritten on each bind of a string row, so it holds only the adapter built last.
     */
    private TeaPointContentAdapter teaContentAdapter;
    private TeaPointContentMultAdapter teaPointContentMultAdapter;
    /**
     * Only the three-argument constructor sets this, and Glide and both layout managers here need
     * it.
     */
    private Context context;

    public TeaPointAdapter(@LayoutRes int layoutResId, @Nullable List<TemplateOutList> data) {
        super(layoutResId, data);
    }

    public TeaPointAdapter(@LayoutRes int layoutResId, @Nullable List<TemplateOutList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TemplateOutList item) {
        ImageView ivPointOne = holder.getView(R.id.ivPointOne);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        RecyclerView rvContent = holder.getView(R.id.rvContent);
        Glide.with(context).load(item.getNodeIcon()).into(ivPointOne);
        tvTitle.setText(item.getNodeTitle());
        // A non-null but empty list clears the adapter, so rvContent shows nothing from an
        // earlier item.
        if(item.getNodeContents()!=null) {
            if (item.getNodeContents().size() > 0) {
                setAdapter(rvContent, item.getNodeContents());
            } else {
                rvContent.setAdapter(null);
            }
        }else{
            // Only null contents select the vocabulary grid; an empty list goes to the branch
            // above.
            setMultAdapter(rvContent, item.getVocabularys());
        }

    }


    /**
     * A fresh layout manager is made on each call, because the nested view may come from a
     * recycled row that used the grid.
     */
    private void setAdapter(RecyclerView rvContent, List<String> contents) {
        FullyLinearLayoutManager linearLayoutManager1 = new FullyLinearLayoutManager(context);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager1);
        teaContentAdapter = new TeaPointContentAdapter(R.layout.teaching_content_item, contents);
        rvContent.setAdapter(teaContentAdapter);
        // Fixed size tells RecyclerView that adapter changes do not resize the view, and turning
        // nested scrolling off leaves scrolling to the outer list.
        rvContent.setHasFixedSize(true);
        rvContent.setNestedScrollingEnabled(false);
    }

    private void setMultAdapter(RecyclerView rvContent, List<Vocabularys> vocabularys) {
        // Three columns; the vocabulary cells use the same item layout as the string list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.setAdapter(new TeaPointContentMultAdapter(R.layout.teaching_content_item, vocabularys));
    }
}
