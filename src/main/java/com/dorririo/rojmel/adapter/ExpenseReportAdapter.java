/*
 * Shows a read-only, numbered report of expenses, one row per item with its source, amount and
 * date, bound straight from dataList. It has no click handling and no method that changes the
 * list.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.ExpenseResponse;

import java.util.List;

public class ExpenseReportAdapter extends RecyclerView.Adapter<ExpenseReportAdapter.ViewHolder> {

    private List<ExpenseResponse.DataItem> dataList;
    private Activity activity;


    public ExpenseReportAdapter(List<ExpenseResponse.DataItem> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // Each field is set on every bind, so recycled rows show only the current item. The serial
        // is the position plus one, so position 0 shows "1".
        holder.txt_name.setText(dataList.get(position).getSource());
        holder.txt_amount.setText(dataList.get(position).getAmount());
        holder.txt_date.setText(dataList.get(position).getDate());
        holder.txt_no.setText("" + (position + 1));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_no, txt_name,  txt_amount, txt_date;


        ViewHolder(View view) {
            super(view);
            txt_no = view.findViewById(R.id.Txt_no);
            // The item's source is shown in the view with id Txt_source, held in the txt_name
            // field.
            txt_name = view.findViewById(R.id.Txt_source);
            txt_amount = view.findViewById(R.id.Txt_amount);
            txt_date = view.findViewById(R.id.Txt_date);


        }

    }


}
