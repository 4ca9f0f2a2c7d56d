/*
 * Shows the same three-page picker as the poster flow, but hands the user's choice back to whoever
 * started this activity instead of opening a new screen. Tabs and pager keep each other in step
 * through onTabSelected and PageChangeListener. onContentSelected stores position, profileName and
 * colorHex. showAdThenFinish then shows a ready interstitial and calls finishWithResult, which
 * returns RESULT_OK with those values. A gallery or camera image is decoded to screen size into
 * the static selectedBitmap, and CardMaker_CropActivityTwo is started with request code 4; when
 * that returns OK, this activity finishes with only "profile" set to "no".
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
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

public class CardMaker_SelectImageTwoActivity extends Activity implements View.OnClickListener, ContentSelectionListener, MaterialTabListener {
    TabPagerAdapter pagerAdapter;
    ViewPager viewPager;
    MaterialTabHost tabHost;
    /**
     * The choice returned by finishWithResult. colorHex starts empty rather than null, so a ratio
     * tile clicked before any selection still returns a non-null "color".
     */
    String position, profileName, colorHex = "";
    /**
     * Typed as the concrete fragments. The pager adapter overwrites them each time it builds a
     * page.
     */
    SavedImageFragment backgroundFragment = null;
    ColorPickerFragment colorFragment = null;
    ImagePickerFragment imageFragment = null;
    private Animation hideAnimation, showAnimation;
    private Typeface typeface;
    private AdView bannerAdView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    RelativeLayout imageContainer, cropLayout;
    ImageView ratioImage1, ratioImage2, ratioImage3, ratioImage4, ratioImage5;
    File tempImageFile;
    /**
     * A static handoff bitmap, separate from the one in CardMaker_SelectImageActivity. It is set
     * before CardMaker_CropActivityTwo starts and replaced by the next pick.
     */
    public static Bitmap selectedBitmap;
    /**
     * Request codes matched in onActivityResult. Code 4 marks the return from the crop screen
     * started below.
     */
    private static final int REQUEST_PICK_IMAGE = 9072;
    private static final int REQUEST_CAPTURE_IMAGE = 9062;
    /**
     * Display pixel size, used as the decode bound and resize target for picked pictures.
     */
    float screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardmaker_activity_select_image);
        // The typeface is loaded before anything else in onCreate, so it is ready before the tab
        // labels and page titles are styled.
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        bannerAdView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // The unit id is set first, then the first interstitial starts loading, so it may be ready
        // when a selection arrives.
        loadInterstitialAd();
        tabHost = (MaterialTabHost) findViewById(R.id.tabHost);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The tab order must equal the adapter's page order, because onTabSelected uses the tab
        // position as the pager index.
        MaterialTab tab1 = new MaterialTab(this, false);
        MaterialTab tab2 = new MaterialTab(this, false);
        MaterialTab tab3 = new MaterialTab(this, false);
        tabHost.addTab(tab1.setText(FontHelper.styledString(this, typeface, R.string.txt_backgrounds)).setTabListener(this));
        tabHost.addTab(tab2.setText(FontHelper.styledString(this, typeface, R.string.txt_image)).setTabListener(this));
        tabHost.addTab(tab3.setText(FontHelper.styledString(this, typeface, R.string.txt_color)).setTabListener(this));
        // Style the tab title views, which the tab class keeps in a private field
        try {
            // If this lookup fails, the empty catch leaves the labels from setText unstyled. Here
            // the labels are also drawn bold.
            Field tabTextViewField = MaterialTab.class.getDeclaredField("e");
            tabTextViewField.setAccessible(true);
            ((TextView) tabTextViewField.get(tab1)).setText(getResources().getString(R.string.txt_backgrounds));
            ((TextView) tabTextViewField.get(tab2)).setText(getResources().getString(R.string.txt_image));
            ((TextView) tabTextViewField.get(tab3)).setText(getResources().getString(R.string.txt_color));
            ((TextView) tabTextViewField.get(tab1)).setTypeface(typeface, Typeface.BOLD);
            ((TextView) tabTextViewField.get(tab2)).setTypeface(typeface, Typeface.BOLD);
            ((TextView) tabTextViewField.get(tab3)).setTypeface(typeface, Typeface.BOLD);
            ((TextView) tabTextViewField.get(tab1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            ((TextView) tabTextViewField.get(tab2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            ((TextView) tabTextViewField.get(tab3)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } catch (Exception e) {
        }
        // This needs tabHost already assigned, because the listener installed here updates the tab
        // highlight.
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
        // For example, a 720x1280 display gives screenWidth 720 and screenHeight 1280.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The camera's output is expected at this fixed external-storage file, and
        // REQUEST_CAPTURE_IMAGE decodes it from here.
        tempImageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    }

    /**
     * Returns widthNeeded * height / width. width 720, widthNeeded 360 and height 1280 give 640.
     */
    private float scaleByRatio(int width, int widthNeeded, float height, float heightNeeded) {
        return widthNeeded * height / width;
    }

    /**
     * Returns width * heightNeeded / widthNeeded. width 720, heightNeeded 640 and widthNeeded 360
     * give 1280.
     */
    private float scaleByInverseRatio(int width, int widthNeeded, float height, float heightNeeded) {
        return width * heightNeeded / widthNeeded;
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // With true, pages are drawn last to first while TabPageTransformer applies its effect.
        viewPager.setPageTransformer(true, new TabPageTransformer());
        applyCustomScroller();
    }

    /**
     * Follows swipes with the tab highlight and hides an open image container with its animation.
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
         * The adapter calls this only for positions the FragmentManager has no fragment for. Each
         * field keeps the last instance created.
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
         * Gives each page the same styled label as its tab.
         */
        public CharSequence getPageTitle(int position) {
            CharSequence titleBar = "";
            if (position == 0) {
                titleBar = FontHelper.styledString(CardMaker_SelectImageTwoActivity.this, typeface, R.string.txt_backgrounds);
            } else if (position == 1) {
                titleBar = FontHelper.styledString(CardMaker_SelectImageTwoActivity.this, typeface, R.string.txt_image);
            } else if (position == 2) {
                titleBar = FontHelper.styledString(CardMaker_SelectImageTwoActivity.this, typeface, R.string.txt_color);
            }
            return titleBar;
        }
    }

    /**
     * Each call requests a new ad, once at creation and again after every close.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * With a ready ad, the result is returned only after the ad closes, and a new ad is loaded.
     * Without one, the activity finishes immediately.
     */
    private void showAdThenFinish(String ratio) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finishWithResult(ratio);
                    loadInterstitialAd();
                }
            });
        } else {
            finishWithResult(ratio);
        }
    }

    private void applyCustomScroller() {
        try {
            // Replaces the pager's scroller by reflection. If the field is missing, the error is
            // logged and the default scrolling remains.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            CustomScroller mScroll = new CustomScroller(viewPager.getContext());
            mScroller.set(viewPager, mScroll);
        } catch (Exception e) {
            Log.e("texting", "error of change scroller ", e);
        }
    }

    @Override
    public void onContentSelected(int index, String profileName, String hexColor) {
        // The index becomes a string to match finishWithResult's extras. An empty ratio is sent
        // because no tile was chosen.
        position = index + "";
        this.profileName = profileName;
        colorHex = hexColor;
        showAdThenFinish("");
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // Smooth scrolling fires PageChangeListener, which selects this tab again.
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
     * Returns the keys "ratio", "position", "profile" and "color". position and profileName are
     * null if no content was selected before a tile click.
     */
    private void finishWithResult(String ratio) {
        Bundle data = new Bundle();
        data.putString("ratio", ratio);
        data.putString("position", position);
        data.putString("profile", profileName);
        data.putString("color", colorHex);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(data);
        // The result is set before finish, so the caller receives RESULT_OK with these extras.
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the page-0 fragment first, before any result-code check. After a
        // recreation the pager restores its fragments without getItem, so the field can be null.
        if (backgroundFragment != null)
            backgroundFragment.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // For a gallery result, the URI comes from data. Any failure, including null data, is
            // printed and no crop screen opens.
            if (requestCode == REQUEST_PICK_IMAGE) {
                try {
                    selectedBitmap = FontHelper.decodeUri(this, data.getData(), screenWidth, screenHeight);
                    selectedBitmap = FontHelper.resizeBitmap(selectedBitmap, (int) screenWidth, (int) screenHeight);
                    Intent intent = new Intent(CardMaker_SelectImageTwoActivity.this, CardMaker_CropActivityTwo.class);
                    intent.putExtra("value", "image");
                    // Started for a result with code 4, so a successful crop returns here and ends
                    // this activity too.
                    startActivityForResult(intent, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                try {
                    // The capture is read from tempImageFile, so intent data is not needed here.
                    selectedBitmap = FontHelper.decodeUri(this, Uri.fromFile(tempImageFile), screenWidth, screenHeight);
                    selectedBitmap = FontHelper.resizeBitmap(selectedBitmap, (int) screenWidth, (int) screenHeight);
                    Intent intent = new Intent(CardMaker_SelectImageTwoActivity.this, CardMaker_CropActivityTwo.class);
                    intent.putExtra("value", "image");
                    startActivityForResult(intent, 4);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            // After a successful crop, only "profile" is returned, set to "no". Ratio, position
            // and color are not included.
            if (requestCode == 4) {
                Bundle data1 = new Bundle();
                data1.putString("profile", "no");
                Intent resultIntent = new Intent();
                resultIntent.putExtras(data1);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image container. Otherwise it leaves without setting a result.
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(hideAnimation);
            imageContainer.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each tile returns its ratio as width:height, for example "9:16" for a tall card.
        // onCreate registers only the five tiles with this listener.
        switch (view.getId()) {
            case R.id.btn_bck:
                onBackPressed();
                break;
            case R.id.image1:
                showAdThenFinish("1:1");
                break;
            case R.id.image2:
                showAdThenFinish("16:9");
                break;
            case R.id.image3:
                showAdThenFinish("9:16");
                break;
            case R.id.image4:
                showAdThenFinish("4:3");
                break;
            case R.id.image5:
                showAdThenFinish("3:4");
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            // The banner is destroyed before super.onDestroy.
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            // Pausing the banner before super.onPause and resuming it after super.onResume keeps
            // it active only while this activity is in the foreground.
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
