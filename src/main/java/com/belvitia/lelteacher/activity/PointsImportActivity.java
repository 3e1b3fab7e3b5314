/*
 * Shows and edits the three teaching points of one curriculum item passed in the intent. Points of
 * type 1, type 2 and any other type each have a read-only TextView and an EditText. On create, the
 * screen reads the item and the admin flag, fills the header, and loads the point list from the
 * server. Each successful load or save stores the list in pointList and calls ChangeIsEditStaus,
 * which uses isEdit to choose the visible set of views and then copies each point's content into
 * that set. Editing opens only when isAdmin is non-zero. Saving sends the trimmed texts together
 * with the ids taken from pointList. Long fields scroll inside themselves through touch listeners
 * that stop the parent from intercepting the gesture.
 */
package com.belvitia.lelteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.DetailPoint;
import com.belvitia.lelteacher.bean.HwDetailItem;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.TeachPointRequest;
import com.belvitia.lelteacher.request.requestbean.UploadPointsImpParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomImgDialog;

import java.util.List;

import org.json.JSONException;

public class PointsImportActivity extends BaseBroadActivity {

    @BindView(R.id.ivPointsImportBack)
    ImageView ivPointsImportBack;

    @BindView(R.id.tvPointImportEdit)
    TextView tvPointImportEdit;

    @BindView(R.id.tvPointImportSure)
    TextView tvPointImportSure;

    @BindView(R.id.tvPointImportCancle)
    TextView tvPointImportCancle;

    @BindView(R.id.tvPIHwDetailName)
    TextView tvPIHwDetailName;

    @BindView(R.id.tvPIWeekName)
    TextView tvPIWeekName;

    @BindView(R.id.tvTeachObj)
    TextView tvTeachObj;

    @BindView(R.id.tvKeyPoints)
    TextView tvKeyPoints;

    @BindView(R.id.tvTodayVocabulary)
    TextView tvTodayVocabulary;


    @BindView(R.id.etTeachObj)
    EditText etTeachObj;

    @BindView(R.id.etKeyPoints)
    EditText etKeyPoints;

    @BindView(R.id.etTodayVocabulary)
    EditText etTodayVocabulary;

    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;

    private Context context;
    /**
     * Null if the intent lacks "PointsImportItem"; InitData then returns before gson and request
     * are created and before anything is loaded.
     */
    private HwDetailItem item;

    private lelCommonRequest request;
    private Gson gson;

