/*
 * Runs the poster editor screen. It fills a background from a resource, a solid color or a cropped
 * image, then lets the user stack sticker and text components on canvasLayout and restyle them,
 * add an overlay image, and save the composed mainLayout as a PNG. A component counts as selected
 * while its border is visible, and every slider, picker and font button acts only on such
 * components. clearSelection hides all borders, and touch callbacks swap the edit panels as
 * selection moves. initViews must run in onCreate before any background or picker work. An
 * interstitial ad gates every fifth sticker and the done button, and a new ad is requested each
 * time one closes.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pridara.kidsbirthdayinvitationmaker.R;
import com.pridara.kidsbirthdayinvitationmaker.adapter.StickerPagerAdapter;
import com.pridara.kidsbirthdayinvitationmaker.listener.StickerSelectListener;
import com.pridara.kidsbirthdayinvitationmaker.utility.DisplayUtils;
import com.msl.demo.view.ComponentInfo;
import com.msl.demo.view.ResizableStickerView;
import com.msl.textmodule.AutofitTextRel;
import com.msl.textmodule.TextActivity;
import com.msl.textmodule.TextInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Children of canvasLayout are AutofitTextRel text components and ResizableStickerView stickers,
 * and both report touches back to this activity. The DismissListener callback adds a cropped image
 * as a sticker.
 */
