/*
 * Builds a three-column grid of square background thumbnails from FontHelper.backgroundIds and
 * reports a tapped one to the hosting activity. Only the index is sent, with an empty colour
 * string, so the receiver looks the drawable up in the same array.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Page 0 of the picker: a grid of the backgrounds. A tap hands its index to the activity as a
 * "Background" choice.
 */
public class SavedImageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        // A third of the screen width per cell, so three squares fill a row: 1080 px gives 360 px.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return FontHelper.backgroundIds.length;
            }

            public Object getItem(int position) {
                return FontHelper.backgroundIds[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are reused; the cast holds because this adapter creates only
                // ImageViews.
                ImageView image = convertView == null ? new ImageView(getActivity()) : (ImageView) convertView;
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                // CENTER_CROP fills each square cell, cutting off whatever part of the background
                // overflows it.
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(FontHelper.backgroundIds[position]);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ContentSelectionListener) getActivity()).onContentSelected(position, "Background", "");
            }
        });
        return grid;
    }
}
