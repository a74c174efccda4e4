/*
 * Shows the feed list in one of two modes chosen by an intent extra. In selectable mode the user
 * picks feeds, and in draggable mode an ItemTouchHelper lets them reorder the list. The Done text
 * saves the list in the active mode. Selectable mode will not close while the database holds no
 * "my" feeds. feedItems is the same list object given to the adapter, so any change the adapter
 * makes to it is what gets saved.
 */
package com.news.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.news.App;
import com.news.R;
import com.news.adapters.feedAdapter.FeedItemTouchHelperCallback;
import com.news.adapters.feedAdapter.FeedListAdapter;
import com.news.adapters.feedAdapter.OnStartDragListener;
import com.news.database.Feed;
import com.news.database.IDatabaseManager;
import com.news.utils.ThemeUtil;

import java.util.ArrayList;

public class FeedSettingsActivity extends BaseActivity implements OnStartDragListener {

    /**
     * Values of the KEY_FEEDS_MODE intent extra.
     */
    public static final int FEEDS_MODE_SELECTABLE = 1;
    public static final int FEEDS_MODE_DRAGGABLE = 2;
    public static final String KEY_FEEDS_MODE = "KEY_FEEDS_MODE";

    @BindView(R.id.list_feeds)
    RecyclerView listFeeds;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menuDoneTV)
    TextView menuDoneTV;

    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<Feed> feedItems;
    private ItemTouchHelper mItemTouchHelper;
    private IDatabaseManager databaseManager;
    private int currentMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_settings);
        ButterKnife.bind(this);
        databaseManager = App.instance().getDatabaseManager();
        // With no extra, the screen opens in selectable mode.
        currentMode = getIntent().getIntExtra(KEY_FEEDS_MODE, FEEDS_MODE_SELECTABLE);
        String title = currentMode == FEEDS_MODE_SELECTABLE ?
                getString(R.string.settingsFeedMyTitle) : getString(R.string.settingsFeedAllTitle);
        setTitle(toolbar, title);
        // Turns off the Up arrow that setTitle had enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        initFeedList();
        menuDoneTV.setTextColor(ThemeUtil.getMainAppColor());
        menuDoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other mode value makes Done do nothing.
                switch (currentMode) {
                    case FEEDS_MODE_SELECTABLE:
                        saveSelectedFeeds();
                        break;
                    case FEEDS_MODE_DRAGGABLE:
                        saveSortedFeeds();
                        break;
                }
            }
        });
    }

    private void initFeedList() {
        listFeeds.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        listFeeds.setLayoutManager(mLayoutManager);
        // The adapter gets this exact list, and later it is written back to the database.
        feedItems = databaseManager.getSortedAndExcludedHiddenFeeds();

        final FeedListAdapter adapter = new FeedListAdapter(this, feedItems, this, null);
        switch (currentMode) {
            case FEEDS_MODE_DRAGGABLE:
                adapter.setDragableList();
                ItemTouchHelper.Callback callback =
                        new FeedItemTouchHelperCallback(adapter);
                // Created only in draggable mode, and stays null in selectable mode.
                mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(listFeeds);
                break;
            case FEEDS_MODE_SELECTABLE:
                adapter.setSelectableList();
                break;
        }
        listFeeds.setAdapter(adapter);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // mItemTouchHelper exists only in draggable mode.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes through onBackPressed so the empty-selection check also applies here.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveSelectedFeeds() {
        // The feeds are written before the check, so an empty selection is already saved when the
        // error shows and the screen stays open.
        databaseManager.updateFeeds(feedItems);
        if (databaseManager.getAllMyFeeds().size() == 0) {
            alertError(getString(R.string.myFeedsError));
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void saveSortedFeeds(){
        for (int i = 0; i < feedItems.size(); i++) {
            Feed feedIem = feedItems.get(i);
            // Sort values go down from the top of the list: with three feeds, positions 0, 1 and 2
            // get 3, 2 and 1, so the first item has the highest value.
            feedIem.setSort(feedItems.size() - i);
        }
        databaseManager.updateFeeds(feedItems);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In draggable mode, or when at least one "my" feed exists, the screen finishes without
        // setting a result. Android then returns RESULT_CANCELED.
        if (currentMode == FEEDS_MODE_SELECTABLE && databaseManager.getAllMyFeeds().size() == 0) {
            alertError(getString(R.string.myFeedsError));
        } else {
            finish();
        }
    }
}
