// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): only the members this app uses.
package com.youth.banner.transformer;

import android.view.View;

/** The leaving page slides; the coming page rises from behind, growing and fading in. */
public class DepthPageTransformer extends ABaseTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    protected void onTransform(View page, float position) {
        if (position <= 0f) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1f - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
