/*
 * Adapts a list of RSS feed items into rows that show the title, the description text and a
 * Portuguese-formatted publication date. Rows are recycled through a ViewHolder stored as the
 * view's tag, so child views are looked up only when a row is first inflated.
 */
package br.com.melvono.jampabus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.melvono.jampabus.R;

import com.evbetra.earl.Item;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NewsAdapter extends BaseAdapter {

    private final ArrayList<Item> rssItems;
    private final SimpleDateFormat ft;
    private LayoutInflater inflater;

    // Construtor
    public NewsAdapter(Activity context, ArrayList<Item> rssItems) {
        super();
        this.rssItems = rssItems;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Formats dates as the full weekday name, the day, "de", the month name, "de" and a
        // four-digit year, in the pt-BR locale.
        ft = new SimpleDateFormat("EEEE, d 'de' MMMM 'de' yyyy", new Locale("pt", "BR"));
    }

    public int getCount() {
        // A null item list is treated as empty, so the list shows no rows instead of failing.
        return rssItems != null ? rssItems.size() : 0;
    }

    public Object getItem(int position) {
        return rssItems != null ? rssItems.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view already carries its holder in the tag; only a freshly inflated row needs
        // findViewById.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.fragment_news_item, null);
            holder = new ViewHolder();
            holder.tv_noticias_titulo = (TextView) view.findViewById(R.id.tv_noticias_titulo);
            holder.tv_noticias_complemento = (TextView) view.findViewById(R.id.tv_noticias_complemento);
            holder.tv_noticias_data = (TextView) view.findViewById(R.id.tv_noticias_data);
            view.setTag(holder);
        }

        holder.tv_noticias_titulo.setText(rssItems.get(position).getTitle());

        try {
            // When the description holds an image tag, only the text after the last "/>" is shown;
            // for example "<img src='a.png'/>Nova linha" shows "Nova linha".
            if (rssItems.get(position).getDescription().contains("<img")) {
                holder.tv_noticias_complemento.setText(rssItems.get(position).getDescription().substring(
                        rssItems.get(position).getDescription().lastIndexOf("/>") + 2));
            } else {
                holder.tv_noticias_complemento.setText(rssItems.get(position).getDescription());
            }
        } catch (NullPointerException npe) {
            // A null description lands here and leaves the text empty.
            holder.tv_noticias_complemento.setText("");
        }

        holder.tv_noticias_data.setText(ft.format(rssItems.get(position).getPublicationDate()));

        return view;
    }

    private static class ViewHolder {
        TextView tv_noticias_titulo;
        TextView tv_noticias_complemento;
        TextView tv_noticias_data;
    }
}
