/*
 * Builds a teaching home screen: a server-loaded image banner, three child pages in a ViewPager
 * with matching text tabs, and shortcut buttons that open question bank, exercise, test paper, net
 * disk and scan screens after a login check. onCreate starts an asynchronous version check before
 * any view exists, so its callback guards against unbound views, and initView shows the update
 * icon too in case the result arrived first. The views are bound in onCreateView before initView
 * and setListener use them, and they are released in onDestroyView. The banner request fills
 * bannerList in the same order as the image URLs, so a banner click position indexes straight into
 * it. An event-bus subscriber switches the name label between the login prompt and the teacher's
 * nickname.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.HworkMangeActivity;
import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.belvitia.lelteacher.activity.home.NetDiaskActivity;
import com.belvitia.lelteacher.activity.question.QuestionBankActivity;
import com.belvitia.lelteacher.activity.question.TestPagerActivity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.activity.webview.WebViewActivity;
import com.belvitia.lelteacher.bean.VersionInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.home.BannerInfo;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.mains.childfragment.BookListFragment;
import com.belvitia.lelteacher.mains.childfragment.ClassDyFragment;
import com.belvitia.lelteacher.mains.childfragment.TeachCircleFragment;
import com.belvitia.lelteacher.request.ReqDataNoToken;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.CommonCheckVerson;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.image.GlideImageLoaders;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 类描述：教学的页面，教室冬天，作业题库习题等
 */
public class TeachFragment extends BaseFragment implements OnBannerListener {

    @BindView(R.id.bannerTeachF)
    Banner bannerTeachF;
    @BindView(R.id.tvTeachFName)
    TextView tvTeachFName;
    @BindView(R.id.llTeachFFunctionBg) //功能 icon的模块下的layout背景
    LinearLayout llTeachFFunctionBg;
    @BindView(R.id.tvTeachFTiKu)
    TextView tvTeachFTiKu;
    @BindView(R.id.tvTeachFTiXi)
    TextView tvTeachFTiXi;
    @BindView(R.id.tvTeachFShiJ)
    TextView tvTeachFShiJ;
    @BindView(R.id.tvTeachFNetDisk)
    TextView tvTeachFNetDisk;
    @BindView(R.id.tvTeachFBtnClassDy)  //动态按钮
    TextView tvTeachFBtnClassDy;
    @BindView(R.id.tvTeachFBtnUnLockBook) //绘本阅读按钮
    TextView tvTeachFBtnUnLockBook;
    @BindView(R.id.llTeachFGuidNotId)  //没有 绑定 就显示这个rl
    RelativeLayout llTeachFGuidNotId;
    @BindView(R.id.vpChildrenContain)
    ViewPager vpChildrenContain;
    @BindView(R.id.tvTeachFBtnJXQZ)   //教学圈子 按钮
            TextView tvTeachFBtnJXQZ;
    @BindView(R.id.ivTeachFScan) //扫码
            ImageView ivTeachFScan;
    @BindView(R.id.ivTeachUpdate) //版本更新
            ImageView ivTeachUpdate;

    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView. Bound fields are
     * null before the first and after the second.
     */
    Unbinder unbinder;

    /**
     * Read from MyApplication in initView and again on a logout event (-1). It only chooses which
     * name label to show.
     */
    private String token;

    //fragment 数据对齐
    private List<Fragment> viewList;
    /**
     * Parallel to viewList by index: the tag at index i is passed to the fragment at index i in
     * getItem, so both lists must be added to in the same order.
     */
    private List<String> frgmentTagName;

    //轮播图
    private List<BannerInfo> bannerList;

