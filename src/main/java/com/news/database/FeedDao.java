/*
 * Maps Feed objects to the FEED table for greenDAO. Properties gives each column's cursor index,
 * createTable and dropTable manage the schema, bindValues writes a Feed into a statement, and the
 * two readEntity methods rebuild one from a cursor row. All of them rely on the same column order
 * 0–6. Unlike ArticleDao, it keeps no session and attaches none, since Feed has no relation to
 * resolve.
 */
package com.news.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FEED".
 */
public class FeedDao extends AbstractDao<Feed, Long> {

    /**
     * Matches the quoted table name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "FEED";

    /**
     * Properties of entity Feed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Domain = new Property(2, String.class, "domain", false, "DOMAIN");
        public final static Property Logo_url = new Property(3, String.class, "logo_url", false, "LOGO_URL");
        /**
         * The user's order number, an Integer in Java and INTEGER in SQLite; DatabaseManager sorts
         * by it, largest first.
         */
        public final static Property Sort = new Property(4, Integer.class, "sort", false, "SORT");
        /**
         * The user's choice of feed, which DatabaseManager keeps across server updates.
         */
        public final static Property InMyFeed = new Property(5, Boolean.class, "inMyFeed", false, "IN_MY_FEED");
        /**
         * Stored as 1 or 0, with null kept as NULL; the sorted feed query treats NULL as not
         * hidden.
         */
        public final static Property Hidden = new Property(6, Boolean.class, "hidden", false, "HIDDEN");
    };

    /**
     * Builds the DAO without a session; Feed entities need none.
     */
    public FeedDao(DaoConfig config) {
        super(config);
    }

    public FeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement does nothing when the FEED table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties indexes; INTEGER PRIMARY KEY lets SQLite
        // assign a row id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"FEED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DOMAIN\" TEXT," + // 2: domain
                "\"LOGO_URL\" TEXT," + // 3: logo_url
                "\"SORT\" INTEGER," + // 4: sort
                "\"IN_MY_FEED\" INTEGER," + // 5: inMyFeed
                "\"HIDDEN\" INTEGER);"); // 6: hidden
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, false gives DROP TABLE "FEED", which fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Feed entity) {
        // Unbound parameters would keep earlier values; after clearing, every null field is
        // written as NULL.
        stmt.clearBindings();

        // Parameter indexes start at 1: column index 0 (id) binds to 1 and index 6 (hidden) to 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }

        String logo_url = entity.getLogo_url();
        if (logo_url != null) {
            stmt.bindString(4, logo_url);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            // The Integer widens to long for binding, e.g. sort 3 is stored as 3.
            stmt.bindLong(5, sort);
        }

        Boolean inMyFeed = entity.getInMyFeed();
        if (inMyFeed != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(6, inMyFeed ? 1L : 0L);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(7, hidden ? 1L : 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at the first of the entity's columns; offset lets those columns sit
        // later in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Feed readEntity(Cursor cursor, int offset) {
        // Null columns become null fields, not 0 or false.
        Feed entity = new Feed( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // domain
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logo_url
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sort
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // inMyFeed
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // hidden
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Feed entity, int offset) {
        // Same mapping as the method above, but it writes into an existing Feed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDomain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Any non-zero short counts as true.
        entity.setInMyFeed(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setHidden(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Feed entity, long rowId) {
        // Stores the new row id, so a Feed inserted with a null id has one afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Feed entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Allows Feed rows to be updated and refreshed.
        return true;
    }

}
