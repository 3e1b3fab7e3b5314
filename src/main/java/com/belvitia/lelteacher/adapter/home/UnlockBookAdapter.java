/*
 * Binds MyBook entries to a list of unlocked books, showing the name, publisher, an expiry date
 * when present and the cover image. Empty fields are written as "" so recycled rows drop old text.
 * The cover loads through Glide, with one book placeholder used both while loading and on failure.
 */
package com.belvitia.lelteacher.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.MyBook;

import java.util.List;

/**
 * 描述：已解锁的图书列表适配器
 */
public class UnlockBookAdapter extends BaseQuickAdapter<MyBook, BaseViewHolder> {

    private Context context;

    public UnlockBookAdapter(int layoutResId, List<MyBook> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBook item) {
        if (item == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either clears the name.
        if (TextUtils.isEmpty(item.getBookName())) {
            helper.setText(R.id.tvUnlockBookItemName, "");
        } else {
            helper.setText(R.id.tvUnlockBookItemName, item.getBookName());
        }

        if (TextUtils.isEmpty(item.getPublishName())) {
            helper.setText(R.id.tvUnlockBookItemMechanism, "");
        } else {
            helper.setText(R.id.tvUnlockBookItemMechanism, item.getPublishName());
        }
        String validDate = item.getValidDate();
        if (TextUtils.isEmpty(validDate)) {
            // BaseViewHolder.setVisible(false) makes the view INVISIBLE rather than GONE, so the
            // row keeps its layout space.
            helper.setVisible(R.id.tvUnlockBookItemEndTime, false);
        } else {
            helper.setVisible(R.id.tvUnlockBookItemEndTime, true);
            // Keeps only the text before the first space, e.g. a date followed by a time keeps
            // just the date. A value with no space is shown whole.
            int spaceIndex = validDate.indexOf(" ");
            if (spaceIndex >= 0) {
                validDate = validDate.substring(0, spaceIndex);
            }
            helper.setText(R.id.tvUnlockBookItemEndTime, "到期时间：" + validDate);
        }

        //加载图片图片
        Glide.with(context.getApplicationContext())
                .load(item.getBookCoverUrl())
                .placeholder(R.mipmap.zhanweitu_book)
                .error(R.mipmap.zhanweitu_book)
                .into((ImageView) helper.getView(R.id.ivUnlockBookItemImg));
    }
}
