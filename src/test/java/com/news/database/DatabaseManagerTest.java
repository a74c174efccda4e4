/*
 * Checks DatabaseManager's merge and query rules. setUp stores three feeds through the app's
 * manager. Each test changes them through that manager and re-reads through stored(), so the
 * results come from the database itself.
 */
package com.news.database;

import com.news.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The storage rules that the start, the list and the bookmarks rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private IDatabaseManager db;

    @Before
    public void setUp() {
        db = App.instance().getDatabaseManager();
        // World, Tech and Sport get sorts 3, 2 and 1.
        db.insertOrUpdateFeeds(feeds(new Feed(1L, "World", "d", "u", 3, true, false),
                new Feed(2L, "Tech", "d", "u", 2, false, false),
                new Feed(3L, "Sport", "d", "u", 1, false, false)));
    }

    @Test
    public void serverFeedsKeepUserChoicesAndListBySortWithoutHidden() {
        ArrayList<Feed> mine = db.getAllFeeds();
        mine.get(0).setInMyFeed(false);
        mine.get(1).setInMyFeed(true);
        mine.get(1).setSort(10);
        mine.get(2).setInMyFeed(true);
        // The user's choices: World out of my feeds, Tech and Sport in, and Tech's sort raised to
        // 10.
        db.updateFeeds(mine);

        // A server refresh: World is renamed and now hidden, Tech is back at sort 2, Sport is
        // missing, and a new feed 5 arrives at sort 4.
        db.insertOrUpdateFeeds(feeds(new Feed(1L, "World 2", "d", "u", 3, true, true),
                new Feed(2L, "Tech", "d", "u", 2, false, false),
                new Feed(5L, "New", "d", "u", 4, false, false)));

        IDatabaseManager stored = stored();
        Feed world = stored.getAllFeeds().get(0);
        assertEquals("World 2", world.getTitle());
        assertTrue(world.getHidden());
        // The refresh takes the title and the hidden flag from the server but keeps the user's
        // in-my-feed choice.
        assertEquals(false, world.getInMyFeed());
        assertEquals(Integer.valueOf(3), world.getSort());
        ArrayList<Long> ids = new ArrayList<>();
        for (Feed feed : stored.getSortedAndExcludedHiddenFeeds()) ids.add(feed.getId());
        // Sorted by sort, highest first, with the hidden World dropped. Tech keeps the user's 10,
        // New has 4 and Sport has 1. Sport survives even though the refresh left it out.
        assertEquals(Arrays.asList(2L, 5L, 3L), ids);
        // Tech and Sport are in my feeds; New arrives outside them and World was taken out.
        assertEquals("2,3", stored.getMyFeedsIds());
    }

    @Test
    public void headsKeepBookmarksAndResolveFeedsWhenArticlesAreCleaned() {
        db.insertNewsHeads(heads(new NewsHead(1L, "a", "", "", 100L, 1L, false),
                new NewsHead(2L, "b", "", "", 300L, 2L, false),
                new NewsHead(3L, "c", "", "", 200L, 1L, false),
                new NewsHead(4L, "d", "", "", 400L, 3L, false)));
        db.setBookmark(1L, true);
        // Re-inserting head 1 with a null bookmark updates its title but keeps the bookmark set
        // before.
        db.insertNewsHeads(heads(new NewsHead(1L, "a 2", "", "", 100L, 1L, null)));
        db.insertArticle(new Article(7L, "a", "<p/>", "l", 100L, false, 2L));
        // The article's feed id 2 resolves to Tech through the database.
        assertEquals("Tech", stored().getArticleById(7L).getFeed().getTitle());

        db.cleanDBArticles();

        IDatabaseManager stored = stored();
        assertNull(stored.getArticleById(7L));
        NewsHead head = stored.getNewsHeadById(1L);
        assertEquals("a 2", head.getHead());
        assertTrue(head.getBookmark());
        assertEquals("World", head.getFeed().getTitle());
        assertEquals(1, stored.getBookmarkedNewsHeads().size());
        ArrayList<Long> ids = new ArrayList<>();
        for (NewsHead h : stored.getNewsHeadsByFeedIds(Arrays.asList("1", "2"))) ids.add(h.getId());
        // Heads of feeds 1 and 2 come back by time, newest first: 300, 200, 100. Head 4 belongs to
        // feed 3 and is left out. Cleaning the articles removed none of these heads.
        assertEquals(Arrays.asList(2L, 3L, 1L), ids);
    }

    /**
     * A manager on its own session, so that reads come from the database, not from db's cache.
     */
    private static IDatabaseManager stored() {
        return new DatabaseManager(App.instance());
    }

    private static ArrayList<Feed> feeds(Feed... feeds) {
        return new ArrayList<>(Arrays.asList(feeds));
    }

    private static ArrayList<NewsHead> heads(NewsHead... heads) {
        return new ArrayList<>(Arrays.asList(heads));
    }
}
