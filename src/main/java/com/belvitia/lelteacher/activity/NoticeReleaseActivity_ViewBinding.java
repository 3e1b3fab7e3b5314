/*
 * ButterKnife binding class for NoticeReleaseActivity: it looks up each view by its id under a
 * root view, assigns it to the matching activity field, and on unbind clears the target and every
 * one of those fields.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;
import com.belvitia.lelteacher.utils.view.image.MyGridView;

public class NoticeReleaseActivity_ViewBinding implements Unbinder {
  private NoticeReleaseActivity target;

  public NoticeReleaseActivity_ViewBinding(NoticeReleaseActivity target) {
    // With only the activity given, the root is the window's decor view, so the ids are searched
    // across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeReleaseActivity_ViewBinding(NoticeReleaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is not found under
    // the root or the view is not of the given type.
    target.ivNoticeReleaseBack = Utils.findRequiredViewAsType(source, R.id.ivNoticeReleaseBack, "field 'ivNoticeReleaseBack'", ImageView.class);
    target.tvNoticeRelease = Utils.findRequiredViewAsType(source, R.id.tvNoticeRelease, "field 'tvNoticeRelease'", TextView.class);
    target.etNoticeReleaseTitle = Utils.findRequiredViewAsType(source, R.id.etNoticeReleaseTitle, "field 'etNoticeReleaseTitle'", ContainsEmojiEditText.class);
    target.gridPicture = Utils.findRequiredViewAsType(source, R.id.gridPicture, "field 'gridPicture'", MyGridView.class);
    target.cbNoticeRelease = Utils.findRequiredViewAsType(source, R.id.cbNoticeRelease, "field 'cbNoticeRelease'", CheckBox.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvNoticeReleaseSuccess = Utils.findRequiredViewAsType(source, R.id.tvNoticeReleaseSuccess, "field 'tvNoticeReleaseSuccess'", TextView.class);
    target.llNoticeReleaseSuccess = Utils.findRequiredViewAsType(source, R.id.llNoticeReleaseSuccess, "field 'llNoticeReleaseSuccess'", LinearLayout.class);
    target.noticeReTitle = Utils.findRequiredViewAsType(source, R.id.noticeReTitle, "field 'noticeReTitle'", TextView.class);
    target.rlNoticeReleaseBarNotId = Utils.findRequiredViewAsType(source, R.id.rlNoticeReleaseBarNotId, "field 'rlNoticeReleaseBarNotId'", RelativeLayout.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tvInputInfo, "field 'tvInputInfo'", TextView.class);
    target.etNoticeReleaseContent = Utils.findRequiredViewAsType(source, R.id.etNoticeReleaseContent, "field 'etNoticeReleaseContent'", ContainsEmojiEditText.class);
  }

  @Override
  public void unbind() {
    NoticeReleaseActivity target = this.target;
    // Unbinding is allowed once; the target is cleared first, so a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoticeReleaseBack = null;
    target.tvNoticeRelease = null;
    target.etNoticeReleaseTitle = null;
    target.gridPicture = null;
    target.cbNoticeRelease = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvNoticeReleaseSuccess = null;
    target.llNoticeReleaseSuccess = null;
    target.noticeReTitle = null;
    target.rlNoticeReleaseBarNotId = null;
    target.tvInputInfo = null;
    target.etNoticeReleaseContent = null;
  }
}
