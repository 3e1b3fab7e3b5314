/*
 * Shows a student's wrong-answer questions page by page and lets the user filter them by book.
 * onCreate reads the StudentInfo extra and fetches page 1 for all books. The first fetch that
 * returns questions also triggers one fetch of the book list, which becomes a panel whose row 0 is
 * an all-books entry. Choosing a row in that panel, or pressing the confirm button, clears the
 * list and reloads page 1 for that book. Pull-to-refresh and the adapter's load-more call the same
 * fetch with the committed bookId and bookIndex. Tapping a question opens LessonControllerActivity
 * with that question's answer data.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.topic.TopicBookAdapter;
import com.belvitia.lelteacher.adapter.topic.TopicListAdapter;
import com.belvitia.lelteacher.bean.StudentInfo;
import com.belvitia.lelteacher.bean.student.LessonIntoData;
import com.belvitia.lelteacher.bean.student.TopicBooLongkInfo;
import com.belvitia.lelteacher.bean.student.TopicBookInfo;
import com.belvitia.lelteacher.bean.student.TopicWrongEntity;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.DrawableGetUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.MyItemDecorationEnd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 错题列表
 * <p>
 */
public class WrongListActivity extends BaseActivity {

    @BindView(R.id.rlChoseBook)
    RelativeLayout rlChoseBook;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.rlBookList)
    RelativeLayout rlBookList;
    @BindView(R.id.tvTopicBookName)
    TextView tvTopicBookName;
    @BindView(R.id.ivCloseFllowRecord)
    ImageView ivCloseFllowRecord;
    @BindView(R.id.tvBookHead)
    TextView tvBookHead;
    @BindView(R.id.tvMakeSure)
    TextView tvMakeSure;
    @BindView(R.id.rlAllBookList)
    RelativeLayout rlAllBookList;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.rlNoTopic)
    RelativeLayout rlNoTopic;
    @BindView(R.id.srTopicList)
    SwipeRefreshLayout srTopicList;
    @BindView(R.id.rvBookList)
    RecyclerView rvBookList;
    @BindView(R.id.rvTopicList)
    RecyclerView rvTopicList;

    private Context context;
    private StudentInfo studentInfo;
    private lelCommonRequest request;
    /**
     * Questions shown in rvTopicList. The adapter is built on this same list, so it is cleared and
     * appended to in place rather than replaced.
     */
    private List<TopicWrongEntity> topicWrongEntities;
    private TopicListAdapter adapter;
    private TopicBookAdapter topicAdapter;
    /**
     * Rows of the book panel. Index 0 is a synthetic all-books entry with an empty bookId, and
     * each index i above 0 is the (i-1)th book returned by the server. The list stays empty until
     * a fetch of questions has returned some.
     */
    private List<TopicBookInfo> topicBookInfoList;
    /**
     * 1-based page number sent as pageNum. Load-more increments it, and undoLoadMore steps it back
     * when that page fails.
     */
    private int page = 1;
    /**
     * Committed row of topicBookInfoList that the shown list belongs to. A value of 0 means all
     * books, so no bookId is sent.
     */
    private int bookIndex = 0;
    /**
     * Book id that goes with bookIndex. It is set together with bookIndex, in onSuccess or by a tap in the book panel.
     */
    private String bookId = "";
    //传到后台和点击时位置
    private int checkPosition = 0;
    /**
     * Book id of the row last tapped in the panel. The confirm button sends it together with
     * checkPosition.
     */
    private String checkBookId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_list);
        ButterKnife.bind(this);
        context = this;
        request = lelCommonRequest.getInstance();
        // getData runs after ButterKnife.bind and the context assignment because it styles
        // rlChoseBook through context and may start a request that touches the bound views.
        getData();
        setClick();
    }

    private void setClick() {
        srTopicList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Until the book list has arrived, a pull only stops the spinner. Otherwise it
                // reloads page 1 of the committed book, and the page-1 branch of the fetch
                // replaces the old items.
                if(topicBookInfoList.size() == 0){
                    srTopicList.setRefreshing(false);
                    return;
                }
                page = 1;
                getTopicInfoForW(bookId,bookIndex);
            }
        });
        //选择书本
        rlChoseBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the book list is loaded. Each time the panel opens,
                // setAdapterBooks re-marks the selected row from checkPosition.
                if(topicBookInfoList.size() == 0){
                    return;
                }
                rlAllBookList.setVisibility(View.VISIBLE);
                setAdapterBooks();
            }
        });
        //关闭书列表
        ivCloseFllowRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAllBookList.setVisibility(View.GONE);
            }
        });
        //拦截书列表背景的点击
        rlAllBookList.setOnClickListener(v -> {});
        //好的
        tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shown questions before the request. The panel's selection is
                // committed to bookIndex and bookId only when this fetch succeeds.
                topicWrongEntities.clear();
                page = 1;
                getTopicInfoForW(checkBookId,checkPosition);
            }
        });
    }


    private void getData(){
        // Converted to pixels and used for every entry of the eight-value radius array.
        float radius = AppUtils.dpToPx(this,17);
        float[] radiusArray = new float[]{radius,radius,radius,radius,
                radius,radius,radius,radius};
        DrawableGetUtil.setBackground(DrawableGetUtil.getNeedDrawable(radiusArray,
                context.getResources().getColor(R.color.basic_bg_corner1)), rlChoseBook);
        // The lists are created before the StudentInfo check, so the click handlers, which read
        // their sizes, have them even when no student was passed.
        topicBookInfoList = new ArrayList<>();
        topicWrongEntities = new ArrayList<>();
        studentInfo = (StudentInfo)getIntent().getSerializableExtra("studentInfotoWorngList");
        // Without the extra, no request is made and the screen stays empty.
        if(studentInfo == null){
            return;
        }
        getTopicInfoForW(bookId,bookIndex);
    }



    //获取书目下的题目列表
    private void getTopicInfoForW(String mBookId,int position) {
        try {
            // Shows the loading overlay. onRequsetResultUI hides it again and stops the refresh
            // spinner.
            rlLottieLoading.setVisibility(View.VISIBLE);
            lottieLoading.playAnimation();
            JSONObject maindata = StringTUtils.OuterParametersToken(context);
            JSONObject data = new JSONObject();
            data.put("pageNum", page);
            // Row 0 of the book panel is all books, so bookId is sent only for a real book row.
            // Position -1 is a separate mode that asks for type 2 instead of type 1.
            if(position > 0){
                data.put("bookId", mBookId);
            }
            if(position == -1){
                //生成
                data.put("type",2);
            }else{
                //题目
                data.put("type",1);
            }
            data.put("stuGuid",studentInfo.getStudentGuid());
            maindata.put("data", data);
            request.upLoadData(maindata.toString(), lelConsts.GET_TOPIC_LIST, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
                @Override
                public void onRequsetResultUI() {
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.INVISIBLE);
                    srTopicList.setRefreshing(false);
                }
                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject result) throws JSONException {
                    // A normal fetch makes its book the current one only on success, so a failed
                    // switch leaves bookIndex and bookId at the previous book. The loop marks row
                    // bookIndex as chosen, then setAdapterBooks re-marks the rows from
                    // checkPosition.
                    if(position != -1){
                        bookIndex = position;
                        bookId = mBookId;
                        if(topicBookInfoList.size() != 0){
                            for (int j = 0;j < topicBookInfoList.size();j++){
                                topicBookInfoList.get(j).setChois(false);
                                if(bookIndex == j){
                                    topicBookInfoList.get(j).setChois(true);
                                }
                            }
                            setAdapterBooks();
                        }
                    }
                    // An empty or null response body goes to undoLoadMore, which only has an
                    // effect for pages after the first.
                    if (result != null && result.size() > 0) {
                        showBookTitle();
                        // The question array is read from the "result" key of the response.
                        List<TopicWrongEntity> topicWrongEntitiesNow = JSON.parseObject(result.getJSONArray("result").toJSONString(),
                                new TypeReference<ArrayList<TopicWrongEntity>>() {
                                });
                        if (topicWrongEntitiesNow == null) {
                            rlNoTopic.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Mode -1 collects the questionNum of each entry that has info, then opens
                        // LessonControllerActivity with intoType 3 and those numbers. The list on
                        // this screen is left unchanged.
                        if(position == -1){
                            //再来一套
                            List<String> questionList = new ArrayList<>();
                            if (topicWrongEntitiesNow == null) {
                                return;
                            }
                            for (int m = 0; m < topicWrongEntitiesNow.size(); m++) {
                                if (topicWrongEntitiesNow.get(m).getInfo() != null) {
                                    questionList.add(topicWrongEntitiesNow.get(m).getInfo().getQuestionNum());
                                }
                            }
                            Intent intent = new Intent(context, LessonControllerActivity.class);
                            LessonIntoData lessonIntoData = new LessonIntoData();
                            lessonIntoData.setIntoTyple(3);
                            lessonIntoData.setQuestionNums(questionList);
                            intent.putExtra("LESSONCONTROLLERDATA", lessonIntoData);
                            startActivity(intent);
                        }else{
                            // Page 1 replaces the shown items; later pages are appended to them.
                            if (page == 1) {
                                if (topicWrongEntities.size() != 0) {
                                    topicWrongEntities.clear();
                                }
                            }
                            topicWrongEntities.addAll(topicWrongEntitiesNow);
                            if (topicWrongEntities == null) {
                                return;
                            }
                            if (topicWrongEntities.size() == 0) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                rlNoTopic.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                rlNoTopic.setVisibility(View.GONE);
                                setAdapterTopics();
                                // (page - 1) * 10 + 10 equals page * 10, so this test assumes ten
                                // items per page. On page 2 with 17 items in total, 17 < 20 and
                                // load-more is ended; with 20 items it stays open for page 3.
                                if (topicWrongEntities.size() < (page - 1) * 10 + 10) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();//完成加载更多
                                }
                                // The book list is fetched after the first fetch that produced
                                // questions. Later pages skip it because the list is no longer
                                // empty.
                                if(topicBookInfoList.size() == 0){
                                    getTopicBook();
                                }
                            }
                        }
                    } else {
                        undoLoadMore();
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    // Network failures show a timeout message and server errors show the returned
                    // text. Both roll back the page counter first.
                    undoLoadMore();
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String result) {
                    undoLoadMore();
                    StringTUtils.requestBackLogShow(context, result);
                }
            }, "Common");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//获取书本列表
    private void getTopicBook() {
        try {
            // Requests every book for this student. The response carries the books under
            // result.list.
            JSONObject maindata = StringTUtils.OuterParametersToken(context);
            JSONObject data = new JSONObject();
            maindata.put("data", data);
            data.put("stuGuid",studentInfo.getStudentGuid());
            request.upLoadData(maindata.toString(), lelConsts.GET_TOPIC_ALLBOOK, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
                @Override
                public void onRequsetResultUI() {

                }

                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject result) throws JSONException {
                    if (result != null && result.size() > 0) {
                        List<TopicBooLongkInfo> topicBookInfoListNow = null;
                        topicBookInfoListNow = JSON.parseObject(result.getJSONObject("result").getJSONArray("list").toJSONString(),
                                new TypeReference<ArrayList<TopicBooLongkInfo>>() {
                                });
                        // The old rows are dropped before the null check, so a null parse leaves
                        // the panel empty.
                        if (topicBookInfoList.size() != 0) {
                            topicBookInfoList.clear();
                        }
                        if (topicBookInfoListNow == null) {
                            return;
                        }
                        // An empty server list leaves topicBookInfoList empty, which keeps the
                        // book selector and pull-to-refresh inactive.
                        if (topicBookInfoListNow.size() > 0) {
                            TopicBookInfo topicInfo = new TopicBookInfo();
                            topicInfo.setBookName("全部书本");
                            topicInfo.setBookId("");
                            // The all-books row starts selected, matching the initial bookIndex
                            // and checkPosition of 0.
                            topicInfo.setChois(true);
                            topicBookInfoList.add(topicInfo);
                            for (int i = 0; i < topicBookInfoListNow.size(); i++) {
                                TopicBookInfo topicBooLongkInfo = new TopicBookInfo();
                                topicBooLongkInfo.setBookName(topicBookInfoListNow.get(i).getBookName());
                                // Server ids are longs. They are stored as strings so they can be
                                // sent back unchanged as bookId.
                                topicBooLongkInfo.setBookId(Long.toString(topicBookInfoListNow.get(i).getBookId()));
                                topicBooLongkInfo.setChois(false);
                                topicBookInfoList.add(topicBooLongkInfo);
                            }
                            setAdapterBooks();
                        }
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String result) {
                    StringTUtils.requestBackLogShow(context, result);
                }
            }, "Common");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置适配器
    private void setAdapterTopics() {
        // The adapter is created once on the shared topicWrongEntities list, and later calls hand
        // it the same list again. The listeners below are set on every call, replacing the
        // previous ones.
        if(adapter == null){
            adapter = new TopicListAdapter(R.layout.topicw_item, topicWrongEntities, context);
            rvTopicList.setLayoutManager(new LinearLayoutManager(context));
            rvTopicList.setAdapter(adapter);
        }else{
            adapter.setNewData(topicWrongEntities);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page for the committed book. If that page fails, undoLoadMore
                // steps page back and marks load-more as failed so it can be retried.
                page = page + 1;
                getTopicInfoForW(bookId,bookIndex);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //开始做题
                Intent intent = new Intent(context, LessonControllerActivity.class);
                LessonIntoData lessonIntoData = new LessonIntoData();
                lessonIntoData.setIntoTyple(1);
                // position indexes topicWrongEntities directly, since the adapter shows that list.
                lessonIntoData.setQuestion(topicWrongEntities.get(position).getAnswer());
                lessonIntoData.setError(true);
                intent.putExtra("LESSONCONTROLLERDATA",lessonIntoData);
                intent.putExtra("LessonControllerDataBealoon",true);
                startActivity(intent);
            }
        });
    }

    //设置适配器
    private void setAdapterBooks() {
        //判断是否为原来的
        for (int i = 0;i < topicBookInfoList.size();i++){
            // Selection marks follow checkPosition, the last row tapped, not bookIndex.
            if(checkPosition == i) {
                topicBookInfoList.get(i).setChois(true);
            }else{
                topicBookInfoList.get(i).setChois(false);
            }
        }
        if(topicBookInfoList == null){
            return;
        }
        // The layout manager, divider and adapter are installed only the first time. Afterwards
        // the adapter just receives the list again.
        if(topicAdapter == null){
            topicAdapter = new TopicBookAdapter(R.layout.topic_book_item, topicBookInfoList, context);
            rvBookList.setLayoutManager(new LinearLayoutManager(context));

            MyItemDecorationEnd bookDivider = new MyItemDecorationEnd(context, DividerItemDecoration.VERTICAL);
            bookDivider.setDrawable(getResources().getDrawable(R.drawable.divier_h1));
            rvBookList.addItemDecoration(bookDivider);
            rvBookList.setAdapter(topicAdapter);
        }else{
            topicAdapter.setNewData(topicBookInfoList);
        }
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row views are looked up for the previously shown row and for the tapped row. The
                // old row's views can be null when that row is not laid out, which is why they are
                // checked.
                ImageView visitId = (ImageView)adapter.getViewByPosition(rvBookList, bookIndex, R.id.ivIcon);
                TextView visitName = (TextView)adapter.getViewByPosition(rvBookList, bookIndex, R.id.tvBookStr);
                ImageView chosId = (ImageView)adapter.getViewByPosition(rvBookList, position, R.id.ivIcon);
                TextView chosName = (TextView)adapter.getViewByPosition(rvBookList, position, R.id.tvBookStr);
                checkPosition = position;
                checkBookId = topicBookInfoList.get(position).getBookId();
                // Tapping the row already shown only updates the title and closes the panel.
                // Tapping another row restyles both rows at once and reloads page 1 for that book.
                if(position != bookIndex){
                    if (visitId != null && visitName != null) {
                        visitId.setImageResource(R.mipmap.black_point);
                        visitName.setTextColor(context.getResources().getColor(R.color.textOne));
                    }
                    chosId.setImageResource(R.mipmap.gou_icon);
                    chosName.setTextColor(context.getResources().getColor(R.color.basic_bg_corner2));
                    topicWrongEntities.clear();
                    page = 1;
                    getTopicInfoForW(checkBookId,checkPosition);
                }
                // bookIndex and bookId are also set here, right away and before the reload
                // finishes, so load-more and refresh already use the new book.
                bookIndex = position;
                bookId = checkBookId;
                showBookTitle();
            }
        });
    }

    /**
     * Only later pages are rolled back. A failed page 3 sets page to 2 and tells the adapter the
     * load failed, while a failed page 1 changes nothing.
     */
    private void undoLoadMore() {
        if (page > 1 && adapter != null) {
            page = page - 1;
            adapter.loadMoreFail();
        }
    }

    private void showBookTitle(){
        // The title falls back to all books until the panel has rows, then shows the name at
        // checkPosition. The method also closes the panel.
        tvTopicBookName.setText("全部书本");
        if((topicBookInfoList != null) && topicBookInfoList.size() != 0){
            tvTopicBookName.setText(topicBookInfoList.get(checkPosition).getBookName());
        }
        rlAllBookList.setVisibility(View.GONE);
    }

    /**
     * Takes a View so it can serve as a click handler; it just closes this screen.
     */
    public void backPage(View view) {
        finish();
    }
}
