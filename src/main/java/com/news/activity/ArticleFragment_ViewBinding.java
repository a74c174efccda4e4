package com.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;
import com.news.view.MainLinearLayoutView;

/**
 * Binds ArticleFragment's views under the fragment's root view, and its two click methods: the
 * original-article button and the check-internet button.
 */
public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  private View toWebClickView;
  private View checkInternetClickView;

  @UiThread
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    View view;
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.tv_articleTitle, "field 'articleTitle'", AppTextView.class);
    target.articleTime = Utils.findRequiredViewAsType(source, R.id.tv_articleTime, "field 'articleTime'", AppTextView.class);
    target.articleSource = Utils.findRequiredViewAsType(source, R.id.tv_articleSource, "field 'articleSource'", AppTextView.class);
    target.articleFull = Utils.findRequiredViewAsType(source, R.id.wv_articleText, "field 'articleFull'", WebView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.btn_toWeb, "field 'toWebBtn' and method 'onToWebClick'");
    target.toWebBtn = Utils.castView(view, R.id.btn_toWeb, "field 'toWebBtn'", Button.class);
    toWebClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToWebClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_checkInternet, "field 'btn_checkInternet' and method 'onCheckInternetClick'");
    target.btn_checkInternet = Utils.castView(view, R.id.btn_checkInternet, "field 'btn_checkInternet'", ImageButton.class);
    checkInternetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckInternetClick();
      }
    });
    target.internetError = Utils.findRequiredViewAsType(source, R.id.ll_internetError, "field 'internetError'", MainLinearLayoutView.class);
    target.mainArticleContainer = Utils.findRequiredViewAsType(source, R.id.mainArticleContainer, "field 'mainArticleContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitle = null;
    target.articleTime = null;
    target.articleSource = null;
    target.articleFull = null;
    target.divider = null;
    target.toWebBtn = null;
    target.progressBar = null;
    target.btn_checkInternet = null;
    target.internetError = null;
    target.mainArticleContainer = null;

    toWebClickView.setOnClickListener(null);
    toWebClickView = null;
    checkInternetClickView.setOnClickListener(null);
    checkInternetClickView = null;
  }
}
