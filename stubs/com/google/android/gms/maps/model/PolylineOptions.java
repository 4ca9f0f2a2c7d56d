// Small working replacement for Play services' PolylineOptions, written from this project's calls.
package com.google.android.gms.maps.model;

/** What to add to the map; the host keeps it with the added Polyline. */
public final class PolylineOptions {
}
