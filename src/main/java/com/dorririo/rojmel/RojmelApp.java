package com.dorririo.rojmel;

import android.app.Application;

import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

/**
 * Gives the settings and the shared helpers the application Context before any screen starts.
 */
public class RojmelApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
        Const.init(this);
    }
}
