/*
 * Connects a ReadDeilVerticalActivity to fifty views of its layout. Each view is found by resource
 * id under a root view, cast to the class its field expects, and stored on the activity. The bound
 * views mix platform widgets with a Lottie animation view, a video player view and several custom
 * progress, rating and line views, all resolved in a single constructor pass. unbind then nulls
 * the same fields and drops the activity reference, and a second unbind throws, so each instance
 * serves one bind and unbind cycle.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Owns the link to one activity between construction and unbind; callers reach unbind through the
 * Unbinder interface alone.
 */
public class ReadDeilVerticalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind relies on the null value to reject a
   * repeated call.
   */
  private ReadDeilVerticalActivity target;

  /**
   * Takes its root from the activity's window, so setContentView must already have run or the ids
   * below will not be found.
   */
  public ReadDeilVerticalActivity_ViewBinding(ReadDeilVerticalActivity target) {
    // The decor view holds the whole window hierarchy, which includes the content layout and every
    // id it declares.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Use when the layout hangs under a root other than the decor view; each id below must be a
   * descendant of source.
   */
  public ReadDeilVerticalActivity_ViewBinding(ReadDeilVerticalActivity target, View source) {
    // Stored before the lookups, so a failure partway leaves earlier fields assigned on the
    // activity.
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing or the view
    // cannot be cast to the given class; the quoted text only labels that error.
    target.ivPreviewPage = Utils.findRequiredViewAsType(source, R.id.ivPreviewPage, "field 'ivPreviewPage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
    target.ivFllow = Utils.findRequiredViewAsType(source, R.id.ivFllow, "field 'ivFllow'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // Requested as a plain ImageView, so any ImageView subclass declared at this id passes.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlScale = Utils.findRequiredViewAsType(source, R.id.rlScale, "field 'rlScale'", RelativeLayout.class);
    target.vvV = Utils.findRequiredViewAsType(source, R.id.vvV, "field 'vvV'", VideoView.class);
    target.ivCloseFllowRecord = Utils.findRequiredViewAsType(source, R.id.ivCloseFllowRecord, "field 'ivCloseFllowRecord'", ImageView.class);
    target.tvFllowRecordNum = Utils.findRequiredViewAsType(source, R.id.tvFllowRecordNum, "field 'tvFllowRecordNum'", TextView.class);
    target.tvFllowRecordContent = Utils.findRequiredViewAsType(source, R.id.tvFllowRecordContent, "field 'tvFllowRecordContent'", TextView.class);
    target.ivFllowRecordPrevious = Utils.findRequiredViewAsType(source, R.id.ivFllowRecordPrevious, "field 'ivFllowRecordPrevious'", ImageView.class);
    // RoundPro is a custom view; the layout's view must be that class or a subclass, and the same
    // holds for the second RoundPro below and for exoProgress.
    target.rpFRProgressPlayVoice = Utils.findRequiredViewAsType(source, R.id.rpFRProgressPlayVoice, "field 'rpFRProgressPlayVoice'", RoundPro.class);
    target.ivFRPlayContent = Utils.findRequiredViewAsType(source, R.id.ivFRPlayContent, "field 'ivFRPlayContent'", ImageView.class);
    target.ivFRPlayRecord = Utils.findRequiredViewAsType(source, R.id.ivFRPlayRecord, "field 'ivFRPlayRecord'", ImageView.class);
    target.rpFRProgressPlayRecord = Utils.findRequiredViewAsType(source, R.id.rpFRProgressPlayRecord, "field 'rpFRProgressPlayRecord'", RoundPro.class);
    target.ivFRRecord = Utils.findRequiredViewAsType(source, R.id.ivFRRecord, "field 'ivFRRecord'", ImageView.class);
    target.ivFRNext = Utils.findRequiredViewAsType(source, R.id.ivFRNext, "field 'ivFRNext'", ImageView.class);
    target.rlFllowRecord = Utils.findRequiredViewAsType(source, R.id.rlFllowRecord, "field 'rlFllowRecord'", RelativeLayout.class);
    // LottieAnimationView comes from the Lottie library; the layout has to declare that class at
    // this id for the cast to succeed.
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
    target.tvRecordingText = Utils.findRequiredViewAsType(source, R.id.tv_recording_text, "field 'tvRecordingText'", TextView.class);
    // line1 and line2 are two separate VoiceLineView instances under different ids. Neither is
    // derived from the other, and both must be present.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", VoiceLineView.class);
    target.ivStopRecord = Utils.findRequiredViewAsType(source, R.id.iv_stop_record, "field 'ivStopRecord'", ImageView.class);
    // XCRoundProgressBar is requested for four ids here and below; each is cast on its own, so
    // swapping one in the layout for another class breaks only that lookup.
    target.conProgress = Utils.findRequiredViewAsType(source, R.id.con_progress, "field 'conProgress'", XCRoundProgressBar.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", VoiceLineView.class);
    target.rlRecording = Utils.findRequiredViewAsType(source, R.id.rl_recording, "field 'rlRecording'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The RatingBar here is the custom class from utils.view, not android.widget.RatingBar; the
    // framework widget at this id would fail the cast.
    target.rbStarResult = Utils.findRequiredViewAsType(source, R.id.rb_star_result, "field 'rbStarResult'", RatingBar.class);
    target.ivExtOrTry = Utils.findRequiredViewAsType(source, R.id.iv_ext_or_try, "field 'ivExtOrTry'", ImageView.class);
    target.xcpRWpreciseProgress = Utils.findRequiredViewAsType(source, R.id.xcpRWpreciseProgress, "field 'xcpRWpreciseProgress'", XCRoundProgressBar.class);
    target.xcpRWfluentProgress = Utils.findRequiredViewAsType(source, R.id.xcpRWfluentProgress, "field 'xcpRWfluentProgress'", XCRoundProgressBar.class);
    target.xcpRWcompProgress = Utils.findRequiredViewAsType(source, R.id.xcpRWcompProgress, "field 'xcpRWcompProgress'", XCRoundProgressBar.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    target.playOri = Utils.findRequiredViewAsType(source, R.id.playOri, "field 'playOri'", ImageView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", RelativeLayout.class);
    // These three lookups are required like every other, so a layout without any of these ids
    // makes construction throw.
    target.llFllowRecordControlNotId = Utils.findRequiredViewAsType(source, R.id.llFllowRecordControlNotId, "field 'llFllowRecordControlNotId'", LinearLayout.class);
    target.rlScoreNotId = Utils.findRequiredViewAsType(source, R.id.rlScoreNotId, "field 'rlScoreNotId'", RelativeLayout.class);
    target.llReadWordRusltTipNotId = Utils.findRequiredViewAsType(source, R.id.llReadWordRusltTipNotId, "field 'llReadWordRusltTipNotId'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exoProgress, "field 'exoProgress'", RoundPro.class);
    target.lrcView = Utils.findRequiredViewAsType(source, R.id.lrcView, "field 'lrcView'", LrcView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rlPlay, "field 'rlPlay'", RelativeLayout.class);
    target.ivRWfluentShare = Utils.findRequiredViewAsType(source, R.id.ivRWfluentShare, "field 'ivRWfluentShare'", ImageView.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.iv_common_showshare_friend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.iv_common_showshare_all, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.iv_common_showsave_all, "field 'ivCommonShowsaveAll'", ImageView.class);
    // The last lookup; getting past it means all fifty views were found with the expected classes.
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
  }

  /**
   * Call once when the views are no longer needed, so the activity stops referencing them.
   */
  @Override
  public void unbind() {
    // Read into a local first, because the field is cleared next and the nulling below still needs
    // the activity.
    ReadDeilVerticalActivity target = this.target;
    // Fails fast on a second call instead of silently nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the activity from this point
    // on.
    this.target = null;

    // Every field set in the constructor is nulled in the same order; keep both lists in step when
    // a view is added or removed, or a view outlives unbind.
    target.ivPreviewPage = null;
    target.ivNextPage = null;
    target.ivFllow = null;
    target.rlTop = null;
    target.photoView = null;
    target.ivBack = null;
    target.rlScale = null;
    target.vvV = null;
    target.ivCloseFllowRecord = null;
    target.tvFllowRecordNum = null;
    target.tvFllowRecordContent = null;
    target.ivFllowRecordPrevious = null;
    target.rpFRProgressPlayVoice = null;
    target.ivFRPlayContent = null;
    target.ivFRPlayRecord = null;
    target.rpFRProgressPlayRecord = null;
    target.ivFRRecord = null;
    target.ivFRNext = null;
    target.rlFllowRecord = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;
    target.tvRecordingText = null;
    target.line1 = null;
    target.ivStopRecord = null;
    target.conProgress = null;
    target.line2 = null;
    target.rlRecording = null;
    target.tvScore = null;
    target.rbStarResult = null;
    target.ivExtOrTry = null;
    target.xcpRWpreciseProgress = null;
    target.xcpRWfluentProgress = null;
    target.xcpRWcompProgress = null;
    target.rlResult = null;
    target.playOri = null;
    target.svContent = null;
    target.llFllowRecordControlNotId = null;
    target.rlScoreNotId = null;
    target.llReadWordRusltTipNotId = null;
    target.rlParent = null;
    target.exoProgress = null;
    target.lrcView = null;
    target.rlPlay = null;
    target.ivRWfluentShare = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
  }
}
