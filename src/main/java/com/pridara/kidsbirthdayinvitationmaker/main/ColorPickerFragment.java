/*
 * Builds a four-column grid of colour squares in code, one per COLORS entry, and reports a tapped
 * square to the hosting activity. The adapter and the click listener index the same array, so the
 * position shown is the position reported. The host activity must implement
 * ContentSelectionListener, or the tap's cast fails with ClassCastException.
 */
package com.pridara.kidsbirthdayinvitationmaker.main;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Page 2 of the picker: a grid of colour cells. A tap hands the colour's hex digits (no '#') to
 * the activity as a "Color" choice.
 */
public class ColorPickerFragment extends Fragment {
    /**
     * 22 six-digit hex strings without '#', giving five full rows of four and a last row of two.
     */
    static final String[] COLORS = {"FFFFFF", "000000", "F44336", "E91E63", "9C27B0", "673AB7",
            "3F51B5", "2196F3", "03A9F4", "00BCD4", "009688", "4CAF50", "8BC34A", "CDDC39",
            "FFEB3B", "FFC107", "FF9800", "FF5722", "795548", "9E9E9E", "607D8B", "FFCDD2"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(4);
        // A quarter of the screen width per cell, so four square cells span it: 1080 px wide gives
        // 270 px cells.
        final int size = getResources().getDisplayMetrics().widthPixels / 4;
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return COLORS.length;
            }

            public Object getItem(int position) {
                return COLORS[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = convertView == null ? new View(getActivity()) : convertView;
                cell.setLayoutParams(new GridView.LayoutParams(size, size));
                // The '#' is prefixed here because parseColor needs it; six digits give a fully
                // opaque colour.
                cell.setBackgroundColor(Color.parseColor("#" + COLORS[position]));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ContentSelectionListener) getActivity()).onContentSelected(position, "Color", COLORS[position]);
            }
        });
        return grid;
    }
}
