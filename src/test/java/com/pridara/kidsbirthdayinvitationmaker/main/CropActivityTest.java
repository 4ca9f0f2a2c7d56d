/*
 * Tests the two crop screens, CardMaker_CropActivityTwo and CardMaker_CropActivity. Both read
 * their input bitmap from a static field set before launch and leave their result in a static
 * croppedBitmap. The square and 16:9 buttons shape the crop, and the cutom button frees it. Done
 * then returns RESULT_OK in image mode, or adds the crop to the open PosterActivity in sticker
 * mode. For CardMaker_CropActivity, done starts PosterActivity with ratio cropImg. Because these
 * fields are static, each test sets its input first.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.pridara.kidsbirthdayinvitationmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /**
     * Makes a solid red 400 by 300 bitmap. The colour lets a test recognise the crop later in the
     * editor background.
     */
    private static Bitmap image() {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    /**
     * Launches the given crop activity with the value extra, which selects the mode. The tests use
     * image and sticker.
     */
    private static <T extends CardMaker_CropActivityTwo> T open(Class<T> type, String value) {
        return Robolectric.buildActivity(type, new Intent().putExtra("value", value)).setup().get();
    }

    /**
     * Sets the input, clicks each button id in order and then done, and returns the static result.
     */
    private static Bitmap crop(int... buttons) {
        CardMaker_SelectImageTwoActivity.selectedBitmap = image();
        CardMaker_CropActivityTwo a = open(CardMaker_CropActivityTwo.class, "image");
        for (int id : buttons)
            a.findViewById(id).performClick();
        a.findViewById(R.id.done).performClick();
        return CardMaker_CropActivityTwo.croppedBitmap;
    }

    @Test
    public void squareGivesSquareCrop() {
        Bitmap c = crop(R.id.square);
        assertEquals(c.getWidth(), c.getHeight());
    }

    @Test
    public void ratio16To9GivesThatShape() {
        // The ratio15 button is expected to give 16:9. The 0.02 tolerance covers rounding to whole
        // pixels.
        Bitmap c = crop(R.id.ratio15);
        assertEquals(16f / 9, (float) c.getWidth() / c.getHeight(), 0.02f);
    }

    @Test
    public void customLetsTheRectangleTakeAnyShape() {
        CardMaker_SelectImageTwoActivity.selectedBitmap = image();
        CardMaker_CropActivityTwo a = open(CardMaker_CropActivityTwo.class, "image");
        // Laying the view out at the bitmap's own size makes touch coordinates equal bitmap
        // pixels.
        int w = a.bitmap.getWidth(), h = a.bitmap.getHeight();
        a.cropImageView.layout(0, 0, w, h);
        // On the 400 by 300 image, square gives a centred 300 by 300 rectangle from x 50 to 350.
        // Its right edge is (400 + 300) / 2 = 350, which is the value computed below.
        a.findViewById(R.id.square).performClick();
        a.findViewById(R.id.cutom).performClick();
        float right = (w + h) / 2f;
        // Dragging the bottom-right corner from 350,300 up to 350,150 halves only the height,
        // giving 300 by 150. A fixed ratio would not allow this shape.
        a.cropImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, h, 0));
        a.cropImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, right, h / 2f, 0));
        a.findViewById(R.id.done).performClick();
        Bitmap c = CardMaker_CropActivityTwo.croppedBitmap;
        assertEquals(h, c.getWidth());
        assertEquals(h / 2, c.getHeight());
    }

    @Test
    public void imageModeReturnsResultOk() {
        // The field is cleared so the assertNotNull below cannot pass on a crop left over from
        // another test.
        CardMaker_CropActivityTwo.croppedBitmap = null;
        CardMaker_SelectImageTwoActivity.selectedBitmap = image();
        CardMaker_CropActivityTwo a = open(CardMaker_CropActivityTwo.class, "image");
        a.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNotNull(CardMaker_CropActivityTwo.croppedBitmap);
    }

    @Test
    public void stickerModeAddsTheCropToTheEditor() {
        // PosterActivity opened with ratio cropImg takes its background from this field, as the
        // last test shows, so it is set before the editor is built.
        CardMaker_CropActivity.croppedBitmap = image();
        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class,
                new Intent().putExtra("ratio", "cropImg")).setup().get();
        ViewGroup canvas = poster.findViewById(R.id.txt_stkr_rel);
        int before = canvas.getChildCount();
        // The crop screen in sticker mode takes its input from this field, so it is set before
        // that screen opens.
        PosterActivity.stickerBitmap = image();
        CardMaker_CropActivityTwo a = open(CardMaker_CropActivityTwo.class, "sticker");
        a.findViewById(R.id.done).performClick();
        // The crop arrives as exactly one new child in the editor's sticker layout.
        assertEquals(before + 1, canvas.getChildCount());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cropActivityOpensTheEditorWithTheCrop() {
        CardMaker_SelectImageActivity.selectedBitmap = image();
        CardMaker_CropActivity a = open(CardMaker_CropActivity.class, "image");
        a.findViewById(R.id.square).performClick();
        a.findViewById(R.id.done).performClick();
        Bitmap c = CardMaker_CropActivity.croppedBitmap;
        assertEquals(c.getWidth(), c.getHeight());
        assertTrue(a.isFinishing());
        // Robolectric records started intents instead of launching them, so the test builds
        // PosterActivity from the recorded intent itself.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cropImg", next.getStringExtra("ratio"));
        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class, next).setup().get();
        Bitmap bg = ((BitmapDrawable) poster.backgroundImage.getDrawable()).getBitmap();
        // The red pixel shows that the editor background is the crop of the red input.
        assertEquals(Color.RED, bg.getPixel(0, 0));
    }
}
