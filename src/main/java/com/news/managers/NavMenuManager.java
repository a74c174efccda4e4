/*
 * Drives the main screen's navigation drawer. It wires the drawer toggle to the toolbar, fills the
 * drawer's feed list from the database, and highlights either the "my feeds" row or the bookmarks
 * row. Row taps go to the supplied OnFeedListClickedListener. The two settings buttons open
 * FeedSettingsActivity for a result, each with its own request-code constant, and the public
 * update methods let the host refresh the list and highlight afterwards. The host activity must be
 * a MainActivity, because the drawer callbacks cast it to one.
 */
package com.news.managers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.news.R;
import com.news.activity.FeedSettingsActivity;
import com.news.activity.MainActivity;
import com.news.adapters.feedAdapter.FeedListAdapter;
import com.news.adapters.feedAdapter.OnFeedListClickedListener;
import com.news.database.IDatabaseManager;
import com.news.databinding.ActivityMainBinding;
import com.news.databinding.NavMenuLayoutBinding;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;

public class NavMenuManager {
    /**
     * These are request codes passed to startActivityForResult, and the host activity gets them
     * back with the result. That tells it whether the all-feeds screen or the "my feeds" screen
     * has closed.
     */
    public static final int UPDATE_NAVIGATION_DATA = 1;
    public static final int UPDATE_FEEDS_DATA = 2;
    private Activity activity;
    private DrawerLayout drawer;
    private ActivityMainBinding activityMainBinding;
    private NavMenuLayoutBinding binding;
    private ActionBarDrawerToggle mDrawerToggle;
    private IDatabaseManager databaseManager;
    private OnFeedListClickedListener clickListener;
    private FeedListAdapter feedListAdapter;

    /**
     * The order here matters. The binding fields must be assigned before the header colours and
     * updateMyFeeds touch their views. initFeedList creates the adapter that updateFeedList later
     * relies on.
     */
    public NavMenuManager(Activity activity, ActivityMainBinding activityMainBinding, IDatabaseManager databaseManager, OnFeedListClickedListener clickListener) {
        this.activity = activity;
        this.activityMainBinding = activityMainBinding;
        this.drawer = activityMainBinding.drawerLayout;
        this.databaseManager = databaseManager;
        this.clickListener = clickListener;
        this.binding = activityMainBinding.navMenuLayout;
        binding.llNavMenuHeader1.setBackgroundColor(ThemeUtil.getNavMenuHeaderBackgroundColor());
        binding.llNavMenuHeader2.setBackgroundColor(ThemeUtil.getNavMenuHeaderBackgroundColor());
        updateMyFeeds();
        initNavigation();
        initFeedList();
        setListeners();
    }

    /**
     * Highlights "my feeds" only when it is the current feed. Bookmarks is always cleared here, so
     * at most one of the two rows is highlighted.
     */
    public void updateMyFeeds() {
        if (PreferencesUtils.getCurrentFeedId().equals(PreferencesUtils.KEY_FOR_MY_FEEDS))
            binding.llMyFeedsContainer.setBackgroundColor(ThemeUtil.getCellSelectedBackgroundColor());
        else
            binding.llMyFeedsContainer.setBackgroundColor(Color.TRANSPARENT);
        binding.llBookmarksContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * This mirrors updateMyFeeds for when bookmarks are shown. Bookmarks gets the selected colour
     * without any check of the current feed id, and "my feeds" is cleared.
     */
    public void updateBookmarks() {
        binding.llBookmarksContainer.setBackgroundColor(ThemeUtil.getCellSelectedBackgroundColor());
        binding.llMyFeedsContainer.setBackgroundColor(Color.TRANSPARENT);
    }


    private void initNavigation() {
        // The toggle animates the toolbar's drawer icon. Through the overrides below, it also
        // rebuilds the options menu on open and close and moves the content while the drawer
        // slides.
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawer,
                activityMainBinding.toolbarLayout.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // The options menu is rebuilt after each close and each open. The cast throws
            // ClassCastException unless the activity is a MainActivity.
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                ((MainActivity) activity).supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                ((MainActivity) activity).supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Slide the main content together with the drawer
                float moveFactor = (drawerView.getWidth() * slideOffset);
                // slideOffset runs from 0 (closed) to 1 (open). A 300px-wide drawer that is half
                // open therefore moves the content 150px to the right, which keeps its left edge
                // on the drawer's right edge.
                activityMainBinding.llMainContent.setTranslationX(moveFactor);
            }
        };
        drawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // syncState makes the icon match the drawer's current open or closed state.
        mDrawerToggle.syncState();
    }


    private void initFeedList() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        binding.listFeeds.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        binding.listFeeds.setItemAnimator(itemAnimator);
        // Hidden feeds are left out; the rest are in their sort order, highest first.
        feedListAdapter = new FeedListAdapter(activity, databaseManager.getSortedAndExcludedHiddenFeeds(), null, clickListener);
        binding.listFeeds.setAdapter(feedListAdapter);
    }

    public void updateFeedList() {
        // This re-reads the visible feeds and passes them to the existing adapter, so the
        // RecyclerView keeps its adapter instead of getting a new one.
        feedListAdapter.updateList(databaseManager.getSortedAndExcludedHiddenFeeds());
    }

    public void closeDrawer() {
        // Nothing happens when the drawer at the start edge is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }


    private void setListeners() {
        binding.ibSettingsMyFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyFeedsSettingsClicked();
            }
        });

        // Tapping this row calls the listener directly. onMyFeedsClicked, by contrast, first
        // checks whether "my feeds" is already current.
        binding.llMyFeedsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onMyFeedsClick();
            }
        });


        binding.llBookmarksContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBookmarksClicked();
            }
        });

        binding.ibSettingsAllFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAllFeedsSettingsClicked();
            }
        });
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    /**
     * It switches to "my feeds" only when the current feed id is something else. If the id already
     * equals KEY_FOR_MY_FEEDS, it just closes the drawer.
     */
    public void onMyFeedsClicked() {
        if (!PreferencesUtils.getCurrentFeedId().equals(PreferencesUtils.KEY_FOR_MY_FEEDS))
            clickListener.onMyFeedsClick();
        else closeDrawer();
    }

    /**
     * FEEDS_MODE_SELECTABLE edits "my feeds" and returns with UPDATE_FEEDS_DATA.
     * FEEDS_MODE_DRAGGABLE edits all feeds and returns with UPDATE_NAVIGATION_DATA.
     */
    public void onMyFeedsSettingsClicked() {
        startFeedSettingsActivity(FeedSettingsActivity.FEEDS_MODE_SELECTABLE, UPDATE_FEEDS_DATA);
    }

    public void onAllFeedsSettingsClicked() {
        startFeedSettingsActivity(FeedSettingsActivity.FEEDS_MODE_DRAGGABLE, UPDATE_NAVIGATION_DATA);
    }

    /**
     * The mode travels under KEY_FEEDS_MODE so FeedSettingsActivity can choose its screen. The
     * request code comes back to the host activity together with the result.
     */
    private void startFeedSettingsActivity(int feedsMode, int requestCode) {
        Intent intent = new Intent(activity, FeedSettingsActivity.class);
        intent.putExtra(FeedSettingsActivity.KEY_FEEDS_MODE, feedsMode);
        activity.startActivityForResult(intent, requestCode);
    }



}
