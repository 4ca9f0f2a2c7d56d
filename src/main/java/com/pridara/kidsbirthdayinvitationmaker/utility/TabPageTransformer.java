package com.pridara.kidsbirthdayinvitationmaker.utility;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Fades and shrinks a page as it moves away from the centre. */
public class TabPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // 1 at the centre, 0.5 half a page away, clamped to 0 beyond one page.
        float shown = Math.max(0f, 1f - Math.abs(position));
        // At position 0.5 this gives scale 0.925 and alpha 0.5.
        float scale = 0.85f + 0.15f * shown;
        page.setAlpha(shown);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
