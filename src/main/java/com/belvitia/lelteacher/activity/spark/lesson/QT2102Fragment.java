/*
 * Shows a question with its text and an optional image on the left and its sub-questions listed on
 * the right through SparkPraMoreAdapter. onCreate reads the Question and context; onCreateView
 * binds the views and calls intData, which fills the views, attaches the adapter and sets up
 * detail. detail holds one result slot and one correct answer per sub-question, and the adapter
 * receives the same detail object.
 */
package com.belvitia.lelteacher.activity.spark.lesson;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.spark.SparkPraMoreAdapter;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;

import java.util.ArrayList;
import java.util.List;

public class QT2102Fragment extends BaseFragment {

    private Question qt;
    private List<apiQuestion> list;
    private Context context;
    /**
     * Kept for the life of one view; onDestroyView clears it so the next view gets a new adapter
     * attached to its new RecyclerView.
     */
    private SparkPraMoreAdapter adapter;

    public QT2102Fragment() {
    }

    @Override
    public void getNewAnser(boolean isChanged) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        // Taken in onCreate, so it is available to the adapter when the view is built.
        context = getActivity();
    }

    @BindView(R.id.ivSparkPraLeftImg)
    ImageView ivSparkPraLeftImg;
    @BindView(R.id.tvSparkPraLeftText)
    TextView tvSparkPraLeftText;
    @BindView(R.id.rvSparkPraRight)
    RecyclerView rvSparkPraRight;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.qt2102_fragment,
                container, false);

        // Views must be bound before intData writes into them.
        unbinder = ButterKnife.bind(this, rootView);

        intData();

        return rootView;
    }

    private void intData() {
        if (qt == null) {
            return;
        }
        // A new record is created on every view build.
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        // With no sub-questions nothing is shown, and detail has no question fields or result
        // lists.
        if (list == null || list.size() == 0) {
            return;
        }

        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            String questionText1 = FragmentChoseUtils.ReplaceStringes(questionText);
            tvSparkPraLeftText.setText(questionText1);
        }

        String imageUrl = qt.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            // The text is hidden while the image loads and shown again once it is ready or has
            // failed. Returning false lets Glide still handle the result into the ImageView.
            tvSparkPraLeftText.setVisibility(View.INVISIBLE);
            Glide.with(this).load(imageUrl).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    tvSparkPraLeftText.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    tvSparkPraLeftText.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(ivSparkPraLeftImg);
        }

        // The adapter receives detail here, before the result and answer lists below are put into
        // it.
        setListAdapter();

        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());

        // Both lists run parallel to list, so entry i belongs to sub-question i. For example,
        // three sub-questions give results [-1, -1, -1] and their three correct answers in the
        // same order.
        detail.setListResult(new ArrayList<Integer>());
        detail.setRightAnswerList(new ArrayList<String>());
        for (apiQuestion aQuestion : list) {
            detail.getListResult().add(-1);
            detail.getRightAnswerList().add(aQuestion.getCorrectAnswer());
        }
        // The wrong answer and the score start at -1, matching the initial result slots.
        detail.setWrongAnswer("-1");
        detail.setScore(-1);

    }

    private void setListAdapter() {
        // The adapter and layout manager are created once per view. Later calls only swap in the
        // data.
        if (adapter == null) {
            adapter = new SparkPraMoreAdapter(R.layout.sparkpramore_item, list, context, detail);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvSparkPraRight.setLayoutManager(layoutManager);
            rvSparkPraRight.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // With the adapter cleared, the next intData builds a fresh adapter and layout manager.
        adapter = null;
    }
}
