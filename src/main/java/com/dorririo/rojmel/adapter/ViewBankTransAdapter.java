/*
 * Binds one bank's transactions: running number, source name, and credit or debit, with "-" for an
 * empty amount. Tapping the delete area reports the position, the id and whether the entry is a
 * credit to OnBankTransClick. remmoveCat lets the host drop a row afterwards. Tapping a row shows
 * its remark in a tooltip when there is one.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.ViewBankTransResponse;
import com.tooltip.Tooltip;

import java.util.List;

public class ViewBankTransAdapter extends RecyclerView.Adapter<ViewBankTransAdapter.ViewHolder> {
	private Activity activity;
	private List<ViewBankTransResponse.DataItem> dataList;
	OnBankTransClick listener;

	public interface OnBankTransClick {
		/**
		 * isCredit is true for a credit entry and false for a debit, as decided in the delete
		 * click below.
		 */
		void onDeleteTrans(int pos, String id, Boolean isCredit);
	}

	public ViewBankTransAdapter(List<ViewBankTransResponse.DataItem> dataList, Activity activity, OnBankTransClick listener) {
		this.dataList = dataList;
		this.activity = activity;
		this.listener = listener;
	}

	@NonNull @Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banktrans, parent, false);
		return new ViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

		holder.txt_name.setText(dataList.get(position).getSourcName());
		holder.txt_no.setText((position + 1) + "");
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
			public void onClick(View v) {
				// Credit is checked first, so an entry with both amounts set counts as a credit.
				// An entry with neither amount sends no callback at all.
				if (!TextUtils.isEmpty(dataList.get(position).getCredit())) {
					listener.onDeleteTrans(position, dataList.get(position).getId(), true);
				} else if (!TextUtils.isEmpty(dataList.get(position).getDebit())) {
					listener.onDeleteTrans(position, dataList.get(position).getId(), false);
				}
			}
		});

		holder.linear_row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A remark that is null, empty or just "-" shows no tooltip, matching the "-"
				// placeholder used for empty amounts.
				if (!TextUtils.isEmpty(dataList.get(position).getRemark()) && !dataList.get(position).getRemark().equals("-")) {
					// Same styling as the personal history tooltip, but only the remark text is
					// shown.
					Tooltip tooltip =
							new Tooltip.Builder(holder.linear_row)
									.setText(dataList.get(position).getRemark())
									.setCancelable(true)
									.setCornerRadius(activity.getResources().getDimension(R.dimen.four))
									.setTextColor(activity.getResources().getColor(R.color.white))
									.setDismissOnClick(true)
									.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark))
									.show();
				}

			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView txt_no, txt_name, txt_income, txt_expense;
		LinearLayout linearLayout_delete, linear_row;

		ViewHolder(View itemView) {
			super(itemView);

			txt_no = itemView.findViewById(R.id.Txt_no);
			txt_name = itemView.findViewById(R.id.Txt_name);
			txt_income = itemView.findViewById(R.id.Txt_income);
			txt_expense = itemView.findViewById(R.id.Txt_expense);
			linearLayout_delete = itemView.findViewById(R.id.Linear_delete);
			linear_row = itemView.findViewById(R.id.Linear_row);
		}
	}

	/**
	 * The position must still index the list. Rows from position onward are rebound, so their
	 * numbers and captured positions shift up by one; for example, after removing row 3, the old
	 * row 4 shows 3.
	 */
	public void remmoveCat(int position) {
		dataList.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(position, dataList.size());
	}
}
