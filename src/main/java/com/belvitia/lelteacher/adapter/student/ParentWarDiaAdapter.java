/*
 * Binds dialogue lines as chat bubbles. Each item's isLeft chooses which side icon is shown at a
 * width of dp_38, with the other icon collapsed to zero width and gone, and it also picks the
 * bubble background and text alignment. isPlay switches between two text colors.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.student.ParentWarDialog;

import java.util.List;

public class ParentWarDiaAdapter extends BaseQuickAdapter<ParentWarDialog, BaseViewHolder> {

    private Context context;

    public ParentWarDiaAdapter(int layoutResId, List<ParentWarDialog> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ParentWarDialog item) {
        if (item == null) {
            return;
        }

        ImageView ivParentwarItemLeft = baseViewHolder.getView(R.id.ivParentwarItemLeft);
        ImageView ivParentwarItemRight = baseViewHolder.getView(R.id.ivParentwarItemRight);
        TextView ivParentwarItemMiddle = baseViewHolder.getView(R.id.ivParentwarItemMiddle);
        LinearLayout.LayoutParams lLeft = (LinearLayout.LayoutParams) ivParentwarItemLeft.getLayoutParams();
        LinearLayout.LayoutParams lRight = (LinearLayout.LayoutParams) ivParentwarItemRight.getLayoutParams();

        // A null word clears the text, so a recycled row does not show the previous line.
        if (item.getWord() != null) {
            ivParentwarItemMiddle.setText(item.getWord());
        } else {
            ivParentwarItemMiddle.setText("");
        }
        if (item.isLeft()) {
            lLeft.width = (int) context.getResources().getDimension(R.dimen.dp_38);
            // Both widths and both visibilities are set in each branch, because holders are reused
            // and must not keep the other side's state.
            lRight.width = 0;
            ivParentwarItemLeft.setVisibility(View.VISIBLE);
            ivParentwarItemRight.setVisibility(View.GONE);
            // The text aligns toward the side that was chosen: left bubbles to the left, right
            // bubbles to the right.
            ivParentwarItemMiddle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            ivParentwarItemMiddle.setBackgroundResource(R.mipmap.parentwar_dialogleft);
        } else {
            lRight.width = (int) context.getResources().getDimension(R.dimen.dp_38);
            lLeft.width = 0;
            ivParentwarItemRight.setVisibility(View.VISIBLE);
            ivParentwarItemLeft.setVisibility(View.GONE);
            ivParentwarItemMiddle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            ivParentwarItemMiddle.setBackgroundResource(R.mipmap.parentwar_dialogright);
        }
        // Every bind sets one of the two colors, so a reused row never keeps the isPlay color.
        if (item.isPlay()) {
            ivParentwarItemMiddle.setTextColor(Color.parseColor("#ff0000"));
        } else {
            ivParentwarItemMiddle.setTextColor(Color.parseColor("#2c2c2b"));
        }
    }
}
