/*
 * Backs an editable list of invoice lines, each with an item name, an amount and a tax, held in
 * dataList. Each row's three fields get their own TextWatcher, created once per ViewHolder and
 * pointed at the bound row on every bind, so typing writes straight into that row's model item.
 * insertitem appends a blank row. The delete icon only reports to OnAddItem, and remmoveCat does
 * the removal. getData checks every row and returns copies, or null after a toast naming the first
 * incomplete row.
 */
package com.dorririo.rojmel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.model.AddInvoiceModel;

import java.util.ArrayList;
import java.util.List;

public class AddItemInvoiceAdapter extends RecyclerView.Adapter<AddItemInvoiceAdapter.ViewHolder> {

    private List<AddInvoiceModel.InvoiceModel> dataList;
    private Activity activity;
    OnAddItem listener;
    View view;


    public AddItemInvoiceAdapter(List<AddInvoiceModel.InvoiceModel> dataList, Activity activity,OnAddItem listener) {
        this.dataList = dataList;
        this.activity = activity;
        this.listener=listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // update the adapter position
        holder.listenerName.updatePosition(position);
        // All three watchers are retargeted before any setText below, because setText fires
        // onTextChanged. A watcher still holding a recycled row's old position would write this
        // row's values into that other row.
        holder.listenerAmount.updatePosition(position);
        holder.listenerTax.updatePosition(position);
        // The fields show the row's values, so a recycled view never keeps another row's text.
        holder.edt_name.setText(dataList.get(position).getItem_name());
        holder.edt_amount.setText(dataList.get(position).getAmount());
        holder.edt_taxamount.setText(dataList.get(position).getTax());


        // The click hands back the bound position and the current row count. Removing the row is
        // left to the listener, which can call remmoveCat.
        holder.img_remove.setOnClickListener(view -> {
            listener.onDeleteClick(position,dataList.size());
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * After the removal, the rows from position onward are rebound, so their watchers and delete
     * clicks get the shifted positions; removing index 1 of four rows makes the old rows 2 and 3
     * rebind as 1 and 2.
     */
    public void remmoveCat(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size());

    }

    /**
     * The new row starts with empty strings rather than nulls, so getData reports it until it is
     * filled and the equals checks in onTextChanged have a value to compare. Only the appended
     * index is notified.
     */
    public void insertitem() {
        AddInvoiceModel.InvoiceModel addInvoiceModel
                = new AddInvoiceModel.InvoiceModel("","","");
        dataList.add(addInvoiceModel);
        notifyItemInserted(dataList.size() - 1);
    }

    /**
     * Watchers are attached here, once per holder, rather than in onBindViewHolder, so recycling a
     * holder never stacks extra watchers on its fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        EditText edt_name, edt_amount, edt_taxamount;
        ImageView img_remove;
        MyCustomEditTextListener listenerName,
                listenerAmount,listenerTax;
        ViewHolder(View view) {
            super(view);
            edt_name = view.findViewById(R.id.Edt_name);
            edt_amount = view.findViewById(R.id.Edt_amount);
            edt_taxamount = view.findViewById(R.id.Edt_taxamount);
            img_remove = view.findViewById(R.id.Img_remove);

            listenerName=new MyCustomEditTextListener(edt_name);
            listenerAmount=new MyCustomEditTextListener(edt_amount);
            listenerTax=new MyCustomEditTextListener(edt_taxamount);

            edt_name.addTextChangedListener(listenerName);
            edt_amount.addTextChangedListener(listenerAmount);
            edt_taxamount.addTextChangedListener(listenerTax);



        }

    }

    /**
     * Rows are checked in order, name then amount then tax, and the first empty field stops the
     * scan with a toast giving a 1-based row number and a null result; an empty amount in the
     * second row shows "Enter Amount! (2)". An empty list yields an empty list, not null.
     */
    public ArrayList<AddInvoiceModel.InvoiceModel> getData()
    {
        ArrayList<AddInvoiceModel.InvoiceModel> addInvoiceModels=new ArrayList<>();
        for (int i = 0; i <dataList.size() ; i++) {
            if (TextUtils.isEmpty(dataList.get(i).getItem_name()))
            {
                Toast.makeText(activity, "Enter Item Name! ("+(i+1)+")", Toast.LENGTH_SHORT).show();
                return null;
            }else  if (TextUtils.isEmpty(dataList.get(i).getAmount()))
            {
                Toast.makeText(activity, "Enter Amount! ("+(i+1)+")", Toast.LENGTH_SHORT).show();
                return null;
            }else  if (TextUtils.isEmpty(dataList.get(i).getTax()))
            {
                Toast.makeText(activity, "Enter Tax! ("+(i+1)+")", Toast.LENGTH_SHORT).show();
                return  null;
            }else{
                addInvoiceModels.add(new AddInvoiceModel.InvoiceModel(dataList.get(i).getItem_name(),
                        dataList.get(i).getAmount(),dataList.get(i).getTax()));
            }

        }
        return  addInvoiceModels;
    }
    public interface OnAddItem {
        void onDeleteClick(int position,int size);
    }


    /**
     * One instance serves one EditText. It picks the model field to write by the view's id, and
     * the row by the position last given to updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher
    {
        private EditText editText;
        private int position;


        MyCustomEditTextListener(EditText editText) {
            this.editText = editText;
        }

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {



        }

        /**
         * Each branch returns early when the text already equals the stored value, so the setText
         * calls made while binding leave the model unchanged.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text is copied too, so a cleared field is empty in the model.
            if (( editText.getId() == R.id.Edt_name )) {
                // update the data source
                if (String.valueOf(dataList.get(position).getItem_name()).equals(charSequence.toString())) {
                    return;
                } else {
                    dataList.get(position).setItem_name(charSequence.toString());
                }

            }else if (( editText.getId() == R.id.Edt_amount )) {
                // update the data source
                if (dataList.get(position).getAmount().equals(charSequence.toString())) {
                    return;
                } else {
                    dataList.get(position).setAmount(charSequence.toString());
                }

            }else if (( editText.getId() == R.id.Edt_taxamount )) {
                // update the data source
                if (dataList.get(position).getTax().equals(charSequence.toString())) {
                    return;
                } else {
                    dataList.get(position).setTax(charSequence.toString());
                }

            }

        }
    }
}
