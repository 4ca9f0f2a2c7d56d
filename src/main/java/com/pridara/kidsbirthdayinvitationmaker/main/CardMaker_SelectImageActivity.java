/*
 * Lets the user pick card content on three pager pages (saved backgrounds, image, color) and then
 * opens PosterActivity with that choice. Tabs and pager drive each other: a tab tap moves the
 * pager in onTabSelected, and a swipe moves the tab highlight in PageChangeListener.
 * onContentSelected stores the choice in position, profileName and hexColor, which openPoster
 * later reads; a ratio tile click reuses whatever was stored last, or sends nulls if nothing was.
 * Every path to the poster goes through showAdAndOpenPoster, which shows a ready interstitial
 * first and waits for it to close. Gallery or camera images come back through onActivityResult,
 * where they are decoded to screen size into the static selectedBitmap before the crop screen
 * starts.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pridara.kidsbirthdayinvitationmaker.R;
import com.pridara.kidsbirthdayinvitationmaker.utility.CustomScroller;
import com.pridara.kidsbirthdayinvitationmaker.utility.TabPageTransformer;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.File;
import java.lang.reflect.Field;

public class CardMaker_SelectImageActivity extends Activity implements View.OnClickListener, ContentSelectionListener, MaterialTabListener {
    TabPagerAdapter pagerAdapter;
    ViewPager viewPager;
    MaterialTabHost tabHost;
    /**
     * The selection read by openPoster. position keeps the chosen index as a decimal string, so
     * index 3 is stored as "3".
     */
    String position, profileName, hexColor;
    Fragment backgroundFragment = null, colorFragment = null, imageFragment = null, spareFragment = null;
    private Animation hideAnimation, showAnimation;
    Typeface typeface;
    /**
     * Public static handles to the "MY_PREFS_NAME" preference file. Each onCreate reassigns them.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Holds the decoded, screen-scaled picture, set just before the crop screen is started.
     * Because it is static, it outlives this activity, and the next pick replaces it.
     */
    public static Bitmap selectedBitmap;
    private AdView bannerAdView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    RelativeLayout imageContainer, cropLayout;
    ImageView ratioImage1, ratioImage2, ratioImage3, ratioImage4, ratioImage5;
    File tempImageFile;
    /**
     * Request codes that onActivityResult recognises for a gallery pick and a camera capture. Any
     * other code only reaches the page-0 fragment.
     */
    private static final int REQUEST_PICK_IMAGE = 9072;
    private static final int REQUEST_CAPTURE_IMAGE = 9062;
    /**
     * Display size in pixels. It bounds both the decode and the resize of picked images.
     */
    float screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardmaker_activity_select_image);
        bannerAdView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // The banner loads with a default request as soon as the layout is inflated. onPause,
        // onResume and onDestroy then forward the lifecycle to it.
        bannerAdView.loadAd(adRequest);
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // The unit id must be set before the first load. Loading here gives the ad time to be
        // ready before a selection reaches showAdAndOpenPoster.
        loadInterstitialAd();
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        tabHost = (MaterialTabHost) findViewById(R.id.tabHost);
        viewPager = (ViewPager) findViewById(R.id.pager);
        prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // Tabs are added in the same order as the adapter's pages, because onTabSelected uses
        // tab.getPosition() directly as the pager index.
        MaterialTab tab1 = new MaterialTab(this, false);
        MaterialTab tab2 = new MaterialTab(this, false);
        MaterialTab tab3 = new MaterialTab(this, false);
        tabHost.addTab(tab1.setText(FontHelper.styledString(this, typeface, R.string.txt_backgrounds)).setTabListener(this));
        tabHost.addTab(tab2.setText(FontHelper.styledString(this, typeface, R.string.txt_image)).setTabListener(this));
        tabHost.addTab(tab3.setText(FontHelper.styledString(this, typeface, R.string.txt_color)).setTabListener(this));
        // Style the tab title views, which the tab class keeps in a private field
        try {
            // The field is looked up by name. If it is absent or not a TextView, the empty catch
            // keeps the labels already set through setText.
            Field tabTextViewField = MaterialTab.class.getDeclaredField("e");
            tabTextViewField.setAccessible(true);
            ((TextView) tabTextViewField.get(tab1)).setText(getResources().getString(R.string.txt_backgrounds));
            ((TextView) tabTextViewField.get(tab2)).setText(getResources().getString(R.string.txt_image));
            ((TextView) tabTextViewField.get(tab3)).setText(getResources().getString(R.string.txt_color));
            ((TextView) tabTextViewField.get(tab1)).setTypeface(typeface);
            ((TextView) tabTextViewField.get(tab2)).setTypeface(typeface);
            ((TextView) tabTextViewField.get(tab3)).setTypeface(typeface);
            ((TextView) tabTextViewField.get(tab1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            ((TextView) tabTextViewField.get(tab2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            ((TextView) tabTextViewField.get(tab3)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } catch (Exception e) {
        }
        // This must come after tabHost is assigned, because the PageChangeListener installed here
        // calls tabHost on every page change.
        setupViewPager();
        showAnimation = FontHelper.getShowAnimation(this);
        hideAnimation = FontHelper.getHideAnimation(this);
        imageContainer = (RelativeLayout) findViewById(R.id.image_container);
        cropLayout = (RelativeLayout) findViewById(R.id.lay_crop);
        ratioImage1 = (ImageView) findViewById(R.id.image1);
        ratioImage2 = (ImageView) findViewById(R.id.image2);
        ratioImage3 = (ImageView) findViewById(R.id.image3);
        ratioImage4 = (ImageView) findViewById(R.id.image4);
        ratioImage5 = (ImageView) findViewById(R.id.image5);
        ratioImage1.setOnClickListener(this);
        ratioImage2.setOnClickListener(this);
        ratioImage3.setOnClickListener(this);
        ratioImage4.setOnClickListener(this);
        ratioImage5.setOnClickListener(this);
        // Fills metrics with the default display's size in pixels. A 1080x1920 screen gives
        // screenWidth 1080 and screenHeight 1920.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Fixed file in external storage where a camera capture is expected. onActivityResult
        // decodes it for REQUEST_CAPTURE_IMAGE.
        tempImageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    }

    /**
     * Scales height by the width ratio. width 1080, widthNeeded 540 and height 1920 give 540 *
     * 1920 / 1080 = 960.
     */
    private float scaleByRatio(int width, int widthNeeded, float height, float heightNeeded) {
        return widthNeeded * height / width;
    }

    /**
     * Computes width * heightNeeded / widthNeeded in float. width 1080, heightNeeded 960 and
     * widthNeeded 540 give 1920.
     */
    private float scaleByInverseRatio(int width, int widthNeeded, float height, float heightNeeded) {
        return width * heightNeeded / widthNeeded;
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Passing true makes the pager draw its pages in reverse order while TabPageTransformer
        // moves them during swipes.
        viewPager.setPageTransformer(true, new TabPageTransformer());
        // Runs after setAdapter, so the pager already exists when its scroller is swapped.
        applyCustomScroller();
    }

    /**
     * On any page change, moves the tab highlight to that page and closes an open image container
     * with the hide animation.
     */
    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        public void onPageSelected(int page) {
            tabHost.setSelectedNavigationItem(page);
            if (imageContainer.getVisibility() == View.VISIBLE) {
                imageContainer.startAnimation(hideAnimation);
                imageContainer.setVisibility(View.GONE);
            }
        }
    }

    private class TabPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
         * that position. So each field holds the latest instance built here. Positions other than
         * 0 to 2 would return null, but getCount limits the pager to three.
         */
        public android.app.Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                backgroundFragment = new SavedImageFragment();
                fragment = backgroundFragment;
            } else if (position == 1) {
                imageFragment = new ImagePickerFragment();
                fragment = imageFragment;
            } else if (position == 2) {
                colorFragment = new ColorPickerFragment();
                fragment = colorFragment;
            }
            return fragment;
        }

        public int getCount() {
            return 3;
        }

        /**
         * Titles match the tab labels set in onCreate, using the same typeface.
         */
        public CharSequence getPageTitle(int position) {
            CharSequence titleBar = "";
            if (position == 0) {
                titleBar = FontHelper.styledString(CardMaker_SelectImageActivity.this, typeface, R.string.txt_backgrounds);
            } else if (position == 1) {
                titleBar = FontHelper.styledString(CardMaker_SelectImageActivity.this, typeface, R.string.txt_image);
            } else if (position == 2) {
                titleBar = FontHelper.styledString(CardMaker_SelectImageActivity.this, typeface, R.string.txt_color);
            }
            return titleBar;
        }
    }

    /**
     * Each call requests a fresh ad. It is called once at creation and again after each ad closes.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * When an ad is ready, the poster opens only after the user closes the ad, and a new ad is
     * then requested. Otherwise the poster opens at once and no reload is started.
     */
    private void showAdAndOpenPoster(String ratio) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // ratio is captured from the enclosing call, so the tile chosen before the ad
                    // is the one passed on.
                    openPoster(ratio);
                    loadInterstitialAd();
                }
            });
        } else {
            openPoster(ratio);
        }
    }

    /**
     * Swaps the pager's private field "mScroller" for a CustomScroller by reflection. If that field is
     * missing, the error is logged and the default scrolling stays.
     */
    private void applyCustomScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // The scroller is built from the pager's own context. Its scrolling behaviour is
            // defined in CustomScroller.
            CustomScroller mScroll = new CustomScroller(viewPager.getContext());
            mScroller.set(viewPager, mScroll);
        } catch (Exception
                e) {
            Log.e("texting", "error of change scroller ", e);
        }
    }

    @Override
    public void onContentSelected(int index, String profileName, String hexColor1) {
        // Converted to a string because openPoster sends it as a String extra. The empty ratio
        // means no tile was chosen for this path.
        position = index + "";
        this.profileName = profileName;
        hexColor = hexColor1;
        showAdAndOpenPoster("");
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // A tab can be tapped before the pager is found, so the null check guards that. Scrolling
        // smoothly fires PageChangeListener, which re-selects this same tab.
        if (viewPager != null) {
            viewPager.setCurrentItem(tab.getPosition(), true);
        }
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }


    /**
     * Sends the ratio together with the stored selection under the keys "ratio", "position",
     * "profile" and "hex". Any field not yet set by onContentSelected is sent as null.
     */
    public void openPoster(String ratio) {
        Intent i = new Intent(this, PosterActivity.class);
        i.putExtra("ratio", ratio);
        i.putExtra("position", position);
        i.putExtra("profile", profileName);
        i.putExtra("hex", hexColor);
        startActivity(i);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the page-0 fragment first, whatever its request code, and
        // before any result-code check. After a recreation the pager restores its fragments
        // without getItem, so the field can be null.
        if (backgroundFragment != null)
            backgroundFragment.onActivityResult(requestCode, resultCode, data);
        // Both request codes decode, resize and open the crop screen in the same way. They differ
        // only in where the picture comes from.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                try {
                    // Decodes within the screen bounds, then resizes to the integer screen size.
                    // Any exception, including null data, is printed and the crop screen is not
                    // started.
                    selectedBitmap = FontHelper.decodeUri(this, data.getData(), screenWidth, screenHeight);
                    selectedBitmap = FontHelper.resizeBitmap(selectedBitmap, (int) screenWidth, (int) screenHeight);
                    Intent intent = new Intent(CardMaker_SelectImageActivity.this, CardMaker_CropActivity.class);
                    intent.putExtra("value", "image");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            if ((requestCode == REQUEST_CAPTURE_IMAGE)) {
                try {
                    // The capture is read from tempImageFile rather than from data, so this branch
                    // works even when the camera returns no intent data.
                    selectedBitmap = FontHelper.decodeUri(this, Uri.fromFile(tempImageFile), screenWidth, screenHeight);
                    selectedBitmap = FontHelper.resizeBitmap(selectedBitmap, (int) screenWidth, (int) screenHeight);
                    Intent intent = new Intent(CardMaker_SelectImageActivity.this, CardMaker_CropActivity.class);
                    intent.putExtra("value", "image");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image container. Only when the container is hidden does it
        // leave the activity.
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(hideAnimation);
            imageContainer.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each ratio string is width:height, for example "16:9" for a wide card. Only the five
        // ratio tiles are registered with this listener in onCreate.
        switch (view.getId()) {
            case R.id.btn_bck:
                onBackPressed();
                break;
            case R.id.image1:
                showAdAndOpenPoster("1:1");
                break;
            case R.id.image2:
                showAdAndOpenPoster("16:9");
                break;
            case R.id.image3:
                showAdAndOpenPoster("9:16");
                break;
            case R.id.image4:
                showAdAndOpenPoster("4:3");
                break;
            case R.id.image5:
                showAdAndOpenPoster("3:4");
                break;
        }

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, so it is released while the activity is
        // still being torn down.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses, and in onResume it is resumed after the
        // activity does, so it only runs while the activity is in the foreground.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
}
