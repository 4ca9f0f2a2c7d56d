// A small stand-in for Google's AdRequest, written from this project's calls: no ad service
// is reached; a request only carries nothing to a stand-in ad that is never served.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
