/*
 * Displays a saved card decoded from the file path in its intent and offers to send that file to
 * another app. onCreate reads the path into imagePath, which the share button's click later turns
 * into a stream extra; every other click closes the screen.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pridara.kidsbirthdayinvitationmaker.R;

import java.io.File;

/**
 * Shows a saved card, the file path in the "uri" extra, and shares it.
 */
public class CardMaker_ShareImageActivity extends Activity implements View.OnClickListener {
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, which is why this step precedes
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cardmaker_activity_share);
        imagePath = getIntent().getStringExtra("uri");
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            // A file Uri built from the same path shown on screen, so the image shared is the one
            // displayed.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            startActivity(Intent.createChooser(share, getString(R.string.share_via)));
        } else {
            finish();
        }
    }
}
