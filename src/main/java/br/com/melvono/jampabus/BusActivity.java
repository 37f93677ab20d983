/*
 * Shows one bus, which arrives as the "bus" intent extra: its titulo as the title, its numero as
 * the subtitle, and the stops that ParadaDAO finds for that numero. A tap on a stop opens
 * BusStopActivity with the stop's id under "number".
 */
package br.com.melvono.jampabus;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.melvono.jampabus.dao.ParadaDAO;
import br.com.melvono.jampabus.model.Bus;
import br.com.melvono.jampabus.model.Parada;
import br.com.melvono.jampabus.util.CustomActivity;
import br.com.melvono.jampabus.util.MySingleton;

import java.util.ArrayList;
import java.util.List;

public class BusActivity extends CustomActivity implements AdapterView.OnItemClickListener {

    private Bus bus;
    /**
     * Backs the list rows in the same order, so a row's position is also its index here;
     * onItemClick depends on that match.
     */
    private List<Parada> paradas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);

        // A Bus must be passed under "bus", since both onCreate and onResume read it.
        bus = getIntent().getParcelableExtra("bus");
        paradas = new ParadaDAO().getAll(bus.getNumero());
        // A null from getAll means no data was fetched; an empty list replaces it, so the loop
        // below and any later click work on an empty list.
        if (paradas == null) {
            MySingleton.getInstance().showToast(getString(R.string.m_not_able_get_data));
            paradas = new ArrayList<>();
        }

        List<String> rows = new ArrayList<>();
        for (Parada parada : paradas) {
            // One row per stop, in list order, so row i always shows paradas.get(i): its id and
            // both coordinates, put into the parada_row string.
            rows.add(getString(R.string.parada_row, parada.getId(), parada.getCoordenadax(), parada.getCoordenaday()));
        }
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow turned on in onResume; it closes this screen, and the item
        // is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The up arrow, subtitle and title are set only when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(bus.getNumero());
            setTitle(bus.getTitulo());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent it = new Intent(this, BusStopActivity.class);
        // The id goes as a String, not a number.
        it.putExtra("number", String.valueOf(paradas.get(position).getId()));
        startActivity(it);
    }
}
