/*
 * Connects the views of the TeacherWordActivity layout to that activity's fields and sets up click
 * handling, using ButterKnife's Utils helpers. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the activity. Nine of those views also
 * get a debouncing click listener that forwards to the activity's single onViewClicked method.
 * unbind reverses this: it clears every field, detaches the nine listeners and drops its own
 * reference, and it may be called only once per binding.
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
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this binding and release all its
 * views with one unbind call.
 */
public class TeacherWordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null and uses that null to reject a second call.
   */
  private TeacherWordActivity target;

  /**
   * This field and the eight below each keep one clickable view privately, so unbind can still
   * remove its listener after the matching activity field has been cleared.
   */
  private View ivTeacherWordBackView;

  private View rlContentAllView;

  private View ivStopRecordView;

  private View rlResultView;

  private View ivPreviousView;

  private View ivPlayContentView;

  private View ivPlayRecordView;

  private View ivRecordView;

  private View ivNextView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found; it must run after the content view has been set, since otherwise each required lookup
   * finds nothing and throws.
   */
  public TeacherWordActivity_ViewBinding(TeacherWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is independent, but the first missing or wrongly typed view throws
   * IllegalStateException and leaves the fields after it unassigned, so the activity must not use
   * a half-built binding.
   */
  public TeacherWordActivity_ViewBinding(final TeacherWordActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first so the same View can be cast into the activity
    // field and also kept for unbind; the description string is only used in the error message
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.ivTeacherWordBack, "field 'ivTeacherWordBack' and method 'onViewClicked'");
    target.ivTeacherWordBack = Utils.castView(view, R.id.ivTeacherWordBack, "field 'ivTeacherWordBack'", ImageView.class);
    ivTeacherWordBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // frame, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this same method, so onViewClicked has to tell the source view
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    // Views without a handler are found and cast in one step, and no reference is kept here, since
    // unbind only needs to null the activity field.
    target.tvTeacherWordTitles = Utils.findRequiredViewAsType(source, R.id.tvTeacherWordTitles, "field 'tvTeacherWordTitles'", TextView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.ivFinger, "field 'ivFinger'", ImageView.class);
    target.ivContentImg = Utils.findRequiredViewAsType(source, R.id.ivContentImg, "field 'ivContentImg'", ImageView.class);
    target.tvContentEng = Utils.findRequiredViewAsType(source, R.id.tvContentEng, "field 'tvContentEng'", TextView.class);
    target.tvContentChi = Utils.findRequiredViewAsType(source, R.id.tvContentChi, "field 'tvContentChi'", TextView.class);
    target.rlContentWord = Utils.findRequiredViewAsType(source, R.id.rlContentWord, "field 'rlContentWord'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlContentAll, "field 'rlContentAll' and method 'onViewClicked'");
    target.rlContentAll = Utils.castView(view, R.id.rlContentAll, "field 'rlContentAll'", RelativeLayout.class);
    rlContentAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, butterknife.R.id.line1, "field 'line1'", VoiceLineView.class);
    target.conProgress = Utils.findRequiredViewAsType(source, R.id.conProgress, "field 'conProgress'", XCRoundProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivStopRecord, "field 'ivStopRecord' and method 'onViewClicked'");
    target.ivStopRecord = Utils.castView(view, R.id.ivStopRecord, "field 'ivStopRecord'", ImageView.class);
    ivStopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", VoiceLineView.class);
    target.rlRecording = Utils.findRequiredViewAsType(source, R.id.rlRecording, "field 'rlRecording'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rlScore, "field 'rlScore'", RelativeLayout.class);
    target.starOne = Utils.findRequiredViewAsType(source, R.id.starOne, "field 'starOne'", ImageView.class);
    target.starTwo = Utils.findRequiredViewAsType(source, R.id.starTwo, "field 'starTwo'", ImageView.class);
    target.starThree = Utils.findRequiredViewAsType(source, R.id.starThree, "field 'starThree'", ImageView.class);
    target.ivExtOrTry = Utils.findRequiredViewAsType(source, R.id.ivExtOrTry, "field 'ivExtOrTry'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlResult, "field 'rlResult' and method 'onViewClicked'");
    target.rlResult = Utils.castView(view, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    rlResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'tvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rpProgressPlayVoice = Utils.findRequiredViewAsType(source, R.id.rpProgressPlayVoice, "field 'rpProgressPlayVoice'", RoundPro.class);
    view = Utils.findRequiredView(source, R.id.ivPlayContent, "field 'ivPlayContent' and method 'onViewClicked'");
    target.ivPlayContent = Utils.castView(view, R.id.ivPlayContent, "field 'ivPlayContent'", ImageView.class);
    ivPlayContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayRecord, "field 'ivPlayRecord' and method 'onViewClicked'");
    target.ivPlayRecord = Utils.castView(view, R.id.ivPlayRecord, "field 'ivPlayRecord'", ImageView.class);
    ivPlayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rpProgressPlayRecord = Utils.findRequiredViewAsType(source, R.id.rpProgressPlayRecord, "field 'rpProgressPlayRecord'", RoundPro.class);
    view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are lookups only; if any of them is absent from the layout, construction
    // fails, so a layout change must keep every id used here.
    target.control = Utils.findRequiredViewAsType(source, R.id.control, "field 'control'", LinearLayout.class);
    target.ivTeacherWordShare = Utils.findRequiredViewAsType(source, R.id.ivTeacherWordShare, "field 'ivTeacherWordShare'", ImageView.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared at once while the activity's fields are
    // still reachable for nulling.
    TeacherWordActivity target = this.target;
    // A second call, or a call on an already cleared binding, fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that touches
    // these views after unbind must check for null first.
    target.ivTeacherWordBack = null;
    target.tvTeacherWordTitles = null;
    target.ivFinger = null;
    target.ivContentImg = null;
    target.tvContentEng = null;
    target.tvContentChi = null;
    target.rlContentWord = null;
    target.rlContentAll = null;
    target.line1 = null;
    target.conProgress = null;
    target.ivStopRecord = null;
    target.line2 = null;
    target.rlRecording = null;
    target.tvScore = null;
    target.rlScore = null;
    target.starOne = null;
    target.starTwo = null;
    target.starThree = null;
    target.ivExtOrTry = null;
    target.rlResult = null;
    target.tvPage = null;
    target.ivPrevious = null;
    target.rpProgressPlayVoice = null;
    target.ivPlayContent = null;
    target.ivPlayRecord = null;
    target.rpProgressPlayRecord = null;
    target.ivRecord = null;
    target.ivNext = null;
    target.control = null;
    target.ivTeacherWordShare = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // its captured target, so a view that outlives the activity would otherwise keep it reachable.
    ivTeacherWordBackView.setOnClickListener(null);
    ivTeacherWordBackView = null;
    rlContentAllView.setOnClickListener(null);
    rlContentAllView = null;
    ivStopRecordView.setOnClickListener(null);
    ivStopRecordView = null;
    rlResultView.setOnClickListener(null);
    rlResultView = null;
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivPlayContentView.setOnClickListener(null);
    ivPlayContentView = null;
    ivPlayRecordView.setOnClickListener(null);
    ivPlayRecordView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    // These calls rely on all nine private fields being non-null, which holds because the
    // constructor assigned each one before attaching its listener and unbind runs at most once.
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
