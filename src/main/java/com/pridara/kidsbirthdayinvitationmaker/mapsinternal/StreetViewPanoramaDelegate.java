package com.pridara.kidsbirthdayinvitationmaker.mapsinternal;

import android.os.IInterface;

/** The remote street-view panorama; its binder identifies it. */
public interface StreetViewPanoramaDelegate extends IInterface {
}
