/*
 * Lets the user crop either a picked photo or a sticker bitmap, both handed over through static
 * fields, and hands the result back through the static croppedBitmap. onCreate reads the "value"
 * extra to choose the source and mode, scales the bitmap to the screen with fitBitmapToScreen,
 * shows it in the CropImageView and wires the ratio buttons, which only change the view's aspect
 * settings. The done button runs returnCroppedImage, after an interstitial ad when one has loaded.
 * In "image" mode the caller gets RESULT_OK; in "sticker" mode the listener taken from
 * PosterActivity.instance is told instead. A banner ad follows the activity's pause, resume and
 * destroy calls.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pridara.kidsbirthdayinvitationmaker.R;
import com.pridara.kidsbirthdayinvitationmaker.crop.CropImageView;

public class CardMaker_CropActivityTwo extends Activity {

    CropImageView cropImageView;
    Button doneButton, customButton, squareButton, ratio1Button, ratio2Button, ratio3Button, ratio4Button, ratio5Button, ratio6Button, ratio7Button, ratio8Button, ratio9Button, ratio10Button, ratio11Button, ratio12Button, ratio13Button, ratio14Button, ratio15Button;
    Bitmap bitmap;
    /**
     * Static so the receiving screen can read the crop without passing a bitmap through an Intent;
     * it is overwritten on each done press and keeps the last result until then.
     */
    public static Bitmap croppedBitmap;
    /**
     * Either "image" or "sticker", set from the "value" extra in onCreate; returnCroppedImage
     * branches on it.
     */
    String cropMode;
    TextView headerText;
    Typeface headerTypeface, buttonTypeface;
    /**
     * Told of a finished crop only when cropMode is not "image".
     */
    DismissListener callback;
    RelativeLayout rootLayout, footerLayout, headerLayout;

    /**
     * Both are loaded in onCreate, but only the upward one is started, on the footer.
     */
    Animation bottomUpAnimation, bottomDownAnimation;

    InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Requests a fresh interstitial; called once at creation and again each time a shown ad
     * closes, so the next done press can show one.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * @method called to fit bitmap to users mobile screen, if bitmap wider or
     * taller than screen, this will resize according to screen
     * resolutions
     */

    Bitmap fitBitmapToScreen(Bitmap bmp, int reductionInHeight) {

        // Scales bmp to the display width and to the display height less reductionInHeight,
        // keeping its proportions; small bitmaps are enlarged, not only large ones shrunk. Example
        // on a 1080x1920 screen with reduction 102, so 1818 high: a 2000x1000 bitmap is too wide
        // and becomes 1080x540.
        float newHeight = 0, newWidth = 0;
        float bitmap_height = 0, bitmap_width = 0, actualHeight = 0, actualWidth = 0;
        float widthScreen = 0;
        float heightScreen = 0;
        // getting screen width and height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        widthScreen = displaymetrics.widthPixels;
        // onCreate passes the "forcal" extra here, or 102 when the extra is absent.
        heightScreen = displaymetrics.heightPixels - reductionInHeight;

        newHeight = heightScreen;
        newWidth = widthScreen;
        bitmap_height = bmp.getHeight();
        bitmap_width = bmp.getWidth();
        actualHeight = heightScreen;
        actualWidth = widthScreen;

        Bitmap bcDisplay = null;
        bitmap_height = bmp.getHeight();
        bitmap_width = bmp.getWidth();

        // Width per unit height and its inverse; multiplying one fitted side by the matching ratio
        // keeps the original proportions.
        float zoomInImageRatio = (float) bitmap_width / (float) bitmap_height;
        float zoomOutImageRatio = (float) bitmap_height / (float) bitmap_width;

        // This is checked before height: a bitmap that is too wide is fitted to the screen
        // width, then to the available height if it is still too tall.
        if (bitmap_width > actualWidth)// width large
        {
            newWidth = actualWidth;
            newHeight = newWidth * zoomOutImageRatio;
            // Still taller than the room after fitting the width, so the height is fitted instead
            // and the width drops below the screen width.
            if (newHeight > actualHeight) {
                newHeight = actualHeight;
                newWidth = newHeight * zoomInImageRatio;
            }

        } else {
            if (bitmap_height > actualHeight) {
                newHeight = actualHeight;
                newWidth = newHeight * zoomInImageRatio;
            } else {
                // The bitmap fits both ways, so it is scaled up: shapes wider than 3:4 fill the
                // width, and 600x400 becomes 1080x720 with the numbers above.
                if (zoomInImageRatio > (0.75f)) {

                    newWidth = actualWidth;
                    newHeight = newWidth * zoomOutImageRatio;
                } else {
                    // Shapes whose height is more than 1.5 times the width fill the height, so
                    // 300x600 becomes 909x1818. Shapes in between, like 300x400, fill the width
                    // and become 1080x1440.
                    if (zoomOutImageRatio > (1.5f)) {
                        newHeight = actualHeight;
                        newWidth = newHeight * zoomInImageRatio;
                    } else {
                        newWidth = actualWidth;
                        newHeight = newWidth * zoomOutImageRatio;
                    }
                }

            }
        }

        // The int casts drop fractions, so a computed 539.9 gives 539; filter false asks for
        // unfiltered scaling.
        bcDisplay = Bitmap.createScaledBitmap(bmp, (int) newWidth, (int) newHeight, false);
        return bcDisplay;
    }

    /**
     * Returns the same object the selection screen left in its static field.
     */
    Bitmap imageToCrop() {
        return CardMaker_SelectImageTwoActivity.selectedBitmap;
    }

    /**
     * Reads the crop from the view and publishes it in croppedBitmap before either finish path, so
     * the next screen finds it, then ends this activity.
     */
    public void returnCroppedImage() {
        // Getting cropped image from library and return to calling activity

        bitmap = cropImageView.getCroppedImage();
        croppedBitmap = bitmap;
        // Photo crops report RESULT_OK to the caller that started this activity; sticker crops
        // notify the listener instead and set no result.
        if (cropMode.equals("image")) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            callback.onDismissed();
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cardmaker_activity_crop);
        // banner ad
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        // interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(
                R.string.interstitial_ad_unit_id));
        loadInterstitialAd();

        // The listener is read once at creation, so any later change to
        // PosterActivity.instance is not seen here.
        callback = PosterActivity.instance;
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        rootLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        // Hidden here and shown again below with the bottom_up animation, so the footer slides in.
        footerLayout.setVisibility(View.INVISIBLE);

        cropImageView = (CropImageView) findViewById(R.id.cropimage);
        doneButton = (Button) findViewById(R.id.done);
        customButton = (Button) findViewById(R.id.cutom);
        squareButton = (Button) findViewById(R.id.square);
        ratio1Button = (Button) findViewById(R.id.ratio1);
        ratio2Button = (Button) findViewById(R.id.ratio2);
        ratio3Button = (Button) findViewById(R.id.ratio3);
        ratio4Button = (Button) findViewById(R.id.ratio4);
        ratio5Button = (Button) findViewById(R.id.ratio5);
        ratio6Button = (Button) findViewById(R.id.ratio6);
        ratio7Button = (Button) findViewById(R.id.ratio7);
        ratio8Button = (Button) findViewById(R.id.ratio8);
        ratio9Button = (Button) findViewById(R.id.ratio9);
        ratio10Button = (Button) findViewById(R.id.ratio10);
        ratio11Button = (Button) findViewById(R.id.ratio11);
        ratio12Button = (Button) findViewById(R.id.ratio12);
        ratio13Button = (Button) findViewById(R.id.ratio13);
        ratio14Button = (Button) findViewById(R.id.ratio14);
        ratio15Button = (Button) findViewById(R.id.ratio15);


        headerText = (TextView) findViewById(R.id.headertext);

        bottomUpAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.bottom_up);
        bottomDownAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.bottom_down);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnimation);

        buttonTypeface = FontHelper.buttonFont(this);
        headerTypeface = FontHelper.headerFont(this);
        headerText.setTypeface(headerTypeface);

        customButton.setTypeface(buttonTypeface, Typeface.BOLD);
        squareButton.setTypeface(buttonTypeface, Typeface.BOLD);
        // getExtras() and the string are used without null checks, so the caller must send "value"
        // as "image" or "sticker"; any other value leaves bitmap and cropMode unset.
        if (getIntent().getExtras().getString("value").equals("image")) {
            // Image to crop send from CardMaker_SelectImageTwoActivity
            cropMode = "image";
            bitmap = imageToCrop();
        } else if (getIntent().getExtras().getString("value")
                .equals("sticker")) {
            // Image to crop send from posterActivity
            cropMode = "sticker";
            bitmap = PosterActivity.stickerBitmap;
        }

        // The scaled copy replaces bitmap, so the crop view is given the screen-sized bitmap, not
        // the source.
        bitmap = fitBitmapToScreen(bitmap, getIntent().getIntExtra("forcal",
                102));

        cropImageView.setImageBitmap(bitmap);

        // Back only finishes, so no result is set and croppedBitmap keeps its previous value.
        findViewById(R.id.btn_bck).setOnClickListener(
                new BackClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        // Button names do not match the ratios: custom frees the box, square is 1:1, and ratio1
        // through ratio15 give 1:2, 2:1, 2:3, 3:2, 3:4, 3:5, 4:3, 4:5, 4:7, 5:3, 5:4, 5:6, 5:7,
        // 9:16 and 16:9.
        customButton.setOnClickListener(new FreeRatioListener());
        squareButton.setOnClickListener(new Ratio1To1Listener());
        ratio1Button.setOnClickListener(new Ratio1To2Listener());
        ratio2Button.setOnClickListener(new Ratio2To1Listener());
        ratio3Button.setOnClickListener(new Ratio2To3Listener());
        ratio4Button.setOnClickListener(new Ratio3To2Listener());
        ratio5Button.setOnClickListener(new Ratio3To4Listener());
        // The remaining ratios use inline listeners of the same form as the named ones:
        // fixed-ratio mode on, then the pair.
        ratio6Button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 5);
            }
        });
        ratio7Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 3);
            }
        });
        ratio8Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 5);
            }
        });
        ratio9Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 7);
            }
        });
        ratio10Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 3);
            }
        });
        ratio11Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 4);
            }
        });
        ratio12Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 6);
            }
        });
        ratio13Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 7);
            }
        });

        ratio14Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(9, 16);
            }
        });

        ratio15Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(16,9);
            }
        });
    }

    /**
     * The banner is destroyed before super.onDestroy, paused before super.onPause and resumed
     * after super.onResume.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class DoneClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The ad listener is attached just after show; when the ad closes it finishes the crop
            // and starts loading the next ad. With no ad loaded, the crop returns at once.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        returnCroppedImage();
                        loadInterstitialAd();
                    }
                });
            } else
                returnCroppedImage();
        }
    }

    /**
     * Each ratio listener turns fixed-ratio mode on before giving the width and height pair.
     */
    class Ratio1To1Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1, 1);
        }
    }

    class Ratio1To2Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1, 2);
        }
    }

    class Ratio2To1Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(2, 1);
        }
    }

    class Ratio2To3Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(2, 3);
        }
    }

    class Ratio3To2Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 2);
        }
    }

    class Ratio3To4Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 4);
        }
    }

    /**
     * Turns fixed-ratio mode off without setting a pair.
     */
    class FreeRatioListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(false);
        }
    }

}
