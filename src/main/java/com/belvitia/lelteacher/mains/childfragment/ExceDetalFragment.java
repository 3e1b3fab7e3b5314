/*
 * Shows a paged list of one student's exercise records inside LearnBackActivity. It loads the list
 * lazily the first time the page becomes visible, and again on pull-to-refresh or when the list
 * scrolls to its end. getExceDetail builds a request from the host activity's studentItem and the
 * current page number, and its callback merges each returned page into exceDeList.
 * setExceDetilData hands that list to a single adapter, created on the first non-empty result.
 * pageNub is shared by the load-more listener, which raises it before requesting, and the failure
 * callbacks, which lower it again for load-more requests.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.belvitia.lelteacher.activity.ObjectiveActivity;
import com.belvitia.lelteacher.activity.classes.LearnBackActivity;
import com.belvitia.lelteacher.adapter.classes.ExceDetailAdapter;
import com.belvitia.lelteacher.bean.HomeworkInfo;
import com.belvitia.lelteacher.bean.StudentInfo;
import com.belvitia.lelteacher.bean.classes.ExceDetail;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * description:练习详情
 */
public class ExceDetalFragment extends Fragment {

    @BindView(R.id.rvBookUList)
    RecyclerView rvBookUList;
    @BindView(R.id.srfBookUser)
    SwipeRefreshLayout srfBookUser;
    Unbinder unbinder;

    @BindView(R.id.tvCommonNoDataTips)
    TextView tvCommonNoDataTips;
    @BindView(R.id.llCommonNoData)
    LinearLayout llCommonNoData;

    private LinearLayoutManager linearLayoutManager;
    private List<ExceDetail> exceDeList;
    private LearnBackActivity context;
    /**
     * One-based page number sent as pageNum: set to 1 on refresh, raised by one in the load-more
     * listener, and lowered by one when a load-more request fails.
     */
    private int pageNub;
    private ExceDetailAdapter adapter;
    /**
     * Cleared only after a successful non-null response, so a failed first load leaves it true and
     * the next time the page becomes visible it retries.
     */
    private boolean isFirstInto;//是否是第一次进入，解决左右滑动进入多次请求

