// A small working replacement for the colour picker library's listener, written from this project's calls.
package uz.shift.colorpicker;

public interface OnColorChangedListener
{
    void onColorChanged(int color);
}
