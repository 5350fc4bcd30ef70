/*
 * Shows a numbered list of partners in a RecyclerView, one item_partner row per DataItem with
 * name, mobile, total credit and total debit. Each row's edit, delete and detail views pass the
 * tapped position and the item, or its id, to the OnPartnerClick listener. The host then keeps the
 * shared list in step through removePartner, updateCat and insertuser. Each of these changes
 * dataList and tells RecyclerView which rows to redraw.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.ViewPartnerResponse.DataItem;

import java.util.List;

public class ViewPartnerAdapter extends RecyclerView.Adapter<ViewPartnerAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Highest position animated so far; it starts at -1 so that position 0 counts as new on the
     * first bind.
     */
    private int lastPosition = -1;
    OnPartnerClick listener;
    /**
     * The list is held by reference, so the add, remove and update methods below change the
     * caller's own list.
     */
    private List<DataItem> dataList;

    public ViewPartnerAdapter(List<DataItem> dataList, Activity activity, OnPartnerClick listener) {
        this.dataList = dataList;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner,
                parent, false);
        return new ViewHolder(v);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.txt_name.setText(dataList.get(position).getPartnerName());
        // The row number is one-based: position 0 shows "1". Appending "" makes it text, so
        // setText does not take the int as a resource id.
        holder.txt_no.setText(position + 1 + "");
        holder.txt_mobile.setText(dataList.get(position).getMobile());
        holder.txt_income.setText(dataList.get(position).getTotalCredit());
        holder.txt_expense.setText(dataList.get(position).getTotalDebit());

        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPartnerEditClick(position, dataList.get(position));
            }
        });
        holder.txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPartnerDeleteClick(position, dataList.get(position).getId());
            }
        });
        holder.txt_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPartnerClick(position, dataList.get(position).getId(),
                        dataList.get(position).getPartnerName());
            }
        });
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name, txt_mobile, txt_expense, txt_income, txt_curbal, txt_edit, txt_delete;
        TextView txt_no, txt_detail;

        ViewHolder(View v) {
            super(v);
            txt_no = v.findViewById(R.id.Txt_no);
            txt_name = v.findViewById(R.id.Txt_name);
            txt_income = v.findViewById(R.id.Txt_credit);
            txt_expense = v.findViewById(R.id.Txt_debit);
            txt_mobile = v.findViewById(R.id.Txt_mobile);
            txt_edit = v.findViewById(R.id.Txt_edit);
            txt_delete = v.findViewById(R.id.Txt_delete);
            txt_detail = v.findViewById(R.id.Txt_detail);
            txt_curbal = v.findViewById(R.id.Txt_currbal);
            txt_curbal.setVisibility(View.GONE);
        }
    }

    /**
     * Animates only positions beyond every one animated before, so scrolling back up does not
     * replay the slide. For example, after binding 0 to 5, lastPosition is 5, so rebinding 3 is
     * skipped, while binding 6 animates and sets it to 6.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity,
                    R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * The position passed to the listener is the index that removePartner and updateCat expect.
     */
    public interface OnPartnerClick {
        void onPartnerClick(int position, String partnerId, String partnerName);

        void onPartnerDeleteClick(int position, String partnerId);

        void onPartnerEditClick(int position, DataItem dataItem);
    }

    public void removePartner(int index) {
        dataList.remove(index);
        notifyItemRemoved(index);
        // Rebinds the rows from index onward so their numbers and the positions captured by their
        // click listeners drop by one.
        notifyItemRangeChanged(index, dataList.size());
    }

    /**
     * Edits the existing DataItem in place and redraws only that row.
     */
    public void updateCat(int position, String name, String mobile) {
        dataList.get(position).setPartnerName(name);
        dataList.get(position).setMobile(mobile);
        notifyItemChanged(position);
    }

    public void insertuser(String partnerName, String created, String id, String mobile) {
        // A new partner starts with "0" credit and "0" debit; its id and created date come from the server.
        DataItem insertUser = new DataItem(created, partnerName, mobile,
                "0", "0", id);
        // The new partner is appended at the end, then every row is rebound.
        dataList.add(insertUser);
        notifyDataSetChanged();
    }
}
