// Stand-in for the Google Maps SDK (play-services-maps), which is not served here: only what the app calls.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    /**
     * The SDK throws until maps are initialized; this stub never does.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
