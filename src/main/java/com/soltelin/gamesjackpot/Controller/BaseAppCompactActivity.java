package com.soltelin.gamesjackpot.Controller;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.soltelin.gamesjackpot.Retrofit.task.ApiTask;
import com.soltelin.gamesjackpot.Utilities.CheckInternet;
import com.soltelin.gamesjackpot.Volley.SDKconfig;

public class BaseAppCompactActivity extends AppCompatActivity {

    /**
     * The network state as last seen by a screen of this kind, read when a call fails.
     */
    public static boolean isInternet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInternet = CheckInternet.isConnectingToInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInternet = CheckInternet.isConnectingToInternet(this);
    }

    public ApiTask getApiTask() {
        return SDKconfig.getApiTask();
    }
}
