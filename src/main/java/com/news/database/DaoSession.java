/*
 * Creates one DAO each for Feed, NewsHead and Article, each from its own copy of the config in the
 * supplied map, with an identity scope of the requested type. Each DAO is registered under its
 * entity class so the session's generic calls can find it. clear() empties all three entity
 * caches.
 */
package com.news.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig feedDaoConfig;
    private final DaoConfig newsHeadDaoConfig;
    private final DaoConfig articleDaoConfig;

    private final FeedDao feedDao;
    private final NewsHeadDao newsHeadDao;
    private final ArticleDao articleDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the session's identity scope off the shared config in the map. A missing
        // entry throws NullPointerException here.
        feedDaoConfig = daoConfigMap.get(FeedDao.class).clone();
        feedDaoConfig.initIdentityScope(type);

        newsHeadDaoConfig = daoConfigMap.get(NewsHeadDao.class).clone();
        newsHeadDaoConfig.initIdentityScope(type);

        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleDaoConfig.initIdentityScope(type);

        feedDao = new FeedDao(feedDaoConfig, this);
        newsHeadDao = new NewsHeadDao(newsHeadDaoConfig, this);
        articleDao = new ArticleDao(articleDaoConfig, this);

        registerDao(Feed.class, feedDao);
        registerDao(NewsHead.class, newsHeadDao);
        registerDao(Article.class, articleDao);
    }
    
    /**
     * Only the in-memory entity caches are emptied; database rows stay, and later loads build
     * fresh objects.
     */
    public void clear() {
        feedDaoConfig.getIdentityScope().clear();
        newsHeadDaoConfig.getIdentityScope().clear();
        articleDaoConfig.getIdentityScope().clear();
    }

    public FeedDao getFeedDao() {
        return feedDao;
    }

    public NewsHeadDao getNewsHeadDao() {
        return newsHeadDao;
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

}
