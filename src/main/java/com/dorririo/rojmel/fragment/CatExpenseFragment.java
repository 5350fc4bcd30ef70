/*
 * Reuses CatIncomeFragment as it stands and changes only the four request builders it overrides,
 * so listing, adding, renaming and deleting reach the expense category endpoints. Each override
 * only builds the Retrofit call and returns it unsent; sending it and reading the reply happen in
 * CatIncomeFragment.
 */
package com.dorririo.rojmel.fragment;

import com.dorririo.rojmel.model.AddCatResponse;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.UpdateIncomeResponse;
import com.dorririo.rojmel.model.ViewIncomeCatResponse;
import com.dorririo.rojmel.network.ApiInterface;

import retrofit2.Call;

/**
 * Screen for listing, adding, renaming and deleting expense categories: CatIncomeFragment's
 * screen, layout and adapter on the expense category endpoints.
 */
public class CatExpenseFragment extends CatIncomeFragment {

    @Override
    Call<ViewIncomeCatResponse> viewCategories(ApiInterface api, String companyId) {
        return api.View_Expense_Category(companyId);
    }

    @Override
    Call<AddCatResponse> addCategory(ApiInterface api, String companyId, String name) {
        return api.Add_Expense_Category(companyId, name);
    }

    /**
     * Rename and delete name the category by its own id alone; only listing and adding send the
     * company id.
     */
    @Override
    Call<UpdateIncomeResponse> updateCategory(ApiInterface api, String categoryId, String name) {
        return api.Update_Expense_Category(categoryId, name);
    }

    @Override
    Call<AddIncomeCatResponse> deleteCategory(ApiInterface api, String categoryId) {
        return api.Delete_Expense_Category(categoryId);
    }
}
