/*
 * Lists the calls the app makes on a map object across a binder, so every method declares
 * RemoteException. Camera methods take ObjectWrapper updates, such as the one CameraUpdate holds.
 * The add methods turn options into model delegates, and the setters register the listener
 * interfaces in this package, each of which has its own Stub that the app subclasses. As an
 * IInterface, an implementation must also expose its binder through asBinder().
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.pridara.kidsbirthdayinvitationmaker.model.CircleDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.GroundOverlayDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.IndoorBuildingDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.MarkerDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.PolygonDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.PolylineDelegate;
import com.pridara.kidsbirthdayinvitationmaker.model.TileOverlayDelegate;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/**
 * The map as the Play services host serves it; the facade com.google.android.gms.maps.c calls it.
 * Camera updates arrive as the ObjectWrapper the host's camera update factory made.
 */
public interface GoogleMapDelegate extends IInterface {

    /**
     * Camera queries and commands. The zoom limits are plain floats read from the host.
     */
    CameraPosition getCameraPosition() throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    /**
     * Takes the remote object of a CameraUpdate, which its constructor guarantees is not null.
     */
    void moveCamera(ObjectWrapper update) throws RemoteException;

    /**
     * The callback is a CameraCancelableCallback, so a Stub subclass of it can be passed here.
     */
    void moveCameraWithCallback(ObjectWrapper update, CameraCancelableCallback callback) throws RemoteException;

    void animateCamera(ObjectWrapper update) throws RemoteException;

    /**
     * Same as animateCamera, with a duration in milliseconds and a CameraCancelableCallback.
     */
    void animateCameraWithDuration(ObjectWrapper update, int durationMs, CameraCancelableCallback callback) throws RemoteException;

    void stopAnimation() throws RemoteException;

    /**
     * Each add call sends an options object and returns a delegate for the shape or overlay it
     * created.
     */
    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;

    CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

    TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException;

    /**
     * Map-wide settings. The getter and setter pairs read and write the same property on the host.
     */
    void clear() throws RemoteException;

    int getMapType() throws RemoteException;

    void setMapType(int type) throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    boolean isIndoorEnabled() throws RemoteException;

    /**
     * Unlike the other setters, this one returns a boolean result.
     */
    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    boolean isBuildingsEnabled() throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    Location getMyLocation() throws RemoteException;

    /**
     * Takes a LocationSourceDelegate, whose activate receives the OnLocationChangeListener that
     * locations are passed to.
     */
    void setLocationSource(LocationSourceDelegate source) throws RemoteException;

    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    void setMapStyle(String style) throws RemoteException;

    /**
     * These return further delegates, which are themselves binder interfaces, for projection, UI
     * settings and the focused building.
     */
    ProjectionDelegate getProjection() throws RemoteException;

    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * Returns the same delegate type that IndoorStateChangeListener.onIndoorBuildingChanged
     * receives.
     */
    IndoorBuildingDelegate getFocusedBuilding() throws RemoteException;

    /**
     * The bitmap goes in wrapped, and the result comes back through the SnapshotCallback.
     */
    void snapshot(SnapshotCallback callback, ObjectWrapper bitmap) throws RemoteException;

    /**
     * Each setter registers one listener interface from this package, so only one listener of each
     * kind is held through these calls.
     */
    void setOnCameraChangeListener(CameraChangeListener listener) throws RemoteException;

    void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    void setOnMapLongClickListener(MapLongClickListener listener) throws RemoteException;

    void setOnMarkerClickListener(MarkerClickListener listener) throws RemoteException;

    void setOnMarkerDragListener(MarkerDragListener listener) throws RemoteException;

    void setOnPolygonClickListener(PolygonClickListener listener) throws RemoteException;

    void setOnPolylineClickListener(PolylineClickListener listener) throws RemoteException;

    void setOnGroundOverlayClickListener(GroundOverlayClickListener listener) throws RemoteException;

    void setOnMyLocationChangeListener(MyLocationChangeListener listener) throws RemoteException;

    void setOnMyLocationButtonClickListener(MyLocationButtonClickListener listener) throws RemoteException;

    void setInfoWindowAdapter(InfoWindowAdapterDelegate adapter) throws RemoteException;

    void setOnInfoWindowClickListener(InfoWindowClickListener listener) throws RemoteException;

    void setOnInfoWindowCloseListener(InfoWindowCloseListener listener) throws RemoteException;

    void setOnInfoWindowLongClickListener(InfoWindowLongClickListener listener) throws RemoteException;

    void setOnMapLoadedListener(MapLoadedListener listener) throws RemoteException;

    /**
     * Takes an IndoorStateChangeListener, whose two methods report a focused building and a
     * changed building.
     */
    void setOnMapStateListener(IndoorStateChangeListener listener) throws RemoteException;
}
