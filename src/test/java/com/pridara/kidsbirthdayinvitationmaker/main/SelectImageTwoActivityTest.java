/*
 * Robolectric tests for the second picker, which hands its choice back with setResult and finishes
 * instead of opening the editor. A colour tap returns ratio, position, profile and colour extras.
 * A picked image starts CardMaker_CropActivityTwo under request code 4, and that crop's OK result
 * comes back with profile "no", also after recreation. A ratio button returns the ratio with an
 * empty colour.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridara.kidsbirthdayinvitationmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectImageTwoActivityTest {
    CardMaker_SelectImageTwoActivity a = Robolectric.buildActivity(CardMaker_SelectImageTwoActivity.class).setup().get();

    @Test
    public void colourTapReturnsChoice() {
        ((ViewGroup) a.findViewById(R.id.tabHost)).getChildAt(2).performClick();
        ((AdapterView<?>) a.colorFragment.getView()).performItemClick(null, 5, 5);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // An unused field comes back as an empty string, not as a missing extra.
        assertEquals("", r.getStringExtra("ratio"));
        assertEquals("5", r.getStringExtra("position"));
        assertEquals("Color", r.getStringExtra("profile"));
        assertEquals(ColorPickerFragment.COLORS[5], r.getStringExtra("color"));
    }

    @Test
    public void croppedImageComesBackAsNo() throws Exception {
        a.onActivityResult(9072, Activity.RESULT_OK, new Intent().setData(SelectImageActivityTest.pngUri()));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CardMaker_CropActivityTwo.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(4, crop.requestCode);
        // An empty result Intent is enough; receiveResult delivers it under request code 4.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(a.isFinishing());
        assertEquals("no", shadowOf(a).getResultIntent().getStringExtra("profile"));
    }

    @Test
    public void resultAfterRecreateStillOpensCrop() throws Exception {
        CardMaker_SelectImageTwoActivity r = Robolectric.buildActivity(CardMaker_SelectImageTwoActivity.class).setup().recreate().get();
        r.onActivityResult(9072, Activity.RESULT_OK, new Intent().setData(SelectImageActivityTest.pngUri()));
        assertEquals(4, shadowOf(r).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void ratioButtonReturnsRatioWithEmptyColor() {
        a.findViewById(R.id.image5).performClick();
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("3:4", r.getStringExtra("ratio"));
        // The colour is sent empty rather than left out.
        assertEquals("", r.getStringExtra("color"));
    }
}
