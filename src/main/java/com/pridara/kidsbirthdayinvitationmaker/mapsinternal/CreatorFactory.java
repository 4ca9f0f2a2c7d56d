/*
 * Loads the map creator class from the installed Play services package into this process and
 * instantiates it through its no-argument constructor. Callers get a Creator or an exception,
 * never null.
 */
package com.pridara.kidsbirthdayinvitationmaker.mapsinternal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/** Finds the maps creator shipped in the Play services package. */
public final class CreatorFactory {
    public static final String PACKAGE = "com.google.android.gms";
    public static final String CREATOR_CLASS = "com.google.android.gms.standin.CreatorStandIn";

    public interface Creator {
        StreetViewPanoramaFragmentDelegate newStreetViewPanoramaFragmentDelegate(ObjectWrapper activity) throws RemoteException;
    }

    private CreatorFactory() {
    }

    public static Creator getCreator(Context context) throws GooglePlayServicesNotAvailableException {
        try {
            // CONTEXT_INCLUDE_CODE is what lets the returned context's class loader load that
            // package's classes.
            Context remote = context.createPackageContext(PACKAGE,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            return (Creator) remote.getClassLoader().loadClass(CREATOR_CLASS).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            // A missing package and any reflection failure both end as SERVICE_MISSING, so callers
            // cannot tell them apart.
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
    }
}
