/*
 * Collects static helpers the screens share: typefaces loaded from assets, the show and hide panel
 * animations, a whole-string typeface span, bounded bitmap decoding and aspect-preserving scaling,
 * plus the background and sticker resource id lists. No helper caches anything between calls; the
 * only shared data are the two public id arrays.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pridara.kidsbirthdayinvitationmaker.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fonts, panel animations, bitmap decoding and the drawable ids the screens share.
 */
public class FontHelper {
    /**
     * SavedImageFragment reports positions into this array, so its order decides which drawable
     * each reported index stands for.
     */
    public static int[] backgroundIds = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6};
    public static int[] stickerIds = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4};

    public static Typeface getFont(Context context, String file) {
        // Each call reads the asset again and returns a new Typeface; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), file);
    }

    public static Typeface buttonFont(Context context) {
        return getFont(context, "Poppins-Regular.ttf");
    }

    public static Typeface headerFont(Context context) {
        return getFont(context, "Poppins-Regular.ttf");
    }

    public static Typeface getDialogTypeface(Context context) {
        return getFont(context, "Poppins-Regular.ttf");
    }

    public static Typeface getTabTypeface(Context context) {
        return getFont(context, "Poppins-Regular.ttf");
    }

    public static Animation getShowAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.bottom_up);
    }

    public static Animation getHideAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.bottom_down);
    }

    /** The string with the given id, drawn in the given typeface. */
    public static CharSequence styledString(Context context, final Typeface typeface, int id) {
        SpannableString text = new SpannableString(context.getString(id));
        // Applying the typeface in both the measure and draw callbacks keeps the text laid out
        // with the same metrics it is drawn with.
        text.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Decodes the image at the uri, sampled down by a power of two while it stays at least width x height. */
    public static Bitmap decodeUri(Context context, Uri uri, float width, float height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are decoded; this stream is spent, so a second one is opened below.
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // Doubles the sample while halving again would still cover the target: 4000x3000 toward
        // 1000x750 goes 1, 2, 4 and stops at 4, since 4000/8 is below 1000.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Scales the bitmap to fit within width x height, keeping its proportions. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio wins so both sides fit: 1000x500 into 300x300 gives min(0.3, 0.6) =
        // 0.3, hence 300x150; Math.max keeps each side at least one pixel.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
