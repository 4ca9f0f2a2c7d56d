/*
 * Robolectric test of the share screen. A 30x20 magenta PNG is written to the cache dir and its
 * absolute path is passed in the "uri" extra. The test checks that the image view shows the
 * decoded bitmap at full size, and that share starts a chooser wrapping an ACTION_SEND of
 * image/png with the file's Uri as its stream. It also checks that back finishes the screen.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
public class ShareImageActivityTest {
    @Test
    public void showsTheCardSharesItAndGoesBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File card = new File(context.getCacheDir(), "card.png");
        Bitmap saved = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(card)) {
            saved.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent start = new Intent(context, CardMaker_ShareImageActivity.class).putExtra("uri", card.getAbsolutePath());
        CardMaker_ShareImageActivity activity = Robolectric.buildActivity(CardMaker_ShareImageActivity.class, start).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
        // Samples the centre pixel (15, 10) to confirm that the shown image is the saved one.
        assertEquals(Color.MAGENTA, shown.getPixel(15, 10));

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream is a plain file Uri built from the same file.
        assertEquals(Uri.fromFile(card), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
