/*
 * Renders a list of sub-questions, each with a one-based "(n)" label and a nested list of options,
 * and writes a per-question score into the shared WorkQuestionDetail result list. The outer
 * convert builds a child adapter for a row only when that row has both options and answers. A
 * click on an option updates the options' select flags, refreshes the child list and stores 1 or 0
 * at the row's index in detail.getListResult(). With exactly one answer the row acts as single
 * choice: the clicked option replaces the previous selection and is scored against the first
 * answer. With several answers each click toggles one option and its letter in the item's click
 * list, and scoring happens only once the click count equals the answer count.
 */
package com.belvitia.lelteacher.adapter.spark;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.QuestionBankDetailOutList;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;

import java.util.List;

public class SparkPraMoreAdapter extends BaseQuickAdapter<apiQuestion, BaseViewHolder> {

    private Context context;

    /**
     * Shared result holder; its getListResult() is written with set(index, ...), so it must
     * already hold an entry for every row position.
     */
    private WorkQuestionDetail detail;

    public SparkPraMoreAdapter(int layoutResId, List<apiQuestion> data, Context context, WorkQuestionDetail detail) {
        super(layoutResId, data);
        this.context = context;
        this.detail = detail;
    }

    @Override
    protected void convert(BaseViewHolder helper, apiQuestion item) {
        if (item == null) {
            return;
        }
        // Captured when the row is bound and used both for the one-based label and as the slot in
        // the result list.
        final int index = helper.getLayoutPosition();
        helper.setText(R.id.tvSparkPraMoreNumb, "(" + (index+1) + ")");
        RecyclerView rvItem = helper.getView(R.id.rvSparkPraMoreItem);
        List<QuestionBankDetailOutList> detailList = item.getQuestionBankDetailOutList();
        final List<String> answerList = item.getAnswerList();
        // Rows without options or answers get no child adapter or click listener, so nothing here
        // writes their result entry.
        if (detailList != null && !detailList.isEmpty() && answerList != null && !answerList.isEmpty()) {
            final SparkPraMoChildAdapter adapter = new SparkPraMoChildAdapter(R.layout.sparkpramorechild_item, detailList, answerList);
            rvItem.setLayoutManager(new LinearLayoutManager(context));
            rvItem.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    // Option position maps to a letter: 0 to A, 1 to B, 2 to C, 3 to D.
                    String choice = "A";
                    if (position == 0) {
                        choice = "A";
                    } else if (position == 1) {
                        choice = "B";
                    } else if (position == 2) {
                        choice = "C";
                    } else if (position == 3) {
                        choice = "D";
                    }
                    // Starts at 0 and is written on every click, so a wrong or not-yet-complete
                    // answer replaces an earlier 1 with 0.
                    int subResult = 0;
                    // Single answer: clear every flag, then select only the clicked option; e.g.
                    // answer "B" and a click on position 1 stores 1.
                    if (answerList.size() == 1) {
                        for (int i = 0; i < detailList.size(); i++) {
                            detailList.get(i).setSelect(false);
                        }
                        detailList.get(position).setSelect(true);
                        // Rebinding the whole list is needed because the previously selected
                        // option must also redraw as unselected.
                        adapter.setNewData(detailList);
                        if (answerList.get(0).equals(choice)) {
                            subResult = 1;
                        }
                    } else {
                        // Multiple answers: the click toggles the option's flag and keeps the
                        // item's click list in step, adding or removing its letter.
                        if (detailList.get(position).isSelect()) {
                            detailList.get(position).setSelect(false);
                            item.getClickList().remove(choice);
                        } else {
                            detailList.get(position).setSelect(true);
                            item.getClickList().add(choice);
                        }
                        // Only the clicked option changed, so only that row is refreshed.
                        adapter.setData(position, detailList.get(position));
                        // Example: answers [A, C] and clicks [C, A] give eqNum 2, equal to the
                        // answer count, so 1 is stored; clicks [A, B] give eqNum 1 and store 0.
                        if (item.getClickList().size() == answerList.size()) {
                            int eqNum = 0;
                            for (int i = 0; i < answerList.size(); i++) {
                                for (int j = 0; j < item.getClickList().size(); j++) {
                                    if (item.getClickList().get(j).equals(answerList.get(i))) {
                                        eqNum++;
                                    }
                                }
                            }
                            if (eqNum == answerList.size()) {
                                subResult = 1;
                            }
                        }
                    }
                    detail.getListResult().set(index, subResult);
                }
            });
        }
    }

    /**
     * Draws one option: its text from getOptionValueType and a left drawable chosen by position,
     * using the yuan_ selectors when the question has exactly one answer and the fang_ selectors
     * otherwise. Only the first four positions get a drawable.
     */
    private class SparkPraMoChildAdapter extends BaseQuickAdapter<QuestionBankDetailOutList, BaseViewHolder> {

        private List<String> answerList;

        public SparkPraMoChildAdapter(int layoutResId, List<QuestionBankDetailOutList> data, List<String> answerList) {
            super(layoutResId, data);
            this.answerList = answerList;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionBankDetailOutList item) {
            int position = helper.getLayoutPosition();
            TextView tvSparkPraMoreChoiced = helper.getView(R.id.tvSparkPraMoreChoiced);
            tvSparkPraMoreChoiced.setText("" + item.getOptionValueType());
            if (position == 0) {
                int drawable = R.drawable.fang_a_selector;
                if (answerList.size() == 1) {
                    drawable = R.drawable.yuan_a_selector;
                }
                tvSparkPraMoreChoiced.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawable), null, null, null);
            } else if (position == 1) {
                int drawable = R.drawable.fang_b_selector;
                if (answerList.size() == 1) {
                    drawable = R.drawable.yuan_b_selector;
                }
                tvSparkPraMoreChoiced.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawable), null, null, null);
            } else if (position == 2) {
                int drawable = R.drawable.fang_c_selector;
                if (answerList.size() == 1) {
                    drawable = R.drawable.yuan_c_selector;
                }
                tvSparkPraMoreChoiced.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawable), null, null, null);
            } else if (position == 3) {
                int drawable = R.drawable.fang_d_selector;
                if (answerList.size() == 1) {
                    drawable = R.drawable.yuan_d_selector;
                }
                tvSparkPraMoreChoiced.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawable), null, null, null);
            }
            // The view's selected state switches the selector drawable, mirroring the isSelect
            // flag set by the outer click handler.
            if (item.isSelect()) {
                tvSparkPraMoreChoiced.setSelected(true);
            } else {
                tvSparkPraMoreChoiced.setSelected(false);
            }
        }
    }
}
