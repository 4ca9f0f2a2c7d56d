// Stand-in for the "street-view panorama ready" callback (h), written from this project's calls.
package com.google.android.gms.maps;

public interface h {
    void a(k panorama);
}
