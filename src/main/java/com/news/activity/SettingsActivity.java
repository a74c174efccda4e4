/*
 * Shows the settings screen, fills each row from saved preferences in the theme's icon colour, and
 * routes taps to sub-screens, sharing, rating, email and the purchase flows. setUI inflates and
 * binds the whole layout, so it runs in onCreate and again on resume once a sub-screen or a
 * purchase has set shouldUpdateUI. Sub-screens are opened with REQUEST_SETTINGS, and a
 * RESULT_UI_CHANGED reply sets the flag. onBackPressed then passes the same code back to whoever
 * opened this screen. The purchase base class reports back through onGetPurchasePrice and
 * onPurchaseSuccess, which show or hide the remove-ads row.
 */
package com.news.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.utils.AppUtils;
import com.news.utils.LanguageUtil;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;
import com.news.view.AppTextView;
import com.news.view.AppToolbarView;
import com.news.view.CellLinearLayoutView;

import java.util.Random;

public class SettingsActivity extends PurchaseActivity implements PurchaseActivity.PurchaseListener {

    /**
     * Both constants equal 11, but they play separate roles: onActivityResult checks the request
     * code against one and the result code against the other.
     */
    public final static int REQUEST_SETTINGS = 11;
    public final static int RESULT_UI_CHANGED = 11;

    /**
     * Set when a sub-screen reports a change or a purchase succeeds. Nothing in this class sets it
     * back to false, so once it is true every later resume rebuilds the layout and back always
     * returns RESULT_UI_CHANGED.
     */
    private boolean shouldUpdateUI;

    @BindView(R.id.toolbar)
    AppToolbarView toolbar;

    @BindView(R.id.ll_settingLang)
    LinearLayout settingLangLayout;

    @BindView(R.id.ll_settingLangDivider)
    View settingLangDivider;

    @BindView(R.id.tv_settingLang)
    AppTextView settingLang;

    @BindView(R.id.tv_settingType)
    AppTextView settingType;

    @BindView(R.id.tv_settingTheme)
    AppTextView settingTheme;

    @BindView(R.id.tv_settingAd)
    AppTextView settingAd;

    @BindView(R.id.tv_settingsVersion)
    AppTextView settingsVersion;

    @BindView(R.id.tv_settingShare)
    AppTextView settingShare;

