/*
 * Draws one bar of a per-week chart for each StuLeaStuChild: the week label, a bar whose height
 * comes from getHeiBar in dp, and a value text. The isTime flag is set only by the four-argument
 * constructor and is false otherwise. It chooses between showing seconds as hours and showing a
 * count with a "k" suffix. Bar colours cycle through three by row position.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.classes.StuLeaStuChild;
import com.belvitia.lelteacher.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

public class StuLearnAdapter extends BaseQuickAdapter<StuLeaStuChild, BaseViewHolder> {

    private Context context;
    /**
     * Fixed at construction; true formats getNum as a duration in seconds.
     */
    private boolean isTime;

    public StuLearnAdapter(int layoutResId, List<StuLeaStuChild> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public StuLearnAdapter(int layoutResId, List<StuLeaStuChild> data, Context context, boolean isTime) {
        super(layoutResId, data);
        this.context = context;
        this.isTime = isTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, StuLeaStuChild item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tvStuLItemTip, item.getWeek()+"");
        TextView tempTv = helper.getView(R.id.tvStuLItemBar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tempTv.getLayoutParams();
        // Heights of 1 dp or less are raised to 2 dp, so a zero or tiny value still draws a
        // visible bar. The layout params object is edited in place.
        if(item.getHeiBar() <= 1){
            params.height = AppUtils.dp2px(context, 2.0F);
        }else{
            params.height = AppUtils.dp2px(context, item.getHeiBar());
        }
        String str = "";
        if(isTime){
            // Zero shows plainly as "0" rather than "0.00".
            if(item.getNum() == 0){
                str = item.getNum()+"";
            }else{
                // seconds to hours
                float hours = ((float)item.getNum()/3600);
                // Two fixed decimals; for example 5400 seconds is 1.5 hours and shows "1.50".
                DecimalFormat fnum = new DecimalFormat("0.00");
                str = fnum.format(hours);
            }
        }else{
            // Counts above 1000 show thousands cut to one decimal plus "k", e.g.
            // 1234 gives "1.2k" and 12345 gives "12.3k". Exactly 1000 shows "1000".
            if(item.getNum() > 1000){
                // Integer division truncates rather than rounds: 1299 gives tenths 12, so it shows
                // "1.2k".
                long tenths = item.getNum()/100;
                String strKK = (tenths/10) + "." + (tenths%10);
                str = strKK+"k";
            }else{
                str = item.getNum()+"";
            }
        }

        helper.setText(R.id.tvStuLItemNumb, str);
        // Positions 0, 3 and 6 get the first colour, 1, 4 and 7 the second, and 2, 5 and 8 the
        // third. A negative position such as RecyclerView's -1 gives a negative remainder in Java
        // and falls to the grey default.
        int a = helper.getLayoutPosition()%3;
        String tempcl;
        if(a == 0){
            tempcl = "#fb6e52";
        }else if(a == 1){
            tempcl = "#48cfae";
        }else if(a == 2){
            tempcl = "#ffc73d";
        }else{
            tempcl = "#f1f1f1";
        }
        tempTv.setBackgroundColor(Color.parseColor(tempcl));
    }

}
