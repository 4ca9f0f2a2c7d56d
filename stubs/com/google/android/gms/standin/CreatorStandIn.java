// Plain stand-in for the Play services side of the maps library (the maps creator that the package
// com.google.android.gms ships), written from this project's calls. CreatorFactory loads it by name
// through that package's class loader. Its fragment delegate shows a plain view and hands its one
// panorama to each callback; it keeps the options it got in onCreate.
package com.google.android.gms.standin;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.CreatorFactory;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.StreetViewPanoramaDelegate;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.StreetViewPanoramaFragmentDelegate;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.StreetViewPanoramaReadyCallback;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapperImpl;

public class CreatorStandIn implements CreatorFactory.Creator {
    @Override
    public StreetViewPanoramaFragmentDelegate newStreetViewPanoramaFragmentDelegate(ObjectWrapper activity) {
        return new FragmentDelegate();
    }

    public static class Panorama extends Binder implements StreetViewPanoramaDelegate {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    public static class FragmentDelegate implements StreetViewPanoramaFragmentDelegate {
        public final Panorama panorama = new Panorama();
        public StreetViewPanoramaOptions options;
        public View view;

        @Override
        public StreetViewPanoramaDelegate getStreetViewPanorama() {
            // The panorama handed out here and in the async callback is a bare Binder with no
            // Street View behaviour, unlike the Play services delegate, which steers the
            // panorama's camera.
            return panorama;
        }

        @Override
        public void getStreetViewPanoramaAsync(StreetViewPanoramaReadyCallback callback) throws RemoteException {
            callback.onStreetViewPanoramaReady(panorama);
        }

        @Override
        public void onInflate(ObjectWrapper activity, StreetViewPanoramaOptions options, Bundle savedInstanceState) {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            options = savedInstanceState.getParcelable("StreetViewPanoramaOptions");
        }

        @Override
        public ObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) {
            LayoutInflater layoutInflater = ObjectWrapperImpl.unwrap(inflater);
            // Only an empty View is created here, while the Play services delegate builds a view
            // that draws the Street View panorama.
            view = new View(layoutInflater.getContext());
            return ObjectWrapperImpl.wrap(view);
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
        }

        @Override
        public void onDestroyView() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onLowMemory() {
        }
    }
}
