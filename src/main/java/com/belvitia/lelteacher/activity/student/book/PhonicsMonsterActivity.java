/*
 * Shows a picture book's phonics units as a horizontally scrolling list over a background image
 * that scrolls in parallax with it, with a theme, animations and background music chosen by the
 * book's theme type. Tapping an unlocked unit fetches its modules from the server and slides in a
 * second list. Tapping a module fetches its template data, adds book and unit details, and hands
 * it to OnLineIntoActivity to open a page or download resources. A shared-preference flag, cleared
 * in onCreate and read in onResume, tells the activity that a module was finished. When it is set,
 * the activity advances module statuses, unit progress and the next unit's unlock. The fields
 * index, indexParant, child and isClickBack carry the last taps and the click guard across these
 * asynchronous steps.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity;
import com.belvitia.lelteacher.adapter.student.PhMonsterAdapter;
import com.belvitia.lelteacher.adapter.student.PhmChildAdapter;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChild;
import com.belvitia.lelteacher.bean.student.NewBookFunOnLine;
import com.belvitia.lelteacher.bean.student.PhmUnitModule;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity;
import com.belvitia.lelteacher.utils.student.TypefaceUtil;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two lists are kept: childList holds the units taken from the intent, and phmList holds the
 * modules of the unit opened last; the module adapter and the completion logic in onResume both
 * read phmList.
 */
public class PhonicsMonsterActivity extends BaseActivity {

