/*
 * Shows a StreetViewPanoramaFragment in a bare Robolectric activity after registering the Play
 * services package. It prints the panorama delegate when the async callback fires and the first
 * child of the fragment's view, then asserts that the fragment yields a panorama.
 */
package com.google.android.gms.maps;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** README example: the street-view fragment in an activity, with the Play services stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StreetViewExampleTest {
    @Test
    public void streetViewInAnActivity() {
        // Installing the package lets CreatorFactory load the stand-in creator from stubs/.
        PackageInfo gms = new PackageInfo();
        // The package name alone is enough for the package manager to list the package as
        // installed.
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // newInstance carries the options that the remote delegate later receives.
        StreetViewPanoramaFragment fragment = StreetViewPanoramaFragment.newInstance(new StreetViewPanoramaOptions());
        // The callback is registered before the fragment is added, so it must be held until the
        // panorama exists.
        fragment.getStreetViewPanoramaAsync(panorama -> System.out.println("panorama ready: " + panorama.getDelegate()));
        // commitNow runs the transaction synchronously, so the fragment has its view and panorama
        // when the next lines run.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        System.out.println("shown view: " + ((ViewGroup) fragment.getView()).getChildAt(0));
        assertNotNull(fragment.getStreetViewPanorama());
    }
}
