/*
 * Connects ReadWordActivity's thirty-six view fields to its layout and attaches click handling to
 * nine of them. Every one of those nine clicks reaches the activity's single onViewClicked(View)
 * method. For each clickable view, the binder keeps its own reference in a private ...ClickView
 * field. unbind() uses those references to remove the listeners after it has nulled the activity's
 * fields. As in the other binders, the one-argument constructor searches the window's decor view.
 * unbind() clears this.target first, so a second call throws.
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
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

public class ReadWordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings are
   * already gone.
   */
  private ReadWordActivity target;

  /**
   * Each of these holds the same View object that received a listener. unbind can still detach it
   * after the matching activity field has been set to null.
   */
  private View ivTeacherWordBackClickView;
  private View rlContentAllClickView;
  private View ivStopRecordClickView;
  private View rlResultClickView;
  private View ivPreviousClickView;
  private View ivPlayContentClickView;
  private View ivPlayRecordClickView;
  private View ivRecordClickView;
  private View ivNextClickView;

  public ReadWordActivity_ViewBinding(ReadWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. They call the activity directly
   * rather than through this.target, so clicks keep arriving until unbind removes each listener.
   */
  public ReadWordActivity_ViewBinding(final ReadWordActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched once and then used for both the field cast and the listener. Because
    // the description names the field and the method, a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.ivTeacherWordBack, "field 'ivTeacherWordBack' and method 'onViewClicked'");
    target.ivTeacherWordBack = Utils.castView(view, R.id.ivTeacherWordBack, "field 'ivTeacherWordBack'", ImageView.class);
    ivTeacherWordBackClickView = view;
    // DebouncingOnClickListener ignores a further click that arrives before its re-enable post has
    // run on the main thread. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged; its id is what lets onViewClicked tell the
        // nine sources apart.
        target.onViewClicked(clicked);
      }
    });
    // Views without a handler use the single-step lookup-and-cast, and no binder field is kept for
    // them.
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.ivFinger, "field 'ivFinger'", ImageView.class);
    target.tvContentEng = Utils.findRequiredViewAsType(source, R.id.tvContentEng, "field 'tvContentEng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlContentAll, "field 'rlContentAll' and method 'onViewClicked'");
    target.rlContentAll = Utils.castView(view, R.id.rlContentAll, "field 'rlContentAll'", RelativeLayout.class);
    rlContentAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRecordingText = Utils.findRequiredViewAsType(source, R.id.tvRecordingText, "field 'tvRecordingText'", TextView.class);
    // line1 and line2 share the VoiceLineView type, but each is cast against its own id, so the
    // layout must supply both.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", VoiceLineView.class);
    view = Utils.findRequiredView(source, R.id.ivStopRecord, "field 'ivStopRecord' and method 'onViewClicked'");
    target.ivStopRecord = Utils.castView(view, R.id.ivStopRecord, "field 'ivStopRecord'", ImageView.class);
    ivStopRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // conProgress and the three xcpRW fields below are all XCRoundProgressBar from the app's
    // utils.view package. Any other class at those ids makes the cast throw.
    target.conProgress = Utils.findRequiredViewAsType(source, R.id.conProgress, "field 'conProgress'", XCRoundProgressBar.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", VoiceLineView.class);
    target.rlRecording = Utils.findRequiredViewAsType(source, R.id.rlRecording, "field 'rlRecording'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.ivExtOrTry = Utils.findRequiredViewAsType(source, R.id.ivExtOrTry, "field 'ivExtOrTry'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlResult, "field 'rlResult' and method 'onViewClicked'");
    target.rlResult = Utils.castView(view, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    rlResultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'tvPage'", TextView.class);
    target.ivReadWordTips = Utils.findRequiredViewAsType(source, R.id.ivReadWordTips, "field 'ivReadWordTips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    ivPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rpProgressPlayVoice and rpProgressPlayRecord are RoundPro views. They sit beside the
    // ivPlayContent and ivPlayRecord buttons but get no listener of their own.
    target.rpProgressPlayVoice = Utils.findRequiredViewAsType(source, R.id.rpProgressPlayVoice, "field 'rpProgressPlayVoice'", RoundPro.class);
    view = Utils.findRequiredView(source, R.id.ivPlayContent, "field 'ivPlayContent' and method 'onViewClicked'");
    target.ivPlayContent = Utils.castView(view, R.id.ivPlayContent, "field 'ivPlayContent'", ImageView.class);
    ivPlayContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayRecord, "field 'ivPlayRecord' and method 'onViewClicked'");
    target.ivPlayRecord = Utils.castView(view, R.id.ivPlayRecord, "field 'ivPlayRecord'", ImageView.class);
    ivPlayRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rpProgressPlayRecord = Utils.findRequiredViewAsType(source, R.id.rpProgressPlayRecord, "field 'rpProgressPlayRecord'", RoundPro.class);
    view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    ivRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, none of the views gets a click listener, including the share and save images.
    // Any handling for those must be set up by the activity itself.
    target.control = Utils.findRequiredViewAsType(source, R.id.control, "field 'control'", LinearLayout.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    // rlLAVLoadProgressBg is cast to LinearLayout, so the view with that id in the layout must be
    // a LinearLayout or binding fails here.
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
    target.ivReadWordShare = Utils.findRequiredViewAsType(source, R.id.ivReadWordShare, "field 'ivReadWordShare'", ImageView.class);
    // RatingBar is the app's own class imported from utils.view, not android.widget.RatingBar, so
    // the layout must declare that class.
    target.rbStarResult = Utils.findRequiredViewAsType(source, R.id.rbStarResult, "field 'rbStarResult'", RatingBar.class);
    target.xcpRWpreciseProgress = Utils.findRequiredViewAsType(source, R.id.xcpRWpreciseProgress, "field 'xcpRWpreciseProgress'", XCRoundProgressBar.class);
    target.xcpRWfluentProgress = Utils.findRequiredViewAsType(source, R.id.xcpRWfluentProgress, "field 'xcpRWfluentProgress'", XCRoundProgressBar.class);
    target.xcpRWcompProgress = Utils.findRequiredViewAsType(source, R.id.xcpRWcompProgress, "field 'xcpRWcompProgress'", XCRoundProgressBar.class);
  }

  @Override
  public void unbind() {
    ReadWordActivity target = this.target;
    // A repeated unbind stops here with an exception before it can touch the activity or the
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references its views, so it must not use any
    // bound field once unbind has run.
    target.ivTeacherWordBack = null;
    target.ivFinger = null;
    target.tvContentEng = null;
    target.rlContentAll = null;
    target.tvRecordingText = null;
    target.line1 = null;
    target.ivStopRecord = null;
    target.conProgress = null;
    target.line2 = null;
    target.rlRecording = null;
    target.tvScore = null;
    target.ivExtOrTry = null;
    target.rlResult = null;
    target.tvPage = null;
    target.ivReadWordTips = null;
    target.ivPrevious = null;
    target.rpProgressPlayVoice = null;
    target.ivPlayContent = null;
    target.ivPlayRecord = null;
    target.rpProgressPlayRecord = null;
    target.ivRecord = null;
    target.ivNext = null;
    target.control = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;
    target.ivReadWordShare = null;
    target.rbStarResult = null;
    target.xcpRWpreciseProgress = null;
    target.xcpRWfluentProgress = null;
    target.xcpRWcompProgress = null;

    // Each listener is removed because the anonymous listeners capture the activity. A view that
    // outlived the activity would otherwise keep it reachable and could still deliver clicks to
    // it. Each reference is then dropped, so the binder holds no views either.
    ivTeacherWordBackClickView.setOnClickListener(null);
    ivTeacherWordBackClickView = null;
    rlContentAllClickView.setOnClickListener(null);
    rlContentAllClickView = null;
    ivStopRecordClickView.setOnClickListener(null);
    ivStopRecordClickView = null;
    rlResultClickView.setOnClickListener(null);
    rlResultClickView = null;
    ivPreviousClickView.setOnClickListener(null);
    ivPreviousClickView = null;
    ivPlayContentClickView.setOnClickListener(null);
    ivPlayContentClickView = null;
    ivPlayRecordClickView.setOnClickListener(null);
    ivPlayRecordClickView = null;
    ivRecordClickView.setOnClickListener(null);
    ivRecordClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
  }
}
