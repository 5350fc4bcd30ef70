/*
 * Shows a numbered list of personal categories, each with a delete icon that passes the category
 * id and row position to OnCategory. The list is changed through remmoveCat, updateCat and
 * insertCat, which edit dataList and notify the RecyclerView. Each ViewHolder sets asset fonts
 * when it is created.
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
import com.dorririo.rojmel.model.ViewPerosnalCatResponse;

import java.util.List;

public class PersonalCatAdapter extends RecyclerView.Adapter<PersonalCatAdapter.ViewHolder> {

    private List<ViewPerosnalCatResponse.DataItem> dataList;
    private Activity activity;
    OnCategory listener;


    public PersonalCatAdapter(List<ViewPerosnalCatResponse.DataItem> dataList, Activity activity, OnCategory listener) {
        this.dataList = dataList;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personalcategory, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.txt_name.setText(dataList.get(position).getName());
        holder.txt_no.setText("" + (position + 1));

        // The listener captures this bind's position and reads the id when clicked. Rebinding
        // after a removal or insert replaces it with one holding the new position.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(dataList.get(position).getId(), position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Rows from position onward are rebound after the item is removed, so their serial numbers and
     * delete clicks follow the shifted indexes; removing index 0 of three rows makes the others
     * show 1 and 2.
     */
    public void remmoveCat(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size());
    }

    /**
     * Renames in place and redraws only that row; position must be a current index of dataList.
     */
    public void updateCat(int position, String catName) {
        dataList.get(position).setName(catName);
        notifyItemChanged(position);
    }

    /**
     * Arguments go to the DataItem constructor in this method's parameter order, and the whole
     * list is rebound, not just the new last row.
     */
    public void insertCat(String userId, String catName, String id, String isCompany) {
        ViewPerosnalCatResponse.DataItem dataItem
                = new ViewPerosnalCatResponse.DataItem(userId, catName, id, isCompany);
        dataList.add(dataItem);
        notifyDataSetChanged();
    }

    public interface OnCategory {
        void onDeleteClick(String id, int pos);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_no, txt_name;
        ImageView img_delete;
        ViewHolder(View view) {
            super(view);
            txt_no = view.findViewById(R.id.Txt_no);
            txt_name = view.findViewById(R.id.Txt_name);
            img_delete = view.findViewById(R.id.Txt_delete);

            setViewTypeface();


        }

        private void setViewTypeface() {
            Typeface regulartypeface;
            Typeface semiboldtypeface;
            // A font that fails to load is logged, and the views keep their default typeface.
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
}
