/*
 * Storage contract the app uses for feeds, news heads and articles; DatabaseManager implements it
 * over greenDAO, and lists come back as ArrayLists.
 */
package com.news.database;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Access to the stored feeds, news heads and articles.
 */
public interface IDatabaseManager {

    /**
     * Deletes every stored article. Heads and their bookmarks stay.
     */
    void cleanDBArticles();

    /**
     * Every stored feed, hidden ones included, in no set order.
     */
    ArrayList<Feed> getAllFeeds();

    /**
     * New feeds are added. For known ones the server's fields are updated, while the user's
     * inMyFeed and sort are kept.
     */
    void insertOrUpdateFeeds(ArrayList<Feed> feeds);

    /**
     * Feeds that are not hidden, by sort, largest first.
     */
    ArrayList<Feed> getSortedAndExcludedHiddenFeeds();

    /**
     * Writes the fields of feeds that are already stored, matched by id.
     */
    void updateFeeds(ArrayList<Feed> feeds);

    /**
     * Feeds whose inMyFeed is true; null and false are both left out.
     */
    ArrayList<Feed> getAllMyFeeds();

    /**
     * The ids of my feeds joined with commas, e.g. "1,3".
     */
    String getMyFeedsIds();

    /**
     * Null when no article has that id.
     */
    Article getArticleById(Long articleId);

    /**
     * An article whose id is already stored replaces the stored one.
     */
    void insertArticle(Article article);

    NewsHead getNewsHeadById(Long newsId);

    /**
     * Stores fetched heads. A head that is already stored keeps its bookmark.
     */
    void insertNewsHeads(ArrayList<NewsHead> newsHeads);

    /**
     * Stored heads of the given feed ids, newest first.
     */
    ArrayList<NewsHead> getNewsHeadsByFeedIds(Collection<String> feedIds);

    /**
     * Bookmarked heads, newest first.
     */
    ArrayList<NewsHead> getBookmarkedNewsHeads();

    /**
     * Sets or clears the bookmark of a stored head, or of a head made from the stored article.
     */
    void setBookmark(Long newsId, boolean bookmarked);
}
