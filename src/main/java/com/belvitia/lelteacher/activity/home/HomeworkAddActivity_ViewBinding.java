/*
 * Connects HomeworkAddActivity's fifteen view fields to views in its layout and releases them
 * again. The one-argument constructor searches under the window's decor view, and the two-argument
 * one searches under any given root. unbind sets every field back to null and may run only once.
 * The fields cover the top bar, the stem recycler view, text and audio input, the voice recorder,
 * the media choices and the Lottie loading overlay.
 */
package com.belvitia.lelteacher.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.audio.widget.VoiceRecorderView;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

public class HomeworkAddActivity_ViewBinding implements Unbinder {
  private HomeworkAddActivity target;

  public HomeworkAddActivity_ViewBinding(HomeworkAddActivity target) {
    // Needs the activity's content view to be set already, since the lookups start at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkAddActivity_ViewBinding(HomeworkAddActivity target, View source) {
    // Kept so unbind can later clear the fields of this same activity.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvReleaseHw = Utils.findRequiredViewAsType(source, R.id.tvReleaseHw, "field 'tvReleaseHw'", TextView.class);
    target.rlReleaseHwBarNotId = Utils.findRequiredViewAsType(source, R.id.rlReleaseHwBarNotId, "field 'rlReleaseHwBarNotId'", RelativeLayout.class);
    target.rvStemContent = Utils.findRequiredViewAsType(source, R.id.rvStemContent, "field 'rvStemContent'", RecyclerView.class);
    target.ivReleaseTextAudio = Utils.findRequiredViewAsType(source, R.id.ivReleaseTextAudio, "field 'ivReleaseTextAudio'", ImageView.class);
    target.tvReleaseAudio = Utils.findRequiredViewAsType(source, R.id.tvReleaseAudio, "field 'tvReleaseAudio'", TextView.class);
    // The view under etReleaseText must be a ContainsEmojiEditText; another type or a missing id
    // makes the lookup throw IllegalStateException with the field text given here.
    target.etReleaseText = Utils.findRequiredViewAsType(source, R.id.etReleaseText, "field 'etReleaseText'", ContainsEmojiEditText.class);
    target.ivReleaseMedia = Utils.findRequiredViewAsType(source, R.id.ivReleaseMedia, "field 'ivReleaseMedia'", ImageView.class);
    target.tvReleaseSendText = Utils.findRequiredViewAsType(source, R.id.tvReleaseSendText, "field 'tvReleaseSendText'", TextView.class);
    // The resource id is voice_recorder while the field is voiceRecorder; the quoted string only
    // names the field in error messages.
    target.voiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorder'", VoiceRecorderView.class);
    target.tvReleasePhoto = Utils.findRequiredViewAsType(source, R.id.tvReleasePhoto, "field 'tvReleasePhoto'", TextView.class);
    target.tvReleaseVideo = Utils.findRequiredViewAsType(source, R.id.tvReleaseVideo, "field 'tvReleaseVideo'", TextView.class);
    target.llChoiceMedia = Utils.findRequiredViewAsType(source, R.id.llChoiceMedia, "field 'llChoiceMedia'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkAddActivity target = this.target;
    // Refuses a second unbind, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all fifteen fields, and the activity must not use them afterwards.
    target.ivBack = null;
    target.tvReleaseHw = null;
    target.rlReleaseHwBarNotId = null;
    target.rvStemContent = null;
    target.ivReleaseTextAudio = null;
    target.tvReleaseAudio = null;
    target.etReleaseText = null;
    target.ivReleaseMedia = null;
    target.tvReleaseSendText = null;
    target.voiceRecorder = null;
    target.tvReleasePhoto = null;
    target.tvReleaseVideo = null;
    target.llChoiceMedia = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
