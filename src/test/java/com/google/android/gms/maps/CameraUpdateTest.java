/*
 * Runs under Robolectric to check three things: that every camera-update factory call returns the
 * wrapper its implementation made, with arguments intact; that map-click and location listeners
 * deliver their values, including null; and that an update from a factory moves a map's camera.
 * Recorder turns each call into a text record, so a single string comparison covers both the
 * method chosen and the argument order.
 */
package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.StandInCameraUpdateFactory;
import com.google.android.gms.maps.internal.StandInMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.pridara.kidsbirthdayinvitationmaker.listeners.CameraUpdateFactoryDelegate;
import com.pridara.kidsbirthdayinvitationmaker.listeners.OnLocationChangeListener;
import com.pridara.kidsbirthdayinvitationmaker.listeners.OnMapClickListener;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapperImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies working Android classes such as Binder, Parcel and Location on the JVM,
 * which these tests need.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraUpdateTest {

    /** Answers each call with a wrapper of its name and arguments, as they arrived. */
    static class Recorder extends CameraUpdateFactoryDelegate.Stub {
        /**
         * The wrapper from the most recent call, compared by identity in check.
         */
        ObjectWrapper last;

        ObjectWrapper rec(Object... args) {
            StringBuilder s = new StringBuilder();
            for (Object o : args) {
                // Bounds print as southwest-northeast, for example lat/lng: (-1.0,-2.0)-lat/lng:
                // (3.0,4.0); other values use their toString, and null prints as null.
                s.append(o instanceof LatLngBounds ? ((LatLngBounds) o).southwest + "-" + ((LatLngBounds) o).northeast : o).append(' ');
            }
            // The trailing space is trimmed, so a call without arguments records just its name,
            // such as zoomIn.
            return last = ObjectWrapperImpl.wrap(s.toString().trim());
        }

        public IBinder asBinder() { return this; }
        public ObjectWrapper newCameraPosition(CameraPosition p) { return rec("position", p); }
        public ObjectWrapper newLatLng(LatLng l) { return rec("latLng", l); }
        public ObjectWrapper newLatLngBounds(LatLngBounds b, int p) { return rec("bounds", b, p); }
        public ObjectWrapper newLatLngBoundsPadding(LatLngBounds b, int w, int h, int p) { return rec("boundsSized", b, w, h, p); }
        public ObjectWrapper newLatLngZoom(LatLng l, float z) { return rec("latLngZoom", l, z); }
        public ObjectWrapper scrollBy(float x, float y) { return rec("scrollBy", x, y); }
        public ObjectWrapper zoomBy(float a) { return rec("zoomBy", a); }
        public ObjectWrapper zoomByAt(float a, int x, int y) { return rec("zoomByAt", a, x, y); }
        public ObjectWrapper zoomIn() { return rec("zoomIn"); }
        public ObjectWrapper zoomOut() { return rec("zoomOut"); }
        public ObjectWrapper zoomTo(float z) { return rec("zoomTo", z); }
    }

    /**
     * Passes only if the call returned the very wrapper the recorder made last, and that wrapper
     * holds the expected text.
     */
    private static void check(Recorder r, ObjectWrapper got, String call) {
        assertSame(r.last, got);
        assertEquals(call, ObjectWrapperImpl.unwrap(got));
    }

    @Test
    public void factoryCallsCrossTheBinderInOrder() throws Exception {
        Recorder r = new Recorder();
        // Built from the recorder itself, so each call below lands on its methods.
        CameraUpdateFactoryDelegate f = CameraUpdateFactoryDelegate.Stub.asInterface(r);
        LatLng p = new LatLng(1.5, -2.5);
        LatLngBounds b = new LatLngBounds(new LatLng(-1, -2), new LatLng(3, 4));
        String bs = "lat/lng: (-1.0,-2.0)-lat/lng: (3.0,4.0)";
        check(r, f.zoomIn(), "zoomIn");
        check(r, f.zoomOut(), "zoomOut");
        // Floats print with a decimal point, so -2f is recorded as -2.0.
        check(r, f.scrollBy(1.5f, -2f), "scrollBy 1.5 -2.0");
        check(r, f.zoomTo(3f), "zoomTo 3.0");
        check(r, f.zoomBy(-1f), "zoomBy -1.0");
        check(r, f.zoomByAt(2f, 100, 200), "zoomByAt 2.0 100 200");
        check(r, f.newCameraPosition(new CameraPosition(p, 5, 10, 20)),
                "position CameraPosition{target=lat/lng: (1.5,-2.5), zoom=5.0, tilt=10.0, bearing=20.0}");
        check(r, f.newLatLng(p), "latLng lat/lng: (1.5,-2.5)");
        // A null argument reaches the recorder as null and is recorded as the word null.
        check(r, f.newLatLng(null), "latLng null");
        check(r, f.newLatLngZoom(null, 7f), "latLngZoom null 7.0");
        check(r, f.newLatLngBounds(b, 9), "bounds " + bs + " 9");
        check(r, f.newLatLngBounds(null, 9), "bounds null 9");
        check(r, f.newLatLngBoundsPadding(b, 640, 480, 9), "boundsSized " + bs + " 640 480 9");
    }

    @Test
    public void listenersCarryTheirValuesAcrossTheBinder() throws Exception {
        List<Object> got = new ArrayList<>();
        OnMapClickListener.Stub clicks = new OnMapClickListener.Stub() {
            public void onMapClick(LatLng l) { got.add(l); }
        };
        // A plain Binder that hands transactions on, so asInterface cannot find the local stub.
        OnMapClickListener click = OnMapClickListener.Stub.asInterface(new Binder() {
            // Forwards the raw transaction to the stub, so arguments are written to and read back
            // from a Parcel.
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return clicks.transact(code, data, reply, flags);
            }
        });
        click.onMapClick(new LatLng(1, 2));
        // Null must survive the Parcel and arrive as null, stored at index 1.
        click.onMapClick(null);
        assertEquals("lat/lng: (1.0,2.0)", got.get(0).toString());
        assertNull(got.get(1));

        // Unlike the click case, the stub itself is handed to asInterface, with no forwarding
        // binder in between.
        OnLocationChangeListener location = OnLocationChangeListener.Stub.asInterface(new OnLocationChangeListener.Stub() {
            public void onLocationChanged(Location l) { got.add(l); }
            public void onLocationChangedWrapper(ObjectWrapper w) { got.add(ObjectWrapperImpl.unwrap(w)); }
            public IBinder asBinder() { return this; }
        });
        Location fix = new Location("gps");
        fix.setLatitude(3.25);
        location.onLocationChanged(fix);
        location.onLocationChangedWrapper(ObjectWrapperImpl.wrap("wrapped"));
        // 3.25 is exact in binary, so a zero tolerance is enough.
        assertEquals(3.25, ((Location) got.get(2)).getLatitude(), 0);
        // The wrapped string comes back through ObjectWrapperImpl.unwrap as the same value.
        assertEquals("wrapped", got.get(3));
    }

    @Test
    public void factoryUpdateMovesTheMapCamera() throws Exception {
        StandInMap host = new StandInMap();
        GoogleMap map = new GoogleMap(host);
        CameraUpdateFactoryDelegate f = CameraUpdateFactoryDelegate.Stub.asInterface(new StandInCameraUpdateFactory());
        // Moves to 10, 20 at zoom 8; the assertions read the result from host.camera.
        map.moveCamera(new CameraUpdate(f.newLatLngZoom(new LatLng(10, 20), 8)));
        assertEquals(10, host.camera.target.latitude, 1e-9);
        assertEquals(20, host.camera.target.longitude, 1e-9);
        assertEquals(8, host.camera.zoom, 0);
        map.animateCamera(new CameraUpdate(f.zoomIn()));
        // Advances the main looper by 300 ms so work posted there for the animation has run before
        // the zoom is read; zooming in takes 8 to 9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(9, map.getCameraPosition().zoom, 0);
    }
}
