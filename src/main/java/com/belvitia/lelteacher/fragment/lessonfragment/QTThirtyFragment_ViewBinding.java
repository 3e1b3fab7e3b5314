/*
 * Looks up each view of the fragment's layout inside the given root view, checks it against its
 * expected widget type and stores it in the fragment field of the same name. `unbind` later clears
 * those same fields. The constructor must run after the layout is inflated. `unbind` may run only
 * once per binding, because the first call forgets the target and any later call fails.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

public class QTThirtyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. `unbind` sets it to null, which is how a second
   * `unbind` call is detected.
   */
  private QTThirtyFragment target;

  /**
   * `source` is the inflated layout root. Every lookup goes through ButterKnife's
   * `findRequiredViewAsType`, which throws if the id is absent or the view has another type. A
   * layout lacking any of these 24 ids therefore fails here, at bind time, rather than later with
   * a null field. The quoted string only names the field in that error message.
   */
  public QTThirtyFragment_ViewBinding(QTThirtyFragment target, View source) {
    this.target = target;

    target.ivSound = Utils.findRequiredViewAsType(source, R.id.ivSound, "field 'ivSound'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.ivPlayOrStop = Utils.findRequiredViewAsType(source, R.id.ivPlayOrStop, "field 'ivPlayOrStop'", ImageView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    // The resource id uses underscores (`exo_play_record`) while the field is camel case. The id
    // and the field name need not match; the id alone decides which view is found.
    target.exoPlayRecord = Utils.findRequiredViewAsType(source, R.id.exo_play_record, "field 'exoPlayRecord'", RoundPro.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'exoProgress'", RoundPro.class);
    target.WordCardline1 = Utils.findRequiredViewAsType(source, R.id.WordCardline1, "field 'WordCardline1'", VoiceLineView.class);
    target.ivWordCardStopRecord = Utils.findRequiredViewAsType(source, R.id.ivWordCardStopRecord, "field 'ivWordCardStopRecord'", ImageView.class);
    target.conWordCardProgress = Utils.findRequiredViewAsType(source, R.id.conWordCardProgress, "field 'conWordCardProgress'", XCRoundProgressBar.class);
    target.WordCardline2 = Utils.findRequiredViewAsType(source, R.id.WordCardline2, "field 'WordCardline2'", VoiceLineView.class);
    target.rlWordCardRecordBg = Utils.findRequiredViewAsType(source, R.id.rlWordCardRecordBg, "field 'rlWordCardRecordBg'", RelativeLayout.class);
    target.tvWordCardResultScore = Utils.findRequiredViewAsType(source, R.id.tvWordCardResultScore, "field 'tvWordCardResultScore'", TextView.class);
    target.rlWordCardResultScoreNotId = Utils.findRequiredViewAsType(source, R.id.rlWordCardResultScoreNotId, "field 'rlWordCardResultScoreNotId'", RelativeLayout.class);
    target.rbWordCardResult = Utils.findRequiredViewAsType(source, R.id.rbWordCardResult, "field 'rbWordCardResult'", RatingBar.class);
    target.ivWordCardExtOrTry = Utils.findRequiredViewAsType(source, R.id.ivWordCardExtOrTry, "field 'ivWordCardExtOrTry'", ImageView.class);
    target.llWordCardRusltTipNotId = Utils.findRequiredViewAsType(source, R.id.llWordCardRusltTipNotId, "field 'llWordCardRusltTipNotId'", LinearLayout.class);
    target.xcppreciseProgress = Utils.findRequiredViewAsType(source, R.id.xcppreciseProgress, "field 'xcppreciseProgress'", XCRoundProgressBar.class);
    target.xcpfluentProgress = Utils.findRequiredViewAsType(source, R.id.xcpfluentProgress, "field 'xcpfluentProgress'", XCRoundProgressBar.class);
    target.xcpcompProgress = Utils.findRequiredViewAsType(source, R.id.xcpcompProgress, "field 'xcpcompProgress'", XCRoundProgressBar.class);
    target.rlWordCardResultBg = Utils.findRequiredViewAsType(source, R.id.rlWordCardResultBg, "field 'rlWordCardResultBg'", RelativeLayout.class);
    target.rlSound = Utils.findRequiredViewAsType(source, R.id.rlSound, "field 'rlSound'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.exoProgressAng = Utils.findRequiredViewAsType(source, R.id.exo_progressAng, "field 'exoProgressAng'", XCRoundProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the fragment.
    QTThirtyFragment target = this.target;
    // A second call finds the target already cleared and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, matching its list one for one. This leaves the
    // fragment with no references into the discarded view tree. A field added to the constructor
    // needs a matching line here.
    target.ivSound = null;
    target.ivImg = null;
    target.ivPlayOrStop = null;
    target.ivRecord = null;
    target.exoPlayRecord = null;
    target.rootView = null;
    target.exoProgress = null;
    target.WordCardline1 = null;
    target.ivWordCardStopRecord = null;
    target.conWordCardProgress = null;
    target.WordCardline2 = null;
    target.rlWordCardRecordBg = null;
    target.tvWordCardResultScore = null;
    target.rlWordCardResultScoreNotId = null;
    target.rbWordCardResult = null;
    target.ivWordCardExtOrTry = null;
    target.llWordCardRusltTipNotId = null;
    target.xcppreciseProgress = null;
    target.xcpfluentProgress = null;
    target.xcpcompProgress = null;
    target.rlWordCardResultBg = null;
    target.rlSound = null;
    target.tvContent = null;
    target.exoProgressAng = null;
  }
}
