/*
 * Writes a 400 by 200 PNG to the cache directory. It then decodes the file with
 * FontHelper.decodeUri for a 90 by 40 request and shrinks the result with FontHelper.resizeBitmap,
 * checking that both steps keep the 2:1 shape.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FontHelperTest {
    @Test
    public void decodeSamplesDownAndResizeKeepsProportions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 90 by 40 request yields 100 by 50, a quarter of each side. Halving again would give
        // 50 by 25, which is below the request, so the decode stops at a quarter.
        Bitmap decoded = FontHelper.decodeUri(context, Uri.fromFile(image), 90, 40);
        assertEquals(100, decoded.getWidth());
        assertEquals(50, decoded.getHeight());
        // Fitting 100 by 50 into a 40 by 40 box is limited by the width, which gives 40 by 20.
        Bitmap resized = FontHelper.resizeBitmap(decoded, 40, 40);
        assertEquals(40, resized.getWidth());
        assertEquals(20, resized.getHeight());
    }
}
