/*
 * Binds a list of transactions, each row showing category name, source name, income and expense,
 * with "-" in place of an empty amount. No click handling is set; the host removes rows through
 * remmoveCat.
 */
package com.dorririo.rojmel.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.RojmelViewTransResponse;

import java.util.List;

public class RojmelAdapter extends RecyclerView.Adapter<RojmelAdapter.ViewHolder> {
	private Activity activity;
	private List<RojmelViewTransResponse.DataItem> dataList;

	public RojmelAdapter(List<RojmelViewTransResponse.DataItem> dataList, Activity activity) {
		this.dataList = dataList;
		this.activity = activity;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rojmel, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		holder.txt_cat.setText(dataList.get(position).getCategoryName());
		holder.txt_source.setText(dataList.get(position).getSourcName());

		// Either null or "" leaves "-" in the income column; the expense column below follows the
		// same rule.
		if (!TextUtils.isEmpty(dataList.get(position).getIncomAmount())) {
			holder.txt_income.setText(dataList.get(position).getIncomAmount());
		} else {
			holder.txt_income.setText("-");
		}

		if (!TextUtils.isEmpty(dataList.get(position).getExpAmounts())) {
			holder.txt_expense.setText(dataList.get(position).getExpAmounts());
		} else {
			holder.txt_expense.setText("-");
		}
	}

	@Override public int getItemCount() {
		return dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView txt_cat, txt_source, txt_income, txt_expense;

		ViewHolder(View itemView) {
			super(itemView);
			txt_cat = itemView.findViewById(R.id.Txt_cat);
			txt_source = itemView.findViewById(R.id.Txt_type);
			txt_income = itemView.findViewById(R.id.Txt_income);
			txt_expense = itemView.findViewById(R.id.Txt_expense);
		}
	}

	/**
	 * Removes the item at position from the shared list, then notifies the RecyclerView. The
	 * position must be valid for the current list, or remove throws IndexOutOfBoundsException.
	 */
	public void remmoveCat(int position) {
		dataList.remove(position);
		notifyItemRemoved(position);
		// Rebinds every row from position to the end. For example, removing index 1 of 4 rebinds
		// the rows now at 1 and 2.
		notifyItemRangeChanged(position, dataList.size());
	}
}
