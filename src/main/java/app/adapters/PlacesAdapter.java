/*
 * Feeds a list view from a map of saved places. The entries are copied into a list once, so row
 * positions stay fixed for the adapter's life. Each row uses the platform's two-line layout: the
 * key on top, the stored value or its address below.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per saved place: its type, then its address (or whatever was stored for it).
 */
public class PlacesAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map.Entry<String, Object>> places;

    public PlacesAdapter(Context context, HashMap<String, Object> places) {
        this.context = context;
        // Keys added to or removed from the caller's map later do not change the rows, and the
        // HashMap's iteration order sets the row order.
        this.places = new ArrayList<>(places.entrySet());
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list never changes after construction, so a position is a stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list view offers one and inflates a new row only when
        // it offers none.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Map.Entry<String, Object> place = places.get(position);
        // A value stored as a map shows its "address" entry, and any other value goes through
        // String.valueOf. For example, {address="1 Main St"} shows 1 Main St, while a map with no
        // address shows "null".
        Object value = place.getValue();
        ((TextView) row.findViewById(android.R.id.text1)).setText(place.getKey());
        ((TextView) row.findViewById(android.R.id.text2)).setText(String.valueOf(
                value instanceof Map ? ((Map<?, ?>) value).get("address") : value));
        return row;
    }
}
