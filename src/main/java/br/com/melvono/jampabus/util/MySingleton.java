/*
 * Lazily created helper with no fields besides its own instance. Each instance method reaches the
 * platform through JampaBusApplication.get(), so none of them can work before that Application's
 * onCreate has run. Its integer preferences live in the private file "pref", and showMessage uses
 * that store to limit how many times its alert appears.
 */
package br.com.melvono.jampabus.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import br.com.melvono.jampabus.R;

import com.devspark.appmsg.AppMsg;

public class MySingleton {
    private static MySingleton instance = null;

    private MySingleton() {
    }

    /**
     * initInstance re-checks under the class lock, so two threads that both pass the first null
     * check still create only one object.
     */
    public static MySingleton getInstance() {
        if (instance == null) {
            initInstance();
        }
        return instance;
    }

    private static synchronized void initInstance() {
        if (instance == null) {
            instance = new MySingleton();
        }
    }

    public Context getContext() {
        return JampaBusApplication.get();
    }

    public void showMessage(Activity activity) {
        // The counter starts at the default 0 and rises by one after each display, so the alert
        // shows on the calls that read 0, 1, 2 and 3 and never again afterwards.
        if (retrieveNumber("pref_number_1") < 4) {
            AppMsg message = AppMsg.makeText(activity, activity.getString(R.string.m_the_database_from_2014), AppMsg.STYLE_ALERT);
            message.setLayoutGravity(Gravity.BOTTOM);
            message.setDuration(AppMsg.LENGTH_LONG);
            message.show();
            saveNumber("pref_number_1", retrieveNumber("pref_number_1") + 1);
        }
    }

    public void showToast(String text) {
        Toast.makeText(JampaBusApplication.get(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * The animation is attached to the view and then started, and requestLayout makes the view
     * redraw so that the animation runs.
     */
    public void animView(View view, int anim) {
        Animation animation = AnimationUtils.loadAnimation(JampaBusApplication.get(), anim);
        view.setAnimation(animation);
        animation.start();
        view.requestLayout();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                JampaBusApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public String getAppVersionName() {
        // If the package lookup throws NameNotFoundException, the method returns the empty string.
        String version = "";
        try {
            PackageInfo pInfo = JampaBusApplication.get().getPackageManager()
                    .getPackageInfo(JampaBusApplication.get().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public void saveNumber(String key, Integer value) {
        SharedPreferences pref = JampaBusApplication.get()
                .getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a retrieveNumber call made right afterwards already sees the new value.
        editor.apply();
    }

    public Integer retrieveNumber(String key) {
        SharedPreferences pref = JampaBusApplication.get()
                .getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A key that was never saved reads as 0.
        return pref.getInt(key, 0);
    }
}
