/*
 * Binds the views of a BookFunNewActivity layout to that activity's fields and clears them on
 * demand. The constructor resolves thirty-one view ids under a root view, checks each result's
 * type and stores it in the target's matching field. The bound types include image and text views,
 * horizontal scroll views, a RecyclerView, a project ObservableScrollView, several Lottie
 * animation views and a VideoView. unbind sets the same fields back to null and drops the target,
 * so a binding instance can be unbound only once. A missing id or a view of the wrong type fails
 * the constructor, so these field declarations and the layout must match.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;

public class BookFunNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to detect that the bindings were
   * already cleared.
   */
  private BookFunNewActivity target;

  public BookFunNewActivity_ViewBinding(BookFunNewActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window. It must
    // run after the activity's content view is set; otherwise the first required view is not found
    // and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public BookFunNewActivity_ViewBinding(BookFunNewActivity target, View source) {
    this.target = target;

    // Each call looks the id up under source and casts the view to the given class, throwing if
    // the view is absent or of another type. The quoted text only names the field in that error
    // message.
    target.ivNewBookFunBg = Utils.findRequiredViewAsType(source, R.id.ivNewBookFunBg, "field 'ivNewBookFunBg'", ImageView.class);
    target.NewBookFunSvBg = Utils.findRequiredViewAsType(source, R.id.NewBookFunSvBg, "field 'NewBookFunSvBg'", HorizontalScrollView.class);
    target.rvNewBookFunList = Utils.findRequiredViewAsType(source, R.id.rvNewBookFunList, "field 'rvNewBookFunList'", RecyclerView.class);
    // The view is cast to the project's ObservableScrollView, so the layout must declare that
    // exact class (or a subclass) for this id.
    target.NewBookFunContent = Utils.findRequiredViewAsType(source, R.id.NewBookFunContent, "field 'NewBookFunContent'", ObservableScrollView.class);
    target.ivNewBookFunBack = Utils.findRequiredViewAsType(source, R.id.ivNewBookFunBack, "field 'ivNewBookFunBack'", ImageView.class);
    target.tvNewBookFunName = Utils.findRequiredViewAsType(source, R.id.tvNewBookFunName, "field 'tvNewBookFunName'", TextView.class);
    target.ivNewBookFunLog = Utils.findRequiredViewAsType(source, R.id.ivNewBookFunLog, "field 'ivNewBookFunLog'", ImageView.class);
    target.ivNewBookFunEarth = Utils.findRequiredViewAsType(source, R.id.ivNewBookFunEarth, "field 'ivNewBookFunEarth'", ImageView.class);
    target.ivNewBookFunGrassBg = Utils.findRequiredViewAsType(source, R.id.ivNewBookFunGrassBg, "field 'ivNewBookFunGrassBg'", ImageView.class);
    target.NewBookFunGrassSvBg = Utils.findRequiredViewAsType(source, R.id.NewBookFunGrassSvBg, "field 'NewBookFunGrassSvBg'", HorizontalScrollView.class);
    // Lottie views are only located here; no animation is loaded, started or configured by the
    // binding.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.lottieNewBookFunHulk = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFunHulk, "field 'lottieNewBookFunHulk'", LottieAnimationView.class);
    target.lottieNewBookFunairplane = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFunairplane, "field 'lottieNewBookFunairplane'", LottieAnimationView.class);
    target.lottieNewBookFuncoaster = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFuncoaster, "field 'lottieNewBookFuncoaster'", LottieAnimationView.class);
    target.lottieNewBookFunLamp = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFunLamp, "field 'lottieNewBookFunLamp'", LottieAnimationView.class);
    target.lottieNewBookFunDandelion = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFunDandelion, "field 'lottieNewBookFunDandelion'", LottieAnimationView.class);
    target.lottieNewBookFunWindmill = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFunWindmill, "field 'lottieNewBookFunWindmill'", LottieAnimationView.class);
    target.lottieNewBookFunDubble = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFunDubble, "field 'lottieNewBookFunDubble'", LottieAnimationView.class);
    target.ivNewBookFunBgImg = Utils.findRequiredViewAsType(source, R.id.ivNewBookFunBgImg, "field 'ivNewBookFunBgImg'", ImageView.class);
    target.rlShowFaillingAn = Utils.findRequiredViewAsType(source, R.id.rlShowFaillingAn, "field 'rlShowFaillingAn'", RelativeLayout.class);
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.downProgressBar, "field 'downProgressBar'", ProgressBar.class);
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ivNewBookProjectionSBtn = Utils.findRequiredViewAsType(source, R.id.ivNewBookProjectionSBtn, "field 'ivNewBookProjectionSBtn'", ImageView.class);
    target.lottieNewBookFunseagulls = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFunseagulls, "field 'lottieNewBookFunseagulls'", LottieAnimationView.class);
    target.ivNewBookFunHelp = Utils.findRequiredViewAsType(source, R.id.ivNewBookFunHelp, "field 'ivNewBookFunHelp'", ImageView.class);
    // The video view is bound by reference only; no source is set and playback is not started
    // here.
    target.vvNewBookFunGuid = Utils.findRequiredViewAsType(source, R.id.vvNewBookFunGuid, "field 'vvNewBookFunGuid'", VideoView.class);
    target.tvNewBookFunClick = Utils.findRequiredViewAsType(source, R.id.tvNewBookFunClick, "field 'tvNewBookFunClick'", TextView.class);
    target.ivOpwBookGuidYun1 = Utils.findRequiredViewAsType(source, R.id.ivOpwBookGuidYun1, "field 'ivOpwBookGuidYun1'", ImageView.class);
    target.ivOpwBookGuidYun2 = Utils.findRequiredViewAsType(source, R.id.ivOpwBookGuidYun2, "field 'ivOpwBookGuidYun2'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookFunNewActivity target = this.target;
    // Calling unbind twice on the same binding throws at this check, since the first call already
    // nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding can no longer reach the activity.
    this.target = null;

    // Setting each field bound above to null keeps the activity from holding its views after
    // unbind. Activity code that runs later must expect null in every one of these fields.
    target.ivNewBookFunBg = null;
    target.NewBookFunSvBg = null;
    target.rvNewBookFunList = null;
    target.NewBookFunContent = null;
    target.ivNewBookFunBack = null;
    target.tvNewBookFunName = null;
    target.ivNewBookFunLog = null;
    target.ivNewBookFunEarth = null;
    target.ivNewBookFunGrassBg = null;
    target.NewBookFunGrassSvBg = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.lottieNewBookFunHulk = null;
    target.lottieNewBookFunairplane = null;
    target.lottieNewBookFuncoaster = null;
    target.lottieNewBookFunLamp = null;
    target.lottieNewBookFunDandelion = null;
    target.lottieNewBookFunWindmill = null;
    target.lottieNewBookFunDubble = null;
    target.ivNewBookFunBgImg = null;
    target.rlShowFaillingAn = null;
    target.downProgressBar = null;
    target.rlProgressAll = null;
    target.tvProgress = null;
    target.ivNewBookProjectionSBtn = null;
    target.lottieNewBookFunseagulls = null;
    target.ivNewBookFunHelp = null;
    target.vvNewBookFunGuid = null;
    target.tvNewBookFunClick = null;
    target.ivOpwBookGuidYun1 = null;
    target.ivOpwBookGuidYun2 = null;
  }
}
