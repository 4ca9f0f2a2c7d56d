package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.StandInCameraUpdateFactory;
import com.google.android.gms.maps.internal.StandInMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Example: the map facade c over the Play services stand-in, printing what comes back. */
@RunWith(RobolectricTestRunner.class)
public class MapsExampleTest {

    @Test
    public void mapOverTheStandIn() throws Exception {
        StandInMap host = new StandInMap();
        c map = new c(host);
        StandInCameraUpdateFactory factory = new StandInCameraUpdateFactory();
        map.a(new CameraUpdate(factory.newLatLngZoom(new LatLng(51.5, -0.12), 10)));
        System.out.println("camera: " + map.b());
        System.out.println("marker: " + map.a(new MarkerOptions()) + ", shapes on the map: " + host.added.size());
        map.a((c.i) point -> System.out.println("tap reached the listener at " + point));
        host.tap(new LatLng(51.51, -0.1));
    }
}
