/*
 * Connects the views of the activity's inflated layout to the activity's own fields using
 * ButterKnife, and later clears them again. The constructor looks up each view by resource id,
 * checks its type and stores it on the activity. unbind() nulls every one of those fields. The two
 * calls are meant to be paired, and unbind() works only once.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.linelrc_view.LrcView;

public class EarTrain3Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). Null here means the bindings have already been cleared.
   */
  private EarTrain3Activity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  public EarTrain3Activity_ViewBinding(EarTrain3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view is not of
   * the given class. The quoted string names the field in that error message.
   */
  public EarTrain3Activity_ViewBinding(EarTrain3Activity target, View source) {
    this.target = target;

    target.ivEarTrain3BookBg = Utils.findRequiredViewAsType(source, R.id.ivEarTrain3BookBg, "field 'ivEarTrain3BookBg'", ImageView.class);
    target.tvEarTrain3BookName = Utils.findRequiredViewAsType(source, R.id.tvEarTrain3BookName, "field 'tvEarTrain3BookName'", TextView.class);
    target.mlvEarTrain3Lrc = Utils.findRequiredViewAsType(source, R.id.mlvEarTrain3Lrc, "field 'mlvEarTrain3Lrc'", LrcView.class);
    target.tvEarTrain3Lrc = Utils.findRequiredViewAsType(source, R.id.tvEarTrain3Lrc, "field 'tvEarTrain3Lrc'", TextView.class);
    target.sbEarTrainSeekBar = Utils.findRequiredViewAsType(source, R.id.sbEarTrainSeekBar, "field 'sbEarTrainSeekBar'", SeekBar.class);
    target.rlEarTrain3bg1 = Utils.findRequiredViewAsType(source, R.id.rlEarTrain3bg1, "field 'rlEarTrain3bg1'", RelativeLayout.class);
    target.rvEartrain3List = Utils.findRequiredViewAsType(source, R.id.rvEartrain3List, "field 'rvEartrain3List'", RecyclerView.class);
    target.ivEarTrainLogClick = Utils.findRequiredViewAsType(source, R.id.ivEarTrainLogClick, "field 'ivEarTrainLogClick'", ImageView.class);
    target.ivEarTrain3Back = Utils.findRequiredViewAsType(source, R.id.ivEarTrain3Back, "field 'ivEarTrain3Back'", ImageView.class);
    target.tvEarTrain3Title = Utils.findRequiredViewAsType(source, R.id.tvEarTrain3Title, "field 'tvEarTrain3Title'", TextView.class);
    // The resource id pbPro and the field name differ. The description string carries the field
    // name so errors point at the field.
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.pbPro, "field 'downProgressBar'", ProgressBar.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.rlProNotId = Utils.findRequiredViewAsType(source, R.id.rlProNotId, "field 'rlProNotId'", RelativeLayout.class);
    target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
    // The snake_case id rl_progress_all maps to the camelCase field rlProgressAll.
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rl_progress_all, "field 'rlProgressAll'", RelativeLayout.class);
    target.tvEarTrain3Curr = Utils.findRequiredViewAsType(source, R.id.tvEarTrain3Curr, "field 'tvEarTrain3Curr'", TextView.class);
    target.tvEarTrain3Total = Utils.findRequiredViewAsType(source, R.id.tvEarTrain3Total, "field 'tvEarTrain3Total'", TextView.class);
    target.tvEarTrain3BookUnit = Utils.findRequiredViewAsType(source, R.id.tvEarTrain3BookUnit, "field 'tvEarTrain3BookUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    EarTrain3Activity target = this.target;
    // A second unbind() fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any later call.
    this.target = null;

    // Nulling every bound field drops the activity's references to these views after unbinding.
    target.ivEarTrain3BookBg = null;
    target.tvEarTrain3BookName = null;
    target.mlvEarTrain3Lrc = null;
    target.tvEarTrain3Lrc = null;
    target.sbEarTrainSeekBar = null;
    target.rlEarTrain3bg1 = null;
    target.rvEartrain3List = null;
    target.ivEarTrainLogClick = null;
    target.ivEarTrain3Back = null;
    target.tvEarTrain3Title = null;
    target.downProgressBar = null;
    target.rlProgress = null;
    target.tvProgress = null;
    target.rlProNotId = null;
    target.ivCloseDown = null;
    target.rlProgressAll = null;
    target.tvEarTrain3Curr = null;
    target.tvEarTrain3Total = null;
    target.tvEarTrain3BookUnit = null;
  }
}
