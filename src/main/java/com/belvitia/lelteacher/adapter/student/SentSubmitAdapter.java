/*
 * Shows each sentence's oral evaluation result: the suggested score as stroked text, three round
 * progress bars, and the sentence text with each evaluated word colored by its accuracy. Every
 * item must carry a non-null result with a non-null word list, or binding throws.
 */
package com.belvitia.lelteacher.adapter.student;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIOralEvaluationWord;

import java.util.List;

public class SentSubmitAdapter extends BaseQuickAdapter<TemplateOutList, BaseViewHolder> {


    public SentSubmitAdapter(int layoutResId, List<TemplateOutList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TemplateOutList item) {
        if (item == null) {
            return;
        }

        TAIOralEvaluationRet taiOralEvaluationRet = item.getResult();

        StrokeTextView stvSentSubItemScore = holder.getView(R.id.stvSentSubItemScore);
        // The score is truncated to an int, e.g. 87.6 shows as 87, and the same text feeds both
        // the fill and the stroke.
        stvSentSubItemScore.setText((int) taiOralEvaluationRet.suggestedScore + "");
        stvSentSubItemScore.setStrokeText((int) taiOralEvaluationRet.suggestedScore + "");
        XCRoundProgressBar xcpSentItemResprecise = holder.getView(R.id.xcpSentItemResprecise);
        XCRoundProgressBar xcpSentItemResfluent = holder.getView(R.id.xcpSentItemResfluent);
        XCRoundProgressBar xcpSentItemRescomp = holder.getView(R.id.xcpSentItemRescomp);

        // Completion and fluency are scaled by 100 and truncated with negatives clamped to 0, e.g.
        // 0.853 becomes 85; accuracy is clamped but not scaled.
        xcpSentItemResprecise.setProgress((int) (taiOralEvaluationRet.pronCompletion * 100) > 0 ? (int) (taiOralEvaluationRet.pronCompletion * 100) : 0);
        xcpSentItemResfluent.setProgress((int) (taiOralEvaluationRet.pronFluency * 100) > 0 ? (int) (taiOralEvaluationRet.pronFluency * 100) : 0);
        xcpSentItemRescomp.setProgress((int) taiOralEvaluationRet.pronAccuracy > 0 ? (int) taiOralEvaluationRet.pronAccuracy : 0);


        List<TAIOralEvaluationWord> MadeTAIO = taiOralEvaluationRet.words;

        SpannableString spannableString = new SpannableString(item.getWord());
        for (int i = 0; i < MadeTAIO.size(); i++) {
            String TraWard = MadeTAIO.get(i).word;
            // Only the first case-sensitive occurrence is colored: in "go to go", both evaluated
            // "go" entries color characters 0 and 1, and a word not found as written is skipped.
            int startIndexTra = item.getWord().indexOf(TraWard);
            if (startIndexTra != -1) {
                int endIndexTra = TraWard.length() + startIndexTra;
                int wordColor;
                // Accuracy below 60 takes the first color, 60 to below 80 the second, and 80 or
                // more the third; e.g. 75 takes the second.
                if (MadeTAIO.get(i).pronAccuracy < 60) {
                    wordColor = Color.parseColor("#eb0c16");
                } else if (MadeTAIO.get(i).pronAccuracy < 80) {
                    wordColor = Color.parseColor("#2fc102");
                } else {
                    wordColor = Color.parseColor("#31362b");
                }
                // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color, and
                // the span stops before endIndexTra.
                spannableString.setSpan(new ForegroundColorSpan(wordColor), startIndexTra, endIndexTra, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        holder.setText(R.id.tvSentSubItemContent, spannableString);
    }
}
