// Plain stand-in for the Play services map host's camera update factory (no Play services here),
// written from this project's calls. Each call wraps a Change that StandInMap applies to its camera.
package com.google.android.gms.maps.internal;

import android.os.IBinder;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.pridara.kidsbirthdayinvitationmaker.listeners.CameraUpdateFactoryDelegate;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapperImpl;

public class StandInCameraUpdateFactory extends CameraUpdateFactoryDelegate.Stub {

    /** A camera change: the position it gives a map of width x height pixels looking at from. */
    public interface Change {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public ObjectWrapper newCameraPosition(CameraPosition position) {
        return wrap((p, w, h) -> position);
    }

    @Override
    public ObjectWrapper newLatLng(LatLng latLng) {
        return wrap((p, w, h) -> at(p, latLng, p.zoom));
    }

    @Override
    public ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
        return wrap((p, w, h) -> at(p, latLng, zoom));
    }

    @Override
    public ObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
        return wrap((p, w, h) -> fit(p, bounds, w, h, padding));
    }

    @Override
    public ObjectWrapper newLatLngBoundsPadding(LatLngBounds bounds, int width, int height, int padding) {
        return wrap((p, w, h) -> fit(p, bounds, width, height, padding));
    }

    /**
     * Pixels are added straight to map x and y, ignoring bearing and tilt. The real scrollBy moves
     * along the screen's axes, which differ from the map's axes once the map is rotated.
     */
    @Override
    public ObjectWrapper scrollBy(float xPixel, float yPixel) {
        return wrap((p, w, h) -> shift(p, xPixel, yPixel, p.zoom));
    }

    @Override
    public ObjectWrapper zoomBy(float amount) {
        return wrap((p, w, h) -> at(p, p.target, p.zoom + amount));
    }

    /** Zooms keeping the map point under the screen pixel (focusX, focusY) where it is. */
    @Override
    public ObjectWrapper zoomByAt(float amount, int focusX, int focusY) {
        double k = 1 - Math.pow(2, -amount);
        return wrap((p, w, h) -> shift(p, (focusX - w / 2f) * k, (focusY - h / 2f) * k, p.zoom + amount));
    }

    @Override
    public ObjectWrapper zoomIn() {
        return zoomBy(1);
    }

    @Override
    public ObjectWrapper zoomOut() {
        return zoomBy(-1);
    }

    @Override
    public ObjectWrapper zoomTo(float zoom) {
        return wrap((p, w, h) -> at(p, p.target, zoom));
    }

    private static ObjectWrapper wrap(Change change) {
        return ObjectWrapperImpl.wrap(change);
    }

    private static CameraPosition at(CameraPosition p, LatLng target, float zoom) {
        return new CameraPosition(target, zoom, p.tilt, p.bearing);
    }

    // Web Mercator: x and y run 0..1 over the world, which is 256 * 2^zoom pixels wide.
    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) / (2 * Math.PI);
    }

    private static LatLng point(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), (x - Math.floor(x)) * 360 - 180);
    }

    private static CameraPosition shift(CameraPosition p, double dx, double dy, float zoom) {
        double world = 256 * Math.pow(2, p.zoom);
        return at(p, point(x(p.target.longitude) + dx / world, y(p.target.latitude) + dy / world), zoom);
    }

    /**
     * The current tilt and bearing are kept, whereas the real newLatLngBounds update sets both to
     * 0.
     */
    private static CameraPosition fit(CameraPosition p, LatLngBounds b, int w, int h, int padding) {
        double x1 = x(b.southwest.longitude), x2 = x(b.northeast.longitude);
        double y1 = y(b.northeast.latitude), y2 = y(b.southwest.latitude);
        if (x2 < x1) {
            x2 += 1;
        }
        double scale = Math.min((w - 2 * padding) / (x2 - x1), (h - 2 * padding) / (y2 - y1)) / 256;
        return at(p, point((x1 + x2) / 2, (y1 + y2) / 2), (float) (Math.log(scale) / Math.log(2)));
    }
}
