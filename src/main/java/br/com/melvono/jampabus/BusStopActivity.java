/*
 * Shows the buses that serve one stop. The stop identifier arrives as the "number" intent extra,
 * ParadaDAO turns it into a list of Bus rows, and that list backs a RecyclerView. The same list
 * field is later indexed by onClick, so a tap position maps straight to the Bus that is handed to
 * BusActivity under the "bus" extra. The identifier is also kept so onResume can show it as the
 * action bar subtitle.
 */
package br.com.melvono.jampabus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import br.com.melvono.jampabus.adapter.MyOnibusRecyclerViewAdapter;
import br.com.melvono.jampabus.dao.ParadaDAO;
import br.com.melvono.jampabus.model.Bus;
import br.com.melvono.jampabus.util.MySingleton;
import br.com.melvono.jampabus.util.RecyclerTouchListener;

import java.util.List;

public class BusStopActivity extends AppCompatActivity implements RecyclerTouchListener.ClickListener {

    private List<Bus> list;
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_stop);

        number = getIntent().getStringExtra("number");

        if (number == null) {
            MySingleton.getInstance().showToast(getString(R.string.m_no_bus_stop));
            finish();
            return;
        }

        ParadaDAO dao = new ParadaDAO();
        // A null result means the query failed, while an empty list means the stop has no buses;
        // the branches below show a different message for each case.
        list = dao.getBuses(number);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, this));

        if (list != null) {

            if (list.size() == 0) {
                MySingleton.getInstance().showToast(getString(R.string.m_no_data_ava));
            }
            // The adapter is set even for an empty list, so the view stays bound to the same list
            // that onClick reads.
            recyclerView.setAdapter(new MyOnibusRecyclerViewAdapter(list));
            MySingleton.getInstance().animView(recyclerView, android.R.anim.fade_in);
        } else {
            MySingleton.getInstance().showToast(getString(R.string.m_sorry_no_bus_bus_stop));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(number);
            setTitle(getString(R.string.bus_stop));
        }
    }

    @Override
    public void onClick(View view, int position) {
        // The position indexes the same list that backs the adapter, so it selects the tapped
        // row's Bus.
        Bus bus = list.get(position);
        Intent it = new Intent(this, BusActivity.class);
        it.putExtra("bus", bus);
        startActivity(it);
    }

    @Override
    public void onLongClick(View view, int position) {

    }
}
