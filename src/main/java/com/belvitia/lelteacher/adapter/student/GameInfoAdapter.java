/*
 * Fills one row per game answer: its 1-based number, the answer text, and a check or cross image
 * chosen by whether the answer was right.
 */
package com.belvitia.lelteacher.adapter.student;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.game.GameBallInfo;

import java.util.List;

public class GameInfoAdapter extends BaseQuickAdapter<GameBallInfo, BaseViewHolder> {

    public GameInfoAdapter(int layoutResId, List<GameBallInfo> data){
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBallInfo item) {
        if(item == null) return;

        // Position 0 shows "1". Concatenating the empty string turns the int into text for
        // setText.
        helper.setText(R.id.ivGameErrorInfoItemNmb, (helper.getLayoutPosition()+1)+"");
        // A null or empty answer writes "", so a recycled row doesn't keep the previous answer.
        if(TextUtils.isEmpty(item.getAnswer())){
            helper.setText(R.id.ivGameErrorInfoItemAnser, "");
        }else{
            helper.setText(R.id.ivGameErrorInfoItemAnser, item.getAnswer());
        }

        // The image is set in both branches, so each row shows exactly one of check or cross.
        if(item.isTrue()){
            helper.setImageResource(R.id.ivGameErrorInfoItem, R.mipmap.gamerankgou);
        }else{
            helper.setImageResource(R.id.ivGameErrorInfoItem, R.mipmap.gamerankcha);
        }
    }

}
