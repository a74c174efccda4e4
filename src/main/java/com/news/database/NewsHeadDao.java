/*
 * Maps NewsHead objects to rows of the NEWS_HEAD table for greenDAO's AbstractDao, which calls the
 * hooks here to insert, load and update rows. Writes pass through bindValues and reads through
 * readEntity and readKey. For that to work, the Properties ordinals, the column order in
 * createTable, the bind positions and the cursor offsets must all agree. The _id column doubles as
 * the Long key, and the row id SQLite assigns on insert is written back into the entity. Loaded or
 * attached entities receive the DaoSession this DAO was built with.
 */
package com.news.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NEWS_HEAD".
 */
public class NewsHeadDao extends AbstractDao<NewsHead, Long> {

    /**
     * createTable and dropTable spell the name out again, so a rename has to change all three
     * places.
     */
    public static final String TABLENAME = "NEWS_HEAD";

    /**
     * Properties of entity NewsHead.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the entity's cursor offset in readEntity, and the ordinal plus one is
         * its bind position in bindValues; Id is the primary key and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Head = new Property(1, String.class, "head", false, "HEAD");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Thumbnail = new Property(3, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Created_at = new Property(4, Long.class, "created_at", false, "CREATED_AT");
        public final static Property Feed_id = new Property(5, Long.class, "feed_id", false, "FEED_ID");
        /**
         * SQLite has no boolean column, so Bookmark is stored as INTEGER 1 or 0, or as NULL when
         * unset.
         */
        public final static Property Bookmark = new Property(6, Boolean.class, "bookmark", false, "BOOKMARK");
    };

    /**
     * Only the two-argument constructor sets this; with the other constructor it stays null and
     * attachEntity hands null to the entity.
     */
    private DaoSession daoSession;

    public NewsHeadDao(DaoConfig config) {
        super(config);
    }

    public NewsHeadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true gives "CREATE TABLE IF NOT EXISTS ...", so running it on a database that
        // already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_HEAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HEAD\" TEXT," + // 1: head
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"THUMBNAIL\" TEXT," + // 3: thumbnail
                "\"CREATED_AT\" INTEGER," + // 4: created_at
                "\"FEED_ID\" INTEGER," + // 5: feed_id
                "\"BOOKMARK\" INTEGER);"); // 6: bookmark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws an SQLException when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_HEAD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewsHead entity) {
        // The statement is reused between entities and a null field skips its bind. Clearing first
        // makes such a parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the row id for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(2, head);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }

        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at);
        }

        Long feed_id = entity.getFeed_id();
        if (feed_id != null) {
            stmt.bindLong(6, feed_id);
        }

        Boolean bookmark = entity.getBookmark();
        if (bookmark != null) {
            // true binds 1 and false binds 0, while null leaves the column NULL, so three states
            // survive a round trip.
            stmt.bindLong(7, bookmark ? 1L : 0L);
        }
    }

    @Override
    protected void attachEntity(NewsHead entity) {
        super.attachEntity(entity);
        // Runs after the base attach and gives the entity the session held in daoSession.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3 the key is
        // read from column 3; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public NewsHead readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order in Properties. A NULL column becomes null, and
        // bookmark is read as a short where any nonzero value means true.
        NewsHead entity = new NewsHead( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // head
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnail
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // created_at
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // feed_id
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // bookmark
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsHead entity, int offset) {
        // Fills an existing object in place and overwrites every field, including with null where
        // a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHead(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFeed_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBookmark(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewsHead entity, long rowId) {
        // Called after an insert with SQLite's row id. For example, an entity inserted with a null
        // id and given rowId 42 then returns 42 from getId, so later updates and deletes find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NewsHead entity) {
        // A null entity yields a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on existing rows of this entity.
        return true;
    }

}
