/*
 * Carries the list of news heads decoded from a response body's news array.
 */
package com.news.database;

import java.util.ArrayList;

/**
 * Body of the heads call: {"news":[...]}.
 */
public class NewsHeadWrapper {

    private ArrayList<NewsHead> news;

    public ArrayList<NewsHead> getNews() {
        return news;
    }

}
