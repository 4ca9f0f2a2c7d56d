// Small working replacement for Play services' IndoorBuilding (e), written from this project's calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.model.IndoorBuildingDelegate;

/** An indoor building, over the host's delegate. */
public final class e {

    private final IndoorBuildingDelegate a;

    public e(IndoorBuildingDelegate delegate) {
        this.a = Preconditions.checkNotNull(delegate);
    }
}
