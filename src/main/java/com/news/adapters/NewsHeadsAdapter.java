/*
 * Displays a RecyclerView feed of news heads with native ads from Facebook, Avocarrot and myTarget
 * mixed in at fixed rows. Heads and ad rows share one list, where a null entry marks an ad slot.
 * addNews and setAd both end in placeAds, which rebuilds those slots at positions 3, 19, 35 and
 * onward. getItemViewType and onBindViewHolder map a row back to its ad with the same arithmetic,
 * and every ad type is drawn into one shared ad layout. Tapping a head opens the article screen
 * with the ids of all listed heads, and static data-binding adapters format a head row's image,
 * source, date and background.
 */
package com.news.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avocarrot.sdk.nativeassets.model.AdChoice;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.news.App;
import com.news.R;
import com.news.activity.ArticleActivity;
import com.news.ad.AvocarrotAd;
import com.news.database.Article;
import com.news.database.NewsHead;
import com.news.databinding.NewsHeadItemBinding;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.view.AppTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsHeadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CONTENT_TYPE = 11;
    private static final int AD_TYPE = 12;
    /**
     * News heads plus null placeholders for ad slots. Nulls are inserted only by placeAds, so
     * indices 0 to 2 always hold news heads.
     */
    private ArrayList<NewsHead> newsHeadItems;
    /**
     * Loaded ads in arrival order; the ad at index i fills the slot at position i *
     * POSITION_AD_STEP + POSITION_AD_1, and onBindViewHolder draws only the three SDK types it
     * checks for.
     */
    private List<Object> nativeAds;
    /**
     * Position of the first ad slot; each later slot is POSITION_AD_STEP rows further on, so slots
     * sit at 3, 19, 35 with 15 heads between two of them.
     */
    private static final int POSITION_AD_1 = 3;
    private static final int POSITION_AD_STEP = 16;
    private Context context;
    /**
     * While this is null, getItemViewType never returns AD_TYPE.
     */
    private AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }


    public NewsHeadsAdapter(Context context) {
        this.context = context;
        newsHeadItems = new ArrayList<>();
        nativeAds = new ArrayList<>();
    }

    /**
     * With addNewToEndOfList false and a non-empty list, the heads go in at the top and ids
     * already listed are skipped; otherwise all are appended with no duplicate check. Each
     * inserted row is reported with notifyItemInserted.
     */
    public void addNews(ArrayList<NewsHead> newsHeadItemsList, boolean addNewToEndOfList) {
        if (!newsHeadItems.isEmpty() && !addNewToEndOfList) {
            if (!newsHeadItems.isEmpty()) {
                // Ad placeholders are dropped before prepending; placeAds puts them back below.
                removeAdPlaceholders();
                for (int i = 0; i < newsHeadItemsList.size(); i++) {
                    NewsHead newsItemFromNet = newsHeadItemsList.get(i);
                    boolean itemShouldBeAdded = true;
                    // Placeholders were removed just above, so every entry compared here is a head
                    // with an id.
                    for (NewsHead newsItem : newsHeadItems) {
                        if (newsItem.getId().equals(newsItemFromNet.getId())) {
                            itemShouldBeAdded = false;
                            break;
                        }
                    }
                    // An incoming id that is already listed is skipped, so listed heads that the
                    // server also sent keep their place among the new ones.
                    if (!itemShouldBeAdded) {
                        continue;
                    }
                    // The target index is the head's index in the incoming list, so with listed
                    // [B, X] and incoming [A, B, C], A goes to 0, B is skipped and C goes to 2,
                    // giving [A, B, C, X].
                    newsHeadItems.add(i, newsItemFromNet);
                    notifyItemInserted(i);
                }
            }
        } else {
            // Taken for an empty list as well as for an explicit append; existing placeholders
            // stay until placeAds rebuilds them.
            for (NewsHead newsItem : newsHeadItemsList) {
                newsHeadItems.add(newsItem);
                notifyItemInserted(newsHeadItems.size() - 1);
            }
        }
        // Ad rows are found by position, so the placeholders go back to their slots.
        placeAds();
    }

    /**
     * Queues one more loaded ad and gives it a slot if the list already reaches that position.
     */
    public void setAd(Object ad) {
        nativeAds.add(ad);
        placeAds();
        // The first ad also rebinds every row, on top of any insert placeAds reported.
        if (nativeAds.size() == 1) {
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds all slots from scratch. The size check uses the list as it grows, so earlier
     * placeholders count: with 18 heads and 2 ads, the slot at 3 makes the list 19 long, and the
     * slot at 19 is skipped since 19 is not greater than 19. A placeholder is only ever inserted
     * in front of an existing entry.
     */
    private void placeAds() {
        removeAdPlaceholders();
        for (int i = 0; i < nativeAds.size(); i++) {
            int adPosition = i * POSITION_AD_STEP + POSITION_AD_1;
            // A slot past the end of the list is not created. It appears when addNews or setAd
            // runs again with a longer list.
            if (newsHeadItems.size() > adPosition) {
                newsHeadItems.add(adPosition, null);
                notifyItemInserted(adPosition);
            }
        }
    }

    /**
     * Removes the placeholders one by one, so that the list hears of each row that goes.
     */
    private void removeAdPlaceholders() {
        // Walking from the end keeps the indices still to be visited unchanged when an entry is
        // removed.
        for (int i = newsHeadItems.size() - 1; i >= 0; i--) {
            if (newsHeadItems.get(i) == null) {
                newsHeadItems.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void clearAd() {
        nativeAds.clear();
        // removeAll drops every placeholder at once without per-row notices, hence the full
        // refresh below.
        newsHeadItems.removeAll(Collections.singleton(null));
        notifyDataSetChanged();

    }

    /**
     * Empties the heads but keeps the loaded ads, and sends no change notification itself.
     */
    public void clearList() {
        newsHeadItems.clear();
    }

    /**
     * Returns created_at of the last entry, or 0 on an empty list. The last entry is always a
     * head, because placeAds only inserts placeholders in front of an existing entry.
     */
    public Long getLatesElementTimeStamp() {
        return getItemCount() > 0 ? newsHeadItems.get(getItemCount() - 1).getCreated_at() : Long.valueOf(0L);
    }

    /**
     * Index 0 always holds a head; an empty list yields 0.
     */
    public Long getIdForFirstItem() {
        return newsHeadItems.size() > 0 ? newsHeadItems.get(0).getId() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Ad slots get the shared ad layout; all other rows get the data-bound head layout.
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout, parent, false);
            viewHolder = new ViewHolderAdMob(view);
        } else {
            NewsHeadItemBinding binding = NewsHeadItemBinding.inflate(inflater, parent, false);
            viewHolder = new NewsHeadViewHolder(binding.getRoot());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {

            case CONTENT_TYPE:
                NewsHeadViewHolder vh = (NewsHeadViewHolder) holder;
                final NewsHead newsItem = newsHeadItems.get(position);
                vh.binding.setHead(newsItem);
                // Listeners are set on every bind, so a recycled row opens the head it now shows
                // rather than the one it showed before.
                vh.binding.ivNewsHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(newsItem.getId());
                    }
                });

                vh.binding.llNewsHeadMainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(newsItem.getId());
                    }
                });
                break;

            case AD_TYPE:
                // Inverse of the slot formula: position 19 gives (19 - 3) / 16 = 1, the second ad.
                int adIndex = (position - POSITION_AD_1) / POSITION_AD_STEP;
                // Fires when the row of the newest loaded ad is bound, for example position 19
                // with exactly 2 ads loaded.
                if (adListener != null && nativeAds.size() == adIndex + 1) {
                    adListener.onAdShown();
                }
                if (nativeAds != null && nativeAds.size() > adIndex) {
                    ViewHolderAdMob viewHolderAdMob = (ViewHolderAdMob) holder;
                    // A recycled row still holds the AdChoices view of the ad it showed before.
                    viewHolderAdMob.providerViewContainer.removeAllViews();
                    Object ad = nativeAds.get(adIndex);
                    if (ad instanceof NativeAd) {
                        NativeAd nativeAd = (NativeAd) ad;
                        showFbAd(viewHolderAdMob, nativeAd);
                    } else if (ad instanceof AvocarrotAd) {
                        AvocarrotAd avocarrotAd = (AvocarrotAd) ad;
                        showAvocarrotAd(viewHolderAdMob, avocarrotAd);
                    } else if (ad instanceof com.my.target.nativeads.NativeAd) {
                        com.my.target.nativeads.NativeAd nativeAd = (com.my.target.nativeads.NativeAd) ad;
                        showMyTargetAd(viewHolderAdMob, nativeAd);
                    }


                }
                break;
            default:
                break;
        }

    }

    /**
     * Starts the article screen for a result with request code 11. The adapter's context must be
     * an Activity, or the cast throws ClassCastException.
     */
    private void openNews(Long id) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putIntegerArrayListExtra("KEY_NEWS_IDS_LIST", getIdsList());
        intent.putExtra("KEY_NEWS_ID", id);
        ((Activity) context).startActivityForResult(intent, 11);
    }

    /**
     * Fills the ad row from a Facebook NativeAd and registers title, call-to-action, icon and
     * description as click targets within nativeView.
     */
    private void showFbAd(ViewHolderAdMob vh, NativeAd nativeAd) {
        vh.nativeView.setVisibility(View.VISIBLE);
        if (nativeAd.getAdTitle() != null) {
            vh.title.setText(nativeAd.getAdTitle());
        } else {
            vh.title.setText("");
        }
        if (nativeAd.getAdBody() != null) {
            vh.description.setText(nativeAd.getAdBody());
        } else {
            vh.description.setText("");
        }

        // The Sponsored label takes the theme's domain text colour and the call-to-action the date
        // colour, as the source and date do in head rows.
        SpannableString sponsored = new SpannableString(context.getString(R.string.sponsored));
        sponsored.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0, sponsored.length(), 0);
        vh.sponsored.setText(sponsored);

        if (nativeAd.getAdCallToAction() != null) {
            SpannableString install = new SpannableString(nativeAd.getAdCallToAction());
            install.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, install.length(), 0);
            vh.install.setText(install);
        }

        NativeAd.Image adIcon = nativeAd.getAdIcon();

        if (nativeAd.getAdIcon() != null) {
            vh.image.setVisibility(View.VISIBLE);
            NativeAd.downloadAndDisplayImage(adIcon, vh.image);
        } else {
            vh.image.setVisibility(View.INVISIBLE);
        }


        // The Facebook AdChoices control goes into providerViewContainer, which onBindViewHolder
        // emptied just before.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        vh.providerViewContainer.addView(adChoicesView);


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(vh.title);
        clickableViews.add(vh.install);
        clickableViews.add(vh.image);
        clickableViews.add(vh.description);

        nativeAd.registerViewForInteraction(vh.nativeView, clickableViews);


    }

    /**
     * Fills the ad row from an AvocarrotAd's asset bundle; clicks, the AdChoices icon and the
     * impression are all registered through its NativeAssetsAd.
     */
    private void showAvocarrotAd(ViewHolderAdMob vh, AvocarrotAd nativeAvocarrotAd) {
        vh.nativeView.setVisibility(View.VISIBLE);
        NativeAssets nativeAssets = nativeAvocarrotAd.getNativeAssets();

        if (nativeAssets.getTitle() != null) {
            vh.title.setText(nativeAssets.getTitle());
        }
        if (nativeAssets.getText() != null) {
            vh.description.setText(nativeAssets.getText());
        }
        SpannableString sponsored = new SpannableString(context.getString(R.string.sponsored));
        sponsored.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0, sponsored.length(), 0);
        vh.sponsored.setText(sponsored);
        if (nativeAssets.getCallToAction() != null) {
            SpannableString install = new SpannableString(nativeAssets.getCallToAction());
            install.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, install.length(), 0);
            vh.install.setText(install);
        }

        if (nativeAssets.getIcon() != null) {
            vh.image.setVisibility(View.VISIBLE);
            AppUtils.renderAvocarrotImageView(vh.image, nativeAssets.getIcon());
        } else {
            vh.image.setVisibility(View.INVISIBLE);
        }

        AdChoice adChoice = nativeAssets.getAdChoice();
        if (adChoice != null) {
            // The AdChoices icon is a square ImageView whose side is the adchoice_icon_size
            // dimension, made clickable through the SDK.
            ImageView adChoiceIcon = new ImageView(context);
            vh.providerViewContainer.addView(adChoiceIcon);
            adChoiceIcon.setImageDrawable(adChoice.getIcon().getDrawable());
            int size = context.getResources().getDimensionPixelSize(R.dimen.adchoice_icon_size);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            adChoiceIcon.setLayoutParams(params);
            nativeAvocarrotAd.getNativeAssetsAd().registerAdChoiceViewForClick(adChoiceIcon);
        }

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(vh.title);
        clickableViews.add(vh.install);
        clickableViews.add(vh.image);
        clickableViews.add(vh.description);

        nativeAvocarrotAd.getNativeAssetsAd().registerViewsForClick(clickableViews);
        // nativeView is the view the SDK watches to count an impression.
        nativeAvocarrotAd.getNativeAssetsAd().registerViewForImpression(vh.nativeView);
    }

    /**
     * Fills the ad row from a myTarget NativeAd's promo banner; unlike the other fillers it adds
     * nothing to providerViewContainer, so that container stays empty.
     */
    private void showMyTargetAd(ViewHolderAdMob vh, com.my.target.nativeads.NativeAd nativeAd) {
        NativePromoBanner banner = nativeAd.getBanner();

        vh.nativeView.setVisibility(View.VISIBLE);
        if (banner.getTitle() != null) {
            vh.title.setText(banner.getTitle());
        } else {
            vh.title.setText("");
        }
        if (banner.getDescription() != null) {
            vh.description.setText(banner.getDescription());
        } else {
            vh.description.setText("");
        }

        SpannableString sponsored = new SpannableString(context.getString(R.string.sponsored));
        sponsored.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0, sponsored.length(), 0);
        vh.sponsored.setText(sponsored);

        if (banner.getCtaText() != null) {
            SpannableString install = new SpannableString(banner.getCtaText());
            install.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, install.length(), 0);
            vh.install.setText(install);
        }

        if (banner.getIcon() != null) {
            vh.image.setVisibility(View.VISIBLE);
            com.my.target.nativeads.NativeAd.loadImageToView(banner.getIcon(), vh.image);
        } else {
            vh.image.setVisibility(View.INVISIBLE);
        }

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(vh.title);
        clickableViews.add(vh.install);
        clickableViews.add(vh.image);
        clickableViews.add(vh.description);

        // Hands the SDK the whole ad view plus the four views that react to clicks.
        nativeAd.registerView(vh.nativeView, clickableViews);
    }


    /**
     * Uses the thumbnail when its URL is valid, otherwise the feed logo. With neither, the
     * ImageView is cleared, so a recycled row shows no image of another head.
     */
    @BindingAdapter("newsItem")
    public static void loadImage(ImageView imageView, NewsHead newsItem) {
        if (AppUtils.isUrlValid(newsItem.getThumbnail())) {
            Picasso.with(imageView.getContext())
                    .load(newsItem.getThumbnail())
                    .into(imageView);
        } else if (newsItem.getFeed() != null && AppUtils.isUrlValid(newsItem.getFeed().getLogo_url())) {
            Picasso.with(imageView.getContext())
                    .load(newsItem.getFeed().getLogo_url())
                    .into(imageView);
        } else {
            Picasso.with(imageView.getContext()).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }

    }

    /**
     * A null source leaves the view's current text unchanged.
     */
    @BindingAdapter("setSource")
    public static void setSource(AppTextView textView, String source) {
        if (source != null) {
            SpannableString txt = new SpannableString(source);
            txt.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0, txt.length(), 0);
            textView.setText(txt);
        }

    }

    /**
     * The date text comes from AppUtils.getModifiedDateForNewsHead and takes the theme's date
     * colour.
     */
    @BindingAdapter("setDate")
    public static void setDate(AppTextView textView, Long date) {
        SpannableString txt = new SpannableString(AppUtils.getModifiedDateForNewsHead(textView.getContext(), date));
        txt.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, txt.length(), 0);
        textView.setText(txt);

    }

    /**
     * Reads the head's stored article by id on every bind. An is_red flag of true gives the
     * selected-cell colour, while a missing article or null flag gives a transparent background,
     * which also resets a recycled row.
     */
    @BindingAdapter("setBg")
    public static void setBg(LinearLayout container, NewsHead newsItem) {
        Article article = App.instance().getDatabaseManager().getArticleById(newsItem.getId());
        if (article != null && article.getIs_red() != null && article.getIs_red()) {
            container.setBackgroundColor(ThemeUtil.getCellSelectedBackgroundColor());
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Collects head ids as ints for the intent extra, skipping the null ad placeholders.
     */
    private ArrayList<Integer> getIdsList() {
        ArrayList<Integer> idsList = new ArrayList<>();
        for (NewsHead newsItem : newsHeadItems) {
            if (newsItem != null) {
                idsList.add(newsItem.getId().intValue());
            }

        }

        return idsList;
    }

    @Override
    public int getItemCount() {
        return newsHeadItems.size();
    }

    /**
     * Decides ad rows by position arithmetic rather than by the null entries, so it must agree
     * with placeAds. Position 19 gives (19 - 3) / 16 = 1 with remainder 0, an ad row when at least
     * 2 ads are loaded. Positions 0 to 2 give a remainder of -3, since Java truncates toward zero,
     * so they never become ad rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (adListener != null && ((nativeAds.size() > 0 && position == POSITION_AD_1) || (nativeAds.size() > (position - POSITION_AD_1) / POSITION_AD_STEP && (position - POSITION_AD_1) % POSITION_AD_STEP == 0))) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    /**
     * Sets the title's maximum lines from the type size setting, read once at creation: on phones
     * 4 below 15, 3 below 20, else 2; on tablets 3 below 18, else 2. Holders made earlier keep
     * their old limit after the setting changes.
     */
    public class NewsHeadViewHolder extends RecyclerView.ViewHolder {
        NewsHeadItemBinding binding;

        public NewsHeadViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            int typeSize = PreferencesUtils.getSettingTypeSize();

            boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
            if (!isTablet) {
                if (typeSize < 15) {
                    binding.tvNewsHeadTitle.setMaxLines(4);
                } else if (typeSize < 20) {
                    binding.tvNewsHeadTitle.setMaxLines(3);
                } else {
                    binding.tvNewsHeadTitle.setMaxLines(2);

                }
            } else {
                if (typeSize < 18) {
                    binding.tvNewsHeadTitle.setMaxLines(3);
                } else {
                    binding.tvNewsHeadTitle.setMaxLines(2);

                }
            }


            binding.tvNewsHeadTitle.setEllipsize(TextUtils.TruncateAt.END);

        }
    }

    /**
     * Caches the ad layout's views that every ad filler writes into.
     */
    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        LinearLayout nativeView;
        FrameLayout providerViewContainer;
        ImageView image;
        AppTextView title;
        AppTextView description;
        AppTextView sponsored;
        AppTextView install;

        public ViewHolderAdMob(View view) {
            super(view);
            this.nativeView = (LinearLayout) view.findViewById(R.id.ll_adMainContainer);
            this.providerViewContainer = (FrameLayout) itemView.findViewById(R.id.fl_adProvider);
            this.image = (ImageView) itemView.findViewById(R.id.iv_adImage);
            this.title = (AppTextView) itemView.findViewById(R.id.tv_adTitle);
            this.description = (AppTextView) itemView.findViewById(R.id.tv_adDescription);
            this.sponsored = (AppTextView) itemView.findViewById(R.id.tv_adSponsored);
            this.install = (AppTextView) itemView.findViewById(R.id.tv_adInstallBtn);
        }

    }

    /**
     * Called from onBindViewHolder when the newest loaded ad's row is bound; setting a listener
     * also enables ad rows in getItemViewType.
     */
    public interface AdListener {
        void onAdShown();
    }
}
