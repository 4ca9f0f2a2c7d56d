package com.pridara.kidsbirthdayinvitationmaker.utility;

import android.content.Context;
import android.widget.Scroller;

/** A pager scroller that turns every page in the same, slower time. */
public class CustomScroller extends Scroller {
    /**
     * In milliseconds.
     */
    private static final int DURATION = 600;

    public CustomScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored: a one-pixel scroll and a full page both take 600 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
