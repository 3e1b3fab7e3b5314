/*
 * Fills QT2102Fragment's image, question text and sub-question list fields from a root view by id.
 * unbind nulls all three fields and throws IllegalStateException if it is called a second time,
 * because the target is cleared on the first call.
 */
package com.belvitia.lelteacher.activity.spark.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class QT2102Fragment_ViewBinding implements Unbinder {
  private QT2102Fragment target;

  public QT2102Fragment_ViewBinding(QT2102Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has the
    // wrong type, so the layout must contain all three views.
    target.ivSparkPraLeftImg = Utils.findRequiredViewAsType(source, R.id.ivSparkPraLeftImg, "field 'ivSparkPraLeftImg'", ImageView.class);
    target.tvSparkPraLeftText = Utils.findRequiredViewAsType(source, R.id.tvSparkPraLeftText, "field 'tvSparkPraLeftText'", TextView.class);
    target.rvSparkPraRight = Utils.findRequiredViewAsType(source, R.id.rvSparkPraRight, "field 'rvSparkPraRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QT2102Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSparkPraLeftImg = null;
    target.tvSparkPraLeftText = null;
    target.rvSparkPraRight = null;
  }
}
