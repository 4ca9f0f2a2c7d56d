/*
 * Exposes map control as direct calls on one delegate. Outgoing calls pass options, camera updates
 * and plain values through, and the delegate handles that come back are wrapped in model objects
 * such as Marker, Polyline or IndoorBuilding. Events take the opposite path: each listener setter
 * builds a Stub that the delegate calls, and the stub wraps the handles it receives before calling
 * the caller's interface from the nested list at the end. Views and bitmaps cross the boundary
 * through ObjectWrapperImpl.wrap and unwrap. The delegate is fixed at construction, and the only
 * other state is the lazily cached UiSettings.
 */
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
public final class GoogleMap {

    /**
     * The one remote handle that every public method calls; it is final, and the constructor
     * rejects null, so no method here needs its own null check.
     */
    private final GoogleMapDelegate delegate;

    /**
     * Plain ints with no validation in this class: setMapType sends whatever int it gets, and
     * getMapType returns the delegate's int as is, so callers compare against these constants
     * themselves.
     */
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /**
     * Cached UI settings wrapper, filled lazily by getUiSettings(); it stays null until that first
     * succeeds.
     */
    private UiSettings uiSettings;

    /**
     * Preconditions.checkNotNull throws on a null argument, so an instance can never exist with a
     * null delegate.
     */
    protected GoogleMap(GoogleMapDelegate googleMapDelegate) {
        this.delegate = Preconditions.checkNotNull(googleMapDelegate);
    }

    /**
     * Package-private, so code in this package can call the delegate directly and gets the checked
     * RemoteException instead of the unchecked wrapper the public methods throw.
     */
    GoogleMapDelegate getDelegate() {
        return this.delegate;
    }