    public TeachFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the version result can arrive while ivTeachUpdate is still
        // null. Both callbacks below check for that.
        checkVersion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teach, container, false);
        // Binding must come before initView and setListener, because both dereference the bound
        // views straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    private void initView() {
        // The adapter must be set before initBtnSelect(0) below, so that the highlighted tab
        // matches the pager's first page, index 0.
        setFragmentData();
        initBanner();

        initBtnSelect(0);

        // Covers the case where the version callback ran before the views existed: it stored
        // versionInfo but could not show the icon.
        if (versionInfo != null) {
            ivTeachUpdate.setVisibility(View.VISIBLE);
        }

        //名称
        token = MyApplication.instance.getPUserToken();
        // The login prompt shows when there is no token or no teacher info. Otherwise the nickname
        // is shown; the +"" turns a null nickname into the text "null" rather than passing null.
        if (TextUtils.isEmpty(token)|| teacherInfo == null) {
            tvTeachFName.setText(R.string.登录注册);
        } else {
            tvTeachFName.setText(teacherInfo.getNickName()+"");
        }
    }

    private void setListener() {

        // The three tab buttons map to pages 0, 1 and 2, which is the order the fragments are
        // added in setFragmentData. Reordering there means changing these indexes too.
        tvTeachFBtnClassDy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpChildrenContain.setCurrentItem(0);
            }
        });

        tvTeachFBtnUnLockBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpChildrenContain.setCurrentItem(1);
            }
        });

        tvTeachFBtnJXQZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpChildrenContain.setCurrentItem(2);
            }
        });

        // Tab highlighting is updated only here, on page selection. This covers both button clicks
        // and swipes, because setCurrentItem also fires onPageSelected when the page changes.
        vpChildrenContain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initBtnSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivTeachUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commonCheckVerson is created in onCreate, which runs before this listener is
                // set, so the check only guards the field.
                if (commonCheckVerson != null) {
                    // The icon is made visible only after versionInfo has been set.
                    commonCheckVerson.ShowDelog(versionInfo);
                }
            }
        });
    }

    /**
     * 设置fragment 和 tag数据
     */
    private void setFragmentData() {
        //设置对齐
        viewList = new ArrayList<>();
        frgmentTagName = new ArrayList<>();
        //课堂动态
        ClassDyFragment classDyFragment = new ClassDyFragment();
        //阅读绘本
        BookListFragment bookListFragment = new BookListFragment();
        //教学圈子
        TeachCircleFragment teachCircleFragment = new TeachCircleFragment();

        //add数据
        viewList.add(classDyFragment);
        frgmentTagName.add("classDy");

        viewList.add(bookListFragment);
        frgmentTagName.add("bookList");

        viewList.add(teachCircleFragment);
        frgmentTagName.add("teachCircle");

        //add上数据

        mPagerAdapter pagerAdapter = new mPagerAdapter(getChildFragmentManager());
        // With three pages the limit is 2, so all child fragments are kept alive and none is
        // recreated on swipe. The limit follows the list size if pages are added.
        vpChildrenContain.setOffscreenPageLimit(viewList.size() - 1);
        vpChildrenContain.setAdapter(pagerAdapter);

    }

    /**
     * tvTeachFName is registered but has no case in the switch, so clicking it only runs the login
     * check.
     */
    @OnClick({R.id.ivTeachFScan, R.id.tvTeachFTiKu, R.id.tvTeachFTiXi,
            R.id.tvTeachFShiJ, R.id.tvTeachFNetDisk, R.id.tvTeachFName})
    public void onViewClicked(View view) {
        // When the context reports that it sent the user to login, no screen is opened. This
        // applies to every button handled here.
        if (context.IntoLoginByNotoken()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ivTeachFScan:
                Intent intentScan = new Intent(context, SweepScanActivity.class);
                // The scan screen gets SweepScanData=true as a boolean extra; the receiving
                // activity decides what it means.
                intentScan.putExtra("SweepScanData", true);
                startActivity(intentScan);
                break;
            case R.id.tvTeachFTiKu: //题库
                startActivity(new Intent(context, QuestionBankActivity.class));
                break;
            case R.id.tvTeachFTiXi:
                Intent intent = new Intent(context, HworkMangeActivity.class);
                // Opens the homework screen with isSingle=false.
                intent.putExtra("isSingle", false);
                startActivity(intent);
                break;
            case R.id.tvTeachFShiJ:
                startActivity(new Intent(context, TestPagerActivity.class));
                break;
            case R.id.tvTeachFNetDisk:
                startActivity(new Intent(context, NetDiaskActivity.class));
                break;
        }
    }

    /**
     * 虚拟的 点击事件
     *
     * @param position viewPager 的position
     */
    private void initBtnSelect(int position) {

        // Resets the previously selected tabs to 13sp first, then marks the tab for position at
        // 15sp. For position 1, say, after being on 0, tab 0 drops to 13 and tab 1 rises to 15. A
        // position outside 0 to 2 leaves no tab selected.
        if (tvTeachFBtnClassDy.isSelected()) {
            SetSelectAndSize(tvTeachFBtnClassDy, false, 13);
        }
        if (tvTeachFBtnUnLockBook.isSelected()) {
            SetSelectAndSize(tvTeachFBtnUnLockBook, false, 13);
        }

        if (tvTeachFBtnJXQZ.isSelected()) {
            SetSelectAndSize(tvTeachFBtnJXQZ, false, 13);
        }
        if (position == 0) {
            SetSelectAndSize(tvTeachFBtnClassDy, true, 15);
        } else if (position == 1) {
            SetSelectAndSize(tvTeachFBtnUnLockBook, true, 15);
        } else if (position == 2) {
            SetSelectAndSize(tvTeachFBtnJXQZ, true, 15);
        }
    }

    /**
     * Both the selected state and the text size change together, so a selector drawable and the
     * size always agree.
     */
    private void SetSelectAndSize(TextView view, boolean select, int size) {
        view.setSelected(select);
        view.setTextSize(size);
    }

    /*****
     * 轮播图
     ********/
    private void initBanner() {
        // A fresh empty list is made before the request, so OnBannerClick never sees a null list
        // even if the request fails or gson is null.
        bannerList = new ArrayList<>();
        ReqDataNoToken reqData = RequestUpdataParms.requestDataNoToken(context);
        // The only request parameter is appType=1.
        Map map = new HashMap(1);
        map.put("appType", 1);
        reqData.setData(map);

        // Without gson no request is sent, and the banner stays unstarted with an empty
        // bannerList.
        if (gson == null) {
            return;
        }
        mRequest.upLoadData(gson.toJson(reqData), lelConsts.GET_BANNER, "AdvertisementExhibitionList",
                new lelCommonRequestCallback<List<BannerInfo>>() {

                    @Override
                    public void onSuccess(List<BannerInfo> bannerInfoList) throws JSONException {

                        if (bannerInfoList == null) {
                            return;
                        }

                        // Clearing before addAll stops a repeated success from appending
                        // duplicates. It keeps bannerList index-aligned with urlList, which
                        // OnBannerClick relies on.
                        if (bannerList.size() != 0) {
                            bannerList.clear();
                        }

                        bannerList.addAll(bannerInfoList);
                        List<String> urlList = new ArrayList<>();
                        for (BannerInfo bean : bannerList) {
                            // Builds the image URL list in the same order as bannerList, so banner
                            // position n is bannerList.get(n).
                            urlList.add(bean.getAdvHttpsUrl());
                        }
                        setBanner(urlList);
                    }

                    @Override
                    public void onFailures(Exception e) {
                        // A failure shows the RESULTTIMEOUT message, while onError passes the
                        // server's message through as-is.
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String msg) {
                        CommStringUtils.requestBackLogShow(context, msg);
                    }

                    @Override
                    public void onRequsetResultUI() {
                    }
                });
    }

    /**
     * 设置轮播图
     *
     * @param urlList 网络获取
     */
    private void setBanner(List<String> urlList) {
        // The response can arrive after onDestroyView has unbound the views, so a null banner
        // means the screen is gone and the result is dropped.
        if (bannerTeachF == null) {
            return;
        }
        //设置轮播图
        if (urlList.size() != 0) {
            //设置banner样式
            bannerTeachF.setViewPagerIsScroll(true);
            bannerTeachF.setVisibility(View.VISIBLE);
            // Shows the images through Glide, auto-advancing every 3000 ms, with clicks routed to
            // OnBannerClick on this fragment.
            bannerTeachF.setImages(urlList)
                    .setDelayTime(3 * 1000)
                    .setImageLoader(new GlideImageLoaders())
                    .setOnBannerListener(this)
                    .start();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (bannerList == null) {
            return;
        }
        // position indexes bannerList, relying on it staying aligned with the URL list passed to
        // setBanner.
        BannerInfo bean = bannerList.get(position);
        if (bean == null) {
            return;
        }
        // advType 0 does nothing. 1 opens advHrefUrl in the in-app WebViewActivity. 2 opens an app
        // screen, and only the value addBook is recognised.
        if (bean.getAdvType() == 0) {

        } else if (bean.getAdvType() == 1) {
            //点击回调：1、跳转h5页面
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", bean.getAdvHrefUrl());
            startActivity(intent);
        } else if (bean.getAdvType() == 2) {
            //2、跳转app指定页面
            if (bean.getAdvHrefUrl().equals("addBook")) {
                startActivity(new Intent(getActivity(), LelAddBookActivity.class));
            }
        }

    }

    /**
     * Returns true exactly when the context reports a missing token and redirects to login, the
     * same check onViewClicked makes.
     */
    public boolean isTokenOrLoginError() {
        if (context.IntoLoginByNotoken()) {
            return true;
        }
        return false;
    }

    /**
     * Delivered on the main thread, so the label can be updated directly. Type -1 reloads the
     * token and shows the login prompt; -2 shows the teacher's nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs msgs) {
        if (msgs.getMsgTyple() == -1) {
            token = MyApplication.instance.getPUserToken();
            tvTeachFName.setText(R.string.登录注册);
        } else if (msgs.getMsgTyple() == -2) {
            tvTeachFName.setText(teacherInfo.getNickName()+"");
        }
    }

    private CommonCheckVerson commonCheckVerson;
    /**
     * Written by the version callback and read by initView and the update icon click. It stays
     * null until a non-null result arrives.
     */
    private VersionInfo versionInfo;

    private void checkVersion() {
        // checkUpdata is called with true and gets a callback that only stores the result and
        // toggles the update icon.
        commonCheckVerson = new CommonCheckVerson(getContext(), mRequest);
        commonCheckVerson.checkUpdata(true, new CommonCheckVerson.OnVersionCallBack() {

            @Override
            public void onVersionSuccess(VersionInfo bean) {
                // A null result keeps any earlier versionInfo, and the icon is left as it was
                // rather than hidden.
                if (bean != null) {
                    versionInfo = bean;
                }
                // This check comes after versionInfo is stored, so a result that arrives before
                // onCreateView is still shown later by initView.
                if (ivTeachUpdate == null) {
                    return;
                }

                if (bean != null) {
                    ivTeachUpdate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onVersionError() {
                if (ivTeachUpdate == null) {
                    return;
                }
                // On error the icon is hidden whenever the view exists. versionInfo is not cleared
                // here.
                ivTeachUpdate.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields. Async callbacks that run after this see null views, and the
        // null checks above handle that.
        unbinder.unbind();
    }

    /**
     * Serves the pre-built fragments from viewList instead of creating new ones. getItem runs only
     * when the FragmentManager does not already hold the page.
     */
    private class mPagerAdapter extends FragmentPagerAdapter {

        public mPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            String tagName = frgmentTagName.get(position);
            Bundle bundle = new Bundle();
            // Each page gets its tag under the key MainFragmentData, so a child fragment can tell
            // which slot it fills.
            bundle.putString("MainFragmentData", tagName);
            viewList.get(position).setArguments(bundle);
            return viewList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from viewList, so it must match the tag list and the three tab
            // buttons.
            return viewList.size();
        }
    }
}
