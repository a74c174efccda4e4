/*
 * Shows one news article in a fragment, loads its text into a WebView, and may place a native ad
 * below it. The article comes from the local database by id; if it is missing and the device is
 * online, it is downloaded, stored and reloaded. If it is missing and the device is offline, a
 * partial article is built from the matching news head. Making the page visible
 * (setUserVisibleHint) or loading the article (setArticle) runs updateArticle, which marks the
 * article read and may start the ad chain. The ad chain tries a Facebook native ad, then myTarget,
 * then Avocarrot, and each one shows its ad in the same ad layout.
 */
package com.news.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.AdChoice;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.news.App;
import com.news.R;
import com.news.database.Article;
import com.news.database.IDatabaseManager;
import com.news.database.NewsHead;
import com.news.managers.AnalyticsManager;
import com.news.network.APIError;
import com.news.network.APIRequestCallback;
import com.news.network.RequestManager;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;
import com.news.view.AppTextView;
import com.news.view.MainLinearLayoutView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Several methods cast getActivity() to ArticleActivity without checking, so this fragment must be
 * hosted by that activity.
 */
public class ArticleFragment extends Fragment {

    /**
     * The id is read back with getInt, so callers must store an int under this key; if the key is
     * missing, article 1 is used.
     */
    public static final String KEY_ID = "KEY_ID";

