// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): only the members this app uses.
package com.youth.banner.transformer;

import android.view.View;

/** Pages stack: the coming page stays put under the leaving one. */
public class StackTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
    }
}
