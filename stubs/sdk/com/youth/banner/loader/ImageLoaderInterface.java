// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): only the members this app uses.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes a page view and shows one image in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
