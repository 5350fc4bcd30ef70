/*
 * Lists a partner's transactions as numbered rows with a source name, a credit column and a debit
 * column, showing "-" where a value is empty. A tap on a row's delete area tells
 * onPartnerTransClick which entry to delete and whether it is income. remmoveCat drops the row and
 * renumbers the rest.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.ViewCompanyMasterPartnerResponse;

import java.util.List;

public class CompanyPartnerAdapter extends RecyclerView.Adapter<CompanyPartnerAdapter.ViewHolder> {

    private List<ViewCompanyMasterPartnerResponse.DataItem> dataList;
    onPartnerTransClick listener;

    public CompanyPartnerAdapter(List<ViewCompanyMasterPartnerResponse.DataItem> dataList, onPartnerTransClick listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comapny_partner, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.txt_no.setText("" + (position + 1));
        holder.txt_source.setText(dataList.get(position).getSourcName());
        // Both columns are set on every bind, with "-" for an empty or null value, so a recycled
        // row never shows the previous row's amount.
        if (!TextUtils.isEmpty(dataList.get(position).getCredit())) {
            holder.txt_income.setText(dataList.get(position).getCredit());
        } else {
            holder.txt_income.setText("-");
        }
        if (!TextUtils.isEmpty(dataList.get(position).getDebit())) {
            holder.txt_expense.setText(dataList.get(position).getDebit());
        } else {
            holder.txt_expense.setText("-");
        }

        holder.linearLayout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Credit is checked first: a row with credit "500" reports isIncome true even if
                // it also has a debit. A row with only a debit reports false, and a row with
                // neither sends no callback.
                if (!TextUtils.isEmpty(dataList.get(position).getCredit())) {
                    listener.onDeleteTrans(position, dataList.get(position).getId(), true);
                } else if (!TextUtils.isEmpty(dataList.get(position).getDebit())) {
                    listener.onDeleteTrans(position, dataList.get(position).getId(), false);

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * After the removal, the rows from position onward are rebound, so their serials and delete
     * clicks follow the shifted indexes.
     */
    public void remmoveCat(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size());

    }

    /**
     * position is the dataList index, matching what remmoveCat takes. isIncome is true for a
     * credit entry and false for a debit entry.
     */
    public interface onPartnerTransClick {
        void onDeleteTrans(int position, String id, Boolean isIncome);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_no, txt_source, txt_income, txt_expense;
        LinearLayout linearLayout_delete;

        ViewHolder(View view) {
            super(view);
            txt_no = view.findViewById(R.id.Txt_no);
            txt_source = view.findViewById(R.id.Txt_type);
            txt_income = view.findViewById(R.id.Txt_income);
            txt_expense = view.findViewById(R.id.Txt_expense);
            linearLayout_delete = view.findViewById(R.id.Linear_delete);


        }

    }


}
