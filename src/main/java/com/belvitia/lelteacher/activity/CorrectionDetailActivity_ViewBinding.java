/*
 * Connects a CorrectionDetailActivity to its layout. The constructor looks up sixteen views by
 * resource id under a root view and stores each one in the matching activity field, and unbind
 * clears those same fields. The binding keeps a reference to the activity until unbind, which may
 * run only once; a second call throws.
 */
package com.belvitia.lelteacher.activity;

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

public class CorrectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind, where null marks the bindings as already
   * cleared.
   */
  private CorrectionDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs, or the required lookups below fail.
   */
  public CorrectionDetailActivity_ViewBinding(CorrectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source or the view is not of the stated
   * class, the call throws and uses the quoted field description in the error. Binding stops at
   * the first failing field, so the fields after it stay unset.
   */
  public CorrectionDetailActivity_ViewBinding(CorrectionDetailActivity target, View source) {
    this.target = target;

    target.ivCorrectionDetailBack = Utils.findRequiredViewAsType(source, R.id.ivCorrectionDetailBack, "field 'ivCorrectionDetailBack'", ImageView.class);
    target.rvCorrectionDeQContent = Utils.findRequiredViewAsType(source, R.id.rvCorrectionDeQContent, "field 'rvCorrectionDeQContent'", RecyclerView.class);
    target.rvCorrectionStemContent = Utils.findRequiredViewAsType(source, R.id.rvCorrectionStemContent, "field 'rvCorrectionStemContent'", RecyclerView.class);
    target.ivCorrectionTextAudio = Utils.findRequiredViewAsType(source, R.id.ivCorrectionTextAudio, "field 'ivCorrectionTextAudio'", ImageView.class);
    target.tvCorrectionAudio = Utils.findRequiredViewAsType(source, R.id.tvCorrectionAudio, "field 'tvCorrectionAudio'", TextView.class);
    target.etCorrectionText = Utils.findRequiredViewAsType(source, R.id.etCorrectionText, "field 'etCorrectionText'", ContainsEmojiEditText.class);
    target.ivCorrectionMedia = Utils.findRequiredViewAsType(source, R.id.ivCorrectionMedia, "field 'ivCorrectionMedia'", ImageView.class);
    target.tvCorrectionSendText = Utils.findRequiredViewAsType(source, R.id.tvCorrectionSendText, "field 'tvCorrectionSendText'", TextView.class);
    target.voiceRecorders = Utils.findRequiredViewAsType(source, R.id.voice_recorders, "field 'voiceRecorders'", VoiceRecorderView.class);
    target.tvCorrectionPhoto = Utils.findRequiredViewAsType(source, R.id.tvCorrectionPhoto, "field 'tvCorrectionPhoto'", TextView.class);
    target.tvCorrectionVideo = Utils.findRequiredViewAsType(source, R.id.tvCorrectionVideo, "field 'tvCorrectionVideo'", TextView.class);
    target.llCorrectionChoiceMedia = Utils.findRequiredViewAsType(source, R.id.llCorrectionChoiceMedia, "field 'llCorrectionChoiceMedia'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvStudentUploadTime = Utils.findRequiredViewAsType(source, R.id.tvStudentUploadTime, "field 'tvStudentUploadTime'", TextView.class);
    target.tvCorrectionHwSubmit = Utils.findRequiredViewAsType(source, R.id.tvCorrectionHwSubmit, "field 'tvCorrectionHwSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing views, so a repeated unbind
    // sees null and throws instead of clearing twice.
    CorrectionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor so the activity holds no view references after
    // unbinding; a field added above needs a matching line here.
    target.ivCorrectionDetailBack = null;
    target.rvCorrectionDeQContent = null;
    target.rvCorrectionStemContent = null;
    target.ivCorrectionTextAudio = null;
    target.tvCorrectionAudio = null;
    target.etCorrectionText = null;
    target.ivCorrectionMedia = null;
    target.tvCorrectionSendText = null;
    target.voiceRecorders = null;
    target.tvCorrectionPhoto = null;
    target.tvCorrectionVideo = null;
    target.llCorrectionChoiceMedia = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvStudentUploadTime = null;
    target.tvCorrectionHwSubmit = null;
  }
}