    /**
     * Chooses which views are visible and which ones setPointImpInfoMation writes into.
     */
    private boolean isEdit;
    /**
     * 0 blocks editing. It also stays 0 when the application has no corporation bean.
     */
    private int isAdmin;
    /**
     * Null until the first successful response. Edit and cancel leave the content untouched while
     * it is null.
     */
    private List<DetailPoint> pointList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_import);
        ButterKnife.bind(this);
        context = this;
        InitData();
        setListener();
        // Runs after binding because it installs movement methods and touch listeners on the bound
        // views.
        setScrollBarEnt();
    }

    private void InitData(){
        item = (HwDetailItem) getIntent().getSerializableExtra("PointsImportItem");
        isEdit = false;
        BsCoporation coprationBean = mApplication.getPCoporationBean();
        if (coprationBean != null){
            isAdmin = coprationBean.getIsAdmin();
        }

        if (item == null) return;
        gson = new Gson();
        request = lelCommonRequest.getInstance();

        setData();
        getPointsImportDetailList();
    }

    private void setData(){
        if (TextUtils.isEmpty(item.getCurriculumName())){
            tvPIHwDetailName.setText("");
        }else {
            tvPIHwDetailName.setText(item.getCurriculumName());
        }
        // Puts the detail sequence number inside a fixed label. Unlike the name, it is not checked
        // for emptiness.
        tvPIWeekName.setText("第"+item.getDetailSequecnce()+"课时");
    }

    private void setListener(){
        ivPointsImportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPointImportEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before ClickEditBtn checks the admin permission.
                isEdit = true;
                ClickEditBtn();
            }
        });

        tvPointImportCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = false;
                // Cancel acts only while the edit button is hidden, meaning in edit mode. It
                // restores the read-only views and refills them from pointList, so typed text is
                // never sent.
                if (tvPointImportEdit.getVisibility()==View.GONE){
                    tvPointImportEdit.setVisibility(View.VISIBLE);
                    if (pointList == null){ return;}
                    ChangeIsEditStaus();
                }

            }
        });

        tvPointImportSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until onRequsetResultUI re-enables it, so repeated taps can't send
                // overlapping saves.
                tvPointImportSure.setEnabled(false);
                SaveEditPoints();
            }
        });
    }

    private void SaveEditPoints(){
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        String keyTarget = etTeachObj.getText().toString().trim();
        String KeyPoints = etKeyPoints.getText().toString().trim();
        String keyWords = etTodayVocabulary.getText().toString().trim();

        UploadPointsImpParms parms = new UploadPointsImpParms();
        parms.setCurriculumDetailId(item.getCurriculumDetailId());

        // Takes the ids from the loaded list: type 1 sets the target id, type 2 the focus id, and
        // any other type the words id. If two points share a type, the later one wins. When
        // pointList is null, no ids are sent.
        if (pointList != null){
            for (DetailPoint point:pointList){
                if (point ==null){continue;}
                if (point.getType()==1){
                    parms.setTargetId(point.getPointId());
                }else if(point.getType() == 2){
                    parms.setFocusId(point.getPointId());
                }else {
                    parms.setWordsId(point.getPointId());
                }
            }
        }

        // Fixed titles are sent with every save, alongside the trimmed text of each field.
        parms.setTargetTitle("教学目标");
        parms.setFocusTitle("重点难点");
        parms.setWordsTitle("今日词汇");
        parms.setTarget(keyTarget);
        parms.setFocus(KeyPoints);
        parms.setWords(keyWords);
        // Wraps the payload in the common request envelope and serialises it with Gson before
        // posting it to GET_SAVEPOINT.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        requestData.setData(parms);
        String json = gson.toJson(requestData);
        request.upLoadData(json, lelConsts.GET_SAVEPOINT, "detailElement", new lelCommonRequestCallback<List<DetailPoint>>() {
            @Override
            public void onRequsetResultUI() {
                // Runs on the UI side to undo the loading state that SaveEditPoints set up, and
                // re-enables the Sure button.
                tvPointImportSure.setEnabled(true);
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<DetailPoint> result) throws JSONException {
                // A null result changes nothing.
                if (result == null) return;
                pointList = result;
                // An empty reply clears all six views and leaves edit mode on. A non-empty reply
                // leaves edit mode and shows the saved contents.
                if (pointList.size() == 0){
                    ResetShow();
                }else {
                    isEdit = false;
                    ChangeIsEditStaus();
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Any transport failure is reported as the fixed "RESULTTIMEOUT" key; server
                // errors pass their message through.
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                CommStringUtils.requestBackLogShow(context,msg);
            }
        });
    }

    private void getPointsImportDetailList(){
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        // This local variable shadows the request field, so the upload call below has to go
        // through this.request.
        TeachPointRequest request = new TeachPointRequest();
        request.setCurriculumDetailId(item.getCurriculumDetailId());
        requestData.setData(request);
        String json = gson.toJson(requestData);
        this.request.upLoadData(json, lelConsts.GET_POINTSIMPORT, "detailElement", new lelCommonRequestCallback<List<DetailPoint>>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<DetailPoint> result) throws JSONException {
                if (result == null)return;
                pointList = result;
                isEdit = false;
                // isEdit is forced to false, so the first load always shows the read-only views.
                ChangeIsEditStaus();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                CommStringUtils.requestBackLogShow(context,msg);
            }
        });
    }

    private void setPointImpInfoMation(){
        // An empty list leaves every view untouched.
        if (pointList.size() == 0){return;}
        for (DetailPoint point:pointList){
            if (point==null){continue;}
            // Points with blank content are skipped, so any text already shown in that view stays.
            if (TextUtils.isEmpty(point.getPointContent())){continue;}
            // Only the visible set is written. With isEdit false, a type 2 point reading "verbs"
            // goes to tvKeyPoints and etKeyPoints keeps its old text.
            if (point.getType() == 1){
                if (isEdit){
                    etTeachObj.setText(point.getPointContent());
                }else {
                    tvTeachObj.setText(point.getPointContent());
                }
            }else if(point.getType() == 2){
                if (isEdit){
                    etKeyPoints.setText(point.getPointContent());
                }else {
                    tvKeyPoints.setText(point.getPointContent());
                }
            }else {
                if (isEdit){
                    etTodayVocabulary.setText(point.getPointContent());
                }else {
                    tvTodayVocabulary.setText(point.getPointContent());
                }

            }
        }
    }

    private void ClickEditBtn(){
        // A non-admin sees a notice dialog whose close listener does nothing, and the views stay
        // read-only.
        if (isAdmin == 0){
            new CommomImgDialog(this, R.style.dialog,
                   "该按钮只有学校管理员能够使用",  new CommomImgDialog.OnDialogCloseListener() {
                @Override public void onClick(Dialog dialog, boolean confirm) {

                }
            }).show();
        }else {
            if (pointList == null){ return;}
            ChangeIsEditStaus();
        }
    }

    private void ChangeIsEditStaus(){
        // Edit mode shows Sure, Cancel and the three EditTexts. Otherwise it shows Edit and the
        // three TextViews.
        tvPointImportSure.setVisibility(isEdit?View.VISIBLE:View.GONE);
        tvPointImportCancle.setVisibility(isEdit?View.VISIBLE:View.GONE);
        tvPointImportEdit.setVisibility(isEdit?View.GONE:View.VISIBLE);

        tvTeachObj.setVisibility(isEdit?View.GONE:View.VISIBLE);
        etTeachObj.setVisibility(isEdit?View.VISIBLE:View.GONE);

        tvKeyPoints.setVisibility(isEdit?View.GONE:View.VISIBLE);
        etKeyPoints.setVisibility(isEdit?View.VISIBLE:View.GONE);

        tvTodayVocabulary.setVisibility(isEdit?View.GONE:View.VISIBLE);
        etTodayVocabulary.setVisibility(isEdit?View.VISIBLE:View.GONE);

        // Content is filled after the visibility switch, because isEdit decides which views
        // receive it.
        setPointImpInfoMation();
    }

    private void ResetShow(){
        tvTeachObj.setText("");
        etTeachObj.setText("");
        tvKeyPoints.setText("");
        etKeyPoints.setText("");
        tvTodayVocabulary.setText("");
        etTodayVocabulary.setText("");
    }

    private void setScrollBarEnt(){
        // ScrollingMovementMethod lets the text scroll inside its own view instead of only in the
        // page.
        tvTeachObj.setMovementMethod(ScrollingMovementMethod.getInstance());
        etTeachObj.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvKeyPoints.setMovementMethod(ScrollingMovementMethod.getInstance());
        etKeyPoints.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvTodayVocabulary.setMovementMethod(ScrollingMovementMethod.getInstance());
        etTodayVocabulary.setMovementMethod(ScrollingMovementMethod.getInstance());

        setScrollBarTextViewListener(tvTeachObj);
        setScrollBarTextViewListener(tvKeyPoints);
        setScrollBarTextViewListener(tvTodayVocabulary);

        setScrollBarEditViewListener(etTeachObj);
        setScrollBarEditViewListener(etKeyPoints);
        setScrollBarEditViewListener(etTodayVocabulary);
    }

    private void setScrollBarEditViewListener(EditText et){
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Above 8 lines, DOWN and MOVE ask the parent not to intercept, so a field with 12
                // lines scrolls itself while a field with 5 lets the page scroll. UP hands control
                // back to the parent.
                int lintNum = et.getLineCount();
                LogUtil.e("TAG","======="+lintNum);
                if (event.getAction() == MotionEvent.ACTION_DOWN && lintNum>8) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE && lintNum>8) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the view still handle the touch itself, for scrolling and
                // cursor placement.
                return false;
            }
        });
    }

    private void setScrollBarTextViewListener(TextView tv){
        tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same rule as for the EditTexts: more than 8 lines keeps the gesture inside the
                // TextView until UP.
                int lintNum = tv.getLineCount();
                LogUtil.e("TAG","======="+lintNum);
                if (event.getAction() == MotionEvent.ACTION_DOWN && lintNum>8) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE && lintNum>8) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }
}
