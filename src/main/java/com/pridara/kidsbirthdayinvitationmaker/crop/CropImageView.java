/*
 * Keeps a crop rectangle over a bitmap and lets touches move it or resize it, then cuts that
 * region out with getCroppedImage. map() fits and centres the bitmap in the view, and both onDraw
 * and onTouchEvent call it first, so drawing and hit tests share one view-to-bitmap transform. A
 * touch-down decides whether the gesture holds edges or the whole rectangle, and each move either
 * shifts the rectangle or passes the finger to resize(). Changing the ratio settings recomputes
 * the rectangle through reset().
 */
package com.pridara.kidsbirthdayinvitationmaker.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap scaled to fit, with a crop rectangle the user drags (inside) and resizes (edges
 * and corners). The rectangle is kept in the bitmap's own pixels; a view of size 0 shows the bitmap
 * unscaled.
 */
public class CropImageView extends View {

    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These flags record which edges the current gesture holds and whether it drags the whole
     * rectangle. They are set only on ACTION_DOWN.
     */
    private boolean fixed, left, top, right, bottom, moving;
    private int ratioX = 1, ratioY = 1;
    /**
     * scale, offX and offY map bitmap pixels to view pixels. lastX and lastY hold the previous
     * touch point in bitmap pixels.
     */
    private float scale = 1, offX, offY, lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts with the whole image selected, which reset() then narrows if a fixed ratio is on.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        reset();
    }

    /**
     * Calls reset(), which reads the bitmap's size when fixed is true, so setImageBitmap must have
     * been called before a fixed ratio is switched on.
     */
    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        reset();
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        reset();
    }

    public Bitmap getCroppedImage() {
        // The crop is rounded to whole pixels and the width and height are taken from the rounded
        // edges, so rounding never pushes the region past the bitmap.
        int l = Math.round(crop.left), t = Math.round(crop.top);
        return Bitmap.createBitmap(bitmap, l, t, Math.round(crop.right) - l, Math.round(crop.bottom) - t);
    }

    /** With a fixed ratio the rectangle becomes the largest of that ratio, centred in the image. */
    private void reset() {
        if (fixed) {
            // Example for a 400x300 bitmap: a 16:9 ratio gives w = min(400, 533.3) = 400 and h =
            // 225, so the crop is (0, 37.5, 400, 262.5). A 1:1 ratio gives a 300x300 crop at (50,
            // 0).
            float r = (float) ratioX / ratioY, bw = bitmap.getWidth(), bh = bitmap.getHeight();
            float w = Math.min(bw, bh * r), h = w / r;
            crop.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        }
        invalidate();
    }

    private void map() {
        boolean sized = getWidth() > 0 && getHeight() > 0;
        // Example: a 1080x1920 view and a 400x300 bitmap give scale = min(2.7, 6.4) = 2.7, offX =
        // 0 and offY = (1920 - 810) / 2 = 555.
        scale = sized ? Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()) : 1;
        offX = sized ? (getWidth() - bitmap.getWidth() * scale) / 2 : 0;
        offY = sized ? (getHeight() - bitmap.getHeight() * scale) / 2 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        map();
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        canvas.save();
        canvas.translate(offX, offY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // The top and bottom bands span the full width, while the left and right bands cover only
        // the rows between them, so no area is dimmed twice.
        canvas.drawRect(0, 0, bw, crop.top, paint);
        canvas.drawRect(0, crop.bottom, bw, bh, paint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, bw, crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Dividing by scale cancels the canvas scaling, so the outline is 3 screen pixels wide.
        paint.setStrokeWidth(3 / scale);
        canvas.drawRect(crop, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        map();
        // Converts the touch point to bitmap pixels, so it can be compared directly with crop.
        float x = (e.getX() - offX) / scale, y = (e.getY() - offY) / scale;
        // The grab distance is 24dp on screen, expressed in bitmap pixels. Twice this distance is
        // the smallest size resize allows.
        float slop = 24 * getResources().getDisplayMetrics().density / scale;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean inX = x > crop.left - slop && x < crop.right + slop;
            boolean inY = y > crop.top - slop && y < crop.bottom + slop;
            // An edge is grabbed only when the touch is also within the rectangle's span on the
            // other axis. Left wins over right, and top wins over bottom, when both are in reach.
            // A corner sets one flag on each axis.
            left = inY && Math.abs(x - crop.left) < slop;
            right = inY && !left && Math.abs(x - crop.right) < slop;
            top = inX && Math.abs(y - crop.top) < slop;
            bottom = inX && !top && Math.abs(y - crop.bottom) < slop;
            moving = !(left || right || top || bottom) && crop.contains(x, y);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The shift is clamped so the rectangle stays within 0..width and 0..height. For
            // example, with right = 390 in a 400-wide bitmap, a dx of 25 becomes 10.
            if (moving)
                crop.offset(Math.max(-crop.left, Math.min(x - lastX, bitmap.getWidth() - crop.right)),
                        Math.max(-crop.top, Math.min(y - lastY, bitmap.getHeight() - crop.bottom)));
            else if (left || right || top || bottom)
                resize(x, y, 2 * slop);
            invalidate();
        }
        // This runs on every event, including ACTION_DOWN, so the first move measures from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves the held edges to (x, y); the opposite edges stay, an edge held alone keeps its centre. */
    private void resize(float x, float y, float min) {
        // ax and ay are the fixed opposite edges. maxW and maxH are the room toward the image
        // border, or twice the room around the centre when no edge on that axis is held.
        float bw = bitmap.getWidth(), bh = bitmap.getHeight(), r = (float) ratioX / ratioY;
        boolean hx = left || right, vy = top || bottom;
        float ax = left ? crop.right : crop.left, ay = top ? crop.bottom : crop.top;
        float cx = crop.centerX(), cy = crop.centerY();
        float maxW = hx ? (left ? ax : bw - ax) : 2 * Math.min(cx, bw - cx);
        float maxH = vy ? (top ? ay : bh - ay) : 2 * Math.min(cy, bh - cy);
        float w = hx ? (left ? ax - x : x - ax) : crop.width();
        float h = vy ? (top ? ay - y : y - ay) : crop.height();
        if (fixed) {
            // On a corner, whichever of the two sizes is larger wins. With only a vertical edge
            // held, the width follows from the height. If the image leaves less room than min, the
            // image limit wins.
            w = hx && vy ? Math.max(w, h * r) : hx ? w : h * r;
            w = Math.min(Math.max(w, min), Math.min(maxW, maxH * r));
            h = w / r;
        } else {
            w = Math.min(Math.max(w, min), maxW);
            h = Math.min(Math.max(h, min), maxH);
        }
        // Example (free ratio): the crop is (100, 100, 300, 200) in 400x300, the right edge is
        // held and x = 350. Then w = 250 and h stays 100, centred at 150, so the crop becomes
        // (100, 100, 350, 200).
        float l = hx ? (left ? ax - w : ax) : cx - w / 2, t = vy ? (top ? ay - h : ay) : cy - h / 2;
        crop.set(l, t, l + w, t + h);
    }
}
