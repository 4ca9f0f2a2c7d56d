/*
 * Drives CropImageView with single-finger drags on a 400 by 300 bitmap and checks the size and
 * content of getCroppedImage. One test shows that a fixed 1:1 ratio holds while a corner is
 * dragged. The other shows that the crop rectangle stops at the image edges when it is moved or
 * grown past them.
 */
package com.pridara.kidsbirthdayinvitationmaker.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

    // Not laid out, so view pixels are bitmap pixels.
    private final CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
    /**
     * JUnit creates a new test instance per method, so each test gets a fresh view and bitmap.
     */
    private final Bitmap image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);

    /**
     * The DOWN at the start point grabs a corner or the inside of the rectangle, and the MOVE to
     * the target point resizes or moves it. No UP is sent.
     */
    private void drag(float x, float y, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }

    @Test
    public void fixedRatioIsKeptWhileResizing() {
        view.setImageBitmap(image);
        view.setFixedAspectRatio(true);
        view.setAspectRatio(1, 1); // 50,0 - 350,300
        // Dragging the bottom-right corner from 350,300 toward 250,100 leaves a width of 250 - 50
        // = 200. The square ratio then forces the height to 200 as well, even though the finger
        // stopped at a height of 100.
        drag(350, 300, 250, 100);
        Bitmap c = view.getCroppedImage();
        assertEquals(200, c.getWidth());
        assertEquals(200, c.getHeight());
    }

    @Test
    public void rectangleStaysInsideTheImage() {
        image.eraseColor(Color.BLUE);
        image.setPixel(200, 150, Color.RED);
        view.setImageBitmap(image);
        drag(400, 300, 200, 150); // 0,0 - 200,150
        drag(100, 75, 1000, 1000); // moved as far as it goes: 200,150 - 400,300
        drag(400, 300, 900, 900); // cannot grow past the corner
        Bitmap c = view.getCroppedImage();
        assertEquals(200, c.getWidth());
        assertEquals(150, c.getHeight());
        // The pixel at 200,150 becomes the rectangle's top-left after the move, so the only red
        // pixel lands at 0,0 of the crop.
        assertEquals(Color.RED, c.getPixel(0, 0));
    }
}
