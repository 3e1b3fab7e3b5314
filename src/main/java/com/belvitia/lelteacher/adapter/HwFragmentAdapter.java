/*
 * Binds each HwFragment to a row that shows the course name either in an editable field or in a
 * plain label, plus the book, grade and class-number texts. The item's edit flag picks which name
 * container is shown, and the other one is both hidden and collapsed. Clicks on the four icons are
 * not handled here. They reach whatever item-child-click listener the owner has set on the
 * adapter.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.HwFragment;

import java.util.List;

/**
 * @PackName:com.belvitia.lelteacher.adapter
 * @FileName:HwFragmentAdapter.java
 * @Info:布置作业Adapter
 */
public class HwFragmentAdapter extends BaseQuickAdapter<HwFragment, BaseViewHolder> {

    private Context context;


    public HwFragmentAdapter(int layoutResId, List<HwFragment> data, Context mContext) {
        super(layoutResId, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HwFragment item) {
        if (item == null) {
            return;
        }

        // Rows are recycled, so each branch below sets the visibility and height of both
        // containers. This stops a reused row from keeping the layout of its previous state.
        LinearLayout lltvView = helper.getView(R.id.lltvHwNameBg);
        LinearLayout llEdittext = helper.getView(R.id.llEtHwNameBg);
        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) lltvView.getLayoutParams();
        LinearLayout.LayoutParams etParams = (LinearLayout.LayoutParams) llEdittext.getLayoutParams();
        if (item.isEdit()) {//可以编辑
            helper.setVisible(R.id.llEtHwNameBg, true);
            helper.setVisible(R.id.lltvHwNameBg, false);
            // The params objects belong to the views and are edited in place. Height 0 collapses
            // the hidden container, because the holder's setVisible(false) leaves a view invisible
            // but still taking space.
            tvParams.height = 0;
            etParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // An empty or null name writes a single space rather than skipping the call, so a
            // reused row never shows the previous item's name.
            if (TextUtils.isEmpty(item.getCurriculumName())) {
                helper.setText(R.id.etHwName, " ");
            } else {
                helper.setText(R.id.etHwName, item.getCurriculumName());
            }
        } else {
            helper.setVisible(R.id.llEtHwNameBg, false);
            helper.setVisible(R.id.lltvHwNameBg, true);
            tvParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            etParams.height = 0;
            if (TextUtils.isEmpty(item.getCurriculumName())) {
                helper.setText(R.id.tvHwName, " ");
            } else {
                helper.setText(R.id.tvHwName, item.getCurriculumName());
            }
        }

        if (TextUtils.isEmpty(item.getBookName())) {
            helper.setText(R.id.tvHwBookName, " ");
        } else {
            helper.setText(R.id.tvHwBookName, item.getBookName());
        }
        if (TextUtils.isEmpty(item.getGradeName())) {
            helper.setText(R.id.tvHwSchoolLevel, " ");
        } else {
            helper.setText(R.id.tvHwSchoolLevel, item.getGradeName());
        }
        helper.setText(R.id.tvHwWeekNumb, item.getClassNumber() + "");
        // Only the view ids are registered here; the owner's child-click listener tells the icons
        // apart by the clicked id.
        helper.addOnClickListener(R.id.ivHwName);
        helper.addOnClickListener(R.id.ivEditHwNameBtn);//编辑课程名称按钮
        helper.addOnClickListener(R.id.ivEditWeek);//编辑课程章节
        helper.addOnClickListener(R.id.ivDeletWeek);//删除课程

    }

}
