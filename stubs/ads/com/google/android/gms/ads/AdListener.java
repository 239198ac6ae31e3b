// Stand-in for the ad service's AdListener, compiled into the app: the real ad service can't be
// had here (see README). Only the member that Splash calls.
package com.google.android.gms.ads;

public class AdListener {

    // Called when the shown ad is closed; it does nothing of its own.
    public void onAdClosed() {
    }

}
