/*
 * The launcher screen. It shows the app name and logo, fading them in, and after two seconds opens
 * MainActivity when a session is stored (ApiParams.IsLOGIN, written by LoginActivity and cleared
 * by the drawer's log out) or LoginActivity otherwise, then finishes so that back does not return
 * here.
 */
package com.dorririo.rojmel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.Txt_appname)
    TextView txt_appname;
    @BindView(R.id.Img_logo)
    ImageView img_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        img_logo.startAnimation(animation);
        txt_appname.startAnimation(animation);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // LoginActivity stores "1" on a successful log in; log out clears every preference.
                if (SharedPreferenceUtil.getString(ApiParams.IsLOGIN, "").equals("1")) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                finish();
            }
        }, 2000);
    }
}
