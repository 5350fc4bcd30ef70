/*
 * Logs a user in with mobile and password. The fields are checked in order (mobile given, mobile
 * valid, password valid) and only the first failure is shown. On status 1 the session is stored
 * under the ApiParams keys, IsLOGIN included, and MainActivity opens; any other status shows the
 * server's message. From here a personal user registers and a company sends its registration,
 * each in a dialog, and SetPasswordFragment opens in Container_login on the back stack, from
 * which it pops itself.
 */
package com.dorririo.rojmel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.fragment.SetPasswordFragment;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.LoginResponse;
import com.dorririo.rojmel.model.RegiterUserResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomButtonBold;
import com.dorririo.rojmel.utils.CustomEdittextNormal;
import com.dorririo.rojmel.utils.CustomMethod;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no session state of its own: a successful log in writes the session through
 * SharedPreferenceUtil and this screen finishes. The two input fields are null until
 * ButterKnife.bind runs in onCreate.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Bound in onCreate; the binder throws if activity_login has no Edt_loginmobile or
     * Edt_loginpassword view.
     */
    @BindView(R.id.Edt_loginmobile)
    CustomEdittextNormal edt_mobile;
    @BindView(R.id.Edt_loginpassword)
    CustomEdittextNormal edt_password;
    /**
     * Each request creates a new progress dialog and stores it here, replacing the previous one; a
     * callback dismisses whichever dialog this field holds when the callback runs.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the binder looks up the bound ids in the window's
        // decor view.
        ButterKnife.bind(this);
    }

    /**
     * Shared handler for the log in button and the three text buttons, told apart by the clicked
     * view's id.
     */
    @OnClick({R.id.Btn_login, R.id.Txt_register, R.id.Txt_cmpnyregister, R.id.Txt_setpassword})
    public void onClick(View view) {
        // Only the four ids in the @OnClick list reach this switch; any other id would fall to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.Btn_login:
                // The checks stop at the first failure. With the mobile empty, only entmobileno
                // shows. With a mobile that isValidPhoneNumber rejects, only entvalidmobileno
                // shows. The password is looked at only after the mobile passes.
                if (TextUtils.isEmpty(edt_mobile.getText().toString())) {
                    Const.showSnackBar(LoginActivity.this, getString(R.string.entmobileno));
                } else if (!Const.isValidPhoneNumber(edt_mobile.getText().toString())) {
                    Const.showSnackBar(LoginActivity.this, getString(R.string.entvalidmobileno));
                } else if (!Const.isValidPassword(edt_password.getText().toString())) {
                    Const.showSnackBar(LoginActivity.this, getString(R.string.entvalidpassval));
                } else {
                    // The text is read again here, so the values sent are the ones just validated.
                    PerformLogin(edt_mobile.getText().toString(), edt_password.getText().toString());
                }
                break;
            case R.id.Txt_register:
                RegisterUser();
                break;
            case R.id.Txt_cmpnyregister:
                RegisterCompany();
                break;
            case R.id.Txt_setpassword:
                // SetPasswordFragment pops the back stack when it closes or succeeds, which brings
                // the log in form back.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.Container_login, SetPasswordFragment.newInstance())
                        .addToBackStack(null)
                        .commit();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, then sends mobile and password through Retrofit asynchronously. The
     * callbacks below run later on the main thread and choose between storing the session and
     * showing an error.
     */
    private void PerformLogin(String mobile, String password) {
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.PerformLogin(mobile, password);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                // Dismissed before anything else, so the dialog closes on every path that follows,
                // the catch included.
                progress.dismiss();
                // An unsuccessful HTTP response has a null body, so response.body().toString()
                // throws here and the catch shows Problem Login!. A null data object on status 1
                // ends the same way.
                try {
                    Log.d("<< LOGIN >>", "onResponse: " + response.body().toString());
                    LoginResponse loginResponse = response.body();
                    // Status 1 means success; for any other value the server's message is shown
                    // and nothing is stored.
                    if (loginResponse.getStatus() == 1) {
                        LoginResponse.Data data = loginResponse.getData();
                        // These keys form the session the other screens read. Each value is taken
                        // from data as it comes, without checks.
                        SharedPreferenceUtil.putValue(ApiParams.USER_ID, data.getUserId());
                        SharedPreferenceUtil.putValue(ApiParams.USER_NAME, data.getName());
                        SharedPreferenceUtil.putValue(ApiParams.ROLE, data.getRole());
                        // Stored as an int: MainActivity and the requests compare it with 1.
                        SharedPreferenceUtil.putValue(ApiParams.IsCOMPANY, data.getIsCompany());
                        SharedPreferenceUtil.putValue(ApiParams.COMPANY_ID, data.getCompanyId());
                        SharedPreferenceUtil.putValue(ApiParams.COMPANY_NAME, data.getCmpnyName());
                        SharedPreferenceUtil.putValue(ApiParams.TOKEN, data.getToken());
                        // SplashActivity opens MainActivity directly while this is "1".
                        SharedPreferenceUtil.putValue(ApiParams.IsLOGIN, "1");
                        // save runs once, after all the puts and before MainActivity starts.
                        SharedPreferenceUtil.save();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing takes the log in screen off the task, so pressing back in
                        // MainActivity does not return here.
                        finish();
                    } else {
                        Const.showSnackBar(LoginActivity.this, "" + loginResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(LoginActivity.this, "Problem Login!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< LOGIN >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(LoginActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Opens the personal registration dialog: name, mobile and password, checked in that order.
     */
    private void RegisterUser() {
        // A new dialog is built on each tap, so its fields start empty and anything typed is lost
        // when it closes.
        final Dialog dialog = new Dialog(LoginActivity.this, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the dialog_register layout's own background
        // show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so the back key closes it as well as Img_close.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_register);

        // These views are looked up in the dialog because they belong to dialog_register, not to
        // the activity's layout; findViewById returns null for an id the layout lacks.
        final ImageView img_close = (ImageView) dialog.findViewById(R.id.Img_close);
        final CustomEdittextNormal edt_name = (CustomEdittextNormal) dialog.findViewById(R.id.Edt_name);
        final CustomEdittextNormal edt_regmobile = (CustomEdittextNormal) dialog.findViewById(R.id.Edt_mobile);
        final CustomEdittextNormal edt_regpassword = (CustomEdittextNormal) dialog.findViewById(R.id.Edt_password);
        CustomButtonBold btn_register = (CustomButtonBold) dialog.findViewById(R.id.Btn_register);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same first-failure rule as log in, with the name checked first and toasts used
                // instead of snack bars.
                if (TextUtils.isEmpty(edt_name.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.enternmval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_regmobile.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.entmobileno), Toast.LENGTH_SHORT).show();
                } else if (!Const.isValidPhoneNumber(edt_regmobile.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.entvalidmobileno), Toast.LENGTH_SHORT).show();
                } else if (!Const.isValidPassword(edt_regpassword.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.entvalidpassval), Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is passed along so the callback can close it on success; on any
                    // failure it stays open with the entered text.
                    PerformRegisterUser(dialog, edt_name.getText().toString(), edt_regmobile.getText().toString(), edt_regpassword.getText().toString());
                }
            }
        });

        dialog.show();
    }

    /**
     * Sends name, mobile and password. A successful registration stores nothing and does not log
     * in; it only closes the dialog, and the user then logs in with the form.
     */
    private void PerformRegisterUser(Dialog dialog, String name, String mobile, String password) {
        progress = new ProgressDialog(this);
        progress.setMessage("Registering User.....");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<RegiterUserResponse> call = apiInterface.RegisterUser(name, mobile, password);
        call.enqueue(new Callback<RegiterUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<RegiterUserResponse> call, @NonNull Response<RegiterUserResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< REGISTER USER >>", "onResponse: " + response.body().toString());
                    RegiterUserResponse regiterUserResponse = response.body();
                    // On success the dialog closes and the user logs in with the new account.
                    if (regiterUserResponse.getStatus() == 1) {
                        // Hides the keyboard, then closes the dialog.
                        CustomMethod.hideKeyboard(LoginActivity.this);
                        dialog.dismiss();
                    }
                    // The server's message is shown on success and on failure alike.
                    Toast.makeText(LoginActivity.this, regiterUserResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null body, for example from an unsuccessful HTTP response, throws at the
                    // log line above and ends here.
                    Toast.makeText(LoginActivity.this, "Problem Register User!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RegiterUserResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< REGISTER USER >>", "onFailure: " + t.getMessage());
                Toast.makeText(LoginActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the company registration dialog: company name, owner name and mobile, checked in that
     * order. The owner sets a password later through SetPasswordFragment.
     */
    private void RegisterCompany() {
        // Same dialog setup as RegisterUser, with dialog_registercompany as its content.
        final Dialog dialog = new Dialog(LoginActivity.this, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_registercompany);

        final ImageView img_close = (ImageView) dialog.findViewById(R.id.Img_close);
        final CustomEdittextNormal edt_cmpnyname = (CustomEdittextNormal) dialog.findViewById(R.id.Edt_cmpnyname);
        final CustomEdittextNormal edt_name = (CustomEdittextNormal) dialog.findViewById(R.id.Edt_name);
        final CustomEdittextNormal edt_regmobile = (CustomEdittextNormal) dialog.findViewById(R.id.Edt_mobile);
        CustomButtonBold btn_register = (CustomButtonBold) dialog.findViewById(R.id.Btn_register);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks company name, owner name, mobile presence and mobile validity in that
                // order, and shows only the first failure. No password is asked for here.
                if (TextUtils.isEmpty(edt_cmpnyname.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.entcmpnynmval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_name.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.enternmval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_regmobile.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.entmobileno), Toast.LENGTH_SHORT).show();
                } else if (!Const.isValidPhoneNumber(edt_regmobile.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.entvalidmobileno), Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the dialog so the callback can close it only when the server accepts
                    // the registration.
                    PerformRegisterCompany(dialog, edt_cmpnyname.getText().toString(), edt_name.getText().toString(), edt_regmobile.getText().toString());
                }
            }
        });

        dialog.show();
    }

    /**
     * The fields go as a map with the keys cmpny_name, name and mobile, so renaming a key changes
     * what the server receives.
     */
    private void PerformRegisterCompany(Dialog dialog, String cmpny_name, String name, String mobile) {
        progress = new ProgressDialog(this);
        progress.setMessage("Sending Registration.....");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("cmpny_name", cmpny_name);
        map.put("name", name);
        map.put("mobile", mobile);
        // Only the status and message of the reply are read, through the AddIncomeCatResponse
        // type.
        Call<AddIncomeCatResponse> call = apiInterface.RegisterCompany(map);
        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call, @NonNull Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< REGISTER COMPANY >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse addIncomeCatResponse = response.body();
                    // On status 1 the keyboard is hidden and the dialog is closed; otherwise the
                    // dialog stays open for corrections.
                    if (addIncomeCatResponse.getStatus() == 1) {
                        CustomMethod.hideKeyboard(LoginActivity.this);
                        dialog.dismiss();
                    }
                    Toast.makeText(LoginActivity.this, addIncomeCatResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "Problem Register Company!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call, @NonNull Throwable t) {
                // As with the other requests, a failed call closes only the progress dialog and
                // leaves the registration dialog open.
                progress.dismiss();
                Log.e("<< REGISTER COMPANY >>", "onFailure: " + t.getMessage());
                Toast.makeText(LoginActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
