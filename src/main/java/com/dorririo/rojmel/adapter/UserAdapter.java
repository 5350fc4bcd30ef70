/*
 * Binds a user list that the host and this adapter both change. remmoveCat, updateCat and
 * insertuser edit it in place and send the matching RecyclerView notice. Row numbers come from
 * position plus one. The edit and delete icons hand the bound position and row data to
 * OnUserClick, and the host then decides what to change.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.ViewUserResponse;

import java.util.List;

/**
 * Lists users with a running number and a role icon; editing and deleting go to the listener.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
	private Activity activity;
	private List<ViewUserResponse.DataItem> dataList;
	OnUserClick listener;

	public interface OnUserClick {
		void onUserEditClick(int pos, ViewUserResponse.DataItem data);

		void onUserDeleteClick(int pos, String name, String userid);
	}

	public UserAdapter(List<ViewUserResponse.DataItem> dataList, Activity activity, OnUserClick listener) {
		this.dataList = dataList;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
		return new ViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

		holder.txt_name.setText(dataList.get(position).getName());
		// Numbering follows position, so after a removal the rows below show new numbers only once
		// they are rebound.
		holder.txt_no.setText((position + 1) + "");

		// A role of "1" shows the view-only icon and "2" the modify icon. Any other role leaves
		// the image as it was last set.
		if (dataList.get(position).getRole().equals("1")) {
			holder.img_role.setImageResource(R.drawable.ic_viewonly);
		} else if (dataList.get(position).getRole().equals("2")) {
			holder.img_role.setImageResource(R.drawable.ic_modify);
		}

		holder.img_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onUserEditClick(position, dataList.get(position));
			}
		});
		// Only the name and id are passed here, while the edit callback receives the whole item.
		holder.img_delete.setOnClickListener(v -> listener.onUserDeleteClick(position, dataList.get(position).getName(), dataList.get(position).getId()));
	}

	@Override public int getItemCount() {
		return dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView txt_no, txt_name;
		ImageView img_edit, img_role, img_delete;

		ViewHolder(View itemView) {
			super(itemView);
			txt_no = itemView.findViewById(R.id.Txt_no);
			txt_name = itemView.findViewById(R.id.Txt_name);
			img_edit = itemView.findViewById(R.id.Img_edit);
			img_role = itemView.findViewById(R.id.Img_role);
			img_delete = itemView.findViewById(R.id.Img_delete);
		}
	}

	public void remmoveCat(int position) {
		dataList.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(position, dataList.size());
	}

	/**
	 * Changes the item in place, so the host and the adapter see the same object.
	 * notifyItemChanged rebinds just that row.
	 */
	public void updateCat(int position, String name, String mobile, String role) {
		dataList.get(position).setName(name);
		dataList.get(position).setMobile(mobile);
		dataList.get(position).setRole(role);
		notifyItemChanged(position);
	}

	public void insertuser(String userid, String name, String email, String role, String id) {
		// The constructor takes (id, email, userid, role, name), an order unlike this method's
		// parameters.
		ViewUserResponse.DataItem dataItem = new ViewUserResponse.DataItem(id, email, userid, role, name);
		dataList.add(dataItem);
		// The new item is appended, so it gets the highest running number, and a full refresh
		// rebinds every row.
		notifyDataSetChanged();
	}

}