    @BindView(R.id.rlPhmChildBg)
    RelativeLayout rlPhmChildBg;
    @BindView(R.id.rlPhmChildList)
    RelativeLayout rlPhmChildList;
    @BindView(R.id.rlPhmChildBgAll)
    RelativeLayout rlPhmChildBgAll;
    @BindView(R.id.ivPHMonsterBg)
    ImageView ivPHMonsterBg;
    @BindView(R.id.ivPHMonsterBack)
    ImageView ivPHMonsterBack;
    @BindView(R.id.tvPHMonsterName)
    TextView tvPHMonsterName;
    @BindView(R.id.PHMonsterContent)
    ObservableScrollView PHMonsterContent;
    @BindView(R.id.PHMonsterSvBg)
    HorizontalScrollView PHMonsterSvBg;
    @BindView(R.id.rvPHMonsterList)
    RecyclerView rvPHMonsterList;
    @BindView(R.id.rvPhmChildList)
    RecyclerView rvPhmChildList;
    @BindView(R.id.lavPHMonsterOne)
    LottieAnimationView lavPHMonsterOne;
    @BindView(R.id.lavPHMonsterTwo)
    LottieAnimationView lavPHMonsterTwo;
    @BindView(R.id.tvPhmChildBackBg)
    TextView tvPhmChildBackBg;
    @BindView(R.id.tvPhmChildRVBg)
    TextView tvPhmChildRVBg;
    @BindView(R.id.ivPhmChildBackImg)
    ImageView ivPhmChildBackImg;
    @BindView(R.id.lavPHMonsterThree)
    LottieAnimationView lavPHMonsterThree;
    @BindView(R.id.ivPHMonsterSHelp)
    ImageView ivPHMonsterSHelp;
    @BindView(R.id.ivPHMonsterSBtn)
    ImageView ivPHMonsterSBtn;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;
    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.rlProNotId)
    RelativeLayout rlProNotId;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;


    private  Context context;
    private  PhMonsterAdapter phmAdapter;
    /**
     * Replaced by each module fetch for a unit, and read by onResume to record which module was
     * completed.
     */
    private List<PhmUnitModule> phmList;
    private PhmChildAdapter phmChildAdapter;
    private TranslateAnimation showAnimation; //显示动画
    private TranslateAnimation hideAnimation;
    private MyBook book;
    private lelCommonRequest request;
    private OnLineIntoActivity intoUtils; //进入Modulel打开Actyivity
    /**
     * Units from the intent, given type 1 or 2 alternately by position in initData.
     */
    private List<NewBookFunOLChild> childList;//获得ItemList
    /**
     * Book token sent with each unit's module request.
     */
    private String tokenS;
    /**
     * Unit tapped last; its unitId is used both for the module request and in isCompareInto.
     */
    private NewBookFunOLChild child;
    /**
     * Position of the module tapped last; onResume marks this module done.
     */
    private  int  index;
    /**
     * Set when a module request starts; cleared on failure, on a status-3 tap, when the launcher
     * reports back with true, and in onResume.
     */
    private boolean isClickBack; //防止重复点击
    /**
     * Position of the unit whose module list is open; onResume updates this unit's progress.
     */
    private  int  indexParant; //List父标题点击位置
    /**
     * Becomes true once the projection screen was opened from here, so onDestroy then stops and
     * unbinds the projection SDK.
     */
    private boolean  isShowTv;
    /**
     * widthSvBg is the scaled background width from initScreen; width and heigth are the screen
     * size in pixels, also set there.
     */
    private int widthSvBg,width,heigth;
    private AudioPlayBackground  playBackground; //背景音乐
    @BindView(R.id.ivClose_down)
    ImageView ivCloseDown;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonics_monster);
        ButterKnife.bind(this);
        this.context=this;
        // Clearing the flag here means onResume only reacts to a value written after this activity
        // was created.
        SharedPrefUtils.getInstance(this).putBoolean("REPORT_READ_UPDAPA", false);
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Themes 21, 35, 36 and 37 use the third animation view and the car music; the others use
        // the first. The second view plays in both cases.
        if(book!=null) {
            if (book.getThemType() == 21||book.getThemType()==35||book.getThemType()==36||book.getThemType()==37) {
                lavPHMonsterThree.playAnimation();//播放动画;,
                playBackground.PlayAudio("bookinnerphonicscar_bg.mp3");
            } else {
                lavPHMonsterOne.playAnimation();//播放动画;,
                playBackground.PlayAudio("bookinnerphonics_bg.mp3");
            }
            lavPHMonsterTwo.playAnimation();
        }
        isClickBack=false;
        //判断子Activity是否提交数据到服务器,没有提交数据直接返回
        if (!SharedPrefUtils.getInstance(context).getBoolean("REPORT_READ_UPDAPA", false)) {
            return;
        }   SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", false);
        // The finished module gets status 1 and the next one status 2. For example, with 4 modules
        // and index 1, module 1 becomes 1 and module 2 becomes 2; with index 3, the last module,
        // only module 3 changes.
        phmList.get(index).setStatus(1);
        if (index<phmList.size()-1) {
            phmList.get(index + 1).setStatus(2);
        }
        if(phmChildAdapter==null)return;
        phmChildAdapter.setNewData(phmList); //发送成功之后社会状态执行改变
        // Progress is the share of modules with status 1. For example, 3 done out of 4 gives 0.75,
        // stored on the unit at indexParant.
        double doneSize=0;
        for (int i = 0; i < phmList.size(); i++) {
            if (phmList.get(i).getStatus()==1) {
                doneSize++;
            }
        } //判断加一次点击之后是否所有完成
        if (phmList.size()!=0) {
            double progress=doneSize/phmList.size();
            childList.get(indexParant).setProgress(progress);
            phmAdapter.setData(indexParant,childList.get(indexParant));
        }
        // When every module is done, the next unit gets status 1, which lets setAdapter's listener
        // open it, since that listener rejects status 0. After the last unit there is nothing to
        // unlock.
        if (doneSize==phmList.size()) {
            if (indexParant<childList.size()-1) {
                childList.get(indexParant+1).setStatus(1);
                phmAdapter.setData(indexParant+1,childList.get(indexParant+1));
            } else {
                return;
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(book!=null) {
            if (book.getThemType() == 21||book.getThemType()==35||book.getThemType()==36||book.getThemType()==37) {
                lavPHMonsterThree.cancelAnimation();
            } else {
                lavPHMonsterOne.cancelAnimation();
            }
            lavPHMonsterTwo.cancelAnimation();
        }
        // Music is stopped on every stop; onResume starts it again through PlayAudio.
        if(playBackground!=null)playBackground.setMediaPlayStop();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Created before any early return, because onDestroy calls DeleteMediaPlayer on it without
        // a null check.
        playBackground=new AudioPlayBackground(context);
        //接受传递过的值，整个ActivityList的最上一级
        Intent intent = getIntent();
        // If the payload is missing, book stays null, so onResume and onStop skip the animations
        // and music.
        NewBookFunOnLine bookFunData = (NewBookFunOnLine) intent.getSerializableExtra("BookFunOrNewOnLineData");
        if(bookFunData==null)return;
        book = bookFunData.getBook();
        // Runs before the null check on book, since setBookTheme does its own null check.
        setBookTheme(book);
        if(book==null)return;
        if(!TextUtils.isEmpty(book.getBookName()))tvPHMonsterName.setText(book.getBookName()); //绘本名称
        // The font colour comes without a leading '#', so one is added before parsing.
        if(!TextUtils.isEmpty(bookFunData.getFontColor()))tvPHMonsterName.setTextColor(Color.parseColor("#"+bookFunData.getFontColor())); //设置名称颜色
        //设置数据List
        childList = bookFunData.getUnitList();
        //绘本Token
        tokenS = bookFunData.getToken();
        if(childList==null)return ;
        //任务类
        intoUtils=new OnLineIntoActivity(context);
        request= lelCommonRequest.getInstance();
        // Even positions get type 1 and odd positions type 2; for example, 5 units get 1, 2, 1, 2,
        // 1.
        for (int i = 0; i <childList.size(); i++) {
            if (i%2==0) {
                childList.get(i).setType(1);
            } else {
                childList.get(i).setType(2);
            }
        }
        setAdapter();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        PHMonsterContent.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // Parallax: MaxX is the content width minus the viewport, pro is the scrolled
            // fraction, and the background moves by that fraction of its surplus width. Example:
            // content 3000 and view 1000 give MaxX 2000; a scrollX of 500 gives 0.25; a 2400 wide
            // background on a 1200 wide screen moves 300.
            int MaxX = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getWidth();
            float pro = (float) (scrollView.getScrollX()) / MaxX; //获取滑动的百分比
            float translate = (widthSvBg) - width; //背景宽度-手机屏幕宽度
            float translateX = translate * pro; //移动的位置
            PHMonsterSvBg.scrollTo((int) translateX, 0);
        });
        //退出Act
        ivPHMonsterBack.setOnClickListener(view -> {
            finish();
        });
        //隐藏子RecyclerView
        rlPhmChildBg.setOnClickListener(view -> {
            // The overlay and panel are hidden first, then the slide-out animation runs on the
            // panel.
            rlPhmChildBgAll.setVisibility(View.GONE);
            rlPhmChildBg.setVisibility(View.GONE);
            rlPhmChildBg.startAnimation(hideAnimation);
        });
        //创建子RecyclerView的显示和隐藏动画
        ShowChlidAnimation();
        HideChlidAnimation();
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                // The panel is disabled while it slides out, so a tap during the slide cannot
                // start the hide again.
                rlPhmChildBg.setEnabled(false);//在动画开始的时候不可用
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                //当前隐藏完成，可用，下次点击回出现
                rlPhmChildBg.setEnabled(true);//在动画结束的时候可用
            }

        });


        //点击连接投影按钮
        ivPHMonsterSBtn.setOnClickListener(view -> {
            Intent intent = new Intent(context, ProjectionScreenActivity.class);
            startActivity(intent);
            // Marks that projection may be in use, so onDestroy releases the SDK.
            isShowTv=true;
        });
        //投影设置注意事项
        ivPHMonsterSHelp.setOnClickListener(view -> {
            Intent intent = new Intent(context, JurisdictionActivity.class);
            startActivity(intent);
        });
    }

    /**
     *  父List设置AdapterList
     */
    private void setAdapter() {
        // The layout manager and adapter are built on the first call only; later calls just swap
        // in the current childList.
        if(phmAdapter==null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向List父布局
            rvPHMonsterList.setLayoutManager(layoutManager);
            rvPHMonsterList.setNestedScrollingEnabled(false);
            //初始化Adapter
            phmAdapter = new PhMonsterAdapter(childList,context,book.getThemType());
            rvPHMonsterList.setAdapter(phmAdapter);
        }else {
            phmAdapter.setNewData(childList);
        }                                          //隐藏显示子RecyclerView

        // Set after the if/else, so the listener is attached on every call and replaces the
        // earlier one.
        phmAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // child is assigned before the checks, and getChlidInformation and isCompareInto read
            // it later.
            child = childList.get(position);
            //先做空指针判断,提供按钮点击的准确率
            if (childList.get(position)==null) {
                return;
            }
            // Status 0 means the unit is still locked until the previous unit is finished, which
            // onResume records.
            if (child.getStatus()==0) { //判断父模板完成状态
                ToastUtils.showShort(
                        context,getString(R.string.phonics_monster_msg_do_last_unit));
                return;
            }
            // Stored only for an opened unit, so onResume updates the progress of the unit whose
            // modules are shown.
            indexParant=position;
            getChlidInformation();
        });
    }
    /**
     * 获得子内容List信息
     */
    private void getChlidInformation() {
        try {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            // The request body is the token-bearing outer parameters with a data object holding
            // unitId, the book token and device "pad".
            JSONObject params = StringTUtils.OuterParametersToken(context);
            JSONObject bookObject = new JSONObject();
            bookObject.put("unitId", child.getUnitId());
            bookObject.put("token", tokenS);
            bookObject.put("device", "pad");
            params.put("data", bookObject);
            String param = params.toString();

            request.upLoadData(param, lelConsts.GET_BOOKPHMCHILDMoudle, "moduleList", new lelCommonRequestCallback<List<PhmUnitModule>>() {
                @Override
                public void onRequsetResultUI() {
                    // Hides the loading overlay shown before the request.
                    rlLottieLoading.setVisibility(View.GONE);
                    lottieLoading.cancelAnimation();
                }

                @Override
                public void onSuccess(List<PhmUnitModule> result) throws JSONException {
                    if (result == null) {
                        ToastUtils.showShort(context, getString(R.string.msg_get_data_error));
                        return;
                    } else {
                        // phmList is replaced before the empty check, so an empty result still
                        // replaces the earlier list even though no panel is shown.
                        phmList = result;
                        if (phmList.size() == 0) {
                            ToastUtils.showShort(context, getString(R.string.msg_empty_unit));
                            return;
                        } else {
                            // Modules get the same alternating type 1 or 2 as the units.
                            for (int i = 0; i < phmList.size(); i++) {
                                if (i % 2 == 0) {
                                    phmList.get(i).setType(1);
                                } else {
                                    phmList.get(i).setType(2);
                                }
                            }
                            setChildAdapter();
                        }
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String errom) {
                    StringTUtils.requestBackLogShow(context, errom);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置子内容List并显示
     */
    private void setChildAdapter() {
        //判断子内容是否为空
        if (phmList==null)return;
        // The adapter, layout manager and item decoration are built once; later calls only swap
        // the data, so the decoration is never added twice.
        if(phmChildAdapter==null) {
            phmChildAdapter = new PhmChildAdapter(phmList,book.getThemType());
            rvPhmChildList.setLayoutManager(new LinearLayoutManager(context));
            rvPhmChildList.setAdapter(phmChildAdapter);
            rvPhmChildList.addItemDecoration(new RecyclerView.ItemDecoration(){
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if(book.getThemType()==21||book.getThemType()==35||book.getThemType()==36||book.getThemType()==37) {
                        // A negative bottom offset pulls each row over the next one: 32dp for the
                        // car themes and 70dp for the others.
                        outRect.bottom = -AppUtils.dpToPx(context, 32);
                    }else {
                        outRect.bottom = -AppUtils.dpToPx(context, 70);
                    }
                }
            });
        }else {
            phmChildAdapter.setNewData(phmList);
        }
        // Shows the overlay and slides the panel in from its right edge.
        rlPhmChildBgAll.setVisibility(View.VISIBLE);
        rlPhmChildBg.setVisibility(View.VISIBLE);
        rlPhmChildBg.startAnimation(showAnimation);

        // Attached on each call, replacing the earlier listener, so the current phmList is always
        // used.
        phmChildAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            PhmUnitModule out = phmList.get(position);
            // index is set before the null and lock checks; onResume only reads it after the
            // completion flag is set.
            index =position;
            if (out == null)return;

            // A module with free 0 is locked. A user without a token is offered login; a logged-in
            // user is offered unlocking.
            if (out.getFree()==0) { //未解锁判断
                if (TextUtils.isEmpty(mApplication.getPUserToken())) { //判断是否是未登录用户
                    ShowDiog(getString(R.string.book_fun_tip_unlogin),true);
                } else {
                    ShowDiog(getString(R.string.book_fun_tip_lock_to_unlock),false);
                }
                return;
            }
            // Ignores taps while a module request or launch is still in progress.
            if (isClickBack) return; //防止重复点击
            isClickBack = true; //打开标志
            //判断当前是否允许点击
            if (out.getStatus()==3) {
                ToastUtils.showShort(context,getString(R.string.phonics_monster_msg_do_last_question));
                isClickBack=false;
                return;
            }
            getQueryData(out,position);
        });

    }


    /**
     * 得到模板的数据
     */
    private void getQueryData(final PhmUnitModule out, final int position) {

        try {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            // Template request body: the outer token parameters plus the module code and the book
            // id.
            JSONObject params = StringTUtils.OuterParametersToken(context);
            JSONObject bookObject = new JSONObject();
            bookObject.put("moduleCode", out.getLessonModuleCode());
            bookObject.put("bookId", book.getBookId());

            params.put("data", bookObject);
            String param = params.toString();
            request.upLoadData(param, lelConsts.GET_QUERYDATA, "templateOut", new lelCommonRequestCallback<QueryTemplateOut>() {

                @Override
                public void onRequsetResultUI() {
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(QueryTemplateOut queryOutResult) throws JSONException {
                    // A null result releases the guard here; on success, the guard is released
                    // later through the launcher callback.
                    if (queryOutResult == null) {
                        isClickBack = false;
                        ToastUtils.showShort(context, getString(R.string.msg_get_data_error));
                        return;
                    } else {
                        isCompareInto(queryOutResult, out, position);
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    isClickBack = false;
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String errom) {
                    isClickBack = false;
                    StringTUtils.requestBackLogShow(context, errom);
                }
            });

        } catch (JSONException e) {

            e.printStackTrace();
        }


    }

    /**
     * 判断是否进入Act，不进入的情况：资源下载
     */

    private void isCompareInto(QueryTemplateOut queryOutResult, PhmUnitModule moudle, int position) {
        // keyName is the book name with spaces, commas, colons and exclamation marks removed,
        // joined to the module code. For example, "Fun Time!" with code M1 gives "FunTime_M1". A
        // null name or a name that is empty after stripping gives "Default".
        String keyName;
        String bookNameAll = book.getBookName();
        if (bookNameAll != null) {
            bookNameAll = bookNameAll.replaceAll(" ", "");
            bookNameAll = bookNameAll.replaceAll(",", "");
            bookNameAll = bookNameAll.replaceAll(":", "");
            bookNameAll = bookNameAll.replaceAll("!", "");
        }
        if (!TextUtils.isEmpty(bookNameAll)) {
            keyName = bookNameAll + "_" + moudle.getLessonModuleCode();
        } else {
            keyName = "Default";
        }
        queryOutResult.setKeyPath(keyName); //计算SharePh文件的Key
        queryOutResult.setModuleCode(moudle.getLessonModuleCode());
        queryOutResult.setCoverImg(moudle.getIcon()); //首先SharePh取不到之后直接插入
        // Passes the module's own status to the next page.
        queryOutResult.setStaus(moudle.getStatus()); //传递Unit本身状态到二级页面
        queryOutResult.setBoolI(book.getBookId()); //Moudluel保存时的下载key
        queryOutResult.setBook(book);
        // Falls back to the lesson module code when the server sends no module id.
        if (TextUtils.isEmpty(queryOutResult.getModuleId())) {
            queryOutResult.setModuleId(moudle.getLessonModuleCode());
        }
        // child is the unit tapped last in the unit list, which opened this module list.
        queryOutResult.setUnitId(child.getUnitId());
        queryOutResult.setQueryTempTitle(moudle.getCnName() + " " + moudle.getEnName());
        queryOutResult.setPhonicsM(true);
        //设置资源异步下载
        if(queryOutResult.getTemplateCode().equals("T025")||queryOutResult.getTemplateCode().equals("T026")||
                queryOutResult.getTemplateCode().equals("T030")||queryOutResult.getTemplateCode().equals("T036")||
        queryOutResult.getTemplateCode().equals("T013")) {
            intoUtils.setDownloadUI(downProgressBar, tvProgress, rlProgressAll);
        }
        //判断是否跳转二级页面
        intoUtils.IntoActivityByTemplateCode(queryOutResult, new OnLineIntoActivity.CallBackUi() {
            @Override
            public void callBackUiListener(boolean isBack) {
                if(isBack) { //执行完成才赋值点击释放
                    isClickBack = false;
                }else {
                    isClickBack=true;
                    playBackground.setMediaPlayStop();
                }
            }
        });
    }

    /**
     * 设置绘本界面的配色和主题
     * @param book
     */
    private void setBookTheme(MyBook book) {
        // With no book, no theme, animation or background is applied, and initScreen does not run.
        if(book==null)return;
        // The system font is replaced unless fontName is 1.
        if (book.getFontName() != 1) {//设置字体
            TypefaceUtil.replaceSystemDefaultFont(this, "fonts/DidactGothic-Regular-2.ttf");
        }
        // Default background, kept for theme 12 and for any theme not listed below.
        int bgResourceId = R.mipmap.phmtwo_bg;
        //设置动画和配色
        switch (book.getThemType()) {
            // Theme 12 only sets the animations and keeps the default colours and background.
            case 12://红色
                lavPHMonsterOne.setAnimation("mjump/mjump.json");
                lavPHMonsterOne.setImageAssetsFolder("mjump/images");
                lavPHMonsterTwo.setAnimation("mjump/mjump.json");
                lavPHMonsterTwo.setImageAssetsFolder("mjump/images");
                lavPHMonsterOne.playAnimation();//播放动画;
                lavPHMonsterTwo.playAnimation();
                break;
            case 13://绿色
                bgResourceId = R.mipmap.green_monster_bg13;
                lavPHMonsterOne.setAnimation("mjumpgreen/data.json");
                lavPHMonsterOne.setImageAssetsFolder(null);
                lavPHMonsterTwo.setAnimation("mjumpgreen/data.json");
                lavPHMonsterTwo.setImageAssetsFolder(null);
                tvPhmChildBackBg.setBackgroundColor(Color.parseColor("#8dd31e")); //PHM标题背景配色
                tvPhmChildRVBg.setBackgroundColor(Color.parseColor("#579f41"));//背景配色
                ivPhmChildBackImg.setImageResource(R.mipmap.phmchild_itemsuojinqu13); //缩进去UI
                lavPHMonsterOne.playAnimation();//播放动画;
                lavPHMonsterTwo.playAnimation();
                break;
            case 14://紫色flower
                bgResourceId = R.mipmap.green_monster_bg14;
                lavPHMonsterOne.setAnimation("mjumpgreen/Ljump.json");
                lavPHMonsterOne.setImageAssetsFolder(null);
                lavPHMonsterTwo.setAnimation("mjumpgreen/Ljump.json");
                lavPHMonsterTwo.setImageAssetsFolder(null);
                tvPhmChildBackBg.setBackgroundColor(Color.parseColor("#ffb16b")); //PHM标题背景配色
                tvPhmChildRVBg.setBackgroundColor(Color.parseColor("#ff6f67"));//背景配色
                ivPhmChildBackImg.setImageResource(R.mipmap.phmchild_itemsuojinqu14);
                lavPHMonsterOne.playAnimation();//播放动画;
                lavPHMonsterTwo.playAnimation();
                break;
            case 15://太空
                bgResourceId = R.mipmap.green_monster_bg15;
                lavPHMonsterOne.setAnimation("Ljumpfour/ljump.json");
                lavPHMonsterOne.setImageAssetsFolder("Ljumpfour/images");
                lavPHMonsterTwo.setAnimation("Ljumpfour/ljump.json");
                lavPHMonsterTwo.setImageAssetsFolder("Ljumpfour/images");
                tvPhmChildBackBg.setBackgroundColor(Color.parseColor("#65d0ea")); //PHM标题背景配色
                tvPhmChildRVBg.setBackgroundColor(Color.parseColor("#5364c3"));//背景配色
                ivPhmChildBackImg.setImageResource(R.mipmap.phmchild_itemsuojinqu15);
                lavPHMonsterOne.playAnimation();//播放动画;
                lavPHMonsterTwo.playAnimation();
                break;
            // The car themes share setThumTpleBy, which sets their sizes, list styling and
            // animations; only the background differs here.
            case 21 :
                bgResourceId = R.mipmap.green_monster_bg21;
                setThumTpleBy(21);
                break;

            case 35: //太空车拼读活动
                bgResourceId = R.mipmap.green_monster_bg22;
                setThumTpleBy(35);
                break;

            case 36: //太空车拼读活动
                bgResourceId = R.mipmap.green_monster_bg23;
                setThumTpleBy(36);
                break;
            case 37: //太空车拼读活动
                bgResourceId = R.mipmap.green_monster_bg24;
                setThumTpleBy(37);
                break;
        }
        // Runs for every non-null book, so widthSvBg is always set before the scroll listener
        // needs it.
        initScreen(bgResourceId);
    }

    /**
     * 车子拼读活动界面样式调整
     * @param type
     */
    private void setThumTpleBy(int type) {
        RelativeLayout.LayoutParams paramsTwo = (RelativeLayout.LayoutParams) lavPHMonsterTwo.getLayoutParams();
        RelativeLayout.LayoutParams paramsThree = (RelativeLayout.LayoutParams) lavPHMonsterThree.getLayoutParams();
        // The animation sizes are given in raw pixels, not dp.
        paramsTwo.width = 500;
        paramsTwo.height = 290;
        paramsThree.width = 500;
        paramsThree.height = 290;
        tvPhmChildBackBg.setBackgroundResource(R.mipmap.race_gan); //PHM标题背景
        // Adds 30dp of padding at the top and bottom of the module list for the car themes.
        rlPhmChildList.setPadding(0, (int)getResources().getDimension(R.dimen.dp_30),0,(int)getResources().getDimension(R.dimen.dp_30));
        ivPhmChildBackImg.setImageResource(R.mipmap.phmchild_itemsuojinqu21); //缩进去UI
        RelativeLayout.LayoutParams paramsChildRVBg = (RelativeLayout.LayoutParams) tvPhmChildRVBg.getLayoutParams(); //List最下方小车满屏的UI
        RelativeLayout.LayoutParams paramsChildList = (RelativeLayout.LayoutParams) rlPhmChildList.getLayoutParams(); //List最下方小车满屏的UI
        paramsChildRVBg.width = (int)getResources().getDimension(R.dimen.dp_417); //List最下方小车满屏的UI
        paramsChildList.width = (int)getResources().getDimension(R.dimen.dp_417); //List最下方小车满屏的UI
        // Each car theme picks its own asset folder, animation file and list colour; any other
        // type keeps the views' earlier animations.
        if(type==21) {
            lavPHMonsterTwo.setImageAssetsFolder("carjumpgreen/images");
            lavPHMonsterThree.setImageAssetsFolder("carjumpgreen/images");
            lavPHMonsterThree.setAnimation("carjumpgreen/car.json");
            lavPHMonsterTwo.setAnimation("carjumpgreen/car.json");
            tvPhmChildRVBg.setBackgroundColor(Color.parseColor("#b93738"));
        }else if(type==35){
            lavPHMonsterTwo.setImageAssetsFolder("carjumpgreen2/images");
            lavPHMonsterThree.setImageAssetsFolder("carjumpgreen2/images");
            lavPHMonsterThree.setAnimation("carjumpgreen2/car.json");
            lavPHMonsterTwo.setAnimation("carjumpgreen2/car.json");
            tvPhmChildRVBg.setBackgroundColor(Color.parseColor("#f6a618"));
        }else if(type==36){
            lavPHMonsterTwo.setImageAssetsFolder("carjumpgreen3/images");
            lavPHMonsterThree.setImageAssetsFolder("carjumpgreen3/images");
            lavPHMonsterThree.setAnimation("carjumpgreen3/car3.json");
            lavPHMonsterTwo.setAnimation("carjumpgreen3/car3.json");
            tvPhmChildRVBg.setBackgroundColor(Color.parseColor("#569327"));
        }
        else if(type==37){
            lavPHMonsterTwo.setImageAssetsFolder("carjumpgreen4/images");
            lavPHMonsterThree.setImageAssetsFolder("carjumpgreen4/images");
            lavPHMonsterThree.setAnimation("carjumpgreen4/car.json");
            lavPHMonsterTwo.setAnimation("carjumpgreen4/car.json");
            tvPhmChildRVBg.setBackgroundColor(Color.parseColor("#0168a2"));
        }

        lavPHMonsterThree.playAnimation();
        lavPHMonsterTwo.playAnimation();
    }

    /**
     * 设置全屏横向显示(从上到下显示出来的是宽度)
     */
    private void initScreen(int bgResourceId) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen size in pixels; heigth becomes the background's height.
        width = dm.widthPixels;
        heigth= dm.heightPixels;//因为横屏显示，所以高度换成了宽度。

        //获得图片宽度及高度
        BitmapFactory.Options option = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeResource only fills outWidth and outHeight and does not
        // allocate a bitmap.
        option.inJustDecodeBounds = true;   //不去真的解析图片，只是获取图片的头部信息，包含宽高

        BitmapFactory.decodeResource(getResources(), bgResourceId, option);
        float bitmapHeigth = option.outHeight;
        float bitmapWidth = option.outWidth;

        // Aspect ratio of the image. For example, a 2000 by 1000 image on an 800 pixel high screen
        // gives a width of 1600.
        float each = bitmapWidth / bitmapHeigth;
        ViewGroup.LayoutParams params =  ivPHMonsterBg.getLayoutParams();
        params.width = (int) (heigth * each);;
        params.height = heigth;
        ivPHMonsterBg.setLayoutParams(params);
        ivPHMonsterBg.setImageResource(bgResourceId);
        // The scaled width is stored for the parallax scroll in setListener.
        widthSvBg=(int)(heigth*each);
    }


    /**
     * 创建子布局显示动画
     */
    private void ShowChlidAnimation() {
        // Moves the panel from one full width of itself to the right back to its place in 700 ms,
        // with no vertical movement.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(700);
    }

    /**
     * 创建子布局关闭动画
     */
    private void HideChlidAnimation() {
        // The mirror of the show animation: slides the panel out to the right in 700 ms.
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        hideAnimation.setDuration(700);
    }

    /**
     * Two-button dialog. Confirming opens login when isLogin is true, or the add-book page
     * otherwise; cancelling only dismisses it.
     */
    private  void ShowDiog(String msg,final boolean isLogin) {
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, msg,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (!confirm)return;
                        if (isLogin) {
                            ApptoolsKt.jumpLogin(context,false);
                        } else {
                            Intent intent=new Intent(context, LelAddBookActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
        // The positive label matches the action taken on confirm.
        if (isLogin) dialog.setPositiveButton(getString(R.string.to_login));
        else  dialog.setPositiveButton(getString(R.string.to_unlock));
        dialog.setNegativeButton(getString(R.string.str_cancle));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playBackground.DeleteMediaPlayer();
        // intoUtils is null when initData returned early.
        if(intoUtils!=null)intoUtils.OnDestroyDownLoad();
        // The projection SDK is released only when the projection screen was opened from this
        // activity.
        if (isShowTv) {
            LelinkSourceSDK.getInstance().stopPlay();
            LelinkSourceSDK.getInstance().unBindSdk();
        }
    }
}