public class PosterActivity extends AppCompatActivity implements OnClickListener, OnSeekBarChangeListener, StickerSelectListener, DismissListener,
        ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener
{
    protected static final String PICKER_TAG = "ShiftPicker";
    /**
     * Set in captureAndSave to the same bitmap that saveImage writes to disk. It is held
     * statically rather than passed in an intent.
     */
    public static Bitmap posterBitmap;
    /**
     * Assigned in onCreate after initViews has run.
     */
    public static PosterActivity instance;
    /**
     * Holds the decoded gallery or camera image, resized to a canvasWidth square, before the crop
     * screen starts. It is stored statically, not put in the intent.
     */
    public static Bitmap stickerBitmap;
    /**
     * Static, so the panel stays reachable by other classes. It is only bound after initViews
     * runs.
     */
    public static LinearLayout textEditLayout;
    /**
     * Reset to false when each save starts and set true by the save thread only after the file
     * stream closes. SaveDismissListener reads it to decide whether to show the saved path and
     * open the share screen.
     */
    public static boolean saved = false;
    /**
     * Holds the drawable name that onStickerSelected builds and that applyColorMode resolves with
     * getIdentifier. Despite its name, it is the source of the next sticker, not of the
     * background.
     */
    static String backgroundResName = "";
    /**
     * Camera, gallery and text results are told apart by these codes in onActivityResult. The
     * background picker uses the literal code 4 instead.
     */
    private static final int REQUEST_CAMERA = 905;
    private static final int REQUEST_GALLERY = 907;
    private static final int REQUEST_TEXT = 908;
    ImageView backgroundImage;
    /**
     * Either "white" or "colored". It is stored on every new sticker's ComponentInfo and decides
     * whether the color picker panel or the hue panel is shown.
     */
    String colorMode;
    /**
     * Hex digits without the leading "#". applyBackground prepends the "#" before parsing.
     */
    String colorHex;
    Button doneButton;
    RelativeLayout colorLayout;
    RelativeLayout handleTailsLayout;
    RelativeLayout hueLayout;
    RelativeLayout stickerLayout;
    String position;
    SharedPreferences preferences;
    String profile;
    String ratio;
    /**
     * Set in onCreate to the screen width and to the screen height minus 105dp. Both are used as
     * target sizes when decoding picked images.
     */
    float canvasHeight;
    float canvasWidth;
    SeekBar alphaSeek;
    PagerSlidingTabStrip tabStrip;
    ImageView transparencyImage;
    InterstitialAd interstitialAd;
    /**
     * Range 0 to 255, matching alphaSeek's max. It starts at the same 80 that alphaSeek is set to
     * in initViews.
     */
    int overlayAlpha = 80;
    /**
     * Kept between calls, so applyBackground with type "no", or with an unrecognised type, redraws
     * the previous value.
     */
    Bitmap backgroundBitmap = null;
    private RelativeLayout selectBackgroundLayout;
    private RelativeLayout selectEffectLayout;
    private Typeface tabTypeface;
    private Typeface dialogTypeface;
    private RelativeLayout userImageLayout;
    private RelativeLayout canvasLayout;
    private AdView adView;
    private ViewPager imagePager;
    private RelativeLayout addStickerLayout;
    private RelativeLayout addTextLayout;
    private SeekBar alphaBar;
    private Animation hideAnim;
    private Animation showAnim;
    /**
     * Snapshot of mainLayout taken by captureAndSave and read by the save thread for compression.
     */
    private Bitmap capturedBitmap;
    private RelativeLayout centerLayout;
    /**
     * Written by the save thread before the dialog is dismissed. The dismiss listener reads it for
     * the toast and the share intent.
     */
    private String savedPath;
    /**
     * Last component touched or reported through onSelectionChanged. Comparing against it tells a
     * new selection from a repeated touch on the same component.
     */
    private View currentView;
    private LineColorPicker colorPicker;
    private LineColorPicker tintPicker;
    private SeekBar hueBar;
    /**
     * Background bitmap currently shown. Its size sets the size of a generated pattern bitmap, so
     * it must be set before createPatternBitmap runs.
     */
    private Bitmap canvasBitmap;
    private RelativeLayout effectsLayout;
    private RelativeLayout mainLayout;
    private Bitmap overlayBitmap;
    /**
     * Last progress from the text alpha bar. The value 0 makes updatePanels skip pushing it back
     * to textAlphaSeek.
     */
    private int textAlpha;
    private SeekBar tailsSeek;
    private LinearLayout seekContainer;
    /**
     * Drawable id passed to applyPattern when the tile-size bar moves. A value of 0 makes
     * applyPattern do nothing.
     */
    private int tailIndex = 0;
    /**
     * True from reopenTextEditor until the text result arrives or is cancelled. It decides whether
     * the result replaces the last canvas child or adds a new text component.
     */
    private boolean editingText = false;
    /**
     * Target file that launchCamera hands to the camera app. The REQUEST_CAMERA branch decodes the
     * same file.
     */
    private File cameraFile = null;
    /**
     * Only these 15 views are recolored by highlightFontTab. initViews fills them from txt1
     * through txt15.
     */
    private TextView[] fontViews = new TextView[15];
    /**
     * Thirty color strings, parsed in onCreate into one int array that both line pickers share.
     */
    String[] colorPalette = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#b8860b", "#ccff66",
            "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
    /**
     * resetTabs shows handleTailsLayout only when this is true. applyBackground clears it for both
     * background kinds.
     */
    boolean showTails = false;
    SeekBar textAlphaSeek = null;
    /**
     * Counts added stickers from 0 up to 4, and addSticker resets it at 4.
     */
    int adCounter = 0;

    /**
     * Called after a touch lifts and on non-"gone" selection changes. For a text component it
     * opens the text edit panel, highlights the text tab and restores the last text alpha. For a
     * sticker it picks the color or hue panel from the sticker's color type and opens the slider
     * container, highlighting the sticker tab.
     */
    private void updatePanels()
    {
        if (currentView instanceof AutofitTextRel)
        {
            // The tab highlight and show animation run only when the panel is hidden, so repeated
            // touches on text do not restart the animation.
            if (textEditLayout.getVisibility() == View.GONE)
            {
                selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
                selectEffectLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                addTextLayout.setBackgroundResource(R.drawable.overlay);
                addStickerLayout.setBackgroundResource(R.drawable.trans);

                textEditLayout.setVisibility(View.VISIBLE);
                textEditLayout.startAnimation(showAnim);
            }

            if (textAlpha != 0)
            { textAlphaSeek.setProgress(textAlpha); }
        }

        if (currentView instanceof ResizableStickerView)
        {
            // Appending "" turns a null color type into the string "null", so equals cannot throw
            // and a null type falls to the hue panel.
            if ((((ResizableStickerView)currentView).getColorType() + "").equals("white"))
            {
                colorLayout.setVisibility(View.VISIBLE);
                hueLayout.setVisibility(View.GONE);
            }
            else
            {
                colorLayout.setVisibility(View.GONE);
                hueLayout.setVisibility(View.VISIBLE);
            }

            // Same guard as for text: the animation plays only when the container goes from hidden
            // to shown.
            if (seekContainer.getVisibility() == View.GONE)
            {
                selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
                selectEffectLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                addTextLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.overlay);
                seekContainer.setVisibility(View.VISIBLE);
                seekContainer.startAnimation(showAnim);
            }
        }
    }

    /**
     * Shows a title-less dialog with camera and gallery buttons. Each button starts its picker and
     * then dismisses the dialog, and results arrive in onActivityResult under REQUEST_CAMERA or
     * REQUEST_GALLERY.
     */
    private void showImageSourceDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        ((TextView)dialog.findViewById(R.id.txt_title)).setTypeface(FontHelper.getDialogTypeface(this));

        ((ImageButton)dialog.findViewById(R.id.img_camera)).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                launchCamera();
                dialog.dismiss();
            }
        });

        ((ImageButton)dialog.findViewById(R.id.img_gallery)).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                launchGallery();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Requests a fresh interstitial. onCreate calls it once, and each ad-closed callback calls it
     * again so isLoaded can become true for the next gate.
     */
    private void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shared by both line pickers. Any color picked is applied to every selected text and sticker.
     */
    class ColorChangeListener implements OnColorChangedListener
    {

        @Override
        public void onColorChanged(int color)
        {
            applyColorToSelected(color);
        }
    }

    /**
     * Used by the btnColor dialog. Cancel leaves colors unchanged, and OK applies the chosen color
     * the same way as the line pickers.
     */
    class AmbilColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
    {
        @Override
        public void onCancel(AmbilWarnaDialog dialog)
        {

        }

        @Override
        public void onOk(AmbilWarnaDialog dialog, int color)
        {
            applyColorToSelected(color);
        }
    }

    /**
     * Used by the btn_txtColor dialog and behaves the same as AmbilColorListener. Despite the
     * name, its color also reaches selected stickers.
     */
    class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
    {

        @Override
        public void onCancel(AmbilWarnaDialog dialog)
        {

        }

        @Override
        public void onOk(AmbilWarnaDialog dialog, int color)
        {
            applyColorToSelected(color);
        }
    }

    /**
     * Used by the btn_txtColor1 dialog and applies the chosen color to every selected component.
     */
    class SecondTextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
    {

        @Override
        public void onCancel(AmbilWarnaDialog dialog)
        {

        }

        @Override
        public void onOk(AmbilWarnaDialog dialog, int color)
        {
            applyColorToSelected(color);
        }
    }

    /**
     * Computes part scaled from total onto containerSize. For example, total 1000, part 250 and
     * containerSize 800 give 250 * 800 / 1000 = 200.
     */
    private float proportionOf(int total, int part, float containerSize, float offset)
    {
        return part * containerSize / total;
    }

    /**
     * Computes total * offset / part. For example, total 1000, offset 40 and part 200 give 200.
     */
    private float inverseProportionOf(int total, int part, float containerSize, float offset)
    {
        return total * offset / part;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out: a zero width or height makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap captureView(View view)
    {
        Bitmap capturedBitmap = null;

        try
        {
            capturedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(capturedBitmap);
            view.draw(canvas);
        }
        finally
        {
            // Runs whether or not drawing succeeded. Any exception from createBitmap still
            // propagates to the caller.
            view.destroyDrawingCache();
        }

        return capturedBitmap;
    }

    /**
     * Places a 140dp square sticker centered on mainLayout, from a drawable id or a bitmap, after
     * updating the ad counter. If no ad is loaded when the counter reaches 4, the counter still
     * resets, so the next chance comes five stickers later.
     */
    private void addSticker(int resId, Bitmap image)
    {
        // Every fifth sticker shows a loaded interstitial
        if (adCounter == 4)
        {
            adCounter = 0;

            if (interstitialAd.isLoaded())
            {
                interstitialAd.show();
                // The listener is attached after show. Its only job here is to request the next
                // interstitial once this one closes.
                interstitialAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        super.onAdClosed();
                        loadInterstitialAd();
                    }
                });
            }
        }
        else
        { adCounter++; }

        ComponentInfo sticker = new ComponentInfo();

        // Offsetting the center by half the 140dp size centers the sticker. For example, a width
        // of 1080 at density 3 gives 540 - 210 = 330.
        sticker.setPosX((float)(mainLayout.getWidth() / 2 - DisplayUtils.dpToPx(this, 70)));
        sticker.setPosY((float)(mainLayout.getHeight() / 2 - DisplayUtils.dpToPx(this, 70)));
        sticker.setWidth(DisplayUtils.dpToPx(this, 140));
        sticker.setHeight(DisplayUtils.dpToPx(this, 140));
        sticker.setRotation(0.0f);
        sticker.setResId(resId);
        sticker.setBitmap(image);
        // Copies the mode chosen in onStickerSelected, which updatePanels later reads back through
        // getColorType.
        sticker.setColorType(colorMode);
        sticker.setType("STICKER");

        ResizableStickerView resizableSticker = new ResizableStickerView(this);
        resizableSticker.setComponentInfo(sticker);
        // The new sticker is added with its border visible, so it is selected at once and the
        // sliders and pickers act on it.
        canvasLayout.addView(resizableSticker);
        resizableSticker.setTouchEventListener((ResizableStickerView.TouchEventListener)this);
        resizableSticker.setBorderVisibility(true);
    }

    /**
     * Sizes mainLayout to the bitmap's pixel size, so a saved capture has the background's
     * dimensions. The bitmap must not be null, since its width is read first.
     */
    private void setCanvasBitmap(Bitmap bitmap)
    {
        mainLayout.getLayoutParams().width = bitmap.getWidth();
        mainLayout.getLayoutParams().height = bitmap.getHeight();
        mainLayout.postInvalidate();
        mainLayout.requestLayout();
        backgroundImage.setImageBitmap(bitmap);
        canvasBitmap = bitmap;
    }

    /**
     * Applies the font file name to every text component whose border is visible. Stickers are
     * skipped.
     */
    private void applyFont(String font)
    {
        int viewCount = canvasLayout.getChildCount();

        for (int i = 0; i < viewCount; i++)
        {
            View view = canvasLayout.getChildAt(i);

            if (view instanceof AutofitTextRel)
            {
                if (((AutofitTextRel)view).getBorderVisibility())
                { ((AutofitTextRel)view).setTextFont(font); }
            }
        }
    }

    /**
     * Sets the background from a picker result. filter is an index string and backgroundType is
     * "Background", "Color" or "no". Any other type keeps the existing backgroundBitmap.
     */
    private void applyBackground(String filter, String backgroundType)
    {
        stickerLayout.setVisibility(View.GONE);

        // Parsed before the type is checked, so a non-numeric filter throws NumberFormatException
        // even for the Color and "no" cases.
        int selected = Integer.parseInt(filter);

        if (!backgroundType.equals("no"))
        {
            if (backgroundType.equals("Background"))
            {
                handleTailsLayout.setVisibility(View.GONE);
                // filter indexes FontHelper.backgroundIds. An index outside the array throws
                // ArrayIndexOutOfBoundsException.
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), FontHelper.backgroundIds[selected]);
                showTails = false;
            }
            else if (backgroundType.equals("Color"))
            {
                showTails = false;
                handleTailsLayout.setVisibility(View.GONE);
                String hex = colorHex;
                // A fixed 1000 x 1200 solid bitmap. setCanvasBitmap then resizes mainLayout to
                // 1000 x 1200 pixels whatever the screen size.
                Bitmap colorBitmap = Bitmap.createBitmap(1000, 1200, Config.ARGB_8888);
                // colorHex "ff0000" becomes "#ff0000". A null or malformed value makes parseColor
                // throw.
                colorBitmap.eraseColor(Color.parseColor("#" + hex));
                backgroundBitmap = colorBitmap;
            }
        }

        setCanvasBitmap(backgroundBitmap);
    }

    /**
     * Records the mode, shows the matching color or hue panel, hides the other edit panels, and
     * then adds a sticker from backgroundResName. getIdentifier accepts both short names and the
     * fully qualified names used for filter 5, and returns 0 when nothing matches.
     */
    private void applyColorMode(String mode)
    {
        colorMode = mode;

        if (mode.equals("white"))
        {
            colorLayout.setVisibility(View.VISIBLE);
            hueLayout.setVisibility(View.GONE);
        }
        else
        {
            colorLayout.setVisibility(View.GONE);
            hueLayout.setVisibility(View.VISIBLE);
        }

        effectsLayout.setVisibility(View.GONE);
        textEditLayout.setVisibility(View.GONE);

        // Guarded so the show animation plays only on a hidden-to-visible change.
        if (seekContainer.getVisibility() == View.GONE)
        {
            seekContainer.setVisibility(View.VISIBLE);
            seekContainer.startAnimation(showAnim);
        }

        // Only a resource id is passed. The bitmap argument is null here, unlike the cropped-image
        // path in onDismissed.
        addSticker(getResources().getIdentifier(backgroundResName, "drawable", getPackageName()), null);
    }

    /**
     * Writes capturedBitmap to DCIM/<app name> on a worker thread while a non-cancelable progress
     * dialog is shown. saveAsPng chooses PNG or JPEG. Success is reported through saved and
     * savedPath to SaveDismissListener.
     */
    private void saveImage(final boolean saveAsPng)
    {
        final ProgressDialog saveDialog = new ProgressDialog(this);
        saveDialog.setMessage(getResources().getString(R.string.plzwait));
        saveDialog.setCancelable(false);
        saveDialog.show();
        saved = false;

        // Compressing and writing run off the UI thread. savedPath is assigned here before the
        // dialog is dismissed, and the dismiss listener reads it together with saved.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The leading "/" is joined with the DCIM path by File, so the result is a
                    // single subfolder named from the app_name string.
                    File imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + getResources().getString(R.string.app_name));

                    if (!imageDirectory.exists())
                    {
                        // When the folder cannot be made, the toast is posted to the UI thread and
                        // the method returns with saved still false, so the dismiss listener does
                        // nothing.
                        if (!imageDirectory.mkdirs())
                        {
                            Log.d("", "Can't create directory to save image.");
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                { Toast.makeText(getApplicationContext(), getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show(); }
                            });
                            saveDialog.dismiss();
                            return;
                        }
                    }

                    // The name is Photo_ followed by the current millisecond count. Two saves in
                    // the same millisecond would map to one path.
                    final String timestamp = "Photo_" + System.currentTimeMillis();
                    final String filename = saveAsPng ? timestamp + ".png" : timestamp + ".jpg";
                    savedPath = imageDirectory.getPath() + File.separator + filename;
                    File imageFile = new File(savedPath);
                    FileOutputStream fileOutputStream = null;

                    try
                    {
                        if (!imageFile.exists())
                        { imageFile.createNewFile(); }

                        fileOutputStream = new FileOutputStream(imageFile);
                        // PNG keeps the alpha channel and ignores the quality value 100.
                        if (saveAsPng)
                        { capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream); }
                        else
                        {
                            // JPEG has no alpha, so the capture is first drawn over white in a
                            // same-size copy and transparent areas come out white.
                            Bitmap bitmap = Bitmap.createBitmap(capturedBitmap.getWidth(), capturedBitmap.getHeight(), capturedBitmap.getConfig());
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(capturedBitmap, 0f, 0f, null);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            // Only the temporary copy is recycled. capturedBitmap stays valid
                            // because posterBitmap refers to it.
                            bitmap.recycle();
                        }

                        fileOutputStream.flush();
                        fileOutputStream.close();
                        // saved becomes true only after flush and close succeed. The broadcast
                        // asks the media scanner to index the new file so gallery apps can list
                        // it.
                        saved = true;
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                    }
                    catch(Exception e)
                    { e.printStackTrace(); }
                    finally
                    {
                        // Closes again if an exception left the stream open. Closing a
                        // FileOutputStream that is already closed has no effect.
                        if (fileOutputStream != null)
                        { try { fileOutputStream.close(); } catch(IOException e) { } }
                    }

                    // Keeps the progress dialog up for at least one second after the write before
                    // dismissing it.
                    Thread.sleep(1000);
                    saveDialog.dismiss();
                }
                catch(Exception e)
                { }
            }
        }).start();

        saveDialog.setOnDismissListener(new SaveDismissListener());
    }

    /**
     * Sets text color on selected text components and tint color on selected stickers. Components
     * with hidden borders are left alone.
     */
    private void applyColorToSelected(int color)
    {
        int viewCount = canvasLayout.getChildCount();

        for (int i = 0; i < viewCount; i++)
        {
            View view = canvasLayout.getChildAt(i);

            if (view instanceof AutofitTextRel)
            {
                if (((AutofitTextRel)view).getBorderVisibility())
                { ((AutofitTextRel)view).setTextColor(color); }
            }

            if (view instanceof ResizableStickerView)
            {
                if (((ResizableStickerView)view).getBorderVisbilty())
                { ((ResizableStickerView)view).setColor(color); }
            }
        }
    }

    /**
     * pattern is a drawable id. 0 means no pattern, and the background is left as is.
     */
    private void applyPattern(int pattern)
    {
        if (pattern != 0)
        { setCanvasBitmap(this.createPatternBitmap(pattern)); }
    }

    /**
     * Tiles the pattern drawable over a bitmap the size of canvasBitmap. The tile side is the
     * tile-size bar's progress plus 10, so with max 290 it ranges from 10 to 300 pixels; the
     * default progress 90 gives 100-pixel tiles.
     */
    private Bitmap createPatternBitmap(int pattern)
    {
        Rect bounds = new Rect(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight());
        Paint fillPaint = new Paint();
        int tileSize = tailsSeek.getProgress() + 10;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes at the drawable's own pixel size with no density scaling, so only
        // the explicit resize below sets the tile size.
        options.inScaled = false;
        fillPaint.setShader(new BitmapShader(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), pattern, options), tileSize, tileSize, true), TileMode.REPEAT,
                TileMode.REPEAT));

        Bitmap patternBitmap = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(patternBitmap);
        canvas.drawRect(bounds, fillPaint);

        return patternBitmap;
    }

    /**
     * Binds every view field, wires listeners and sets slider defaults. Nearly every other method
     * dereferences these fields, so this must run before them.
     */
    private void initViews()
    {
        tabTypeface = FontHelper.getTabTypeface(this);
        centerLayout = (RelativeLayout)findViewById(R.id.center_rel);
        mainLayout = (RelativeLayout)findViewById(R.id.main_rel);
        backgroundImage = (ImageView)findViewById(R.id.background_img);
        canvasLayout = (RelativeLayout)findViewById(R.id.txt_stkr_rel);
        userImageLayout = (RelativeLayout)findViewById(R.id.user_image);
        selectBackgroundLayout = (RelativeLayout)findViewById(R.id.select_backgnd);
        selectEffectLayout = (RelativeLayout)findViewById(R.id.select_effect);
        addStickerLayout = (RelativeLayout)findViewById(R.id.add_sticker);
        addTextLayout = (RelativeLayout)findViewById(R.id.add_text);
        effectsLayout = (RelativeLayout)findViewById(R.id.lay_effects);
        stickerLayout = (RelativeLayout)findViewById(R.id.lay_sticker);
        handleTailsLayout = (RelativeLayout)findViewById(R.id.lay_handletails);
        seekContainer = (LinearLayout)findViewById(R.id.seekbar_container);
        tailsSeek = (SeekBar)findViewById(R.id.seek_tailys);
        alphaBar = (SeekBar)findViewById(R.id.alpha_seekBar);
        hueBar = (SeekBar)findViewById(R.id.hue_seekBar);
        transparencyImage = (ImageView)findViewById(R.id.trans_img);
        alphaBar.setOnSeekBarChangeListener(this);
        hueBar.setOnSeekBarChangeListener(this);
        // This listener is attached before setProgress(90) below, so that call reaches
        // onProgressChanged. It calls applyPattern with tailIndex 0 and changes nothing.
        tailsSeek.setOnSeekBarChangeListener(this);
        alphaSeek = (SeekBar)findViewById(R.id.seek);
        // Preloads overlay o1 into the overlay image at alpha 80, matching alphaSeek's starting
        // progress.
        overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o1);
        transparencyImage.setImageBitmap(overlayBitmap);
        alphaSeek.setMax(255);
        alphaSeek.setProgress(80);
        transparencyImage.setImageAlpha(overlayAlpha);
        // Attached after setProgress(80), so the initial value does not trigger a callback.
        alphaSeek.setOnSeekBarChangeListener(this);
        tailsSeek.setMax(290);
        tailsSeek.setProgress(90);
        doneButton = (Button)findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
        userImageLayout.setOnClickListener(this);
        selectBackgroundLayout.setOnClickListener(this);
        selectEffectLayout.setOnClickListener(this);
        addStickerLayout.setOnClickListener(this);
        addTextLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        textEditLayout = (LinearLayout)findViewById(R.id.lay_textEdit);
        showAnim = FontHelper.getShowAnimation(this);
        hideAnim = FontHelper.getHideAnimation(this);
        // Fills the array highlightFontTab walks. The typefaces and font-file tags for all font
        // buttons are set in the block below.
        fontViews[0] = (TextView)findViewById(R.id.txt1);
        fontViews[1] = (TextView)findViewById(R.id.txt2);
        fontViews[2] = (TextView)findViewById(R.id.txt3);
        fontViews[3] = (TextView)findViewById(R.id.txt4);
        fontViews[4] = (TextView)findViewById(R.id.txt5);
        fontViews[5] = (TextView)findViewById(R.id.txt6);
        fontViews[6] = (TextView)findViewById(R.id.txt7);
        fontViews[7] = (TextView)findViewById(R.id.txt8);
        fontViews[8] = (TextView)findViewById(R.id.txt9);
        fontViews[9] = (TextView)findViewById(R.id.txt10);
        fontViews[10] = (TextView)findViewById(R.id.txt11);
        fontViews[11] = (TextView)findViewById(R.id.txt12);
        fontViews[12] = (TextView)findViewById(R.id.txt13);
        fontViews[13] = (TextView)findViewById(R.id.txt14);
        fontViews[14] = (TextView)findViewById(R.id.txt15);
        ((TextView)findViewById(R.id.txt1)).setTypeface(FontHelper.getFont(this, "font1.ttf"));
        ((TextView)findViewById(R.id.txt1)).setTag("font1.ttf");
        ((TextView)findViewById(R.id.txt2)).setTypeface(FontHelper.getFont(this, "font2.ttf"));
        ((TextView)findViewById(R.id.txt2)).setTag("font2.ttf");
        ((TextView)findViewById(R.id.txt3)).setTypeface(FontHelper.getFont(this, "font3.ttf"));
        ((TextView)findViewById(R.id.txt3)).setTag("font3.ttf");
        ((TextView)findViewById(R.id.txt4)).setTypeface(FontHelper.getFont(this, "font5.ttf"));
        ((TextView)findViewById(R.id.txt4)).setTag("font5.ttf");
        ((TextView)findViewById(R.id.txt5)).setTypeface(FontHelper.getFont(this, "font6.ttf"));
        ((TextView)findViewById(R.id.txt5)).setTag("font6.ttf");
        ((TextView)findViewById(R.id.txt6)).setTypeface(FontHelper.getFont(this, "font8.ttf"));
        ((TextView)findViewById(R.id.txt6)).setTag("font8.ttf");
        ((TextView)findViewById(R.id.txt7)).setTypeface(FontHelper.getFont(this, "font9.TTF"));
        ((TextView)findViewById(R.id.txt7)).setTag("font9.TTF");
        ((TextView)findViewById(R.id.txt8)).setTypeface(FontHelper.getFont(this, "font10.ttf"));
        ((TextView)findViewById(R.id.txt8)).setTag("font10.ttf");
        ((TextView)findViewById(R.id.txt9)).setTypeface(FontHelper.getFont(this, "font11.ttf"));
        ((TextView)findViewById(R.id.txt9)).setTag("font11.ttf");
        ((TextView)findViewById(R.id.txt10)).setTypeface(FontHelper.getFont(this, "font12.ttf"));
        ((TextView)findViewById(R.id.txt10)).setTag("font12.ttf");
        ((TextView)findViewById(R.id.txt11)).setTypeface(FontHelper.getFont(this, "font13.ttf"));
        ((TextView)findViewById(R.id.txt11)).setTag("font13.ttf");
        ((TextView)findViewById(R.id.txt12)).setTypeface(FontHelper.getFont(this, "font14.ttf"));
        ((TextView)findViewById(R.id.txt12)).setTag("font14.ttf");
        ((TextView)findViewById(R.id.txt13)).setTypeface(FontHelper.getFont(this, "font15.ttf"));
        ((TextView)findViewById(R.id.txt13)).setTag("font15.ttf");
        ((TextView)findViewById(R.id.txt14)).setTypeface(FontHelper.getFont(this, "font16.ttf"));
        ((TextView)findViewById(R.id.txt14)).setTag("font16.ttf");
        ((TextView)findViewById(R.id.txt15)).setTypeface(FontHelper.getFont(this, "font17.ttf"));
        ((TextView)findViewById(R.id.txt15)).setTag("font17.ttf");
        ((TextView)findViewById(R.id.txt16)).setTypeface(FontHelper.getFont(this, "font18.ttf"));
        ((TextView)findViewById(R.id.txt16)).setTag("font18.ttf");
        ((TextView)findViewById(R.id.txt17)).setTypeface(FontHelper.getFont(this, "font20.TTF"));
        ((TextView)findViewById(R.id.txt17)).setTag("font20.TTF");
        ((TextView)findViewById(R.id.txt18)).setTypeface(FontHelper.getFont(this, "font21.ttf"));
        ((TextView)findViewById(R.id.txt18)).setTag("font21.ttf");
        ((TextView)findViewById(R.id.txt20)).setTypeface(FontHelper.getFont(this, "font22.otf"));
        ((TextView)findViewById(R.id.txt20)).setTag("font22.otf");
        ((TextView)findViewById(R.id.txt21)).setTypeface(FontHelper.getFont(this, "font23.TTF"));
        ((TextView)findViewById(R.id.txt21)).setTag("font23.TTF");
        ((TextView)findViewById(R.id.txt22)).setTypeface(FontHelper.getFont(this, "font25.ttf"));
        ((TextView)findViewById(R.id.txt22)).setTag("font25.ttf");
        ((TextView)findViewById(R.id.txt23)).setTypeface(FontHelper.getFont(this, "font26.ttf"));
        ((TextView)findViewById(R.id.txt23)).setTag("font26.ttf");
        ((TextView)findViewById(R.id.txt24)).setTypeface(FontHelper.getFont(this, "font27.ttf"));
        ((TextView)findViewById(R.id.txt24)).setTag("font27.ttf");
        ((TextView)findViewById(R.id.txt25)).setTypeface(FontHelper.getFont(this, "font28.ttf"));
        ((TextView)findViewById(R.id.txt25)).setTag("font28.ttf");
        ((TextView)findViewById(R.id.txt26)).setTypeface(FontHelper.getFont(this, "font29.ttf"));
        ((TextView)findViewById(R.id.txt26)).setTag("font29.ttf");
        ((TextView)findViewById(R.id.txt27)).setTypeface(FontHelper.getFont(this, "font30.ttf"));
        ((TextView)findViewById(R.id.txt27)).setTag("font30.ttf");
        ((TextView)findViewById(R.id.txt28)).setTypeface(FontHelper.getFont(this, "font31.ttf"));
        ((TextView)findViewById(R.id.txt28)).setTag("font31.ttf");
        ((TextView)findViewById(R.id.txt29)).setTypeface(FontHelper.getFont(this, "font32.ttf"));
        ((TextView)findViewById(R.id.txt29)).setTag("font32.ttf");
        ((TextView)findViewById(R.id.txt30)).setTypeface(FontHelper.getFont(this, "font33.otf"));
        ((TextView)findViewById(R.id.txt30)).setTag("font33.otf");
        ((TextView)findViewById(R.id.txt31)).setTypeface(FontHelper.getFont(this, "font34.TTF"));
        ((TextView)findViewById(R.id.txt31)).setTag("font34.TTF");
        ((TextView)findViewById(R.id.txt32)).setTypeface(FontHelper.getFont(this, "font35.TTF"));
        ((TextView)findViewById(R.id.txt32)).setTag("font35.TTF");
        ((TextView)findViewById(R.id.txt33)).setTypeface(FontHelper.getFont(this, "font36.ttf"));
        ((TextView)findViewById(R.id.txt33)).setTag("font36.ttf");
        ((TextView)findViewById(R.id.txt34)).setTypeface(FontHelper.getFont(this, "font37.ttf"));
        ((TextView)findViewById(R.id.txt34)).setTag("font37.ttf");
        ((TextView)findViewById(R.id.txt35)).setTypeface(FontHelper.getFont(this, "font38.TTF"));
        ((TextView)findViewById(R.id.txt35)).setTag("font38.TTF");
        ((TextView)findViewById(R.id.txt36)).setTypeface(FontHelper.getFont(this, "font39.ttf"));
        ((TextView)findViewById(R.id.txt36)).setTag("font39.ttf");
        ((TextView)findViewById(R.id.txt37)).setTypeface(FontHelper.getFont(this, "font40.ttf"));
        ((TextView)findViewById(R.id.txt37)).setTag("font40.ttf");
        ((TextView)findViewById(R.id.txt38)).setTypeface(FontHelper.getFont(this, "font41.ttf"));
        ((TextView)findViewById(R.id.txt38)).setTag("font41.ttf");
        ((TextView)findViewById(R.id.txt39)).setTypeface(FontHelper.getFont(this, "font39.ttf"));
        ((TextView)findViewById(R.id.txt39)).setTag("font39.ttf");
        ((TextView)findViewById(R.id.txt40)).setTypeface(FontHelper.getFont(this, "font43.ttf"));
        ((TextView)findViewById(R.id.txt40)).setTag("font43.ttf");
        ((TextView)findViewById(R.id.txt41)).setTypeface(FontHelper.getFont(this, "font44.ttf"));
        ((TextView)findViewById(R.id.txt41)).setTag("font44.ttf");
        // Text alpha bar. Its progress goes to selected text components through onProgressChanged
        // and is remembered in textAlpha.
        textAlphaSeek = (SeekBar)findViewById(R.id.seekBar2);
        textAlphaSeek.setOnSeekBarChangeListener(this);
        // Two line pickers. onCreate gives both the same palette and the same change listener.
        colorPicker = (LineColorPicker)findViewById(R.id.picker);
        tintPicker = (LineColorPicker)findViewById(R.id.picker1);
        colorLayout = (RelativeLayout)findViewById(R.id.lay_color);
        hueLayout = (RelativeLayout)findViewById(R.id.lay_hue);
    }

    /**
     * Shows the overlay view with the overlay bitmap picked last. Image alpha is not reset, so the
     * current overlayAlpha stays in effect.
     */
    private void showOverlay()
    {
        transparencyImage.setVisibility(View.VISIBLE);
        transparencyImage.setImageBitmap(overlayBitmap);
    }

    /**
     * Attaches the sticker pager to the tab strip with the tab typeface and opens the first page.
     * The page-change listener it sets ignores all events.
     */
    private void setupPager()
    {
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        imagePager = (ViewPager)findViewById(R.id.imageviewPager);
        imagePager.setAdapter(new StickerPagerAdapter(this, getFragmentManager()));
        tabStrip.setViewPager(imagePager);
        tabStrip.setTypeface(tabTypeface, Typeface.BOLD);
        imagePager.setCurrentItem(0);
        tabStrip.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Starts TextActivity for a new text component: a 200dp box centered on canvasLayout, white
     * text, black shadow and zero background alpha. The result comes back under REQUEST_TEXT, and
     * with editingText false it is added as a new component.
     */
    private void openTextEditor()
    {
        Intent textIntent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("X", canvasLayout.getWidth() / 2 - DisplayUtils.dpToPx(this, 100));
        bundle.putInt("Y", canvasLayout.getHeight() / 2 - DisplayUtils.dpToPx(this, 100));
        bundle.putInt("wi", DisplayUtils.dpToPx(this, 200));
        bundle.putInt("he", DisplayUtils.dpToPx(this, 200));
        bundle.putString("text", "");
        bundle.putString("fontName", "");
        bundle.putInt("tColor", Color.WHITE);
        bundle.putInt("tAlpha", 100);
        bundle.putInt("shadowColor", Color.BLACK);
        bundle.putInt("shadowProg", 5);
        bundle.putInt("bgDrawable", 0);
        bundle.putInt("bgColor", Color.BLACK);
        bundle.putInt("bgAlpha", 0);
        bundle.putFloat("rotation", 0f);
        bundle.putString("view", "mosaic");
        textIntent.putExtras(bundle);
        startActivityForResult(textIntent, REQUEST_TEXT);
    }

    /**
     * Clears all tab highlights, hides the text panel, shows handleTailsLayout only when showTails
     * is set, and deselects every component.
     */
    private void resetTabs()
    {
        selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
        selectEffectLayout.setBackgroundResource(R.drawable.trans);
        userImageLayout.setBackgroundResource(R.drawable.trans);
        addTextLayout.setBackgroundResource(R.drawable.trans);
        addStickerLayout.setBackgroundResource(R.drawable.trans);
        if (textEditLayout.getVisibility() == View.VISIBLE)
        {
            textEditLayout.startAnimation(hideAnim);
            textEditLayout.setVisibility(View.GONE);
        }
        if (showTails)
        { handleTailsLayout.setVisibility(View.VISIBLE); }
        clearSelection();
    }

    /**
     * Called when a sticker thumbnail is picked. filter selects a name prefix and flag is a
     * zero-based index; for example, filter 2 with flag 0 gives "w1". Filter 4 uses "white" mode
     * and the rest use "colored". Filter 5 takes a full resource name from FontHelper.stickerIds.
     * Any other filter only closes the sticker picker.
     */
    @Override
    public void onStickerSelected(int flag, int filter)
    {
        stickerLayout.setVisibility(View.GONE);
        addStickerLayout.setBackgroundResource(R.drawable.trans);
        // Restores the done button that the add_sticker tab hid while the picker was open.
        doneButton.setVisibility(View.VISIBLE);

        if (textEditLayout.getVisibility() == View.VISIBLE)
        {
            textEditLayout.startAnimation(hideAnim);
            textEditLayout.setVisibility(View.GONE);
        }

        if (filter == 1)
        {
            backgroundResName = "bk" + String.valueOf(flag + 1);
            applyColorMode("colored");
        }
        else if (filter == 2)
        {
            backgroundResName = "w" + String.valueOf(flag + 1);
            applyColorMode("colored");
        }
        else if (filter == 3)
        {
            backgroundResName = "e" + String.valueOf(flag + 1);
            applyColorMode("colored");
        }
        else if (filter == 4)
        {
            backgroundResName = "h" + String.valueOf(flag + 1);
            applyColorMode("white");
        }
        else if (filter == 5)
        {
            backgroundResName = getResources().getResourceName(FontHelper.stickerIds[flag]);
            applyColorMode("colored");
        }
        else if (filter == 6)
        {
            backgroundResName = "p" + String.valueOf(flag + 1);
            applyColorMode("colored");
        }
        else if (filter == 7)
        {
            backgroundResName = "a" + String.valueOf(flag + 1);
            applyColorMode("colored");
        }
        else if (filter == 8)
        {
            backgroundResName = "c" + String.valueOf(flag + 1);
            applyColorMode("colored");
        }
    }

    /**
     * type "gone" is handled like a touch-down: selection and sliders are updated and the edit
     * panels are hidden. Any other type reopens panels through updatePanels, as a touch-up does.
     */
    @Override
    public void onSelectionChanged(View view, String type)
    {
        if (type.equals("gone"))
        {
            if (view != currentView)
            {
                currentView = view;

                if (currentView instanceof ResizableStickerView)
                {
                    // setProgress fires onProgressChanged when the value changes, which writes the
                    // same values back to the selected sticker.
                    alphaBar.setProgress(((ResizableStickerView)currentView).getAlphaProg());
                    hueBar.setProgress(((ResizableStickerView)currentView).getHueProg());
                }
                else
                { seekContainer.setVisibility(View.GONE); }
            }

            if (currentView instanceof ResizableStickerView)
            {
                effectsLayout.setVisibility(View.GONE);
                textEditLayout.setVisibility(View.GONE);
                seekContainer.setVisibility(View.GONE);
            }

            if (currentView instanceof AutofitTextRel)
            {
                effectsLayout.setVisibility(View.GONE);
                textEditLayout.setVisibility(View.GONE);
                seekContainer.setVisibility(View.GONE);
            }
        }
        else
        {
            updatePanels();
        }
    }

    /**
     * Dispatches by bar id. The alpha and hue bars, text alpha bar and font buttons act only on
     * components whose border is visible, while the overlay bar changes the overlay image's alpha
     * directly.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        switch (seekBar.getId())
        {
            case R.id.alpha_seekBar:
                int alphaCount = canvasLayout.getChildCount();

                for (int i = 0; i < alphaCount; i++)
                {
                    View view = canvasLayout.getChildAt(i);

                    if (view instanceof ResizableStickerView)
                    {
                        if (((ResizableStickerView)view).getBorderVisbilty())
                        { ((ResizableStickerView)view).setAlphaProg(progress); }
                    }
                }

                break;

            case R.id.hue_seekBar:
                int hueCount = canvasLayout.getChildCount();

                for (int i = 0; i < hueCount; i++)
                {
                    View view = canvasLayout.getChildAt(i);

                    if (view instanceof ResizableStickerView)
                    {
                        if (((ResizableStickerView)view).getBorderVisbilty())
                        { ((ResizableStickerView)view).setHueProg(progress); }
                    }
                }

                break;

            case R.id.seek_tailys:
                // Rebuilds the pattern at the new tile size through createPatternBitmap, which
                // reads the bar's progress itself.
                applyPattern(tailIndex);
                break;

            case R.id.seek:
                // Range 0 to 255 because initViews sets the max to 255.
                overlayAlpha = progress;
                transparencyImage.setImageAlpha(overlayAlpha);
                break;

            case R.id.seekBar2:
                // Stored so updatePanels can restore this value when another text component is
                // touched.
                textAlpha = progress;
                int textCount = canvasLayout.getChildCount();

                for (int i = 0; i < textCount; i++)
                {
                    View view = canvasLayout.getChildAt(i);

                    if (view instanceof AutofitTextRel)
                    {
                        if (((AutofitTextRel)view).getBorderVisibility())
                        { ((AutofitTextRel)view).setTextAlpha(progress); }
                    }
                }

                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    /**
     * On a new component, all borders are hidden first and the sticker sliders are synced to its
     * stored alpha and hue. Every edit panel is then hidden until onTouchUp reopens the right one
     * through updatePanels.
     */
    @Override
    public void onTouchDown(View view)
    {
        if (view != currentView)
        {
            clearSelection();
            currentView = view;

            if (currentView instanceof ResizableStickerView)
            {
                alphaBar.setProgress(((ResizableStickerView)currentView).getAlphaProg());
                hueBar.setProgress(((ResizableStickerView)currentView).getHueProg());
            }
            else
            { seekContainer.setVisibility(View.GONE); }
        }

        if (currentView instanceof ResizableStickerView)
        {
            effectsLayout.setVisibility(View.GONE);
            textEditLayout.setVisibility(View.GONE);
            seekContainer.setVisibility(View.GONE);
        }

        if (currentView instanceof AutofitTextRel)
        {
            effectsLayout.setVisibility(View.GONE);
            textEditLayout.setVisibility(View.GONE);
            seekContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTouchUp(View view)
    {
        updatePanels();
    }

    /**
     * Adds CardMaker_CropActivityTwo.croppedBitmap as a sticker with resource id 0, so the sticker
     * comes from the bitmap alone.
     */
    @Override
    public void onDismissed()
    { addSticker(0, CardMaker_CropActivityTwo.croppedBitmap); }

    /**
     * Runs when the save progress dialog is dismissed. After a successful save it shows the saved
     * path and opens the share screen with that path under the "uri" extra.
     */
    class SaveDismissListener implements DialogInterface.OnDismissListener
    {
        /**
         * Returns silently when the save failed or never finished, so no share screen opens for a
         * missing file.
         */
        @Override
        public void onDismiss(DialogInterface dialog)
        {
            if (!saved)
            { return; }
            Toast.makeText(getApplicationContext(), PosterActivity.this.getString(R.string.saved).toString() + " " + savedPath, Toast.LENGTH_SHORT).show();
            Intent shareIntent = new Intent(PosterActivity.this, CardMaker_ShareImageActivity.class);
            shareIntent.putExtra("uri", savedPath);
            shareIntent.putExtra("activity", "Poster");
            startActivity(shareIntent);
        }
    }

    /**
     * Registered on the tab strip, but every callback is empty, so page changes trigger nothing
     * here.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageSelected(int position)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    }

    /**
     * Only RESULT_OK results are applied. A cancelled text edit just clears editingText, so the
     * next text result is added as a new component.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK)
        {
            seekContainer.setVisibility(View.GONE);
            if (requestCode == REQUEST_TEXT)
            {
                // Rebuilds a TextInfo from the bundle keys that openTextEditor and
                // reopenTextEditor send, with fallbacks for any missing key.
                Bundle textBundle = data.getExtras();
                TextInfo textInfo = new TextInfo();
                textInfo.setXPos((float)textBundle.getInt("X", 0));
                textInfo.setYPos((float)textBundle.getInt("Y", 0));
                textInfo.setWidth(textBundle.getInt("wi", DisplayUtils.dpToPx(this, 200)));
                textInfo.setHeight(textBundle.getInt("he", DisplayUtils.dpToPx(this, 200)));
                textInfo.setText(textBundle.getString("text", ""));
                textInfo.setFontName(textBundle.getString("fontName", ""));
                textInfo.setTextColor(textBundle.getInt("tColor", Color.parseColor("#4149b6")));
                textInfo.setTextAlpha(textBundle.getInt("tAlpha", 100));
                textInfo.setShadowColor(textBundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                textInfo.setShadowProg(textBundle.getInt("shadowProg", 5));
                textInfo.setBgColor(textBundle.getInt("bgColor", Color.TRANSPARENT));
                textInfo.setBgDrawable(textBundle.getString("bgDrawable", "0"));
                textInfo.setBgAlpha(textBundle.getInt("bgAlpha", 255));
                textInfo.setRotation(textBundle.getFloat("rotation", 0.0f));

                if (editingText)
                {
                    // Assumes the last canvas child is the text component reopenTextEditor read. A
                    // sticker added in between would make this cast throw ClassCastException.
                    AutofitTextRel textComponent = (AutofitTextRel)canvasLayout.getChildAt(canvasLayout.getChildCount() - 1);
                    textComponent.setTextInfo(textInfo);
                    editingText = false;
                }
                else
                {
                    // Added before setTextInfo and shown with its border visible, so the new text
                    // is selected at once.
                    AutofitTextRel textView = new AutofitTextRel(this);
                    canvasLayout.addView(textView);
                    textView.setTextInfo(textInfo);
                    textView.setTouchEventListener((AutofitTextRel.TouchEventListener)this);
                    textView.setBorderVisibility(true);
                }

                // Opens the text panel and highlights the text tab, as updatePanels does for text.
                if (textEditLayout.getVisibility() == View.GONE)
                {
                    selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
                    selectEffectLayout.setBackgroundResource(R.drawable.trans);
                    userImageLayout.setBackgroundResource(R.drawable.trans);
                    addTextLayout.setBackgroundResource(R.drawable.overlay);
                    textEditLayout.setVisibility(View.VISIBLE);
                    textEditLayout.startAnimation(showAnim);
                }
            }

            if (requestCode == REQUEST_GALLERY)
            {
                try
                {
                    // Decodes the picked image against the canvas size, then resizes it to a
                    // canvasWidth square before the crop screen is opened with value "sticker".
                    // Decode errors are only printed.
                    stickerBitmap = FontHelper.resizeBitmap(FontHelper.decodeUri(this, data.getData(), canvasWidth, canvasHeight), (int)canvasWidth, (int)canvasWidth);
                    Intent galleryIntent = new Intent(PosterActivity.this, CardMaker_CropActivityTwo.class);
                    galleryIntent.putExtra("value", "sticker");
                    PosterActivity.this.startActivity(galleryIntent);
                }
                catch (Exception e)
                { e.printStackTrace(); }
            }

            if (requestCode == REQUEST_CAMERA)
            {
                try
                {
                    // Same flow as the gallery branch, but reads cameraFile written by the camera
                    // app.
                    stickerBitmap = FontHelper.resizeBitmap(FontHelper.decodeUri(this, Uri.fromFile(cameraFile), canvasWidth, canvasHeight), (int)canvasWidth, (int)canvasWidth);
                    Intent cameraIntent = new Intent(PosterActivity.this, CardMaker_CropActivityTwo.class);
                    cameraIntent.putExtra("value", "sticker");
                    PosterActivity.this.startActivity(cameraIntent);
                }
                catch (Exception e)
                { e.printStackTrace(); }
            }

            // Result of the background picker started with code 4. profile "no" uses the cropped
            // image sized to the canvas. Any other profile passes position and the color hex to
            // applyBackground.
            if (requestCode == 4)
            {
                Bundle extras = data.getExtras();
                String profile = extras.getString("profile");

                if (profile.equals("no"))
                { setCanvasBitmap(FontHelper.resizeBitmap(CardMaker_CropActivityTwo.croppedBitmap, (int)canvasWidth, (int)canvasHeight)); }
                else
                {
                    extras.getString("ratio");
                    String position = extras.getString("position");
                    this.colorHex = extras.getString("color");
                    applyBackground(position, profile);
                }
            }
        }
        else if (requestCode == REQUEST_TEXT)
        { editingText = false; }
    }

    /**
     * Closes one panel per press, in this order: text panel, sticker picker (restoring the done
     * button), then effects. With none open, it asks before finishing the activity.
     */
    @Override
    public void onBackPressed()
    {
        if (textEditLayout.getVisibility() == View.VISIBLE)
        {
            textEditLayout.startAnimation(hideAnim);
            textEditLayout.setVisibility(View.GONE);
        }
        else if (stickerLayout.getVisibility() == View.VISIBLE)
        {
            stickerLayout.setVisibility(View.GONE);
            addStickerLayout.setBackgroundResource(R.drawable.trans);
            doneButton.setVisibility(View.VISIBLE);
        }
        else if (effectsLayout.getVisibility() == View.VISIBLE)
        {
            effectsLayout.startAnimation(hideAnim);
            effectsLayout.setVisibility(View.GONE);
        }
        else
        {
            AlertDialog dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog).setMessage(FontHelper.styledString(this, Typeface.DEFAULT, R.string.leavepage_alert))
                    .setNegativeButton(FontHelper.styledString(this, Typeface.DEFAULT, R.string.no), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).setPositiveButton(FontHelper.styledString(this, Typeface.DEFAULT, R.string.yes), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        PosterActivity.this.finish();
                    }
                }).create();
            // Window animations must be set before show for the dialog to use them.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
            dialog.show();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnColor:
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, 0, new AmbilColorListener());
                colorPicker.show();
                break;

            case R.id.btn_txtColor:
                AmbilWarnaDialog textColorPicker = new AmbilWarnaDialog(this, 0, new TextColorListener());
                textColorPicker.show();
                break;

            case R.id.btn_txtColor1:
                AmbilWarnaDialog secondTextColorPicker = new AmbilWarnaDialog(this, 0, new SecondTextColorListener());
                secondTextColorPicker.show();
                break;

            // The finished poster is always saved as PNG through captureAndSave.
            case R.id.btn_done:
                // When interstitialAd.isLoaded() is true, captureAndSave runs from the listener's onAdClosed()
                // callback, after the ad, instead of directly. A new interstitial is then
                // requested.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            super.onAdClosed();
                            captureAndSave();
                            loadInterstitialAd();
                        }
                    });
                }
                else
                { captureAndSave(); }
                break;

            case R.id.btn_bck:
                onBackPressed();
                break;

            // Tapping the area outside the poster closes the effect and slider panels and
            // deselects everything.
            case R.id.center_rel:
                effectsLayout.setVisibility(View.GONE);
                seekContainer.setVisibility(View.GONE);
                this.resetTabs();
                break;

            case R.id.txt1:
            case R.id.txt2:
            case R.id.txt3:
            case R.id.txt4:
            case R.id.txt5:
            case R.id.txt6:
            case R.id.txt7:
            case R.id.txt8:
            case R.id.txt9:
            case R.id.txt10:
            case R.id.txt11:
            case R.id.txt12:
            case R.id.txt13:
            case R.id.txt14:
            case R.id.txt15:
            case R.id.txt16:
            case R.id.txt17:
            case R.id.txt18:
            case R.id.txt20:
            case R.id.txt21:
            case R.id.txt22:
            case R.id.txt23:
            case R.id.txt24:
            case R.id.txt25:
            case R.id.txt26:
            case R.id.txt27:
            case R.id.txt28:
            case R.id.txt29:
            case R.id.txt30:
            case R.id.txt31:
            case R.id.txt32:
            case R.id.txt33:
            case R.id.txt34:
            case R.id.txt35:
            case R.id.txt36:
            case R.id.txt37:
            case R.id.txt38:
            case R.id.txt39:
            case R.id.txt40:
            case R.id.txt41:
                highlightFontTab(v.getId());
                // The tag holds the font file name set in initViews. Appending "" turns a missing
                // tag into "null".
                applyFont(((TextView)findViewById(v.getId())).getTag() + "");
                break;

            // o0 turns the overlay off by hiding both the overlay image and its alpha bar.
            case R.id.o0:
                alphaSeek.setVisibility(View.GONE);
                transparencyImage.setVisibility(View.GONE);
                break;

            // Each o-button decodes its overlay drawable and shows it with the alpha bar. The
            // current overlayAlpha carries over to the new image.
            case R.id.o1:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o1);
                showOverlay();
                break;

            case R.id.o10:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o10);
                showOverlay();
                break;

            case R.id.o11:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o11);
                showOverlay();
                break;

            case R.id.o12:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o12);
                showOverlay();
                break;

            case R.id.o13:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o13);
                showOverlay();
                break;

            case R.id.o14:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o14);
                showOverlay();
                break;

            case R.id.o15:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o15);
                showOverlay();
                break;

            case R.id.o16:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o16);
                showOverlay();
                break;

            case R.id.o17:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o17);
                showOverlay();
                break;

            case R.id.o18:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o18);
                showOverlay();
                break;

            case R.id.o19:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o19);
                showOverlay();
                break;

            case R.id.o2:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o2);
                showOverlay();
                break;

            case R.id.o20:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o20);
                showOverlay();
                break;

            case R.id.o21:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o21);
                showOverlay();
                break;

            case R.id.o22:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o22);
                showOverlay();
                break;

            case R.id.o23:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o23);
                showOverlay();
                break;

            case R.id.o24:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o24);
                showOverlay();
                break;

            case R.id.o25:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o25);
                showOverlay();
                break;

            case R.id.o26:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o26);
                showOverlay();
                break;

            case R.id.o27:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o27);
                showOverlay();
                break;

            case R.id.o28:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o28);
                showOverlay();
                break;

            case R.id.o29:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o29);
                showOverlay();
                break;

            case R.id.o3:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o3);
                showOverlay();
                break;

            case R.id.o30:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o30);
                showOverlay();
                break;

            case R.id.o31:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o31);
                showOverlay();
                break;

            case R.id.o4:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o4);
                showOverlay();
                break;

            case R.id.o5:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o5);
                showOverlay();
                break;

            case R.id.o6:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o6);
                showOverlay();
                break;

            case R.id.o7:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o7);
                showOverlay();
                break;

            case R.id.o8:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o8);
                showOverlay();
                break;

            case R.id.o9:
                alphaSeek.setVisibility(View.VISIBLE);
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o9);
                showOverlay();
                break;

            // Deselects, clears the panels and highlights the background tab. It then opens the
            // background picker under request code 4.
            case R.id.select_backgnd:
                clearSelection();
                effectsLayout.setVisibility(View.GONE);
                seekContainer.setVisibility(View.GONE);
                handleTailsLayout.setVisibility(View.GONE);
                selectBackgroundLayout.setBackgroundResource(R.drawable.overlay);
                selectEffectLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                addTextLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);

                if (textEditLayout.getVisibility() == View.VISIBLE)
                {
                    textEditLayout.startAnimation(hideAnim);
                    textEditLayout.setVisibility(View.GONE);
                }

                startActivityForResult(new Intent(this, CardMaker_SelectImageTwoActivity.class), 4);
                break;

            // Shows the effects panel with an animation only if it was hidden, and highlights the
            // effect tab.
            case R.id.select_effect:
                clearSelection();
                handleTailsLayout.setVisibility(View.GONE);

                if (effectsLayout.getVisibility() != View.VISIBLE)
                {
                    effectsLayout.setVisibility(View.VISIBLE);
                    effectsLayout.startAnimation(showAnim);
                }

                if (textEditLayout.getVisibility() == View.VISIBLE)
                {
                    textEditLayout.startAnimation(hideAnim);
                    textEditLayout.setVisibility(View.GONE);
                }

                seekContainer.setVisibility(View.GONE);
                selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
                selectEffectLayout.setBackgroundResource(R.drawable.overlay);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                addTextLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);
                break;

            // Clears the panels, highlights the image tab, then asks whether to take a photo or
            // pick one from the gallery.
            case R.id.user_image:
                clearSelection();
                effectsLayout.setVisibility(View.GONE);
                seekContainer.setVisibility(View.GONE);
                handleTailsLayout.setVisibility(View.GONE);
                selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
                selectEffectLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.overlay);
                addTextLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);

                if (textEditLayout.getVisibility() == View.VISIBLE)
                {
                    textEditLayout.startAnimation(hideAnim);
                    textEditLayout.setVisibility(View.GONE);
                }

                showImageSourceDialog();
                break;

            // Opens the sticker picker and hides the done button. onStickerSelected or a back
            // press shows the button again.
            case R.id.add_sticker:
                clearSelection();
                handleTailsLayout.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);
                seekContainer.setVisibility(View.GONE);
                selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
                selectEffectLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                addTextLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);
                doneButton.setVisibility(View.GONE);

                if (textEditLayout.getVisibility() == View.VISIBLE)
                {
                    textEditLayout.startAnimation(hideAnim);
                    textEditLayout.setVisibility(View.GONE);
                }

                stickerLayout.setVisibility(View.VISIBLE);
                break;

            // Clears the tab highlights except the text tab, which openTextEditor's result
            // handling highlights later, and starts the text editor.
            case R.id.add_text:
                clearSelection();
                handleTailsLayout.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);
                seekContainer.setVisibility(View.GONE);
                selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
                selectEffectLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                openTextEditor();
                break;
        }
    }

    /**
     * Colors the matching font button with the theme color and the others white. Only the 15 views
     * in fontViews are checked.
     */
    public void highlightFontTab(int id)
    {
        int i = 0;

        while (i < fontViews.length)
        {
            if (fontViews[i].getId() == id)
            { fontViews[i].setTextColor(getResources().getColor(R.color.colorTheme)); }
            else
            { fontViews[i].setTextColor(getResources().getColor(R.color.white)); }
            i++;
        }
    }

    /**
     * Order matters here. Ads are set up first, then initViews binds the fields, then the
     * background is chosen from the launch extras. The pager and pickers need the bound views, so
     * they come after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN is set here as both the flag and the mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cardmaker_activity_poster);
        adView = (AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();

        adView.loadAd(request);
        // The banner is shown only after an ad loads and hidden when loading fails.
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial_ad_unit_id));
        loadInterstitialAd();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        getSupportActionBar().hide();
        this.initViews();
        instance = this;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On a 1080 x 1920 screen at density 3, 105dp is 315 pixels, so the canvas target is 1080
        // x 1605.
        canvasWidth = metrics.widthPixels;
        canvasHeight = metrics.heightPixels - DisplayUtils.dpToPx(this, 105);
        Bundle bundle = getIntent().getExtras();

        // The launch intent must carry "ratio". "cropImg" loads CardMaker_CropActivity's cropped
        // bitmap, and any other value reads position, profile and hex for applyBackground.
        if (!bundle.getString("ratio").equals("cropImg"))
        {
            ratio = bundle.getString("ratio");
            position = bundle.getString("position");
            profile = bundle.getString("profile");
            this.colorHex = bundle.getString("hex");
            applyBackground(position, profile);
        }
        else if (bundle.getString("ratio").equals("cropImg"))
        { setCanvasBitmap(FontHelper.resizeBitmap(CardMaker_CropActivity.croppedBitmap, (int)canvasWidth, (int)canvasHeight)); }

        this.setupPager();
        dialogTypeface = FontHelper.getDialogTypeface(this);

        // Parses all 30 palette strings so both pickers get the same int colors.
        int[] colors = new int[colorPalette.length];

        for (int i = 0; i < colors.length; i++)
        { colors[i] = Color.parseColor(colorPalette[i]); }

        colorPicker.setColors(colors);
        tintPicker.setColors(colors);
        colorPicker.setSelectedColor(colors[0]);
        tintPicker.setSelectedColor(colors[0]);

        // Both pickers start on the first palette color. Applying them only changes components
        // whose border is visible at this point.
        int color = colorPicker.getColor();
        int colorTint = tintPicker.getColor();
        applyColorToSelected(color);
        applyColorToSelected(colorTint);

        // A single listener instance serves both pickers, since both route to
        // applyColorToSelected.
        ColorChangeListener changeListener = new ColorChangeListener();
        colorPicker.setOnColorChangedListener(changeListener);
        tintPicker.setOnColorChangedListener(changeListener);
    }

    /**
     * Destroys the banner before the activity is torn down.
     */
    @Override
    public void onDestroy()
    {
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, around the
     * activity's own lifecycle.
     */
    @Override
    public void onPause()
    {
        if (adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
    }

    /**
     * Closes panels and hides every border so that no selection frame appears in the snapshot,
     * then captures mainLayout and saves it as PNG. The capture has mainLayout's size, which
     * setCanvasBitmap set from the background.
     */
    public void captureAndSave()
    {
        handleTailsLayout.setVisibility(View.GONE);
        selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
        selectEffectLayout.setBackgroundResource(R.drawable.trans);
        addTextLayout.setBackgroundResource(R.drawable.trans);
        addStickerLayout.setBackgroundResource(R.drawable.trans);
        effectsLayout.setVisibility(View.GONE);
        clearSelection();
        if (textEditLayout.getVisibility() == View.VISIBLE)
        {
            textEditLayout.startAnimation(hideAnim);
            textEditLayout.setVisibility(View.GONE);
        }
        capturedBitmap = captureView(mainLayout);
        posterBitmap = capturedBitmap;
        this.saveImage(true);
    }

    /**
     * Hides the slider and text panels without touching selection or tab highlights.
     */
    @Override
    public void hideEditPanels()
    {
        seekContainer.setVisibility(View.GONE);
        textEditLayout.setVisibility(View.GONE);
    }

    /**
     * Reopens TextActivity for the last canvas child with all its current TextInfo values.
     * editingText is set so the result replaces that component. The last child must be a text
     * component, or the cast throws ClassCastException.
     */
    @Override
    public void reopenTextEditor()
    {
        clearSelection();
        editingText = true;

        AutofitTextRel textComponent = (AutofitTextRel)canvasLayout.getChildAt(canvasLayout.getChildCount() - 1);
        TextInfo textInfo = textComponent.getTextInfo();
        Intent textIntent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("X", (int)textInfo.getXPos());
        bundle.putInt("Y", (int)textInfo.getYPos());
        bundle.putInt("wi", textInfo.getWidth());
        bundle.putInt("he", textInfo.getHeight());
        bundle.putString("text", textInfo.getText());
        bundle.putString("fontName", textInfo.getFontName());
        bundle.putInt("tColor", textInfo.getTextColor());
        bundle.putInt("tAlpha", textInfo.getTextAlpha());
        bundle.putInt("shadowColor", textInfo.getShadowColor());
        bundle.putInt("shadowProg", textInfo.getShadowProg());
        bundle.putString("bgDrawable", textInfo.getBgDrawable());
        bundle.putInt("bgColor", textInfo.getBgColor());
        bundle.putInt("bgAlpha", textInfo.getBgAlpha());
        bundle.putFloat("rotation", textInfo.getRotation());
        textIntent.putExtras(bundle);
        startActivityForResult(textIntent, REQUEST_TEXT);
    }

    /**
     * Hides the effects panel and every component border, leaving nothing selected for the
     * sliders, pickers or font buttons.
     */
    public void clearSelection()
    {
        effectsLayout.setVisibility(View.GONE);
        int stickerChildCount = canvasLayout.getChildCount();

        for (int i = 0; i < stickerChildCount; i++)
        {
            View child = canvasLayout.getChildAt(i);

            if (child instanceof AutofitTextRel)
            {
                ((AutofitTextRel)child).setBorderVisibility(false);
            }

            if (child instanceof ResizableStickerView)
            {
                ((ResizableStickerView)child).setBorderVisibility(false);
            }
        }
    }

    /**
     * Asks the camera app to write to .temp.jpg at the external storage root. Every capture reuses
     * and overwrites the same file.
     */
    public void launchCamera()
    {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * Opens a chooser for any app that can pick an image. The chosen image's URI arrives under
     * REQUEST_GALLERY.
     */
    public void launchGallery()
    {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), REQUEST_GALLERY);
    }
}
