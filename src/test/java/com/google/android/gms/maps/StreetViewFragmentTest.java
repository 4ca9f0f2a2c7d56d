/*
 * Tests StreetViewPanoramaFragment against CreatorStandIn. With the Play services package
 * registered, the fragment gets a remote FragmentDelegate and places that delegate's view inside
 * its own view. It also passes on the options given to newInstance and hands the same panorama to
 * early callbacks and to getStreetViewPanorama. Without the package it has no delegate, no
 * panorama and an empty view. Each test must decide whether to call installPlayServices before it
 * calls show.
 */
package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.google.android.gms.standin.CreatorStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreetViewFragmentTest {
    /**
     * Registers a package named com.google.android.gms with Robolectric's package manager. Without
     * it the fragment creates no remote delegate, as the last test shows.
     */
    private static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /**
     * Adds the fragment to a fresh activity's content view and commits synchronously, so the
     * fragment is created and has a view on return.
     */
    private static StreetViewPanoramaFragment show(StreetViewPanoramaFragment fragment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void showsRemoteViewAndHandsPanoramaToEarlyCallback() {
        installPlayServices();
        StreetViewPanorama[] got = new StreetViewPanorama[1];
        StreetViewPanoramaFragment fragment = new StreetViewPanoramaFragment();
        // The callback is registered before show, so the fragment must keep it until the panorama
        // exists.
        fragment.getStreetViewPanoramaAsync(panorama -> got[0] = panorama);
        show(fragment);
        CreatorStandIn.FragmentDelegate remote = (CreatorStandIn.FragmentDelegate) fragment.getRemoteDelegate();
        // The remote view must sit directly inside the fragment's root view and be visible on
        // screen.
        assertSame(fragment.getView(), remote.view.getParent());
        assertTrue(remote.view.isShown());
        assertSame(remote.panorama, got[0].getDelegate());
        // Repeated calls return the same wrapper instance, and that wrapper holds the remote
        // panorama.
        assertSame(fragment.getStreetViewPanorama(), fragment.getStreetViewPanorama());
        assertSame(remote.panorama, fragment.getStreetViewPanorama().getDelegate());
    }

    @Test
    public void optionsReachRemoteOnCreate() {
        installPlayServices();
        StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
        StreetViewPanoramaFragment fragment = show(StreetViewPanoramaFragment.newInstance(options));
        assertSame(options, ((CreatorStandIn.FragmentDelegate) fragment.getRemoteDelegate()).options);
    }

    @Test
    public void withoutPlayServicesStaysWithoutDelegate() {
        StreetViewPanoramaFragment fragment = show(new StreetViewPanoramaFragment());
        assertNull(fragment.getRemoteDelegate());
        assertNull(fragment.getStreetViewPanorama());
        assertEquals(0, ((ViewGroup) fragment.getView()).getChildCount());
    }
}
