/*
 * Row of the NEWS_HEAD table: a news item's headline data plus the user's bookmark flag.
 * NewsHeadDao fills it and binds it to a DaoSession, so getFeed can load the Feed named by feed_id
 * on demand. The feed field caches that lookup and feed__resolvedKey holds the key it was loaded
 * for, so a changed feed_id makes the next getFeed reload.
 */
package com.news.database;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "NEWS_HEAD".
 */
public class NewsHead {

    /**
     * Shares its value with the matching Article; DatabaseManager.setBookmark builds a head from
     * the article with the same id.
     */
    private Long id;
    private String head;
    /**
     * DatabaseManager.setBookmark stores "" here for heads made from an article.
     */
    private String description;
    /**
     * Left null for heads made from an article.
     */
    private String thumbnail;
    private Long created_at;
    private Long feed_id;
    /**
     * Nullable. DatabaseManager keeps the stored value when a head is fetched again, and the
     * bookmark query matches only true.
     */
    private Boolean bookmark;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NewsHeadDao myDao;

    private Feed feed;
    private transient Long feed__resolvedKey;

    public NewsHead() {
    }

    public NewsHead(Long id, String head, String description, String thumbnail, Long created_at, Long feed_id, Boolean bookmark) {
        this.id = id;
        this.head = head;
        this.description = description;
        this.thumbnail = thumbnail;
        this.created_at = created_at;
        this.feed_id = feed_id;
        this.bookmark = bookmark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNewsHeadDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public Long getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(Long feed_id) {
        this.feed_id = feed_id;
    }

    public Boolean getBookmark() {
        return bookmark;
    }

    public void setBookmark(Boolean bookmark) {
        this.bookmark = bookmark;
    }

    /** To-one relationship, resolved on first access. */
    public Feed getFeed() {
        Long __key = this.feed_id;
        // Reloads when nothing is cached yet or when feed_id has changed since the last load.
        if (feed__resolvedKey == null || !feed__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Heads made with new, such as the one DatabaseManager.setBookmark builds, have no
                // session, so getFeed throws for them unless setFeed gave a feed with an id.
                throw new DaoException("Entity is detached from DAO context");
            }
            FeedDao targetDao = daoSession.getFeedDao();
            Feed feedNew = targetDao.load(__key);
            // Only the two writes are locked, so feed and its key are set together while the
            // database load stays outside the lock.
            synchronized (this) {
                feed = feedNew;
                feed__resolvedKey = __key;
            }
        }
        return feed;
    }

    public void setFeed(Feed feed) {
        synchronized (this) {
            this.feed = feed;
            // A null feed, or a feed without an id, leaves feed_id and the resolved key null.
            feed_id = feed == null ? null : feed.getId();
            feed__resolvedKey = feed_id;
        }
    }

}
