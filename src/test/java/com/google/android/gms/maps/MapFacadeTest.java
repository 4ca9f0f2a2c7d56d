/*
 * Checks that GoogleMap passes each call to the StandInMap it wraps and reports back what that
 * host holds. The first test covers map settings, markers and polylines in call order, the camera
 * after a move, and host taps reaching the click listener. The second test makes the host throw a
 * RemoteException. GoogleMap must rethrow it as RuntimeRemoteException, with the original
 * exception as the cause.
 */
package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.StandInCameraUpdateFactory;
import com.google.android.gms.maps.internal.StandInMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapFacadeTest {

    @Test
    public void settingsShapesCameraAndTapGoThroughTheHost() throws Exception {
        StandInMap host = new StandInMap();
        GoogleMap map = new GoogleMap(host);
        map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        map.setTrafficEnabled(true);
        map.setBuildingsEnabled(false);
        // setIndoorEnabled returns a boolean from the host, and the test expects true when indoor
        // maps are turned off.
        assertTrue(map.setIndoorEnabled(false));
        map.setMyLocationEnabled(true);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        assertTrue(map.isTrafficEnabled());
        assertFalse(map.isBuildingsEnabled());
        assertFalse(map.isIndoorEnabled());
        assertTrue(map.isMyLocationEnabled());

        MarkerOptions marker = new MarkerOptions();
        PolylineOptions line = new PolylineOptions();
        assertNotNull(map.addMarker(marker));
        assertNotNull(map.addPolyline(line));
        // host.added keeps shapes in the order they were added, so index 0 is the marker and index
        // 1 the polyline. assertSame proves the very options objects were passed through.
        assertSame(marker, host.added.get(0).options);
        assertSame(line, host.added.get(1).options);

        // Moving to 48.85, 2.35 at zoom 12 must come back unchanged from getCameraPosition, which
        // is why the asserts below use a zero delta.
        map.moveCamera(new CameraUpdate(new StandInCameraUpdateFactory().newLatLngZoom(new LatLng(48.85, 2.35), 12)));
        assertEquals(48.85, map.getCameraPosition().target.latitude, 0);
        assertEquals(12, map.getCameraPosition().zoom, 0);

        // The one-element array lets the lambda store the tapped point, since locals captured by a
        // lambda must be effectively final.
        LatLng[] tapped = new LatLng[1];
        map.setOnMapClickListener(point -> tapped[0] = point);
        host.tap(new LatLng(1.5, 2.5));
        assertEquals(1.5, tapped[0].latitude, 0);
        assertEquals(2.5, tapped[0].longitude, 0);
    }

    @Test
    public void remoteFailureComesOutUnchecked() {
        RemoteException dead = new DeadObjectException();
        // The anonymous subclass overrides only getMapType, so every other call behaves as in
        // StandInMap.
        GoogleMap map = new GoogleMap(new StandInMap() {
            @Override
            public int getMapType() throws RemoteException {
                throw dead;
            }
        });
        try {
            map.getMapType();
            // This line is reached only if getMapType returned instead of throwing.
            fail();
        } catch (RuntimeRemoteException e) {
            assertSame(dead, e.getCause());
        }
    }
}
