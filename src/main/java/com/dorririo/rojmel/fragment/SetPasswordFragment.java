/*
 * Lets a user set a password for a mobile number from inside LoginActivity. The register button
 * checks the mobile, password and confirmation locally, and only a form that passes every check is
 * sent to the server's SetPassword call. The reply's status decides whether the fragment pops
 * itself off the back stack or stays open showing the server's message. The close icon pops it at
 * once, and every message is shown as a snackbar on the host activity.
 */
package com.dorririo.rojmel.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.LoginActivity;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomEdittextNormal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPasswordFragment extends Fragment {
    LoginActivity activity;
    View view;
    @BindView(R.id.Edt_mobile)
    CustomEdittextNormal edt_mobile;
    @BindView(R.id.Edt_password)
    CustomEdittextNormal edt_password;
    @BindView(R.id.Edt_confirm_password)
    CustomEdittextNormal edt_confirm_password;
    private ProgressDialog progress;

    public static final SetPasswordFragment newInstance() {
        return new SetPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be LoginActivity; any other host throws ClassCastException
        // here.
        activity = (LoginActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On InflateException binding is skipped and the previous value of view, null on first
        // creation, is returned.
        try {
            view = inflater.inflate(R.layout.fragment_set_password, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.Btn_register, R.id.Img_close})
    public void submit(View v) {
        // Both bound ids share this handler, so the id picks the action.
        switch (v.getId()) {
            case R.id.Img_close:
                // popBackStack is asynchronous, so the fragment goes away after this click
                // returns.
                getFragmentManager().popBackStack();
                break;
            case R.id.Btn_register:
                // Checks stop at the first failure, so only one message shows; for example, a
                // valid mobile with two passwords that each pass isValidPassword but differ
                // reaches the mismatch message.
                if (TextUtils.isEmpty(edt_mobile.getText().toString())) {
                    Const.showSnackBar(activity, getString(R.string.entmobileno));
                } else if (!Const.isValidPhoneNumber(edt_mobile.getText().toString())) {
                    Const.showSnackBar(activity, getString(R.string.entvalidmobileno));
                } else if (!Const.isValidPassword(edt_password.getText().toString())) {
                    Const.showSnackBar(activity, getString(R.string.entvalidpassval));
                } else if (!Const.isValidPassword(edt_confirm_password.getText().toString())) {
                    Const.showSnackBar(activity, getString(R.string.entvalidpassval));
                } else if (!edt_password.getText().toString().equals(edt_confirm_password.getText().toString())) {
                    Const.showSnackBar(activity, getString(R.string.passwordnotmatch));
                } else {
                    PerformSetPassword();
                }
                break;
        }
    }

    private void PerformSetPassword() {
        // A fresh dialog per request, shown before the call is queued and dismissed first in
        // whichever callback runs.
        progress = new ProgressDialog(activity);
        progress.setMessage("Registering User.....");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<AddIncomeCatResponse> call = apiInterface.SetPassword(edt_mobile.getText().toString(), edt_password.getText().toString());
        // enqueue returns at once; exactly one of the two callbacks runs later.
        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(Call<AddIncomeCatResponse> call, Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    // A non-2xx reply leaves body() null, so this throws and the catch shows the
                    // generic error; any other exception while reading the reply ends up there
                    // too.
                    Log.d("<< SET PASS >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse setPasswordResponse = response.body();
                    // Only status 1 counts as success and closes the form; any other value keeps
                    // it open so the user can correct and resubmit.
                    if (setPasswordResponse.getStatus()==1)
                    {
                        // Concatenating with an empty string turns a null message into the text
                        // null instead of throwing.
                        Const.showSnackBar(activity,""+setPasswordResponse.getMessage());
                        getFragmentManager().popBackStack();
                    }
                    else
                    {
                        Const.showSnackBar(activity,""+setPasswordResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Getting register user!");
                }
            }

            @Override
            public void onFailure(Call<AddIncomeCatResponse> call, Throwable t) {
                // Runs on network errors or a reply that cannot be converted; the form stays open.
                progress.dismiss();
                Const.showSnackBar(activity, "Server not responding!");
            }
        });

    }

}
