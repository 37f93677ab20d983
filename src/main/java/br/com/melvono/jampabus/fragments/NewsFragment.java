/*
 * Loads a news feed in the background, shows its items in a ListView and opens an item's link in
 * another app when it is tapped. onViewCreated checks the network and starts GetNewsTask. The task
 * parses the feed off the main thread and fills the items field, and onPostExecute hands the list
 * to a NewsAdapter. onItemClick reads the same items field by the tapped position.
 */
package br.com.melvono.jampabus.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.melvono.jampabus.R;
import br.com.melvono.jampabus.adapter.NewsAdapter;
import br.com.melvono.jampabus.util.MySingleton;

import com.evbetra.earl.EarlParser;
import com.evbetra.earl.Feed;
import com.evbetra.earl.Item;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;

import org.xmlpull.v1.XmlPullParserException;

public class NewsFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Written by GetNewsTask in the background and read by onItemClick; its positions match the
     * adapter built from the same list.
     */
    private List<Item> items;

    public static NewsFragment newInstance() {

        return new NewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.l_list_noticias);
        listView.setOnItemClickListener(this);
        // With no network the task never starts, so the list gets no adapter and only a toast is
        // shown.
        if (MySingleton.getInstance().isNetworkAvailable()) {
            new GetNewsTask().execute();
        } else {
            MySingleton.getInstance().showToast(getString(R.string.semconexao));
        }
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.noticias));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // ACTION_VIEW with the item's link lets the system choose an app that can open the URI.
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse(items.get(i).getLink()));
        startActivity(it);
    }

    private class GetNewsTask extends AsyncTask<Void, Void, List<Item>> {

        @Override
        protected List<Item> doInBackground(Void... voids) {

            // Stays null if any of the caught exceptions is thrown, and onPostExecute turns that
            // into the no-news toast.
            List<Item> list = null;
            String link = "http://g1.globo.com/dynamo/pb/paraiba/rss2.xml";
            // The stream is closed when the try ends, whether or not the feed could be read.
            try (InputStream inputStream = new URL(link).openConnection().getInputStream()) {

                // 0 sets no limit on the number of items read.
                Feed feed = EarlParser.parseOrThrow(inputStream, 0);
                // The feed's items are copied into a new ArrayList; the cast to ArrayList in
                // onPostExecute depends on this.
                items = new ArrayList<>();

                for (Item item : feed.getItems()) {
                    items.add(item);
                }

                list = items;

            } catch (XmlPullParserException | DataFormatException | IOException e) {
                // Failures are only logged, and the caller learns of them through the null result.
                Log.i("app", "getnews: doInBackground: e: " + e.getMessage());
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<Item> list) {
            super.onPostExecute(list);
            // A fragment that has left its activity has no screen to show the result on.
            if (!isAdded()) {
                return;
            }
            if (list != null) {
                listView.setAdapter(new NewsAdapter(getActivity(), (ArrayList<Item>) list));
                MySingleton.getInstance().animView(listView, android.R.anim.fade_in);
            } else {
                MySingleton.getInstance().showToast(getString(R.string.m_no_news_found));
            }
        }
    }
}
