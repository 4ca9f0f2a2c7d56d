package com.pridara.kidsbirthdayinvitationmaker.main;

import android.content.Intent;
import android.graphics.Bitmap;

/** The crop screen for the image chosen in CardMaker_SelectImageActivity; Done opens the editor with the crop. */
public class CardMaker_CropActivity extends CardMaker_CropActivityTwo {

    public static Bitmap croppedBitmap;

    @Override
    Bitmap imageToCrop() {
        return CardMaker_SelectImageActivity.selectedBitmap;
    }

    @Override
    public void returnCroppedImage() {
        // The crop travels through this static field, not the intent. Only the "cropImg" tag goes
        // as an extra.
        croppedBitmap = cropImageView.getCroppedImage();
        startActivity(new Intent(this, PosterActivity.class).putExtra("ratio", "cropImg"));
        // Finishing here means Back from the editor skips the crop screen.
        finish();
    }
}
