package android.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.news.databinding.ActivityMainBinding;
import com.news.databinding.ActivitySplashBinding;
import com.news.databinding.AppBarMainBinding;
import com.news.databinding.ContentMainBinding;
import com.news.databinding.FeedItemBinding;
import com.news.databinding.NavMenuLayoutBinding;
import com.news.databinding.NewsHeadItemBindingImpl;
import com.news.databinding.NewsHeadItemBindingSw720dpImpl;

import java.util.HashMap;

/**
 * Maps each data-binding layout to its binding class. DataBindingUtil creates it by this name.
 * The root's tag picks the news_head_item variant.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_APPBARMAIN = 3;

  private static final int LAYOUT_CONTENTMAIN = 4;

  private static final int LAYOUT_FEEDITEM = 5;

  private static final int LAYOUT_NAVMENULAYOUT = 6;

  private static final int LAYOUT_NEWSHEADITEM = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.news.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.news.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.news.R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.news.R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.news.R.layout.feed_item, LAYOUT_FEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.news.R.layout.nav_menu_layout, LAYOUT_NAVMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.news.R.layout.news_head_item, LAYOUT_NEWSHEADITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDITEM: {
          if ("layout/feed_item_0".equals(tag)) {
            return new FeedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVMENULAYOUT: {
          if ("layout/nav_menu_layout_0".equals(tag)) {
            return new NavMenuLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSHEADITEM: {
          if ("layout/news_head_item_0".equals(tag)) {
            return new NewsHeadItemBindingImpl(component, view);
          }
          if ("layout-sw720dp/news_head_item_0".equals(tag)) {
            return new NewsHeadItemBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_head_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout has a merge root, so there are no multi-view bindings.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "feed");
      sKeys.put(2, "handlers");
      sKeys.put(3, "head");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_main_0", com.news.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.news.R.layout.activity_splash);
      sKeys.put("layout/app_bar_main_0", com.news.R.layout.app_bar_main);
      sKeys.put("layout/content_main_0", com.news.R.layout.content_main);
      sKeys.put("layout/feed_item_0", com.news.R.layout.feed_item);
      sKeys.put("layout/nav_menu_layout_0", com.news.R.layout.nav_menu_layout);
      sKeys.put("layout/news_head_item_0", com.news.R.layout.news_head_item);
      sKeys.put("layout-sw720dp/news_head_item_0", com.news.R.layout.news_head_item);
    }
  }
}
