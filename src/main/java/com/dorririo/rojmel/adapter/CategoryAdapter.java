/*
 * Shows a numbered list of income categories with edit and delete icons on each row. Clicks go to
 * the OnCategory listener with the category id and the row position. The list is changed through
 * updateCat, remmoveCat or insertCat, each of which edits dataList and notifies the RecyclerView.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.ViewIncomeCatResponse;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private List<ViewIncomeCatResponse.DataItem> dataList;
    private Activity activity;
    OnCategory listener;


    public CategoryAdapter(List<ViewIncomeCatResponse.DataItem> dataList, Activity activity, OnCategory listener) {
        this.dataList = dataList;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.txt_name.setText(dataList.get(position).getName());
        holder.txt_no.setText("" + (position + 1));

        // Both lambdas capture the bound position and read the row's id and name when clicked.
        // remmoveCat and insertCat cause rebinding, which replaces these lambdas with ones holding
        // the new positions.
        holder.img_edit.setOnClickListener(view ->
                listener.onEditClick(dataList.get(position).getId(), dataList.get(position).getName(), position)
        );

        holder.img_delete.setOnClickListener(view ->
                listener.onDeleteClick(dataList.get(position).getId(), position)
        );
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Rows from position onward are rebound after the removal, so their serial numbers drop by one
     * and their click lambdas get the new positions.
     */
    public void remmoveCat(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size());
    }

    /**
     * Only the name is changed, in place, and only that row is redrawn; position must be a current
     * index of dataList.
     */
    public void updateCat(int position, String catName) {
        dataList.get(position).setName(catName);
        notifyItemChanged(position);
    }

    /**
     * The model constructor takes the company id first, then the name and the id, an order unlike
     * this method's parameters.
     */
    public void insertCat(String catName, String id, String companyId) {
        ViewIncomeCatResponse.DataItem viewIncomeCatResponse
                = new ViewIncomeCatResponse.DataItem(companyId, catName, id);
        dataList.add(viewIncomeCatResponse);
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_no, txt_name;
        ImageView img_delete, img_edit;

        ViewHolder(View view) {
            super(view);
            txt_no = view.findViewById(R.id.Txt_no);
            txt_name = view.findViewById(R.id.Txt_name);
            img_delete = view.findViewById(R.id.Txt_delete);
            img_edit = view.findViewById(R.id.Img_edit);

            setViewTypeface();


        }

        /**
         * The number and name views get fonts from the assets. A failure to load is logged and
         * leaves the default typeface.
         */
        private void setViewTypeface() {
            Typeface regulartypeface;
            Typeface semiboldtypeface;
            try {
                regulartypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/proximanovaregular.ttf");
                semiboldtypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/proximanovasemibold.ttf");
                txt_no.setTypeface(semiboldtypeface);

                txt_name.setTypeface(regulartypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The position in both callbacks is the dataList index, the same index that updateCat and
     * remmoveCat take.
     */
    public interface OnCategory {
        void onEditClick(String id, String catName, int pos);

        void onDeleteClick(String id, int pos);
    }


}
