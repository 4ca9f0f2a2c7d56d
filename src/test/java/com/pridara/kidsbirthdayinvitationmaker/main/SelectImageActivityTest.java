/*
 * Robolectric tests for the image-picking screen, each run on a fresh activity. They check that
 * the three-tab strip and the pager follow each other, and that taps on the background or colour
 * grids open PosterActivity with position, profile and hex extras. A gallery pick fills the static
 * selectedBitmap and opens the crop screen, also after the activity is recreated. A ratio button
 * sends only the ratio, back closes the ratio panel before leaving, and a cancelled pick starts
 * nothing. swipeLeft and pngUri are shared with SelectImageTwoActivityTest.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridara.kidsbirthdayinvitationmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    /**
     * JUnit makes a new test instance per test method, so every test gets its own freshly set-up
     * activity.
     */
    CardMaker_SelectImageActivity a = Robolectric.buildActivity(CardMaker_SelectImageActivity.class).setup().get();

    /**
     * Drags from 10 px inside the right edge to x = 0 at mid-height in ten 10 ms steps, then lifts
     * at 110 ms. For a width of 480, x = 470 and the moves go 423, 376, and so on down to 0. It
     * needs a laid-out view, since it reads the view's width and height.
     */
    static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        int y = v.getHeight() / 2, x = v.getWidth() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
    }

    /**
     * Writes a 40x30 PNG to a temp file and returns its file Uri, to be used as the data of a pick
     * result.
     */
    static Uri pngUri() throws Exception {
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void tabsAndSwipeTurnPagesTogether() {
        ViewGroup tabs = a.findViewById(R.id.tabHost);
        assertEquals(3, tabs.getChildCount());
        assertEquals(a.getString(R.string.txt_color), ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        // Jumps to page 0 without animation so the swipe starts from the first page and should
        // land on page 1.
        a.viewPager.setCurrentItem(0, false);
        swipeLeft(a.viewPager);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
    }

    @Test
    public void backgroundTapOpensPoster() {
        ((AdapterView<?>) a.backgroundFragment.getView()).performItemClick(null, 4, 4);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), i.getComponent().getClassName());
        // The position arrives as a string, and a background pick sends an empty hex rather than
        // none.
        assertEquals("4", i.getStringExtra("position"));
        assertEquals("Background", i.getStringExtra("profile"));
        assertEquals("", i.getStringExtra("hex"));
    }

    @Test
    public void colourTapOpensPoster() {
        ((ViewGroup) a.findViewById(R.id.tabHost)).getChildAt(2).performClick();
        ((AdapterView<?>) a.colorFragment.getView()).performItemClick(null, 2, 2);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("Color", i.getStringExtra("profile"));
        assertEquals("2", i.getStringExtra("position"));
        assertEquals(ColorPickerFragment.COLORS[2], i.getStringExtra("hex"));
    }

    @Test
    public void galleryImageOpensCrop() throws Exception {
        a.viewPager.setCurrentItem(1, false);
        ((ViewGroup) a.imageFragment.getView()).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult routes the result to onActivityResult with the request code the pick was
        // started with.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pngUri()));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CardMaker_CropActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("image", i.getStringExtra("value"));
        // selectedBitmap is static, so it keeps its value after this test ends.
        assertNotNull(CardMaker_SelectImageActivity.selectedBitmap);
    }

    @Test
    public void resultAfterRecreateStillOpensCrop() throws Exception {
        // recreate() swaps in a new instance, so the result must be handled without state from the
        // old one.
        CardMaker_SelectImageActivity r = Robolectric.buildActivity(CardMaker_SelectImageActivity.class).setup().recreate().get();
        // 9072 is the request code these tests use for a gallery pick result.
        r.onActivityResult(9072, Activity.RESULT_OK, new Intent().setData(pngUri()));
        assertEquals(CardMaker_CropActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratioButtonOpensPosterWithOnlyTheRatio() {
        a.findViewById(R.id.image2).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("16:9", i.getStringExtra("ratio"));
        // A ratio tap sends no profile extra at all.
        assertNull(i.getStringExtra("profile"));
    }

    @Test
    public void backClosesRatioPanelFirst() {
        a.imageContainer.setVisibility(View.VISIBLE);
        a.onBackPressed();
        assertEquals(View.GONE, a.imageContainer.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void cancelledPickStartsNothing() {
        // A cancelled result with null data must be ignored without throwing.
        a.onActivityResult(9072, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
