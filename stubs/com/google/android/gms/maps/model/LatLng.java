// Small working replacement for Play services' LatLng, written from this project's calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;

/** A point in degrees; written to and read from a Parcel field for field. */
public final class LatLng {

    public static final Creator CREATOR = new Creator();

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // The values are stored unclamped, while Google's class clamps latitude and wraps
        // longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }

    public static final class Creator {
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in.readDouble(), in.readDouble());
        }
    }
}
