/*
 * Mirrors the fragment lifecycle for the remote side, so each call may fail with RemoteException.
 * Platform objects such as the activity, inflater and container go as ObjectWrapper handles rather
 * than directly.
 */
package com.pridara.kidsbirthdayinvitationmaker.mapsinternal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/** The remote side of the street-view fragment, made by the Play services creator. */
public interface StreetViewPanoramaFragmentDelegate {
    StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

    void getStreetViewPanoramaAsync(StreetViewPanoramaReadyCallback callback) throws RemoteException;

    void onInflate(ObjectWrapper activity, StreetViewPanoramaOptions options, Bundle savedInstanceState) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    /**
     * The view comes back wrapped; ObjectWrapperImpl.unwrap can open it only when the wrapper was
     * made in this process.
     */
    ObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;
}
