/*
 * Lets the user choose the article typeface from six options and set the text size from 12 to 20.
 * Each choice is written straight to PreferencesUtils when it is made. onCreate binds the views
 * and tints the size buttons. It then applies the stored size and font to the preview, draws each
 * option row in its own typeface, and records the entry font and size in currentType and
 * currentTypeSize. The click handlers change preferences and redraw through setTypeSize and
 * setTypeFace, and unCheckAll moves the check mark. onBackPressed compares the preferences with
 * the entry values to pick the result and the analytics events.
 */
package com.news.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;
import com.news.view.AppTextView;

public class SettingsTypeActivity extends BaseActivity {

    /**
     * Limits for the stored size. Minus acts only above 12 and plus only below 20, so a plus click
     * at 20 is ignored and a minus click at 13 saves 12.
     */
    private static final int TYPE_SIZE_MINIMUM = 12;
    private static final int TYPE_SIZE_MAXIMUM = 20;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_settingsTypeSizeTitle)
    AppTextView settingsTypeSizeTitle;
    @BindView(R.id.tv_settingsTypeSize)
    AppTextView settingsTypeSize;
    @BindView(R.id.tv_settingsType)
    AppTextView settingsType;
    @BindView(R.id.tv_settingsTypeRoboto)
    AppTextView settingsTypeRoboto;
    @BindView(R.id.tv_settingsTypeOpenSans)
    AppTextView settingsTypeOpenSans;
    @BindView(R.id.tv_settingsTypeArial)
    AppTextView settingsTypeArial;
    @BindView(R.id.tv_settingsTypeTahoma)
    AppTextView settingsTypeTahoma;
    @BindView(R.id.tv_settingsTypeVerdana)
    AppTextView settingsTypeVerdana;
    @BindView(R.id.tv_settingsTypeRobotoSlab)
    AppTextView settingsTypeRobotoSlab;
    @BindView(R.id.btn_settingsTypeSizeMinus)
    Button settingsTypeSizeMinus;
    @BindView(R.id.btn_settingsTypeSizePlus)
    Button settingsTypeSizePlus;

    /**
     * Check mark in the main icon colour, shown at the right end of the selected typeface row. It
     * is built once in onCreate and reused by every font click handler.
     */
    private Drawable checkIcon;
    /**
     * Font and size as they were when the screen opened. The click handlers never update these two
     * fields, so onBackPressed can tell whether preferences changed during this visit.
     */
    private TypeFaceUtil.TypeFaces currentType;
    private int currentTypeSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_typeface);
        // Must run right after setContentView so the @BindView fields are non-null before the
        // toolbar and buttons are used below.
        ButterKnife.bind(this);
        setTitle(toolbar, getString(R.string.settingsTypeTitle));

        // Tints the backgrounds of both size buttons with the theme's icon colour. SRC_ATOP keeps
        // each drawable's shape and replaces its colour.
        Drawable icon = settingsTypeSizeMinus.getBackground();
        icon.setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);
        icon = settingsTypeSizePlus.getBackground();
        icon.setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);

        // Snapshot of the entry size for onBackPressed. setTypeSize reads preferences itself, not
        // this field.
        currentTypeSize = PreferencesUtils.getSettingTypeSize();

        setTypeSize();
        setTypeFace();

        // Each option row previews its own typeface, passed by enum name and independent of the
        // saved choice. Nothing later changes these.
        settingsTypeRoboto.setCustomTypeFace(TypeFaceUtil.TypeFaces.ROBOTO.name());
        settingsTypeOpenSans.setCustomTypeFace(TypeFaceUtil.TypeFaces.OPENSANS.name());
        settingsTypeArial.setCustomTypeFace(TypeFaceUtil.TypeFaces.ARIAL.name());
        settingsTypeTahoma.setCustomTypeFace(TypeFaceUtil.TypeFaces.TAHOMA.name());
        settingsTypeVerdana.setCustomTypeFace(TypeFaceUtil.TypeFaces.VERDANA.name());
        settingsTypeRobotoSlab.setCustomTypeFace(TypeFaceUtil.TypeFaces.ROBOTOSLAB.name());

        checkIcon = changeDrawableMainIconsColor(R.drawable.ic_check);

        // Checks the row of the saved typeface and records it as the entry font. The saved string
        // is compared with each enum name in turn. If it matches none of the six, no row is
        // checked and currentType keeps its default null.
        if (PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.ROBOTO.name())) {
            settingsTypeRoboto.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaceUtil.TypeFaces.ROBOTO;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.OPENSANS.name())) {
            settingsTypeOpenSans.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaceUtil.TypeFaces.OPENSANS;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.ARIAL.name())) {
            settingsTypeArial.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaceUtil.TypeFaces.ARIAL;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.TAHOMA.name())) {
            settingsTypeTahoma.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaceUtil.TypeFaces.TAHOMA;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.VERDANA.name())) {
            settingsTypeVerdana.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaceUtil.TypeFaces.VERDANA;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.ROBOTOSLAB.name())) {
            settingsTypeRobotoSlab.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaceUtil.TypeFaces.ROBOTOSLAB;
        }
    }

    /**
     * Applies the stored size to the preview rather than currentTypeSize. The number label shows
     * the size as text. The two headings use two points less, while the size label and the six
     * option rows use it as is. For example, a stored 16 gives headings at 14 and rows at 16. The
     * one-argument setTextSize takes scaled pixels.
     */
    private void setTypeSize() {
        int typeSize = PreferencesUtils.getSettingTypeSize();
        settingsTypeSize.setText(Integer.toString(typeSize));
        settingsTypeSizeTitle.setTextSize(typeSize - 2);
        settingsType.setTextSize(typeSize - 2);

        settingsTypeSize.setTextSize(typeSize);
        settingsTypeRoboto.setTextSize(typeSize);
        settingsTypeOpenSans.setTextSize(typeSize);
        settingsTypeArial.setTextSize(typeSize);
        settingsTypeTahoma.setTextSize(typeSize);
        settingsTypeVerdana.setTextSize(typeSize);
        settingsTypeRobotoSlab.setTextSize(typeSize);
    }

    /**
     * Refreshes both headings with the bold variant and sets the size label to the saved typeface
     * name. A font click handler must call this after saveSettingType for the new choice to show.
     */
    private void setTypeFace() {
        settingsTypeSizeTitle.updateTypeFaceBold();
        settingsType.updateTypeFaceBold();
        settingsTypeSize.setCustomTypeFace(PreferencesUtils.getSettingType());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled. It goes through onBackPressed so the result and
        // analytics logic runs, then falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lowers the stored size by one while it is above TYPE_SIZE_MINIMUM and redraws the preview;
     * at 12 the click does nothing. The value is saved at once, so the new size persists however
     * the screen is left.
     */
    @OnClick(R.id.btn_settingsTypeSizeMinus)
    void onTypeSizeMinusClick() {
        if (PreferencesUtils.getSettingTypeSize() > TYPE_SIZE_MINIMUM) {
            PreferencesUtils.saveSettingTypeSize(PreferencesUtils.getSettingTypeSize() - 1);
            setTypeSize();
        }
    }

    /**
     * Mirrors the minus handler and raises the size by one up to TYPE_SIZE_MAXIMUM. For example,
     * 19 becomes 20 and a further click is ignored.
     */
    @OnClick(R.id.btn_settingsTypeSizePlus)
    void onTypeSizePlusClick() {
        if (PreferencesUtils.getSettingTypeSize() < TYPE_SIZE_MAXIMUM) {
            PreferencesUtils.saveSettingTypeSize(PreferencesUtils.getSettingTypeSize() + 1);
            setTypeSize();
        }
    }

    /**
     * Does nothing if Roboto is already saved. Otherwise it clears every check mark, checks this
     * row, saves the choice and restyles the labels. The other five font handlers follow the same
     * order, so exactly one row carries the icon after a change.
     */
    @OnClick(R.id.tv_settingsTypeRoboto)
    void onTypeRobotoClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.ROBOTO.name())) {
            unCheckAll();
            settingsTypeRoboto.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaceUtil.TypeFaces.ROBOTO);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeOpenSans)
    void onTypeOpenSansClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.OPENSANS.name())) {
            unCheckAll();
            settingsTypeOpenSans.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaceUtil.TypeFaces.OPENSANS);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeArial)
    void onTypeArialClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.ARIAL.name())) {
            unCheckAll();
            settingsTypeArial.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaceUtil.TypeFaces.ARIAL);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeTahoma)
    void onTypeTahomaClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.TAHOMA.name())) {
            unCheckAll();
            settingsTypeTahoma.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaceUtil.TypeFaces.TAHOMA);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeVerdana)
    void onTypeVerdanaClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.VERDANA.name())) {
            unCheckAll();
            settingsTypeVerdana.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaceUtil.TypeFaces.VERDANA);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeRobotoSlab)
    void onTypeRobotoSlabClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaceUtil.TypeFaces.ROBOTOSLAB.name())) {
            unCheckAll();
            settingsTypeRobotoSlab.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaceUtil.TypeFaces.ROBOTOSLAB);
            setTypeFace();
        }
    }

    /**
     * Removes all compound drawables from the six option rows, not only the check mark.
     */
    private void unCheckAll() {
        settingsTypeRoboto.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeOpenSans.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeArial.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeTahoma.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeVerdana.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeRobotoSlab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Compares saved values with the entry values. RESULT_UI_CHANGED is set if the font or the size
     * differs, and each change is reported to analytics. Changing a value and then changing it
     * back counts as no change. The screen finishes in every case.
     */
    @Override
    public void onBackPressed() {
        // Compares the enum name with the stored string, because preferences hold the name. The
        // analytics label is the string resource that getTypeByKey returns for the stored key.
        if (!currentType.name().equals(PreferencesUtils.getSettingType())){
            setResult(SettingsActivity.RESULT_UI_CHANGED);
            AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_FONT, getString(TypeFaceUtil.getTypeByKey(PreferencesUtils.getSettingType())));
        }

        // Both branches may call setResult with the same code, so changing font and size together
        // still yields one result. The size event carries the new size as text, for example "18".
        if (currentTypeSize != PreferencesUtils.getSettingTypeSize()){
            setResult(SettingsActivity.RESULT_UI_CHANGED);
            AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_FONT_SIZE, Integer.toString(PreferencesUtils.getSettingTypeSize()));
        }

        finish();
    }
}
