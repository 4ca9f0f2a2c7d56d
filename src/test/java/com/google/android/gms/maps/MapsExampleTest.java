/*
 * Runs GoogleMap over a StandInMap and prints what comes back instead of asserting. It prints the
 * camera after a move to 51.5, -0.12 at zoom 10, the marker returned with the host's count of
 * added shapes, and a tap that the host sends to the click listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.StandInCameraUpdateFactory;
import com.google.android.gms.maps.internal.StandInMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Example: the map facade GoogleMap over the Play services stand-in, printing what comes back. */
@RunWith(RobolectricTestRunner.class)
public class MapsExampleTest {

    @Test
    public void mapOverTheStandIn() throws Exception {
        StandInMap host = new StandInMap();
        GoogleMap map = new GoogleMap(host);
        StandInCameraUpdateFactory factory = new StandInCameraUpdateFactory();
        map.moveCamera(new CameraUpdate(factory.newLatLngZoom(new LatLng(51.5, -0.12), 10)));
        System.out.println("camera: " + map.getCameraPosition());
        System.out.println("marker: " + map.addMarker(new MarkerOptions()) + ", shapes on the map: " + host.added.size());
        map.setOnMapClickListener(point -> System.out.println("tap reached the listener at " + point));
        // The tap starts at the host, so the printed line shows that the listener set on the map
        // was called.
        host.tap(new LatLng(51.51, -0.1));
    }
}
