// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): only the members this app uses.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Base page transformer: resets the page, then lets the subclass move it by position (-1..1). */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        if (position > -1f && position < 1f) {
            onTransform(page, position);
        }
    }
}
