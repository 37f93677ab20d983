/*
 * Starts MainActivity and checks the bus list it shows. It also provides the helpers idle, rows
 * and tap, which BusScreensTest and NewsFragmentTest import. Each helper runs the main looper's
 * queued work first, so adapters and layout passes have finished before child views are read or
 * touched. The tests cover the full list, the pref_number_1 counter, search filtering and a tap
 * opening BusActivity.
 */
package br.com.melvono.jampabus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.melvono.jampabus.model.Bus;
import br.com.melvono.jampabus.util.MySingleton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start and the bus list, as the launcher opens them. Run alone, it is the app's start command:
 * it prints the rows that the bus list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs every task already queued on the main looper, such as posted layout passes and fragment
     * commits, without advancing the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows that a list shows, each as its TextViews' texts joined by a space. */
    static List<String> rows(ViewGroup list) {
        idle();
        List<String> rows = new ArrayList<>();
        // Only existing child views are read, so the result is what the list has laid out, not the
        // adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) {
            // trim drops the space that text appends after the row's last TextView.
            rows.add(text(list.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            // Each TextView adds its text plus one space, so a row holding "101" and "VIA CENTRO"
            // yields "101 VIA CENTRO " before trimming. Views that are neither text nor group add
            // nothing.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Touches the list's row at that place, as a finger does. */
    static void tap(View list, int row) {
        idle();
        View child = ((ViewGroup) list).getChildAt(row);
        // getLeft and getTop are relative to the list, the same frame the dispatched events use,
        // so this is the row's centre in the list's coordinates.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at one point 50 ms apart stay well under the long-press timeout, so both
        // RecyclerTouchListener and a ListView read them as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A ListView clicks once the pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView busList(MainActivity activity) {
        // Assumes the shown fragment's root view is the first child of the content frame and is
        // the RecyclerView itself.
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsEveryBusOfTheDatabase() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<String> rows = rows(busList(activity));
        // This printed line is the output of the start command.
        System.out.println(activity.getTitle() + ": " + rows);
        assertEquals("Ônibus", activity.getTitle().toString());
        assertEquals("[101 VIA CENTRO, 1500 CIRCULAR, 5100 CENTRO / CABO BRANCO, 2300 BANCARIOS]", rows.toString());
        // A single opening leaves the counter at 1.
        assertEquals(1, (int) MySingleton.getInstance().retrieveNumber("pref_number_1"));
    }

    @Test
    public void databaseNoticeShowsOnFourOpeningsAtMost() {
        // Six openings push the counter past its limit, and the assertion shows it stops at 4.
        for (int i = 0; i < 6; i++) {
            Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        assertEquals(4, (int) MySingleton.getInstance().retrieveNumber("pref_number_1"));
    }

    private static SearchView searchView(MainActivity activity) {
        // The action bar is the appcompat Toolbar. Expanding the search item is what creates its
        // SearchView action view, which the tests then type into.
        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().findItem(R.id.actionSearch);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    @Test
    public void searchFiltersByTitleAndClearingRestores() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchView search = searchView(activity);

        // With submit false, only the query-text change runs. "centro" matches both titles
        // regardless of case.
        search.setQuery("centro", false);
        assertEquals("[101 VIA CENTRO, 5100 CENTRO / CABO BRANCO]", rows(busList(activity)).toString());

        // An empty query brings back all four buses.
        search.setQuery("", false);
        assertEquals(4, rows(busList(activity)).size());
    }

    @Test
    public void searchWithNoMatchKeepsTheRowsAndTheirTaps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchView search = searchView(activity);
        // The second query matches nothing, and the rows from the first one stay. The tap below
        // shows that positions still map to that filtered list.
        search.setQuery("circular", false);
        search.setQuery("circularx", false);
        assertEquals("[1500 CIRCULAR]", rows(busList(activity)).toString());

        tap(busList(activity), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        Bus bus = started.getParcelableExtra("bus");
        assertEquals("1500", bus.getNumero());
    }

    @Test
    public void tapOnABusOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 is the third bus of the full list, 5100.
        tap(busList(activity), 2);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusActivity.class.getName(), started.getComponent().getClassName());
        Bus bus = started.getParcelableExtra("bus");
        assertEquals("5100", bus.getNumero());
        assertEquals("CENTRO / CABO BRANCO", bus.getTitulo());
    }
}
