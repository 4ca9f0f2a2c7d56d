package com.pridara.kidsbirthdayinvitationmaker.mapsinternal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;

/** The street-view fragment's lifecycle, as the lifecycle helper forwards it. */
public interface PanoramaLifecycleDelegate {
    View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState); // onCreateView

    void a(); // onStart

    void a(Activity activity, Bundle attrs, Bundle savedInstanceState); // onInflate

    void a(Bundle savedInstanceState); // onCreate

    void a(OnStreetViewPanoramaReadyCallback callback); // getStreetViewPanoramaAsync

    void b(); // onResume

    void b(Bundle outState); // onSaveInstanceState

    void c(); // onPause

    void d(); // onStop

    void e(); // onDestroyView

    void f(); // onDestroy

    void g(); // onLowMemory
}
