/*
 * Binds class entries to list rows. A badge shows the first character of the class name on a
 * background that alternates by row position. The rows show the name, teacher and invitation code
 * with localized prefixes. Clicks on five buttons go to the adapter's item-child listener.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;

import java.util.List;
import java.util.regex.Pattern;

public class ClassListAdapter extends BaseQuickAdapter<ClassesInfo, BaseViewHolder> {

    private Context context;
    /**
     * Matches exactly one ASCII letter, and is compiled once here rather than per row.
     */
    private Pattern pattern;

    public ClassListAdapter(int layoutResId, List<ClassesInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        pattern = Pattern.compile("[a-zA-Z]");
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassesInfo item) {
        if (item == null) {
            return;
        }
        String name = item.getClassName().trim();
        // Even layout positions get one oval and odd ones the other, e.g. positions 0, 1, 2 give
        // first, second, first.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundRes(R.id.tvClassCLItemFirstN, R.drawable.oval_so_5f9bff);
        } else {
            helper.setBackgroundRes(R.id.tvClassCLItemFirstN, R.drawable.oval_so_f16680);
        }
        if (!TextUtils.isEmpty(name)) {
            // Takes the first character only. A name "math 1" gives "m", which the letter check
            // turns into "M"; a non-letter such as a Chinese character is kept as is.
            String substring = name.substring(0, 1);
            if (whetherEnglish(substring)) {
                substring = substring.toUpperCase();
            }

            helper.setText(R.id.tvClassCLItemFirstN, substring);
        } else {
            helper.setText(R.id.tvClassCLItemFirstN, "");
        }

        helper.setText(R.id.tvClassCLItemName, "" + item.getClassName());
        helper.setText(R.id.tvClassCLItemOwner, context.getResources().getString(R.string.str_teachertips) + item.getTeacherName());
        helper.setText(R.id.tvClassCLItemNumber, context.getResources().getString(R.string.str_classnumber) + item.getInvitationCode());

        helper.addOnClickListener(R.id.tvClassCLItemInvit);
        helper.addOnClickListener(R.id.tvClassCLItemPractice);
        helper.addOnClickListener(R.id.tvClassCLItemNotice);
        helper.addOnClickListener(R.id.tvClassCLItemFile);
        helper.addOnClickListener(R.id.tvClassCLItemMore);
    }

    private boolean whetherEnglish(String substring) {
        return pattern.matcher(substring).matches();
    }
}
