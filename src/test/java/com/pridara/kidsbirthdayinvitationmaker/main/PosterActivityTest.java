/*
 * Exercises PosterActivity, the card editor. The tests cover background choice, pager stickers
 * with alpha, hue and colour, gallery photos sent to crop, text typed in TextActivity, overlays,
 * saving to a PNG and the back key. Each test gets a fresh activity opened with a solid ff0000
 * colour background and a visible window. Actions end by draining the main looper so posted work
 * runs before the asserts. Saving completes asynchronously, so the save tests poll with short
 * sleeps.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.msl.demo.view.ResizableStickerView;
import com.msl.textmodule.AutofitTextRel;
import com.msl.textmodule.TextActivity;
import com.pridara.kidsbirthdayinvitationmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PosterActivityTest {
    /**
     * Profile Color with hex ff0000 selects a plain red background. visible() attaches the window,
     * so views are laid out for taps and drawing.
     */
    PosterActivity a = Robolectric.buildActivity(PosterActivity.class, new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class)
            .putExtra("ratio", "").putExtra("position", "0").putExtra("profile", "Color").putExtra("hex", "ff0000")).setup().visible().get();
    /**
     * This layout receives stickers and text boxes as children, in the order they are added.
     */
    ViewGroup canvas = a.findViewById(R.id.txt_stkr_rel);

    /**
     * Clicks the view and then runs any posted main-thread work, so its effect is visible to the
     * next assert.
     */
    void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps v at the given fractions of its laid-out size. */
    static void tap(View v, float fx, float fy) {
        // The first idle lets pending layout run, so getWidth and getHeight give real sizes before
        // they are scaled by the fractions.
        shadowOf(Looper.getMainLooper()).idle();
        float x = v.getWidth() * fx, y = v.getHeight() * fy;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches every page view currently in the sticker pager for the ImageView whose drawable
     * came from the given resource. Returns null if none matches.
     */
    View pagerSticker(int resId) {
        ViewGroup pager = a.findViewById(R.id.imageviewPager);
        for (int i = 0; i < pager.getChildCount(); i++)
            for (int j = 0; j < ((ViewGroup) pager.getChildAt(i)).getChildCount(); j++) {
                ImageView v = (ImageView) ((ViewGroup) pager.getChildAt(i)).getChildAt(j);
                if (shadowOf(v.getDrawable()).getCreatedFromResId() == resId) return v;
            }
        return null;
    }

    /** Types text into the TextActivity the poster opened and hands its OK result back. */
    void typeText(String text) {
        // The poster started TextActivity but Robolectric did not run it, so it is built from the
        // recorded intent.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), open.getComponent().getClassName());
        TextActivity t = Robolectric.buildActivity(TextActivity.class, open).setup().get();
        // The first content child is expected to hold the EditText at index 0 and the OK view at
        // index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) t.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(text);
        root.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        // Feeding the result back runs the poster's result handling as if TextActivity had
        // returned to it.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(t).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourBackgroundFillsCanvas() {
        // A 1000 wide bitmap with red at 500,600 shows that the colour profile filled a whole
        // background and not a small swatch.
        Bitmap bg = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.background_img)).getDrawable()).getBitmap();
        assertEquals(1000, bg.getWidth());
        assertEquals(Color.RED, bg.getPixel(500, 600));
        assertEquals(1200, a.findViewById(R.id.main_rel).getLayoutParams().height);
    }

    @Test
    public void pickerResultChangesBackground() {
        click(R.id.select_backgnd);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CardMaker_SelectImageTwoActivity.class.getName(), open.getComponent().getClassName());
        // A Background profile at position 1 is expected to load the bg2 drawable. The check
        // compares its decoded width.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("profile", "Background").putExtra("position", "1"));
        ImageView bg = a.findViewById(R.id.background_img);
        assertEquals(BitmapFactory.decodeResource(a.getResources(), R.drawable.bg2).getWidth(), ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void stickerFromPagerTakesAlphaHueAndPalette() throws Exception {
        click(R.id.add_sticker);
        // Picking a sticker closes the sticker panel, adds the sticker as the canvas's first child
        // and selects it with a visible border.
        pagerSticker(R.drawable.bk2).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.lay_sticker).getVisibility());
        ResizableStickerView s = (ResizableStickerView) canvas.getChildAt(0);
        assertEquals(R.drawable.bk2, shadowOf(s.getDrawable()).getCreatedFromResId());
        assertTrue(s.getBorderVisbilty());
        ((SeekBar) a.findViewById(R.id.alpha_seekBar)).setProgress(100);
        ((SeekBar) a.findViewById(R.id.hue_seekBar)).setProgress(90);
        // Alpha progress 100 gives an image alpha of 255 - 100 = 155, so the bar sets
        // transparency. Hue progress is stored as given.
        assertEquals(155, s.getImageAlpha());
        assertEquals(90, s.getHueProg());
        // Hue is applied as a colour matrix filter.
        assertTrue(s.getColorFilter() instanceof ColorMatrixColorFilter);

        click(R.id.add_sticker);
        ((ViewPager) a.findViewById(R.id.imageviewPager)).setCurrentItem(3, false);
        // The pager jumps to page 3 without animation. Reflection then reads the tab strip's
        // private currentPosition.
        Field stripPosition = PagerSlidingTabStrip.class.getDeclaredField("currentPosition");
        stripPosition.setAccessible(true);
        assertEquals(3, stripPosition.getInt(a.findViewById(R.id.tabs))); // the tab strip follows the pager
        pagerSticker(R.drawable.h1).performClick();
        // The h1 sticker becomes the second canvas child, and selecting it shows the colour panel.
        ResizableStickerView white = (ResizableStickerView) canvas.getChildAt(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_color).getVisibility());
        // A tap near the right edge of the picker, at mid height, is expected to choose cc0033.
        // That colour goes to the selected sticker as a PorterDuff filter, while the first sticker
        // keeps its hue matrix.
        tap(a.findViewById(R.id.picker), 0.99f, 0.5f);
        assertEquals(Color.parseColor("#cc0033"), ((PorterDuffColorFilter) white.getColorFilter()).getColor());
        assertTrue(s.getColorFilter() instanceof ColorMatrixColorFilter);
    }

    @Test
    public void userPhotoFromGalleryGoesToStickerCrop() throws Exception {
        // The field is cleared so the last assert proves that this flow filled it.
        PosterActivity.stickerBitmap = null;
        click(R.id.user_image);
        // The gallery choice starts an intent that carries an ACTION_PICK intent in EXTRA_INTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Returning a PNG uri decodes the image into stickerBitmap and opens the crop screen in
        // sticker mode.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(SelectImageActivityTest.pngUri()));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CardMaker_CropActivityTwo.class.getName(), crop.getComponent().getClassName());
        assertEquals("sticker", crop.getStringExtra("value"));
        assertNotNull(PosterActivity.stickerBitmap);
    }

    @Test
    public void tapOnEmptyAreaDeselects() {
        click(R.id.add_sticker);
        pagerSticker(R.drawable.bk1).performClick();
        // Clicking the empty centre area removes the selected sticker's border.
        click(R.id.center_rel);
        assertFalse(((ResizableStickerView) canvas.getChildAt(0)).getBorderVisbilty());
    }

    @Test
    public void typedTextShowsTakesFontAndIsEdited() {
        click(R.id.add_text);
        typeText("Happy");
        AutofitTextRel t = (AutofitTextRel) canvas.getChildAt(0);
        TextView shown = (TextView) t.getChildAt(0);
        assertEquals("Happy", shown.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_textEdit).getVisibility());
        // The typeface is kept to show that choosing txt5 replaces it, with font6.ttf recorded in
        // the text's info.
        Typeface before = shown.getTypeface();
        click(R.id.txt5);
        assertEquals("font6.ttf", t.getTextInfo().getFontName());
        assertNotSame(before, shown.getTypeface());

        // Tapping the existing text opens TextActivity again. The new text replaces the old one in
        // the same box, so there is still one child and the same TextView shows Party.
        tap(t, 0.5f, 0.5f);
        typeText("Party");
        assertEquals(1, canvas.getChildCount());
        assertEquals("Party", shown.getText().toString());
    }

    @Test
    public void overlayShowsWithSliderAlpha() {
        // Opens the overlay panel. o3 shows an overlay image and o0 hides it again.
        click(R.id.select_effect);
        click(R.id.o3);
        ImageView overlay = a.findViewById(R.id.trans_img);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ((SeekBar) a.findViewById(R.id.seek)).setProgress(120);
        // The seek bar value becomes the overlay's image alpha unchanged.
        assertEquals(120, overlay.getImageAlpha());
        click(R.id.o0);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneSavesPngAndOpensShare() throws Exception {
        View main = a.findViewById(R.id.main_rel);
        // The loop polls up to 50 times at 100 ms, about five seconds, draining the main looper
        // until the share intent has been started.
        click(R.id.btn_done);
        Intent share = null;
        for (int i = 0; i < 50 && share == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(CardMaker_ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the saved file's path in the uri extra, and the file sits in a
        // folder named after the app.
        File f = new File(share.getStringExtra("uri"));
        assertEquals(a.getString(R.string.app_name), f.getParentFile().getName());
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(f));
        // The PNG has the size of main_rel, so the whole card layout is captured.
        assertEquals(main.getWidth(), png.getWidth());
        assertEquals(main.getHeight(), png.getHeight());
        int p = png.getPixel(png.getWidth() / 2, png.getHeight() / 2); // red under the default overlay
        // Channel thresholds rather than exact red allow the default overlay to shift the colour.
        assertTrue(Color.red(p) > 200 && Color.green(p) < 60);
    }

    /** Taps Done and waits until the save dialog has closed; returns the share intent, if any. */
    Intent saveAndWait() throws InterruptedException {
        click(R.id.btn_done);
        // Waits up to about five seconds for the save dialog to close, whether the save succeeded
        // or failed.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void failedSaveClosesDialogAndOpensNoShare() throws Exception {
        // The save folder is expected at DCIM under the app name, so both failures are set up
        // there.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        File folder = new File(dcim, a.getString(R.string.app_name));
        assertTrue(folder.createNewFile()); // the picture can't be written into a plain file
        assertNull(saveAndWait());
        assertTrue(folder.delete());
        Files.createSymbolicLink(folder.toPath(), Paths.get("missing")); // the folder can't be made
        assertNull(saveAndWait());
        // The folder that cannot be created is reported with the create_dir_err toast.
        assertEquals(a.getString(R.string.create_dir_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesPanelThenAsksBeforeLeaving() {
        click(R.id.add_sticker);
        // The first back only closes the open sticker panel. The second raises a dialog whose
        // positive button finishes the activity.
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.lay_sticker).getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
