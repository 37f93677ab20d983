/*
 * Binds a list of Bus to RecyclerView rows. onCreateViewHolder inflates fragment_onibus_item and
 * caches its two TextViews in a ViewHolder, and onBindViewHolder fills them from the bus at that
 * position. The adapter keeps the caller's list itself, so the row count and texts follow that
 * list, and a change to it shows only once the adapter is notified.
 */
package br.com.melvono.jampabus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.melvono.jampabus.R;
import br.com.melvono.jampabus.model.Bus;

import java.util.List;

/**
 * Shows one Bus a row, its numero beside its titulo; a row's position indexes the list it was built
 * from.
 */
public class MyOnibusRecyclerViewAdapter extends RecyclerView.Adapter<MyOnibusRecyclerViewAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in, not a copy, so a click handler can index it with
     * a row's position.
     */
    private final List<Bus> buses;

    public MyOnibusRecyclerViewAdapter(List<Bus> buses) {
        this.buses = buses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_onibus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bus bus = buses.get(position);
        holder.tv_onibus_numero.setText(bus.getNumero());
        holder.tv_onibus_titulo.setText(bus.getTitulo());
    }

    @Override
    public int getItemCount() {
        return buses.size();
    }

    /**
     * Looks up the two TextViews once per inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_onibus_numero;
        final TextView tv_onibus_titulo;

        ViewHolder(View view) {
            super(view);
            tv_onibus_numero = (TextView) view.findViewById(R.id.tv_onibus_numero);
            tv_onibus_titulo = (TextView) view.findViewById(R.id.tv_onibus_titulo);
        }
    }
}
