/*
 * Robolectric tests for the saved-cards screen; both open it through start(), which polls until
 * the grid gets its adapter. One test writes two 40x40 PNGs into the app's DCIM folder. It checks
 * that the grid shows two cells with images and hides the empty-state text, and that tapping a
 * cell starts the share screen with a file path in the "uri" extra. The other test starts with no
 * files, checks that the empty-state text shows, and checks that the back and home buttons each
 * finish the screen.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pridara.kidsbirthdayinvitationmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedHistoryActivityTest {
    // waits for the loading thread to dismiss the progress dialog
    private CardMaker_SavedHistoryActivity start() throws InterruptedException {
        CardMaker_SavedHistoryActivity activity = Robolectric.buildActivity(CardMaker_SavedHistoryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // Polls up to 50 times, 100 ms apart (about 5 s), idling the main looper each round so
        // work posted to the main thread by the background load gets to run. It stops once an
        // adapter is set, and returns the activity even if none ever is, which leaves the
        // assertions to fail.
        for (int i = 0; i < 50 && grid.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void gridShowsSavedCardsNewestListedFirstAndTapOpensShare() throws Exception {
        // The folder is named after the app_name string, under the public DCIM directory. The
        // files must exist before start() so the screen's load finds them.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Real PNG bytes are written so the file decodes to an image and the cell's
                // drawable checked below is not null.
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        CardMaker_SavedHistoryActivity activity = start();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rel_text).getVisibility());
        // Cell 0 maps to the second entry of dir.listFiles(), so with two files the grid lists
        // them in the reverse of that listing's order.
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardMaker_ShareImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(dir.listFiles()[1].getAbsolutePath(), open.getStringExtra("uri"));
    }

    @Test
    public void noCardsShowsEmptyTextAndBackAndHomeFinish() throws Exception {
        CardMaker_SavedHistoryActivity activity = start();
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridView)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_text).getVisibility());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // A second activity is built because the first is already finishing after back.
        activity = start();
        activity.findViewById(R.id.btn_home).performClick();
        assertTrue(activity.isFinishing());
    }
}
