package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.RemoteException;
import android.support.annotation.RequiresPermission;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.IndoorBuilding;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.pridara.kidsbirthdayinvitationmaker.listeners.CameraCancelableCallback;
import com.pridara.kidsbirthdayinvitationmaker.listeners.CameraChangeListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.GoogleMapDelegate;
import com.pridara.kidsbirthdayinvitationmaker.listeners.GroundOverlayClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.IndoorStateChangeListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.InfoWindowAdapterDelegate;
import com.pridara.kidsbirthdayinvitationmaker.listeners.InfoWindowClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.InfoWindowCloseListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.InfoWindowLongClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.LocationSourceDelegate;
import com.pridara.kidsbirthdayinvitationmaker.listeners.MapLoadedListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.MapLongClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.MarkerClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.MarkerDragListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.MyLocationButtonClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.MyLocationChangeListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.OnLocationChangeListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.OnMapClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.PolygonClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.PolylineClickListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.SnapshotCallback;
import com.pridara.kidsbirthdayinvitationmaker.model.GroundOverlayDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.IndoorBuildingDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.MarkerDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.PolygonDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.PolylineDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.TileOverlayDelegate;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapperImpl;

/**
 * Map facade over the remote map delegate; remote failures are rethrown unchecked.
 */
public final class c {

    /**
     * Every call below goes through this delegate; its RemoteException is rethrown as
     * RuntimeRemoteException so callers need no checked handling.
     */
    private final GoogleMapDelegate f_3;

    public static final int a = 0;
    public static final int b = 1;
    public static final int c = 2;
    public static final int d = 3;
    public static final int e = 4;

    /**
     * Cached UI settings wrapper, filled lazily by n(); it stays null until n() first succeeds.
     */
    private UiSettings g;

    /**
     * The delegate is checked for null once here; every call below relies on it being non-null.
     */
    protected c(GoogleMapDelegate googleMapDelegate) {
        this.f_3 = Preconditions.checkNotNull(googleMapDelegate);
    }

    GoogleMapDelegate a() {
        return this.f_3;
    }

