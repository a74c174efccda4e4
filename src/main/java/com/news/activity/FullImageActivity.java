package com.news.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.news.R;
import com.news.view.AppToolbarView;
import com.squareup.picasso.Picasso;

/**
 * Shows one image of an article full screen; the up arrow goes back.
 */
public class FullImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        setTitle((AppToolbarView) findViewById(R.id.toolbar), "");

        ImageView image = (ImageView) findViewById(R.id.iv_fullImage);
        Picasso.with(this).load(getIntent().getStringExtra("KEY_IMAGE_URL")).into(image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
