/*
 * Shows the buses returned by BusDAO in a RecyclerView, opens BusActivity with the tapped Bus, and
 * filters the rows from a search field in the action bar. onCreateView loads the full list and
 * asks for an options menu, onViewCreated attaches the list to the view, and onCreateOptionsMenu
 * adds the SearchView whose text changes run search. The list field is shared by the adapter
 * setup, search and onClick, so a tap position is read against whichever list search last
 * installed.
 */
package br.com.melvono.jampabus.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.melvono.jampabus.BusActivity;
import br.com.melvono.jampabus.MainActivity;
import br.com.melvono.jampabus.R;
import br.com.melvono.jampabus.adapter.MyOnibusRecyclerViewAdapter;
import br.com.melvono.jampabus.dao.BusDAO;
import br.com.melvono.jampabus.model.Bus;
import br.com.melvono.jampabus.util.CustomFragment;
import br.com.melvono.jampabus.util.MySingleton;
import br.com.melvono.jampabus.util.RecyclerTouchListener;

import java.util.List;

public class BusesFragment extends CustomFragment implements RecyclerTouchListener.ClickListener, SearchView.OnQueryTextListener {
    private RecyclerView recyclerView;
    private BusDAO busDAO;
    /**
     * Loaded in onCreateView and replaced only by search; it stays null when getAll returns null,
     * and then no adapter is set until a search finds rows.
     */
    private List<Bus> list;

    public static BusesFragment newInstance() {
        return new BusesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The data is fetched here, before the view exists, so onViewCreated can choose between
        // showing it and showing a toast.
        busDAO = new BusDAO();
        list = busDAO.getAll();
        // Without this call the system never calls onCreateOptionsMenu, and no search field
        // appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_bus, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set the adapter
        Context context = getContext();
        // The cast requires the root view of the layout to be the RecyclerView itself.
        recyclerView = (RecyclerView) view;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), linearLayoutManager.getOrientation()));

        // Attached even when list is null, so rows set later by search still report clicks.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, this));
        if (list != null) {
            recyclerView.setAdapter(new MyOnibusRecyclerViewAdapter(list));
            MySingleton.getInstance().animView(recyclerView, android.R.anim.fade_in);
        } else {
            MySingleton.getInstance().showToast(getString(R.string.m_not_able_get_data));
        }
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.buses));
            MySingleton.getInstance().showMessage(getActivity());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bus_list, menu);
        MenuItem searchViewItem = menu.findItem(R.id.actionSearch);
        try {
            // Built on the action bar's themed context; if getSupportActionBar() returns null,
            // this line throws NullPointerException and the catch hides the search item instead.
            SearchView sv = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());
            // The item is shown when there is room and can collapse back into its icon.
            MenuItemCompat.setShowAsAction(searchViewItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            MenuItemCompat.setActionView(searchViewItem, sv);
            sv.setOnQueryTextListener(this);
        } catch (NullPointerException e) {
            searchViewItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view, int position) {
        // Relies on list matching what the adapter shows; search() swaps both together, and only
        // when results are non-empty.
        Bus bus = list.get(position);
        Intent it = new Intent(getActivity(), BusActivity.class);
        it.putExtra("bus", bus);
        startActivity(it);
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        // Returning false leaves the SearchView to do its default action after the search has run.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering runs on every keystroke, so clearing the field runs search("") and restores
        // the full list.
        search(newText);
        return false;
    }

    private void search(String title) {
        List<Bus> found;
        // Example: "10" goes to getAllLike("10"), while "" takes the else branch and reloads every
        // row with getAll().
        if (!title.isEmpty()) {
            found = busDAO.getAllLike(title);
        } else {
            found = busDAO.getAll();
        }
        // A null or empty result keeps the previous adapter on screen, and list with it.
        if (found != null && found.size() > 0) {
            list = found;
            recyclerView.setAdapter(new MyOnibusRecyclerViewAdapter(list));
            // Asks the view to redraw with the new adapter.
            recyclerView.invalidate();
        }
    }
}