    public final int h() {
        try {
            return this.f_3.getMapType();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean i() {
        try {
            return this.f_3.isTrafficEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean b(boolean isEnabled) {
        try {
            return this.f_3.setIndoorEnabled(isEnabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean j() {

        try {
            return f_3.isIndoorEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean l() {
        try {
            return f_3.isMyLocationEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Deprecated
    public final Location m() {
        try {
            return this.f_3.getMyLocation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float c() {
        try {
            return this.f_3.getMaxZoomLevel();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float d() {
        try {
            return this.f_3.getMinZoomLevel();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passes update.getRemoteObject() straight through; a null update fails here with a NullPointerException
     * before any remote call.
     */
    public final void a(CameraUpdate update) {
        try {
            this.f_3.moveCamera(update.getRemoteObject());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void b(CameraUpdate update) {
        try {
            this.f_3.animateCamera(update.getRemoteObject());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * A null callback is passed through as null rather than wrapped, so no finish or cancel events
     * are forwarded in that case.
     */
    public final void a(CameraUpdate update, int durationMs, a callback) {
        try {
            GoogleMapDelegate googleMapDelegate = this.f_3;
            ObjectWrapper update2 = update.getRemoteObject();
            s cancelableCallback;
            if (callback == null) {
                cancelableCallback = null;
            } else {
                cancelableCallback = new s(callback);
            }
            googleMapDelegate.animateCameraWithDuration(update2, durationMs, cancelableCallback);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void e() {
        try {
            this.f_3.stopAnimation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Same null rule as the timed animation: no callback means no wrapper is registered.
     */
    public final void a(CameraUpdate update, a callback) {
        try {
            this.f_3.moveCameraWithCallback(update.getRemoteObject(), callback == null ? null : new s(callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Polyline a(PolylineOptions options) {
        try {
            return new Polyline(this.f_3.addPolyline(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Polygon a(PolygonOptions options) {
        try {
            return new Polygon(this.f_3.addPolygon(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void f() {
        try {
            this.f_3.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(int type) {
        try {
            this.f_3.setMapType(type);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(boolean isEnabled) {
        try {
            this.f_3.setTrafficEnabled(isEnabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void c(boolean isEnabled) {
        try {
            this.f_3.setBuildingsEnabled(isEnabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean k() {
        try {
            return this.f_3.isBuildingsEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final void d(boolean enabled) {
        try {
            this.f_3.setMyLocationEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(int left, int top, int right, int bottom) {
        try {
            this.f_3.setPadding(left, top, right, bottom);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final CameraPosition b() {
        try {
            return this.f_3.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Projection o() {
        try {
            return new Projection(this.f_3.getProjection());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Circle a(CircleOptions options) {
        try {
            return new Circle(this.f_3.addCircle(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The delegate may return null for a marker; that null is returned to the caller instead of
     * wrapping it.
     */
    public final Marker a(MarkerOptions markerOptions) {
        try {
            MarkerDelegate addMarker = this.f_3.addMarker(markerOptions);
            if (addMarker != null) {
                return new Marker(addMarker);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * As with markers, a null delegate result yields null rather than an empty overlay.
     */
    public final GroundOverlay a(GroundOverlayOptions groundOverlayOptions) {
        try {
            GroundOverlayDelegate addGroundOverlay = this.f_3.addGroundOverlay(groundOverlayOptions);
            if (addGroundOverlay != null) {
                return new GroundOverlay(addGroundOverlay);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * A null tile overlay delegate is returned as null.
     */
    public final TileOverlay a(TileOverlayOptions tileOverlayOptions) {
        try {
            TileOverlayDelegate addTileOverlay = this.f_3.addTileOverlay(tileOverlayOptions);
            if (addTileOverlay != null) {
                return new TileOverlay(addTileOverlay);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Only the first successful call reaches the delegate; if getUiSettings throws, g stays null
     * and the next call retries.
     */
    public final UiSettings n() {
        try {
            // Created once and reused on later calls.
            if (this.g == null) {
                this.g = new UiSettings(this.f_3.getUiSettings());
            }
            return this.g;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passing null clears the remote listener; otherwise the caller's listener is wrapped in a
     * stub that forwards each event.
     */
    public final void a(final c_2 listener) {
        try {
            if (listener == null) {
                this.f_3.setOnCameraChangeListener(null);
            } else {
                this.f_3.setOnCameraChangeListener(new CameraChangeListener.Stub() {
                    @Override
                    public void onCameraChange(CameraPosition position) {
                        listener.a(position);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(final i listener) {
        try {
            if (listener == null) {
                this.f_3.setOnMapClickListener(null);
            } else {
                this.f_3.setOnMapClickListener(new OnMapClickListener.Stub() {
                    @Override
                    public void onMapClick(LatLng point) {
                        listener.a(point);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(final k listener) {
        try {
            if (listener == null) {
                this.f_3.setOnMapLongClickListener(null);
            } else {
                this.f_3.setOnMapLongClickListener(new MapLongClickListener.Stub() {
                    @Override
                    public void onMapLongClick(LatLng point) {
                        listener.a(point);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The boolean from the caller's listener is returned to the map unchanged, so the caller
     * decides whether the click counts as handled.
     */
    public final void a(final l listener) {
        try {
            if (listener == null) {
                this.f_3.setOnMarkerClickListener(null);
            } else {
                this.f_3.setOnMarkerClickListener(new MarkerClickListener.Stub() {
                    @Override
                    public boolean onMarkerClick(MarkerDelegate marker) {
                        return listener.a(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(final p listener) {
        try {
            if (listener == null) {
                this.f_3.setOnPolygonClickListener(null);
            } else {
                this.f_3.setOnPolygonClickListener(new PolygonClickListener.Stub() {
                    @Override
                    public void onPolygonClick(PolygonDelegate polygon) {
                        listener.a(new Polygon(polygon));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(final q listener) {
        try {
            if (listener == null) {
                this.f_3.setOnPolylineClickListener(null);
            } else {
                this.f_3.setOnPolylineClickListener(new PolylineClickListener.Stub() {
                    @Override
                    public void onPolylineClick(PolylineDelegate polyline) {
                        listener.a(new Polyline(polyline));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The remote side sends the location wrapped; it is unwrapped and cast to Location before
     * reaching the listener.
     */
    @Deprecated
    public final void a(final o listener) {
        try {
            if (listener == null) {
                this.f_3.setOnMyLocationChangeListener(null);
            } else {
                this.f_3.setOnMyLocationChangeListener(new MyLocationChangeListener.Stub() {
                    @Override
                    public void onMyLocationChanged(ObjectWrapper location) {
                        listener.a((Location) ObjectWrapperImpl.unwrap(location));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The caller's boolean result is returned to the map as is.
     */
    public final void a(final n listener) {
        try {
            if (listener == null) {
                this.f_3.setOnMyLocationButtonClickListener(null);
            } else {
                this.f_3.setOnMyLocationButtonClickListener(new MyLocationButtonClickListener.Stub() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        return listener.a();
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * A null source clears the location source. Otherwise activate hands the source a bridge that
     * pushes each location to the remote listener, and deactivate calls source.deactivate().
     */
    public final void a(final LocationSource source) {
        try {
            if (source == null) {
                this.f_3.setLocationSource(null);
            } else {
                this.f_3.setLocationSource(new LocationSourceDelegate.Stub() {
                    @Override
                    public void activate(final OnLocationChangeListener listener) {
                        source.activate(new LocationSource.OnLocationChangedListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                // The bridge runs outside the outer try, so it wraps
                                // RemoteException itself.
                                try {
                                    listener.onLocationChanged(location);
                                } catch (RemoteException e) {
                                    throw new RuntimeRemoteException(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void deactivate() {
                        source.deactivate();
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Remote drag events are mapped to a, c and b as shown, not in their declared order: drag
     * calls a, drag end calls c and drag start calls b.
     */
    public final void a(final m listener) {
        try {
            if (listener == null) {
                this.f_3.setOnMarkerDragListener(null);
            } else {
                this.f_3.setOnMarkerDragListener(new MarkerDragListener.Stub() {
                    @Override
                    public void onMarkerDrag(MarkerDelegate marker) {
                        listener.a(new Marker(marker));
                    }

                    @Override
                    public void onMarkerDragEnd(MarkerDelegate marker) {
                        listener.c(new Marker(marker));
                    }

                    @Override
                    public void onMarkerDragStart(MarkerDelegate marker) {
                        listener.b(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The adapter's views are wrapped before they go back to the map; adapter.a supplies the whole
     * window and adapter.b only its contents.
     */
    public final void a(final b adapter) {
        try {
            if (adapter == null) {
                this.f_3.setInfoWindowAdapter(null);
            } else {
                this.f_3.setInfoWindowAdapter(new InfoWindowAdapterDelegate.Stub() {
                    @Override
                    public ObjectWrapper getInfoWindow(MarkerDelegate marker) {
                        return ObjectWrapperImpl.wrap(adapter.a(new Marker(marker)));
                    }

                    @Override
                    public ObjectWrapper getInfoContents(MarkerDelegate marker) {
                        return ObjectWrapperImpl.wrap(adapter.b(new Marker(marker)));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(final f listener) {
        try {
            if (listener == null) {
                this.f_3.setOnInfoWindowClickListener(null);
            } else {
                this.f_3.setOnInfoWindowClickListener(new InfoWindowClickListener.Stub() {
                    @Override
                    public void onInfoWindowClick(MarkerDelegate marker) {
                        listener.a(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(final g listener) {
        try {
            if (listener == null) {
                this.f_3.setOnInfoWindowCloseListener(null);
            } else {
                this.f_3.setOnInfoWindowCloseListener(new InfoWindowCloseListener.Stub() {
                    @Override
                    public void onInfoWindowClose(MarkerDelegate marker) {
                        listener.a(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Takes a snapshot with no bitmap supplied, through the two-argument overload.
     */
    public final void a(final r callback) {
        a(callback, null);
    }

    /**
     * The callback stub is built before the remote call, and both its plain and wrapped delivery
     * paths reach callback.a. A null bitmap is passed as null instead of an empty wrapper.
     */
    public final void a(final r callback, Bitmap bitmap) {
        ObjectWrapperImpl wrappedBitmap;
        SnapshotCallback.Stub snapshotCallback = new SnapshotCallback.Stub() {
            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                callback.a(snapshot);
            }

            @Override
            public void onSnapshotReadyWrapped(ObjectWrapper snapshot) {
                callback.a((Bitmap) ObjectWrapperImpl.unwrap(snapshot));
            }
        };
        if (bitmap != null) {
            wrappedBitmap = (ObjectWrapperImpl) ObjectWrapperImpl.wrap(bitmap);
        } else {
            wrappedBitmap = null;
        }
        try {
            this.f_3.snapshot(snapshotCallback, wrappedBitmap);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void a(final j listener) {
        try {
            if (listener == null) {
                this.f_3.setOnMapLoadedListener(null);
            } else {
                this.f_3.setOnMapLoadedListener(new MapLoadedListener.Stub() {
                    @Override
                    public void onMapLoaded() {
                        listener.a();
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The focused event calls a() with no arguments; the changed event wraps the building delegate
     * before calling a(building).
     */
    public final void a(final e listener) {

        try {
            if (listener == null) {
                this.f_3.setOnMapStateListener(null);
            } else {
                this.f_3.setOnMapStateListener(new IndoorStateChangeListener.Stub() {
                    @Override
                    public void onIndoorBuildingFocused() {
                        listener.a();
                    }

                    @Override
                    public void onIndoorBuildingChanged(IndoorBuildingDelegate building) {
                        listener.a(new IndoorBuilding(building));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(final h listener) {
        try {
            if (listener == null) {
                this.f_3.setOnInfoWindowLongClickListener(null);
            } else {
                this.f_3.setOnInfoWindowLongClickListener(new InfoWindowLongClickListener.Stub() {
                    @Override
                    public void onInfoWindowLongClick(MarkerDelegate marker) {
                        listener.a(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(final d listener) {
        try {
            if (listener == null) {
                this.f_3.setOnGroundOverlayClickListener(null);
            } else {
                this.f_3.setOnGroundOverlayClickListener(new GroundOverlayClickListener.Stub() {
                    @Override
                    public void onGroundOverlayClick(GroundOverlayDelegate overlay) {
                        listener.a(new GroundOverlay(overlay));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(String style) {
        try {
            this.f_3.setMapStyle(style);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Forwards remote camera animation callbacks to the caller's callback.
     */
    private static final class s extends CameraCancelableCallback.Stub {
        private final a a;

        s(a callback) {
            this.a = callback;
        }

        @Override
        public void onFinish() {
            this.a.a();
        }

        @Override
        public void onCancel() {
            this.a.b();
        }
    }

    /**
     * Returns null when no building is focused, rather than wrapping a null delegate.
     */
    public IndoorBuilding g() {
        try {
            IndoorBuildingDelegate focusedBuilding = this.f_3.getFocusedBuilding();
            if (focusedBuilding != null) {
                return new IndoorBuilding(focusedBuilding);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    public interface d {
        void a(GroundOverlay groundOverlay);
    }

    public interface h {
        void a(Marker marker);
    }

    public interface g {
        void a(Marker marker);
    }

    public interface e {
        void a();

        void a(IndoorBuilding indoorBuilding);
    }

    public interface j {
        void a();
    }

    public interface r {
        void a(Bitmap bitmap);
    }

    /**
     * a gives the full info window view and b only its contents; both results are wrapped before
     * reaching the map.
     */
    public interface b {
        View a(Marker marker);

        View b(Marker marker);
    }

    public interface q {
        void a(Polyline polyline);
    }

    public interface p {
        void a(Polygon polygon);
    }

    /**
     * Camera callback: a() runs when the animation finishes and b() when it is cancelled, as
     * mapped by s.
     */
    public interface a {
        void a();

        void b();
    }

    public interface c_2 {
        void a(CameraPosition cameraPosition);
    }

    public interface i {
        void a(LatLng latLng);
    }

    public interface k {
        void a(LatLng latLng);
    }

    /**
     * The returned value is passed back to the map as the click result.
     */
    public interface l {
        boolean a(Marker marker);
    }

    public interface f {
        void a(Marker marker);
    }

    /**
     * a receives drag, b drag start and c drag end, as wired in the listener setter above.
     */
    public interface m {
        void a(Marker marker);

        void b(Marker marker);

        void c(Marker marker);
    }

    /**
     * The returned value is passed back to the map as the button click result.
     */
    public interface n {
        boolean a();
    }

    @Deprecated
    public interface o {
        void a(Location location);
    }
}
