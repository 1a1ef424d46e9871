// Stand-in for the Google Maps SDK (play-services-maps), which is not served here: only what the app calls.
package com.google.android.gms.maps.model;

public class Marker {
    public boolean infoWindowShown;

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
