/*
 * Screen for creating a curriculum entry: a name, a lesson count, a grade, an optional publisher,
 * series and book, and a remark, sent to the server in one request. The grade is either fixed from
 * the intent (the admin path, whose picker is then disabled) or loaded from the server, and
 * publishers are always loaded. The pickers cascade, because each publisher supplies the series
 * list and each series supplies the book list, so a new choice higher up clears the choices below
 * it. The submit button is disabled on tap and enabled again when validation fails or when the
 * request finishes.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.BookVo;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.BsGrades;
import com.belvitia.lelteacher.bean.Publisher;
import com.belvitia.lelteacher.bean.Series;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.CorporationGuidParms;
import com.belvitia.lelteacher.request.requestbean.creatHwParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.popwindow.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * desc   : create new hw
 */

public class CreatHwActivity extends BaseActivity {

    //添加课程体系页面
    @BindView(R.id.ivCreatHwBack) ImageView ivCreatHwBack;
    @BindView(R.id.etCreatHwName) EditText etCreatHwName;
    @BindView(R.id.etHwWeek) EditText etHwWeek;
    @BindView(R.id.tvChoiceGrade) TextView tvChoiceGrade;
    @BindView(R.id.tvChoicePress) TextView tvChoicePress;
    @BindView(R.id.tvChoiceSeries) TextView tvChoiceSeries;
    @BindView(R.id.tvChoiceMaterial) TextView tvChoiceMaterial;
    @BindView(R.id.etRemark) EditText etRemark;
    @BindView(R.id.tvCreatHwSubmit) TextView tvCreatHwSubmit;
    /**
     * This animation and its container form the loading overlay shown while a request is running.
     */
    @BindView(R.id.lottie_loading) LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading) RelativeLayout rlLottieLoading;

    private Gson gson;
    private Context context;
    private lelCommonRequest request;
    private BsCoporation bsCoporation;
    /**
     * True when the intent flag "AddClassIntoDtaIsAdmin" is set; the grade then comes from the
     * intent and cannot be changed.
     */
    private boolean isCreatClass;

    //年级
    private BsGrades bsGrade;
    /**
     * Starts as an empty list and is replaced by the server result, so the pop window's copy is
     * refreshed through setData before each show.
     */
    private List<BsGrades> gradeList;
    private SpinerPopWindow<BsGrades> gradePopWindow;

    //出版社
    private Publisher publisher;
    private List<Publisher> publisherList;
    private SpinerPopWindow<Publisher> publisherPopWindow;

    //书本系列
    private Series series;
    private List<Series> seriesList;
    private SpinerPopWindow<Series> seriesWindow;

    //书本
    private BookVo bookVo;
    private List<BookVo> bookVoList;
    private SpinerPopWindow<BookVo> bookPopWindow;

    /**
     * 年级dialog选择
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
            gradePopWindow.dismiss();
            if (gradeList == null) {
                return;
            }
            // The position indexes the list that was last passed to the pop window through
            // setData.
            bsGrade = gradeList.get(position);
            tvChoiceGrade.setText(bsGrade.getGradeName());
        }
    };

    /**
     * 出版社dialog选择
     */
    private AdapterView.OnItemClickListener itemClickListenerPu = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
            publisherPopWindow.dismiss();
            if (publisherList == null) {
                return;
            }
            publisher = publisherList.get(position);
            tvChoicePress.setText(publisher.getPublishName());
            // A book can only be picked after a series, so clearing the book only inside the
            // series check still covers every case.
            if (series != null){
                tvChoiceSeries.setText("请选择书本系列");
                series = null;
                if (bookVo != null){
                    tvChoiceMaterial.setText("请选择书本");
                    bookVo = null;
                }
            }
            List<Series> seriesList1 = publisher.getSeriesVo1s();
            // The book list is emptied so that the book picker does nothing until a series from
            // this publisher is chosen.
            bookVoList = new ArrayList<>();
            // If the publisher has no series list, seriesList is reset to an empty list.
            if (seriesList1 == null){
                seriesList = new ArrayList<>();
                return;
            }
            seriesList = publisher.getSeriesVo1s();
        }
    };

    /**
     * 书本系列
     */
    private AdapterView.OnItemClickListener itemClickListenerSer = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
            // Same pattern as the publisher picker: a new series clears the chosen book, and a
            // null book list resets bookVoList to an empty list.
            seriesWindow.dismiss();
            if (seriesList == null) {
                return;
            }
            series = seriesList.get(position);
            tvChoiceSeries.setText(series.getSeriesName());
            if (bookVo != null){
                tvChoiceMaterial.setText("请选择书本");
                bookVo = null;
            }
            List<BookVo> bookVos = series.getBookVo1s();
            if (bookVos == null){
                bookVoList = new ArrayList<>();
                return;
            }
            bookVoList = series.getBookVo1s();
        }
    };

    /**
     * 书本
     */
    private AdapterView.OnItemClickListener itemClickListenerBo = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
            bookPopWindow.dismiss();
            if (bookVoList == null) {
                return;
            }
            // Picking a book sets only the book; it does not change the series or the publisher.
            bookVo = bookVoList.get(position);
            tvChoiceMaterial.setText(bookVo.getBookName());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_hw);
        // The bind must come before setData, which writes to tvChoiceGrade and starts the loading
        // animation through bound fields.
        ButterKnife.bind(this);
        this.context = this;
        setData();
        setListener();
    }

    private void setData() {
        bsCoporation = (BsCoporation) getIntent().getSerializableExtra("BsCoporation");
        Intent intent = getIntent();
        isCreatClass = intent.getBooleanExtra("AddClassIntoDtaIsAdmin", false);
        // Without a corporation the method returns before the request, lists and pop windows are
        // created; picker taps then stop at their null checks, and submit stops at the missing
        // grade.
        if (bsCoporation == null){
            return;
        }
        this.request = lelCommonRequest.getInstance();
        this.gson = new Gson();
        this.gradeList = new ArrayList<>();
        this.publisherList = new ArrayList<>();
        this.seriesList = new ArrayList<>();
        this.bookVoList = new ArrayList<>();
        // Each pop window starts with the current empty list; because these fields are later
        // assigned new lists, each click handler passes the current one through setData before
        // showing.
        this.gradePopWindow = new SpinerPopWindow<BsGrades>(CreatHwActivity.this, gradeList, itemClickListener);
        this.publisherPopWindow = new SpinerPopWindow<Publisher>(CreatHwActivity.this, publisherList, itemClickListenerPu);
        this.seriesWindow = new SpinerPopWindow<Series>(CreatHwActivity.this, seriesList, itemClickListenerSer);
        this.bookPopWindow = new SpinerPopWindow<BookVo>(CreatHwActivity.this, bookVoList, itemClickListenerBo);

        // Admin path: the grade comes from the intent and the grade picker is disabled. Otherwise
        // the grade list is fetched from the server.
        if (isCreatClass){
            //管理员点击进来的
            BsGrades bsGrade = (BsGrades) intent.getSerializableExtra("AddClassIntoDta");
            this.bsGrade = bsGrade;
            if (bsGrade != null){
                tvChoiceGrade.setText(bsGrade.getGradeName());
            }
        }else {
            //非管理员点击进来
            getGradesList();
        }
        // Publishers are fetched on both paths; series and books come from the chosen publisher,
        // not from separate requests.
        getCurriculumAddInfo();
    }

    /**
     * click
     */
    private void setListener() {
        ivCreatHwBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //选择年级
        tvChoiceGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the admin path the grade is fixed, so the picker never opens.
                if (isCreatClass){
                    return;
                }
                if (gradeList == null || gradeList.size() == 0) {
                    ToastUtils.showShort(context, "暂无数据，请至后台创建！");
                    return;
                }
                gradePopWindow.setData(gradeList);
                gradePopWindow.setWidth(tvChoiceGrade.getWidth());
                gradePopWindow.showAsDropDown(tvChoiceGrade);
            }
        });

        //选择出版社
        tvChoicePress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The publisher, series and book pickers silently ignore a tap when they have no
                // entries, while the grade picker shows a toast instead.
                if (publisherList == null){
                    return;
                }
                if (publisherList.size() == 0){
                    return;
                }
                publisherPopWindow.setData(publisherList);
                publisherPopWindow.setWidth(tvChoicePress.getWidth());
                publisherPopWindow.showAsDropDown(tvChoicePress);
            }
        });

        //选择书本系列
        tvChoiceSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seriesList == null){
                    return;
                }
                if (seriesList.size() == 0){
                    return;
                }
                seriesWindow.setData(seriesList);
                seriesWindow.setWidth(tvChoiceSeries.getWidth());
                seriesWindow.showAsDropDown(tvChoiceSeries);
            }
        });
        //选择书本
        tvChoiceMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookVoList == null){
                    return;
                }
                if (bookVoList.size() == 0){
                    return;
                }
                bookPopWindow.setData(bookVoList);
                bookPopWindow.setWidth(tvChoiceMaterial.getWidth());
                bookPopWindow.showAsDropDown(tvChoiceMaterial);
            }
        });

        //创建课程体系
        tvCreatHwSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before validation to block double taps; ParmsIsError, ClassIsError or
                // onRequsetResultUI enables it again.
                tvCreatHwSubmit.setEnabled(false);
                CreatSaveInfomation();
            }
        });
    }

    private void CreatSaveInfomation() {
        String classNames = etCreatHwName.getText().toString().trim();
        // The lesson count is read from etHwWeek and must parse as an integer below.
        String classStudents = etHwWeek.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        if (ParmsIsError(classNames, "课程体系名称不能为空！")){
            return;
        }
        if (ParmsIsError(classStudents, "课时不能为空！")){
            return;
        }
        // For example, "12" parses to 12, and "-3" parses and is accepted. "12.5", "abc" or a
        // value past the int range such as "9999999999" throws, so the error toast is shown.
        int number;
        try {
            number = Integer.parseInt(classStudents);
        } catch (NumberFormatException e) {
            ClassIsError("课时请输入整数！");
            return;
        }
        // The grade is the only required choice; the publisher, series and book are optional and
        // are sent as null when not chosen.
        if (bsGrade == null){
            ClassIsError("请选择年纪级别！");
            return;
        }
        // The overlay appears only after every check has passed, so a validation error never
        // leaves it on screen.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        // The fields are placed into the common request envelope as its data, and the whole
        // envelope is turned into JSON with Gson.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        creatHwParms parm = new creatHwParms();
        parm.setClassNumber(number);
        parm.setCorporationGuid(bsCoporation.getCorporationGuid());
        parm.setCurriculumName(classNames);
        parm.setGradeGuid(bsGrade.getGradeGuid());
        parm.setGradeName(bsGrade.getGradeName());
        if (publisher == null){
            parm.setPublisherId(null);
            parm.setPublisherName(null);
        }else {
            parm.setPublisherId(publisher.getPublishId());
            parm.setPublisherName(publisher.getPublishName());
        }
        if (series == null){
            parm.setSeriesId(null);
            parm.setSeriesName(null);
        }else {
            parm.setSeriesId(series.getSeriesId());
            parm.setSeriesName(series.getSeriesName());
        }
        if (bookVo == null){
            parm.setBookId(null);
            parm.setBookName(null);
        }else {
            parm.setBookId(bookVo.getBookId());
            parm.setBookName(bookVo.getBookName());
        }
        parm.setRemark(remark);
        requestData.setData(parm);
        String jsonData = gson.toJson(requestData);
        request.upLoadData(jsonData, lelConsts.UPLOADANDSAVE_HW, new lelCommonRequestCallback<String>() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // On success the screen closes; on failure it stays open with the inputs
                // unchanged.
                ToastUtils.showShort(context, "创建课程体系成功！");
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                // A failure reports the fixed key "RESULTTIMEOUT", while onError passes on the
                // server's error text.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }

            @Override
            public void onRequsetResultUI() {
                // Runs after the request finishes, so the button and the overlay are reset
                // whatever the outcome.
                tvCreatHwSubmit.setEnabled(true);
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }
        });
    }

    private void getGradesList() {
        // With an empty corporation id no request is made, and the empty grade list makes the
        // grade picker show its no-data toast.
        if(TextUtils.isEmpty(bsCoporation.getCorporationGuid())){
            return;
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        CorporationGuidParms parm = new CorporationGuidParms();
        parm.setCorporationGuid(bsCoporation.getCorporationGuid());
        requestData.setData(parm);
        String jsonData = gson.toJson(requestData);
        // The loading overlay is not shown for this request.
        request.upLoadData(jsonData, lelConsts.GETGRDES_LIST, "bsGrades", new lelCommonRequestCallback<List<BsGrades>>() {
            @Override
            public void onSuccess(List<BsGrades> result) throws JSONException {
                // A null result keeps the existing empty list rather than storing null.
                if (result != null){
                    gradeList = result;
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }

            @Override
            public void onRequsetResultUI() {

            }
        });
    }

    private void getCurriculumAddInfo() {
        // The overlay covers the screen until onRequsetResultUI hides it.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        // Only the common envelope is sent, with no data set, so every publisher is requested.
        String json = gson.toJson(requestData);
        request.upLoadData(json, lelConsts.PULISHER_LIST, "publisherVo1s", new lelCommonRequestCallback<List<Publisher>>() {

            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<Publisher> publishers) throws JSONException {
                if (publishers == null){
                    return;
                }else {
                    publisherList = publishers;
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }

    //error
    private boolean ParmsIsError(String str, String tips){
        if (TextUtils.isEmpty(str)){
            tvCreatHwSubmit.setEnabled(true);
            ToastUtils.showShort(context, tips);
            return true;
        }
        return false;
    }

    /**
     * Used for errors found after the empty checks, such as an invalid lesson count or a missing
     * grade.
     */
    private void ClassIsError(String error){
        tvCreatHwSubmit.setEnabled(true);
        ToastUtils.showShort(context, error);
    }
}
