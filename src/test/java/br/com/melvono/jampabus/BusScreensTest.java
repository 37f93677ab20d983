/*
 * Starts BusActivity and BusStopActivity with the same intent extras the app puts in. It reads
 * their list rows with MainActivityTest's rows helper and taps them with its tap helper. Each test
 * checks the title or subtitle, the rows, the intent a tap starts and that the home item finishes
 * the activity. Expected values come from the bundled database, so they change when its rows do.
 */
package br.com.melvono.jampabus;

import static br.com.melvono.jampabus.MainActivityTest.rows;
import static br.com.melvono.jampabus.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import br.com.melvono.jampabus.model.Bus;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A bus's screen and the screen of the buses at a stop, opened as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class BusScreensTest {

    private static BusActivity busActivity() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), BusActivity.class);
        // Bus "101" has stops 1 and 2 in the database, which gives the two rows expected below.
        it.putExtra("bus", new Bus("101", "VIA CENTRO", "TRANSNACIONAL"));
        // setup() runs create, start and resume, so onResume has already set the title and
        // subtitle before they are checked.
        return Robolectric.buildActivity(BusActivity.class, it).setup().get();
    }

    private static BusStopActivity busStopActivity(String number) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), BusStopActivity.class);
        // A null number leaves the extra out entirely, which is the case the activity must reject.
        if (number != null) {
            it.putExtra("number", number);
        }
        return Robolectric.buildActivity(BusStopActivity.class, it).setup().get();
    }

    @Test
    public void busShowsItsStopsAndATapOpensTheStop() {
        BusActivity activity = busActivity();
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.list);

        assertEquals("VIA CENTRO", activity.getTitle().toString());
        assertEquals("101", activity.getSupportActionBar().getSubtitle());
        assertEquals("[Parada 1 (-7.1195, -34.845), Parada 2 (-7.115, -34.861)]", rows(list).toString());

        // Row 1 is the second stop, whose int id 2 must arrive as the string "2".
        tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusStopActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("number"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busStopListsItsBusesAndATapOpensOne() {
        BusStopActivity activity = busStopActivity("3");
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.list);

        assertEquals("3", activity.getSupportActionBar().getSubtitle());
        List<String> rows = rows(list);
        // The rows are sorted before comparing because the test does not depend on the order in
        // which a stop's buses are listed.
        Collections.sort(rows);
        assertEquals("[1500 CIRCULAR, 5100 CENTRO / CABO BRANCO]", rows.toString());

        // Read from the unsorted rows, because the tap hits the first row as displayed. Matching
        // the started bus's numero and titulo against that row checks that positions map to the
        // right bus whatever the order.
        String first = rows(list).get(0);
        tap(list, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusActivity.class.getName(), started.getComponent().getClassName());
        Bus bus = started.getParcelableExtra("bus");
        assertEquals(first, bus.getNumero() + " " + bus.getTitulo());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busStopWithoutNumberToastsAndFinishes() {
        BusStopActivity activity = busStopActivity(null);
        // With no stop number the activity shows the m_no_bus_stop toast and finishes instead of
        // building a list.
        assertEquals(activity.getString(R.string.m_no_bus_stop), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busStopWithNoBusesToasts() {
        // Stop 4 has no buses, so the screen toasts m_no_data_ava and shows zero rows rather than
        // failing.
        BusStopActivity activity = busStopActivity("4");
        assertEquals(activity.getString(R.string.m_no_data_ava), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows((ViewGroup) activity.findViewById(R.id.list)).size());
    }
}
