// Plain stand-in for the Play services map host (no Play services here), written from this
// project's calls: a GoogleMapDelegate that keeps the map's state, applies the camera changes
// StandInCameraUpdateFactory makes, and holds the listeners it is given so map events reach them.
package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.pridara.kidsbirthdayinvitationmaker.listeners.*;
import com.pridara.kidsbirthdayinvitationmaker.model.*;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapperImpl;

import java.util.ArrayList;
import java.util.List;

public class StandInMap extends Binder implements GoogleMapDelegate {

    /** A shape, marker or other host-side object; options is what it was added with. */
    public static final class Handle extends Binder implements MarkerDelegate, PolylineDelegate, PolygonDelegate,
            CircleDelegate, GroundOverlayDelegate, TileOverlayDelegate, IndoorBuildingDelegate,
            ProjectionDelegate, UiSettingsDelegate {
        public final Object options;

        Handle(Object options) {
            this.options = options;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * The map size is fixed at 512x512 unless set from outside. The real map uses its view's
     * laid-out size, which bounds fitting and zoom-about-a-point depend on.
     */
    public int width = 512;
    public int height = 512;
    public int mapType = 1;
    public boolean traffic;
    public boolean indoor = true;
    public boolean buildings = true;
    public boolean myLocation;
    public final int[] padding = new int[4];
    public String style;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    public float minZoom = 2;
    public float maxZoom = 21;
    public Location location;
    public final List<Handle> added = new ArrayList<>();

    public CameraChangeListener cameraChange;
    public OnMapClickListener mapClick;
    public MapLongClickListener mapLongClick;
    public MarkerClickListener markerClick;
    public MarkerDragListener markerDrag;
    public PolygonClickListener polygonClick;
    public PolylineClickListener polylineClick;
    public GroundOverlayClickListener groundOverlayClick;
    public MyLocationChangeListener myLocationChange;
    public MyLocationButtonClickListener myLocationButtonClick;
    public LocationSourceDelegate locationSource;
    public InfoWindowAdapterDelegate infoWindowAdapter;
    public InfoWindowClickListener infoWindowClick;
    public InfoWindowCloseListener infoWindowClose;
    public InfoWindowLongClickListener infoWindowLongClick;
    public MapLoadedListener mapLoaded;
    public IndoorStateChangeListener indoorState;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable animation;
    private CameraPosition animationEnd;
    private CameraCancelableCallback animationCallback;

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** A tap on the map at the given point. */
    public void tap(LatLng point) throws RemoteException {
        if (mapClick != null) {
            mapClick.onMapClick(point);
        }
    }

    private CameraPosition target(ObjectWrapper update) {
        StandInCameraUpdateFactory.Change change = ObjectWrapperImpl.unwrap(update);
        return change.apply(camera, width, height);
    }

    private void move(CameraPosition to) throws RemoteException {
        camera = new CameraPosition(to.target, Math.max(minZoom, Math.min(maxZoom, to.zoom)), to.tilt, to.bearing);
        if (cameraChange != null) {
            cameraChange.onCameraChange(camera);
        }
    }

    /** Ends the running animation: finished, it reaches its end; else it is cancelled where it is. */
    private void endAnimation(boolean finished) throws RemoteException {
        if (animation == null) {
            return;
        }
        handler.removeCallbacks(animation);
        animation = null;
        CameraCancelableCallback callback = animationCallback;
        animationCallback = null;
        if (finished) {
            move(animationEnd);
        }
        if (callback != null) {
            if (finished) {
                callback.onFinish();
            } else {
                callback.onCancel();
            }
        }
    }

    @Override
    public CameraPosition getCameraPosition() {
        return camera;
    }

    @Override
    public float getMaxZoomLevel() {
        return maxZoom;
    }

    @Override
    public float getMinZoomLevel() {
        return minZoom;
    }

    @Override
    public void moveCamera(ObjectWrapper update) throws RemoteException {
        moveCameraWithCallback(update, null);
    }

    @Override
    public void moveCameraWithCallback(ObjectWrapper update, CameraCancelableCallback callback) throws RemoteException {
        CameraPosition to = target(update);
        endAnimation(false);
        move(to);
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void animateCamera(ObjectWrapper update) throws RemoteException {
        animateCameraWithDuration(update, 300, null);
    }

    @Override
    public void animateCameraWithDuration(ObjectWrapper update, int durationMs, CameraCancelableCallback callback)
            throws RemoteException {
        CameraPosition to = target(update);
        endAnimation(false);
        animationEnd = to;
        animationCallback = callback;
        // The camera stays put until durationMs has passed on the main looper. It then jumps to
        // the end with a single camera-change call, whereas the real map passes through in-between
        // positions. Tests must advance the looper to see the end.
        animation = () -> {
            try {
                endAnimation(true);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        };
        handler.postDelayed(animation, durationMs);
    }

    @Override
    public void stopAnimation() throws RemoteException {
        endAnimation(false);
    }

    private Handle add(Object options) {
        Handle handle = new Handle(options);
        added.add(handle);
        return handle;
    }

    @Override
    public PolylineDelegate addPolyline(PolylineOptions options) {
        return add(options);
    }

    @Override
    public PolygonDelegate addPolygon(PolygonOptions options) {
        return add(options);
    }

    @Override
    public CircleDelegate addCircle(CircleOptions options) {
        return add(options);
    }

    @Override
    public MarkerDelegate addMarker(MarkerOptions options) {
        return add(options);
    }

    @Override
    public GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) {
        return add(options);
    }

    @Override
    public TileOverlayDelegate addTileOverlay(TileOverlayOptions options) {
        return add(options);
    }

    @Override
    public void clear() {
        added.clear();
    }

    @Override
    public int getMapType() throws RemoteException {
        return mapType;
    }

    @Override
    public void setMapType(int type) {
        mapType = type;
    }

    @Override
    public boolean isTrafficEnabled() {
        return traffic;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    @Override
    public boolean isIndoorEnabled() {
        return indoor;
    }

    /**
     * Always reports success. The real map returns false when indoor mode cannot be turned on
     * because another map already has it.
     */
    @Override
    public boolean setIndoorEnabled(boolean enabled) {
        indoor = enabled;
        return true;
    }

    @Override
    public boolean isBuildingsEnabled() {
        return buildings;
    }

    @Override
    public void setBuildingsEnabled(boolean enabled) {
        buildings = enabled;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return myLocation;
    }

    /** Turning my-location on starts the location source, which then feeds getMyLocation. */
    @Override
    public void setMyLocationEnabled(boolean enabled) throws RemoteException {
        if (enabled == myLocation) {
            return;
        }
        myLocation = enabled;
        // With no source set, turning my-location on starts nothing, so getMyLocation stays null.
        // The real map falls back to its own location provider.
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new OnLocationChangeListener.Stub() {
                @Override
                public void onLocationChanged(Location newLocation) throws RemoteException {
                    location = newLocation;
                    if (myLocationChange != null) {
                        myLocationChange.onMyLocationChanged(ObjectWrapperImpl.wrap(newLocation));
                    }
                }

                @Override
                public void onLocationChangedWrapper(ObjectWrapper wrapper) throws RemoteException {
                    onLocationChanged(ObjectWrapperImpl.<Location>unwrap(wrapper));
                }

                @Override
                public IBinder asBinder() {
                    return this;
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    @Override
    public Location getMyLocation() {
        return myLocation ? location : null;
    }

    @Override
    public void setLocationSource(LocationSourceDelegate source) throws RemoteException {
        // The old source is stopped, the new one is stored, and it is started again only if
        // my-location was on.
        boolean on = myLocation;
        setMyLocationEnabled(false);
        locationSource = source;
        setMyLocationEnabled(on);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    @Override
    public void setMapStyle(String mapStyle) {
        style = mapStyle;
    }

    @Override
    public ProjectionDelegate getProjection() {
        return new Handle(camera);
    }

    @Override
    public UiSettingsDelegate getUiSettings() {
        return new Handle(null);
    }

    /** No indoor buildings on the stand-in map. */
    @Override
    public IndoorBuildingDelegate getFocusedBuilding() {
        return null;
    }

    /** Answers with the given bitmap, or a new one the map's size, filled with the land colour. */
    @Override
    public void snapshot(SnapshotCallback callback, ObjectWrapper bitmap) throws RemoteException {
        Bitmap picture = bitmap != null ? ObjectWrapperImpl.<Bitmap>unwrap(bitmap)
                : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFE8E4DC);
        callback.onSnapshotReady(picture);
    }

    @Override
    public void setOnCameraChangeListener(CameraChangeListener listener) {
        cameraChange = listener;
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClick = listener;
    }

    @Override
    public void setOnMapLongClickListener(MapLongClickListener listener) {
        mapLongClick = listener;
    }

    @Override
    public void setOnMarkerClickListener(MarkerClickListener listener) {
        markerClick = listener;
    }

    @Override
    public void setOnMarkerDragListener(MarkerDragListener listener) {
        markerDrag = listener;
    }

    @Override
    public void setOnPolygonClickListener(PolygonClickListener listener) {
        polygonClick = listener;
    }

    @Override
    public void setOnPolylineClickListener(PolylineClickListener listener) {
        polylineClick = listener;
    }

    @Override
    public void setOnGroundOverlayClickListener(GroundOverlayClickListener listener) {
        groundOverlayClick = listener;
    }

    @Override
    public void setOnMyLocationChangeListener(MyLocationChangeListener listener) {
        myLocationChange = listener;
    }

    @Override
    public void setOnMyLocationButtonClickListener(MyLocationButtonClickListener listener) {
        myLocationButtonClick = listener;
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapterDelegate adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void setOnInfoWindowClickListener(InfoWindowClickListener listener) {
        infoWindowClick = listener;
    }

    @Override
    public void setOnInfoWindowCloseListener(InfoWindowCloseListener listener) {
        infoWindowClose = listener;
    }

    @Override
    public void setOnInfoWindowLongClickListener(InfoWindowLongClickListener listener) {
        infoWindowLongClick = listener;
    }

    /**
     * The listener is only stored, and nothing in this class calls it. The real map calls it once
     * the map has finished rendering.
     */
    @Override
    public void setOnMapLoadedListener(MapLoadedListener listener) {
        mapLoaded = listener;
    }

    @Override
    public void setOnMapStateListener(IndoorStateChangeListener listener) {
        indoorState = listener;
    }
}
