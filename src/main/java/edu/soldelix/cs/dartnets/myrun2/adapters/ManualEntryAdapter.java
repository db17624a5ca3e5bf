/*
 * Holds an in-memory list of title/data pairs and shows each one as a two-line row in a
 * RecyclerView, with the title on the first line and the data on the second. Rows change only
 * through addItem and removeItem, which edit the list and then notify the RecyclerView of that one
 * position so only that row is redrawn.
 */
package edu.soldelix.cs.dartnets.myrun2.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TwoLineListItem;

import edu.soldelix.cs.dartnets.myrun2.models.ManualEntryModel;

import java.util.ArrayList;

public class ManualEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ManualEntryModel> mItems = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the platform two-line list layout, whose root onBindViewHolder casts to
        // TwoLineListItem. The empty anonymous subclass is there because RecyclerView.ViewHolder
        // is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TwoLineListItem row = (TwoLineListItem) holder.itemView;
        row.getText1().setText(mItems.get(position).getTitle());
        row.getText2().setText(mItems.get(position).getData());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public ManualEntryModel getItem(int position) {
        return mItems.get(position);
    }

    public void addItem(ManualEntryModel item) {
        // Appends at the end; with three items, the new one goes to index 3.
        addItem(mItems.size(), item);
    }

    public void addItem(int position, ManualEntryModel item) {
        // The position must lie between 0 and the current size, or ArrayList throws before any
        // notification is sent.
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }
}
