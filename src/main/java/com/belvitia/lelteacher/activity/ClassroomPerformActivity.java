/*
 * Lets a teacher rate each student's classroom performance for one lesson, one student at a time,
 * with three star bars and a feedback text. The lesson's performance status picks the mode. With
 * status 0 the screen can be edited: it loads keyword tips and restores a local cache or fetches
 * the list as "add". Any other status makes it read-only and fetches the list as "see". In edit
 * mode, moving between students writes the bars and text into the student being left, then saves
 * the list and position to the cache. Submitting checks every student is fully rated, asks for
 * confirmation, uploads the list, clears the cache and returns RESULT_OK.
 */
package com.belvitia.lelteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.BSLabeList;
import com.belvitia.lelteacher.bean.ClrPrefInfo;
import com.belvitia.lelteacher.bean.ClrPrefInfoCache;
import com.belvitia.lelteacher.bean.CurriculumList;
import com.belvitia.lelteacher.bean.KeyWordTip;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClrPrefParms;
import com.belvitia.lelteacher.request.requestbean.RollCallGetParms;
import com.belvitia.lelteacher.utils.CacheBean;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassroomPerformActivity extends BaseActivity {

    @BindView(R.id.ivClassroomPerfBack)
    ImageView ivClassroomPerfBack;

    @BindView(R.id.tvClassroomPerfTitle)
    TextView tvClassroomPerfTitle;

    @BindView(R.id.tvClassroomPerfStuName)
    TextView tvClassroomPerfStuName;

    @BindView(R.id.tvClassroomPerfAbsentShow)
    TextView tvClassroomPerfAbsentShow;

    @BindView(R.id.tvClassroomPerfSubmit)
    TextView tvClassroomPerfSubmit;

    @BindView(R.id.etClassroomPre)
    EditText etClassroomPre;

    @BindView(R.id.tvClassroomPrefPre)
    TextView tvClassroomPrefPre;

    @BindView(R.id.tvClassroomPreNext)
    TextView tvClassroomPreNext;

    @BindView(R.id.rlClassroomPerfBarNotId)
    RelativeLayout rlClassroomPerfBarNotId;

    @BindView(R.id.tvClassroomPre)
    TextView tvClassroomPre;

    @BindView(R.id.teacherReview)
    TextView teacherReview;

    @BindView(R.id.tipsGrid)
    RelativeLayout tipsGrid;

    @BindView(R.id.starOne)
    RatingBar starOne;//注意力专注度

    @BindView(R.id.starTwo)
    RatingBar starTwo;//课堂参与度

    @BindView(R.id.starThree)
    RatingBar starThree;//学生掌握度

    @BindView(R.id.lineOne)
    TextView lineOne;

    @BindView(R.id.lineTwo)
    TextView lineTwo;

    @BindView(R.id.keyWordTips)
    TagFlowLayout keyWordTips;

    @BindView(R.id.tvDialogButton)
    TextView tvDialogButton;

    @BindView(R.id.tvDialogShow)
    TextView tvDialogShow;

    @BindView(R.id.llDialogShow)
    LinearLayout llDialogShow;

    @BindView(R.id.llLessonShow)
    LinearLayout llLessonShow;

    @BindView(R.id.llLessonAction)
    LinearLayout llLessonAction;

    @BindView(R.id.llLessonGet)
    LinearLayout llLessonGet;

    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;

    /**
     * Participation rating currently shown in starTwo. The three RBar fields mirror the star bars:
     * their listeners and getCompleteInfo update them, and setOneData copies them into a student
     * record.
     */
    private int RBarTwo;

    /**
     * Mastery rating currently shown in starThree; 0 means not yet rated, which blocks Next and
     * Submit in edit mode.
     */
    private int RBarThree = 0;

    /**
     * Attention rating currently shown in starOne.
     */
    private int RBarOne;

    private lelCommonRequest request;

    private Gson gson;

    private Context context;

    private CurriculumList curriculumInfo;

    /**
     * Student records in display order; the navigation buttons and Submit index into it with
     * position.
     */
    private List<ClrPrefInfo> clrPrefInfoList;

    /**
     * Index of the student currently displayed; it is saved to and restored from the cache.
     */
    private int position = 0;

    /**
     * Local draft for this lesson, keyed by classDetailId. It stays null in read-only mode and is
     * nulled after a successful upload, so onDestroy then saves nothing.
     */
    private ClrPrefInfoCache cache;

    /**
     * Keyword tip texts; null until the keyword request returns a non-empty body.
     */
    private ArrayList<String> tips;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom_perform);
        ButterKnife.bind(this);
        context = this;
        setData();
        setListener();
    }


    private void setData() {
        // If the extra is missing, the method returns before the list, Gson and request helper are
        // created, so nothing is loaded.
        curriculumInfo = (CurriculumList) getIntent().getSerializableExtra("curriculumSystemInfo");
        if (curriculumInfo == null) {
            return;
        }
        tvClassroomPerfTitle.setText("第" + curriculumInfo.getDetailSequecnce() + "课次课堂表现");
        clrPrefInfoList = new ArrayList<>();
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        // Status 0 means the ratings are not submitted yet, so the screen opens in edit mode.
        if (curriculumInfo.getPerformanceStatus() == 0) {
            getKeyWordTips();
            initView(true);

            // A cached draft for this lesson takes priority over the server list, so unsent
            // ratings survive leaving the screen.
            cache = CacheBean.getClrPerfBean(context, String.valueOf(curriculumInfo.getClassDetailId()));
            if (cache != null) {
                getClrPerfCacheList();
            } else {
                cache = new ClrPrefInfoCache();
                getClrPerfIntnetList("add");
            }
        } else {
            initView(false);
            // Already submitted: fetch the saved evaluations and show them read-only.
            getClrPerfIntnetList("see");
        }
    }

    /**
     * 获取关键评语关键词
     */
    private void getKeyWordTips() {
        // Common request envelope; only the corporation GUID is added as payload.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        KeyWordTip keyWordTip = new KeyWordTip();
        keyWordTip.setCorporationGuid(mApplication.getPCoporationBean().getCorporationGuid());
        requestData.setData(keyWordTip);
        String request_key = gson.toJson(requestData);

        request.upLoadData(request_key, lelConsts.GETKEYWORDTIPS, "", new lelCommonRequestCallback<String>() {

            @Override
            public void onRequsetResultUI() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                if (!TextUtils.isEmpty(json)) {
                    tips = new ArrayList<>();

                    JSONObject object = new JSONObject(json);
                    // The response must hold a "bsLabelList" array; each element is parsed as a
                    // BSLabeList and only its text is kept.
                    JSONArray bsLabelList = object.getJSONArray("bsLabelList");

                    for (int i = 0, len = bsLabelList.length(); i < len; i++) {
                        JSONObject jsonObject = bsLabelList.getJSONObject(i);
                        BSLabeList labeList = gson.fromJson(jsonObject.toString(),BSLabeList.class);
                        tips.add(labeList.getText());
                    }
                }

                // Without tips the tag layout is left as it is and keeps its initial visibility.
                if (tips != null && tips.size() > 0) {
                    keyWordTips.setAdapter(new TagAdapter<String>(tips) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView text = (TextView) getLayoutInflater().inflate(R.layout.text_item, keyWordTips, false);
                            text.setText(s);
                            return text;
                        }
                    });

                    //设置点击事件
                    keyWordTips.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Appends the tapped keyword to whatever is already typed, e.g.
                            // "Focused" plus tip "Active" gives "FocusedActive", with no
                            // separator.
                            String old = etClassroomPre.getText().toString() + tips.get(position).toString();
                            etClassroomPre.setText(old);
                            etClassroomPre.requestFocus();
                            return true;
                        }
                    });
                    keyWordTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailures(Exception e) {
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String status) {
                CommStringUtils.requestBackLogShow(context, status);
            }
        });
    }

    private void getClrPerfCacheList() {
        // The position is restored before the null-list check, so a cache without a list still
        // changes position while the list stays empty.
        position = cache.getPosition();
        if (cache.getList() == null) {
            return;
        }
        clrPrefInfoList = cache.getList();
        // Shows the student the teacher was on when the draft was saved.
        getCompleteInfo(position);  //获取对应位置的评价信息
    }

    /**
     * 控制view的状态
     * @param isWrite
     */
    private void initView(boolean isWrite){
        // Star bars only react to taps when editing; read-only mode shows feedback in a TextView
        // instead of the EditText and hides Submit.
        starOne.setClickable(isWrite);
        starTwo.setClickable(isWrite);
        starThree.setClickable(isWrite);
        if (isWrite){
            tvClassroomPre.setVisibility(View.GONE);
            etClassroomPre.setVisibility(View.VISIBLE);
            tvClassroomPerfSubmit.setVisibility(View.VISIBLE);
        } else {
            tvClassroomPre.setVisibility(View.VISIBLE);
            etClassroomPre.setVisibility(View.INVISIBLE);
            tvClassroomPerfSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置学生姓名
     * @param name
     */
    private void setStudentName(String name){
        if (!TextUtils.isEmpty(name)){
            tvClassroomPerfStuName.setText(name);
        } else {
            tvClassroomPerfStuName.setText("");
        }
    }

    private void setListener() {
        ivClassroomPerfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //关闭当前activity
            }
        });

        //上一个
        tvClassroomPrefPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving back is not gated on ratings, unlike Next.
                if (position != 0){
                    position--;

                    if (clrPrefInfoList.get(position) == null) {
                        return;
                    }
                    // In edit mode setCompleteInfo with tag 0 saves the bars into the student at
                    // position + 1, the one just left, before showing the new one.
                    if (curriculumInfo.getPerformanceStatus() == 0) {
                        setCompleteInfo(position,0);
                    } else {
                        getCompleteInfo(position);
                    }
                } else {
                    llDialogShow.setVisibility(View.VISIBLE);
                    tvDialogShow.setText("已经是第一个学生了！");
                }
            }
        });

        //下一个
        tvClassroomPreNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Valid only while another student follows; with 3 students, Next works from
                // positions 0 and 1.
                if (position < clrPrefInfoList.size() - 1){
                    if (curriculumInfo.getPerformanceStatus() == 0) {
                        // The non-short-circuit | checks all three ratings; any one still at 0
                        // blocks moving on, e.g. 4, 0, 5 stays on this student.
                        if ((RBarOne == 0 | (RBarTwo == 0) |  (RBarThree == 0)
                        )) {
                            llDialogShow.setVisibility(View.VISIBLE);
                            tvDialogShow.setText("请先完成评分！");
                            return;
                        }
                    }
                    position++;
                    // After the increment, a null record stops the display, but position has
                    // already advanced.
                    if (clrPrefInfoList.get(position) == null) {
                        return;
                    }
                    if (curriculumInfo.getPerformanceStatus() == 0) {
                        // Tag 1 saves the bars into position - 1, the student just left.
                        setCompleteInfo(position,1);
                    } else {
                        getCompleteInfo(position);
                    }
                } else {
                    llDialogShow.setVisibility(View.VISIBLE);
                    tvDialogShow.setText("已经是最后一个学生了！");
                }
            }
        });

        //关闭提示框
        tvDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no students loaded, closing the message also closes the screen.
                if (clrPrefInfoList.size() == 0){
                    finish();
                }
                llDialogShow.setVisibility(View.GONE);
            }
        });

        //注意力专注度
        starOne.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast drops any fraction, so 3.5 stars is stored as 3.
                RBarOne = (int)RatingCount;
            }
        });

        //课堂参与度
        starTwo.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                RBarTwo = (int)RatingCount;
            }
        });

        //学生掌握度
        starThree.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                RBarThree = (int)RatingCount;
            }
        });

        //提交按钮
        tvClassroomPerfSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current student's on-screen values are written first, since they are only
                // copied into a record when the teacher navigates away.
                if (position < clrPrefInfoList.size()) {
                    setOneData(clrPrefInfoList.get(position));
                }
                for (int i =0;i<clrPrefInfoList.size();i++){
                    ClrPrefInfo clrPrefInfo = clrPrefInfoList.get(i);
                    // Every record gets the lesson's classGuid before it is validated and
                    // uploaded.
                    clrPrefInfo.setClassGuid(curriculumInfo.getClassGuid());
                    // A single student with any rating at 0 stops the submit, so all three ratings
                    // must be non-zero for every student.
                    if ((clrPrefInfo.getMaster() == 0  |
                            (clrPrefInfo.getPerformance() == 0) |
                            (clrPrefInfo.getParticipate() == 0)
                    )) {
                        llDialogShow.setVisibility(View.VISIBLE);
                        tvDialogShow.setText("请评价完所有学生再提交！");
                        return;
                    }
                }


                // The upload only runs after the teacher confirms in this dialog; cancelling just
                // dismisses it.
                CommomDialog dialog = new CommomDialog(context, R.style.dialog,
                        getResources().getString(R.string.rollcalltips), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            //提交信息
                            ClassroomPerfUpload();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setPositiveButton("确认");
                dialog.setNegativeButton("取消");
                dialog.show();
            }
        });
    }

    /**
     * 点击提交后，提交信息到服务器
     */
    private void ClassroomPerfUpload() {
        // The loading overlay is shown here and hidden in onRequsetResultUI.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        ClrPrefParms clrPrefParms = new ClrPrefParms();
        clrPrefParms.setClassDetailId(curriculumInfo.getClassDetailId());
        // The whole list goes up in one request, tied to the lesson by classDetailId.
        clrPrefParms.setPerformanceList(clrPrefInfoList);
        requestData.setData(clrPrefParms);

        String uploadJson = gson.toJson(requestData);
        request.upLoadData(uploadJson, lelConsts.UPLOAD_CLASSROOMPREFLIST, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // The draft is removed from storage and the field is nulled, so onDestroy does not
                // write it back after finish.
                CacheBean.removeClrPerfBean(context, String.valueOf(curriculumInfo.getClassDetailId()));
                cache = null;
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // The caller gets RESULT_OK with "CurriculumSystemBackData" set to "0".
                bundle.putString("CurriculumSystemBackData", "0");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String status) {
                CommStringUtils.requestBackLogShow(context, status);
            }
        });
    }

    /**
     * 设置本地缓存的值
     * @param position
     * @param tag  0为上一个  1为下一个
     */
    private void setCompleteInfo(int position, int tag) {
        // Saves the on-screen ratings into the neighbour the teacher just left, then shows the
        // record at position. Tag 0 (Previous) writes to position + 1, tag 1 (Next) to position -
        // 1, and any other tag, e.g. 3 from onDestroy, to position itself. Example: on student 2,
        // Next moves position to 3 and saves the bars into student 2.
        ClrPrefInfo clrPrefInfo1;
        if (clrPrefInfoList.get(position) == null) {
            return;
        }
        setStudentName(clrPrefInfoList.get(position).getStudentName());
        if (tag == 0) {
            clrPrefInfo1 = clrPrefInfoList.get(position + 1);
            setOneData(clrPrefInfo1);
        } else if (tag == 1) {
            clrPrefInfo1 = clrPrefInfoList.get(position - 1);
            setOneData(clrPrefInfo1);
        } else {
            clrPrefInfo1 = clrPrefInfoList.get(position);
            setOneData(clrPrefInfo1);
        }

        // The whole list and the new position are saved, so reopening the lesson resumes on this
        // student.
        cache.setList(clrPrefInfoList);
        cache.setPosition(position);
        CacheBean.putClrPerfBean(context, cache, String.valueOf(curriculumInfo.getClassDetailId()));
        // Loads the target student's stored values into the bars and the RBar fields, replacing
        // what the previous student left there.
        getCompleteInfo(position);
    }

    /**
     * 设置每个ListBean的值
     * @param clrPrefInfo
     */
    private void setOneData(ClrPrefInfo clrPrefInfo){
        // Writes the current UI state into the record: RBarThree into master, RBarTwo into
        // participate and RBarOne into performance.
        if (clrPrefInfo == null) {
            return;
        }
        clrPrefInfo.setFeedback(etClassroomPre.getText().toString());
        clrPrefInfo.setMaster(RBarThree);
        clrPrefInfo.setParticipate(RBarTwo);
        clrPrefInfo.setPerformance(RBarOne);
    }

    /**
     * Pushes one record into the UI and resets the RBar fields from it, so later saves and checks
     * use that student's values.
     */
    private void getCompleteInfo(int position) {
        ClrPrefInfo clrPrefInfo = clrPrefInfoList.get(position);
        //设置学生姓名
        setStudentName(clrPrefInfo.getStudentName());

        // Empty or null feedback clears the field rather than keeping the previous student's text.
        if (!TextUtils.isEmpty(clrPrefInfo.getFeedback())) {
            if (curriculumInfo.getPerformanceStatus() == 0) {
                etClassroomPre.setText(clrPrefInfo.getFeedback());
                etClassroomPre.requestFocus();
            } else {
                tvClassroomPre.setText(clrPrefInfo.getFeedback());
            }
        } else {
            if (curriculumInfo.getPerformanceStatus() == 0) {
                etClassroomPre.setText("");
                etClassroomPre.requestFocus();
            } else {
                tvClassroomPre.setText("");
            }
        }
        // Unrated values are 0, so a fresh student shows empty bars and must be rated before Next
        // is allowed.
        starOne.setStar(clrPrefInfo.getPerformance());
        starTwo.setStar(clrPrefInfo.getParticipate());
        starThree.setStar(clrPrefInfo.getMaster());
        RBarOne = clrPrefInfo.getPerformance();
        RBarTwo = clrPrefInfo.getParticipate();
        RBarThree = clrPrefInfo.getMaster();
        // An absent value of 0 shows the absent label; any other value hides it.
        if (clrPrefInfo.getAbsent() == 0) {
            tvClassroomPerfAbsentShow.setVisibility(View.VISIBLE);
        } else {
            tvClassroomPerfAbsentShow.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the student list for the lesson; type is "add" for a new evaluation or "see" to view
     * a submitted one.
     */
    private void getClrPerfIntnetList(String type) {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        RollCallGetParms rollCallGetParms = new RollCallGetParms();
        rollCallGetParms.setType(type);
        rollCallGetParms.setClassDetailId(curriculumInfo.getClassDetailId());
        rollCallGetParms.setClassGuid(curriculumInfo.getClassGuid());
        data.setData(rollCallGetParms);
        String upLoadData = gson.toJson(data);
        request.upLoadData(upLoadData, lelConsts.GET_CLASSROOMPREFLIST,"performanceList", new lelCommonRequestCallback<List<ClrPrefInfo>>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ClrPrefInfo> clrPrefList) throws JSONException {
                if (clrPrefList == null) {
                    return;
                }
                // Empties the old list before the reference is replaced by the server list.
                if (clrPrefInfoList.size() != 0) {
                    clrPrefInfoList.clear();
                }
                clrPrefInfoList = clrPrefList;
                // An empty or null-first list leaves the screen blank; in edit mode, closing the
                // message then closes the screen.
                if (clrPrefInfoList.size() == 0) {
                    return;
                }
                if (clrPrefInfoList.get(0) == null) {
                    return;
                }
                //设置学生姓名信息
                if (!TextUtils.isEmpty(clrPrefInfoList.get(0).getStudentName())){
                    tvClassroomPerfStuName.setText(clrPrefInfoList.get(0).getStudentName());
                } else {
                    tvClassroomPerfStuName.setText("");
                }

                // In edit mode only the first name is shown; the bars and text keep their current
                // state until the teacher navigates.
                if (curriculumInfo.getPerformanceStatus() != 0) {
                    getCompleteInfo(0);
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String status) {
                CommStringUtils.requestBackLogShow(context, status);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 列表为空时（未加载或无学生）不保存缓存
        if (cache != null && position < clrPrefInfoList.size()) {
            // Tag 3 saves the on-screen values into the current student itself and writes the
            // cache, so an unfinished evaluation is kept as a draft.
            setCompleteInfo(position,3);
        }
    }
}
