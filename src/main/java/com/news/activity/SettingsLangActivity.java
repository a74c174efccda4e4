/*
 * Lets the user pick one of two interface languages, with the saved one ticked on open. A tap
 * saves the new choice straight to preferences and moves the tick; nothing else happens until back
 * is pressed. On back, if the saved language differs from the one captured in onCreate, the locale
 * is applied and the stored token and current feed id are reset to empty. The choice is then
 * logged and the app restarts from the splash screen in a fresh task; otherwise the screen just
 * closes.
 */
package com.news.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.utils.LanguageUtil;
import com.news.utils.PreferencesUtils;
import com.news.view.AppTextView;

import java.util.Locale;

public class SettingsLangActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_settingsLangRu)
    AppTextView settingsLangRu;

    @BindView(R.id.tv_settingsLangUa)
    AppTextView settingsLangUa;

    private Drawable checkIcon;
    /**
     * The language saved when the screen opened; onBackPressed compares the current preference
     * against it to decide whether to restart.
     */
    private LanguageUtil.Languages currentLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_language);
        ButterKnife.bind(this);
        setTitle(toolbar, getString(R.string.settingsLangTitle));

        checkIcon = changeDrawableColor(R.drawable.ic_check);

        // Any saved value other than RU's name, including an unexpected one, is treated as UA.
        if (PreferencesUtils.getSettingLang().equals(LanguageUtil.Languages.RU.name())) {
            settingsLangRu.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentLang = LanguageUtil.Languages.RU;
        } else {
            settingsLangUa.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentLang = LanguageUtil.Languages.UA;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_settingsLangRu)
    void onLangRuClick() {
        // Acts only when UA is saved, so tapping the option that is already ticked does nothing.
        if (PreferencesUtils.getSettingLang().equals(LanguageUtil.Languages.UA.name())) {
            settingsLangRu.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            settingsLangUa.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            PreferencesUtils.saveSettingLang(LanguageUtil.Languages.RU);
        }
    }

    @OnClick(R.id.tv_settingsLangUa)
    void onLangUaClick() {
        if (PreferencesUtils.getSettingLang().equals(LanguageUtil.Languages.RU.name())) {
            settingsLangRu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            settingsLangUa.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingLang(LanguageUtil.Languages.UA);
        }
    }

    public void updateLanguage(String lang) {
        // Sets both the JVM default locale and the resources' configuration from the given code.
        // It uses a fresh Configuration whose only field set here is the locale.
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        if (!currentLang.name().equals(PreferencesUtils.getSettingLang())) {
            updateLanguage(PreferencesUtils.getSettingLang());
            PreferencesUtils.saveToken("");
            PreferencesUtils.saveCurrentFeedId("");

            AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_LANGUAGE,
                    getString(LanguageUtil.getLanguageByKey(PreferencesUtils.getSettingLang())));

            Intent intent = new Intent(this, SplashActivity.class);
            // CLEAR_TASK combined with NEW_TASK removes this screen and the rest of the task's
            // back stack, so this branch needs no finish call.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
