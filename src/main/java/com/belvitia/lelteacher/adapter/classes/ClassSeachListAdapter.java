/*
 * Shows classes in a sectioned list. Header rows show the section text through convertHead. Item
 * rows unwrap the ClassesInfo held by each MySectionBean. An item row shows the class name's first
 * letter as an avatar, then the full name and the teacher name and invitation code, each after a
 * string-resource prefix. Five action views per row are registered as child clicks for the list
 * owner.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.MySectionBean;

import java.util.List;

public class ClassSeachListAdapter extends BaseSectionQuickAdapter<MySectionBean, BaseViewHolder> {

    /**
     * Used only to read the teacher and class-number prefix resources.
     */
    private Context context;

    /**
     * @param layoutResId      The layout resource id of each item.
     * @param sectionHeadResId The section head layout id for each item
     */
    public ClassSeachListAdapter(int layoutResId, int sectionHeadResId,
                                 List<MySectionBean> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySectionBean item) {
        // The section text comes from the bean's header field.
        helper.setText(R.id.tvSeachClsTiItem, item.header);

    }

    @Override
    protected void convert(final BaseViewHolder helper, MySectionBean item) {

        if (item == null) {
            return;
        }
        // Item rows carry their data in the bean's t field; a null t binds nothing.
        ClassesInfo info = item.t;
        if (info == null) {
            return;
        }


        // A null class name is treated as empty. Trimming keeps leading spaces out of the initial.
        String trim = info.getClassName() == null ? "" : info.getClassName().trim();
        //班级名称的首字
        if (!TextUtils.isEmpty(trim)) {

            // After trimming, "  Grade 3" gives G, not a space.
            helper.setText(R.id.tvClassCLItemFirstN, trim.substring(0, 1));
        } else {
            helper.setText(R.id.tvClassCLItemFirstN, "");
        }

        // The full name is shown as stored, without trimming.
        helper.setText(R.id.tvClassCLItemName, "" + info.getClassName());

        helper.setText(R.id.tvClassCLItemOwner, context.getResources().getString(R.string.str_teachertips) + info.getTeacherName());

        // The prefix is joined to the invitation code.
        helper.setText(R.id.tvClassCLItemNumber, context.getResources().getString(R.string.str_classnumber) + info.getInvitationCode());

        // The owner tells these five views apart by id in its child click listener.
        helper.addOnClickListener(R.id.tvClassCLItemInvit);
        helper.addOnClickListener(R.id.tvClassCLItemPractice);
        helper.addOnClickListener(R.id.tvClassCLItemNotice);
        helper.addOnClickListener(R.id.tvClassCLItemFile);
        helper.addOnClickListener(R.id.tvClassCLItemMore);

    }
}
