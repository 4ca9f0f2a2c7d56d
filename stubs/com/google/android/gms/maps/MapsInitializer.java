// Small working replacement for the maps initializer, written from this project's calls:
// it readies the maps client by loading the Play services maps creator.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.CreatorFactory;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /**
     * Throws GooglePlayServicesNotAvailableException where Play services (and so its maps creator)
     * is missing.
     */
    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
        CreatorFactory.getCreator(context);
    }
}
