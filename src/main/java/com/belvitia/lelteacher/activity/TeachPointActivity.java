/*
 * Shows the teaching points of one lesson picked from a lesson list passed in the intent, and
 * steps through that list with previous and next buttons. setData reads the list and the starting
 * index, and getTeachPoint sends a JSON request for the lesson at that index. When the result
 * arrives, setTpAdapter fills the RecyclerView. The index field is shared state: the buttons move
 * it before each request, and at either end an in-page dialog is shown instead of moving. A Lottie
 * overlay covers the screen from the start of a request until its result callback.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.CurriculumList;
import com.belvitia.lelteacher.bean.DetailPoint;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.TeachPointRequest;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.MyItemDecoration;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.List;

import org.json.JSONException;

//----课程教学要点Activity----
public class TeachPointActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate before setData runs, since requests and the adapter use it.
     */
    private Context context;
    private lelCommonRequest request;
    /**
     * Null when the intent lacks the extra, and every navigation click then returns at once.
     */
    private List<CurriculumList> curriculumList;
    @BindView(R.id.ivTeachPointBack)
    ImageView ivTeachPointBack;
    @BindView(R.id.tvTeachPointTitle)
    TextView tvTeachPointTitle;
    @BindView(R.id.rvDetailPoint)
    RecyclerView rvDetailPoint;
    @BindView(R.id.ivNoTeachPointData)
    ImageView ivNoTeachPointData;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.tvPreTeachPoint)
    TextView tvPreTeachPoint;
    @BindView(R.id.tvNexTeachPoint)
    TextView tvNexTeachPoint;
    @BindView(R.id.tvTeachPointDialogShow)
    TextView tvTeachPointDialogShow;
    @BindView(R.id.tvtvTeachPointDialogButton)
    TextView tvtvTeachPointDialogButton;
    @BindView(R.id.llTeachPointDialog)
    LinearLayout llTeachPointDialog;
    /**
     * Index into curriculumList of the lesson being shown. It starts from the
     * "curriculumSystemPosition" extra, which defaults to 0.
     */
    private int position;
    /**
     * Created on the first non-null result and reused for all later lessons.
     */
    private DetailPointAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_point);
        ButterKnife.bind(this);
        context = this;
        // setData may start a request immediately, and the listeners are attached after it.
        setData();
        setListener();
    }

    private void setListener() {
        tvPreTeachPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(curriculumList==null){
                    return;
                }
                // position moves before the entry is checked. If that entry is null, the click
                // returns without loading, so the old title and list stay on screen while position
                // already points at the new index.
                if(position!=0){
                    position--;
                    if(curriculumList.get(position)==null){
                        return;
                    }
                    getTeachPoint(curriculumList.get(position));
                }else{
                    // At index 0 nothing is requested, and the dialog shows a first-lesson message
                    // instead.
                    llTeachPointDialog.setVisibility(View.VISIBLE);
                    tvTeachPointDialogShow.setText("已处于第一课次！");
                }
            }
        });
        tvNexTeachPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(curriculumList==null){
                    return;
                }
                // The last valid index is size-1. For example, with three lessons at position 2,
                // the click shows the last-lesson message; at position 1 it moves to 2 and loads
                // that lesson.
                if(position!=curriculumList.size()-1){
                    position++;
                    if(curriculumList.get(position)==null){
                        return;
                    }
                    getTeachPoint(curriculumList.get(position));
                }else{
                    llTeachPointDialog.setVisibility(View.VISIBLE);
                    tvTeachPointDialogShow.setText("已处于最后一课次！");
                }
            }
        });
        ivTeachPointBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only hides the in-page dialog; position is unchanged.
        tvtvTeachPointDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llTeachPointDialog.setVisibility(View.GONE);
            }
        });
    }

    private void setData() {
        Intent intent = getIntent();
        // request is assigned before any early return; getTeachPoint relies on it.
        request = lelCommonRequest.getInstance();
        //获取所选课程课次集合
        curriculumList = (List<CurriculumList>) intent.getSerializableExtra("curriculumSystemInformation");
        //获取点击的所选课程课次位置
        position = intent.getIntExtra("curriculumSystemPosition", 0);
        // With no list or a null entry, no request is made, and the screen keeps its empty layout
        // without a loading overlay.
        if(curriculumList==null){
            return;
        }
        if(curriculumList.get(position)==null){
            return;
        }
        getTeachPoint(curriculumList.get(position));
    }

    private void getTeachPoint(CurriculumList curriculumList) {
        //打开loading
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The title is set before the request, so it already names the new lesson while the points
        // are loading.
        tvTeachPointTitle.setText("第 "+curriculumList.getDetailSequecnce()+" 课次教学要点");
        //commit 公共部分
        RequestData requestCommData = RequestUpdataParms.requestCommData(context);
        //获取教学要点
        TeachPointRequest teachPointRequest = new TeachPointRequest();
        teachPointRequest.setCurriculumDetailId(curriculumList.getCurriculumDetailId());
        // The lesson id is wrapped in the common request envelope from RequestUpdataParms and
        // serialized to JSON with Gson.
        requestCommData.setData(teachPointRequest);
        Gson gson = new Gson();
        String message = gson.toJson(requestCommData);
        // Posts to lelConsts.GET_TECHER_POINT. The "detailElement" string and the
        // List<DetailPoint> type parameter are passed to the request helper, which delivers the
        // typed list to onSuccess.
        request.upLoadData(message, lelConsts.GET_TECHER_POINT, "detailElement", new lelCommonRequestCallback<List<DetailPoint>>() {
            @Override
            public void onRequsetResultUI() {
                //进度条结束
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(List<DetailPoint> pointList) throws JSONException {
                // A null list leaves the previous points and the empty-state image as they were.
                if(pointList!=null){
                    setTpAdapter(pointList);
                    // An empty list still goes to the adapter, which clears the rows, and the
                    // empty-state image is then shown. A non-empty list hides the image if it was
                    // showing.
                    if(pointList.size()==0){
                        ivNoTeachPointData.setVisibility(View.VISIBLE);
                    }else{
                        if(ivNoTeachPointData.getVisibility()==View.VISIBLE){
                            ivNoTeachPointData.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // A failed request reports a fixed "RESULTTIMEOUT" key, while onError passes the
                // server's message on.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String message) {
                CommStringUtils.requestBackLogShow(context, message);
            }
        });
    }

    private void ShowDialog() {

    }

    //加载教学要点适配器
                private void setTpAdapter(List<DetailPoint> pointList) {
        // The layout manager, divider and adapter are set up only once. Later lessons just swap
        // data through setNewData, which avoids adding another divider decoration on each load.
        if(adapter==null){
            adapter = new DetailPointAdapter(R.layout.tech_pitem, pointList);
            rvDetailPoint.setLayoutManager(new LinearLayoutManager(context));
            //添加分割线
            MyItemDecoration myItemDecoration = new MyItemDecoration(context, RecyclerView.VERTICAL);
            myItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divier_h9));
            rvDetailPoint.addItemDecoration(myItemDecoration);
            rvDetailPoint.setAdapter(adapter);
        }else{
            adapter.setNewData(pointList);
        }
    }

    /**
     * Binds each DetailPoint's title and content into the tvTpTitle and tvTpContent views of a
     * tech_pitem row.
     */
    private class DetailPointAdapter extends BaseQuickAdapter<DetailPoint, BaseViewHolder> {
        public DetailPointAdapter(int layoutResId, @Nullable List<DetailPoint> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, DetailPoint item) {
            // A null item leaves the row's views as they were.
            if(item!=null){
                String pointTitle = item.getPointTitle();
                if(!TextUtils.isEmpty(pointTitle)){
                    helper.setText(R.id.tvTpTitle,pointTitle);
                }else{
                    // A single space is written instead of skipping the call, so a reused row does
                    // not keep the previous item's text.
                    helper.setText(R.id.tvTpTitle," ");
                }
                String pointContent = item.getPointContent();
                if(!TextUtils.isEmpty(pointContent)){
                    helper.setText(R.id.tvTpContent,pointContent);
                }else{
                    helper.setText(R.id.tvTpContent," ");
                }
            }
        }
    }
}
