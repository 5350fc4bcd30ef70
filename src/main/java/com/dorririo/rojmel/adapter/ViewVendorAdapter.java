/*
 * Shows vendors in a RecyclerView with a case-insensitive search on vendor name, and passes row
 * taps to an OnVendorClick listener. It keeps two lists: original_items, the full list, and
 * filtered_items, the rows on screen. Both start as the caller's same list, and ItemFilter
 * replaces filtered_items with a new list of matches built from original_items. Binding, clicks,
 * counts, removal and updates all index filtered_items, so every position refers to a row on
 * screen, not to the full list.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.ViewVendorResponse.DataItem;

import java.util.ArrayList;
import java.util.List;

public class ViewVendorAdapter extends RecyclerView.Adapter<ViewVendorAdapter.ViewHolder> implements Filterable {

    private Activity activity;
    /**
     * A filtered list holds the same DataItem objects as original_items, so an edit made in place
     * shows in both.
     */
    private List<DataItem> original_items, filtered_items;
    private ItemFilter mFilter = new ItemFilter();
    private int lastPosition = -1;
    OnVendorClick listener;

    public ViewVendorAdapter(List<DataItem> dataList, Activity activity, OnVendorClick listener) {
        this.original_items = dataList;
        this.filtered_items = dataList;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor,
                parent, false);
        return new ViewHolder(v);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.txt_name.setText(filtered_items.get(position).getVendorName());
        // The number is one-based within the rows on screen, so it starts again at 1 in a search
        // result.
        holder.txt_no.setText(position + 1 + "");
        holder.txt_mobile.setText(filtered_items.get(position).getMobile());
        holder.txt_email.setText(filtered_items.get(position).getEmail());
        holder.txt_income.setText(filtered_items.get(position).getTotalCredit());
        holder.txt_expense.setText(filtered_items.get(position).getTotalDebit());
        // After a search, this position can differ from the vendor's index in original_items.
        holder.txt_detail.setOnClickListener(view -> {
            listener.onVendorClick(position,filtered_items.get(position).getId(),
                    filtered_items.get(position).getVendorName());
        });
        holder.txt_delete.setOnClickListener(view -> {
            listener.onVendorDeleteClick(position,filtered_items.get(position).getId());
        });
        holder.txt_edit.setOnClickListener(view -> {
            listener.onVendorEditClick(position,filtered_items.get(position));
        });
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name, txt_mobile, txt_expense, txt_income, txt_email, txt_edit, txt_delete;
        TextView txt_no, txt_detail;

        ViewHolder(View v) {
            super(v);
            txt_no = v.findViewById(R.id.Txt_no);
            txt_name = v.findViewById(R.id.Txt_name);
            txt_income = v.findViewById(R.id.Txt_credit);
            txt_expense = v.findViewById(R.id.Txt_debit);
            txt_mobile = v.findViewById(R.id.Txt_mobile);
            txt_email = v.findViewById(R.id.Txt_email);
            txt_edit = v.findViewById(R.id.Txt_edit);
            txt_delete = v.findViewById(R.id.Txt_delete);
            txt_detail = v.findViewById(R.id.Txt_detail);
        }
    }

    /**
     * Animates only positions beyond the furthest one already animated. A search does not reset
     * lastPosition, so after rows 0 to 7 have slid in, rows 0 to 7 of a search result appear
     * without the slide.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity,
                    R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public interface OnVendorClick {
        void onVendorClick(int position, String vendorId, String vendorName);

        void onVendorDeleteClick(int position,String vendorId);

        void onVendorEditClick(int position, DataItem dataItem);
    }

    /**
     * Removes from the shown list and from original_items, which before any filter runs are the
     * same list, so the item does not come back on the next search.
     */
    public void remmoveCat(int index) {
        // List.remove(int) returns the removed DataItem, which remove(Object) then drops from
        // original_items once a filter has made the two lists separate.
        original_items.remove(filtered_items.remove(index));
        notifyItemRemoved(index);
        // Rebinds the rows that follow so their numbers and captured positions drop by one.
        notifyItemRangeChanged(index, filtered_items.size());
    }

    /**
     * The position indexes the rows on screen. Because the DataItem is shared with original_items,
     * the edit stays after the search is cleared. The address is not among the bound fields, so
     * for it only the model changes.
     */
    public void updateCat(int position, String name, String mobile, String email, String adress) {
        filtered_items.get(position).setVendorName(name);
        filtered_items.get(position).setMobile(mobile);
        filtered_items.get(position).setEmail(email);
        filtered_items.get(position).setAddress(adress);
        notifyItemChanged(position);
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The query and each name are lowercased for a substring test, so "Ra" becomes "ra"
            // and matches both "Ramesh" and "Karan".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<DataItem> list = original_items;
            int count = list.size();
            // The capacity is the full count, the largest number of matches possible.
            final List<DataItem> nlist = new ArrayList<>(count);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getVendorName().toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Filter runs this on the main thread. It swaps in the matches and redraws every row,
            // since any of them may have changed.
            filtered_items = (List<DataItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
