/*
 * Shows the images saved in the app's folder under the public DCIM directory as a grid, and opens
 * a tapped one in CardMaker_ShareImageActivity. onCreate shows a blocking progress dialog while a
 * background thread decodes reduced thumbnails and builds the adapter. Dismissing the dialog then
 * attaches the adapter to the grid, so the grid stays empty until loading ends. The adapter reads
 * the activity's lists and imageCount, and each tap shows an interstitial ad first when one is
 * loaded. Back and home both finish, home with RESULT_OK.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pridara.kidsbirthdayinvitationmaker.R;

import java.io.File;
import java.util.ArrayList;

public class CardMaker_SavedHistoryActivity extends Activity {
    Bitmap decodedBitmap;
    TextView noImageText;
    RelativeLayout noImageLayout;

    /**
     * Set to the position of each view the adapter builds, so it holds the last one drawn, not the
     * last tapped.
     */
    static int lastPosition;
    /**
     * Static listing of the folder from the last load, shared by every instance.
     */
    static File[] savedFiles;
    /**
     * The number of files found and the adapter's item count, so it must match the size of
     * thumbnails.
     */
    int imageCount = 0;

    /**
     * thumbnails and reversedPaths hold loadedBitmaps and loadedPaths in reverse, so one grid
     * position maps to the same file in both.
     */
    ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();
    ArrayList<Bitmap> loadedBitmaps = new ArrayList<Bitmap>();
    ArrayList<String> reversedPaths = new ArrayList<String>();
    ArrayList<String> loadedPaths = new ArrayList<String>();

    ImageAdapter gridAdapter;

    Context appContext;
    GridView gridView;

    SharedPreferences prefs;
    InterstitialAd interstitialAd;

    private AdView adView;

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * @load all created images in memory
     */
    public void loadImagesFromStorage() {
        // The folder is DCIM/<app_name> in public external storage; if it is not a directory,
        // imageCount stays 0 and the lists stay empty.
        File historyFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getResources().getString(R.string.app_name));
        if (historyFolder.isDirectory()) {
            savedFiles = historyFolder.listFiles();
            // listFiles gives null when the folder can't be read; that shows as no images.
            if (savedFiles == null)
                savedFiles = new File[0];
            imageCount = savedFiles.length;

            for (int i = 0; i < savedFiles.length; i++) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // Decodes at a reduced size to save memory. Every file adds one entry to each
                // list, and decodeFile gives null for a file it cannot decode, so the indexes stay
                // aligned.
                bmOptions.inSampleSize = 5;    // set the reduce factor
                decodedBitmap = BitmapFactory.decodeFile(savedFiles[i].getAbsolutePath(), bmOptions);
                loadedBitmaps.add(decodedBitmap);
                loadedPaths.add(savedFiles[i].getAbsolutePath());
            }
            // Walks backwards, so grid position 0 shows the last file listFiles returned;
            // listFiles gives no set order, so this is not a date order.
            for (int i = loadedBitmaps.size() - 1; i >= 0; i--) {
                thumbnails.add(loadedBitmaps.get(i));
                reversedPaths.add(loadedPaths.get(i));
            }
        }
    }

    /**
     * Opens the selected image in CardMaker_ShareImageActivity
     */

    public void openImage(int pos) {
        // pos is a grid position and indexes reversedPaths; the file path travels as the "uri"
        // extra along with two fixed strings.
        Intent shareToFacebookActivityIntent = new Intent(CardMaker_SavedHistoryActivity.this, CardMaker_ShareImageActivity.class);
        shareToFacebookActivityIntent.putExtra("view", "histry");
        shareToFacebookActivityIntent.putExtra("activity", "History");
        shareToFacebookActivityIntent.putExtra("uri", reversedPaths.get(pos));
        startActivity(shareToFacebookActivityIntent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window calls come before setContentView, as requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cardmaker_activity_saved_history);

        //Banner Ad
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //InterStitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        loadInterstitialAd();

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        noImageText = (TextView) findViewById(R.id.no_image);
        noImageLayout = (RelativeLayout) findViewById(R.id.rel_text);

        noImageText.setTypeface(FontHelper.buttonFont(this));

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener());
        findViewById(R.id.btn_home).setOnClickListener(new HomeClickListener());
        // Not cancelable, so the user waits until the loader thread dismisses it.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait..");
        dialog.setCancelable(false);
        dialog.show();
        // Loading runs off the main thread, and the one-second sleep keeps the dialog up that much
        // longer afterwards. Exceptions are swallowed, so the dialog is dismissed even when
        // loading throws.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadImagesFromStorage();
                    appContext = CardMaker_SavedHistoryActivity.this;
                    gridView = (GridView) findViewById(R.id.gridView);
                    gridAdapter = new ImageAdapter(appContext);
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        }).start();

        dialog.setOnDismissListener(new ProgressDismissListener());
    }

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
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Returns RESULT_OK to the caller; the back button and onBackPressed finish with the default
     * cancelled result.
     */
    class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    class ProgressDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(final DialogInterface dialog) {
            // Attaches the adapter built by the loader thread; it runs when the progress dialog
            // goes away, so the grid is filled only after loading.
            gridView.setAdapter(gridAdapter);

        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class ImageAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public ImageAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled view's holder when one is given, so only new cells inflate
         * grid_item22.
         */
        @Override
        public View getView(final int position, View oldView, ViewGroup parent) {
            lastPosition = position;
            ViewHolder holder;

            if (oldView == null) {

                holder = new ViewHolder();
                oldView = inflater.inflate(R.layout.grid_item22, null);
                holder.imageView = (ImageView) oldView.findViewById(R.id.image);
                oldView.setTag(holder);

            } else {

                holder = (ViewHolder) oldView.getTag();
            }
            // The image view's id is replaced by its position.
            holder.imageView.setId(position);
            Log.e("position =", "" + position);
            // The no-image message follows imageCount, not the position.
            if (imageCount == 0) {
                noImageLayout.setVisibility(View.VISIBLE);
                Log.e("VISIBLE att ", "" + position);

            } else {
                noImageLayout.setVisibility(View.INVISIBLE);
                Log.e("INVISIBLE att ", "" + position);
            }

            // Thumbnails are already in grid order; a null entry shows no picture.
            holder.imageView.setImageBitmap(thumbnails.get(position));
            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With a loaded ad, the image opens only after the ad closes, and a new ad is
                    // then requested; otherwise it opens right away.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                openImage(position);
                                loadInterstitialAd();
                            }
                        });
                    } else
                        openImage(position);
                }
            });
            return oldView;
        }
    }

    /**
     * Caches the cell's ImageView in the view tag, so reused views skip findViewById.
     */
    class ViewHolder {
        ImageView imageView;
    }
}
