/*
 * Covers CustomActivity's static text helpers and MySingleton's preferences, version name, toast,
 * animation and network check. It also checks that CustomFragment.setTitle changes the activity
 * title only when the fragment is attached. Bus and Parada are put in an Intent, written to a
 * Parcel and read back, so their Parcelable code runs end to end.
 */
package br.com.melvono.jampabus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.view.View;

import br.com.melvono.jampabus.MainActivity;
import br.com.melvono.jampabus.model.Bus;
import br.com.melvono.jampabus.model.Parada;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * CustomActivity's text helpers, MySingleton, CustomFragment.setTitle, and the models' Parcel form.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void textHelpers() {
        // The cases shown: "AVENIDA" becomes "AV", "CENTRO" becomes "LAGOA", and other text is
        // returned unchanged.
        assertEquals("AV JOAO MACHADO", CustomActivity.trataEndereco("AVENIDA JOAO MACHADO"));
        assertEquals("LAGOA", CustomActivity.trataEndereco("CENTRO"));
        assertEquals("RUA DAS TRINCHEIRAS", CustomActivity.trataEndereco("RUA DAS TRINCHEIRAS"));

        // The coordinates appear twice in the result, once as the map centre and once after a
        // separator before the sensor parameter.
        String url = CustomActivity.formulaURLStaticMap(-7.115, -34.86);
        assertTrue(url.contains("center=-7.115,-34.86&"));
        assertTrue(url.contains("|-7.115,-34.86&sensor=false"));

        // A sexo of "male" gives the masculine wording, and any other value, including an empty
        // string, gives the feminine one.
        assertTrue(CustomActivity.formulaMensagem("joao", "101", "LAGOA", "06:30", "male")
                .startsWith("Olá pessoal, o usuário @joao adicionou um horário ao ônibus 101. Ele passa na LAGOA em media às 06:30."));
        assertTrue(CustomActivity.formulaMensagem("maria", "101", "LAGOA", "06:30", "")
                .startsWith("Olá pessoal, a usuária @maria"));
    }

    @Test
    public void appHelpers() {
        MySingleton singleton = MySingleton.getInstance();
        // A key never saved reads back as 0.
        assertEquals(0, (int) singleton.retrieveNumber("pref_test"));
        singleton.saveNumber("pref_test", 7);
        assertEquals(7, (int) singleton.retrieveNumber("pref_test"));

        assertEquals("1.0", singleton.getAppVersionName());

        singleton.showToast("olá");
        assertEquals("olá", ShadowToast.getTextOfLatestToast());

        View view = new View(RuntimeEnvironment.getApplication());
        singleton.animView(view, android.R.anim.fade_in);
        assertNotNull(view.getAnimation());

        // The default shadow has an active network, and setting it to null makes the check return
        // false.
        assertTrue(singleton.isNetworkAvailable());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(singleton.isNetworkAvailable());
    }

    @Test
    public void customFragmentSetsTheTitleOnlyWhenAttached() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomFragment attached = (CustomFragment) activity.getSupportFragmentManager().getFragments().get(0);
        attached.setTitle("Paradas");
        assertEquals("Paradas", activity.getTitle().toString());

        // Has no assertion: the test passes as long as setting a title on a detached fragment does
        // not throw.
        new CustomFragment().setTitle("Paradas");
    }

    /**
     * Writing the Intent to a Parcel and reading it back forces the extra through writeToParcel
     * and the type's CREATOR instead of handing back the same object. The class loader lets the
     * rebuilt extras find the model classes.
     */
    private static <T> T throughIntent(String key, android.os.Parcelable value, Class<T> type) {
        Intent it = new Intent().putExtra(key, value);
        Parcel parcel = Parcel.obtain();
        it.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        back.setExtrasClassLoader(type.getClassLoader());
        return type.cast(back.getParcelableExtra(key));
    }

    @Test
    public void busAndParadaPassThroughAnIntent() {
        Bus bus = new Bus("101", "VIA CENTRO", "TRANSNACIONAL");
        Bus busBack = throughIntent("bus", bus, Bus.class);
        // Equality shows the fields survive the trip, and empresa is checked on its own as well.
        assertEquals(bus, busBack);
        assertEquals("TRANSNACIONAL", busBack.getEmpresa());

        // A null coordinate must survive the round trip too.
        Parada parada = new Parada(2, -7.115, null);
        assertEquals(parada, throughIntent("parada", parada, Parada.class));
    }
}
