/*
 * Launch screen that decides whether the app can move on to MainActivity. When online it clears
 * stored articles and starts device registration with this activity as the RegisterCallback. Its
 * onRegisterSuccess fetches feeds into the database and then opens MainActivity. When offline it
 * moves on only if no registration is pending and feeds are already stored. Otherwise it shows an
 * error panel, and that panel's refresh action repeats the check.
 */
package com.news.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import com.news.App;
import com.news.R;
import com.news.database.Feed;
import com.news.database.IDatabaseManager;
import com.news.databinding.ActivitySplashBinding;
import com.news.managers.RegisterManager;
import com.news.network.APIError;
import com.news.network.APIRequestCallback;
import com.news.network.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;

public class SplashActivity extends PurchaseActivity implements BaseActivity.RegisterCallback {
    private ActivitySplashBinding binding;
    private IDatabaseManager databaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // Makes this activity the layout's handler, so the layout can call onRefreshClick.
        binding.setHandlers(this);


        databaseManager = App.instance().getDatabaseManager();
        // Multiplying by opaque white leaves the spinner's colours unchanged.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        checkInternetConnection();
    }

    private void checkInternetConnection(){
        if (isOnline()) {
            databaseManager.cleanDBArticles();
            doRegisterDeviceIfNeed(this);
        } else {
            // The offline fallback needs both a finished registration and at least one stored
            // feed. An empty feed table always leads to the error panel.
            if (!RegisterManager.shouldRegisterDevice()
                    && databaseManager.getAllFeeds().size() != 0){
                startMainActivity();
            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.llInternetError.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getFeeds() {
        RequestManager.getInstance().getFeeds(new APIRequestCallback() {
            @Override
            public void onResponse(Object response) {
                Feed[] feedList = (Feed[]) response;
                databaseManager.insertOrUpdateFeeds(new ArrayList<>(Arrays.asList(feedList)));
                startMainActivity();
            }

            @Override
            public void onErrorResponse(APIError error) {
                // An expired token restarts registration with this activity as callback. Any other
                // error shows the base alert and finishes.
                if (error.isTokenExpired) {
                    doRegisterDeviceIfNeed(SplashActivity.this);
                } else {
                    alertBaseErrorAndFinish();
                }
            }
        });
    }

    private void startMainActivity(){
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // Passes a news id from the launching intent on to MainActivity. The default 1 applies
        // only if the extra exists but is not an int.
        if (getIntent().hasExtra("KEY_NEWS_ID")) {
            intent.putExtra("KEY_NEWS_ID",
                    getIntent().getIntExtra("KEY_NEWS_ID", 1));
        }
        // CLEAR_TASK together with NEW_TASK removes this splash screen from the task, so going
        // back from MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onRegisterSuccess() {
        getFeeds();
    }

    /**
     * Shows the spinner again and hides the error panel before retrying.
     */
    public void onRefreshClick(View v){
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.llInternetError.setVisibility(View.GONE);
        checkInternetConnection();
    }

}
