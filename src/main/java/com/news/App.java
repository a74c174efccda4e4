package com.news;

import android.app.Application;

import com.news.database.DatabaseManager;
import com.news.database.IDatabaseManager;
import com.news.network.RequestManager;
import com.news.view.AppTextView;

/**
 * The application: holds the database manager and sets up the network queue and the type faces.
 */
public class App extends Application {

    private static App instance;
    private IDatabaseManager databaseManager;

    public static App instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        databaseManager = new DatabaseManager(this);
        RequestManager.getInstance().init(this);
        AppTextView.initTypeFace(this);
    }

    public IDatabaseManager getDatabaseManager() {
        return databaseManager;
    }
}
