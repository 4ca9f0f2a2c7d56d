// A small working replacement for the sticker module's ResizableStickerView, written from this
// project's calls: shows a ComponentInfo's drawable or bitmap at its place and size; a touch
// selects it, dragging moves it, the corner mark of a selected sticker removes it.
package com.msl.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ResizableStickerView extends ImageView
{
    public interface TouchEventListener
    {
        void onTouchDown(View view);

        void onTouchUp(View view);

        void onSelectionChanged(View view, String type);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float corner = getResources().getDisplayMetrics().density * 24;
    private ComponentInfo info;
    private TouchEventListener listener;
    private boolean border;
    private int alphaProg, hueProg;
    private float downX, downY, startX, startY;

    public ResizableStickerView(Context context)
    {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    public void setComponentInfo(ComponentInfo info)
    {
        this.info = info;
        ViewGroup.LayoutParams lp = getLayoutParams() != null ? getLayoutParams() : new ViewGroup.LayoutParams(0, 0);
        lp.width = info.width;
        lp.height = info.height;
        setLayoutParams(lp);
        setX(info.posX);
        setY(info.posY);
        setRotation(info.rotation);

        if (info.bitmap != null)
        { setImageBitmap(info.bitmap); }
        else
        { setImageResource(info.resId); }
    }

    public void setTouchEventListener(TouchEventListener listener)
    {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible)
    {
        border = visible;
        invalidate();
    }

    public boolean getBorderVisbilty()
    {
        return border;
    }

    public String getColorType()
    {
        return info.colorType;
    }

    /** Tints a "white" sticker with the colour; other stickers keep their colours. */
    public void setColor(int color)
    {
        if ("white".equals(info.colorType))
        { setColorFilter(color, PorterDuff.Mode.MULTIPLY); }
    }

    /** The transparency: 0 is opaque, 255 invisible. */
    public void setAlphaProg(int progress)
    {
        alphaProg = progress;
        setImageAlpha(Math.max(0, 255 - progress));
    }

    public int getAlphaProg()
    {
        return alphaProg;
    }

    /** Turns the hue by the progress in degrees. */
    public void setHueProg(int progress)
    {
        hueProg = progress;
        float c = (float)Math.cos(Math.toRadians(progress)), s = (float)Math.sin(Math.toRadians(progress));
        float r = 0.213f, g = 0.715f, b = 0.072f;
        setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.14f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0})));
    }

    public int getHueProg()
    {
        return hueProg;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (border)
        {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth() - corner / 2, corner / 2, corner / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        switch (e.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                if (border && e.getX() > getWidth() - corner && e.getY() < corner)
                {
                    ((ViewGroup)getParent()).removeView(this);
                    listener.onSelectionChanged(this, "gone");
                    return false;
                }

                downX = e.getRawX();
                downY = e.getRawY();
                startX = getX();
                startY = getY();
                bringToFront();
                listener.onTouchDown(this);
                setBorderVisibility(true);
                break;

            case MotionEvent.ACTION_MOVE:
                setX(info.posX = startX + e.getRawX() - downX);
                setY(info.posY = startY + e.getRawY() - downY);
                break;

            case MotionEvent.ACTION_UP:
                listener.onTouchUp(this);
                break;
        }

        return true;
    }
}
