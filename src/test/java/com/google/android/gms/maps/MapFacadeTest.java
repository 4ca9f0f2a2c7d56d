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
        c map = new c(host);
        map.a(c.d);
        map.a(true);
        map.c(false);
        assertTrue(map.b(false));
        map.d(true);
        assertEquals(c.d, map.h());
        assertTrue(map.i());
        assertFalse(map.k());
        assertFalse(map.j());
        assertTrue(map.l());

        MarkerOptions marker = new MarkerOptions();
        PolylineOptions line = new PolylineOptions();
        assertNotNull(map.a(marker));
        assertNotNull(map.a(line));
        assertSame(marker, host.added.get(0).options);
        assertSame(line, host.added.get(1).options);

        map.a(new CameraUpdate(new StandInCameraUpdateFactory().newLatLngZoom(new LatLng(48.85, 2.35), 12)));
        assertEquals(48.85, map.b().target.latitude, 0);
        assertEquals(12, map.b().zoom, 0);

        LatLng[] tapped = new LatLng[1];
        map.a((c.i) point -> tapped[0] = point);
        host.tap(new LatLng(1.5, 2.5));
        assertEquals(1.5, tapped[0].latitude, 0);
        assertEquals(2.5, tapped[0].longitude, 0);
    }

    @Test
    public void remoteFailureComesOutUnchecked() {
        RemoteException dead = new DeadObjectException();
        c map = new c(new StandInMap() {
            @Override
            public int getMapType() throws RemoteException {
                throw dead;
            }
        });
        try {
            map.h();
            fail();
        } catch (RuntimeRemoteException e) {
            assertSame(dead, e.getCause());
        }
    }
}
