// A small working replacement for the colour picker library's LineColorPicker, written from this
// project's calls: a row of colours; touching one selects it and tells the listener.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View
{
    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private int selected;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setColors(int[] colors)
    {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color)
    {
        selected = color;
        invalidate();
    }

    public int getColor()
    {
        return selected;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float w = (float)getWidth() / Math.max(1, colors.length);
        int h = getHeight();

        for (int i = 0; i < colors.length; i++)
        {
            paint.setColor(colors[i]);
            // The selected colour is drawn full height, the others inset.
            canvas.drawRect(i * w, colors[i] == selected ? 0 : h / 6f, (i + 1) * w, colors[i] == selected ? h : h * 5 / 6f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (colors.length == 0 || getWidth() == 0)
        { return false; }

        int i = Math.min(colors.length - 1, Math.max(0, (int)(event.getX() * colors.length / getWidth())));

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            setSelectedColor(colors[i]);

            if (listener != null)
            { listener.onColorChanged(selected); }
        }

        return true;
    }
}
