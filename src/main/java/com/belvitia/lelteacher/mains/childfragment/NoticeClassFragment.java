/*
 * Shows a class's feed as a paged list inside ClassDetailesActivity, taking the class guid,
 * request client, Gson and loading animation from that host. A load can start in four ways: from
 * initData when the view is built, from a pull-to-refresh, from the adapter's load-more callback,
 * or from becoming visible while the list is empty. Each one goes through getClassMessageData
 * using the shared pageNum. On success, page 1 replaces the list and later pages are appended;
 * then either the empty panel is shown or the adapter's load-more state is updated. Tapping a row
 * opens a screen chosen by the item's type code.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.CorrectionHwActivity;
import com.belvitia.lelteacher.activity.GrowthRecordActivity;
import com.belvitia.lelteacher.activity.NoticeDetailActivity;
import com.belvitia.lelteacher.activity.ObjectiveActivity;
import com.belvitia.lelteacher.activity.classes.ClassDetailesActivity;
import com.belvitia.lelteacher.adapter.home.ClassDyItemAdapter;
import com.belvitia.lelteacher.bean.HomeworkInfo;
import com.belvitia.lelteacher.bean.NoticeItem;
import com.belvitia.lelteacher.bean.home.ClassDyList;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassGuidParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NoticeClassFragment extends Fragment {

    @BindView(R.id.rvSTeachList)
    RecyclerView rvSTeachList;
    @BindView(R.id.srfSTeachClass)
    SwipeRefreshLayout srfSTeachClass;
    @BindView(R.id.tvSTeahNoData)
    TextView tvSTeahNoData;
    @BindView(R.id.llSTeahNoData)
    LinearLayout llSTeahNoData;

    private List<ClassDyList> classMessageList;
    private ClassDyItemAdapter clsMaAdapter;
    /**
     * 1-based page number sent to the server; it is raised before a load-more request and lowered
     * again when that request fails.
     */
    private int pageNum;

    /**
     * Host activity, cast once in onCreate; every request uses its info, gson, mRequest and
     * isLoadingAnim.
     */
    private ClassDetailesActivity context;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        context = (ClassDetailesActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_steah, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        setListemer();
        return view;
    }

    private void initData(){
        LogUtil.e("NoticeClassFragment", "onCreateView");
        // Without class info no list is created, so classMessageList stays null and
        // setUserVisibleHint will not start a load either.
        if(context.info == null){
            return;
        }
        classMessageList = new ArrayList<>();
        pageNum = 1;
        getClassMessageData();
    }

    private void setListemer(){
        srfSTeachClass.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so onSuccess replaces the list rather than
                // appending to it.
                pageNum = 1;
                getClassMessageData();
            }
        });
    }

    private void getClassMessageData(){
        // The animation is switched off again in onRequsetResultUI.
        context.isLoadingAnim(true);
        RequestData data = RequestUpdataParms.requestCommData(context);
        ClassGuidParms parms = new ClassGuidParms();
        parms.setPageNum(pageNum);
        parms.setClassGuid(context.info.getClassGuid());
        data.setData(parms);

        String json = context.gson.toJson(data);
        context.mRequest.upLoadData(json, lelConsts.GET_CLASSDYNAMEICS, "", new lelCommonRequestCallback<List<ClassDyList>>() {
            @Override
            public void onRequsetResultUI() {
                // Clears both the pull-to-refresh spinner and the host's loading animation; the
                // swipe view is null-checked because unbinding clears it.
                if(context == null){
                    return;
                }
                if(srfSTeachClass != null){
                    srfSTeachClass.setRefreshing(false);
                }
                context.isLoadingAnim(false);
            }

            @Override
            public void onSuccess(List<ClassDyList> s) throws JSONException {
                // A detached fragment, or one whose view is gone, ignores late results, since its
                // views may already be unbound.
                if(getActivity() == null || getView() == null){
                    return;
                }
                if(s == null){
                    return;
                }
                // Page 1 replaces existing rows and later pages append: a refresh with 10 rows
                // shown leaves only the new page, while page 2 adds its rows after page 1's.
                if(classMessageList.size() != 0 && pageNum == 1){
                    classMessageList.clear();
                }
                classMessageList.addAll(s);
                // An empty result shows the no-message panel and notifies an existing adapter so
                // that any old rows disappear.
                if(classMessageList.size() == 0){
                    llSTeahNoData.setVisibility(View.VISIBLE);
                    tvSTeahNoData.setText(R.string.str_nomessage);
                    if(clsMaAdapter != null){
                        clsMaAdapter.notifyDataSetChanged();
                    }
                }else{
                    llSTeahNoData.setVisibility(View.GONE);
                    setClassMassgeAdapter();
                    // Five rows per page are expected, so the threshold is pageNum*5: on page 2
                    // with 8 rows, 8 < 10 ends load-more, while 10 rows keeps it enabled.
                    if(classMessageList.size() < (pageNum - 1)*5 + 5){
                        clsMaAdapter.loadMoreEnd();
                    }else{
                        clsMaAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Undoes the increment made by onLoadMoreRequested so the next load-more asks for
                // the same page again; for example, a failed page 3 leaves pageNum at 2.
                if(pageNum > 1){
                    pageNum--;
                }
                if(clsMaAdapter != null){
                    clsMaAdapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            // Same rollback as onFailures, but shows the server's error text instead of the
            // timeout key.
            @Override
            public void onError(String error) {
                if(pageNum > 1){
                    pageNum--;
                }
                if(clsMaAdapter != null){
                    clsMaAdapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }

    /**
     * 设置消息列表适配器
     */
    private void setClassMassgeAdapter(){
        // The adapter is created once per view and keeps the same list object; later calls only refresh it
        // with setNewData.
        if(clsMaAdapter == null){
            clsMaAdapter = new ClassDyItemAdapter(classMessageList, context);
            rvSTeachList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvSTeachList.setAdapter(clsMaAdapter);
            // Load-more fires when the RecyclerView scrolls to its end, and it advances pageNum
            // before sending the request.
            clsMaAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageNum++;
                    getClassMessageData();
                }
            }, rvSTeachList);
            clsMaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IntoActivtyByTyple(position);
                }
            });
        }else{
            clsMaAdapter.setNewData(classMessageList);
        }
    }

    private void IntoActivtyByTyple(int position){
        // The position indexes classMessageList directly, since the adapter shows that same list.
        ClassDyList classDy = classMessageList.get(position);
        if(classDy == null){
            return;
        }
        try{
            // Type codes: 1 growth record, 2 objective homework, 3 subjective homework, 4 notice;
            // any other code opens nothing.
            int type = classDy.getType();
            if(type == 1){
                //成长记录
                Intent intent = new Intent(context, GrowthRecordActivity.class);
                intent.putExtra("NoticeListClassGuid", classDy.getClassGuid());
                startActivity(intent);
            }else if(type == 2){
                //客观作业
                HomeworkInfo hm = new HomeworkInfo();
                hm.setStartTime(classDy.getStartTime());
                hm.setEndTime(classDy.getEndTime());
                hm.setWorkName(classDy.getWorkName());
                hm.setWorkId(classDy.getHomeworkId());
                Intent intent = new Intent(context, ObjectiveActivity.class);
                intent.putExtra("HomeworkInfoToOperation",hm);
                intent.putExtra("ClassGuidToOperation",classDy.getClassGuid());
                startActivity(intent);
            }else if(type == 3){
                //主观作业
                HomeworkInfo hm = new HomeworkInfo();
                hm.setStartTime(classDy.getStartTime());
                hm.setEndTime(classDy.getEndTime());
                hm.setWorkName(classDy.getWorkName());
                hm.setWorkId(classDy.getHomeworkId());
                Intent intent = new Intent(context, CorrectionHwActivity.class);
                intent.putExtra("HomeworkInfoToOperation", hm);
                intent.putExtra("ClassGuidToOperation", classDy.getClassGuid());
                startActivity(intent);
            }else if(type == 4){
                // The notice detail screen receives a NoticeItem built from the feed row, with the
                // single image URL filling both the small and the full image fields.
                NoticeItem item = new NoticeItem();
                item.setNoticeTitle(classDy.getNoticeTitle());
                item.setNoticeContent(classDy.getNoticeContent());
                item.setImageSmallUrl(classDy.getImageUrl());
                item.setImageUrl(classDy.getImageUrl());
                item.setOperatorName(classDy.getTeacherName());
                item.setNoticeId(classDy.getNoticeId());
                item.setReleaseTime(classDy.getUpdateDate());
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra("noticeItem", item);
                intent.putExtra("title", "公告详情");
                startActivity(intent);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.e("NoticeClassFragment", "setUserVisibleHint:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Reloads page 1 only when the list has been created but holds no rows; a null list
            // means initData has not built one.
            if(classMessageList != null && classMessageList.size() == 0){
                pageNum = 1;
                getClassMessageData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and dropping the adapter makes the next view build
        // create a new one for the new RecyclerView.
        unbinder.unbind();
        clsMaAdapter = null;
    }
}
