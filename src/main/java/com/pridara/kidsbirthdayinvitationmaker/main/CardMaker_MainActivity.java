/*
 * Home screen: routes button clicks to the saved-history screen, the image picker, this app's
 * store listing or the developer's store page. On back it asks through a dialog whether to exit or
 * rate. onCreate writes two preference flags on launch.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.pridara.kidsbirthdayinvitationmaker.R;

public class CardMaker_MainActivity extends Activity implements OnClickListener {
    /**
     * Read from the default preferences in onCreate; false only until the first launch has stored
     * true.
     */
    boolean appInstalled = false;

    SharedPreferences appPrefs;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences contextPrefs, namedPrefs;


    /**
     * Opens the store listing for the running package, found by its package name, through
     * ACTION_VIEW; RatePositiveListener builds the same intent.
     */
    public void openRatingPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The negative button exits by finishing this activity; the positive one opens the store
        // page. Every label is passed through FontHelper.styledString with the default typeface.
        AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                .setTitle(FontHelper.styledString(this, Typeface.DEFAULT, R.string.exit_title))
                .setIcon(R.mipmap.ic_launcher).setMessage(FontHelper.styledString(this, Typeface.DEFAULT, R.string.exit_warning))
                .setNegativeButton(FontHelper.styledString(this, Typeface.DEFAULT, R.string.exit1), new ExitClickListener())
                .setPositiveButton(FontHelper.styledString(this, Typeface.DEFAULT, R.string.rate_now), new RatePositiveListener())
                .create();
        // Set after create and before show, so the style applies when the dialog appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Switches on the clicked view's id; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.btn_creation: {

                startActivity(new Intent(this, CardMaker_SavedHistoryActivity.class));
            }
            break;

            case R.id.btn_poster:
                startActivity(new Intent(this, CardMaker_SelectImageActivity.class));
                break;

            case R.id.btn_rate_us:
                openRatingPage();
                break;

            case R.id.btn_more: {
                // The dev_name string resource is appended as the developer id in the store query.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.dev_name)));
                startActivity(intent);
            }
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardmaker_activity_main);

        contextPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        namedPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // Writes "rating123" as "yes" in the MY_PREFS_NAME file on every launch; commit writes
        // synchronously.
        prefsEditor.putString("rating123", "yes");
        prefsEditor.commit();
        appPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        appInstalled = appPrefs.getBoolean("isAppInstalled", false);
        // On first launch the flag is stored, so later launches read true.
        if (appInstalled == false) {
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putBoolean("isAppInstalled", true);
            editor.commit();
        }
    }

    class ExitClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            finish();
        }
    }

    class RatePositiveListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
            // Cancels the dialog after starting the store page, then thanks the user with a toast.
            dialogInterface.cancel();
            Toast.makeText(CardMaker_MainActivity.this, getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
