// Stand-in for the maps StreetViewPanoramaOptions, written from this project's calls: a Parcelable
// passed through the fragment's arguments; no option is read here, so it carries none.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreetViewPanoramaOptions implements Parcelable {
    public static final Creator<StreetViewPanoramaOptions> CREATOR = new Creator<StreetViewPanoramaOptions>() {
        @Override
        public StreetViewPanoramaOptions createFromParcel(Parcel in) {
            return new StreetViewPanoramaOptions();
        }

        @Override
        public StreetViewPanoramaOptions[] newArray(int size) {
            return new StreetViewPanoramaOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This writes nothing, while Google's class parcels each option that was set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