    /**
     * The value is read fresh from the delegate on every call; nothing is cached, so it reflects
     * the latest setMapType that the delegate accepted.
     */
    public final int getMapType() {
        try {
            return this.delegate.getMapType();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isTrafficEnabled() {
        try {
            return this.delegate.isTrafficEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Unlike the other setters this returns a boolean, which is passed back from the delegate
     * unchanged; what true or false means is decided by the delegate.
     */
    public final boolean setIndoorEnabled(boolean isEnabled) {
        try {
            return this.delegate.setIndoorEnabled(isEnabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isIndoorEnabled() {

        try {
            return delegate.isIndoorEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isMyLocationEnabled() {
        try {
            return delegate.isMyLocationEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The Location is returned exactly as the delegate gives it, with no unwrapping, unlike the
     * deprecated change listener, where locations arrive wrapped and go through
     * ObjectWrapperImpl.unwrap.
     */
    @Deprecated
    public final Location getMyLocation() {
        try {
            return this.delegate.getMyLocation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Both zoom bounds are queried on each call rather than stored, so a caller that needs them
     * repeatedly pays one remote call each time.
     */
    public final float getMaxZoomLevel() {
        try {
            return this.delegate.getMaxZoomLevel();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float getMinZoomLevel() {
        try {
            return this.delegate.getMinZoomLevel();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passes the update's remote object straight through; a null update fails here with a
     * NullPointerException before any remote call.
     */
    public final void moveCamera(CameraUpdate update) {
        try {
            this.delegate.moveCamera(update.getRemoteObject());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Same path as moveCamera: update.getRemoteObject() runs before the remote call, so a null
     * update throws NullPointerException and the delegate is never reached.
     */
    public final void animateCamera(CameraUpdate update) {
        try {
            this.delegate.animateCamera(update.getRemoteObject());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * durationMs is forwarded untouched. A null callback is sent as null, so the remote side gets
     * no listener at all; a non-null one gets a new CancelableCallbackForwarder for each call, so
     * two animations never share a forwarder.
     */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        try {
            this.delegate.animateCameraWithDuration(update.getRemoteObject(), durationMs,
                    callback == null ? null : new CancelableCallbackForwarder(callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Forwarded with no local bookkeeping; whether a pending CancelableCallback then fires
     * onCancel depends on the delegate calling the forwarder.
     */
    public final void stopAnimation() {
        try {
            this.delegate.stopAnimation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Mirrors the three-argument animateCamera: the callback is mapped null to null, and otherwise
     * wrapped in a fresh forwarder before moveCameraWithCallback.
     */
    public final void moveCamera(CameraUpdate update, CancelableCallback callback) {
        try {
            this.delegate.moveCameraWithCallback(update.getRemoteObject(), callback == null ? null : new CancelableCallbackForwarder(callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Each call wraps the delegate's returned handle in a new Polyline, so calling it twice gives
     * two unrelated wrappers for two lines. The options object is passed as is.
     */
    public final Polyline addPolyline(PolylineOptions options) {
        try {
            return new Polyline(this.delegate.addPolyline(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Same shape as addPolyline: one remote call, then a new Polygon around the returned handle.
     */
    public final Polygon addPolygon(PolygonOptions options) {
        try {
            return new Polygon(this.delegate.addPolygon(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * A single remote call; the UiSettings cached in uiSettings is not touched, so it survives a
     * clear.
     */
    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The int goes through unchanged, e.g. setMapType(MAP_TYPE_SATELLITE) sends 2 to the delegate.
     */
    public final void setMapType(int type) {
        try {
            this.delegate.setMapType(type);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTrafficEnabled(boolean isEnabled) {
        try {
            this.delegate.setTrafficEnabled(isEnabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setBuildingsEnabled(boolean isEnabled) {
        try {
            this.delegate.setBuildingsEnabled(isEnabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isBuildingsEnabled() {
        try {
            return this.delegate.isBuildingsEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The annotation is only a lint hint; this method checks no permission itself and passes the
     * flag straight to the delegate.
     */
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final void setMyLocationEnabled(boolean enabled) {
        try {
            this.delegate.setMyLocationEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The four values keep the order left, top, right, bottom on both sides; swapping arguments
     * here would silently shift the wrong edge.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        try {
            this.delegate.setPadding(left, top, right, bottom);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The CameraPosition comes back unwrapped, unlike getProjection just below, which wraps the
     * delegate's result in a new Projection on each call.
     */
    public final CameraPosition getCameraPosition() {
        try {
            return this.delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Projection getProjection() {
        try {
            return new Projection(this.delegate.getProjection());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Circle addCircle(CircleOptions options) {
        try {
            return new Circle(this.delegate.addCircle(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * When the delegate returns no handle, the method returns null instead of a Marker around
     * null, so callers must check the result before using it.
     */
    public final Marker addMarker(MarkerOptions markerOptions) {
        try {
            MarkerDelegate addMarker = this.delegate.addMarker(markerOptions);
            if (addMarker != null) {
                return new Marker(addMarker);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Same null rule as addMarker: a missing delegate handle yields null, and otherwise a new
     * GroundOverlay wrapper.
     */
    public final GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        try {
            GroundOverlayDelegate addGroundOverlay = this.delegate.addGroundOverlay(groundOverlayOptions);
            if (addGroundOverlay != null) {
                return new GroundOverlay(addGroundOverlay);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Same null rule again: a null delegate result gives null, and otherwise a new TileOverlay is
     * built around the handle.
     */
    public final TileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions) {
        try {
            TileOverlayDelegate addTileOverlay = this.delegate.addTileOverlay(tileOverlayOptions);
            if (addTileOverlay != null) {
                return new TileOverlay(addTileOverlay);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Only the first successful call reaches the delegate; if the delegate's getUiSettings throws, uiSettings stays
     * null
     * and the next call retries.
     */
    public final UiSettings getUiSettings() {
        try {
            // Created once and reused on later calls.
            if (this.uiSettings == null) {
                this.uiSettings = new UiSettings(this.delegate.getUiSettings());
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Every listener setter below follows this shape. A null listener sends null to the delegate,
     * and a non-null one is captured by a new anonymous Stub that forwards each event, here the
     * CameraPosition passed through unchanged.
     */
    public final void setOnCameraChangeListener(final OnCameraChangeListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnCameraChangeListener(null);
            } else {
                this.delegate.setOnCameraChangeListener(new CameraChangeListener.Stub() {
                    @Override
                    public void onCameraChange(CameraPosition position) {
                        listener.onCameraChange(position);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMapClickListener(final OnMapClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMapClickListener(null);
            } else {
                // The stub type is written out in full because the nested
                // GoogleMap.OnMapClickListener has the same simple name and would otherwise shadow
                // it.
                this.delegate.setOnMapClickListener(new com.pridara.kidsbirthdayinvitationmaker.listeners.OnMapClickListener.Stub() {
                    @Override
                    public void onMapClick(LatLng point) {
                        listener.onMapClick(point);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMapLongClickListener(final OnMapLongClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMapLongClickListener(null);
            } else {
                this.delegate.setOnMapLongClickListener(new MapLongClickListener.Stub() {
                    @Override
                    public void onMapLongClick(LatLng point) {
                        listener.onMapLongClick(point);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The stub wraps each incoming MarkerDelegate in a new Marker and returns the listener's
     * boolean to the remote side unchanged, so two clicks on one marker reach the listener as two
     * distinct Marker instances.
     */
    public final void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMarkerClickListener(null);
            } else {
                this.delegate.setOnMarkerClickListener(new MarkerClickListener.Stub() {
                    @Override
                    public boolean onMarkerClick(MarkerDelegate marker) {
                        return listener.onMarkerClick(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Each event gets a new Polygon wrapper around the delegate handle it carries.
     */
    public final void setOnPolygonClickListener(final OnPolygonClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnPolygonClickListener(null);
            } else {
                this.delegate.setOnPolygonClickListener(new PolygonClickListener.Stub() {
                    @Override
                    public void onPolygonClick(PolygonDelegate polygon) {
                        listener.onPolygonClick(new Polygon(polygon));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Each event gets a new Polyline wrapper, the same way the polygon stub builds Polygon
     * objects.
     */
    public final void setOnPolylineClickListener(final OnPolylineClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnPolylineClickListener(null);
            } else {
                this.delegate.setOnPolylineClickListener(new PolylineClickListener.Stub() {
                    @Override
                    public void onPolylineClick(PolylineDelegate polyline) {
                        listener.onPolylineClick(new Polyline(polyline));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The remote side sends the location wrapped; it is unwrapped before reaching the listener.
     */
    @Deprecated
    public final void setOnMyLocationChangeListener(final OnMyLocationChangeListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMyLocationChangeListener(null);
            } else {
                this.delegate.setOnMyLocationChangeListener(new MyLocationChangeListener.Stub() {
                    @Override
                    public void onMyLocationChanged(ObjectWrapper location) {
                        // ObjectWrapperImpl.unwrap returns the wrapped object, which is passed on
                        // as the Location the listener interface expects.
                        listener.onMyLocationChange(ObjectWrapperImpl.unwrap(location));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The listener's boolean goes back to the remote side as the stub's return value, with no
     * local change.
     */
    public final void setOnMyLocationButtonClickListener(final OnMyLocationButtonClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMyLocationButtonClickListener(null);
            } else {
                this.delegate.setOnMyLocationButtonClickListener(new MyLocationButtonClickListener.Stub() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        return listener.onMyLocationButtonClick();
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
    public final void setLocationSource(final LocationSource source) {
        try {
            if (source == null) {
                this.delegate.setLocationSource(null);
            } else {
                this.delegate.setLocationSource(new LocationSourceDelegate.Stub() {
                    @Override
                    public void activate(final OnLocationChangeListener listener) {
                        // Each activate call builds a new bridge around the
                        // OnLocationChangeListener the delegate handed in, so the source only ever
                        // sees the plain LocationSource interface.
                        source.activate(new LocationSource.OnLocationChangedListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                // A RemoteException from pushing the location is rethrown
                                // unchecked inside the source's own callback, so it surfaces in
                                // whatever code calls onLocationChanged, not in setLocationSource.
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
     * Each remote drag event (drag, drag end, drag start) reaches the listener method of the same
     * name.
     */
    public final void setOnMarkerDragListener(final OnMarkerDragListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMarkerDragListener(null);
            } else {
                // The three stub methods are independent: each one wraps its MarkerDelegate in a
                // new Marker, so start, drag and end events for one drag reach the listener as
                // separate Marker objects.
                this.delegate.setOnMarkerDragListener(new MarkerDragListener.Stub() {
                    @Override
                    public void onMarkerDrag(MarkerDelegate marker) {
                        listener.onMarkerDrag(new Marker(marker));
                    }

                    @Override
                    public void onMarkerDragEnd(MarkerDelegate marker) {
                        listener.onMarkerDragEnd(new Marker(marker));
                    }

                    @Override
                    public void onMarkerDragStart(MarkerDelegate marker) {
                        listener.onMarkerDragStart(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The adapter's views are wrapped before they go back to the map; getInfoWindow supplies the
     * whole window and getInfoContents only its contents.
     */
    public final void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        try {
            if (adapter == null) {
                this.delegate.setInfoWindowAdapter(null);
            } else {
                // Each request builds a new Marker from the delegate handle, and the View returned
                // by the adapter is wrapped as it is.
                this.delegate.setInfoWindowAdapter(new InfoWindowAdapterDelegate.Stub() {
                    @Override
                    public ObjectWrapper getInfoWindow(MarkerDelegate marker) {
                        return ObjectWrapperImpl.wrap(adapter.getInfoWindow(new Marker(marker)));
                    }

                    @Override
                    public ObjectWrapper getInfoContents(MarkerDelegate marker) {
                        return ObjectWrapperImpl.wrap(adapter.getInfoContents(new Marker(marker)));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Info window clicks arrive as a MarkerDelegate and reach the listener wrapped in a new
     * Marker.
     */
    public final void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnInfoWindowClickListener(null);
            } else {
                this.delegate.setOnInfoWindowClickListener(new InfoWindowClickListener.Stub() {
                    @Override
                    public void onInfoWindowClick(MarkerDelegate marker) {
                        listener.onInfoWindowClick(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Close events follow the same path as clicks: a new Marker is built around each incoming
     * delegate.
     */
    public final void setOnInfoWindowCloseListener(final OnInfoWindowCloseListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnInfoWindowCloseListener(null);
            } else {
                this.delegate.setOnInfoWindowCloseListener(new InfoWindowCloseListener.Stub() {
                    @Override
                    public void onInfoWindowClose(MarkerDelegate marker) {
                        listener.onInfoWindowClose(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Delegates to the two-argument form with a null bitmap, which the wrapping step below turns
     * into a null wrapper for the remote call.
     */
    public final void snapshot(final SnapshotReadyCallback callback) {
        snapshot(callback, null);
    }

    /**
     * The callback stub is built before the remote call, and both its plain and wrapped delivery
     * paths reach onSnapshotReady. A null bitmap is passed as null instead of an empty wrapper.
     */
    public final void snapshot(final SnapshotReadyCallback callback, Bitmap bitmap) {
        ObjectWrapper wrappedBitmap;
        SnapshotCallback.Stub snapshotCallback = new SnapshotCallback.Stub() {
            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                callback.onSnapshotReady(snapshot);
            }

            @Override
            public void onSnapshotReadyWrapped(ObjectWrapper snapshot) {
                callback.onSnapshotReady(ObjectWrapperImpl.unwrap(snapshot));
            }
        };
        // A non-null bitmap is wrapped through ObjectWrapperImpl.wrap; null stays null, so the
        // delegate sees the wrapped form only when a bitmap was given.
        if (bitmap != null) {
            wrappedBitmap = ObjectWrapperImpl.wrap(bitmap);
        } else {
            wrappedBitmap = null;
        }
        try {
            this.delegate.snapshot(snapshotCallback, wrappedBitmap);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Unlike the other setters this one is not final; it registers through the delegate's
     * setOnMapLoadedListener, and a null callback clears it in the same way.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMapLoadedListener(null);
            } else {
                this.delegate.setOnMapLoadedListener(new MapLoadedListener.Stub() {
                    @Override
                    public void onMapLoaded() {
                        listener.onMapLoaded();
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The focused event calls onIndoorBuildingFocused() with no arguments; the changed event wraps
     * the building delegate before calling onIndoorBuildingChanged(building).
     */
    public final void setOnIndoorStateChangeListener(final OnIndoorStateChangeListener listener) {

        try {
            if (listener == null) {
                // The indoor listener is registered through the delegate's setOnMapStateListener,
                // and null is sent to clear it like the other setters.
                this.delegate.setOnMapStateListener(null);
            } else {
                this.delegate.setOnMapStateListener(new IndoorStateChangeListener.Stub() {
                    @Override
                    public void onIndoorBuildingFocused() {
                        listener.onIndoorBuildingFocused();
                    }

                    @Override
                    public void onIndoorBuildingChanged(IndoorBuildingDelegate building) {
                        listener.onIndoorBuildingChanged(new IndoorBuilding(building));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Long clicks follow the same path as plain info window clicks, each one wrapping the delegate
     * in a new Marker.
     */
    public final void setOnInfoWindowLongClickListener(final OnInfoWindowLongClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnInfoWindowLongClickListener(null);
            } else {
                this.delegate.setOnInfoWindowLongClickListener(new InfoWindowLongClickListener.Stub() {
                    @Override
                    public void onInfoWindowLongClick(MarkerDelegate marker) {
                        listener.onInfoWindowLongClick(new Marker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Each click wraps the incoming GroundOverlayDelegate in a new GroundOverlay before the
     * listener sees it.
     */
    public final void setOnGroundOverlayClickListener(final OnGroundOverlayClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnGroundOverlayClickListener(null);
            } else {
                this.delegate.setOnGroundOverlayClickListener(new GroundOverlayClickListener.Stub() {
                    @Override
                    public void onGroundOverlayClick(GroundOverlayDelegate overlay) {
                        listener.onGroundOverlayClick(new GroundOverlay(overlay));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The style string is forwarded unchanged; no parsing or null check happens on this side.
     */
    public final void setMapStyle(String style) {
        try {
            this.delegate.setMapStyle(style);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Forwards remote camera animation callbacks to the caller's callback.
     */
    private static final class CancelableCallbackForwarder extends CameraCancelableCallback.Stub {
        /**
         * Never null in practice here, because both callers build a forwarder only after checking
         * that the caller's callback is non-null.
         */
        private final CancelableCallback callback;

        CancelableCallbackForwarder(CancelableCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFinish() {
            this.callback.onFinish();
        }

        @Override
        public void onCancel() {
            this.callback.onCancel();
        }
    }

    /**
     * Returns null when the delegate reports no focused building, and otherwise a new
     * IndoorBuilding around the handle on each call.
     */
    public IndoorBuilding getFocusedBuilding() {
        try {
            IndoorBuildingDelegate focusedBuilding = this.delegate.getFocusedBuilding();
            if (focusedBuilding != null) {
                return new IndoorBuilding(focusedBuilding);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    /**
     * Receives a GroundOverlay built from the delegate handle of the clicked overlay.
     */
    public interface OnGroundOverlayClickListener {
        void onGroundOverlayClick(GroundOverlay groundOverlay);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    /**
     * Receives the two indoor events in the order the remote side sends them; only the changed
     * event carries a building.
     */
    public interface OnIndoorStateChangeListener {
        void onIndoorBuildingFocused();

        void onIndoorBuildingChanged(IndoorBuilding indoorBuilding);
    }

    /**
     * Called with no arguments once the delegate's map-loaded stub fires.
     */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * Receives the bitmap either as sent or after unwrapping, depending on which stub path the
     * delegate uses.
     */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    /**
     * getInfoWindow gives the full info window view and getInfoContents only its contents; both
     * results are wrapped before reaching the map.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    /**
     * Camera callback: onFinish() runs when the animation finishes and onCancel() when it is
     * cancelled, as mapped by CancelableCallbackForwarder.
     */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /**
     * Receives the CameraPosition object exactly as the remote stub passed it, with no copy or
     * wrapper.
     */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    /**
     * The LatLng passed here is the point the delegate reported, forwarded as is.
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /**
     * The returned boolean is sent back to the delegate as the stub's own return value.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /**
     * Receives drag, drag start and drag end, as wired in the listener setter above.
     */
    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragStart(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    /**
     * As with marker clicks, the boolean result is handed back to the remote side unchanged.
     */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /**
     * Paired with the deprecated getMyLocation; its Location comes from unwrapping the object the
     * remote side sent.
     */
    @Deprecated
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
