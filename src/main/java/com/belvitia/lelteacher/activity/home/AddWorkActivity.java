/*
 * Runs the screen where a teacher publishes an interactive practice: choose a class and its
 * students, enter a name, pick a start and end day, and attach either a question paper (type 1) or
 * a teacher-made content list (type 2). Child screens are all opened with one request code and
 * answer with different result codes; onActivityResult uses these to replace paperInfo,
 * messageInfo or classInfo, then calls initView, which rebuilds the class list and refetches
 * students only after a new class. Each student's selection is a "1"/"-1" flag on its StudentInfo,
 * shared by the list adapter, the select-all box and the release step. A bound PlayService and a
 * local broadcast receiver keep the audio-playing flag of the type-2 preview list in step with
 * playback. Release checks every input, builds ReleaseClassAllParms, posts it as JSON and closes
 * the screen on success.
 */
package com.belvitia.lelteacher.activity.home;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.ImageDetailActivity;
import com.belvitia.lelteacher.activity.VideoPlayActivity;
import com.belvitia.lelteacher.adapter.QuestionAdapter;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.audio.utils.AppCache;
import com.belvitia.lelteacher.audio.utils.PlayService;
import com.belvitia.lelteacher.bean.MessageInfo;
import com.belvitia.lelteacher.bean.QuestionBean;
import com.belvitia.lelteacher.bean.StudentInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusExercise;
import com.belvitia.lelteacher.bean.home.AllHomeWorkInfo;
import com.belvitia.lelteacher.bean.home.PaperInfo;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassGInfo;
import com.belvitia.lelteacher.request.requestbean.ReleaseClassAllParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.TimeUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 *  发布互动练习
 * */
public class AddWorkActivity extends BaseBroadActivity {
    /**
     * Set to this activity in onCreate before initData runs, because showTypeContent already needs
     * it for getString.
     */
    private Context context;
    private lelCommonRequest request;

    /**
     * 请求码与各页面返回的结果码
     * */
    private static final int REQCODE = 1;
    /**
     * With REQCODE, 2 brings back a paperInfo extra, 3 a MessageInfoList extra and 4 a classesInfo
     * extra; onActivityResult picks the branch by these values.
     */
    private static final int RESPCODEPAPER = 2;
    private static final int RESPCODESUBJECT = 3;
    private static final int RESPCODECLASS = 4;

    /**
     * Content list for type 2; replaced by the HomeworkAddActivity result (null is turned into an
     * empty list) and sent as messageList on every release, whatever the type.
     */
    private List<MessageInfo> messageInfo;
    private List<StudentInfo> studentInfos;
    private StudentListAdapter stuAdapter;
    /**
     * Number of students whose flag is "1"; updateStuSum recounts it, and the select-all box
     * compares it with the list size.
     */
    private int countSum = 0;
    private PaperInfo paperInfo;


    // 发布练习的请求参数
    private ReleaseClassAllParms parms;
    /**
     * 1 means the practice uses paperInfo and its questionGroupId; 2 means it uses messageInfo.
     * choseObj and choseSubj switch it.
     */
    private int practiceType = 1;
    /**
     * Cached from paperInfo by showTypeContent; stay empty until a paper is known, so the labels
     * then show blank.
     */
    private String queSum = "";
    private String queName = "";
    /**
     * Rebuilt on every release tap as each chosen student guid followed by a comma.
     */
    private String studentQueue = "";
    private ClassesInfo classInfo;
    private ClassGInfo classGInfo;
    /**
     * Holds at most the one class built from classInfo by initView; sent as classGuids.
     */
    private List<ClassGInfo> classGInfoList;
    private List<QuestionBean> questionBeans;
    private QuestionAdapter questionAdapter;
    /**
     * Row index of the last audio item started in the preview list, or -1 when none has been
     * started since the list was rebuilt.
     */
    private int prePostion = -1;
    /**
     * Read from the intent and only used to change the class button text.
     */
    private boolean isSingle = true;

