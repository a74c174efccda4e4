/*
 * Lets the user pick one of four reading themes (light, dark, sepia, paper) on a settings screen.
 * onCreate binds the views, puts a check icon on the row matching the saved preference string and
 * records that theme as the one the screen opened with. Each row's click handler moves the check
 * to its own row, saves the new theme and calls setTheme to rebuild the check icon and redraw
 * every themed view. On leaving, onBackPressed compares the opening theme with the saved one to
 * decide whether to report a UI change to the caller.
 */
package com.news.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.ThemeUtil.Themes;
import com.news.view.AppTextView;
import com.news.view.AppToolbarView;
import com.news.view.CellLinearLayoutView;
import com.news.view.DividerView;
import com.news.view.MainLinearLayoutView;

import java.util.List;

public class SettingsThemeActivity extends BaseActivity {

    @BindView(R.id.toolbar) AppToolbarView toolbar;

    @BindView(R.id.tv_settingsThemeTitle) AppTextView settingsThemeTitle;
    @BindView(R.id.tv_settingsThemeLight) AppTextView settingsThemeLight;
    @BindView(R.id.tv_settingsThemeDark) AppTextView settingsThemeDark;
    @BindView(R.id.tv_settingsThemeSepia) AppTextView settingsThemeSepia;
    @BindView(R.id.tv_settingsThemePaper) AppTextView settingsThemePaper;
    
    /**
     * The four divider views, in layout order; setTheme redraws them along with the other themed
     * views.
     */
    @BindViews({R.id.separatorLayout1, R.id.separatorLayout2, R.id.separatorLayout3, R.id.separatorLayout4}) List<DividerView> separators;

    @BindView(R.id.ll_settingsThemeLayout) CellLinearLayoutView settingsThemeLayout;
    @BindView(R.id.ll_settingsThemeMainLayout) MainLinearLayoutView settingsThemeMainLayout;

    /**
     * Check mark shown at the right end of the selected row. setTheme rebuilds it, so a click
     * handler places the icon built by the previous setTheme call, before its own save.
     */
    private Drawable checkIcon;
    /**
     * Theme saved when the screen opened. The click handlers never update it, so onBackPressed can
     * compare it with the saved preference to detect a change.
     */
    private Themes currentTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_theme);
        // Binding must follow setContentView, because the lookups search the inflated layout;
        // every bound field is null before this call.
        ButterKnife.bind(this);
        setTitle(toolbar, getString(R.string.settingsThemeTitle));
        // Built before the branch below, because the matching row needs the icon now and setTheme
        // only rebuilds it afterwards.
        checkIcon = changeDrawableMainIconsColor(R.drawable.ic_check);

        // The saved preference is a string compared with the enum constant names. Only the
        // matching row gets the check on its right, and its theme swatch stays on the left.
        if(PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light), null, checkIcon, null);
            currentTheme = Themes.LIGHT;
        } else if(PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark), null, checkIcon, null);
            currentTheme = Themes.DARK;
        } else if(PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia), null, checkIcon, null);
            currentTheme = Themes.SEPIA;
        } else if(PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper), null, checkIcon, null);
            currentTheme = Themes.PAPER;
        }
        setTheme();
    }

    /**
     * Rebuilds the check icon and requests a redraw of the toolbar, the title, both layouts, all
     * four rows and every divider. This lets the screen repaint after the saved theme changes
     * without restarting the activity.
     */
    private void setTheme() {
        checkIcon = changeDrawableMainIconsColor(R.drawable.ic_check);
        toolbar.invalidate();
        settingsThemeTitle.invalidate();
        settingsThemeLayout.invalidate();
        settingsThemeMainLayout.invalidate();
        settingsThemeLight.invalidate();
        settingsThemeDark.invalidate();
        settingsThemeSepia.invalidate();
        settingsThemePaper.invalidate();

        for(DividerView separator : separators) {
            separator.invalidate();
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up button goes through onBackPressed, so the change check and result
            // there apply to it too; the super call below still runs afterwards.
            case android.R.id.home:

                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_settingsThemeLight)
    void onThemeLightClick() {
        // Tapping the row of the theme already saved does nothing: no save, no redraw. Otherwise
        // all four rows are reset, each keeping its swatch on the left, and only this row gets the
        // check on the right.
        if(!PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light), null, checkIcon, null);
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark), null, null, null);
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia), null, null, null);
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper), null, null, null);

            // The preference is saved before setTheme, so the icon and views are rebuilt with the
            // new setting already stored.
            PreferencesUtils.saveSettingTheme(Themes.LIGHT);
            setTheme();

        }
    }

    @OnClick(R.id.tv_settingsThemeDark)
    void onThemeDarkClick() {
        // Same steps as the light handler, with the check placed on the dark row.
        if(!PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light), null, null, null);
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark), null, checkIcon, null);
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia), null, null, null);
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper), null, null, null);

            PreferencesUtils.saveSettingTheme(Themes.DARK);
            setTheme();
        }
    }

    @OnClick(R.id.tv_settingsThemeSepia)
    void onThemeSepiaClick() {
        // Same steps, with the check on the sepia row.
        if(!PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light), null, null, null);
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark), null, null, null);
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia), null, checkIcon, null);
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper), null, null, null);

            PreferencesUtils.saveSettingTheme(Themes.SEPIA);
            setTheme();
        }
    }

    @OnClick(R.id.tv_settingsThemePaper)
    void onThemePaperClick() {
        // Same steps, with the check on the paper row.
        if(!PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light), null, null, null);
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark), null, null, null);
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia), null, null, null);
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper), null, checkIcon, null);

            PreferencesUtils.saveSettingTheme(Themes.PAPER);
            setTheme();
        }
    }

    @Override
    public void onBackPressed() {

        // Example: opened on LIGHT, switched to DARK and then back to LIGHT, the names are equal,
        // so no result is set and no event is sent. Opened on LIGHT and left on SEPIA,
        // RESULT_UI_CHANGED is set and the sepia label is reported.
        if(!currentTheme.name().equals(PreferencesUtils.getSettingTheme())) {
            setResult(SettingsActivity.RESULT_UI_CHANGED);
            // The event label is the string resource that ThemeUtil.getThemeByKey maps the saved
            // key to.
            AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_THEME, getString(ThemeUtil.getThemeByKey(PreferencesUtils.getSettingTheme())));
        }
        // finish runs in every case and takes the place of the default back handling.
        finish();
    }

}
