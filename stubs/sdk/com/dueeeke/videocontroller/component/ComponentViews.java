// Stand-in for the dueeeke DKVideoPlayer controller module (com.dueeeke.videocontroller, not served by any registry): only the members this app uses.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;

/** Shared helper: the app's own id for a component child when its resources define one (e.g. R.id.thumb). */
final class ComponentViews {
    private ComponentViews() {
    }

    static int idFor(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
