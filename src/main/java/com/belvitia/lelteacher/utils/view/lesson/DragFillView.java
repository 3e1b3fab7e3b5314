/*
 * Shows drag-and-drop fill-in-the-blank questions: a row of option words that can be dragged onto
 * the underscore blanks in each question's text, plus an image and optional audio per question.
 * setData must run first. It builds the option row once, then one item per question whose text
 * gets clickable spans over each blank's original range taken from the caller's DragViewInfo list.
 * A drop on a question's text finds the blank under the pointer, and fillAnswer splices the answer
 * into the text, shifts the ranges of later blanks and records the answer for that question.
 * Tapping a filled blank clears it and rebuilds everything through setData, refilling the answers
 * still stored on the blanks. startDrag leaves the dragged option in fields that the drop and
 * drag-end handlers read afterwards.
 */
package com.belvitia.lelteacher.utils.view.lesson;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.ApiDragChildQuestion;
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lessonutils.PlayAudio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DragFillView extends RelativeLayout implements View.OnLongClickListener {

    /**
     * Tag of the option last passed to startDrag, equal to its index in the option row; the drop
     * handler passes it to fillAnswer as the option tag stored on the blank.
     */
    private int viewTag;
    /**
     * Blank placeholder; fillAnswer replaces exactly this many characters (five) from a blank's
     * start with the answer.
     */
    private String symbolStr = "_____";
    private List<DragViewInfo> dragViews;
    /**
     * Per question, the state of each blank (ranges, filled text, fill flag, option tag); setData
     * assigns the caller's list here, and it is indexed by the question index kept in each
     * question text view's tag.
     */
    private List<DragViewInfo> dragViewInfoList;
    private DragFillViewListener dragViewListener;
    private LinearLayout llOption;
    /**
     * Option view being dragged, hidden by startDrag and shown again when a drop misses every
     * blank.
     */
    private TextView tvBtnIng;
    private Activity context;
    private LinearLayout rlContent;
    private List<String> optionList;
    private int optionPosition;
    private List<PlayAudio> playAudioList;
    private int index;
    private List<ApiDragChildQuestion> questionList;
    private MediaPlayer mediaPlayer;
    /**
     * Set by a drop that filled a blank, so the drag-end handler leaves the dragged option hidden;
     * that handler clears it again.
     */
    private boolean isFillBlank;
    /**
     * One list per question with one entry per blank, holding the filled answer with spaces
     * removed, or an empty string while unfilled.
     */
    private ArrayList<ArrayList<String>> aryanswerList = new ArrayList<>();
    private boolean hasOri = false;   // 根据数据初始化了布局，true
    /**
     * Separator between option text and option tag in the drag payload, e.g. option "apple" with
     * tag 2 travels as "apple&%2".
     */
    private String sbl = "&%";
    private List<String> answerList;//答案
    /**
     * Working lists replaced for each question inside setData, so after it returns they hold the
     * last question's ranges and answers.
     */
    private ArrayList<AnswerRange> answerRanges;
    private ArrayList<String> answers;
    private List<TextView> tvContentList;  //题目集合

    public DragFillView(Context context) {
        this(context, null);
    }

    public DragFillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so the layout is inflated however the view is created.
     */
    public DragFillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the list given to setData, whose blank entries record what has been filled; null
     * before the first setData.
     */
    public List<DragViewInfo> getDragInfo() {
        return dragViewInfoList;
    }

    private void initView() {
        // Inflates into this view itself, so the option row and content container can be found as
        // its children right away.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_drag_fill_blank, this);
        llOption = (LinearLayout) findViewById(R.id.ll_option);
        rlContent = (LinearLayout) findViewById(R.id.rlContent);
    }

    /**
     * Plays the audio of the question at index tag through one MediaPlayer shared by all
     * questions.
     */
    private void play(int tag, final PlayAudio ivShowMediaLisenter) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // Resetting is required before a new data source can be set on a player that already
            // holds a clip.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(questionList.get(tag).getSubQuestionAudio());
            // prepare() blocks until the clip is ready, so the duration is known and can be given
            // to the control as its progress maximum.
            mediaPlayer.prepare();
            int totalTime = mediaPlayer.getDuration();
            ivShowMediaLisenter.setMax(totalTime);
            LogUtil.e("TOTALTIME", totalTime + "");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    ivShowMediaLisenter.play();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (IOException e) {
            // A failed source or prepare is only logged; the control keeps the state the click
            // gave it.
            e.printStackTrace();
        }
    }

    /**
     * 填充数据
     */
    public void setData(Activity context, List<ApiDragChildQuestion> questionList, List<String> optionList, List<DragViewInfo> info,
                        DragFillViewListener dragViewListener) {
        // Cleared first, so the early return below leaves no answers and no question views, while
        // all other fields keep their previous values.
        aryanswerList.clear();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        rlContent.removeAllViews();   //初始化之前，删除所有布局
        if (optionList == null || optionList.isEmpty() || questionList == null || questionList.isEmpty()) {
            return;
        }
        this.context = context;
        this.dragViewListener = dragViewListener;
        this.questionList = questionList;
        this.dragViewInfoList = info;
        this.optionList = optionList;

        // Option views are built only on the first call, when the row is empty; option i gets tag
        // i, so a blank's stored tag is also the child index in this row.
        if (llOption.getChildCount() < 1) {
            //添加拖拽Text
            final List<TextView> temp = new ArrayList<>();
            for (int i = 0; i < optionList.size(); i++) {
                final TextView tv = new TextView(context);
                LinearLayout.LayoutParams tParasm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tParasm.setMargins(dp2px(50), 0, dp2px(50), 0);
                tv.setLayoutParams(tParasm);
                tv.setTextColor(Color.parseColor("#ff8831"));
                tv.setText(optionList.get(i));
                tv.setTag(i);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_25));
                tv.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The drag starts on touch down; returning false leaves the touch event
                        // unconsumed.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            startDrag(v);//调用开始拖拽函数
                        }
                        return false;
                    }
                });
                tv.setIncludeFontPadding(false);
                temp.add(tv);
            }

            for (int i = 0; i < temp.size(); i++) {
                llOption.addView(temp.get(i));
            }
        } else {
            // On later calls the row already exists, so every option recorded on a blank (tag
            // above -1) is hidden again, e.g. a blank holding tag 3 hides the fourth option.
            for (DragViewInfo dragViewInfo : dragViewInfoList) {
                for (TopicInfo topicInfo : dragViewInfo.getTopicInfos()) {
                    if (topicInfo.getTag() > -1) {
                        llOption.getChildAt(topicInfo.getTag()).setVisibility(INVISIBLE);
                    }
                }
            }
        }
        answerList = new ArrayList<>();
        playAudioList = new ArrayList<>();
        tvContentList = new ArrayList<>();

        // One empty entry per option; getAnswerList fills it again from the blanks.
        for (int i = 0; i < optionList.size(); i++) {
            answerList.add("");
        }

        // Each question gets its own item view, answer list and range list; the loop index m
        // becomes the tag of its audio control and its text view, which the click, drop and span
        // handlers use to find the question.
        for (int m = 0; m < questionList.size(); m++) {
            answerRanges = new ArrayList<>();    //每道题初始化一次
            answers = new ArrayList<>();
            final View view = context.getLayoutInflater().inflate(R.layout.drag_question_item, null);  //每一道题布局
            final PlayAudio ivShowMediaLisenter = (PlayAudio) view.findViewById(R.id.ivShowMediaLisenter);
            ivShowMediaLisenter.setTag(m);

            ivShowMediaLisenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every audio control's progress, puts the clicked one (matched by tag)
                    // in state 0 and the others in state 1, then plays the clicked question's
                    // clip.
                    PlayAudio phpAudio = null;
                    for (PlayAudio b : playAudioList) {
                        b.setProgress(0);
                        if (v.getTag().toString().equals(b.getTag().toString())) {
                            b.setState(0);
                            phpAudio = b;
                        } else {
                            b.setState(1);
                        }
                    }
                    if (phpAudio == null) {
                        return;
                    }
                    phpAudio.setProgress(0);
                    play(Integer.parseInt(v.getTag().toString()), phpAudio);
                }
            });
            playAudioList.add(ivShowMediaLisenter);//音频控件集合
            // The audio control appears only when the question has an audio source, but it is
            // added to playAudioList either way.
            if (!TextUtils.isEmpty(questionList.get(m).getSubQuestionAudio())) {
                ivShowMediaLisenter.setVisibility(VISIBLE);
            } else {
                ivShowMediaLisenter.setVisibility(GONE);
            }

            ImageView ivContent = (ImageView) view.findViewById(R.id.ivContent);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvContent.getPaint().setAntiAlias(true);
            tvContent.setTag(m);
            Glide.with(context).load(questionList.get(m).getSubImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivContent);
            tvContent.setMovementMethod(new TouchLinkMovementMethod());
            // The plain question text is set first because funContent reads it back to build the
            // spanned version.
            tvContent.setText(questionList.get(m).getSubQuestionText());
            tvContentList.add(tvContent);   //得到题目集合
            funContent(answers, info, tvContent, answerRanges, m);
            rlContent.addView(view);
            // funContent has filled answers with one empty entry per blank of this question.
            aryanswerList.add(answers);  //得到此数据初始化后的答案集合
        }
        hasOri = true;
    }

    /**
     * Span over one blank; position is the blank's index within its question, and the question
     * comes from the tapped text view's tag.
     */
    class BlankClickableSpan extends ClickableSpan {
        private int position;

        public BlankClickableSpan(int position) {
            this.position = position;
        }

        //当this文本被点击时会触发此事件
        @Override
        public void onClick(View widget) {
            int index = (int) widget.getTag();
            // Tapping an empty blank does nothing.
            if (TextUtils.isEmpty(dragViewInfoList.get(index).getTopicInfos().get(position).getQueStr())) {
                return;
            } else {
                dragViewInfoList.get(index).getTopicInfos().get(position).setHasDoo(false);   //此空还原下次可添加成功
                dragViewInfoList.get(index).getTopicInfos().get(position).setQueStr("");
                OldAnswerRange oldAnswerRange;
                // Every blank of the question goes back to a copy of its original range, matching
                // the unfilled text that updateAnswer rebuilds before refilling.
                for (int i = 0; i < dragViewInfoList.get(index).getTopicInfos().size(); i++) {
                    oldAnswerRange = dragViewInfoList.get(index).getTopicInfos().get(i).getOldRange();
                    AnswerRange answerRange = new AnswerRange();
                    answerRange.setStart(oldAnswerRange.getStart());   //拿出每个空在文章中原始的起始索引
                    answerRange.setEnd(oldAnswerRange.getEnd());
                    dragViewInfoList.get(index).getTopicInfos().get(i).setAnswerRange(answerRange);
                }

                // Tag of the option that filled this blank, or -1.
                int recallIndex = dragViewInfoList.get(index).getTopicInfos().get(position).getTag();
                if (recallIndex > -1) {
                    // The option is shown only after updateAnswer, because setData inside it hides
                    // each option still recorded on a blank, including this one, whose tag is
                    // reset to -1 only afterwards.
                    updateAnswer(aryanswerList, index, recallIndex);
                    llOption.getChildAt(recallIndex).setVisibility(VISIBLE);
                    dragViewInfoList.get(index).getTopicInfos().get(position).setTag(-1);
                }
            }
        }

        //默认情况下下，textview上超链接的相关内容都会有默认的一个背景色和文本颜色，通过该方法，可以去掉默认的背景色和改变文本颜色
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * @param z            z为第几个内容模块
     */
    private void funContent(final ArrayList<String> answers, final List<DragViewInfo> dragInfo,
                            final TextView tvContent, final ArrayList<AnswerRange> answerRanges, final int z) {
        // Builds question z's spanned text: each blank gets a clickable span and the dark colour
        // over its original range, and the text view gets the drop listener that fills blanks.
        AnswerRange answerRange;
        OldAnswerRange oldAnswerRange;
        //文章内容部分
        SpannableStringBuilder builder = new SpannableStringBuilder(tvContent.getText().toString());
        // One empty answer per blank, in blank order.
        for (int i = 0; i < dragInfo.get(z).getTopicInfos().size(); i++) {  //一共几个拖拽空
            answers.add("");
        }
        //得到每个空的原始范围
        for (int i = 0; i < dragInfo.get(z).getTopicInfos().size(); i++) {
            oldAnswerRange = dragViewInfoList.get(z).getTopicInfos().get(i).getOldRange();
            answerRange = new AnswerRange();
            answerRange.setStart(oldAnswerRange.getStart());
            answerRange.setEnd(oldAnswerRange.getEnd());
            //空位设置成可点击
            builder.setSpan(new BlankClickableSpan(i), answerRange.getStart(), answerRange.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //改变分割符的颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#615034"));
            builder.setSpan(colorSpan, answerRange.getStart(), answerRange.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //得到空位所在文章中的索引
            answerRanges.add(answerRange);
            TopicInfo topicInfo = new TopicInfo();
            topicInfo.setQueIndex(i);
            topicInfo.setQueStr("");
        }

        tvContent.setMovementMethod(new TouchLinkMovementMethod());
        //builder重新赋给tvContent
        tvContent.setText(builder);

        // Every question text view gets its own listener; all of them read and write the shared
        // dragViewInfoList, tvBtnIng and isFillBlank.
        tvContent.setOnDragListener(new OnDragListener() {

            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    // Only plain-text clips are accepted; returning true here is what lets this
                    // view receive the later location and drop events of the drag.
                    case DragEvent.ACTION_DRAG_STARTED:
                        //拖动事件开始
                        //判断拖拽Clip的数据类型
                        return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ? true : false;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        //拖动中事件，当拖拽的View再次进入这个View的时候触发
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        //拖动中事件，当拖拽的View在目标区域内移动，我们可以获取当前的位置(x,y)并进行相应的操作
                        LogUtil.e("拖拽事件", "被拖拽View在目标区域移动___X：" + event.getX() + "___Y：" + event.getY());
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED:
                        //拖动中事件，当被拖拽的View退出了目标区域触发
                        return true;
                    case DragEvent.ACTION_DROP:
                        //拖拽结束事件，当在目标区域释放时开始响应
                        //被拖拽的View，在空间释放时
                        Float x = event.getX();
                        Float y = event.getY();
                        TextView textView = (TextView) v;
                        boolean haveHover = false;
                        // Question index, set as the text view's tag in setData.
                        int m = (int) v.getTag();
                        Layout tvLayout = textView.getLayout();
                        List<TopicInfo> topicInfos = dragViewInfoList.get(m).getTopicInfos();
                        int index = 0;
                        // Checks each unfilled blank in order and stops at the first whose area
                        // contains the drop point; if none matches, index ends equal to the blank
                        // count and haveHover stays false.
                        for (index = 0; index < topicInfos.size(); index++) {
                            //得到空位在文章相应的行索引
                            int line1 = tvLayout.getLineForOffset(topicInfos.get(index).getAnswerRange().getStart());
                            Rect bound = new Rect();
                            tvLayout.getLineBounds(line1, bound);

                            int line2 = tvLayout.getLineForOffset(topicInfos.get(index).getAnswerRange().getEnd());
                            Rect bound2 = new Rect();
                            tvLayout.getLineBounds(line2, bound2);

                            // top comes from the blank's first line and bottom from its last line;
                            // startX is the x of the blank's first character and endX the x at its
                            // end offset.
                            int top = bound.top;
                            // Single-line blank: the point must lie strictly inside startX..endX
                            // and top..bottom, e.g. a blank from x 120 to 200 on a line from y 40
                            // to 80 takes a drop at (150, 60) but not at (210, 60). Multi-line
                            // blank: y must be in range and x right of where the blank starts or
                            // left of where it ends.
                            int bottom = bound2.bottom;
                            //空位首行的高度
                            int height = bound.bottom - bound.top;
                            //得到文章此索引处原有文字的开始x坐标位置
                            float startX = tvLayout.getPrimaryHorizontal(topicInfos.get(index).getAnswerRange().getStart());
                            //结束x坐标
                            float endX = tvLayout.getSecondaryHorizontal(topicInfos.get(index).getAnswerRange().getEnd());
                            //得到当前可能换行后，答案的相应换行后的高度
                            int heightNow = bound2.bottom - bound.top;
                            //空位没有被填充
                            if (!dragViewInfoList.get(m).getTopicInfos().get(index).isHasDoo()) {
                                //当原有高度 >= 当前高度
                                if (heightNow <= height && !dragViewInfoList.get(m).getTopicInfos().get(index).isHasDoo()) {
                                    //落点位于此空位范围内，才让填充
                                    if ((x > startX && x < endX && y < bottom && y > top)) {
                                        LogUtil.e("拖拽事件", "已到目标控件");
                                        haveHover = true;
                                        break;
                                    }
                                } else {
                                    //空位长于一行，落点落在其中某行
                                    if ((x > startX || x < endX) && y < bottom && y > top) {
                                        haveHover = true;
                                        break;
                                    }
                                }
                            }
                        }
                        //返回得到拖拽文字
                        ClipData.Item item = event.getClipData().getItemAt(0);
                        // Option text is everything before the first separator, e.g. "apple&%2"
                        // gives "apple"; fillAnswer gets the option tag from viewTag.
                        String drapStr = item.getText().toString().substring(0, item.getText().toString().indexOf(sbl));
                        String index2 = item.getText().toString().substring(item.getText().toString().indexOf(sbl) + sbl.length());
                        if (haveHover) {
                            // The blank is marked filled after fillAnswer so later drops skip it,
                            // and isFillBlank tells the drag-end handler to keep the option
                            // hidden.
                            fillAnswer(drapStr, index, m, viewTag);
                            dragViewInfoList.get(m).getTopicInfos().get(index).setHasDoo(true);
                            isFillBlank = true;
                            return true;
                        }
                        //未落在空位上，恢复选项
                        tvBtnIng.setVisibility(VISIBLE);
                        return true;
                    // Each question text view that accepted the drag gets this event, so only the
                    // one tagged 0 restores the option, which keeps that to once per drag; done()
                    // is still called from each of them.
                    case DragEvent.ACTION_DRAG_ENDED:
                        //拖动事件结束，不论拖拽事件是否成功，都会在事件结束后触发
                        if ((int) v.getTag() == 0 && tvBtnIng != null) {
                            if (!isFillBlank) {
                                tvBtnIng.setVisibility(VISIBLE);
                            } else {
                                isFillBlank = false;
                            }
                        }
                        dragViewListener.done();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Rebuilds every question from its unfilled text through setData, which also clears the
     * recorded answers, then calls fillAnswer for each blank whose stored text is non-empty, in
     * blank order, so each fill shifts the ranges of the blanks after it.
     */
    public void updateAnswer(ArrayList<ArrayList<String>> originalAnswers, int index, int recallIndex) {
        setData(context, questionList, optionList, dragViewInfoList, dragViewListener);
        for (int i = 0; i < dragViewInfoList.size(); i++) {
            if (dragViewInfoList.get(index) != null) {
                for (int j = 0; j < dragViewInfoList.get(i).getTopicInfos().size(); j++) {
                    String answer = dragViewInfoList.get(i).getTopicInfos().get(j).getQueStr();
                    int optionTag = dragViewInfoList.get(i).getTopicInfos().get(j).getTag();
                    if (!TextUtils.isEmpty(answer)) {
                        fillAnswer(answer, j, i, optionTag);
                    }
                }
            }
        }
    }

    /**
     * 开始拖拽
     *
     * @param v
     */
    private void startDrag(View v) {
        // Hides the option at once and keeps it in viewTag and tvBtnIng for the drop and drag-end
        // handlers; the payload joins the option text and tag with sbl.
        TextView opView = (TextView) v;
        //通过tag变量传递选项的ID值，拖拽到不同的TextView时可以根据传递的ID值来进行相应的数据处理
        String str = opView.getText().toString() + sbl + v.getTag();
        //sbl用于将选项文字和tag分开

        this.optionPosition = getTagPosition((int) v.getTag());
        LogUtil.e("startDragView", v.getTag() + "");
        //选项条用完后设置他的可见性，同时拿到TextView，用以还原
        v.setVisibility(View.INVISIBLE);
        viewTag = (int) v.getTag();
        tvBtnIng = opView;
        //放入TextView中的文字 一个字符串
        ClipData.Item item = new ClipData.Item(str);
        // The plain-text MIME type is what the question views accept in ACTION_DRAG_STARTED.
        ClipData dragData = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

        //View.DragShadowBuilder，用它可以创建更多想要的拖动效果
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
        v.startDrag(dragData,  // 需要拖拽的数据，ClipData类型
                myShadow,//创建DragShadowBuilder对象，这里是就是View自身创建的
                null,  // 可选参数，本地数据（只在本程序内拖拽）
                0      // 可选参数，View.startDrag()的额外标识参数
        );
    }

    /**
     * 填充答案
     *
     * @param answer 得到的答案
     * @param index  空位在此模块中的序号
     * @param z      第几个可填充模块
     * @param optionTag 拖入选项的tag
     */
    private void fillAnswer(String answer, int index, int z, int optionTag) {
        //去掉前后空格后两侧各加一个空格
        String drap = " " + answer.trim() + " ";
        //得到原有文字内容
        TextView tvContent = tvContentList.get(z);
        // Rebuilt from the current plain text, so every span is reapplied below; the blank's
        // pre-fill length is taken from its working range before that range changes.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvContent.getText().toString());
        //得到第z答案
        DragViewInfo dragViewInfo = dragViewInfoList.get(z);
        dragViewInfo.setTopicInt(z);
        //得到此答案的答案集合
        List<TopicInfo> topicInfos = dragViewInfoList.get(z).getTopicInfos();
        //填充前的改索引处 分割符的长度
        int strOldLength = topicInfos.get(index).getAnswerRange().getEnd() - topicInfos.get(index).getAnswerRange().getStart();
        //填充
        dragViewInfo.getTopicInfos().get(index).setQueStr(drap);  //为每个所要填充的相应索引填充

        //拿到填充答案的范围
        AnswerRange answerRange = dragViewInfo.getTopicInfos().get(index).getAnswerRange();
        int j = 0;
        //得到被拖拽的字符串答案在文章中的索引，（每次拖拽后答案索引都会发生偏移）
        for (int i = 0; i < index; i++) {
            String queStr = dragViewInfo.getTopicInfos().get(i).getQueStr();
            if (!TextUtils.isEmpty(queStr.trim())) {
                j = j + queStr.length() - symbolStr.length();
            }
        }

        answerRange.setStart(answerRange.getStart());   //SetStart不变
        // The new range covers the padded answer, e.g. a blank at 10..15 filled with "apple"
        // becomes " apple " at 10..17.
        answerRange.setEnd(answerRange.getStart() + drap.length());
        // The replace below removes symbolStr.length() characters from the blank's start, so the
        // placeholder is expected to sit exactly there.
        dragViewInfo.getTopicInfos().get(index).setAnswerRange(answerRange);
        //用答案替换空位的分割符
        builder.replace(answerRange.getStart(),
                answerRange.getStart() + symbolStr.length(), drap);

        dragViewInfo.getTopicInfos().get(index).setTag(optionTag);

        //drap是正确答案的填充字符串
        //新长度-老长度的差值，，，作为增长量
        int lengthDiff = topicInfos.get(index).getAnswerRange().getEnd() - topicInfos.get(index).getAnswerRange().getStart() - strOldLength;

        // Blanks after this one move by the growth of this blank, e.g. 17 - 10 - 5 = 2 moves a
        // blank at 30..35 to 32..37; then size, click and colour spans are reapplied to every
        // blank at its current range.
        for (int i = 0; i < topicInfos.size(); i++) {
            if (i > index) {
                topicInfos.get(i).getAnswerRange().setStart(topicInfos.get(i).getAnswerRange().getStart() + lengthDiff);
                topicInfos.get(i).getAnswerRange().setEnd(topicInfos.get(i).getAnswerRange().getEnd() + lengthDiff);
            }
            //放大与缩小文字
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1f);
            builder.setSpan(sizeSpan, topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.setSpan(new BlankClickableSpan(i), topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff8831"));
            // A range whose text has no underscore and is not blank counts as filled and gets the
            // orange colour and underline.
            String string = builder.toString().substring(topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd());
            //已填充，答案中不含空格
            if (!string.contains("_") && !TextUtils.isEmpty(string.trim()) && !string.trim().contains(" ")) {
                builder.setSpan(colorSpan, topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                UnderlineSpan span = new UnderlineSpan();
                builder.setSpan(span, topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //已填充，答案中含空格时范围前移一位
            } else if (!string.contains("_") && !TextUtils.isEmpty(string.trim()) && string.trim().contains(" ")) {
                // For a multi-word answer the coloured and underlined range starts and ends one
                // character earlier, with the start clamped at 0.
                builder.setSpan(colorSpan, Math.max(0, topicInfos.get(i).getAnswerRange().getStart() - 1), topicInfos.get(i).getAnswerRange().getEnd() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                UnderlineSpan span = new UnderlineSpan();
                builder.setSpan(span, Math.max(0, topicInfos.get(i).getAnswerRange().getStart() - 1), topicInfos.get(i).getAnswerRange().getEnd() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        tvContent.setText(builder);
        // Stored with all spaces removed, e.g. " ice cream " is recorded as "icecream".
        aryanswerList.get(z).set(index, drap.replace(" ", ""));
    }

    /**
     * Index of the first option whose text equals answer; 0 when none matches, the same value as
     * the first option.
     */
    private int getOptionPosition(String answer) {
        for (int i = 0; i < llOption.getChildCount(); i++) {
            TextView textView = (TextView) llOption.getChildAt(i);
            if (textView.getText().toString().equals(answer)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Index of the option whose tag string equals tag; 0 when none matches, the same value as the
     * first option.
     */
    private int getTagPosition(int tag) {
        for (int i = 0; i < llOption.getChildCount(); i++) {
            TextView textView = (TextView) llOption.getChildAt(i);
            if (textView.getTag().toString().equals(tag + "")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 返回拖拽到空白区域后的答案
     *
     * @return
     */
    public List<String> getAnswerList() {
        // The blanks' answers, question by question, each "" until filled.
        answerList = new ArrayList<>();
        // A new list is built on each call, so its length is the total number of blanks across
        // questions, not the option count that setData used.
        for (ArrayList<String> blanks : aryanswerList) {
            answerList.addAll(blanks);
        }
        return answerList;
    }

    /**
     * Returns true to consume long clicks on any view this is registered on.
     */
    @Override
    public boolean onLongClick(View v) {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is released and cleared so that a later setData or play creates a new one.
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Converts with the screen density and truncates, e.g. 50 dp at density 2.0 gives 100 px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Called at the end of each drag by every question text view that receives the end event.
     */
    public interface DragFillViewListener {
        void done();
    }

    /**
     * Copies the list by writing it to an in-memory object stream and reading it back, so the list
     * and all its elements must be Serializable, otherwise writeObject throws
     * NotSerializableException, an IOException; the result is cast unchecked.
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }
}
