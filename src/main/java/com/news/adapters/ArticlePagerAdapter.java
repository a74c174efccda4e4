/*
 * Feeds a ViewPager with one ArticleFragment per article id, passing each fragment its id in an
 * arguments bundle under ArticleFragment.KEY_ID. The id list is kept as passed, not copied, and a
 * null list gives zero pages.
 */
package com.news.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.news.activity.ArticleFragment;

import java.util.ArrayList;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Integer> idsList;
    /**
     * Holds only the fragment most recently built by getItem, which need not be the page on
     * screen.
     */
    ArticleFragment fragment;

    public ArticlePagerAdapter(FragmentManager fm, ArrayList<Integer> list) {
        super(fm);
        this.idsList = list;
    }


    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        fragment = new ArticleFragment();

        bundle.putInt(ArticleFragment.KEY_ID, idsList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return idsList == null ? 0 : idsList.size();
    }


}
