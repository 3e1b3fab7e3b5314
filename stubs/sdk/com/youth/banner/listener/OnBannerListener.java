// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): only the members this app uses.
package com.youth.banner.listener;

/** A tap on the banner page at this position (index into the image list). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