    @BindView(R.id.tv_articleTitle)
    AppTextView articleTitle;
    @BindView(R.id.tv_articleTime)
    AppTextView articleTime;
    @BindView(R.id.tv_articleSource)
    AppTextView articleSource;
    @BindView(R.id.wv_articleText)
    WebView articleFull;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.btn_toWeb)
    Button toWebBtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btn_checkInternet)
    ImageButton btn_checkInternet;
    @BindView(R.id.ll_internetError)
    MainLinearLayoutView internetError;
    @BindView(R.id.mainArticleContainer)
    LinearLayout mainArticleContainer;

    /**
     * Taken from App in onCreate and used for every read and write of articles and news heads.
     */
    private IDatabaseManager databaseManager;
    /**
     * Set once in onCreate; the download callback, the news-head lookup and the database reload
     * all use it.
     */
    private long articleID;
    /**
     * Null until the database or the download supplies it. Offline, it may instead hold an object
     * built from a news head that has no HTML text.
     */
    private Article article;
    /**
     * Only the most recent Avocarrot ad is kept here, and onDestroy destroys it.
     */
    private NativeAssetsAd avocarrotNativeAd;
    /**
     * Replaced on each initFbAd call; the load listener reads this field rather than its own
     * parameter.
     */
    private NativeAd fbNativeAd;
    /**
     * Saved in onViewCreated so that updateArticle, which can run from setUserVisibleHint, can
     * hand the root view to the ad code.
     */
    private View viewMain;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseManager = App.instance().getDatabaseManager();

        // The int from the arguments widens to the long field; a missing key gives 1.
        articleID = getArguments().getInt(KEY_ID, 1);
        article = databaseManager.getArticleById(articleID);

        // Offline with no stored article, nothing is fetched here. onViewCreated then shows the
        // retry layout, and onCheckInternetClick downloads later.
        if (article == null) {
            if (((ArticleActivity) getActivity()).isOnline()) {
                startDownloadNews();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before the view exists. updateArticle checks isAdded and the
        // hint, and setSettings checks for bound views, so an early call does nothing harmful.
        updateArticle();
    }

    private void updateArticle() {
        try {
            // All three conditions are needed: an article to show, a page the user can see, and a
            // fragment attached to ArticleActivity.
            if (article != null && getUserVisibleHint() && isAdded()) {
                setSettings();
                ((ArticleActivity) getActivity()).updateTitle(article);
                // A null flag means the article has never been marked. Setting it to true and
                // inserting it stores the read state once, and later visits skip the write.
                if (article.getIs_red() == null) {
                    article.setIs_red(true);
                    databaseManager.insertArticle(article);
                }
                // Each time the page becomes visible, a new ad chain starts with the article
                // placement. showAdLayout clears what the previous ad left in the provider
                // container.
                if (((ArticleActivity) getActivity()).isNeedAdInArticle()) {
                    initFbAd(viewMain, false);
                }
            }
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before any themed setup; viewMain is kept for ad calls made
        // later from updateArticle.
        ButterKnife.bind(this, view);
        viewMain = view;
        divider.setBackgroundColor(ThemeUtil.getSettingsTitleTextColor());
        progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.MULTIPLY);
        toWebBtn.setBackgroundColor(ThemeUtil.getMainIconsColor());
        toWebBtn.setTextColor(ColorStateList.valueOf(ThemeUtil.getCellBackgroundColor()));
        toWebBtn.setTextSize(PreferencesUtils.getSettingTypeSize());

        // Offline, the web button is hidden because the source link cannot open. The error layout
        // appears only when there is no article to show.
        if (!((ArticleActivity) getActivity()).isOnline()) {
            toWebBtn.setVisibility(View.GONE);
            if (article == null) {
                internetError.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                NewsHead head = databaseManager.getNewsHeadById(articleID);
                if (head != null) {
                    article = new Article();
                    article.setHead(head.getHead());
                    article.setFeed(head.getFeed());
                    article.setCreated_at(head.getCreated_at());
                    // Not read yet, so updateArticle does not store this stand-in as an article.
                    article.setIs_red(false);
                }
            }
        }
        // This runs after the optional news-head fallback, so the header fields fill even when
        // offline. That object has no HTML, so setFullArticle leaves the WebView unloaded.
        setArticle();
        // The push placement is chosen here once per view creation; the article placement is
        // chosen in updateArticle.
        setAdIfNeed(view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int deviceWidth;
        WindowManager windowmanager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();

        display.getMetrics(displayMetrics);
        // The shorter screen side is used as the width. A 1080x1920 portrait screen gives 1080,
        // and the same screen in landscape (1920x1080) also gives 1080, so the column keeps its
        // width when rotated.
        if (displayMetrics.heightPixels < displayMetrics.widthPixels) {
            deviceWidth = displayMetrics.heightPixels;
        } else {
            deviceWidth = displayMetrics.widthPixels;
        }
        // The column fills the height and is centered horizontally, so in landscape it sits
        // between empty side margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(deviceWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mainArticleContainer.setLayoutParams(params);
    }

    private void setAdIfNeed(View view) {
        // The host activity decides whether an ad is needed because the article was opened from a
        // push.
        if (((ArticleActivity) getActivity()).isNeedAdFromPush()) {
            initFbAd(view, true);
        }
    }

    private void showAdLayout(View view) {
        // A page shown again loads a new ad, so the AdChoices view of the last one goes.
        ((FrameLayout) view.findViewById(R.id.fl_adProvider)).removeAllViews();
        // The ad container and the ad layout become visible, and the two dividers are hidden while
        // an ad is shown.
        view.findViewById(R.id.layoutAdContainer).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layoutAd).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dividerTop).setVisibility(View.GONE);
        view.findViewById(R.id.dividerBottom).setVisibility(View.GONE);


        // The ad icon is forced to a square of news_head_image_size with no margins, so it matches
        // the news list thumbnails whichever network supplied it.
        ImageView icon = (ImageView) view.findViewById(R.id.iv_adImage);
        int size = getResources().getDimensionPixelSize(R.dimen.news_head_image_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, 0, 0);
        icon.setLayoutParams(params);
    }


    /**
     * Entry point of the ad chain. A Facebook error falls through to myTarget, and myTarget having
     * no ad falls through to Avocarrot. fromPush is passed along so that every stage picks the
     * matching placement.
     */
    private void initFbAd(final View view, final boolean fromPush) {
        try {
            // The placement id comes from string resources, with separate ids for push-opened and
            // in-article ads.
            fbNativeAd = new NativeAd(getContext(), getString(fromPush ? R.string.adFbPlacementPushId : R.string.adFbPlacementArticleId));
            fbNativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The fallback uses the same root view and fromPush flag, so the next network
                    // fills the same layout.
                    initMyTargetAd(view, fromPush);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Any earlier registration on the ad views is removed before the new ad binds
                    // them, since the same views are reused for every ad.
                    if (fbNativeAd != null) {
                        fbNativeAd.unregisterView();
                        showFbAd(view);
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Loading is asynchronous; only the listener above shows the ad or starts the
            // fallback.
            fbNativeAd.loadAd();
        }catch (Exception e){}
    }

    private void showFbAd(View view) {
        try {
            showAdLayout(view);
            // The ad views are found under the first child of the fragment's root layout. That
            // child is made visible and later registered as the whole ad view.
            View nativeView = ((ViewGroup) view).getChildAt(0);
            nativeView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_adContainer).setBackgroundColor(ThemeUtil.getMainBackgroundColor());
            FrameLayout providerViewContainer = view.findViewById(R.id.fl_adProvider);
            ImageView image = view.findViewById(R.id.iv_adImage);
            AppTextView title = view.findViewById(R.id.tv_adTitle);
            AppTextView description = view.findViewById(R.id.tv_adDescription);
            AppTextView sponsored = view.findViewById(R.id.tv_adSponsored);
            AppTextView install = view.findViewById(R.id.tv_adInstallBtn);

            if (fbNativeAd.getAdTitle() != null) {
                title.setText(fbNativeAd.getAdTitle());
            }
            if (fbNativeAd.getAdBody() != null) {
                description.setText(fbNativeAd.getAdBody());
            }

            // The sponsored label is always set from resources and colored like the article
            // domain, whatever the ad returns.
            SpannableString sponsored_txt = new SpannableString(getContext().getString(R.string.sponsored));
            sponsored_txt.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0, sponsored_txt.length(), 0);
            sponsored.setText(sponsored_txt);

            if (fbNativeAd.getAdCallToAction() != null) {
                SpannableString install_txt = new SpannableString(fbNativeAd.getAdCallToAction());
                install_txt.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, install_txt.length(), 0);
                install.setText(install_txt);
            }

            if (fbNativeAd.getAdIcon() != null) {
                NativeAd.Image adIcon = fbNativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, image);
            }

            // The AdChoices view goes into the provider container that showAdLayout emptied, so
            // only one is present at a time.
            final AdChoicesView adChoicesView = new AdChoicesView(getContext(), fbNativeAd, true);
            providerViewContainer.addView(adChoicesView);


            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(title);
            clickableViews.add(install);
            clickableViews.add(image);
            clickableViews.add(description);

            // Only title, call-to-action, icon and description respond to taps; the sponsored
            // label and provider icon are not in the list.
            fbNativeAd.registerViewForInteraction(nativeView, clickableViews);
        }catch (Exception e){}
    }

    /**
     * Last stage of the chain. A failure here ends it, and the ad block stays as it was.
     */
    private void initAvocarrotAd(final View view, final boolean fromPush) {
        try {
            // The icon, image and AdChoice icon are prefetched, so showAvocarrotAd can read their
            // drawables directly when the load succeeds.
            NativeAssetsConfig.Builder config = new NativeAssetsConfig.Builder().prefetchIcon(true).prefetchImage(true).prefetchAdChoiceIcon(true);

            avocarrotNativeAd = NativeAssetsAdPool.load(getContext(), getString(fromPush ? R.string.adAvocarrotPlacementPushId : R.string.adAvocarrotPlacementArticleId), config, new NativeAssetsAdCallback() {
                @Override
                public void onAdLoaded(@NonNull NativeAssetsAd nativeAssetsAd, @NonNull NativeAssets nativeAssets) {
                    showAvocarrotAd(view, nativeAssetsAd, nativeAssets);
                }

                // Empty on purpose in effect: with no further network, a failed load leaves no ad
                // shown.
                @Override
                public void onAdFailed(@NonNull NativeAssetsAd nativeAssetsAd, @NonNull ResponseStatus responseStatus) {
                }

                @Override
                public void onAdOpened(@NonNull NativeAssetsAd nativeAssetsAd) {

                }

                @Override
                public void onAdClicked(@NonNull NativeAssetsAd nativeAssetsAd) {

                }
            });
        }catch (Exception e){}
    }

    private void showAvocarrotAd(View view, NativeAssetsAd nativeAssetsAd, NativeAssets nativeAssets) {
        try {
            showAdLayout(view);
            View nativeView = ((ViewGroup) view).getChildAt(0);
            nativeView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_adContainer).setBackgroundColor(ThemeUtil.getMainBackgroundColor());
            FrameLayout providerViewContainer = view.findViewById(R.id.fl_adProvider);
            // Avo Binding
            ImageView image = view.findViewById(R.id.iv_adImage);
            AppTextView title = view.findViewById(R.id.tv_adTitle);
            AppTextView description = view.findViewById(R.id.tv_adDescription);
            AppTextView sponsored = view.findViewById(R.id.tv_adSponsored);
            AppTextView install = view.findViewById(R.id.tv_adInstallBtn);

            // The icon is drawn by a helper before the text fields, and it fills the square that
            // showAdLayout sized.
            AppUtils.renderAvocarrotImageView(image, nativeAssets.getIcon());
            if (nativeAssets.getTitle() != null) {
                title.setText(nativeAssets.getTitle());
            }
            if (nativeAssets.getText() != null) {
                description.setText(nativeAssets.getText());
            }

            SpannableString sponsored_txt = new SpannableString(getContext().getString(R.string.sponsored));
            sponsored_txt.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0, sponsored_txt.length(), 0);
            sponsored.setText(sponsored_txt);

            if (nativeAssets.getCallToAction() != null) {
                SpannableString install_txt = new SpannableString(nativeAssets.getCallToAction());
                install_txt.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, install_txt.length(), 0);
                install.setText(install_txt);
            }

            // An AdChoice icon is created only when the ad supplies one. It is sized from
            // adchoice_icon_size and added to the cleared provider container.
            AdChoice adChoice = nativeAssets.getAdChoice();
            if (adChoice != null) {
                ImageView adChoiceIcon = new ImageView(getContext());
                int size = getResources().getDimensionPixelSize(R.dimen.adchoice_icon_size);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                adChoiceIcon.setLayoutParams(params);
                providerViewContainer.addView(adChoiceIcon);
                adChoiceIcon.setImageDrawable(adChoice.getIcon().getDrawable());

                // Taps on the AdChoice icon go to the ad's own handling, separate from the
                // clickable list below.
                nativeAssetsAd.registerAdChoiceViewForClick(adChoiceIcon);
            }

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(title);
            clickableViews.add(install);
            clickableViews.add(image);
            clickableViews.add(description);


            // Clicks and the impression are registered separately: four views count as clicks, and
            // the whole ad view counts for the impression.
            nativeAssetsAd.registerViewsForClick(clickableViews);
            nativeAssetsAd.registerViewForImpression(nativeView);
        }catch (Exception e){}
    }


    private void initMyTargetAd(final View view, final boolean fromPush) {
        try {
            // One slot id from integer resources is used for both push and article ads; fromPush
            // matters only for the Avocarrot fallback.
            int slotId = getResources().getInteger(R.integer.adMyTargetSlotId);
            final com.my.target.nativeads.NativeAd nativeMyTargetAd = new com.my.target.nativeads.NativeAd(slotId, getContext());
            nativeMyTargetAd.setListener(new com.my.target.nativeads.NativeAd.NativeAdListener() {
                @Override
                public void onLoad(com.my.target.nativeads.NativeAd nativeAd) {
                    showMyTargetAd(view, nativeMyTargetAd);
                }

                @Override
                public void onNoAd(String reason, com.my.target.nativeads.NativeAd nativeAd) {
                    // A myTarget no-ad result moves the chain on to Avocarrot with the same view
                    // and placement flag.
                    initAvocarrotAd(view, fromPush);
                }

                @Override
                public void onClick(com.my.target.nativeads.NativeAd nativeAd) {

                }

                @Override
                public void onShow(com.my.target.nativeads.NativeAd nativeAd) {

                }
            });
            nativeMyTargetAd.load();
        } catch (Exception e) {
        }
    }


    private void showMyTargetAd(View view, com.my.target.nativeads.NativeAd nativeAd) {
        try {
            showAdLayout(view);
            View nativeView = ((ViewGroup) view).getChildAt(0);
            nativeView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_adContainer).setBackgroundColor(ThemeUtil.getMainBackgroundColor());
            FrameLayout layout = view.findViewById(R.id.fl_adProvider);
            ImageView image = view.findViewById(R.id.iv_adImage);
            AppTextView title = view.findViewById(R.id.tv_adTitle);
            AppTextView description = view.findViewById(R.id.tv_adDescription);
            AppTextView sponsored = view.findViewById(R.id.tv_adSponsored);
            AppTextView install = view.findViewById(R.id.tv_adInstallBtn);

            NativePromoBanner banner = nativeAd.getBanner();

            // The banner icon is loaded into the shared ad image view. Title, description and
            // call-to-action are set only when present, so missing values keep the layout's text.
            com.my.target.nativeads.NativeAd.loadImageToView(banner.getIcon(), image);

            if (banner.getTitle() != null) {
                title.setText(banner.getTitle());
            }

            if (banner.getDescription() != null) {
                description.setText(banner.getDescription());
            }

            SpannableString sponsored_txt = new SpannableString(getContext().getString(R.string.sponsored));
            sponsored_txt.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0, sponsored_txt.length(), 0);
            sponsored.setText(sponsored_txt);

            if (banner.getCtaText() != null) {
                SpannableString install_txt = new SpannableString(banner.getCtaText());
                install_txt.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, install_txt.length(), 0);
                install.setText(install_txt);
            }

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(title);
            clickableViews.add(install);
            clickableViews.add(image);
            clickableViews.add(description);
            // The whole ad view and the four clickable views are registered in one call.
            nativeAd.registerView(nativeView, clickableViews);
        } catch (Exception e) {
        }
    }

    private void startDownloadNews() {
        // The request is asynchronous. On success the article is stored and the view refreshed; on
        // error the screen is closed after a dialog.
        RequestManager.getInstance().getArticleById(articleID, new APIRequestCallback() {
            @Override
            public void onResponse(Object response) {
                // The response is written to the database first and then read back by id. The
                // field therefore holds the stored form, the same as a later onCreate would load.
                databaseManager.insertArticle((Article) response);
                article = databaseManager.getArticleById(articleID);
                setArticle();
            }

            @Override
            public void onErrorResponse(APIError error) {
                errorAlert();
            }
        });
    }

    private void errorAlert() {
        if (getActivity() != null) {
            // The error callback may run off the main thread, so the dialog is posted to the UI
            // thread, and only while an activity is attached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    AlertDialog.Builder bld = new AlertDialog.Builder(getContext());
                    bld.setMessage(getString(R.string.baseError));
                    bld.setTitle(R.string.app_name);
                    bld.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                    // The dialog cannot be dismissed without OK, and OK closes the whole activity,
                    // so there is no retry path from this error.
                    bld.setCancelable(false);
                    bld.create().show();
                }
            });
        }
    }

    private void setArticle() {
        // With no article nothing changes, and the progress bar or retry layout stays as
        // onViewCreated left it.
        if (article != null) {
            // Runs first, so a visible page marks the article read and applies font sizes before
            // the text is set.
            updateArticle();
            articleTitle.setText(article.getHead());

            SpannableString time = new SpannableString(AppUtils.getModifiedDateForNewsHead(getContext(), article.getCreated_at()));
            time.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, time.length(), 0);
            articleTime.setText(time);

            if (article.getFeed() != null) {
                SpannableString source = new SpannableString(article.getFeed().getTitle());
                source.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0, source.length(), 0);
                articleSource.setText(source);
            }
            setFullArticle();
        }
    }

    private void setFullArticle() {
        try {
            // Without HTML text (for example, the offline object built from a news head), the
            // WebView is never loaded and stays hidden behind the progress state.
            if (article != null && article.getText_html() != null) {
                WebSettings webSettings = articleFull.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                // The web font is four points larger than the user setting; a setting of 14 gives
                // 18.
                webSettings.setDefaultFontSize(PreferencesUtils.getSettingTypeSize() + 4);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    webSettings.setAllowUniversalAccessFromFileURLs(true);
                }

                articleFull.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean returnValue = false;
                        // Only http and https links open in an external app through ACTION_VIEW,
                        // and returning true stops the WebView from navigating. Any other scheme
                        // returns false and loads inside the WebView.
                        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                            view.getContext().startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            returnValue = true;
                        }

                        return returnValue;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The script must be in the page before loadPage() is called, which is why
                        // injection comes first in the same callback.
                        injectJS(view);

                        // loadPage is expected to be defined by the injected News.js; the WebView
                        // is made visible only after this call.
                        view.loadUrl("javascript:loadPage()");
                        super.onPageFinished(view, url);
                        articleFull.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    private void injectJS(WebView view) {
                        try {
                            InputStream inputStream = getActivity().getAssets().open("News.js");
                            // The whole asset is read into one buffer sized by available(), then
                            // closed before encoding.
                            byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            // Base64 output uses only letters, digits, plus, slash and equals, so
                            // it can sit inside the single-quoted JavaScript string without
                            // escaping.
                            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
                            view.loadUrl("javascript:(function() {" +
                                    "var parent = document.getElementsByTagName('head').item(0);" +
                                    "var script = document.createElement('script');" +
                                    "script.type = 'text/javascript';" +
                                    // Tell the browser to BASE64-decode the string into your script !!!
                                    "script.innerHTML = window.atob('" + encoded + "');" +
                                    "parent.appendChild(script)" +
                                    "})()");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The base URL is the feed's domain over http, so relative links and images in the
                // article resolve against the source site. With no feed, it is only the scheme.
                String baseURL = "http://";
                if (article.getFeed() != null) {
                    baseURL += article.getFeed().getDomain();
                }
                // The page is built by generateHtmlText from the current theme and fonts, so
                // calling this again (as updateUI does) re-renders it with new settings.
                articleFull.loadDataWithBaseURL(baseURL, generateHtmlText(), "text/html", "UTF-8", null);
                articleFull.setBackgroundColor(ThemeUtil.getMainBackgroundColor());
                articleFull.setWebChromeClient(new WebChromeClient());
                // Page scripts reach ArticleJavascriptInterface as window.Android; this is how
                // image taps open the full-image screen.
                articleFull.addJavascriptInterface(new ArticleJavascriptInterface(), "Android");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSettings() {
        if (articleTitle != null) {
            final int typeSize = PreferencesUtils.getSettingTypeSize();
            // Sizes come from one user setting: with 16, the title gets 21 and the time and source
            // get 14 each.
            articleTitle.setTextSize(typeSize + 5);
            articleTime.setTextSize(typeSize - 2);
            articleSource.setTextSize(typeSize - 2);

            articleTitle.updateTypeFaceBold();
            articleTime.setCustomTypeFace(PreferencesUtils.getSettingType());
            articleSource.setCustomTypeFace(PreferencesUtils.getSettingType());
            toWebBtn.setTextSize(PreferencesUtils.getSettingTypeSize());
        }
    }

    @OnClick(R.id.btn_toWeb)
    void onToWebClick() {
        try {
            if (article != null) {
                if (article.getFeed() != null) {
                    AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_CLICK_BTN_ORIGINAL, article.getFeed().getTitle());
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(article.getLink()));
                startActivity(browserIntent);
            }
        } catch (Exception e) {
        }
    }

    private String generateHtmlText() {
        // The head links Style.css relative to the base URL, caps image width at 100%, and sets
        // link and body colors from the theme. It also declares the chosen font from the app's
        // fonts assets.
        String stringBegin = "<HTML><HEAD>" +
                "<LINK href=\"Style.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />" +
                "<style>img{display: inline;height: auto;max-width: 100%;}</style>" +
                "<style type=\"text/css\">@charset \"utf-8\";" +
                " a, a:hover, a:active {color: #" + String.format("%06x", ThemeUtil.getLinkColor() & 0x00ffffff) + "!important;}" +
                " body { color : #" + String.format("%06x", ThemeUtil.getTextMainColor() & 0x00ffffff) + " !important;}" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/" + TypeFaceUtil.getTypeFaceName() + "\")" +

                "}" +
                "body {" +
                "font-family: MyFont;" +
                "font-size: medium;" +
                "text-align: auto;" +
                "}" +
                "</style>" +
                "</HEAD>" +
                "<body>";
        String stringEnd = "</body></HTML>";
        // The article's HTML is inserted unchanged between the fixed head and the closing tags;
        // article must be non-null, which setFullArticle checks.
        return stringBegin + article.getText_html() + stringEnd;
    }

    public int spToPixel(int sp) {
        // Truncates toward zero: 14 sp at a scaled density of 2.0 gives 28 px, and at 1.5 gives 21
        // px.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity);
    }

    public class ArticleJavascriptInterface {

        /**
         * Called from page scripts on a WebView thread with the tapped image's address, which is
         * passed to FullImageActivity under KEY_IMAGE_URL.
         */
        @JavascriptInterface
        public void onCallImage(String href) {
            Log.e("onCallImage", "" + href);
            Intent intent = new Intent(getContext(), FullImageActivity.class);
            intent.putExtra("KEY_IMAGE_URL", href);
            startActivity(intent);
        }
    }

    /**
     * Reapplies text sizes and fonts, then rebuilds and reloads the HTML, so theme or font changes
     * reach the WebView.
     */
    public void updateUI() {
        setSettings();
        setFullArticle();
    }

    @OnClick(R.id.btn_checkInternet)
    void onCheckInternetClick() {
        // Offline, the tap does nothing. Online, it swaps the error layout for the progress bar
        // and downloads the article again.
        if (((ArticleActivity) getActivity()).isOnline()) {
            internetError.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            toWebBtn.setVisibility(View.VISIBLE);
            startDownloadNews();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The bound WebView may be null before onViewCreated; pause and resume are forwarded only
        // when it exists.
        if (articleFull != null) {
            articleFull.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (articleFull != null) {
            articleFull.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the Avocarrot and Facebook ads kept in fields are destroyed here; the myTarget ad
        // lives only in its listener.
        if (avocarrotNativeAd != null) {
            avocarrotNativeAd.destroy();
        }
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }

    }
}
