/*
 * Connects the paint activity's fields to views in its layout and disconnects them again. A
 * constructor looks up each view by id in a source view tree and stores it in the matching field
 * of the target activity. `unbind` sets every one of those fields back to null. The binding keeps
 * the target only between construction and the first `unbind` call.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.student.MyDrawing;
import com.belvitia.lelteacher.utils.view.RoundPro;

public class TeacherPaintActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled in; it is cleared by `unbind`, which is how a
   * second `unbind` call is detected.
   */
  private TeacherPaintActivity target;

  /**
   * Searches the activity's whole window through its decor view. `setContentView` must already
   * have run, or the first required lookup fails.
   */
  public TeacherPaintActivity_ViewBinding(TeacherPaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under `source` and casts it to the given class. A missing id
   * or a view of another type throws `IllegalStateException`, and the quoted field name appears in
   * that message. Because the first failure stops the constructor, the fields after it stay unset.
   */
  public TeacherPaintActivity_ViewBinding(TeacherPaintActivity target, View source) {
    this.target = target;

    target.ivIEBack = Utils.findRequiredViewAsType(source, R.id.ivIEBack, "field 'ivIEBack'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    // `handwrite` is typed by the binding as `MyDrawing`, so the layout must place a view of that
    // class at this id.
    target.handwrite = Utils.findRequiredViewAsType(source, R.id.handwrite, "field 'handwrite'", MyDrawing.class);
    target.ivBackPic = Utils.findRequiredViewAsType(source, R.id.ivBackPic, "field 'ivBackPic'", ImageView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.ivSave, "field 'ivSave'", ImageView.class);
    target.ivEraser = Utils.findRequiredViewAsType(source, R.id.ivEraser, "field 'ivEraser'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivPicOne = Utils.findRequiredViewAsType(source, R.id.ivPicOne, "field 'ivPicOne'", ImageView.class);
    target.ivPicTwo = Utils.findRequiredViewAsType(source, R.id.ivPicTwo, "field 'ivPicTwo'", ImageView.class);
    target.ivPicThree = Utils.findRequiredViewAsType(source, R.id.ivPicThree, "field 'ivPicThree'", ImageView.class);
    target.ivPicFour = Utils.findRequiredViewAsType(source, R.id.ivPicFour, "field 'ivPicFour'", ImageView.class);
    target.ivPicFive = Utils.findRequiredViewAsType(source, R.id.ivPicFive, "field 'ivPicFive'", ImageView.class);
    target.ivPicSix = Utils.findRequiredViewAsType(source, R.id.ivPicSix, "field 'ivPicSix'", ImageView.class);
    target.ivPicSeven = Utils.findRequiredViewAsType(source, R.id.ivPicSeven, "field 'ivPicSeven'", ImageView.class);
    target.ivPicEight = Utils.findRequiredViewAsType(source, R.id.ivPicEight, "field 'ivPicEight'", ImageView.class);
    target.ivPicNine = Utils.findRequiredViewAsType(source, R.id.ivPicNine, "field 'ivPicNine'", ImageView.class);
    target.ivPicTen = Utils.findRequiredViewAsType(source, R.id.ivPicTen, "field 'ivPicTen'", ImageView.class);
    // The odd field names here and on the next line are used exactly as declared in the activity
    // and the layout ids.
    target.ivPicElen = Utils.findRequiredViewAsType(source, R.id.ivPicElen, "field 'ivPicElen'", ImageView.class);
    target.ivPicTwele = Utils.findRequiredViewAsType(source, R.id.ivPicTwele, "field 'ivPicTwele'", ImageView.class);
    target.lavLong = Utils.findRequiredViewAsType(source, R.id.lavLong, "field 'lavLong'", LottieAnimationView.class);
    target.proBar = Utils.findRequiredViewAsType(source, R.id.proBar, "field 'proBar'", ProgressBar.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.ivDrawImgBg = Utils.findRequiredViewAsType(source, R.id.ivDrawImgBg, "field 'ivDrawImgBg'", ImageView.class);
    target.ivDrawImgTransp = Utils.findRequiredViewAsType(source, R.id.ivDrawImgTransp, "field 'ivDrawImgTransp'", ImageView.class);
    target.tvTexcherPaintTitle = Utils.findRequiredViewAsType(source, R.id.tvTexcherPaintTitle, "field 'tvTexcherPaintTitle'", TextView.class);
    target.rlDrawbleShow = Utils.findRequiredViewAsType(source, R.id.rlDrawbleShow, "field 'rlDrawbleShow'", RelativeLayout.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    target.rlStell = Utils.findRequiredViewAsType(source, R.id.rlStell, "field 'rlStell'", RelativeLayout.class);
    target.ivPreviewPaint = Utils.findRequiredViewAsType(source, R.id.ivPreviewPaint, "field 'ivPreviewPaint'", ImageView.class);
    target.ivPaintNext = Utils.findRequiredViewAsType(source, R.id.ivPaintNext, "field 'ivPaintNext'", ImageView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    // `rpProgressPlayRecord` must be a `RoundPro` view in the layout, or the cast check above
    // throws.
    target.rpProgressPlayRecord = Utils.findRequiredViewAsType(source, R.id.rpProgressPlayRecord, "field 'rpProgressPlayRecord'", RoundPro.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    target.rlPlayContent = Utils.findRequiredViewAsType(source, R.id.rlPlayContent, "field 'rlPlayContent'", RelativeLayout.class);
  }

  /**
   * Undoes the constructor. After this runs, any code in the activity that still reads one of
   * these fields gets null.
   */
  @Override
  public void unbind() {
    TeacherPaintActivity target = this.target;
    // A second call finds `target` already null and throws, so unbinding happens at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. From this point, this binding no
    // longer holds the activity.
    this.target = null;

    // The fields are nulled in the same order they were bound, one for each lookup in the
    // constructor.
    target.ivIEBack = null;
    target.rlContent = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.handwrite = null;
    target.ivBackPic = null;
    target.ivPreview = null;
    target.ivSave = null;
    target.ivEraser = null;
    target.ivDelete = null;
    target.ivPicOne = null;
    target.ivPicTwo = null;
    target.ivPicThree = null;
    target.ivPicFour = null;
    target.ivPicFive = null;
    target.ivPicSix = null;
    target.ivPicSeven = null;
    target.ivPicEight = null;
    target.ivPicNine = null;
    target.ivPicTen = null;
    target.ivPicElen = null;
    target.ivPicTwele = null;
    target.lavLong = null;
    target.proBar = null;
    target.seekbar = null;
    target.ivDrawImgBg = null;
    target.ivDrawImgTransp = null;
    target.tvTexcherPaintTitle = null;
    target.rlDrawbleShow = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
    target.rlStell = null;
    target.ivPreviewPaint = null;
    target.ivPaintNext = null;
    target.tvPageNum = null;
    target.rpProgressPlayRecord = null;
    target.ivRecord = null;
    target.rlPlayContent = null;
  }
}
