/*
 * A base activity that the app's screens extend, with shared helpers for orientation, device
 * registration, modal alerts, toolbar titles, tinting drawables, sharing links and checking
 * connectivity. onCreate creates the MerlinsBeard connectivity helper, which isOnline reads
 * afterwards. The alert overloads all end in the three-argument version, which builds the dialog
 * on the UI thread.
 */
package com.news.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.news.R;
import com.news.managers.RegisterManager;
import com.news.utils.LocaleUtils;
import com.news.utils.ThemeUtil;
import com.novoda.merlin.MerlinsBeard;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, so isOnline reports true before that.
     */
    private MerlinsBeard merlinsBeard;

    public interface RegisterCallback {
        void onRegisterSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merlinsBeard = MerlinsBeard.from(this);
        // Tablets follow the sensor's rotation, and every other device is locked to portrait.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public BaseActivity() {
        // Runs in the constructor, so it happens before onCreate and before any layout is
        // inflated.
        LocaleUtils.updateConfig(this);
    }

    /**
     * Success is passed on to the caller's callback. An error shows the generic error dialog, and
     * pressing OK on it finishes this activity.
     */
    public void doRegisterDeviceIfNeed(final RegisterCallback callback) {
        new RegisterManager(new RegisterManager.RegisterCallback() {
            @Override
            public void onRegister() {
                callback.onRegisterSuccess();
            }

            @Override
            public void onError() {
                alertBaseErrorAndFinish();
            }
        });
    }

    public void setTitle(Toolbar toolbar, String title){
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The dialog has no cancel path, so the user must press OK, which closes the activity.
     */
    public void alertBaseErrorAndFinish() {
        alert(R.string.app_name, getString(R.string.baseError), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    public void alertError(String message) {
        alert(R.string.app_name, message);
    }

    /**
     * The message is a string resource, and the title is always the app name.
     */
    public void alert(int message, DialogInterface.OnClickListener click) {
        alert(R.string.app_name, getString(message), click);
    }

    public void alert(int title, String message) {
        alert(title, message, null);
    }

    public void alert(final int title, final String message, final DialogInterface.OnClickListener click) {
        // Skipped once the activity is finishing, since showing a dialog on it then would fail.
        if(!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(BaseActivity.this);
                        bld.setMessage(message);
                        bld.setTitle(title);
                        bld.setNeutralButton("OK", click);
                        // Not cancelable, so the dialog can only be closed with the OK button. A
                        // null click listener means OK only dismisses it.
                        bld.setCancelable(false);
                        bld.create().show();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    protected void startSettingsActivity(){
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivityForResult(intent, SettingsActivity.REQUEST_SETTINGS);
    }

    public boolean isOnline() {
        // Assumes a connection when the helper is not created yet.
        return merlinsBeard != null ? merlinsBeard.isConnected() : true;
    }

    protected Drawable changeDrawableColor(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableRes);
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so its shape and
        // transparency stay the same.
        drawable.setColorFilter(ThemeUtil.getMainAppColor(), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    protected Drawable changeDrawableMainIconsColor(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableRes);
        drawable.setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    protected void startSharing(String postLink) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, postLink);
            shareIntent.setType("text/plain");
            // Opens a chooser of apps that accept plain text, with the send_to string as its
            // title.
            startActivity(Intent.createChooser(shareIntent,
                    getResources().getText(R.string.send_to)));
        } catch (Exception e) {
        }
    }

}
