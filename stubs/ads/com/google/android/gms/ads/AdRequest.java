// Stand-in for the ad service's AdRequest, compiled into the app: the real ad service can't be
// had here (see README). It carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }

    }

}
