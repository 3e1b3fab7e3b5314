/*
 * Shows a refreshable list of book users for the student held by the hosting LearnBackActivity,
 * fetched from the server and shown through BookUAdapter. Loading starts when the page first
 * becomes visible or on pull-to-refresh. Each request posts the student's guid, switches the
 * activity's loading animation on and off, and on success replaces the list contents in place. The
 * isFirstInto flag stops visibility changes from fetching again, and setIsFirstInto lets the host
 * re-arm it. Requests are tagged with this fragment so onDestroyView can cancel them.
 */
package com.belvitia.lelteacher.mains.childfragment;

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

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.classes.LearnBackActivity;
import com.belvitia.lelteacher.adapter.classes.BookUAdapter;
import com.belvitia.lelteacher.bean.StudentInfo;
import com.belvitia.lelteacher.bean.classes.BookUser;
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

public class BookUserFragment extends Fragment {

    @BindView(R.id.rvBookUList)
    RecyclerView rvBookUList;
    @BindView(R.id.srfBookUser)
    SwipeRefreshLayout srfBookUser;
    Unbinder unbinder;
    @BindView(R.id.tvCommonNoDataTips)
    TextView tvCommonNoDataTips;
    @BindView(R.id.llCommonNoData)
    LinearLayout llCommonNoData;


    private BookUAdapter bookUAdapter;
    /**
     * True until a request succeeds with a non-null result; setUserVisibleHint fetches only while
     * it is true.
     */
    private boolean isFirstInto;
    private StudentInfo studentItem;
    private LearnBackActivity context;
    /**
     * One list instance per view, cleared and refilled in place so the adapter keeps the same
     * reference.
     */
    private List<BookUser> bookUsers;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a LearnBackActivity.
        context = (LearnBackActivity) getActivity();
        isFirstInto = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookuser, container, false);
        //绑定视图
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        bookUsers = new ArrayList<>();
        //刷新列表
        srfBookUser.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBookUser();
            }
        });
    }

    private void getBookUser() {
        if (null == context){
            return;
        }
        // Read again on every request so the student currently set on the activity is the one
        // queried.
        studentItem = context.studentItem;
        //构建请求数据
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String, Object> params = new HashMap<>(1);
        params.put("studentGuid", studentItem.getStudentGuid());
        data.setData(params);

        final String dataJSON = context.gson.toJson(data);
        //开启动画
        context.isPlayLoading(true);
        // Passing this as the tag is what lets onDestroyView cancel the request with cancelAllTag.
        context.request.upLoadData(dataJSON, lelConsts.STUDENTLEARNBACK_BOOKUSER, "",this,
                new lelCommonRequestCallback<List<BookUser>>() {
                    @Override
                    public void onRequsetResultUI() {
                        // A null activity means the fragment is detached, so the views and the
                        // activity's loader are left alone.
                        if (getActivity() ==null){
                            return;
                        }
                        srfBookUser.setRefreshing(false);
                        context.isPlayLoading(false);
                    }

                    @Override
                    public void onSuccess(final List<BookUser> result) throws JSONException {
                        if (getActivity() ==null){
                            return;
                        }
                        if (null == result){
                            return;
                        }
                        // Cleared only on a non-null result, so after an error the next visibility
                        // change fetches again.
                        isFirstInto = false;
                        if (bookUsers.size() != 0){
                            bookUsers.clear();
                        }
                        bookUsers.addAll(result);
                        // An empty result shows the no-data panel over the emptied list.
                        if (bookUsers.size() == 0){
                            // The adapter is still null if no non-empty result has arrived yet;
                            // otherwise notifying removes the rows shown from the previous load.
                            if (bookUAdapter != null){
                                bookUAdapter.notifyDataSetChanged();
                            }
                            llCommonNoData.setVisibility(View.VISIBLE);
                            tvCommonNoDataTips.setText(R.string.str_muqianhaimeiyoushuben);
                        }else{
                            llCommonNoData.setVisibility(View.GONE);
                            setBookUserData();
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {}
                    @Override
                    public void onError(String result) {
                        if (getActivity() ==null){
                            return;
                        }
                        ToastUtils.showShort(context,result);
                    }
                });
    }


    /**
     * 设置适配器
     */
    private void setBookUserData() {
        // The first non-empty load builds the adapter and layout manager; later loads hand over
        // the same list.
        if (bookUAdapter ==null){
            bookUAdapter = new BookUAdapter(R.layout.bookuser_item,bookUsers,context);
            rvBookUList.setLayoutManager(new LinearLayoutManager(context));
            rvBookUList.setAdapter(bookUAdapter);
        }else{
            bookUAdapter.setNewData(bookUsers);
        }

    }

    /**
     * 第一次可见时加载数据
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // For example, the first time the page is shown it fetches; after a successful load,
            // switching away and back does nothing until setIsFirstInto is called.
            if (isFirstInto){
                getBookUser();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    /**
     * 标记为首次进入
     */
    public void setIsFirstInto() {
        // Before onCreate has run there is no activity, so the flag is not re-armed.
        if (null == context){
            return;
        }
        studentItem = context.studentItem;
        isFirstInto = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropped with the view so the next onCreateView builds a fresh adapter for the new
        // RecyclerView.
        bookUAdapter = null;
        if (null != context.request){
            // Cancels pending requests tagged with this fragment so their callbacks do not reach
            // the unbound views.
            context.request.cancelAllTag(this);
        }
    }



}
