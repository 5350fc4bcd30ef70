/*
 * Shows a personal ledger as rows of date, credit and debit, with "-" where an amount is empty.
 * Tapping a row pops a tooltip with its remark and category. Tapping its delete area sends a
 * delete request for that row's id through Retrofit. When the server answers with status 1, the
 * row is dropped from the shared list, the RecyclerView is notified, and the host's onClick
 * listener is called so it can react.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.PersonalHistResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.tooltip.Tooltip;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalTransAdapter extends RecyclerView.Adapter<PersonalTransAdapter.ViewHolder> {
	private Context context;
	private List<PersonalHistResponse.DataItem> dataList;
	/**
	 * Called after each delete the server confirms. It carries no data, so the host must work out
	 * the new state itself.
	 */
	onClick listener;

	public interface onClick {
		void onDeleteClick();
	}

	public PersonalTransAdapter(List<PersonalHistResponse.DataItem> dataList, Context context, onClick listener) {
		this.dataList = dataList;
		this.context = context;
		this.listener = listener;
	}

	@NonNull @Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal, parent, false);
		return new ViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder,
								 @SuppressLint("RecyclerView") final int position) {

		holder.txt_date.setText(dataList.get(position).getCreated());
		// TextUtils.isEmpty is true for both null and "", so a row with only a debit shows "-" in
		// the credit column, and the reverse for a row with only a credit.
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

		holder.linear_row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new tooltip is built on each tap and anchored to the row. setCancelable and
				// setDismissOnClick let a tap close it again.
				Tooltip tooltip =
						new Tooltip.Builder(holder.linear_row)
								.setText("Remark : " + dataList.get(position).getRemark() + "\n" + "Category : " + dataList.get(position).getCatName())
								.setCancelable(true)
								.setCornerRadius(context.getResources().getDimension(R.dimen.four))
								.setTextColor(context.getResources().getColor(R.color.white))
								.setDismissOnClick(true)
								.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark))
								.show();
			}
		});

		holder.linear_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id goes to the request as text. The position is the one captured when this
				// row was bound.
				PerformDeleteTrans(dataList.get(position).getId() + "", position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView txt_date, txt_income, txt_expense;
		LinearLayout linear_row, linear_delete;

		ViewHolder(View itemView) {
			super(itemView);
			txt_date = itemView.findViewById(R.id.Txt_date);
			txt_income = itemView.findViewById(R.id.Txt_credit);
			txt_expense = itemView.findViewById(R.id.Txt_debit);
			linear_row = itemView.findViewById(R.id.Linear_titles);
			linear_delete = itemView.findViewById(R.id.Linear_delete);
		}
	}

	/**
	 * The captured position belongs to the bind that set the click listener; the row is looked up
	 * again when the server answers, since another delete or a reload may have moved it by then.
	 */
	private void PerformDeleteTrans(String id, final int position) {
		// The item is held so the row can be found again with indexOf, which compares with equals,
		// once the asynchronous reply arrives.
		final PersonalHistResponse.DataItem item = dataList.get(position);
		ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
		Call<AddIncomeCatResponse> call = apiService.Delete_Personal_Transaction(id);
		// enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
		// main thread, so the toasts and notify calls below run there.
		call.enqueue(new Callback<AddIncomeCatResponse>() {
			@Override
			public void onResponse(@NonNull Call<AddIncomeCatResponse> call,
								   @NonNull Response<AddIncomeCatResponse> response) {
				Log.e("<< PERSONAL DELETE >>", "onResponse: " + response.body());
				// A non-success HTTP code gives a null body, so getStatus throws here and the
				// catch shows the generic toast.
				try {
					AddIncomeCatResponse res = response.body();
					if (res.getStatus() == 1) {
						Toast.makeText(context, "Record delete successfully", Toast.LENGTH_SHORT).show();
						// Remove from the list before notifying, so the adapter's count agrees
						// with the removal notice. A row already gone with a reload is left to it.
						int index = dataList.indexOf(item);
						if (index != -1) {
							dataList.remove(index);
							notifyItemRemoved(index);
							// The rows after the removed one must be rebound because their click
							// listeners captured old positions. For example, after removing index
							// 2 of 6, the rows now at 2 to 4 are bound again.
							notifyItemRangeChanged(index, dataList.size());
						}
						// The listener is called even when the row had already left the list,
						// since the server did delete it.
						listener.onDeleteClick();
					} else {
						Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "Problem Add Record!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(@NonNull Call<AddIncomeCatResponse> call, @NonNull Throwable t) {
				Log.e("<< Personal DELETE  >>", "onFailure: " + t.getMessage());
				// This path is reached for transport errors such as no connection or a timeout,
				// not for HTTP error codes.
				Toast.makeText(context, "Server not responding!", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
