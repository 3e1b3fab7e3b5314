/*
 * Runs a picture-search game. It reads a list of rounds from a local zip, then shows each round's
 * background picture with tappable regions laid over it, plus a grid of the small items to find.
 * Once every positioned item is found, it moves to the next round. onCreate binds the views and
 * attaches the zoom manager, then initData loads the rounds and calls setGameDataInfo. That method
 * decodes the picture, fills the grid and builds the regions once the image view has a size. A
 * find takes two taps: one on a grid item to select it, then one on its region in the picture. The
 * fields index, hasNum and findGameRes hold the current round and are shared by these listeners.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.FindGameAdapter;
import com.belvitia.lelteacher.bean.game.FindGameRes;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.RectEntity;
import com.belvitia.lelteacher.bean.student.ZipPathInfo;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.destureview.GestureViewManager;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.List;

public class FindGameActivity extends BaseActivity {

  @BindView(R.id.ivFindGameBack)
  ImageView ivFindGameBack;
  @BindView(R.id.tvFindGameTitle)
  TextView tvFindGameTitle;
  @BindView(R.id.rlFindGamePicBg)
  RelativeLayout rlFindGamePicBg;
  @BindView(R.id.ivFindGamePicImg)
  ImageView ivFindGamePicImg;
  @BindView(R.id.rlFindGamePicScal)
  RelativeLayout rlFindGamePicScal;

  @BindView(R.id.rvFindGameList)
  RecyclerView rvFindGameList;
  @BindView(R.id.tvFindGameNumb)
  TextView tvFindGameNumb;
  @BindView(R.id.rlFindGameContentNotId)
  RelativeLayout rlFindGameContentNotId;
  @BindView(R.id.tvGameOnLResultScore)
  TextView tvGameOnLResultScore;
  @BindView(R.id.tvGameOnLResultPlayAgain)
  TextView tvGameOnLResultPlayAgain;
  @BindView(R.id.tvGameOnLResultQuit)
  TextView tvGameOnLResultQuit;
  @BindView(R.id.llGameOnLResult)
  LinearLayout llGameOnLResult;
  @BindView(R.id.lottieGameStarCommon)
  LottieAnimationView lottieGameStarCommon;
  @BindView(R.id.llGameStarCommon)
  LinearLayout llGameStarCommon;

  private QueryTemplateOut queryTemplateOut;

  /**
   * index is the position of the current round in resList. hasNum counts the positioned items of
   * that round that are still unfound; the round ends when it reaches zero.
   */
  private int index,hasNum;
  private ZipPathInfo info;
  private List<FindGameRes> resList;
  private FindGameRes findGameRes;
  private FindGameAdapter adapter;
  private String filePath;
  /**
   * imgW and imgH are the decoded picture's pixel size. imgWR and imgHR are that size after
   * fitting it into the image view.
   */
  private int imgW, imgH;
  private int imgWR, imgHR;
  private BitmapFactory.Options options;

  private int ivWith, ivHeight;
  /**
   * True until the first global layout has given the image view a measured size. After that, later
   * rounds can build regions straight away.
   */
  private boolean isFirstInto;
  private GestureViewManager bind;
  private Bitmap bitmap;
  private Context context;
  private AudioPlayCommon common;
  private AudioPlayBackground playClick;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_game);
    ButterKnife.bind(this);
    context = this;
    // The manager is bound before initData, because setGameDataInfo calls resetScal, and resetScal
    // uses the manager.
    bind = GestureViewManager.bind(FindGameActivity.this, rlFindGamePicScal, rlFindGamePicBg);
    initData();
    setListener();
	BgAudioKt.addRandomBgAudio(this);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  private void initData() {
    queryTemplateOut =
        (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
    options = new BitmapFactory.Options();
    // Decodes the full pixels rather than only the bounds. ARGB_4444 stores two bytes per pixel,
    // which halves the memory of the default ARGB_8888.
    options.inJustDecodeBounds = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_4444;

    isFirstInto = true;
    common = new AudioPlayCommon(context);

    if (queryTemplateOut != null) {
      tvFindGameTitle.setText(queryTemplateOut.getQueryTempTitle() + "");
    }

    info = StringTUtils.OpenZipAndJsonGey(context, queryTemplateOut.getDownLoadPtah());
    // When the zip cannot be read, this deletes the file at the download path and closes the
    // screen before any round is set up.
    if (info == null) {
      new File(queryTemplateOut.getDownLoadPtah()).delete();
      ToastUtils.showShort(context, getString(R.string.msg_error_local_resource));
      finish();
      return;
    }
    if (!TextUtils.isEmpty(info.getJson())) {
      resList = JSONArray.parseArray(info.getJson(), FindGameRes.class);
      filePath = info.getPath();
    }
    // An empty or unparsable JSON leaves resList null or empty. Closing here keeps resList.get(0)
    // in setGameDataInfo from running on no data.
    if (resList == null || resList.size() == 0) {
      ToastUtils.showShort(context,"本地数据异常，请请求缓存后重试！");
      finish();
      return;
    }
    index=0;

    setGameDataInfo();

    // With status 2, the read report is sent and a non-empty guide video URL is shown first. The
    // star animation starts only when that dialog closes; otherwise it starts at once.
    if(queryTemplateOut.getStaus()==2) {
      StringTUtils.ReportReadInformation(queryTemplateOut,context);
    }

    if(!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl())&&queryTemplateOut.getStaus()==2) {
      new ComDialogPlayGuide(context,R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(),
              new ComDialogPlayGuide.OnCloseListener(){
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                  lottieGameStarCommon.playAnimation();
                }
              }).show();
    }else {
      lottieGameStarCommon.playAnimation();
    }
  }

  private void setListener(){
    ivFindGameBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        llGameOnLResult.setVisibility(View.GONE);
        PlayAgainGame();
      }
    });

    lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        // The update listener sees fraction 1.0 on the last frame. That is where the star overlay
        // is hidden, so it covers the picture only while the animation plays.
        if (animation.getAnimatedFraction() == 1.0) {
          if (lottieGameStarCommon.isAnimating()) {
            lottieGameStarCommon.cancelAnimation();
          }
          llGameStarCommon.setVisibility(View.GONE);
        }
      }
    });
  }

  private void PlayAgainGame(){
    index=0;
    // Parses the JSON again rather than reusing resList, so replay gets fresh objects whose choice
    // and click flags are unset. The old objects keep the flags set by the finished game.
    resList = JSONArray.parseArray(info.getJson(), FindGameRes.class);
    if (resList == null || resList.size() == 0) {
      ToastUtils.showShort(context,"本地数据异常，请请求缓存后重试！");
      return;
    }
    setGameDataInfo();
    llGameStarCommon.setVisibility(View.VISIBLE);
    lottieGameStarCommon.playAnimation();
  }

  private void setGameDataInfo() {
    // The caller must keep index below resList.size(). If the round is null or has no items, a
    // toast is shown and findGameRes keeps the previous round.
    FindGameRes nextRes = resList.get(index);
    if(nextRes==null){
      ToastUtils.showShort(context,"本地数据异常，请请求缓存后重试！");
      return;
    }
    if(nextRes.getTinyImages()==null){
      ToastUtils.showShort(context,"本地数据异常，请请求缓存后重试！");
      return;
    }
    findGameRes = nextRes;

    String blackImg = filePath + "/" + findGameRes.getBlackBgImage();
    resetScal();
    setAdapter();
    // Counts only items with a non-empty position, matching initRectView, which skips those items
    // when building regions. An item without a position never blocks the round from ending.
    hasNum = 0;
    for (FindGameRes.FindGameChildRes child : findGameRes.getTinyImages()) {
      if (child != null && !TextUtils.isEmpty(child.getPosition())) hasNum++;
    }
    // Every round decodes its picture from filePath plus the round's image name. A failed decode
    // closes the screen rather than leaving the previous round's picture.
    bitmap = BitmapFactory.decodeFile(blackImg, options);
    if (bitmap == null) {
      ToastUtils.showShort(context, "本地图片获取错误");
      finish();
      return;
    }
    imgW = bitmap.getWidth();
    imgH = bitmap.getHeight();
    ivFindGamePicImg.setImageBitmap(bitmap);

    if (isFirstInto) {
      // The view's width and height are zero until layout. The listener reads them once, builds
      // the regions, and removes itself so later layouts do not rebuild them.
      ivFindGamePicImg.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
              isFirstInto = false;
              ivWith = ivFindGamePicImg.getWidth();
              ivHeight = ivFindGamePicImg.getHeight();

              initRectView();
              ivFindGamePicImg.getViewTreeObserver()
                  .removeGlobalOnLayoutListener(this);
            }
          });
    } else {
      initRectView();
    }
  }

  private void setAdapter() {
    if (adapter == null) {
      adapter =
          new FindGameAdapter(R.layout.findgame_item, findGameRes.getTinyImages(), context,
              filePath);
      GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
      rvFindGameList.setLayoutManager(layoutManager);
      rvFindGameList.setAdapter(adapter);
    } else {
      // Later rounds reuse the same adapter and grid and only swap in the new item list.
      adapter.setNewData(findGameRes.getTinyImages());
    }
    // The listener is set again on each call. It reads the field findGameRes, so it always acts on
    // the current round's items.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FindGameRes.FindGameChildRes childRes = findGameRes.getTinyImages()
            .get(position);
        if(childRes==null) return;

        for(int i=0;i<findGameRes.getTinyImages().size();i++){
          FindGameRes.FindGameChildRes childRes2 = findGameRes.getTinyImages().get(i);
          // Clears every item's selection and then marks the tapped one. This keeps at most one
          // item selected, and that item is the one a region tap can complete.
          childRes2.setClickItem(false);
        }
        childRes.setClickItem(true);
        common.PlayMedia(filePath + "/" + childRes.getAudio(), false);
      }
    });
  }

  private void resetScal() {
    ViewHelper.setScaleX(rlFindGamePicBg, 1.0f);
    ViewHelper.setScaleY(rlFindGamePicBg, 1.0f);
    bind.setScale(1.0f);
  }

  private void initRectView() {
    // Returns the fit scale and sets imgWR and imgHR. The overlay below gets exactly the fitted
    // picture size and is centred, so its origin matches the picture's top-left corner.
    double scalR = initContentImg();

    RelativeLayout rootChid = new RelativeLayout(FindGameActivity.this);
    RelativeLayout.LayoutParams relRee = new RelativeLayout.LayoutParams(imgWR, imgHR);
    LogUtil.e("imgWR, imgHR",imgWR+"--"+imgHR);
    relRee.addRule(RelativeLayout.CENTER_HORIZONTAL);
    relRee.addRule(RelativeLayout.CENTER_VERTICAL);
    rootChid.setLayoutParams(relRee);

    // The overlay from an earlier call sits at index 1 when the layout holds one other child.
    // Removing it keeps each new round or replay from stacking region layers.
    if(rlFindGamePicBg.getChildCount()>1) {
      rlFindGamePicBg.removeViewAt(1);
    }
    rlFindGamePicBg.addView(rootChid);

    if(findGameRes.getTinyImages()==null) return;

    for (int i = 0; i < findGameRes.getTinyImages().size(); i++) {
      FindGameRes.FindGameChildRes childRes = findGameRes.getTinyImages()
          .get(i);
      String rectF = childRes.getPosition();
      if(TextUtils.isEmpty(rectF)) continue;
      // The position string is turned into a rectangle at the fit scale. Its right and bottom are
      // used as the region's width and height, and its left and top as margins inside the overlay.
      RectEntity rectEntity = StringTUtils.rectDoo(6,rectF,scalR);
      RelativeLayout rlClickItem = new RelativeLayout(FindGameActivity.this);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rectEntity.getRight(),
              rectEntity.getBottom());
      params.setMargins(rectEntity.getLeft(), rectEntity.getTop(),0, 0);
      rlClickItem.setLayoutParams(params);

      // Each item keeps a reference to its own region view. The tap handler uses this reference to
      // tell which item was hit.
      childRes.setRlClick(rlClickItem);
      rootChid.addView(rlClickItem);
    }

    for (int i = 0; i < findGameRes.getTinyImages().size(); i++) {
      FindGameRes.FindGameChildRes childRes = findGameRes.getTinyImages()
          .get(i);
      if (childRes.getRlClick() != null) setClickItem(childRes.getRlClick());
    }
  }

  private void setClickItem(final RelativeLayout rvClick) {
    rvClick.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The tapped region is matched to its item by identity. Its audio always plays, but the
        // item is marked found only if it is not yet chosen and is the item currently selected in
        // the grid.
        for(int i=0;i<findGameRes.getTinyImages().size();i++){
          FindGameRes.FindGameChildRes childRes = findGameRes.getTinyImages()
                  .get(i);
          if(childRes==null) continue;
          if(childRes.getRlClick()==rvClick){
            common.PlayMedia(filePath + "/" + childRes.getAudio(), false);
            if(!childRes.isChoice()){
              if(childRes.isClickItem()){
                // Example: a round with three positioned items starts at hasNum 3, and the third
                // correct find brings it to 0 and ends the round.
                hasNum--;
                childRes.setChoice(true);
                childRes.getRlClick().setBackground(getResources().getDrawable(R.mipmap.findgame_choice));
                if(adapter!=null){
                  // Refreshes this item's grid cell so it shows the chosen state.
                  adapter.setData(i,childRes);
                }
                if(hasNum==0){
                  index++;
                  // Another round exists, so it is loaded. After the last one, the completion
                  // sound plays and the result panel appears.
                  if(index<resList.size()){
                    setGameDataInfo();
                  }else {
                    if(playClick==null){
                      playClick = new AudioPlayBackground(context);
                    }
                    playClick.PlayAudio("gamecomplete.mp3",true);
                    tvGameOnLResultScore.setText("Good Job!");
                    llGameOnLResult.setVisibility(View.VISIBLE);
                  }
                }
              }
            }
          }

        }
      }
    });
  }

  /**
   * Uses the smaller of the two axis ratios, so the whole picture fits inside the view. Example: a
   * 1000 by 600 view and a 2000 by 1000 picture give 0.5 and 0.6. The scale is then 0.5, making
   * imgWR 1000 and imgHR 500.
   */
  private double initContentImg() {
    double scalW = (double) ivWith / imgW;
    double scalH = (double) ivHeight / imgH;

    double minStr = scalW;
    if (scalW > scalH) {
      minStr = scalH;
    }

    imgWR = (int) (imgW * minStr);
    imgHR = (int) (imgH * minStr);
    return minStr;
  }
}
