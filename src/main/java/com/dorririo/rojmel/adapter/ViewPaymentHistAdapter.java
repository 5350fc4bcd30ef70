/*
 * Lists payment history entries in a RecyclerView, one item_payhist row per
 * PayHistResponse.DataItem, showing the invoice id, date, amount and source. The caller's list is
 * shown as given, with no click handlers, filtering or update methods, and the row count follows
 * dataList.size().
 */
package com.dorririo.rojmel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.PayHistResponse;

import java.util.List;

public class ViewPaymentHistAdapter extends RecyclerView.Adapter<ViewPaymentHistAdapter.ViewHolder> {

    private Activity activity;
    private List<PayHistResponse.DataItem> dataList;

    public ViewPaymentHistAdapter(List<PayHistResponse.DataItem> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payhist,
                parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each field is shown as the model returns it, without formatting. The invoice id goes
        // into the view named txt_name.
        holder.txt_name.setText(dataList.get(position).getInvoiceId());
        holder.txt_date.setText(dataList.get(position).getDate());
        holder.txt_amount.setText(dataList.get(position).getAmount());
        holder.txt_source.setText(dataList.get(position).getSource());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name, txt_date, txt_source, txt_amount;

        ViewHolder(View v) {
            super(v);
            txt_name = v.findViewById(R.id.Txt_name);
            txt_date = v.findViewById(R.id.Txt_date);
            // The id is spelled Txt_souce in the layout and must keep that spelling here.
            txt_source = v.findViewById(R.id.Txt_souce);
            txt_amount = v.findViewById(R.id.Txt_amount);
        }
    }

}
