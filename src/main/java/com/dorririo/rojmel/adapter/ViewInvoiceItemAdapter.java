/*
 * Lists invoice items with a running number, name, amount and tax, each shown as the text it
 * arrives in. The delete area passes the bound position and item id to OnInvoiceItemClick.
 * remmoveCat drops a row by position and rebinds those after it. Unlike the other adapters, it
 * keeps no Context.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.InvoiceItemResponse;

import java.util.List;

public class ViewInvoiceItemAdapter extends RecyclerView.Adapter<ViewInvoiceItemAdapter.ViewHolder> {
	private List<InvoiceItemResponse.DataItem> dataList;
	OnInvoiceItemClick listener;

	public interface OnInvoiceItemClick {
		void onInvoiceDeleteClick(int pos, String id);
	}

	public ViewInvoiceItemAdapter(List<InvoiceItemResponse.DataItem> dataList, OnInvoiceItemClick listener) {
		this.dataList = dataList;
		this.listener = listener;
	}

	@NonNull @Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoiceitem, parent, false);
		return new ViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

		holder.txt_name.setText(dataList.get(position).getItemName());
		holder.txt_no.setText((position + 1) + "");
		// Amount and tax are set straight from the item with no "-" fallback, so an empty value
		// leaves the view blank.
		holder.txt_amount.setText(dataList.get(position).getItemAmount());
		holder.txt_tax.setText(dataList.get(position).getItemTax());

		holder.linear_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position comes from this bind; the rebind in remmoveCat keeps it current for
				// rows below a removed one.
				listener.onInvoiceDeleteClick(position, dataList.get(position).getId());
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView txt_no, txt_name, txt_amount, txt_tax;
		LinearLayout linear_delete;

		ViewHolder(View itemView) {
			super(itemView);

			txt_no = itemView.findViewById(R.id.Txt_no);
			txt_name = itemView.findViewById(R.id.Txt_name);
			txt_amount = itemView.findViewById(R.id.Txt_amount);
			txt_tax = itemView.findViewById(R.id.Txt_tax);
			linear_delete = itemView.findViewById(R.id.Linear_delete);
		}
	}

	public void remmoveCat(int position) {
		dataList.remove(position);
		notifyItemRemoved(position);
		// After removing index 0 of 3, the rows now at 0 and 1 are rebound and show numbers 1 and
		// 2.
		notifyItemRangeChanged(position, dataList.size());
	}
}
