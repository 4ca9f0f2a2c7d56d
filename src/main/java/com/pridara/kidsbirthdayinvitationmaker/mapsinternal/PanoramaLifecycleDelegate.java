/*
 * Lists the street-view fragment's lifecycle calls in plain platform types such as Activity,
 * LayoutInflater and Bundle, with no RemoteException, unlike the binder-facing fragment delegate.
 */
package com.pridara.kidsbirthdayinvitationmaker.mapsinternal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;

/** The street-view fragment's lifecycle, as the lifecycle helper forwards it. */
public interface PanoramaLifecycleDelegate {
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onStart();

    void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

    void onCreate(Bundle savedInstanceState);

    /**
     * Takes the public ready callback, where the binder-facing delegate takes its own callback
     * type.
     */
    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback);

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onLowMemory();
}
