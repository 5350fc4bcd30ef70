/*
 * Shows a read-only, numbered list of bank sources, each with bank name, date, amount, IFSC code,
 * account number and an optional branch name. Rows are filled from dataList on each bind.
 * insertSource appends an entry and redraws every row, and each ViewHolder applies asset fonts
 * once when it is created.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.ViewBankSourceResponse;

import java.util.List;

public class BankSourceAdapter extends RecyclerView.Adapter<BankSourceAdapter.ViewHolder> {

    private List<ViewBankSourceResponse.DataItem> dataList;
    private Activity activity;



    public  BankSourceAdapter(List<ViewBankSourceResponse.DataItem> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.txt_name.setText(dataList.get(position).getBankName());
        holder.txt_date.setText(dataList.get(position).getDate());
        holder.txt_amount.setText(dataList.get(position).getAmount());
        holder.txt_ifsc.setText(dataList.get(position).getIfsCode());
        holder.txt_accno.setText(dataList.get(position).getAccountNo());
        // The branch row is set visible or gone on every bind, because a recycled holder would
        // otherwise keep the visibility left by its previous row.
        if (!TextUtils.isEmpty(dataList.get(position).getBranchName()))
        {
            holder.linearLayout_bname.setVisibility(View.VISIBLE);

        }else{
            holder.linearLayout_bname.setVisibility(View.GONE);

        }
        holder.txt_bname.setText(dataList.get(position).getBranchName());
        // The serial number is the position plus one, so the first row shows "1". It does not come
        // from the data.
        holder.txt_no.setText("" + (position + 1));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Arguments go to the DataItem constructor in the same order as this method's parameters.
     * notifyDataSetChanged rebinds the whole list, not only the appended row.
     */
    public void insertSource(String date, String amount, String companyId, String branchName, String bankName, String id, String ifsCode, String accountNo) {
        ViewBankSourceResponse.DataItem dataItem
                = new ViewBankSourceResponse.DataItem(date, amount,companyId,branchName,bankName,id,ifsCode,accountNo);
        dataList.add(dataItem);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_no, txt_name, txt_bname, txt_accno, txt_ifsc, txt_amount, txt_date;
        LinearLayout linearLayout_bname;

        ViewHolder(View view) {
            super(view);
            txt_no = view.findViewById(R.id.Txt_no);
            txt_name = view.findViewById(R.id.Txt_name);
            txt_bname = view.findViewById(R.id.Txt_bname);
            txt_accno = view.findViewById(R.id.txt_accno);
            txt_ifsc = view.findViewById(R.id.Txt_ifsc);
            txt_amount = view.findViewById(R.id.Txt_amount);
            txt_date = view.findViewById(R.id.Txt_date);
            linearLayout_bname=view.findViewById(R.id.Linear_bname);

            setViewTypeface();


        }

        /**
         * Both fonts are loaded from the app's assets for every holder, and any exception is
         * logged, leaving the views with their default typeface. Only the number, name, amount and
         * date views get custom fonts.
         */
        private void setViewTypeface() {
            Typeface regulartypeface;
            Typeface semiboldtypeface;
            try {
                regulartypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/proximanovaregular.ttf");
                semiboldtypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/proximanovasemibold.ttf");
                txt_no.setTypeface(semiboldtypeface);

                txt_name.setTypeface(regulartypeface);
                txt_amount.setTypeface(regulartypeface);
                txt_date.setTypeface(regulartypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }




}
