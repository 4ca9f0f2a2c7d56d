// Small working replacement for the street-view panorama facade, written from this project's calls:
// it holds the panorama's delegate.
package com.google.android.gms.maps;

import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.StreetViewPanoramaDelegate;

public class StreetViewPanorama {
    private final StreetViewPanoramaDelegate delegate;

    public StreetViewPanorama(StreetViewPanoramaDelegate delegate) {
        this.delegate = delegate;
    }

    public StreetViewPanoramaDelegate getDelegate() {
        return this.delegate;
    }
}