    private StudentInfo studentItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be LearnBackActivity, whose studentItem, gson, request and
        // isPlayLoading are used by every request.
        context = (LearnBackActivity) getActivity();
        isFirstInto = true;//设置第一次进入
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bookuser, container, false);
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The list survives view recreation, so items loaded earlier are kept when the view is
        // inflated again.
        if (exceDeList == null) exceDeList = new ArrayList<>();
        // On a recreated view the existing adapter is attached to the new RecyclerView; on first
        // creation the adapter is still null and attaching waits for setExceDetilData.
        if (adapter != null) {
            rvBookUList.setLayoutManager(linearLayoutManager);
            rvBookUList.setAdapter(adapter);
        }

        srfBookUser.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getExceDetail(true);
            }
        });

    }

    /**
     * isRefs true restarts at page 1 and replaces the list; false fetches the page already set by
     * the load-more listener and appends it.
     */
    private void getExceDetail(final boolean isRefs) {
        if (getActivity() == null) return;
        // Re-read on each call so the request and the later item click use the activity's current
        // student.
        studentItem = context.studentItem;

        if (isRefs) pageNub = 1;// 说明是刷新

        RequestData reqData = RequestUpdataParms.requestCommData(context);
        Map<String, Object> map = new HashMap<>(3);
        map.put("classGuid", studentItem.getClassGuid());
        map.put("studentGuid", studentItem.getStudentGuid());
        map.put("pageNum", pageNub);
        reqData.setData(map);
        String data = context.gson.toJson(reqData);

        context.isPlayLoading(true);
        // Passing this as the tag lets onDestroyView cancel the request with cancelAllTag(this).
        context.request.upLoadData(data, lelConsts.STUDENTLEARNBACK_EXCE, "", this, new lelCommonRequestCallback<List<ExceDetail>>() {
            @Override
            public void onRequsetResultUI() {
                // The callback can arrive after the fragment has detached, when its views and
                // activity may be gone.
                if (getActivity() == null) return;
                srfBookUser.setRefreshing(false);
                context.isPlayLoading(false);
            }

            @Override
            public void onSuccess(List<ExceDetail> exceDetails) throws JSONException {
                if (getActivity() == null) return;
                if (exceDetails == null) return;
                isFirstInto = false;
                // The list is cleared only for page 1, so a refresh replaces old items while later
                // pages append to them.
                if (exceDeList.size() != 0 && pageNub == 1) exceDeList.clear();
                exceDeList.addAll(exceDetails);
                if (exceDeList.size() == 0) {
                    if (adapter != null) adapter.notifyDataSetChanged();
                    llCommonNoData.setVisibility(View.VISIBLE);
                    tvCommonNoDataTips.setText(R.string.str_muqianhaimeiyouzuoye);
                } else {
                    setExceDetilData();
                    // Assumes 10 items per page: on page 2 the threshold is (2-1)*10+10 = 20, so a
                    // total of 17 items means the last page was short and loading more ends.
                    if (exceDeList.size() < (pageNub - 1) * 10 + 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    llCommonNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Undoes the increment made by the load-more listener so the same page is
                // requested on retry; a refresh already set the page to 1 and is left alone.
                if (!isRefs) pageNub = pageNub - 1;
                if (adapter != null) adapter.loadMoreFail();

            }

            @Override
            public void onError(String error) {
                if (!isRefs) pageNub = pageNub - 1;
                if (adapter != null) adapter.loadMoreFail();
                ToastUtils.showShort(context, error);
            }
        });


    }

    private void setExceDetilData() {
        if (adapter == null) {
            adapter = new ExceDetailAdapter(R.layout.excedetail_item, exceDeList, context);
            rvBookUList.setLayoutManager(linearLayoutManager);
            rvBookUList.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page is raised before the request, and the failure callbacks lower it
                    // again if the request fails.
                    pageNub = pageNub + 1;
                    getExceDetail(false);
                }
            }, rvBookUList);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    switch (view.getId()) {
                        case R.id.tvExceDeItemCheck:
                            //跳转到查看作业
                            ExceDetail excedetil = exceDeList.get(position);

                            HomeworkInfo homeworkInfo = new HomeworkInfo();


                            homeworkInfo.setWorkName(excedetil.getWorkName());
                            homeworkInfo.setQuestionType(excedetil.getQuestionType());
                            homeworkInfo.setWorkId(excedetil.getWorkId());
                            homeworkInfo.setStartTime(excedetil.getStartTime());
                            homeworkInfo.setEndTime(excedetil.getEndTime());

                            Intent intent = null;
                            // Question type 2 opens CorrectionHwActivity; every other type opens
                            // ObjectiveActivity, both receiving the same extras.
                            if (homeworkInfo.getQuestionType() == 2) {
                                intent = new Intent(context, CorrectionHwActivity.class);
                            } else {
                                intent = new Intent(context, ObjectiveActivity.class);
                            }

                            intent.putExtra("HomeworkInfoToOperation", homeworkInfo);
                            // The class id comes from the studentItem read by the last request.
                            intent.putExtra("ClassGuidToOperation", studentItem.getClassGuid());

                            startActivity(intent);
                            break;
                        default:
                            break;
                    }

                }
            });
        } else {
            // The adapter is given the same list object again, making it redraw with the merged
            // items.
            adapter.setNewData(exceDeList);
        }
    }

    /**
     * 懒加载 ，只有当前显示时，才获取数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Loads only while isFirstInto is set, so swiping back to an already loaded page sends
            // no new request.
            if (isFirstInto) getExceDetail(true);
        }

    }

    /**
     * 重置是否是第一个
     */
    public void setIsFirstInto() {
        // Lets the host force a fresh load the next time this page becomes visible.
        isFirstInto = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels any request still pending for this fragment, so no callback runs against the
        // unbound views.
        if (context.request != null) context.request.cancelAllTag(this);

    }
}
