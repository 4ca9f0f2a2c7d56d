// Small working replacement for the street-view panorama facade (k), written from this project's calls:
// it holds the panorama's delegate.
package com.google.android.gms.maps;

import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.StreetViewPanoramaDelegate;

public class k {
    private final StreetViewPanoramaDelegate a;

    public k(StreetViewPanoramaDelegate delegate) {
        this.a = delegate;
    }

    public StreetViewPanoramaDelegate a() {
        return this.a;
    }
}
