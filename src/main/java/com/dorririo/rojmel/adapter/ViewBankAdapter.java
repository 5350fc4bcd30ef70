/*
 * Lists bank accounts with a running number, name, account number, total credit, total debit and a
 * current balance computed on the device. Only the detail control is active: edit and delete are
 * hidden, and detail passes position, id and bank name to OnBankClick. A row slides in from the
 * bottom when it is bound at a position further down than any bound before.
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
import com.dorririo.rojmel.model.ViewBankResponse;

import java.util.List;

public class ViewBankAdapter extends RecyclerView.Adapter<ViewBankAdapter.ViewHolder> {
	private Activity activity;
	private List<ViewBankResponse.DataItem> dataList;
	OnBankClick listener;

	public interface OnBankClick {
		void onBankClick(int pos, String id, String bankname);
	}

	public ViewBankAdapter(List<ViewBankResponse.DataItem> dataList, Activity activity, OnBankClick listener) {
		this.dataList = dataList;
		this.activity = activity;
		this.listener = listener;
	}

	@NonNull @Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner, parent, false);
		return new ViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

		holder.txt_name.setText(dataList.get(position).getBankName());
		holder.txt_no.setText((position + 1) + "");
		holder.txt_accno.setText(dataList.get(position).getAccountNo());

		holder.txt_income.setText(dataList.get(position).getTotalCredit());
		holder.txt_expense.setText(dataList.get(position).getTotalDebit());
		// The balance is credit minus debit, parsed as ints. Totals "500" and "120" show 380 after
		// the curbal label and three spaces. Both totals must be plain integer text, or parseInt
		// throws NumberFormatException.
		holder.txt_curbal.setText(activity.getResources().getString(R.string.curbal) + "   " +
				(Integer.parseInt(dataList.get(position).getTotalCredit()) - Integer.parseInt(dataList.get(position).getTotalDebit()) + ""));

		// Edit and delete are hidden on every bind, so no recycled row shows them.
		holder.txt_edit.setVisibility(View.GONE);
		holder.txt_delete.setVisibility(View.GONE);
		holder.txt_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onBankClick(position, dataList.get(position).getId(), dataList.get(position).getBankName());
			}
		});

		setAnimation(holder.itemView, position);
	}

	/**
	 * Holds the highest position animated so far. It starts at -1 so that position 0 animates on
	 * its first bind.
	 */
	private int lastPosition = -1;

	private void setAnimation(View viewToAnimate, int position) {
		// If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView txt_no, txt_name, txt_income, txt_expense, txt_curbal, txt_accno, txt_edit, txt_delete, txt_detail;

		ViewHolder(View itemView) {
			super(itemView);
			txt_no = itemView.findViewById(R.id.Txt_no);
			txt_name = itemView.findViewById(R.id.Txt_name);
			txt_income = itemView.findViewById(R.id.Txt_credit);
			txt_expense = itemView.findViewById(R.id.Txt_debit);
			txt_curbal = itemView.findViewById(R.id.Txt_currbal);
			// The account number is shown in the view with id Txt_mobile.
			txt_accno = itemView.findViewById(R.id.Txt_mobile);
			txt_edit = itemView.findViewById(R.id.Txt_edit);
			txt_delete = itemView.findViewById(R.id.Txt_delete);
			txt_detail = itemView.findViewById(R.id.Txt_detail);
		}
	}

}