    /**
     * Epoch values from TimeUtils.toTimeStamp for the chosen days; both start at 0, so before a
     * start day is picked any end day passes the check.
     */
    private long uploadStart;
    private long uploadEnd;

    private AllHomeWorkInfo allHomeWorkInfo;

    /**
     * hasSubjContent is set when a paper comes back (result 2) and hasObjeContent when a content
     * list comes back (result 3); showWorkContent reads them together with practiceType.
     */
    private boolean hasSubjContent;
    private boolean hasObjeContent;

    /**
     * True until a student fetch succeeds and set again when a new class is chosen, so initView
     * refetches only after the class changes.
     */
    private boolean updateStu = true;
    private PlayServiceConnection playServiceConnection;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver receiver;


    @BindView(R.id.rvStuList)
    RecyclerView rvStuList;
    @BindView(R.id.tvChangeClass)
    TextView tvChangeClass;
    @BindView(R.id.cbSumChoiceItem)
    CheckBox cbSumChoiceItem;
    @BindView(R.id.ivReleaseHwBack)
    ImageView ivReleaseHwBack;
    @BindView(R.id.tvReleaseHw)
    TextView tvReleaseHw;
    @BindView(R.id.tvStarTime)
    TextView tvStarTime;
    @BindView(R.id.ceeHwName)
    ContainsEmojiEditText ceeHwName;
    @BindView(R.id.tvTypeTip)
    TextView tvTypeTip;
    @BindView(R.id.rlReleaseHwBarNotId)
    RelativeLayout rlReleaseHwBarNotId;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ivTypeIcon)
    ImageView ivTypeIcon;
    @BindView(R.id.tvObjectiveSelection)
    TextView tvObjectiveSelection;
    @BindView(R.id.tvSubjectiveSelection)
    TextView tvSubjectiveSelection;
    @BindView(R.id.tvCalcuStu)
    TextView tvCalcuStu;
    @BindView(R.id.llSTeahNoData)
    LinearLayout llSTeahNoData;
    @BindView(R.id.tvSTeahNoData)
    TextView tvSTeahNoData;

    @BindView(R.id.rlInfoBasic)
    RelativeLayout rlInfoBasic;
    @BindView(R.id.ivAttrIcon)
    ImageView ivAttrIcon;
    @BindView(R.id.tvObjectName)
    TextView tvObjectName;
    @BindView(R.id.tvTeacherInput)
    TextView tvTeacherInput;
    @BindView(R.id.tvQueSum)
    TextView tvQueSum;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvPreview)
    TextView tvPreview;
    @BindView(R.id.rlCheckQuestion)
    RelativeLayout rlCheckQuestion;
    @BindView(R.id.tvCloseQuestion)
    TextView tvCloseQuestion;
    @BindView(R.id.rvCorrectionQContent)
    RecyclerView rvCorrectionQContent;
    @BindView(R.id.rlPaperName)
    RelativeLayout rlPaperName;

    @BindView(R.id.tvObjStr)
    TextView tvObjStr;
    @BindView(R.id.tvSubjStr)
    TextView tvSubjStr;
    @BindView(R.id.tvPracticrType)
    ImageView tvPracticrType;

    @BindView(R.id.tvPostIcon)
    ImageView tvPostIcon;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvPostStr)
    TextView tvPostStr;

    @BindView(R.id.tvStudentS)
    TextView tvStudentS;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order matters: views must be bound before initData touches them, isSingle must be
        // read before initView uses it, and request must exist before initView may start the
        // student fetch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work);
        ButterKnife.bind(this);
        isSingle = getIntent().getBooleanExtra("isSingle", true);
        context = this;
        request = lelCommonRequest.getInstance();
        initData();
        initView();
        initPlayAudioData();
        setListener();
    }

    /**
     * Binding creates PlayService if needed; the connection stores it in AppCache, where the
     * preview and close handlers look for it, so audio does nothing until the bind completes.
     */
    private void initPlayAudioData() {
        Intent intent = new Intent();
        intent.setClass(context, PlayService.class);
        playServiceConnection = new PlayServiceConnection();
        bindService(intent, playServiceConnection, BIND_AUTO_CREATE);

        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        /**
         * 音频播放状态广播
         * */
        receiver = new LocalReceiver();
        // Each broadcast with this action makes LocalReceiver clear the playing flag on the last
        // audio row; it is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belvitia.lelteacher.PlayBroadcastReceiver");
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    private void initData() {
        questionBeans = new ArrayList<>();
        classGInfoList = new ArrayList<>();
        messageInfo = new ArrayList<>();
        // May be null when the caller passes no paper; showTypeContent then leaves the paper
        // labels blank.
        paperInfo = (PaperInfo) getIntent().getSerializableExtra("paperInfo");
        // Both content flags are still false here, so only the select button shows, and the screen
        // opens on type 1.
        showWorkContent();
        showTypeContent(1);
        tvObjectiveSelection.setSelected(true);

        studentInfos = new ArrayList<>();
        // Called only from onCreate, so classInfo is still null and the intent extra decides it;
        // if that is absent too, initView asks the teacher to pick a class.
        if(classInfo == null) {
            classInfo = (ClassesInfo) getIntent().getSerializableExtra("classesInfo");
        }
    }

    private void showWorkContent() {
        // The change and preview buttons show when the type's content has come back: a paper
        // (hasSubjContent) for type 1 or a content list (hasObjeContent) for type 2; otherwise
        // only the select button shows.
        if((hasSubjContent) && practiceType == 1 || (hasObjeContent) && practiceType == 2) {
            tvChange.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.GONE);
        } else {
            tvChange.setVisibility(View.GONE);
            tvPreview.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 班级学生
     * */
    private void getClassStudentS() {
        // Reset before the fetch so the count never refers to the old class while the request
        // runs.
        countSum = 0;

        // The common request wrapper gets a one-entry map with the class guid and is sent to the
        // server as Gson JSON; classInfo must be non-null, which initView checks before calling
        // this.
        final RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String, String> parms = new HashMap<>(1);
        parms.put("classGuid", classInfo.getClassGuid());
        data.setData(parms);
        String uploadData = new Gson().toJson(data);
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        request.upLoadData(uploadData, lelConsts.GET_STUDENTC_LIST,
                "apiClassStudentOutList", new lelCommonRequestCallback<List<StudentInfo>>() {
                    @Override
                    public void onRequsetResultUI() {
                        // Hides the loading overlay that was shown just before the request.
                        lottieLoading.cancelAnimation();
                        rlLottieLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<StudentInfo> result) throws JSONException {
                        // Cleared even when the result is null, so the same class is not fetched
                        // again by later initView calls.
                        updateStu = false;
                        if (result != null) {
                            if (studentInfos.size() != 0) {
                                // Clearing in place keeps the same list object that stuAdapter was
                                // built with, so setNewData and notifyDataSetChanged keep working
                                // on it.
                                studentInfos.clear();
                            }
                            studentInfos.addAll(result);
                            if (studentInfos.size() == 0) {
                                rvStuList.setVisibility(View.GONE);
                                llSTeahNoData.setVisibility(View.VISIBLE);
                                tvSTeahNoData.setText(R.string.str_nostdent);
                            } else {
                                rvStuList.setVisibility(View.VISIBLE);
                                llSTeahNoData.setVisibility(View.GONE);
                                setStuSAdapter();
                            }
                            // Also runs for an empty class, so the count label and select-all box
                            // are reset for the new class.
                            updateStuSum();
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String message) {
                        CommStringUtils.requestBackLogShow(context, message);
                    }
                });

    }

    /**
     * The adapter and its click handler are made once; later calls only hand the same list back to
     * the existing adapter.
     */
    private void setStuSAdapter() {
        if (stuAdapter == null) {
            stuAdapter = new StudentListAdapter(R.layout.student_choice_item, studentInfos);
            rvStuList.setLayoutManager(new LinearLayoutManager(context));
            rvStuList.setAdapter(stuAdapter);
            // Child clicks come from the checkbox registered in convert; any flag other than "-1"
            // becomes "-1", and "-1" becomes "1".
            stuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if(studentInfos.get(position) == null) return;
                if (studentInfos.get(position).getIsChoiced().equals("-1")) {
                    studentInfos.get(position).setIsChoiced("1");
                } else {
                    studentInfos.get(position).setIsChoiced("-1");
                }
                updateStuSum();

            });
        } else {
            stuAdapter.setNewData(studentInfos);
        }
    }

    /**
     * Recounts the "1" flags, syncs the select-all box and label and redraws the list; e.g. 3
     * students with flags "1","-1","1" give countSum 2, box unchecked.
     */
    private void updateStuSum() {
        countSum = 0;
        for (StudentInfo info : studentInfos) {
            if (info.getIsChoiced().equals("1")) {
                countSum += 1;
            }
        }
        // With an empty list 0 equals 0, so the box shows checked.
        if (countSum == studentInfos.size()) {
            cbSumChoiceItem.setChecked(true);
        } else {
            cbSumChoiceItem.setChecked(false);
        }
        if (stuAdapter != null) {
            stuAdapter.notifyDataSetChanged();
        }
        tvCalcuStu.setText(getString(R.string.has_chose) + countSum
                + getString(R.string.student_unit));
    }


    /**
     * Runs after onCreate and after every child result; it rebuilds classGInfoList from classInfo
     * so it always holds the current class.
     */
    private void initView() {
        if(classInfo == null) {
            // No class yet: the class button is made visible and the label asks for a choice; a
            // release is refused until one is set.
            tvChangeClass.setVisibility(View.VISIBLE);
            tvClassName.setText(context.getString(R.string.post_classS) + " " + context.getString(R.string.please_chose_class));
        } else {
            classGInfo = new ClassGInfo();
            classGInfo.setClassName(classInfo.getClassName());
            classGInfo.setClassGuid(classInfo.getClassGuid());
            if (classGInfoList.size() > 0) {
                classGInfoList.clear();
            }
            classGInfoList.add(classGInfo);
        }
        // Only the button text depends on isSingle; the same ChoseClassActivity opens either way.
        if(!isSingle) {
            tvChangeClass.setText(context.getString(R.string.select_str));
        }
        rlInfoBasic.setVisibility(View.VISIBLE);
        if(classInfo != null) {
            tvClassName.setText(context.getString(R.string.post_classS) + " " + classInfo.getClassName());
            // Skipped after a paper or content result, so the chosen students are kept.
            if (updateStu) {
                getClassStudentS();
            }
        }
    }

    private void setListener() {
        tvChangeClass.setOnClickListener(v->{
            Intent intent = new Intent(context, ChoseClassActivity.class);
            startActivityForResult(intent, REQCODE);
        });
        // A tap with every student chosen clears them all; any other state chooses all; nothing
        // happens when the list is empty.
        cbSumChoiceItem.setOnClickListener(v->{
            if(studentInfos != null && studentInfos.size() > 0) {
                if (countSum == studentInfos.size()) {
                    countSum = 0;
                    for (StudentInfo info : studentInfos) {
                        info.setIsChoiced("-1");
                    }
                } else {
                    countSum = studentInfos.size();
                    for (StudentInfo info : studentInfos) {
                        info.setIsChoiced("1");
                    }
                }
                updateStuSum();
            }
        });
        ivReleaseHwBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReleaseHw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadAllHwInfo();
            }
        });
        // These open the same date picker, with true for the start day and false for the end day.
        tvStarTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(true);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(false);
            }
        });
        tvObjectiveSelection.setOnClickListener(v->{
            choseObj();
        });
        tvSubjectiveSelection.setOnClickListener(v->{
            choseSubj();
        });
        tvSubjStr.setOnClickListener(v->{
            choseSubj();
        });
        tvObjStr.setOnClickListener(v->{
            choseObj();
        });
        // Type 1 opens ChoseObjectActivity with the class to pick a paper (answered with result
        // 2); type 2 opens HomeworkAddActivity to write content (result 3).
        tvSelect.setOnClickListener(v->{
            if(practiceType == 1) {
                Intent intent = new Intent(context, ChoseObjectActivity.class);
                intent.putExtra("classesInfo", classInfo);
                startActivityForResult(intent, REQCODE);
            } else {
                startActivityForResult(new Intent(context, HomeworkAddActivity.class),
                        REQCODE);
            }

        });
        // Like the select button, but for type 2 it passes the current content list so it can be
        // edited rather than started anew.
        tvChange.setOnClickListener(v->{
            if(practiceType == 1) {
                Intent intent = new Intent(context, ChoseObjectActivity.class);
                intent.putExtra("classesInfo", classInfo);
                startActivityForResult(intent, REQCODE);
            } else {
                Intent intent = new Intent(context, HomeworkAddActivity.class);
                if(messageInfo != null) {
                    intent.putExtra("MessageInfoList", (Serializable) messageInfo);
                }
                startActivityForResult(intent, REQCODE);
            }
        });
        // Type 1 needs a paper with questions and opens LessonControllerActivity on its
        // questionGroupId; type 2 rebuilds and shows the in-page content list.
        tvPreview.setOnClickListener(v->{
            if(practiceType == 1) {
                if(paperInfo.getQuestionNum() <= 0) {
                    ToastUtils.showShort(context, getString(R.string.paper_nodata));
                    return;
                }
                Intent intent = new Intent(context, LessonControllerActivity.class);
                intent.putExtra("LessonControllerDataBealoon", true);
                intent.putExtra("questionGroupId", paperInfo.getQuestionGroupId());
                startActivity(intent);
            } else {
                setQuestionAdapter();
                rlCheckQuestion.setVisibility(View.VISIBLE);
            }
        });
        // A View keeps one click listener, so these replace the ones set above; both open the same
        // picker.
        tvStarTime.setOnClickListener(v->{
            onYearMonthDayPicker(true);
        });
        tvEndTime.setOnClickListener(v->{
            onYearMonthDayPicker(false);
        });
        tvCloseQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback and its animation before hiding the preview, so audio does not
                // keep running off-screen.
                if (AppCache.getPlayService() != null) {
                    AppCache.getPlayService().stopPlayVoiceAnimation2();
                    AppCache.getPlayService().quit();
                }
                rlCheckQuestion.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies each MessageInfo into a new QuestionBean, then binds them to one reused adapter.
     */
    private void setQuestionAdapter() {
        if(questionBeans.size() != 0) {
            questionBeans.clear();
        }
        // Reset because row positions may change with the new list, and the old index would point
        // at the wrong row.
        prePostion = -1;
        for (MessageInfo info:messageInfo) {
            QuestionBean exerciseBean = new QuestionBean();
            exerciseBean.setDuration(info.getDuration());
            exerciseBean.setContent(info.getContent());
            exerciseBean.setIcon(info.getIcon());
            exerciseBean.setSort(info.getSort());
            exerciseBean.setType(info.getType());
            exerciseBean.setHigh(info.getHigh());
            exerciseBean.setWide(info.getWide());
            exerciseBean.setPlayAudio(info.isPlayAudio());
            questionBeans.add(exerciseBean);
        }
        if(questionAdapter == null) {
            questionAdapter = new QuestionAdapter(questionBeans, context);
            rvCorrectionQContent.setLayoutManager(new LinearLayoutManager(context));
            rvCorrectionQContent.setAdapter(questionAdapter);
        } else {
            questionAdapter.setNewData(questionBeans);
        }
        // Set again on every preview; the adapter keeps only the latest listener.
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean info = questionBeans.get(position);
                if(info != null) {
                    // Type 2 opens the content as a one-image zoom view, 3 plays it as audio, 4
                    // opens the video player; other types do nothing on tap.
                    switch (info.getType()) {
                        case 2:
                            ImgDetail imgDetail = new ImgDetail();
                            List<String> imgPath = new ArrayList<>(1);
                            imgPath.add(info.getContent());
                            imgDetail.setPosition(0);
                            imgDetail.setLocation(false);
                            imgDetail.setImgList(imgPath);
                            Intent intent = new Intent(context, ImageDetailActivity.class);
                            intent.putExtra("ImageDetailZoom", imgDetail);
                            startActivity(intent);
                            break;
                        case 3:
                            playAudioMedia(position,  info);
                            break;
                        case 4:
                            Intent videoPlayIntent = new Intent(context, VideoPlayActivity.class);
                            videoPlayIntent.putExtra("VideoPlayDetailBoolean", false);
                            videoPlayIntent.putExtra("VideoPlayDetailPath", info.getContent());
                            startActivity(videoPlayIntent);
                            break;
                    }
                }

            }
        });
    }

    /**
     * Stops any running voice animation and plays the item's content through the service, then
     * moves the playing flag from the previous row to this one.
     */
    private void playAudioMedia(int position, QuestionBean info) {
        if(AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlayVoiceAnimation();
            AppCache.getPlayService().play(info.getContent());
        }

        if(prePostion != -1) {
            // Tapping the row that is already playing keeps its flag and restarts the audio.
            if (prePostion != position) {
                QuestionBean bean = questionBeans.get(prePostion);
                bean.setPlayAudio(false);
                questionAdapter.setData(prePostion, bean);
            }
        }
        prePostion = position;
        info.setPlayAudio(true);
        questionAdapter.setData(position, info);
    }

    /**
     * The labels are refreshed before the early return, so a repeat tap on the current type still
     * redraws them.
     */
    private void choseSubj() {
        showTypeContent(2);
        tvQueSum.setText(R.string.teacher_write);
        if(practiceType == 2) return;
        practiceType = 2;
        tvSubjectiveSelection.setSelected(true);
        tvObjectiveSelection.setSelected(false);
        showWorkContent();
        tvObjectName.setVisibility(View.GONE);
    }

    /**
     * Same pattern as choseSubj for type 1; the early return keeps the selection state when type 1
     * is already chosen.
     */
    private void choseObj() {
        showTypeContent(1);
        if(practiceType == 1) return;
        practiceType = 1;
        tvObjectiveSelection.setSelected(true);
        tvSubjectiveSelection.setSelected(false);
        showWorkContent();
        tvObjectName.setVisibility(View.VISIBLE);
    }

    /**
     * Type 1 shows the paper's question count and name, e.g. a paper with 5 questions gives "5"
     * followed by str_daoti; type 2 hides the name and shows the teacher-written text.
     */
    private void showTypeContent(int type) {
        if(paperInfo != null) {
            queSum = String.valueOf(paperInfo.getQuestionNum());
            queName = paperInfo.getWorkName();
        }
        // The create label is the default and is replaced by the select label for type 1 only.
        tvSelect.setText(context.getString(R.string.create_str));
        if(type == 1) {
            tvSelect.setText(context.getString(R.string.select_str));
            tvQueSum.setText(TextUtils.isEmpty(queSum) ? "" : queSum + context.getString(R.string.str_daoti));
            tvObjectName.setText(!TextUtils.isEmpty(queName) ? queName : "");
            tvObjectName.setVisibility(View.VISIBLE);
            tvTeacherInput.setText(context.getString(R.string.desc_obje_str));
        } else {
            tvObjectName.setVisibility(View.GONE);
            tvQueSum.setText(context.getString(R.string.teacher_write));
            tvTeacherInput.setText(context.getString(R.string.desc_subj_str));
        }
    }

    /**
     * Checks run in order: students, class, name, start day, end day, content; the first failure
     * shows a toast and stops the release.
     */
    private void uploadAllHwInfo() {
        studentQueue = "";
        for(StudentInfo info:studentInfos) {
            if(info.getIsChoiced().equals("1")) {
                // e.g. choosing students with guids a and b gives "a,b," with the trailing comma
                // kept as built.
                studentQueue += info.getStudentGuid() + ",";
            }
        }
        if (TextUtils.isEmpty(studentQueue)) {
            ToastUtils.showShort(context, R.string.str_请选择学生);
            return;
        }

        if(classInfo == null) {
            ToastUtils.showShort(context, R.string.str_请选择发布班级);
            return;
        }

        String startTime = tvStarTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String workName = ceeHwName.getText().toString().trim();

        if(TextUtils.isEmpty(workName)) {
            ToastUtils.showShort(context, R.string.str_练习名称不能为空);
            return;
        }


        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShort(context, R.string.str_请选择开始时间);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShort(context, R.string.str_请选择结束时间);
            return;
        }

        // Type 2 needs at least one content item; type 1 needs a paper with at least one question.
        if(practiceType == 2) {
            if(messageInfo == null || messageInfo.size() <= 0) {
                ToastUtils.showShort(context, getString(R.string.no_work_tips));
                return;
            }
        }
        if(practiceType == 1) {
            if(paperInfo == null || paperInfo.getQuestionNum() <= 0) {
                ToastUtils.showShort(context, getString(R.string.no_work_tips));
                return;
            }
        }



        // Built fresh each time, so values from an earlier tap that failed upload are not reused.
        parms = new ReleaseClassAllParms();
        parms.setPracticeType(practiceType);
        // Only a paper practice carries a questionGroupId; messageList is set for both types.
        if(practiceType == 1) {
            parms.setQuestionGroupId(paperInfo.getQuestionGroupId());
        }
        parms.setClassGuids(classGInfoList);
        parms.setMessageList(messageInfo);
        parms.setStartTime(startTime
        );
        parms.setEndTime(endTime);
        parms.setWorkName(workName);
        parms.setStudentQueue(studentQueue);


        // Records the release tap as a stats event before the upload starts.
        Map<String, String> gufen = new HashMap<>();
        gufen.put("新增互动练习按键", "新增互动练习按键");
        StatsConfig.getInstance();
        StatsConfig.onCountEvent(context, "T_AddHDPractice_Button", gufen);
        uploadAllInfomation();
    }

    /**
     * Wraps parms in the common request data, serialises it with Gson and posts it to
     * POST_HOMEWORK, with the loading overlay shown until the result arrives.
     */
    private void uploadAllInfomation() {
        if(parms == null) return;
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData commonRequestData = RequestUpdataParms.requestCommData(context);
        commonRequestData.setData(parms);
        String uploadData = new Gson().toJson(commonRequestData);
        request.upLoadData(uploadData, lelConsts.POST_HOMEWORK, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Map<String, String> gufen = new HashMap<>();
                gufen.put("发布互动练习按键", "发布互动练习按键");
                StatsConfig.getInstance();
                StatsConfig.onCountEvent(context, "T_SendP_Button", gufen);
                // Tells subscribers a practice was published, then closes this screen.
                EventBus.getDefault().post(new EventBusExercise(1));
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                // Failures show the text for the "RESULTTIMEOUT" key; server errors show the
                // message the server returned.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String message) {
                CommStringUtils.requestBackLogShow(context, message);
            }
        });
    }


    /**
     * Binds one checkbox per student; its tick mirrors the "1" flag and its clicks go to the
     * child-click handler in setStuSAdapter.
     */
    private class StudentListAdapter extends BaseQuickAdapter<StudentInfo, BaseViewHolder> {

        public StudentListAdapter(int layoutResId,
                                  List<StudentInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StudentInfo item) {
            CheckBox checkBox = helper.getView(R.id.cbChoiceItem);
            if(!TextUtils.isEmpty(item.getStudentName())) {
                helper.setText(R.id.cbChoiceItem, item.getStudentName());
            } else {
                // A blank name is shown as a single space.
                helper.setText(R.id.cbChoiceItem, " ");
            }
            if(item.getIsChoiced().equals("1")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Registering the child click is what lets setStuSAdapter toggle the flag; the
            // checkbox's own tick is then redrawn from the data.
            helper.addOnClickListener(R.id.cbChoiceItem);
        }

    }

    /**
     * Opens a date wheel preset to today, limited to the years 2000 to 2100, and checks the picked
     * day against the other end of the range.
     */
    public void onYearMonthDayPicker(boolean isStartTime) {
        String date = TimeUtils.yyyyMMdd(System.currentTimeMillis());
        // The date string is read as yyyyMMdd digits: the first four are the year, the next two
        // the month and the rest the day.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, date.length()));
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.getWindow().getAttributes().width = CommStringUtils.getScreenWidth(context);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2100, 1, 1);
        picker.setRangeStart(2000, 1, 1);
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        picker.setTextSize(16);
        picker.setLabelTextColor(Color.parseColor("#f7bc0f"));
        picker.setLineSpaceMultiplier(2);
        picker.setDividerVisible(false);
        picker.setCanceledOnTouchOutside(true);
        picker.setSubmitText("确定");
        picker.setSubmitTextColor(Color.parseColor("#f7bc0f"));
        picker.setCancelTextColor(Color.parseColor("#f7bc0f"));
        picker.setCycleDisable(true);
        picker.setTextColor(Color.parseColor("#f7bc0f"), Color.parseColor("#333333"));
        picker.setTopLineColor(Color.parseColor("#bebebe"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                // A start day later than the saved end is refused only when an end day is already
                // shown.
                if (isStartTime) {
                    long start = TimeUtils.toTimeStamp(date, "yyyy-MM-dd");
                    if (!TextUtils.isEmpty(tvEndTime.getText()) && start > uploadEnd) {
                        ToastUtils.showShort(context,
                                R.string.str_结束时间不能小于开始时间);
                        return;
                    }
                    setTextContentOrColor(date, isStartTime);
                    uploadStart = start;
                } else {
                    // The end value is saved before the check; if it is before the start, the end
                    // text is cleared instead of being set.
                    uploadEnd = TimeUtils.toTimeStamp(date, "yyyy-MM-dd");
                    if(uploadEnd < uploadStart) {
                        ToastUtils.showShort(context,
                                R.string.str_结束时间不能小于开始时间);
                        tvEndTime.setText("");
                    } else {
                        setTextContentOrColor(date, isStartTime);
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * The start is widened to the first second of its day and the end to the last, so the end day
     * is included; these texts are what the release sends.
     */
    private void setTextContentOrColor(String time, boolean isStartTime) {
        if (isStartTime) {
            tvStarTime.setText(time + " 00:00:00");
        } else {
            tvEndTime.setText(time + " 23:59:59");
        }
    }

    /**
     * Stores the bound service in AppCache so the play and close handlers can reach it.
     */
    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService.PlayBinder binder = (PlayService.PlayBinder) service;
            AppCache.setPlayService(binder.getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Each playback broadcast clears the playing flag of the last started row and redraws it; with
     * no row started it does nothing.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(prePostion == -1) return;
            QuestionBean exerciseBean = questionBeans.get(prePostion);
            exerciseBean.setPlayAudio(false);
            questionAdapter.setData(prePostion, exerciseBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bind and registration made in initPlayAudioData.
        unbindService(playServiceConnection);
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child returns a different result code, so no branch reads data and only
        // initView runs.
        if (requestCode == REQCODE && resultCode == RESPCODEPAPER) {
            paperInfo = (PaperInfo) data.getSerializableExtra("paperInfo");
            hasSubjContent = true;
            showWorkContent();
            showTypeContent(1);
        } else if(requestCode == REQCODE && resultCode == RESPCODESUBJECT) {
            // The content list replaces the old one, and the type-2 labels are redrawn.
            messageInfo = (List<MessageInfo>) data.getSerializableExtra("MessageInfoList");
            if(messageInfo == null) {
                messageInfo = new ArrayList<>();
            }
            hasObjeContent = true;
            showWorkContent();
            showTypeContent(2);
        } else if(requestCode == REQCODE && resultCode == RESPCODECLASS) {
            // Setting updateStu makes the initView call below fetch the new class's students.
            classInfo = (ClassesInfo) data.getSerializableExtra("classesInfo");
            updateStu = true;
        }
        // Runs after every child result, so the class label and classGInfoList always follow
        // classInfo.
        initView();
    }
}
