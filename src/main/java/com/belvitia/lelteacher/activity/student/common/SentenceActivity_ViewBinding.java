/*
 * Binds each view field of SentenceActivity by looking up its id in a source view and casting it
 * to the field's declared type, and clears those fields again on unbind. The one-argument
 * constructor searches the activity window's decor view, so the activity's content view must
 * already be set when it runs. The binding keeps a reference to its target between construction
 * and unbind. unbind nulls that reference and every bound field, and a second call throws instead
 * of silently doing nothing.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Holds one SentenceActivity and writes straight into its view fields, so every field named here
 * must exist in that activity and be visible to this class.
 */
public class SentenceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind, and null afterwards, which is how
   * unbind detects that it has already run.
   */
  private SentenceActivity target;

  /**
   * The decor view is the root of the whole window, so ids anywhere in the activity's inflated
   * layout are found; if called before the layout is inflated, the first lookup finds nothing and
   * throws.
   */
  public SentenceActivity_ViewBinding(SentenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent under source or the view is not
   * of the requested class; the quoted "field '…'" text is the description used in that error
   * message.
   */
  public SentenceActivity_ViewBinding(SentenceActivity target, View source) {
    this.target = target;

    // The lookups run in sequence and nothing is rolled back, so if a later one throws, the fields
    // already assigned stay set on the target.
    target.ivSentBack = Utils.findRequiredViewAsType(source, R.id.ivSentBack, "field 'ivSentBack'", ImageView.class);
    target.tvSentTitle = Utils.findRequiredViewAsType(source, R.id.tvSentTitle, "field 'tvSentTitle'", TextView.class);
    target.tvSentHelp = Utils.findRequiredViewAsType(source, R.id.tvSentHelp, "field 'tvSentHelp'", TextView.class);
    target.tvSentNumber = Utils.findRequiredViewAsType(source, R.id.tvSentNumber, "field 'tvSentNumber'", TextView.class);
    target.ctSentTime = Utils.findRequiredViewAsType(source, R.id.ctSentTime, "field 'ctSentTime'", Chronometer.class);
    target.tvSentContent = Utils.findRequiredViewAsType(source, R.id.tvSentContent, "field 'tvSentContent'", TextView.class);
    target.stvSentResScore = Utils.findRequiredViewAsType(source, R.id.stvSentResScore, "field 'stvSentResScore'", StrokeTextView.class);
    target.tvSentResScoreTip = Utils.findRequiredViewAsType(source, R.id.tvSentResScoreTip, "field 'tvSentResScoreTip'", TextView.class);
    target.tvSentResContent = Utils.findRequiredViewAsType(source, R.id.tvSentResContent, "field 'tvSentResContent'", TextView.class);
    // Three result gauges of the same custom class are bound here, each under its own id.
    target.xcpSentResprecise = Utils.findRequiredViewAsType(source, R.id.xcpSentResprecise, "field 'xcpSentResprecise'", XCRoundProgressBar.class);
    target.xcpSentResfluent = Utils.findRequiredViewAsType(source, R.id.xcpSentResfluent, "field 'xcpSentResfluent'", XCRoundProgressBar.class);
    target.xcpSentRescomp = Utils.findRequiredViewAsType(source, R.id.xcpSentRescomp, "field 'xcpSentRescomp'", XCRoundProgressBar.class);
    target.rlSentResult = Utils.findRequiredViewAsType(source, R.id.rlSentResult, "field 'rlSentResult'", RelativeLayout.class);
    target.ivSentLast = Utils.findRequiredViewAsType(source, R.id.ivSentLast, "field 'ivSentLast'", ImageView.class);
    target.ivSentNext = Utils.findRequiredViewAsType(source, R.id.ivSentNext, "field 'ivSentNext'", ImageView.class);
    target.tvSentSubmit = Utils.findRequiredViewAsType(source, R.id.tvSentSubmit, "field 'tvSentSubmit'", TextView.class);
    // RoundPro views are bound alongside the RelativeLayout containers that hold them, so the
    // activity can change either one separately.
    target.rpSentPlayAudio = Utils.findRequiredViewAsType(source, R.id.rpSentPlayAudio, "field 'rpSentPlayAudio'", RoundPro.class);
    target.rlSentPlayAudio = Utils.findRequiredViewAsType(source, R.id.rlSentPlayAudio, "field 'rlSentPlayAudio'", RelativeLayout.class);
    target.ivSentRecord = Utils.findRequiredViewAsType(source, R.id.ivSentRecord, "field 'ivSentRecord'", ImageView.class);
    target.rpSentPlayRecord = Utils.findRequiredViewAsType(source, R.id.rpSentPlayRecord, "field 'rpSentPlayRecord'", RoundPro.class);
    target.rlSentPlayRecord = Utils.findRequiredViewAsType(source, R.id.rlSentPlayRecord, "field 'rlSentPlayRecord'", RelativeLayout.class);
    // The layout element for each id must be an instance of the class given, here RecyclerView, or
    // the cast check throws at bind time.
    target.rvSentOrder = Utils.findRequiredViewAsType(source, R.id.rvSentOrder, "field 'rvSentOrder'", RecyclerView.class);
    target.rlSentOrder = Utils.findRequiredViewAsType(source, R.id.rlSentOrder, "field 'rlSentOrder'", RelativeLayout.class);
    target.tvSentRecodingContent = Utils.findRequiredViewAsType(source, R.id.tvSentRecodingContent, "field 'tvSentRecodingContent'", TextView.class);
    target.ivStopRecord = Utils.findRequiredViewAsType(source, R.id.ivStopRecord, "field 'ivStopRecord'", ImageView.class);
    target.rlSentRecodingTipImg = Utils.findRequiredViewAsType(source, R.id.rlSentRecodingTipImg, "field 'rlSentRecodingTipImg'", RelativeLayout.class);
    target.rpStenRecordingBtn = Utils.findRequiredViewAsType(source, R.id.rpStenRecordingBtn, "field 'rpStenRecordingBtn'", RoundPro.class);
    // Two separate VoiceLineView ids are bound, so the layout must contain both.
    target.vlvStenline1 = Utils.findRequiredViewAsType(source, R.id.vlvStenline1, "field 'vlvStenline1'", VoiceLineView.class);
    target.vlvStenline2 = Utils.findRequiredViewAsType(source, R.id.vlvStenline2, "field 'vlvStenline2'", VoiceLineView.class);
    target.rlSentRecodingbg = Utils.findRequiredViewAsType(source, R.id.rlSentRecodingbg, "field 'rlSentRecodingbg'", RelativeLayout.class);
    target.llSentBtnsNotId = Utils.findRequiredViewAsType(source, R.id.llSentBtnsNotId, "field 'llSentBtnsNotId'", LinearLayout.class);
    // LottieAnimationView comes from the Lottie library, so that dependency must be on the
    // classpath for this binding to load.
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    // This id is cast to LinearLayout, so the element in the layout must be a LinearLayout or a
    // subclass of it, whatever its name suggests.
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
    target.tvSentTryAgain = Utils.findRequiredViewAsType(source, R.id.tvSentTryAgain, "field 'tvSentTryAgain'", TextView.class);
    target.tvSentShare = Utils.findRequiredViewAsType(source, R.id.tvSentShare, "field 'tvSentShare'", TextView.class);
    target.tvSentClose = Utils.findRequiredViewAsType(source, R.id.tvSentClose, "field 'tvSentClose'", TextView.class);
    target.tvSentAverageScore = Utils.findRequiredViewAsType(source, R.id.tvSentAverageScore, "field 'tvSentAverageScore'", TextView.class);
    target.tvSentDuration = Utils.findRequiredViewAsType(source, R.id.tvSentDuration, "field 'tvSentDuration'", TextView.class);
    target.rvSentSubmitList = Utils.findRequiredViewAsType(source, R.id.rvSentSubmitList, "field 'rvSentSubmitList'", RecyclerView.class);
    target.rlSentSubmit = Utils.findRequiredViewAsType(source, R.id.rlSentSubmit, "field 'rlSentSubmit'", RelativeLayout.class);
    target.ivSentHelpClose = Utils.findRequiredViewAsType(source, R.id.ivSentHelpClose, "field 'ivSentHelpClose'", ImageView.class);
    target.rlSentHelpContent = Utils.findRequiredViewAsType(source, R.id.rlSentHelpContent, "field 'rlSentHelpContent'", RelativeLayout.class);
    // The remaining ids belong to the share panel; they are looked up in the same source as the
    // rest, so the panel must be part of the activity's layout and not inflated later.
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
  }

  /**
   * Clearing drops this binding's hold on the activity's views; afterwards every bound field on
   * the activity reads null.
   */
  @Override
  public void unbind() {
    // Copying the field into a local lets the reference be cleared first while the local is still
    // used to null the view fields.
    SentenceActivity target = this.target;
    // Repeat calls fail fast here, because the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here; a field added to one list must also be
    // added to the other, or it keeps its view reference after unbind.
    target.ivSentBack = null;
    target.tvSentTitle = null;
    target.tvSentHelp = null;
    target.tvSentNumber = null;
    target.ctSentTime = null;
    target.tvSentContent = null;
    target.stvSentResScore = null;
    target.tvSentResScoreTip = null;
    target.tvSentResContent = null;
    target.xcpSentResprecise = null;
    target.xcpSentResfluent = null;
    target.xcpSentRescomp = null;
    target.rlSentResult = null;
    target.ivSentLast = null;
    target.ivSentNext = null;
    target.tvSentSubmit = null;
    target.rpSentPlayAudio = null;
    target.rlSentPlayAudio = null;
    target.ivSentRecord = null;
    target.rpSentPlayRecord = null;
    target.rlSentPlayRecord = null;
    target.rvSentOrder = null;
    target.rlSentOrder = null;
    target.tvSentRecodingContent = null;
    target.ivStopRecord = null;
    target.rlSentRecodingTipImg = null;
    target.rpStenRecordingBtn = null;
    target.vlvStenline1 = null;
    target.vlvStenline2 = null;
    target.rlSentRecodingbg = null;
    target.llSentBtnsNotId = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;
    target.tvSentTryAgain = null;
    target.tvSentShare = null;
    target.tvSentClose = null;
    target.tvSentAverageScore = null;
    target.tvSentDuration = null;
    target.rvSentSubmitList = null;
    target.rlSentSubmit = null;
    target.ivSentHelpClose = null;
    target.rlSentHelpContent = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
  }
}
