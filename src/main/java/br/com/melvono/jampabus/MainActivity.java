/*
 * The launcher. It shows the bus list at start, and its options menu switches between the bus
 * list and the news feed. BusesFragment reaches the support action bar through this class.
 */
package br.com.melvono.jampabus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import br.com.melvono.jampabus.fragments.BusesFragment;
import br.com.melvono.jampabus.fragments.NewsFragment;
import br.com.melvono.jampabus.util.CustomActivity;

public class MainActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            show(BusesFragment.newInstance());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionBuses) {
            show(BusesFragment.newInstance());
            return true;
        } else if (item.getItemId() == R.id.actionNews) {
            show(NewsFragment.newInstance());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }
}
