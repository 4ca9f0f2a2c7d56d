// Small working replacement for Play services' LatLngBounds, written from this project's calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;

/** A lat/lng rectangle; written to and read from a Parcel field for field. */
public final class LatLngBounds {

    public static final Creator CREATOR = new Creator();

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // There is no check here, while Google's throws when the south latitude exceeds the north.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public void writeToParcel(Parcel out, int flags) {
        southwest.writeToParcel(out, flags);
        northeast.writeToParcel(out, flags);
    }

    public static final class Creator {
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(LatLng.CREATOR.createFromParcel(in), LatLng.CREATOR.createFromParcel(in));
        }
    }
}
