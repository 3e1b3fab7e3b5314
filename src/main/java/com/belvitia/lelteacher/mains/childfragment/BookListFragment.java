/*
 * Shows the teacher's unlocked books in a swipe-to-refresh list inside a TeachFragment, which
 * supplies the Gson, the request object, login checks and the loading animation. Books are loaded
 * when the fragment becomes visible with an empty list, on a swipe, and on bus events of type 1 or
 * -1. Each load replaces the contents of bookList, which also backs the adapter. A missing token
 * shows the empty placeholder without any request. Tapping a book fetches its details and hands
 * the result to GetBookCommon.IntoCompleteActivity, while the scan button opens the add-book
 * screen.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.adapter.home.UnlockBookAdapter;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.mains.fragments.TeachFragment;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.GetBookCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class BookListFragment extends Fragment {


    @BindView(R.id.rvUnlockBoList)
    RecyclerView rvUnlockBoList;
    /**
     * Set in each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.srfBook)
    SwipeRefreshLayout srfBook;
    @BindView(R.id.ivUnlockBoScan)
    ImageView ivUnlockBoScan;
    @BindView(R.id.llUnlockBoNoData)
    LinearLayout llUnlockBoNoData;

    private Context context;
    private String token;
    private UnlockBookAdapter adapter;
    /**
     * Created empty in initView and filled in place by each load; the adapter and item clicks read
     * this same list, so positions match.
     */
    private List<MyBook> bookList;
    private Gson gson;
    private TeachFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Must be a child of TeachFragment: otherwise the cast or the gson read below fails.
        fragment = ((TeachFragment) getParentFragment());
        gson = fragment.gson;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booklist, container, false);
        // Registered per view and unregistered in onDestroyView, so events only trigger reloads
        // while views are bound.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        bookList = new ArrayList<>();
        // Read once here and refreshed only by a type -1 event.
        token = MyApplication.instance.getPUserToken();

        ivUnlockBoScan.setOnClickListener(v -> {
            // Checks the parent's login state first; nothing opens if it reports an error.
            if (fragment == null) return;
            if (fragment.isTokenOrLoginError()) return;
            // 打开添加教材界面
            startActivity(new Intent(context, LelAddBookActivity.class));
        });

        srfBook.setOnRefreshListener(() -> getBookList());
    }


    /**
     * 获取解锁书籍列表
     */
    private void getBookList() {
        try {
            // Without a token, the list is emptied and the placeholder shown without contacting
            // the server.
            if (TextUtils.isEmpty(token)) {
                llUnlockBoNoData.setVisibility(View.VISIBLE);
                if (bookList.size() != 0) bookList.clear();
                setUnlockBookAdapter();
                return;
            }

            // The parent's animation starts here and stops in onRequsetResultUI, which also ends
            // the swipe spinner.
            fragment.isPlayAnimation(true);
            RequestData requestData = RequestUpdataParms.requestCommData(context);
            fragment.mRequest.upLoadData(gson.toJson(requestData), lelConsts.GETBOOKUNLOCKLIST, "myBookshelfList", new lelCommonRequestCallback<List<MyBook>>() {
                @Override
                public void onRequsetResultUI() {
                    if (fragment == null) return;
                    fragment.isPlayAnimation(false);
                    // srfBook is null once views are unbound, so a late reply after onDestroyView
                    // does not touch it.
                    if (srfBook != null) srfBook.setRefreshing(false);
                }

                @Override
                public void onSuccess(List<MyBook> response) throws JSONException {
                    // A null reply or unbound views leave the list as it was. Otherwise the reply
                    // replaces the list: 3 books hide the placeholder and show 3 rows, while an
                    // empty reply shows the placeholder over an empty list.
                    if (response == null || llUnlockBoNoData == null) return;
                    if (bookList.size() != 0) bookList.clear();
                    bookList.addAll(response);
                    if (bookList.size() == 0) {
                        llUnlockBoNoData.setVisibility(View.VISIBLE);
                        setUnlockBookAdapter();
                    } else {
                        if (llUnlockBoNoData.getVisibility() == View.VISIBLE) llUnlockBoNoData.setVisibility(View.GONE);
                        setUnlockBookAdapter();
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    // Failures show the fixed RESULTTIMEOUT message, and server errors show their
                    // own text.
                    CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    CommStringUtils.requestBackLogShow(context, error);
                }
            });

        } catch (Exception e) {
            // Any exception while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    private void setUnlockBookAdapter() {
        // The first call creates the adapter over bookList and wires the item click; later calls
        // pass the same list to setNewData to redraw.
        if (adapter == null) {
            adapter = new UnlockBookAdapter(R.layout.unlockbook_item, bookList, context);
            rvUnlockBoList.setLayoutManager(new LinearLayoutManager(context));
            rvUnlockBoList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Position i indexes bookList, which is the adapter's data.
                    MyBook myBook = bookList.get(i);
                    fragment.isPlayAnimation(true);
                    GetBookCommon common = new GetBookCommon();
                    common.getBookDetail(myBook, context, lelCommonRequest.getInstance(), new GetBookCommon.OnGetBookInfoCallBack() {
                        @Override
                        public void getCompelete() {
                            // Skips stopping the animation when the fragment is no longer
                            // attached.
                            if (getActivity() == null) return;
                            fragment.isPlayAnimation(false);
                        }

                        @Override
                        public void getCompeletSuccess(Object response) {
                            common.IntoCompleteActivity(context, myBook, response);
                        }
                    });
                }
            });
        } else adapter.setNewData(bookList);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only when the list exists and is empty. Before onCreateView the list is null,
            // and a filled list is not reloaded just because the tab is shown again.
            if (bookList != null && bookList.size() == 0) getBookList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs event) {
        // Type -1 re-reads the token before reloading, type 1 reloads with the token already held,
        // and other types are ignored.
        if (event.getMsgTyple() == -1) {
            LogUtil.e("EXIT_Login", "classDyOnEvent");
            token = MyApplication.instance.getPUserToken();
            getBookList();
            return;
        }

        if (event.getMsgTyple() == 1) {
            getBookList();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the request callbacks check.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
