/*
 * Base activity for study screens that record a learning session. onCreate reads the module data
 * from the Intent, takes the book, module code and template code from it, stamps the start time
 * and creates an UploadLearn. onDestroy stamps the end time and uploads a type-1 record through
 * UpLoadLearnByTyple, which subclasses can also call with other types. Both timestamps are epoch
 * milliseconds kept as strings. DownLoadShowTyple is a separate helper that drives a download
 * progress panel.
 */
package com.belvitia.lelteacher.utils.student;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.ModuleInfo;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.request.lelCommonRequest;

/**
 * 需上传学习记录的Activity的父类
 */

public class BaseUploadActivity extends BaseActivity {

    protected QueryTemplateOut queryTemplateOut;   //intent中moduleCode对应的数据
    protected ModuleInfo queryDataOut;             //intent中moduleInfo对应的数据
    protected String templateCode;                 //模板编码
    protected String modeCode;                     //模块编码
    protected MyBook book;                         //课本数据
    protected String learnStar;                    //学习开始时间
    protected String learnEnd;                     //学习结束时间
    protected lelCommonRequest request;
    protected UploadLearn uploadLearn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        queryDataOut = (ModuleInfo) getIntent().getSerializableExtra("moduleInfo");
        // The "moduleCode" extra takes precedence; "moduleInfo" is used only when it is absent,
        // and then the two codes come from its page data.
        if (queryTemplateOut != null) {
            book = queryTemplateOut.getBook();
            modeCode = queryTemplateOut.getModuleCode();
            templateCode = queryTemplateOut.getTemplateCode();
        } else {
            if (queryDataOut != null) {
                book = queryDataOut.getBook();
                modeCode = queryDataOut.getPageOut().getModuleCode();
                templateCode = queryDataOut.getPageOut().getTemplateCode();
            }
        }

        // Without a book, learnStar, request and uploadLearn stay null. UpLoadLearnByTyple checks
        // book first, so the upload in onDestroy is skipped instead of reaching a null
        // uploadLearn.
        if (book == null) {
            return;
        }

        learnStar = String.valueOf(System.currentTimeMillis());
        request = lelCommonRequest.getInstance();
        uploadLearn = new UploadLearn(request, this);
    }

    /**
     * 根据type判断上传结束时的记录
     */
    protected void UpLoadLearnByTyple(int type) {
        if (book == null) {
            return;
        }
        // Type 1 sends the end and start times, in that argument order. Any other type sends empty
        // strings for both, e.g. type 2 uploads only the book id, codes and type.
        if (type == 1) {    //上传开始与结束时间
            uploadLearn.UplaodInfo(book.getBookId(), modeCode, learnEnd, learnStar, type, templateCode);
        } else {
            uploadLearn.UplaodInfo(book.getBookId(), modeCode, "", "", type, templateCode);
        }
    }

    /**
     * The download panel of the screens below (same as BasisActivity's): i 0 shows the panel and
     * hides its close button, 1 shows progree, e.g. 45 as "45%", 2 hides the panel and resets it
     * to 0. Other values change nothing, and a null panel skips everything.
     */
    public void DownLoadShowTyple(RelativeLayout rlProgressAll, ImageView ivCloseDown, TextView tvProgress,
                                  ProgressBar downProgressBar, int progree, int i) {
        if (rlProgressAll == null) {
            return;
        }
        if (i == 0) {
            rlProgressAll.setVisibility(View.VISIBLE);
            ivCloseDown.setVisibility(View.GONE);
        } else if (i == 1) {
            tvProgress.setText(progree + "%");
            downProgressBar.setProgress(progree);
        } else if (i == 2) {
            rlProgressAll.setVisibility(View.GONE);
            tvProgress.setText("0%");
            downProgressBar.setProgress(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The end time is taken at destruction, so the recorded span runs from onCreate to the end
        // of the activity.
        learnEnd = String.valueOf(System.currentTimeMillis());
        UpLoadLearnByTyple(1);
    }
}
