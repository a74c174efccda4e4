/*
 * Runs every IDatabaseManager call on one DaoSession, which the constructor opens through
 * DaoMaster.DevOpenHelper on the "news-db" file. Lists come back as new ArrayLists copied from
 * greenDAO's results. The two bulk insert methods first read each stored row, so that the user's
 * own fields (a feed's inMyFeed and sort, a head's bookmark) survive when the server's copy
 * replaces the row.
 */
package com.news.database;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * IDatabaseManager on one greenDAO session over the app's SQLite database.
 */
public class DatabaseManager implements IDatabaseManager {

    private static final String DB_NAME = "news-db";

    /**
     * Shared by all methods; under the session identity scope a loaded row is the same object in
     * every call.
     */
    private final DaoSession daoSession;

    public DatabaseManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // getWritableDatabase opens or creates the file on the calling thread, running onCreate or
        // onUpgrade first when needed.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Override
    public void cleanDBArticles() {
        daoSession.getArticleDao().deleteAll();
    }

    @Override
    public ArrayList<Feed> getAllFeeds() {
        return new ArrayList<>(daoSession.getFeedDao().loadAll());
    }

    @Override
    public void insertOrUpdateFeeds(ArrayList<Feed> feeds) {
        FeedDao feedDao = daoSession.getFeedDao();
        // One load per feed, e.g. 20 fetched feeds make 20 lookups before the single replace.
        for (Feed feed : feeds) {
            Feed stored = feedDao.load(feed.getId());
            if (stored != null) {
                // Copies the stored user values onto the incoming object; all other fields come
                // from the incoming one.
                feed.setInMyFeed(stored.getInMyFeed());
                feed.setSort(stored.getSort());
            }
        }
        // Replaces whole rows in one transaction, so a field left null in a fetched feed is stored
        // as NULL.
        feedDao.insertOrReplaceInTx(feeds);
    }

    @Override
    public ArrayList<Feed> getSortedAndExcludedHiddenFeeds() {
        // Hidden may be NULL, so it is matched by isNull or false; eq(false) alone would drop
        // feeds whose hidden was never set.
        return new ArrayList<>(daoSession.getFeedDao().queryBuilder()
                .whereOr(FeedDao.Properties.Hidden.isNull(), FeedDao.Properties.Hidden.eq(false))
                .orderDesc(FeedDao.Properties.Sort)
                .list());
    }

    @Override
    public void updateFeeds(ArrayList<Feed> feeds) {
        // Updates rows that are already stored, matched by id, in one transaction.
        daoSession.getFeedDao().updateInTx(feeds);
    }

    @Override
    public ArrayList<Feed> getAllMyFeeds() {
        // Rows with inMyFeed NULL or false are both left out.
        return new ArrayList<>(daoSession.getFeedDao().queryBuilder()
                .where(FeedDao.Properties.InMyFeed.eq(true))
                .list());
    }

    @Override
    public String getMyFeedsIds() {
        ArrayList<Long> ids = new ArrayList<>();
        for (Feed feed : getAllMyFeeds()) {
            ids.add(feed.getId());
        }
        // The ids follow the query's row order, which is not sorted.
        return TextUtils.join(",", ids);
    }

    @Override
    public Article getArticleById(Long articleId) {
        return daoSession.getArticleDao().load(articleId);
    }

    @Override
    public void insertArticle(Article article) {
        // Replaces a stored article with the same id instead of failing.
        daoSession.getArticleDao().insertOrReplace(article);
    }

    @Override
    public NewsHead getNewsHeadById(Long newsId) {
        return daoSession.getNewsHeadDao().load(newsId);
    }

    @Override
    public void insertNewsHeads(ArrayList<NewsHead> newsHeads) {
        NewsHeadDao newsHeadDao = daoSession.getNewsHeadDao();
        for (NewsHead newsHead : newsHeads) {
            // Each head is loaded so that a refetched one keeps the user's bookmark; all other
            // fields come from the server copy.
            NewsHead stored = newsHeadDao.load(newsHead.getId());
            if (stored != null) {
                newsHead.setBookmark(stored.getBookmark());
            }
        }
        newsHeadDao.insertOrReplaceInTx(newsHeads);
    }

    @Override
    public ArrayList<NewsHead> getNewsHeadsByFeedIds(Collection<String> feedIds) {
        return new ArrayList<>(daoSession.getNewsHeadDao().queryBuilder()
                .where(NewsHeadDao.Properties.Feed_id.in(feedIds))
                .orderDesc(NewsHeadDao.Properties.Created_at)
                .list());
    }

    @Override
    public ArrayList<NewsHead> getBookmarkedNewsHeads() {
        return new ArrayList<>(daoSession.getNewsHeadDao().queryBuilder()
                .where(NewsHeadDao.Properties.Bookmark.eq(true))
                .orderDesc(NewsHeadDao.Properties.Created_at)
                .list());
    }

    @Override
    public void setBookmark(Long newsId, boolean bookmarked) {
        NewsHeadDao newsHeadDao = daoSession.getNewsHeadDao();
        NewsHead newsHead = newsHeadDao.load(newsId);
        // The article is looked up only when no head is stored for the id.
        Article article = newsHead == null ? getArticleById(newsId) : null;
        if (article != null) {
            // An article opened from a push may have no stored head: one is made from the article.
            newsHead = new NewsHead(newsId, article.getHead(), "", null, article.getCreated_at(), article.getFeed_id(), false);
        }
        // With neither a head nor an article, nothing is written.
        if (newsHead != null) {
            newsHead.setBookmark(bookmarked);
            newsHeadDao.insertOrReplace(newsHead);
        }
    }
}
