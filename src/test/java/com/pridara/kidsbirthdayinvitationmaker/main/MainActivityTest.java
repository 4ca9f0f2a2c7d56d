/*
 * Tests CardMaker_MainActivity. Its buttons start the saved history screen, the image selection
 * screen and two store VIEW intents. Back opens an exit dialog: the positive button opens the
 * rating page, shows a thank-you toast and stays, while the negative button finishes the activity.
 * The first start also writes two preference values.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.pridara.kidsbirthdayinvitationmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Field initializers run once per test, so every test gets a newly created activity.
     */
    private final CardMaker_MainActivity activity = Robolectric.buildActivity(CardMaker_MainActivity.class).setup().get();
    /**
     * The rating link is expected to end in this app's own package name.
     */
    private final String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started, which Robolectric records rather than running, or
        // null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachButtonStartsWhatItNames() {
        assertEquals(CardMaker_SavedHistoryActivity.class.getName(), click(R.id.btn_creation).getComponent().getClassName());
        assertEquals(CardMaker_SelectImageActivity.class.getName(), click(R.id.btn_poster).getComponent().getClassName());
        Intent rate = click(R.id.btn_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.dev_name), click(R.id.btn_more).getDataString());
    }

    /**
     * Back opens the exit dialog. After the chosen button is clicked, the main looper is drained
     * so any intent, toast or finish is in place before the asserts.
     */
    private void pressInExitDialog(int button) {
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogRatesThenExits() {
        pressInExitDialog(AlertDialog.BUTTON_POSITIVE);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        assertEquals(activity.getString(R.string.thank_toast), ShadowToast.getTextOfLatestToast());
        // The positive button only opens the store, so the activity stays alive and back can raise
        // the dialog again.
        assertFalse(activity.isFinishing());
        pressInExitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartWritesPrefs() {
        // Both values are read right after setup, so they must be written during the first start.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isAppInstalled", false));
        assertEquals("yes", activity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("rating123", null));
    }
}
