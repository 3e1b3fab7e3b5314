/*
 * Abstract lesson fragment base that gives every subclass a non-null WorkQuestionDetail and makes
 * each implement getNewAnser, while its layout, parameter and click hooks do nothing by default.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.os.Bundle;
import android.view.View;

import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.fragment.spark.BasisFragment;

public abstract class BaseFragment extends BasisFragment {
    public WorkQuestionDetail detail = new WorkQuestionDetail();

    public abstract void getNewAnser(boolean newAnswer);

    @Override
    public int setLayoutId() {
        return 0;
    }

    @Override
    public void getParameter(Bundle bundle) {
    }

    @Override
    public void onClick(View v, int action) {
    }


}
