package com.news.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.news.App;
import com.news.R;
import com.news.adapters.ArticlePagerAdapter;
import com.news.database.Article;
import com.news.database.IDatabaseManager;
import com.news.database.NewsHead;
import com.news.managers.AnalyticsManager;
import com.news.utils.PreferencesUtils;
import com.news.view.AppToolbarView;

import java.util.ArrayList;

/**
 * Pages through the list's articles, one ArticleFragment per id, starting at the tapped one. Its
 * menu shares the current article's link and sets or clears the bookmark of that news.
 */
public class ArticleActivity extends BaseActivity {

    private AppToolbarView toolbar;
    private ViewPager viewPager;
    private ArrayList<Integer> idsList;
    private IDatabaseManager databaseManager;
    /**
     * True when the article was opened from a push; it picks which ad the article shows.
     */
    private boolean fromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        databaseManager = App.instance().getDatabaseManager();
        toolbar = (AppToolbarView) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        setTitle(toolbar, "");

        idsList = getIntent().getIntegerArrayListExtra("KEY_NEWS_IDS_LIST");
        long newsId = getIntent().getLongExtra("KEY_NEWS_ID", 0);
        fromPush = getIntent().getBooleanExtra("KEY_FROM_PUSH", false);

        viewPager.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager(), idsList));
        // An id missing from the list gives -1, which the pager clamps to the first page.
        viewPager.setCurrentItem(idsList.indexOf((int) newsId), false);
        // Each page has its own bookmark state, so the menu title is prepared again.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                supportInvalidateOptionsMenu();
            }
        });
    }

    /**
     * Called by the visible page: shows the article's feed title, if it has a feed.
     */
    public void updateTitle(Article article) {
        if (article.getFeed() != null) {
            toolbar.setTitle(article.getFeed().getTitle());
        }
    }

    public boolean isNeedAdInArticle() {
        return !fromPush && !PreferencesUtils.getIsPremium();
    }

    public boolean isNeedAdFromPush() {
        return fromPush && !PreferencesUtils.getIsPremium();
    }

    private Long getCurrentId() {
        return (long) idsList.get(viewPager.getCurrentItem());
    }

    private boolean isBookmarked() {
        NewsHead head = databaseManager.getNewsHeadById(getCurrentId());
        return head != null && Boolean.TRUE.equals(head.getBookmark());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_bookmark).setTitle(isBookmarked() ? R.string.bookmarkRemove : R.string.bookmarkAdd);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_share:
                AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SHARE_NEWS);
                // Only a stored article knows its link.
                Article article = databaseManager.getArticleById(getCurrentId());
                if (article != null) {
                    startSharing(article.getLink());
                }
                break;
            case R.id.action_bookmark:
                databaseManager.setBookmark(getCurrentId(), !isBookmarked());
                supportInvalidateOptionsMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
