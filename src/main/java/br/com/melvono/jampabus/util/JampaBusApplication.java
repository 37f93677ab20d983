/*
 * Application subclass that stores itself in a static field during onCreate so that get() can
 * return it from anywhere; get() returns null before onCreate runs.
 */
package br.com.melvono.jampabus.util;

import android.app.Application;

public class JampaBusApplication extends Application {

    private static JampaBusApplication instance;

    public static JampaBusApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

}
