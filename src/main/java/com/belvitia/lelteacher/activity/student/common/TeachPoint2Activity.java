/*
 * Shows a template's teaching points in a vertical list, with an optional tip image and a title,
 * all taken from queryTemplateOut. onCreate binds the views, then initData runs. initData loads
 * the tip image with Glide, copies the template's items into moduleDataList and hands them to
 * TeaPointAdapter. When the template's status is 2, it also reports reading to the server, then
 * sets the title. A successful report stores true under REPORT_READ_UPDAPA in shared preferences,
 * and the back button only finishes the activity.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.student.TeaPointAdapter;
import com.belvitia.lelteacher.bean.student.ReportReadInfo;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.student.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachPoint2Activity extends BaseUploadActivity {

    /**
     * Holds this activity itself, set in onCreate and passed to Glide, the adapter and the
     * preferences helper.
     */
    private Context context;
    @BindView(R.id.ivTeachPoint2Back)
    ImageView ivTeachPoint2Back;

    @BindView(R.id.tvTeachPoint2Title)
    TextView tvTeachPoint2Title;
    @BindView(R.id.rvTeachPoint2)
    RecyclerView rvTeachPoint2;
    @BindView(R.id.rlTeachPoint2Content)
    RelativeLayout rlTeachPoint2Content;
    @BindView(R.id.ivTeachPoint2TipImg)
    ImageView ivTeachPoint2TipImg;

    /**
     * Separate ArrayList built in getData from the template's items; the adapter is given this
     * list.
     */
    private List<TemplateOutList> moduleDataList;
    /**
     * Created on the first setAdapter call; later calls reuse it and only swap in new data.
     */
    private TeaPointAdapter teaPointAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_point2);
        // Binding must follow setContentView so the lookups find inflated views, and precede
        // initData, which uses the tip image, the list and the title.
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }

    private void initData() {

        // Without a template nothing is loaded or reported, so the views keep their layout
        // defaults.
        if (queryTemplateOut == null) return;

        if (queryTemplateOut.getBook() != null) {
            String IpUrl = queryTemplateOut.getBook().getIpUrl();
            if (!TextUtils.isEmpty(IpUrl)) {
                // A URL containing .gif or .GIF anywhere is loaded with asGif so it animates. For
                // example, a URL containing .GIF takes this branch, while one ending .png takes
                // the else branch.
                if(IpUrl.contains(".gif")|IpUrl.contains(".GIF")){
                    Glide.with(context)
                            .load(IpUrl)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivTeachPoint2TipImg);
                }else {
                    // Both branches cache the source data on disk; this one loads the image as a
                    // still picture.
                    Glide.with(context)
                            .load(IpUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivTeachPoint2TipImg);
                }
                // Shown only when a non-empty URL was given; otherwise it keeps the visibility set
                // in the layout.
                ivTeachPoint2TipImg.setVisibility(View.VISIBLE);
            }

        }
        // Runs whether or not a book is present, so the list is filled even without a tip image.
        getData();

        // Reading is reported only for status 2; any other value skips the upload.
        if(queryTemplateOut.getStaus()==2){
            ReportReadInformation();
        }

        // Appending an empty string turns a null title into the text null instead of passing null
        // to setText.
        tvTeachPoint2Title.setText(queryTemplateOut.getQueryTempTitle() + "");


    }

    private void setListener() {
        ivTeachPoint2Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        moduleDataList = new ArrayList<>();
        // Items are copied one by one into a new list, so the adapter works on its own list rather
        // than the template's.
        for (int i = 0; i < queryTemplateOut.getList().size(); i++) {
            moduleDataList.add(queryTemplateOut.getList().get(i));
        }
        setAdapter(moduleDataList);
    }


    private void setAdapter(List<TemplateOutList> teaModeList) {
        // The first call sets up the layout manager and adapter; any later call only replaces the
        // data through setNewData.
        if (teaPointAdapter == null) {
            FullyLinearLayoutManager lm = new FullyLinearLayoutManager(this);
            lm.setSmoothScrollbarEnabled(true);
            lm.setAutoMeasureEnabled(true);
            lm.setOrientation(FullyLinearLayoutManager.VERTICAL);
            rvTeachPoint2.setLayoutManager(lm);
            teaPointAdapter = new TeaPointAdapter(R.layout.teaching_point_item, teaModeList, context);
            rvTeachPoint2.setAdapter(teaPointAdapter);
            rvTeachPoint2.setHasFixedSize(true);
            rvTeachPoint2.setNestedScrollingEnabled(false);//禁止嵌套的RecyclerView滚动
        } else {
            teaPointAdapter.setNewData(teaModeList);
        }
        teaPointAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void ReportReadInformation() {
        try {
            ReportReadInfo reportReadInfo = new ReportReadInfo();
            // A JSONException thrown anywhere in this block is only printed, so no upload
            // completes and the preference flag stays unset.
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            // A unit id of -1 selects the shorter upload with only the token object and modeCode;
            // any other id also sends getBoolI and the unit id.
            if(queryTemplateOut.getUnitId()==-1){
                reportReadInfo.ReportReadInfoUpLoad(jsonObject,modeCode, new ReportReadInfo.ReportReadInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        // Both branches set the same flag on success; nothing is done on failure
                        // here.
                        SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA",true);
                    }
                });
            }else {
                reportReadInfo.ReportReadInfoUpLoad(jsonObject,modeCode, queryTemplateOut.getBoolI(),queryTemplateOut.getUnitId(), new ReportReadInfo.ReportReadInfoCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA",true);
                                    }
                                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
