/*
 * Shows one question made of several drag-and-drop sub-questions. A shared row of option words
 * sits above one text per child, and each text has blanks that an option can be dropped onto. init
 * turns each child's marker-delimited text into blank ranges, setData inflates one row per child,
 * and funContent attaches the drop listener and the clickable spans. A drop runs fillAnswer, which
 * splices the word into the text, shifts the later blanks and calls dragDone to grade; clicking a
 * filled blank resets it and redraws all rows through updateAnswer. dragViewInfoList is the shared
 * state, and one MediaPlayer plays question or child audio while a Handler loop drives the
 * progress ring.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.ApiDragChildQuestion;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AutoLineFeedLayoutManager;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.lesson.DragViewInfo;
import com.belvitia.lelteacher.utils.view.lesson.OldAnswerRange;
import com.belvitia.lelteacher.utils.view.lesson.TopicInfo;
import com.belvitia.lelteacher.utils.view.lesson.TouchLinkMovementMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QTFortyOneFragment extends BaseFragment {

   /**
    * 多道拖拽小题组合成一道大题
    */
   private GridViewOptionAdapter dragGridViewAdapter;
   /**
    * answerList first holds the option words split from the question text on commas, and setData
    * later replaces it with one empty string per option. answerCorrectList is the flat list of
    * every child's comma-split correct answers in child order, which dragDone compares index by
    * index with answerFillList.
    */
   private List<String> answerList, answerCorrectList, answerFillList, questionList;
   private List<TextView> tvOptionList;
   private List<DragViewInfo> dragViewInfoList;
   private List<ApiDragChildQuestion> questionInfoList;
   private Question qt;
   private Context context;
   /**
    * Result reported through detail: -1 until any blank is filled, then 1, and 0 once a complete
    * set of fills contains a mismatch.
    */
   private int subResult = -1;
   private int rightNum;
   private int mediaPlayIndex = -1;
   /**
    * Placeholder shown in place of each marker; the difference between its length (5) and the
    * marker's length (2) is what the range arithmetic in init shifts by.
    */
   private String symbolStr = "_____";
   private String queText = "";
   /**
    * Marker that locates blanks in a child's raw text; it also separates the option text from the
    * option position inside the drag clip.
    */
   private String sbl="&%";
   private List<TopicInfo> topicInfos;
   private boolean isFillBlank;
   private ClipData.Item itemClip;
   private ArrayList<AnswerRange> answerRanges;
   private ArrayList<String> answers;
   private ClipData data;
   @BindView(R.id.rlProgress)
   RelativeLayout rlProgress;
   /**
    * Option view currently being dragged; ACTION_DRAG_ENDED shows it again unless the drop filled
    * a blank.
    */
   private TextView tvBtnIng;
   private List<TextView> tvContentList;
   /**
    * Position of the option being dragged, which is saved on the filled blank so a click on that
    * blank can show the option again.
    */
   private int viewTag;
   @BindView(R.id.ivPlayContent)
   ImageView ivPlayContent;
   @BindView(R.id.rlContent)
    LinearLayout rlContent;
   @BindView(R.id.exoProgress)
   RoundPro exoProgress;
   @BindView(R.id.gvOptionList)
   RecyclerView gvOptionList;
   Unbinder unbinder;
   private MediaPlayer  mediaPlayer;
   /**
    * Progress rings that can play audio: first the rings of children that have audio, in child
    * order, then the top ring for the question audio, which is why question audio uses size() - 1.
    */
   private List<RoundPro> playAudioList;
   /**
    * Per child, the answer held in each blank with all spaces removed, or an empty string;
    * BlankClickableSpan scans it to tell when every blank is empty again.
    */
   private ArrayList<ArrayList<String>> aryanswerList=new ArrayList<>();


   private  int PROGRESS_CIRCLE = 1;
   private int optionPosition ;
   /**
    * While the player is playing, maps its position to a percentage and reposts itself after 1 ms.
    * For example, 3000 ms into a 10000 ms clip gives 30, which is shown as 31. The loop ends on
    * its own once isPlaying is false, and removeMessages stops it early.
    */
   private Handler nHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         if (msg.what == PROGRESS_CIRCLE) {
            if (mediaPlayer.isPlaying()){
               int position = mediaPlayer.getCurrentPosition() ;
               int duration = mediaPlayer.getDuration() ;
               int pass = position * 100 / duration ;
               playAudioList.get(mediaPlayIndex).setProgress(pass+1);
               exoProgress.setVisibility(View.VISIBLE);
               nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 1);
            }
         }
      }
   };


   public QTFortyOneFragment() {

   }


   /**
    * Reads the question from the arguments and creates the empty detail record that init and the
    * grading code fill in.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
         qt = (Question) getArguments().getSerializable("FragmentData");
         detail = new WorkQuestionDetail();
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View rootView = inflater.inflate(R.layout.qtfortyone_fragment, container, false);
      unbinder = ButterKnife.bind(this, rootView);
      context = getActivity();
      dragViewInfoList = new ArrayList<>();
      // init runs after binding because it reads the bound views, and playAudioList is only built
      // inside init's call to setData.
      setView();
      init();
      setListener();
      return rootView;
   }

   /**
    * The top ring plays the question audio, and that ring is the last entry of playAudioList.
    */
   private void setListener() {
      exoProgress.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (qt != null && !TextUtils.isEmpty(qt.getAudioUrl())) {
               String audioUrl = qt.getAudioUrl();
               int audioIndex = playAudioList.size() - 1;
               playAudioFm(audioUrl, exoProgress, audioIndex);
            }
         }
      });
   }

   private void setView() {
      mediaPlayer = new MediaPlayer()  ;
   }

   /**
    * Stops the progress loop and clears the ring of whatever was playing, then resets the shared
    * player and prepares the new source asynchronously. mediaPlayIndex is only set once
    * preparation finishes, so the ring at currentIndex starts moving at that point. Completion
    * clears that ring and puts the index back to -1, and an IOException also leaves the index at
    * -1.
    */
   private void playAudioFm(String filePath, RoundPro exoProgress, int currentIndex) {
      try {
         if (mediaPlayIndex > -1){
            nHandler.removeMessages(PROGRESS_CIRCLE);
            playAudioList.get(mediaPlayIndex).setProgress(0L);

         }
         // reset returns the player to its idle state, which setDataSource requires when a
         // previous source was loaded.
         mediaPlayer.reset();
         mediaPlayer.setDataSource(filePath);
         mediaPlayer.prepareAsync();
         mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
               nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
               mediaPlayer.start();
               mediaPlayIndex = currentIndex;
            }
         });
         mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
               nHandler.removeMessages(PROGRESS_CIRCLE);
               playAudioList.get(mediaPlayIndex).setProgress(0L);
               mediaPlayIndex = -1;
            }
         });
      } catch (IOException e) {
         e.printStackTrace();
         mediaPlayIndex = -1;
      }
   }

   private void init() {
      if (mediaPlayer == null) {
         mediaPlayer = new MediaPlayer() ;
      }
      answerList = new ArrayList<>();
      answerCorrectList = new ArrayList<>();
      answerFillList = new ArrayList<>();
      questionList = new ArrayList<>();
      tvOptionList = new ArrayList<>();
      questionInfoList=new ArrayList<>();
      // The top audio row keeps its place in the layout but is hidden when the question has no
      // audio.
      if (TextUtils.isEmpty(qt.getAudioUrl())) {
         rlProgress.setVisibility(View.INVISIBLE);
      } else {
         rlProgress.setVisibility(View.VISIBLE);
      }

      // Without child questions no rows are built and detail is left unset.
      if (qt.getApiDragChildQuestionList()==null)
      {
         return;
      }
      answerList = AppUtils.StringToArrayList(qt.getQuestionText(), ",");
      for (int i = 0; i < qt.getApiDragChildQuestionList().size(); i++) {
         // A child whose correct answer is "a,b" adds two entries; with a second child answering
         // "c" the list becomes [a, b, c], one entry per blank in reading order.
         String correctAnswer= qt.getApiDragChildQuestionList().get(i).getCorrectAnswer();
         if (correctAnswer.contains(","))
         {
            ArrayList<String> array= AppUtils.StringToArrayList(correctAnswer, ",");
            answerCorrectList.addAll(array);
         }
         else {
            answerCorrectList.add(correctAnswer);
         }
         DragViewInfo dragViewInfo = new DragViewInfo();
         questionInfoList.add(qt.getApiDragChildQuestionList().get(i));

         // The returned positions are used as positions of the marker in the raw child text,
         // before any marker is replaced.
         List<Integer> indexList = AppUtils.getIndex(questionInfoList.get(i).getSubQuestionText(), sbl);

         topicInfos = new ArrayList<>();

         // Each earlier marker turns into a placeholder 3 characters longer, so later positions
         // are pushed by that much. For example, markers at 4 and 10 give blanks [4, 9) and [13,
         // 18) in the replaced text.
         int nextOffsetCha= 0;

         for (int j = 0; j < indexList.size(); j++) {

            TopicInfo topicInfo = new TopicInfo();
            AnswerRange answerRange = new AnswerRange();
            answerRange.setStart(indexList.get(j) +nextOffsetCha);
            answerRange.setEnd(indexList.get(j) + symbolStr.length() + nextOffsetCha);
            OldAnswerRange oldAnswerRange = new OldAnswerRange(answerRange.getStart(), answerRange.getEnd());

            topicInfo.setAnswerRange(answerRange);
            // The range is copied into OldAnswerRange so it can be restored when a filled blank is
            // cleared; answerRange itself moves as fills change the text.
            topicInfo.setOldRange(oldAnswerRange);
            topicInfo.setQueIndex(j);
            topicInfo.setQueStr("");
            topicInfos.add(topicInfo);
            nextOffsetCha = nextOffsetCha + symbolStr.length()-sbl.length();


         }
         dragViewInfo.setTopicInfos(topicInfos);
         dragViewInfo.setTopicInt(i);
         questionList.add(qt.getApiDragChildQuestionList().get(i).getSubQuestionText());
         dragViewInfoList.add(dragViewInfo);

      }

      // Markers are replaced only after all the ranges are computed, because the loop above needs
      // their raw positions.
      for (ApiDragChildQuestion questionInfo : questionInfoList) {
         queText= questionInfo.getSubQuestionText();
         String s= queText.replace(sbl, symbolStr);
         questionInfo.setSubQuestionText(s);
      }
      // setData builds the rows from the replaced texts and the ranges just computed.
      setData(getActivity(),questionInfoList,answerList, dragViewInfoList);

      detail.setQuestionNum(qt.getQuestionNum());
      detail.setQuestionTitle(qt.getQuestionTitle());
      detail.setQuestionType(qt.getQuestionType());
      // Starting state: no answer, no wrong answer and no score.
      detail.setSubResult(subResult);
      detail.setWrongAnswer("-1");
      detail.setScore(-1);
      // Only for the type string compared here is the right answer taken from the first choice
      // question.
      if (detail.getQuestionType().equals("选择题")){
         detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
      }
      // Auto-plays the question audio on the top ring, which setData placed last in playAudioList.
      if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
         String audioUrl = qt.getAudioUrl();
         int audioIndex = playAudioList.size() - 1;
         playAudioFm(audioUrl, exoProgress, audioIndex);
      }

   }

   /**
    * Rebuilds every child row from childList, which is also how updateAnswer redraws after a blank
    * is cleared. playAudioList and aryanswerList are rebuilt on each call, but the option adapter
    * is only created on the first. With no options or no children, only the top ring is
    * registered, and only when the question has audio.
    */
   public void setData(Activity context, List<ApiDragChildQuestion> childList, List<String> optionList, List<DragViewInfo> dragBottomInfos) {
      aryanswerList.clear();
      if(mediaPlayer == null){
         mediaPlayer = new MediaPlayer();
      }
      playAudioList=new ArrayList<>();
      rlContent.removeAllViews();
      if (optionList == null || optionList.size() <= 0 || childList == null || childList.size() <= 0) {
         if (!TextUtils.isEmpty(qt.getAudioUrl())) {
            playAudioList.add(exoProgress);
         }
         return;
      }
      this.context=context;
      this.dragViewInfoList=dragBottomInfos;
      // The answerList field becomes one empty string per option, while the adapter keeps the list
      // it was created with.
      answerList=new ArrayList<>();
      playAudioList = new ArrayList<>();
      tvContentList=new ArrayList<>();

      if (dragGridViewAdapter==null){
         setAdapter(optionList);
      }
      for(int i=0;i<optionList.size();i++)
      {
         answerList.add("");
      }

       for(int i=0;i<childList.size();i++)
       {

          answerRanges = new ArrayList<>();
          answers=new ArrayList<>();
          View contentView=context.getLayoutInflater().inflate(R.layout.drag_question_item,null);
          RelativeLayout ivShowMediaLisenter = contentView.findViewById(R.id.ivShowMediaLisenter);
          // This local ring shadows the field inside the loop; the field is the ring appended
          // after the loop.
          RoundPro exoProgress = contentView.findViewById(R.id.exoProgress);
          exoProgress.setTag(i);
          exoProgress.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                int tag = (int) v.getTag();
                String audioUrl = childList.get(tag).getSubQuestionAudio();
                // Children without audio are left out of playAudioList, so a ring's index there
                // can differ from the child index in its tag, hence indexOf.
                playAudioFm(audioUrl,(RoundPro)v, playAudioList.indexOf(v));
             }
          });
          if (!TextUtils.isEmpty(childList.get(i).getSubQuestionAudio())) {
             ivShowMediaLisenter.setVisibility(View.VISIBLE);
             playAudioList.add(exoProgress);
          } else {
             ivShowMediaLisenter.setVisibility(View.GONE);
          }
          ImageView ivContent = contentView.findViewById(R.id.ivContent);
          TextView tvContent = contentView.findViewById(R.id.tvContent);
          tvContent.getPaint().setAntiAlias(true);//抗锯齿
          // The child index in the tag lets the drop handler and BlankClickableSpan find this
          // child's DragViewInfo and text view.
          tvContent.setTag(i);

          tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_25));
          Glide.with(context)
                  .load(childList.get(i).getSubImageUrl())
                  .diskCacheStrategy(DiskCacheStrategy.ALL)
                  .into(ivContent);
          tvContent.setMovementMethod(new TouchLinkMovementMethod());
          tvContent.setText(childList.get(i).getSubQuestionText());
           tvContentList.add(tvContent);
          // funContent reads the plain text just set, adds the blank spans and fills answers with
          // one empty string per blank; answers then becomes this child's entry in aryanswerList.
          funContent(answers,dragViewInfoList, tvContent, answerRanges, i);
          rlContent.addView(contentView);

          this.aryanswerList.add(answers);

       }
      playAudioList.add(exoProgress);


   }
   /**
    * Options are laid out in wrapped rows, and a touch-down on an option starts a drag that
    * carries its position.
    */
   private void setAdapter(List<String> optionList) {
      dragGridViewAdapter = new GridViewOptionAdapter(R.layout.option_item, optionList, context);
      AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
      autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
      gvOptionList.setLayoutManager(autoLineFeedLayoutManager);
      gvOptionList.setAdapter(dragGridViewAdapter);
      dragGridViewAdapter.setHomeGridItemOnClickListener(new HomeGridItemOnTouchListener() {
         @Override
         public void homeGridItemOnTouchListener(int position, View view) {
            view.setTag(position);
            startDrag(view, position);

         }

         @Override
         public boolean homeDragEventListener(int position, View view, DragEvent event) {
            return false;
         }


      });
   }
   /**
    * The option is hidden as soon as the drag begins and is remembered in tvBtnIng. The clip text
    * is the option word, the marker and the position, e.g. "apple&%2". The drop handler keeps only
    * the part before the first marker and takes the position from viewTag instead.
    */
   private void startDrag(View v, int optionPosition) {
      TextView textView = (TextView) v;

      String ClipText = textView.getText().toString() + sbl + v.getTag();
      this.optionPosition = optionPosition;
      LogUtil.e("startDragView",v.getTag().toString());
      v.setVisibility(View.INVISIBLE);
      viewTag = (int)v.getTag();
      tvBtnIng = textView;
      itemClip = new ClipData.Item(ClipText);
      String[] mimeType = new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN};
      data = new ClipData(null, mimeType, itemClip);

      View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
      v.startDrag(data,dragShadow, null, 0);


   }

   /**
    * Places its spans on the original ranges, so it expects freshly set text with no fills. Each
    * blank gets a BlankClickableSpan keyed by its blank index plus a color span, and answers gains
    * one empty slot per blank.
    */
   private void funContent(ArrayList<String> answers, List<DragViewInfo> dragBottomInfos, TextView tvContent, ArrayList<AnswerRange> answerRange, int currentPosition) {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvContent.getText().toString());

      for (int i = 0; i < dragBottomInfos.get(currentPosition).getTopicInfos().size(); i++) {
         answers.add("");
         final OldAnswerRange oldAnswerRange = dragViewInfoList.get(currentPosition).getTopicInfos().get(i).getOldRange();
         AnswerRange answerRangeMRB = new AnswerRange();
         answerRangeMRB.setStart(oldAnswerRange.getStart());
         answerRangeMRB.setEnd(oldAnswerRange.getEnd());

         ClickableSpan blankClickableSpan = new BlankClickableSpan(i);
         spannableStringBuilder.setSpan(blankClickableSpan, answerRangeMRB.getStart(), answerRangeMRB.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#615034")), answerRangeMRB.getStart(), answerRangeMRB.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
         answerRange.add(answerRangeMRB);
         TopicInfo topicInfo = new TopicInfo();
         topicInfo.setQueIndex(i);
         topicInfo.setQueStr("");

      }

      tvContent.setMovementMethod(new TouchLinkMovementMethod());
      tvContent.setText(spannableStringBuilder);

      // Every child's text view gets its own listener, and all of them receive the start and end
      // events of each drag.
      tvContent.setOnDragListener(new View.OnDragListener() {
         @Override
         public boolean onDrag(View v, DragEvent event) {
            // Drags are refused here until the fragment has been made visible.
            if (!hasStarted){
               return false;
            }

            switch (event.getAction()) {
               case DragEvent.ACTION_DRAG_STARTED:
                  return event.getClipDescription().hasMimeType(
                          ClipDescription.MIMETYPE_TEXT_PLAIN);

               case DragEvent.ACTION_DRAG_ENTERED:
                  return true;
               case DragEvent.ACTION_DRAG_LOCATION:
                  LogUtil.e("拖拽事件", "被拖拽View在目标区域移动"+"___X："+event.getX()+"___Y："+event.getY());
                  return true;
               case DragEvent.ACTION_DRAG_EXITED:
                  return true;
               // For a drop, x and y are relative to this text view, which is the same coordinate
               // space as the Layout values used below.
               case DragEvent.ACTION_DROP:
                  float x=event.getX();
                  float y=event.getY();
                  TextView contentView = (TextView) v;
                  int curTag = (int) v.getTag();
                  Layout layout = contentView.getLayout();

                  boolean isCanFillAnswer = false;
                  int index = 0;
                  List<TopicInfo> topicInfos = dragViewInfoList.get(curTag).getTopicInfos();
                  // find the first unfilled blank under the drop point
                  for (int i = 0; i < topicInfos.size(); i++) {
                     Rect r1 = new Rect();
                     int startLine = layout.getLineForOffset(topicInfos.get(i).getAnswerRange().getStart());
                     layout.getLineBounds(startLine, r1);
                     Rect r2 = new Rect();
                     int endLine = layout.getLineForOffset(topicInfos.get(i).getAnswerRange().getEnd());
                     layout.getLineBounds(endLine, r2);
                     int startLineTop = r1.top;
                     int endLineBottom = r2.bottom;
                     // ls is the height of the blank's first line, and le is the distance from the
                     // top of that line to the bottom of the blank's last line, so le <= ls means
                     // the blank sits on a single line.
                     int ls = r1.bottom - r1.top;
                     float startX = layout.getPrimaryHorizontal(topicInfos.get(i).getAnswerRange().getStart());
                     float endX = layout.getSecondaryHorizontal(topicInfos.get(i).getAnswerRange().getEnd());
                     int le = r2.bottom - r1.top;
                     boolean hasDoo = dragViewInfoList.get(curTag).getTopicInfos().get(i).isHasDoo();
                     // On one line, the drop must fall strictly between the blank's start and end
                     // x and inside the line's vertical band. A wrapped blank takes the branch
                     // below, where the x bounds are joined by OR. Blanks already filled are
                     // skipped in both branches.
                     if (le <= ls && !hasDoo) {
                        if (x > startX && x < endX && y < endLineBottom && y > startLineTop && !hasDoo) {
                           isCanFillAnswer = true;
                           index = i;
                           LogUtil.e("拖拽事件", "已到目标控件");


                           break;
                        }
                     } else if (!hasDoo) {
                        if ((x > startX || x < endX) && y < endLineBottom && y > startLineTop) {
                           isCanFillAnswer = true;

                           index = i;


                           break;
                        }
                     }

                  }

                  // pxStr is the option word taken from the clip; a drop outside every open blank
                  // is still consumed but changes nothing.
                  itemClip = event.getClipData().getItemAt(0);
                  String pxStr = itemClip.getText().toString().substring(0, itemClip.getText().toString().indexOf(sbl));

                  itemClip.getText().toString().substring(itemClip.getText().toString().indexOf(sbl)+sbl.length());
                  if (!isCanFillAnswer) {
                     return true;
                  }
                  // Marking the blank as filled before fillAnswer keeps a later drop from landing
                  // on it. isFillBlank tells ACTION_DRAG_ENDED to keep the option hidden.
                  dragViewInfoList.get(curTag).getTopicInfos().get(index).setHasDoo(true);
                  fillAnswer(pxStr, index, curTag,viewTag);
                  isFillBlank=true;
                  return true;
               case DragEvent.ACTION_DRAG_ENDED:
                  // Only the first child's view, tag 0, handles the end of a drag, so the option's
                  // visibility is set once per drag however many children there are. This case
                  // then falls through to default.
                  int tagTem = (int) v.getTag();
                  if (tagTem == 0) {
                     if (tvBtnIng != null) {
                        if (isFillBlank){
                           isFillBlank=false;
                           tvBtnIng.setVisibility(View.INVISIBLE);

                           return false;
                        }else {
                           tvBtnIng.setVisibility(View.VISIBLE);

                        }
                     }
                  }
               default:
                  return false;
            }

         }
      });
   }

   /**
    * Collects the trimmed fill of every blank in child-then-blank order, the same order as
    * answerCorrectList. Any non-empty fill sets subResult to 1. The lists are only compared when
    * their lengths match; each mismatch sets 0 and each match counts in rightNum. Example: correct
    * [a, b, c] and fills [a, "", c] give subResult 0 and rightNum 2.
    */
   private void dragDone() {
      rightNum = 0;
      answerFillList.clear();
      for (DragViewInfo dragViewInfo : dragViewInfoList) {
         for (TopicInfo topicInfo : dragViewInfo.getTopicInfos()) {
            if (TextUtils.isEmpty(topicInfo.getQueStr().trim())) {

            } else {
               detail.setSubResult(1);

            }
            answerFillList.add(topicInfo.getQueStr().trim());
         }
      }
      if(answerFillList.size() == answerCorrectList.size())
      {
         for (int i = 0; i < answerFillList.size(); i++) {
            if (!answerFillList.get(i).equals(answerCorrectList.get(i))){
               detail.setSubResult(0);

            }else {
               rightNum++;

            }
         }
         int scorePro = rightNum * 100 / answerFillList.size();
      }

   }

   /**
    * Rebuilds the child's text from its plain string, so earlier spans are dropped and reapplied
    * below. The word, padded with one space on each side, is written over the placeholder at the
    * blank's start, and later blanks of the child shift by the change in length. Example: blank
    * [4, 9) filled with "apple" becomes " apple " at [4, 11), so a following blank at [13, 18)
    * moves by 2 to [15, 20).
    */
   private void fillAnswer(String pxStr, int index, int curTag,int viewTag) {

      // Trimming before padding keeps the length unchanged when updateAnswer passes an already
      // padded word back in.
      pxStr=" "+pxStr.trim()+" ";
      TextView contentView = tvContentList.get(curTag);
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentView.getText().toString());


      DragViewInfo dragViewInfo = dragViewInfoList.get(curTag);
      dragViewInfo.setTopicInt(curTag);
       List<TopicInfo> topicInfos = dragViewInfoList.get(curTag).getTopicInfos();
      int topicStrLength= topicInfos.get(index).getAnswerRange().getEnd()- topicInfos.get(index).getAnswerRange().getStart();

      dragViewInfo.getTopicInfos().get(index).setQueStr(pxStr);
      AnswerRange answerRange = dragViewInfo.getTopicInfos().get(index).getAnswerRange();
      int nextOffsetCha = 0;
      for (int i=0;i<index;i++) {
         String str=dragViewInfo.getTopicInfos().get(i).getQueStr();
         if (TextUtils.isEmpty(str.trim())){
         }else {
            nextOffsetCha = nextOffsetCha+ (str.length()-symbolStr.length());
         }
      }
      answerRange.setStart(answerRange.getStart() );
      answerRange.setEnd(answerRange.getStart()  + pxStr.length());
      dragViewInfo.getTopicInfos().get(index).setAnswerRange(answerRange);
      spannableStringBuilder.replace(answerRange.getStart(), answerRange.getStart() + symbolStr.length(),  pxStr);

      // The option position is stored with the blank so that a click on the blank can show the
      // option again.
      dragViewInfo.getTopicInfos().get(index).setTag(viewTag);
      int curTopicStrLength= topicInfos.get(index).getAnswerRange().getEnd()- topicInfos.get(index).getAnswerRange().getStart();
      int newOffsetCha= curTopicStrLength-topicStrLength;

      for (int i=0;i<topicInfos.size();i++)
      {
         if (i>index)
         {
            topicInfos.get(i).getAnswerRange().setStart(topicInfos.get(i).getAnswerRange().getStart() +(newOffsetCha));
            topicInfos.get(i).getAnswerRange().setEnd(topicInfos.get(i).getAnswerRange().getEnd() + (newOffsetCha));
         }
         // Every blank gets a fresh clickable span, but only a range holding text with no
         // underscores also gets the fill color and underline.
         RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1f);

         spannableStringBuilder.setSpan(sizeSpan, topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
         ClickableSpan blankClickableSpan = new BlankClickableSpan(i);
         spannableStringBuilder.setSpan(blankClickableSpan, topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
         ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff8831"));
         String text = spannableStringBuilder.toString().substring(topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd());
         if (!text.contains("_") && !TextUtils.isEmpty(text.trim())) {
            spannableStringBuilder.setSpan(foregroundColorSpan, topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new UnderlineSpan(), topicInfos.get(i).getAnswerRange().getStart(), topicInfos.get(i).getAnswerRange().getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
         }
      }

      contentView.setText(spannableStringBuilder);
      // The stored answer has every space removed, including any inside a multi-word option.
      aryanswerList.get(curTag).set(index,pxStr.replace(" ",""));
      // Grading runs again after every fill.
      this.dragDone();


   }
   /**
    * Redraws every child row from the placeholder texts through setData, then replays each stored
    * non-empty fill through fillAnswer with its saved option position.
    */
   public void updateAnswer( ArrayList<ArrayList<String>> aryanswerList,int index,int viewTag) {
      setData(getActivity(),questionInfoList,answerList, dragViewInfoList);
      for (int i = 0; i < dragViewInfoList.size(); i++) {
         if (dragViewInfoList.get(index) == null) {
            continue;
         }
         for (int j=0;j< dragViewInfoList.get(i).getTopicInfos().size();j++)
         {
            String queStr = dragViewInfoList.get(i).getTopicInfos().get(j).getQueStr();
            int tag = dragViewInfoList.get(i).getTopicInfos().get(j).getTag();
            if (!TextUtils.isEmpty(queStr)){
               fillAnswer(queStr,j,i,tag);

            }
         }

      }
   }

   @Override
   public void getNewAnser(boolean isRight) {

   }
   /**
    * Set while the fragment is the visible page; the drop listeners check it before accepting a
    * drag.
    */
   private boolean hasStarted=false;
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      LogUtil.e("TAG----","setUserVisibleHint " + isVisibleToUser);
      if (isVisibleToUser) {
         hasStarted = true;
         LogUtil.e("TAG----","开始界面");
         if (qt != null && !TextUtils.isEmpty(qt.getAudioUrl()) && playAudioList != null) {
            String audioUrl = qt.getAudioUrl();
            int audioIndex = playAudioList.size() - 1;
            playAudioFm(audioUrl, exoProgress, audioIndex);
         }
      }
      else if(hasStarted){
         hasStarted = false;
         LogUtil.e("TAG----","结束界面");
         FragmentChoseUtils.stopPlay(mediaPlayer);
         if (mediaPlayIndex > -1){
            nHandler.removeMessages(PROGRESS_CIRCLE);
            playAudioList.get(mediaPlayIndex).setProgress(0L);

         }
      }
   }

   /**
    * Playback stops along with the view, and the active ring's progress loop is cancelled and its
    * progress cleared.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.unbinder.unbind();
      FragmentChoseUtils.stopPlay(mediaPlayer);
      if (mediaPlayIndex > -1){
         nHandler.removeMessages(PROGRESS_CIRCLE);
         playAudioList.get(mediaPlayIndex).setProgress(0L);

      }
   }
   /**
    * Binds each option word into a view whose tag is its position. A touch-down hands the view to
    * the fragment's listener, which starts the drag; returning false leaves the touch to the
    * view's own handling.
    */
   public  class GridViewOptionAdapter extends BaseQuickAdapter {
      private LayoutInflater inflater;
      private List<String> infoList;
      private Context context;
      private HomeGridItemOnTouchListener homeGridItemOnTouchListener;

      public GridViewOptionAdapter(int layoutResId, List<String> data, Context context) {
         super(layoutResId, data);
         infoList = data;
         this.context = context;
         this.inflater = LayoutInflater.from(context);

      }


      @Override
      protected void convert(final BaseViewHolder helper, Object item) {
         TextView tvOption = helper.getView(R.id.tvOption);
         // Bound views are appended in bind order, and BlankClickableSpan indexes this list with
         // an option position to show that option again.
         tvOptionList.add(tvOption);
         tvOption.setText(infoList.get(helper.getAdapterPosition()));
         tvOption.setTag(helper.getAdapterPosition());
         tvOption.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               if (event.getAction() == MotionEvent.ACTION_DOWN) {
                  homeGridItemOnTouchListener.homeGridItemOnTouchListener(helper.getAdapterPosition(), v);

               }

               return false;
            }
         });


      }

      @Override
      public Object getItem(int i) {
         return infoList.get(i);
      }


      public void setHomeGridItemOnClickListener(HomeGridItemOnTouchListener homeGridItemOnTouchListener) {
         this.homeGridItemOnTouchListener = homeGridItemOnTouchListener;
      }


      class ViewHodler {
         TextView tvOption;

      }


   }
   /**
    * Callbacks from an option view; in this fragment only the touch callback does anything.
    */
   public interface HomeGridItemOnTouchListener {
      void homeGridItemOnTouchListener(int position, View view);

      boolean homeDragEventListener(int position, View view, DragEvent event);

   }
   /**
    * Holds its blank index, while the clicked text view's tag supplies the child index. A click on
    * an empty blank does nothing. A click on a filled one clears it, restores every blank range of
    * that child to its original, redraws all rows through updateAnswer, then shows the source
    * option and forgets it.
    */
   class BlankClickableSpan extends ClickableSpan {
      private int position;

      public BlankClickableSpan(int position) {
         this.position = position;
      }

      @Override
      public void onClick(View widget) {
         int tag = (int) widget.getTag();
         if (!TextUtils.isEmpty(dragViewInfoList.get(tag).getTopicInfos().get(position).getQueStr())) {
            dragViewInfoList.get(tag).getTopicInfos().get(position).setHasDoo(false);
            dragViewInfoList.get(tag).getTopicInfos().get(position).setQueStr("");
            for (int i = 0; i < dragViewInfoList.get(tag).getTopicInfos().size(); i++) {
               final OldAnswerRange oldAnswerRange = dragViewInfoList.get(tag).getTopicInfos().get(i).getOldRange();
               AnswerRange answerRangeMRB = new AnswerRange();
               answerRangeMRB.setStart(oldAnswerRange.getStart());
               answerRangeMRB.setEnd(oldAnswerRange.getEnd());
               dragViewInfoList.get(tag).getTopicInfos().get(i).setAnswerRange(answerRangeMRB);
            }
            int tagxz=dragViewInfoList.get(tag).getTopicInfos().get(position).getTag();
            if (tagxz>-1) {
               updateAnswer(aryanswerList, tag,tagxz);
               tvOptionList.get(tagxz).setVisibility(View.VISIBLE);
               dragViewInfoList.get(tag).getTopicInfos().get(position).setTag(-1);

               boolean isEmpty=true;
               for (ArrayList<String> childAnswers : aryanswerList)
               for (int j=0;j<childAnswers.size();j++)
               {
                  if (!TextUtils.isEmpty(childAnswers.get(j))){
                     isEmpty=false;
                  }
               }
               // When no blank of any child holds an answer, subResult goes back to -1, its
               // initial value.
               if (isEmpty){
                  detail.setSubResult(-1);

               }
            }

         }

      }

      /**
       * Left empty so the default link color and underline are not applied, and the blanks keep
       * only the spans set on them.
       */
      @Override
      public void updateDrawState(TextPaint ds) {


      }
   }
}
