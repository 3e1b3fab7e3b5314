/*
 * Lists game results in the order of the given list, so the caller must pass it already sorted.
 * Each row shows a rank badge for the first five positions, the student's name and the used time
 * formatted by StringTUtils.TimeToData.
 */
package com.belvitia.lelteacher.adapter.student;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.game.GameRank;
import com.belvitia.lelteacher.utils.StringTUtils;

import java.util.List;

public class GameRankAdapter extends BaseQuickAdapter<GameRank, BaseViewHolder> {

    public GameRankAdapter(int layoutResId, List<GameRank> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRank item) {
        if(item == null) return;

        // The list order is taken as the rank order. Only positions 0 to 4 get a rank image here.
        // From position 5 on, the rank image is cleared so a recycled row shows no badge.
        int nmb = helper.getLayoutPosition();
        if(nmb == 0){
            helper.setImageResource(R.id.ivGameRankInfoItemNmb, R.mipmap.rankone);
        }else if(nmb == 1){
            helper.setImageResource(R.id.ivGameRankInfoItemNmb, R.mipmap.ranktwo);
        }else if(nmb == 2){
            helper.setImageResource(R.id.ivGameRankInfoItemNmb, R.mipmap.rankthree);
        }else if(nmb == 3){
            helper.setImageResource(R.id.ivGameRankInfoItemNmb, R.mipmap.rankfour);
        }else if(nmb == 4){
            helper.setImageResource(R.id.ivGameRankInfoItemNmb, R.mipmap.rankfive);
        }else{
            helper.setImageResource(R.id.ivGameRankInfoItemNmb, 0);
        }

        // Null or empty names write "", so recycled rows never show a stale name.
        if(TextUtils.isEmpty(item.getStudentName())){
            helper.setText(R.id.tvGameRankInfoItemName, "");
        }else{
            helper.setText(R.id.tvGameRankInfoItemName, item.getStudentName());
        }

        // The raw useTime value goes to StringTUtils.TimeToData, and the row shows the text that
        // call returns.
        helper.setText(R.id.tvGameRankInfoItemResult, StringTUtils.TimeToData(item.getUseTime()));
    }

}
