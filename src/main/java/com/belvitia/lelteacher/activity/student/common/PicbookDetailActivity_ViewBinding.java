/*
 * Finds every view that PicbookDetailActivity uses by id, stores it in the activity's fields, and
 * wires thirteen of them to the activity's onViewClicked(View). The clickable views are also kept
 * in this object's own View fields, because unbind must remove their listeners after the
 * activity's fields have already been nulled. Each listener is a DebouncingOnClickListener that
 * forwards the tapped view, so onViewClicked receives that view and has to tell the buttons apart
 * from it. Lookups and casts fail fast with an exception naming the field, and unbind may run only
 * once.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.utils.subtitle.widget.SimpleSubtitleView;
import com.belvitia.lelteacher.utils.video_view.IjkVideoView;
import com.belvitia.lelteacher.utils.view.NoScrollViewPage;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Holds the activity and the thirteen clickable views for the lifetime of the binding. unbind
 * clears target and every saved view field together.
 */
public class PicbookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check at the start of unbind relies on this.
   */
  private PicbookDetailActivity target;

  /**
   * Untyped references to the clickable views, kept apart from the activity's typed fields so
   * unbind can still reach them to clear listeners. Each one holds the same object as the matching
   * activity field.
   */
  private View ivPicBDRBtnLrcView;
  private View stvPicBDPlayAudioView;
  private View stvPicBDRecordView;
  private View stvPicBDPlayRecordView;
  private View ivPicBDBtnRecView;
  private View ivPicBDBtnsLrcView;
  private View ivPicBDBtnHelpView;
  private View rpPicBDRecordingBtnView;
  private View rlPicBDResultView;
  private View ivPicBDeatalBackView;
  private View ivPlayAudioBtnView;
  private View ivPicBDHelpKnowView;
  private View ivPicBDBtnScalView;

  /**
   * Searches the window's decor view, so the content view must be set before this runs. Otherwise
   * the first required lookup throws.
   */
  public PicbookDetailActivity_ViewBinding(PicbookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. That capture keeps the
   * activity reachable from its views until unbind clears the listeners.
   */
  public PicbookDetailActivity_ViewBinding(final PicbookDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Each one is found untyped, then cast, saved
    // and given a listener, in that order.
    View view;
    target.vvPicBDPlay = Utils.findRequiredViewAsType(source, R.id.vvPicBDPlay, "field 'vvPicBDPlay'", IjkVideoView.class);
    target.vpPicBDetail = Utils.findRequiredViewAsType(source, R.id.vpPicBDetail, "field 'vpPicBDetail'", NoScrollViewPage.class);
    target.ssvPicBDetailLrc = Utils.findRequiredViewAsType(source, R.id.ssvPicBDetailLrc, "field 'ssvPicBDetailLrc'", SimpleSubtitleView.class);
    target.tvPicBDetailNumb = Utils.findRequiredViewAsType(source, R.id.tvPicBDetailNumb, "field 'tvPicBDetailNumb'", TextView.class);
    // findRequiredView only checks that the view exists, and castView then checks its type. A
    // wrongly typed view, for example an ivPicBDRBtnLrc that is not an ImageView, fails at the
    // cast with the field name in the message.
    view = Utils.findRequiredView(source, R.id.ivPicBDRBtnLrc, "field 'ivPicBDRBtnLrc' and method 'onViewClicked'");
    target.ivPicBDRBtnLrc = Utils.castView(view, R.id.ivPicBDRBtnLrc, "field 'ivPicBDRBtnLrc'", ImageView.class);
    ivPicBDRBtnLrcView = view;
    // DebouncingOnClickListener turns clicking off for all such listeners until a runnable posted
    // to the main thread turns it back on. A second tap arriving before then is dropped, even if
    // it lands on a different button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the tapped view, so that method has to branch
        // on the view to decide what the tap means.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvPicBDPlayAudio, "field 'stvPicBDPlayAudio' and method 'onViewClicked'");
    target.stvPicBDPlayAudio = Utils.castView(view, R.id.stvPicBDPlayAudio, "field 'stvPicBDPlayAudio'", StrokeTextView.class);
    stvPicBDPlayAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvPicBDRecord, "field 'stvPicBDRecord' and method 'onViewClicked'");
    target.stvPicBDRecord = Utils.castView(view, R.id.stvPicBDRecord, "field 'stvPicBDRecord'", StrokeTextView.class);
    stvPicBDRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvPicBDPlayRecord, "field 'stvPicBDPlayRecord' and method 'onViewClicked'");
    target.stvPicBDPlayRecord = Utils.castView(view, R.id.stvPicBDPlayRecord, "field 'stvPicBDPlayRecord'", StrokeTextView.class);
    stvPicBDPlayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPicBDRecordBtn is bound without a listener. It therefore has no saved View field, and
    // unbind only nulls it.
    target.llPicBDRecordBtn = Utils.findRequiredViewAsType(source, R.id.llPicBDRecordBtn, "field 'llPicBDRecordBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPicBDBtnRec, "field 'ivPicBDBtnRec' and method 'onViewClicked'");
    target.ivPicBDBtnRec = Utils.castView(view, R.id.ivPicBDBtnRec, "field 'ivPicBDBtnRec'", ImageView.class);
    ivPicBDBtnRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicBDBtnsLrc, "field 'ivPicBDBtnsLrc' and method 'onViewClicked'");
    target.ivPicBDBtnsLrc = Utils.castView(view, R.id.ivPicBDBtnsLrc, "field 'ivPicBDBtnsLrc'", ImageView.class);
    ivPicBDBtnsLrcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicBDBtnHelp, "field 'ivPicBDBtnHelp' and method 'onViewClicked'");
    target.ivPicBDBtnHelp = Utils.castView(view, R.id.ivPicBDBtnHelp, "field 'ivPicBDBtnHelp'", ImageView.class);
    ivPicBDBtnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPicBDFirstBtns = Utils.findRequiredViewAsType(source, R.id.llPicBDFirstBtns, "field 'llPicBDFirstBtns'", LinearLayout.class);
    target.tvPicBDRecodingContent = Utils.findRequiredViewAsType(source, R.id.tvPicBDRecodingContent, "field 'tvPicBDRecodingContent'", TextView.class);
    // rpPicBDRecordingBtn is cast to RoundPro because of the class argument, so the layout must
    // declare that class or a subclass for this id.
    view = Utils.findRequiredView(source, R.id.rpPicBDRecordingBtn, "field 'rpPicBDRecordingBtn' and method 'onViewClicked'");
    target.rpPicBDRecordingBtn = Utils.castView(view, R.id.rpPicBDRecordingBtn, "field 'rpPicBDRecordingBtn'", RoundPro.class);
    rpPicBDRecordingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vlvPicBDline1 = Utils.findRequiredViewAsType(source, R.id.vlvPicBDline1, "field 'vlvPicBDline1'", VoiceLineView.class);
    target.vlvPicBDline2 = Utils.findRequiredViewAsType(source, R.id.vlvPicBDline2, "field 'vlvPicBDline2'", VoiceLineView.class);
    target.rlPicBDRecodingbg = Utils.findRequiredViewAsType(source, R.id.rlPicBDRecodingbg, "field 'rlPicBDRecodingbg'", RelativeLayout.class);
    target.stvPicBDResScore = Utils.findRequiredViewAsType(source, R.id.stvPicBDResScore, "field 'stvPicBDResScore'", StrokeTextView.class);
    target.tvPicBDResScoreTip = Utils.findRequiredViewAsType(source, R.id.tvPicBDResScoreTip, "field 'tvPicBDResScoreTip'", TextView.class);
    target.xcpPicBDResprecise = Utils.findRequiredViewAsType(source, R.id.xcpPicBDResprecise, "field 'xcpPicBDResprecise'", XCRoundProgressBar.class);
    target.xcpPicBDResfluent = Utils.findRequiredViewAsType(source, R.id.xcpPicBDResfluent, "field 'xcpPicBDResfluent'", XCRoundProgressBar.class);
    target.xcpPicBDRescomp = Utils.findRequiredViewAsType(source, R.id.xcpPicBDRescomp, "field 'xcpPicBDRescomp'", XCRoundProgressBar.class);
    // The result container is clickable itself. Under standard touch dispatch, taps on its
    // children that have no handler of their own reach this listener.
    view = Utils.findRequiredView(source, R.id.rlPicBDResult, "field 'rlPicBDResult' and method 'onViewClicked'");
    target.rlPicBDResult = Utils.castView(view, R.id.rlPicBDResult, "field 'rlPicBDResult'", RelativeLayout.class);
    rlPicBDResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicBDeatalBack, "field 'ivPicBDeatalBack' and method 'onViewClicked'");
    target.ivPicBDeatalBack = Utils.castView(view, R.id.ivPicBDeatalBack, "field 'ivPicBDeatalBack'", ImageView.class);
    ivPicBDeatalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayAudioBtn, "field 'ivPlayAudioBtn' and method 'onViewClicked'");
    target.ivPlayAudioBtn = Utils.castView(view, R.id.ivPlayAudioBtn, "field 'ivPlayAudioBtn'", ImageView.class);
    ivPlayAudioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading animation, caption and background are bound without listeners.
    // rlLAVLoadProgressBg and rlPicBDHelpBg are both cast to LinearLayout, so the layout must use
    // that type for those ids.
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPicBDHelpKnow, "field 'ivPicBDHelpKnow' and method 'onViewClicked'");
    target.ivPicBDHelpKnow = Utils.castView(view, R.id.ivPicBDHelpKnow, "field 'ivPicBDHelpKnow'", ImageView.class);
    ivPicBDHelpKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPicBDHelpBg = Utils.findRequiredViewAsType(source, R.id.rlPicBDHelpBg, "field 'rlPicBDHelpBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPicBDBtnScal, "field 'ivPicBDBtnScal' and method 'onViewClicked'");
    target.ivPicBDBtnScal = Utils.castView(view, R.id.ivPicBDBtnScal, "field 'ivPicBDBtnScal'", ImageView.class);
    ivPicBDBtnScalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches and drops each saved clickable view. This
   * order works because the saved references do not depend on the activity fields that were
   * already nulled.
   */
  @Override
  public void unbind() {
    PicbookDetailActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched, because the first call
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvPicBDPlay = null;
    target.vpPicBDetail = null;
    target.ssvPicBDetailLrc = null;
    target.tvPicBDetailNumb = null;
    target.ivPicBDRBtnLrc = null;
    target.stvPicBDPlayAudio = null;
    target.stvPicBDRecord = null;
    target.stvPicBDPlayRecord = null;
    target.llPicBDRecordBtn = null;
    target.ivPicBDBtnRec = null;
    target.ivPicBDBtnsLrc = null;
    target.ivPicBDBtnHelp = null;
    target.llPicBDFirstBtns = null;
    target.tvPicBDRecodingContent = null;
    target.rpPicBDRecordingBtn = null;
    target.vlvPicBDline1 = null;
    target.vlvPicBDline2 = null;
    target.rlPicBDRecodingbg = null;
    target.stvPicBDResScore = null;
    target.tvPicBDResScoreTip = null;
    target.xcpPicBDResprecise = null;
    target.xcpPicBDResfluent = null;
    target.xcpPicBDRescomp = null;
    target.rlPicBDResult = null;
    target.ivPicBDeatalBack = null;
    target.ivPlayAudioBtn = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;
    target.ivPicBDHelpKnow = null;
    target.rlPicBDHelpBg = null;
    target.ivPicBDBtnScal = null;

    // Setting the listener to null removes the anonymous DebouncingOnClickListener, which holds
    // the activity through its captured target. A view that outlives the activity then no longer
    // keeps it reachable, and a click after unbind does nothing.
    ivPicBDRBtnLrcView.setOnClickListener(null);
    ivPicBDRBtnLrcView = null;
    stvPicBDPlayAudioView.setOnClickListener(null);
    stvPicBDPlayAudioView = null;
    stvPicBDRecordView.setOnClickListener(null);
    stvPicBDRecordView = null;
    stvPicBDPlayRecordView.setOnClickListener(null);
    stvPicBDPlayRecordView = null;
    ivPicBDBtnRecView.setOnClickListener(null);
    ivPicBDBtnRecView = null;
    ivPicBDBtnsLrcView.setOnClickListener(null);
    ivPicBDBtnsLrcView = null;
    ivPicBDBtnHelpView.setOnClickListener(null);
    ivPicBDBtnHelpView = null;
    rpPicBDRecordingBtnView.setOnClickListener(null);
    rpPicBDRecordingBtnView = null;
    rlPicBDResultView.setOnClickListener(null);
    rlPicBDResultView = null;
    ivPicBDeatalBackView.setOnClickListener(null);
    ivPicBDeatalBackView = null;
    ivPlayAudioBtnView.setOnClickListener(null);
    ivPlayAudioBtnView = null;
    ivPicBDHelpKnowView.setOnClickListener(null);
    ivPicBDHelpKnowView = null;
    // The thirteen clear-and-null pairs mirror the listener assignments in the constructor. A new
    // clickable binding needs both a saved field and a pair here, or its listener keeps the
    // activity referenced.
    ivPicBDBtnScalView.setOnClickListener(null);
    ivPicBDBtnScalView = null;
  }
}
