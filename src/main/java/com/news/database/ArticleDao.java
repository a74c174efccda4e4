/*
 * Maps Article objects to the ARTICLE table for greenDAO. Properties gives each column's cursor
 * index, createTable and dropTable manage the schema, bindValues writes an entity into a
 * statement, and the two readEntity methods build or refill one from a cursor row. All of these
 * share the column order 0–6, so a column added in one place must take the same position in the
 * others. The DaoSession is handed to every entity this DAO attaches, which is what lets
 * Article.getFeed resolve its feed.
 */
package com.news.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE".
 */
public class ArticleDao extends AbstractDao<Article, Long> {

    /**
     * Matches the quoted table name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ARTICLE";

    /**
     * Properties of entity Article.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position among the entity's columns, the same offset
         * readEntity reads; "_id" is the primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Head = new Property(1, String.class, "head", false, "HEAD");
        public final static Property Text_html = new Property(2, String.class, "text_html", false, "TEXT_HTML");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        public final static Property Created_at = new Property(4, Long.class, "created_at", false, "CREATED_AT");
        /**
         * A Boolean held in an INTEGER column as 1 or 0.
         */
        public final static Property Is_red = new Property(5, Boolean.class, "is_red", false, "IS_RED");
        public final static Property Feed_id = new Property(6, Long.class, "feed_id", false, "FEED_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument one, attached entities get a
     * null session and their getFeed throws.
     */
    private DaoSession daoSession;

    public ArticleDao(DaoConfig config) {
        super(config);
    }

    public ArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, an existing ARTICLE table is left alone instead of making execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes SQLite assign a row id when no id is bound, and
        // updateKeyAfterInsert copies it back.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HEAD\" TEXT," + // 1: head
                "\"TEXT_HTML\" TEXT," + // 2: text_html
                "\"LINK\" TEXT," + // 3: link
                "\"CREATED_AT\" INTEGER," + // 4: created_at
                "\"IS_RED\" INTEGER," + // 5: is_red
                "\"FEED_ID\" INTEGER);"); // 6: feed_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, true gives DROP TABLE IF EXISTS "ARTICLE".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Article entity) {
        // A null field is not bound below, so without clearing it would keep whatever an earlier
        // binding left; after clearing it goes in as NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the Properties index: id binds to 1 and feed_id
        // to 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(2, head);
        }

        String text_html = entity.getText_html();
        if (text_html != null) {
            stmt.bindString(3, text_html);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }

        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at);
        }

        Boolean is_red = entity.getIs_red();
        if (is_red != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(6, is_red ? 1L : 0L);
        }

        Long feed_id = entity.getFeed_id();
        if (feed_id != null) {
            stmt.bindLong(7, feed_id);
        }
    }

    @Override
    protected void attachEntity(Article entity) {
        // After the base class attaches the entity, the session is passed on so the entity's feed
        // lookup works.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of the entity's columns, shifted by offset when those columns
        // do not start the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Article readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Properties index; null columns stay null instead
        // of becoming 0 or false.
        Article entity = new Article( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // head
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text_html
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // link
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // created_at
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // is_red
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // feed_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHead(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText_html(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // Any non-zero value reads as true, e.g. 1 gives true and 0 gives false.
        entity.setIs_red(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFeed_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Article entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so an article inserted without an id
        // has one afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Article entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets rows of this table be updated and refreshed through the entity.
        return true;
    }

}