    @BindView(R.id.ll_settingsRemoveAdsMain)
    CellLinearLayoutView settingsRemoveAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipping the rebuild when nothing changed avoids re-inflating the layout on every return
        // to this screen.
        if (shouldUpdateUI) {
            setUI();
        }
    }

    private void setUI() {
        // Inflating replaces every view, so ButterKnife.bind must come after setContentView; only
        // then do the fields and click handlers point at the new views.
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setPurchaseListener(this);

        setTitle(toolbar, getString(R.string.settingsTitle));

        // Hidden when the build's resource flag turns off purchases in settings, or when the user
        // is already premium. onGetPurchasePrice makes the row visible again when a price arrives.
        if ((!getResources().getBoolean(R.bool.shouldBePurchaseSettings)) || PreferencesUtils.getIsPremium()) {
            settingsRemoveAds.setVisibility(View.GONE);
        }

        settingsVersion.setText(getString(R.string.settingsVersion, AppUtils.getVersionName()));

        settingShare.setCompoundDrawablesWithIntrinsicBounds(changeDrawableMainIconsColor(R.drawable.ic_share), null, null, null);

        // One tinted drawable is reused as the trailing arrow on all three rows.
        Drawable arrowIcon = changeDrawableMainIconsColor(R.drawable.ic_arrow_settings);

        settingLang.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon, null);
        settingTheme.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon, null);
        settingType.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon, null);

        SpannableString txt = new SpannableString(
                getString(LanguageUtil.getLanguageByKey(PreferencesUtils.getSettingLang())));
        // Each summary is coloured over its full length, from 0 to txt.length().
        txt.setSpan(new ForegroundColorSpan(ThemeUtil.getMainIconsColor()), 0, txt.length(), 0);
        settingLang.setText(txt);

        txt = new SpannableString(
                getString(ThemeUtil.getThemeByKey(PreferencesUtils.getSettingTheme())));
        txt.setSpan(new ForegroundColorSpan(ThemeUtil.getMainIconsColor()), 0, txt.length(), 0);
        settingTheme.setText(txt);

        // Joins the font type's label with the saved size. For example, a saved size of 16 yields
        // "<type label>, 16".
        txt = new SpannableString(
                getString(TypeFaceUtil.getTypeByKey(PreferencesUtils.getSettingType())) + ", " +
                        PreferencesUtils.getSettingTypeSize());
        txt.setSpan(new ForegroundColorSpan(ThemeUtil.getMainIconsColor()), 0, txt.length(), 0);
        settingType.setText(txt);

        // When the build turns off language settings, the divider is hidden along with the row so
        // that no stray line remains.
        if (!getResources().getBoolean(R.bool.shouldBeLanguageSettings)) {
            settingLangLayout.setVisibility(View.GONE);
            settingLangDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Sends the toolbar's up arrow through onBackPressed so the result-code logic there also
        // applies; the call still falls through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ll_settingLang)
    void onLangClick() {
        Intent intent = new Intent(this, SettingsLangActivity.class);
        // The reply arrives in onActivityResult, and only RESULT_UI_CHANGED leads to a rebuild on
        // resume.
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @OnClick(R.id.ll_settingType)
    void onTypeClick() {
        Intent intent = new Intent(this, SettingsTypeActivity.class);
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @OnClick(R.id.ll_settingTheme)
    void onThemeClick() {
        Intent intent = new Intent(this, SettingsThemeActivity.class);
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @OnClick(R.id.tv_settingShare)
    void onShareClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SHARE_AP);
        startSharing(getString(R.string.share_msg));
    }

    @OnClick(R.id.ll_settingsRemoveAds)
    void onRemoveAdsClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_REMOVE_AD);
        onBuyPremium();
    }

    @OnClick(R.id.tv_settingsPurchaseRestore)
    void onPurchaseRestoreClick() {
        // Like a purchase, the outcome arrives through onPurchaseSuccess or an alert.
        onRestorePurchase();
    }

    @OnClick(R.id.tv_settingsRate)
    void onRateClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_RATE_AP);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url)));
        startActivity(browserIntent);
    }

    @OnClick(R.id.tv_settingsProblem)
    void onProblemClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SENT_PROBLEM);
        startEmailIntent();
    }

    @OnClick(R.id.tv_settingsFeedback)
    void onFeedbackClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SENT_FEEDBACK);
        startEmailIntent();
    }

    /**
     * Shared by the problem and feedback taps, so both build the same draft apart from the random
     * number. If no app handles mailto, nothing opens.
     */
    protected void startEmailIntent() {
        int min = 111111111;
        int max = 999999999;

        Random r = new Random();
        // nextInt(999999999 - 111111111 + 1) returns 0..888888888, and adding min shifts that to
        // 111111111..999999999, so the number always has nine digits.
        int rand = r.nextInt(max - min + 1) + min;

        String subject = getString(R.string.mainTitle) + " - feedback #" + String.valueOf(rand)
                + " OS: Android Версия " + AppUtils.getVersionName();

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + getString(R.string.feedbackEmail)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // Without this check, startActivity would throw ActivityNotFoundException when no mail app
        // is installed; with it, the tap does nothing instead.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, including a cancelled sub-screen, leaves the flag as it was.
        if ((requestCode == REQUEST_SETTINGS) && (resultCode == RESULT_UI_CHANGED)) {
            shouldUpdateUI = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Without a change, finish leaves the default canceled result.
        if (shouldUpdateUI) {
            setResult(RESULT_UI_CHANGED);
        }
        finish();
    }

    /**
     * Hides the row at once, stores premium status, and marks the UI as changed so that leaving
     * this screen tells the caller to refresh.
     */
    @Override
    public void onPurchaseSuccess() {
        settingsRemoveAds.setVisibility(View.GONE);
        PreferencesUtils.savePremium();
        shouldUpdateUI = true;

        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_REMOVE_AD_SUCCESS);
    }

    /**
     * Shows the row and writes the price into it, tinted like the other summaries.
     */
    @Override
    public void onGetPurchasePrice(String price) {
        settingsRemoveAds.setVisibility(View.VISIBLE);

        SpannableString txt = new SpannableString(price);
        txt.setSpan(new ForegroundColorSpan(ThemeUtil.getMainIconsColor()), 0, txt.length(), 0);
        settingAd.setText(txt);
    }
}
