/*
 * Row of the ARTICLE table, filled by ArticleDao and bound to a DaoSession when loaded so that
 * getFeed can load the article's Feed by feed_id on demand. The feed field caches that lookup, and
 * feed__resolvedKey records the feed_id it was loaded for. Changing feed_id through setFeed_id
 * therefore makes the next getFeed reload.
 */
package com.news.database;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "ARTICLE".
 */
public class Article {

    /**
     * Primary key. It is null before the first insert, after which ArticleDao writes the new row
     * id into it.
     */
    private Long id;
    private String head;
    private String text_html;
    private String link;
    private Long created_at;
    /**
     * Nullable: stored as 1 or 0, with null left as SQL NULL.
     */
    private Boolean is_red;
    /**
     * Key of the article's feed; setFeed keeps it in step with the cached feed.
     */
    private Long feed_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ArticleDao myDao;

    private Feed feed;
    /**
     * The feed_id value the cached feed was loaded for; null means nothing has been resolved yet.
     */
    private transient Long feed__resolvedKey;

    public Article() {
    }

    public Article(Long id, String head, String text_html, String link, Long created_at, Boolean is_red, Long feed_id) {
        this.id = id;
        this.head = head;
        this.text_html = text_html;
        this.link = link;
        this.created_at = created_at;
        this.is_red = is_red;
        this.feed_id = feed_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getArticleDao() : null;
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

    public String getText_html() {
        return text_html;
    }

    public void setText_html(String text_html) {
        this.text_html = text_html;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public Boolean getIs_red() {
        return is_red;
    }

    public void setIs_red(Boolean is_red) {
        this.is_red = is_red;
    }

    public Long getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(Long feed_id) {
        this.feed_id = feed_id;
    }

    /** To-one relationship, resolved on first access. */
    public Feed getFeed() {
        // Compares the current key with the resolved one and reloads on a mismatch, e.g. after
        // setFeed_id(5) following a load for 3.
        Long __key = this.feed_id;
        if (feed__resolvedKey == null || !feed__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // An entity built with new and never loaded has no session, so getFeed throws for
                // it unless setFeed was called with a feed that has an id.
                throw new DaoException("Entity is detached from DAO context");
            }
            FeedDao targetDao = daoSession.getFeedDao();
            Feed feedNew = targetDao.load(__key);
            // The load runs outside the lock; only the two field writes are guarded, so feed and
            // its key change together.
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
            // A null feed, or a feed without an id, clears both feed_id and the resolved key.
            feed_id = feed == null ? null : feed.getId();
            feed__resolvedKey = feed_id;
        }
    }

}
