/*
 * Drives a screen opened from a notification, reading intent extras to decide what to show. A
 * "GoldCardNotification" trigger shows a tutorial GIF with a skip link, and "GameNotification"
 * loads the game URL in a WebView with a progress bar. Any other trigger hides all four views.
 * Each handled trigger also sends a NOTIFICATION_PAGE analytics event. When the screen came from a
 * deep link, skip and back both hand off to onboarding, boot-up or sign-up through reDirect,
 * carrying referrer_id along.
 */
package com.soltelin.gamesjackpot.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

public class AlInOneShowActivity extends AppCompatActivity implements View.OnClickListener {
    protected WebView webView;
    protected ProgressBar progress;
    /**
     * Stays false unless the intent carries "isFromDeepLink"; onClick and onBackPressed only call
     * reDirect when it is true.
     */
    private boolean isFromDeepLink = false;
    protected GifImageView imageTutorial;
    protected TextView textSkip;
    String referrer_id;
    /**
     * Null until loadWebView has run; the headers are used only for links followed inside the
     * page, not for the first load.
     */
    private HashMap<String, String> noCacheHeaders;
    /**
     * Starts as the "game_url" extra and is overwritten with each link the WebView follows.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_al_in_one_show);
        // Must run before the trigger switch, because every branch touches the views it looks up.
        initView();
        ArrayList<String[]> arrInputs = new ArrayList<>();
        try {
            Intent intent = getIntent();
            if (intent != null)
                if (intent.hasExtra("isFromDeepLink")) {
                    isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
                    String trigger = intent.getStringExtra("trigger");
                    referrer_id = intent.getStringExtra("referrer_id");
                    url = intent.getStringExtra("game_url");
                    // A missing "trigger" extra makes the switch throw, so control jumps to the
                    // catch below and the analytics call is skipped.
                    switch (trigger) {
                        case "GoldCardNotification": {
                            textSkip.setVisibility(View.VISIBLE);
                            arrInputs.add(new String[]{"notification_type", "TutorialNotification"});
                            imageTutorial.setVisibility(View.VISIBLE);
                        }
                        break;
                        case "GameNotification": {
                            webView.setVisibility(View.VISIBLE);
                            arrInputs.add(new String[]{"notification_type", "GamePlayNotification"});
                            progress.setVisibility(View.VISIBLE);
                            loadWebView(url);
                        }
                        break;
                        // Unknown triggers leave arrInputs empty, yet the event below is still
                        // sent with no inputs.
                        default: {
                            webView.setVisibility(View.GONE);
                            progress.setVisibility(View.GONE);
                            imageTutorial.setVisibility(View.GONE);
                            textSkip.setVisibility(View.GONE);
                        }

                    }
                    // Sends one event per handled intent, tagged with the notification type chosen
                    // above.
                    AppUtilities.kochava(arrInputs, "NOTIFICATION_PAGE", AlInOneShowActivity.this);
                }
        } catch (Exception e) {
            Logger.logException("AllInOneShow", "get Intent", e);
        }
    }

    private void initView() {
        webView = findViewById(R.id.webView);
        progress = findViewById(R.id.progress);
        imageTutorial = findViewById(R.id.image_tutorial);
        textSkip = findViewById(R.id.text_skip);
        textSkip.setOnClickListener(this);
    }

    /**
     * Configures the WebView with JavaScript, DOM storage, app cache and zoom gestures without
     * on-screen zoom buttons, and fits wide pages to the screen. It then starts loading webUrl and
     * attaches the progress and navigation clients.
     */
    public void loadWebView(String webUrl) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(webUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Mirrors page progress on the bar, hiding it once the value reaches 100 and
                // showing it again for any lower value.
                progress.setProgress(newProgress);
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                // Records the followed link in the url field, then reloads it with the no-cache
                // headers.
                url = urls;
                view.loadUrl(url, noCacheHeaders);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar on finish as well, in case progress never reports exactly 100.
                progress.setVisibility(View.GONE);
            }
        });
        // Capacity 2 matches the two headers put below.
        noCacheHeaders = new HashMap<>(2);
        noCacheHeaders.put("Pragma", "no-cache");
        noCacheHeaders.put("Cache-Control", "no-cache");
    }

    /**
     * Picks the next screen: onboarding on first install, boot-up if a Facebook login exists,
     * otherwise sign-up. Each target gets referrer_id and flags that clear the task, so it becomes
     * the only activity, and this screen finishes.
     */
    public void reDirect() {

        if (AppSharedPrefSettings.getFirstInstall(AlInOneShowActivity.this)) {
            Intent i = new Intent(AlInOneShowActivity.this, OnBoardingScreenActivity.class);
            i.putExtra("referrer_id", referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
            finish();

        } else if (Utils.isFacebookLoggedIn()) {
            Intent i = new Intent(AlInOneShowActivity.this, BootUpActivity.class);
            i.putExtra("referrer_id", referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
            finish();
        } else {
            Intent i = new Intent(AlInOneShowActivity.this, SignUpActivity.class);
            i.putExtra("referrer_id", referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
            finish();
        }
    }

    @Override
    public void onClick(View view) {

        // The skip link does nothing unless the screen came from a deep link.
        if (view.getId() == R.id.text_skip && isFromDeepLink) {
            reDirect();

        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first; for deep links, reDirect then
        // starts the next one.
        super.onBackPressed();

        if (isFromDeepLink) {
            reDirect();

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen as in the foreground to the application class; onPause reports the
        // opposite.
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }
}
