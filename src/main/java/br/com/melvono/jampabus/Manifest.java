/*
 * Holds a single permission-name string constant under a nested permission class.
 */
package br.com.melvono.jampabus;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.myapp.android.locationapi.maps.permission.MAPS_RECEIVE";
    }
}
