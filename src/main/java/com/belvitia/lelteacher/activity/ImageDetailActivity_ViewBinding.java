/*
 * Wires three views of the ImageDetailActivity layout (an image pager, a back button and a count
 * label) into the activity's fields, and clears them again on unbind; each lookup throws if its id
 * is missing or the view has another type.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // Uses the window's decor view as the search root, so all three ids must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    this.target = target;

    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
    target.ivImageDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_imageDetail_back, "field 'ivImageDetailBack'", ImageView.class);
    target.vpCount = Utils.findRequiredViewAsType(source, R.id.vp_count, "field 'vpCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageDetailActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImage = null;
    target.ivImageDetailBack = null;
    target.vpCount = null;
  }
}
