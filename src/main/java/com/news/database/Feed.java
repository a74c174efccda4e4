/*
 * Data object for one FEED row, built by FeedDao from cursor rows and written back through it.
 * Server fields and the user's choices (sort, inMyFeed) share the object, and
 * DatabaseManager.insertOrUpdateFeeds copies the user's values over from the stored row. Every
 * field is a boxed type and may be null, matching a NULL column.
 */
package com.news.database;

/**
 * Entity mapped to table "FEED".
 */
public class Feed {

    /**
     * Null until stored; FeedDao sets it from the row id on insert.
     */
    private Long id;
    private String title;
    private String domain;
    private String logo_url;
    /**
     * Ordering key; DatabaseManager lists larger values first.
     */
    private Integer sort;
    /**
     * The user's choice, kept by DatabaseManager across server updates.
     */
    private Boolean inMyFeed;
    /**
     * Null counts as not hidden in the sorted feed query.
     */
    private Boolean hidden;

    public Feed() {
    }

    public Feed(Long id, String title, String domain, String logo_url, Integer sort, Boolean inMyFeed, Boolean hidden) {
        this.id = id;
        this.title = title;
        this.domain = domain;
        this.logo_url = logo_url;
        this.sort = sort;
        this.inMyFeed = inMyFeed;
        this.hidden = hidden;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Boolean getInMyFeed() {
        return inMyFeed;
    }

    public void setInMyFeed(Boolean inMyFeed) {
        this.inMyFeed = inMyFeed;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

}
