/*
 * Lists a vendor's transactions in a RecyclerView with the item_khatavahi row, showing a one-based
 * number, the date, the invoice amount and the tax amount. Tapping the date, amount or tax asks
 * the OnVendorTransClick listener for that transaction's items by id. The delete area passes both
 * the position and the id, and remmoveCat takes that same position to drop the row.
 */
package com.dorririo.rojmel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.VendorTransResponse.DataItem;

import java.util.List;

public class ViewVendorTransAdapter extends RecyclerView.Adapter<ViewVendorTransAdapter.ViewHolder> {

    private Activity activity;
    private List<DataItem> dataList;
    OnVendorTransClick listener;

    public ViewVendorTransAdapter(List<DataItem> dataList, Activity activity, OnVendorTransClick listener) {
        this.dataList = dataList;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_khatavahi,
                parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txt_date.setText(dataList.get(position).getDate());
        holder.txt_amount.setText(dataList.get(position).getInvoiceAmount());
        holder.txt_tax.setText(dataList.get(position).getTaxAmount());
        // Shows position + 1, so the first transaction is numbered 1.
        holder.txt_no.setText(position + 1 + "");
        // Each listener captures this bind's final position and is replaced whenever the row is
        // bound again.
        holder.linearLayout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteTrans(position, dataList.get(position).getId());
            }
        });
        // The date, amount and tax views share one action, so a tap on any of them opens the
        // transaction's items.
        holder.txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItems(dataList.get(position).getId());
            }
        });
        holder.txt_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItems(dataList.get(position).getId());
            }
        });
        holder.txt_tax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItems(dataList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_date, txt_amount, txt_tax, txt_no;
        LinearLayout linearLayout_delete;

        ViewHolder(View v) {
            super(v);
            txt_no = v.findViewById(R.id.Txt_no);
            txt_date = v.findViewById(R.id.Txt_date);
            txt_amount = v.findViewById(R.id.Txt_amount);
            txt_tax = v.findViewById(R.id.Txt_tax);
            linearLayout_delete = v.findViewById(R.id.Linear_delete);
        }
    }

    /**
     * onDeleteTrans receives the adapter position as well as the id, while onItems needs only the
     * id.
     */
    public interface OnVendorTransClick {
        void onDeleteTrans(int position, String transId);

        void onItems(String transId);
    }

    /**
     * Drops the row at index and rebinds the rows after it, so their numbers and captured
     * positions drop by one. For example, after removing index 1, the row numbered 3 becomes 2.
     */
    public void remmoveCat(int index) {
        dataList.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, dataList.size());
    }
}
