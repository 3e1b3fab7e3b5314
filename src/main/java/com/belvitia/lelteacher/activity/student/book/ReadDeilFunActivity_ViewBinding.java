/*
 * Connects a ReadDeilFunActivity to the views of its layout. Each view is looked up by resource id
 * under a root view, cast to the class its field expects, and written onto the activity. Both
 * constructors fill the same forty-seven fields in one pass. unbind nulls every one of those
 * fields and forgets the activity, and it can succeed only once per instance, so the activity
 * keeps this object from binding until teardown.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.photoview.PhotoView;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.student.MyDrawing;
import com.belvitia.lelteacher.utils.view.RoundPro;

/**
 * Holds exactly one activity from construction until unbind; through the Unbinder interface the
 * activity can release its views without knowing the field list.
 */
public class ReadDeilFunActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind clears it; a null here is how unbind tells that it
   * already ran.
   */
  private ReadDeilFunActivity target;

  /**
   * For an activity whose content view is already set, since the lookups then start from the whole
   * window hierarchy.
   */
  public ReadDeilFunActivity_ViewBinding(ReadDeilFunActivity target) {
    // The decor view is the top of the window's view tree, so every id in the content layout lies
    // beneath it; binding before setContentView would leave those ids absent and the first lookup
    // would throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source. Utils.findRequiredViewAsType throws IllegalStateException
   * naming the field when an id is missing or its view is not of the requested class.
   */
  public ReadDeilFunActivity_ViewBinding(ReadDeilFunActivity target, View source) {
    // Assigned before any lookup, so if a later lookup throws, the fields already written stay set
    // on the activity.
    this.target = target;

    // The quoted text is only used in the error message; the id locates the view and the Class
    // argument sets the type it is cast to.
    target.vvV = Utils.findRequiredViewAsType(source, R.id.vvV, "field 'vvV'", VideoView.class);
    target.ivUnitBack = Utils.findRequiredViewAsType(source, R.id.iv_unit_back, "field 'ivUnitBack'", ImageView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exoProgress, "field 'exoProgress'", RoundPro.class);
    target.ivPlayContent = Utils.findRequiredViewAsType(source, R.id.ivPlayContent, "field 'ivPlayContent'", ImageView.class);
    // ivPlay, llRight and tvLyric are requested as RelativeLayout. Changing such a view's class in
    // the layout means changing this Class argument and the field type together, or binding
    // throws.
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", RelativeLayout.class);
    target.ivClickLight = Utils.findRequiredViewAsType(source, R.id.iv_click_light, "field 'ivClickLight'", ImageView.class);
    target.ivTypeText = Utils.findRequiredViewAsType(source, R.id.ivTypeText, "field 'ivTypeText'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", RelativeLayout.class);
    target.install = Utils.findRequiredViewAsType(source, R.id.install, "field 'install'", ImageView.class);
    target.ivSpeef = Utils.findRequiredViewAsType(source, R.id.ivSpeef, "field 'ivSpeef'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.ivImageRead = Utils.findRequiredViewAsType(source, R.id.ivImageRead, "field 'ivImageRead'", ImageView.class);
    target.pageFragment = Utils.findRequiredViewAsType(source, R.id.page_fragment, "field 'pageFragment'", FrameLayout.class);
    // Custom views are checked the same way: the layout must declare MyDrawing or a subclass at
    // this id.
    target.handwrite = Utils.findRequiredViewAsType(source, R.id.handwrite, "field 'handwrite'", MyDrawing.class);
    target.rlClickpage = Utils.findRequiredViewAsType(source, R.id.rl_clickpage, "field 'rlClickpage'", RelativeLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.rlMiddle = Utils.findRequiredViewAsType(source, R.id.rlMiddle, "field 'rlMiddle'", RelativeLayout.class);
    target.showLead = Utils.findRequiredViewAsType(source, R.id.showLead, "field 'showLead'", ImageView.class);
    target.ivUnitNext = Utils.findRequiredViewAsType(source, R.id.iv_unit_next, "field 'ivUnitNext'", ImageView.class);
    target.ivUnitPreview = Utils.findRequiredViewAsType(source, R.id.iv_unit_preview, "field 'ivUnitPreview'", ImageView.class);
    target.ivUnitWhite = Utils.findRequiredViewAsType(source, R.id.iv_unit_white, "field 'ivUnitWhite'", ImageView.class);
    target.ivUnitEraser = Utils.findRequiredViewAsType(source, R.id.iv_unit_eraser, "field 'ivUnitEraser'", ImageView.class);
    target.ivUnitDelete = Utils.findRequiredViewAsType(source, R.id.iv_unit_delete, "field 'ivUnitDelete'", ImageView.class);
    target.ivUnitRecordfile = Utils.findRequiredViewAsType(source, R.id.iv_unit_recordfile, "field 'ivUnitRecordfile'", ImageView.class);
    target.ivMagnifier = Utils.findRequiredViewAsType(source, R.id.iv_magnifier, "field 'ivMagnifier'", ImageView.class);
    target.ivScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'ivScale'", ImageView.class);
    target.ivSpotLight = Utils.findRequiredViewAsType(source, R.id.ivSpotLight, "field 'ivSpotLight'", ImageView.class);
    target.ivMaskView = Utils.findRequiredViewAsType(source, R.id.ivMaskView, "field 'ivMaskView'", ImageView.class);
    target.topInstall = Utils.findRequiredViewAsType(source, R.id.topInstall, "field 'topInstall'", LinearLayout.class);
    target.tvLyric = Utils.findRequiredViewAsType(source, R.id.tv_lyric, "field 'tvLyric'", RelativeLayout.class);
    target.lrcView = Utils.findRequiredViewAsType(source, R.id.lrcView, "field 'lrcView'", LrcView.class);
    target.rlAllContent = Utils.findRequiredViewAsType(source, R.id.rlAllContent, "field 'rlAllContent'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The seek bar and the five speed labels after it are bound independently; any link between
    // them is made by the activity after binding.
    target.speedSeekbar = Utils.findRequiredViewAsType(source, R.id.speedSeekbar, "field 'speedSeekbar'", SeekBar.class);
    target.tvSpeedOne = Utils.findRequiredViewAsType(source, R.id.tvSpeedOne, "field 'tvSpeedOne'", TextView.class);
    target.tvSpeedTwo = Utils.findRequiredViewAsType(source, R.id.tvSpeedTwo, "field 'tvSpeedTwo'", TextView.class);
    target.tvSpeedThree = Utils.findRequiredViewAsType(source, R.id.tvSpeedThree, "field 'tvSpeedThree'", TextView.class);
    target.tvSpeedFour = Utils.findRequiredViewAsType(source, R.id.tvSpeedFour, "field 'tvSpeedFour'", TextView.class);
    target.tvSpeedFive = Utils.findRequiredViewAsType(source, R.id.tvSpeedFive, "field 'tvSpeedFive'", TextView.class);
    target.tvReRead = Utils.findRequiredViewAsType(source, R.id.tvReRead, "field 'tvReRead'", TextView.class);
    target.repeatBtn = Utils.findRequiredViewAsType(source, R.id.repeatBtn, "field 'repeatBtn'", ImageView.class);
    target.topSpeedSetting = Utils.findRequiredViewAsType(source, R.id.topSpeedSetting, "field 'topSpeedSetting'", RelativeLayout.class);
    target.rlSpeedBg = Utils.findRequiredViewAsType(source, R.id.rlSpeedBg, "field 'rlSpeedBg'", RelativeLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.ivTest, "field 'ivTest'", ImageView.class);
    // Reaching the end of the constructor means all forty-seven views were found with the expected
    // classes.
    target.rlSkipVer = Utils.findRequiredViewAsType(source, R.id.rlSkipVer, "field 'rlSkipVer'", RelativeLayout.class);
  }

  /**
   * Call once, when the activity's views are no longer used, so the activity stops holding
   * references into the view hierarchy.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    ReadDeilFunActivity target = this.target;
    // A second call finds target already null and throws, so the same instance must never be
    // unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, in the same order. A field added to one list must be
    // added to the other, or it keeps its view after unbind.
    target.vvV = null;
    target.ivUnitBack = null;
    target.ivGuide = null;
    target.exoProgress = null;
    target.ivPlayContent = null;
    target.ivPlay = null;
    target.ivClickLight = null;
    target.ivTypeText = null;
    target.llRight = null;
    target.install = null;
    target.ivSpeef = null;
    target.llLeft = null;
    target.ivImageRead = null;
    target.pageFragment = null;
    target.handwrite = null;
    target.rlClickpage = null;
    target.photoView = null;
    target.rlMiddle = null;
    target.showLead = null;
    target.ivUnitNext = null;
    target.ivUnitPreview = null;
    target.ivUnitWhite = null;
    target.ivUnitEraser = null;
    target.ivUnitDelete = null;
    target.ivUnitRecordfile = null;
    target.ivMagnifier = null;
    target.ivScale = null;
    target.ivSpotLight = null;
    target.ivMaskView = null;
    target.topInstall = null;
    target.tvLyric = null;
    target.lrcView = null;
    target.rlAllContent = null;
    target.tvName = null;
    target.speedSeekbar = null;
    target.tvSpeedOne = null;
    target.tvSpeedTwo = null;
    target.tvSpeedThree = null;
    target.tvSpeedFour = null;
    target.tvSpeedFive = null;
    target.tvReRead = null;
    target.repeatBtn = null;
    target.topSpeedSetting = null;
    target.rlSpeedBg = null;
    target.rlAll = null;
    target.ivTest = null;
    target.rlSkipVer = null;
  }
}
