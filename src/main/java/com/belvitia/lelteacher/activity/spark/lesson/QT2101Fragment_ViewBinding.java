/*
 * Fills QT2101Fragment's question TextView and option container from a root view by id. unbind
 * nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.belvitia.lelteacher.activity.spark.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class QT2101Fragment_ViewBinding implements Unbinder {
  private QT2101Fragment target;

  public QT2101Fragment_ViewBinding(QT2101Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type.
    target.tvSparkPraCText = Utils.findRequiredViewAsType(source, R.id.tvSparkPraCText, "field 'tvSparkPraCText'", TextView.class);
    target.llSparkPraCContain = Utils.findRequiredViewAsType(source, R.id.llSparkPraCContain, "field 'llSparkPraCContain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QT2101Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of repeating.
    this.target = null;

    target.tvSparkPraCText = null;
    target.llSparkPraCContain = null;
  }
}
