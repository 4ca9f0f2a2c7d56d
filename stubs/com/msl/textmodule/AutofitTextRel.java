// A small working replacement for the text module's AutofitTextRel, written from this project's
// calls: shows a TextInfo's text, sized to fit its box, with its font, colour, alpha, shadow and
// background at its place and rotation; a touch selects it, dragging moves it, a tap on the
// selected text reopens the editor, the corner mark of a selected text removes it.
package com.msl.textmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AutofitTextRel extends RelativeLayout
{
    public interface TouchEventListener
    {
        void onTouchDown(View view);

        void onTouchUp(View view);

        void hideEditPanels();

        void reopenTextEditor();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float corner = getResources().getDisplayMetrics().density * 24;
    private final TextView textView;
    private TextInfo info = new TextInfo();
    private TouchEventListener listener;
    private boolean border, wasSelected, moved;
    private float downX, downY, startX, startY;

    public AutofitTextRel(Context context)
    {
        super(context);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding((int)corner / 2, (int)corner / 2, (int)corner / 2, (int)corner / 2);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextInfo(TextInfo info)
    {
        this.info = info;
        ViewGroup.LayoutParams lp = getLayoutParams() != null ? getLayoutParams() : new ViewGroup.LayoutParams(0, 0);
        lp.width = info.width;
        lp.height = info.height;
        setLayoutParams(lp);
        setX(info.xPos);
        setY(info.yPos);
        setRotation(info.rotation);
        textView.setText(info.text);
        textView.setShadowLayer(info.shadowProg, 0, 0, info.shadowColor);
        int bg = "0".equals(info.bgDrawable) ? 0 : getResources().getIdentifier(info.bgDrawable, "drawable", getContext().getPackageName());

        if (bg != 0)
        {
            setBackgroundResource(bg);
            getBackground().setAlpha(info.bgAlpha);
        }
        else
        { setBackgroundColor(info.bgColor & 0xffffff | info.bgAlpha << 24); }

        setTextColor(info.textColor);
        setTextFont(info.fontName);
    }

    public TextInfo getTextInfo()
    {
        return info;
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

    public boolean getBorderVisibility()
    {
        return border;
    }

    /** Sets the font from an asset file ("" is the default font) and fits the text again. */
    public void setTextFont(String file)
    {
        info.fontName = file;
        textView.setTypeface(file.isEmpty() ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), file));
        float size = info.height;
        String[] lines = info.text.split("\n");
        Paint p = new Paint(textView.getPaint());

        // The largest size at which every line fits the box.
        for (; size > 8; size--)
        {
            p.setTextSize(size);
            boolean fits = lines.length * p.getFontSpacing() <= info.height - corner;

            for (String line : lines)
            { fits &= p.measureText(line) <= info.width - corner; }

            if (fits)
            { break; }
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(int color)
    {
        info.textColor = color;
        setTextAlpha(info.textAlpha);
    }

    /** The text's opacity in percent. */
    public void setTextAlpha(int alpha)
    {
        info.textAlpha = alpha;
        textView.setTextColor(info.textColor & 0xffffff | Math.min(255, alpha * 255 / 100) << 24);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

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
                    listener.hideEditPanels();
                    return false;
                }

                wasSelected = border;
                moved = false;
                downX = e.getRawX();
                downY = e.getRawY();
                startX = getX();
                startY = getY();
                bringToFront();
                listener.onTouchDown(this);
                setBorderVisibility(true);
                break;

            case MotionEvent.ACTION_MOVE:
                moved |= Math.abs(e.getRawX() - downX) + Math.abs(e.getRawY() - downY) > corner / 2;
                setX(info.xPos = startX + e.getRawX() - downX);
                setY(info.yPos = startY + e.getRawY() - downY);
                break;

            case MotionEvent.ACTION_UP:
                if (wasSelected && !moved)
                { listener.reopenTextEditor(); }
                else
                { listener.onTouchUp(this); }
                break;
        }

        return true;
    }
}
