/*
 * Builds a centred column of a gallery button and a camera button in code and turns each click
 * into an activity request. Requests are started on the hosting activity, so the result arrives in
 * the activity's onActivityResult rather than this fragment's.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pridara.kidsbirthdayinvitationmaker.R;

import java.io.File;

/**
 * Page 1 of the picker: gallery and camera buttons. Both requests are started through the
 * activity, whose onActivityResult handles 9072 (pick) and 9062 (capture into temp.jpg).
 */
public class ImagePickerFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept as a field only so onClick can tell the two buttons apart; the camera button is not
     * kept.
     */
    private Button galleryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        galleryButton = new Button(getActivity());
        galleryButton.setText(R.string.txt_gallery);
        galleryButton.setOnClickListener(this);
        Button cameraButton = new Button(getActivity());
        cameraButton.setText(R.string.txt_camera);
        cameraButton.setOnClickListener(this);
        layout.addView(galleryButton);
        layout.addView(cameraButton);
        return layout;
    }

    @Override
    public void onClick(View view) {
        // Any view other than the gallery button, which here means the camera button, takes the
        // capture branch.
        if (view == galleryButton) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getActivity().startActivityForResult(intent, 9072);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The activity reads the picture back from this same file.
            File file = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            // EXTRA_OUTPUT asks the camera app to write the full picture to this file instead of
            // returning a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            getActivity().startActivityForResult(intent, 9062);
        }
    }
}
