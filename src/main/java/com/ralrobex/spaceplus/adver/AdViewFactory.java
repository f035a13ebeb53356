/*
 * Builds the view for one native ad: buildAdView picks a layout from the ad's type and the
 * requested column count, then fills it from the CleanerNativeAd through a bind method for that
 * type. Google content and install ads are wired into their SDK ad-view roots. Facebook, Hawk and
 * default ads are filled by plain view lookups, and MoPub ads supply their own view untouched. The
 * card-animation value of the AdKey decides whether the action button or the container shimmers;
 * this works because the flag is set before the view is attached. The factory keeps no state, so
 * each call is independent.
 */
package com.ralrobex.spaceplus.adver;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.result.R;
import com.ralrobex.spaceplus.ad.adver.AdverEvent;
import com.ralrobex.spaceplus.ad.adver.ad.AdKey;
import com.ralrobex.spaceplus.ad.adver.ad.CleanerNativeAd;
import com.ralrobex.spaceplus.ad.adver.ad.AdSdkManager;
import com.ralrobex.spaceplus.ad.adver.ad.AdverCallbackManager;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.image.ImageLoader;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReportManager;
import com.ralrobex.spaceplus.base.utils.UiThreadUtil;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class AdViewFactory {
    /**
     * Builds through a throwaway instance; since the factory has no fields, this gives the same
     * result as calling buildAdView on any instance.
     */
    public static View createAdView(Context context, CleanerNativeAd ad, int numColumn, AdKey key) {
        AdViewFactory factory = new AdViewFactory();
        return factory.buildAdView(context, ad, numColumn, key);
    }

    /**
     * The bind steps expect the inflated layout to contain title, descrip, action_btn, icon_head
     * and icon_top, and for Facebook also ad_choices_container. Title, descrip and action_btn are
     * dereferenced unconditionally in each binder.
     */
    public View buildAdView(Context context, CleanerNativeAd ad, int numColumn, AdKey key) {

        View adView = null;
        CleanerNativeAd.AdType adType = ad.getAdType();
        switch (adType) {
            case DATA_FACEBOOK:
                adView = inflateAdView(context, CleanerNativeAd.AdType.DATA_FACEBOOK, numColumn);
                bindFacebookAd(context, adView, ad, key);
                break;
            case DATA_CONTENT:
                adView = inflateAdView(context, CleanerNativeAd.AdType.DATA_CONTENT, numColumn);
                // The cast requires the content layouts to have a NativeContentAdView as their
                // root, otherwise a ClassCastException is thrown here.
                bindContentAd(ad, (NativeContentAdView) adView, key);
                break;
            case DATA_INSTALL:
                adView = inflateAdView(context, CleanerNativeAd.AdType.DATA_INSTALL, numColumn);
                // Likewise, the install layouts must have a NativeAppInstallAdView root for this
                // cast to succeed.
                bindInstallAd(ad, (NativeAppInstallAdView) adView, key);
                break;
            case DATA_HAWK:
                adView = inflateAdView(context, CleanerNativeAd.AdType.DATA_HAWK, numColumn);
                bindHawkAd(adView, ad, key);
                break;
            case DATA_DEFAULT:
                adView = inflateAdView(context, CleanerNativeAd.AdType.DATA_DEFAULT, numColumn);
                bindDefaultAd(adView, ad, key);
                break;
            case DATA_MOPUB:
                // MoPub ads render their own view, so no layout is inflated and numColumn and key
                // are ignored.
                adView = ad.getAdView(context);
                break;
            // Any other type leaves adView null, and null is returned to the caller.
            default:
                break;
        }
        return adView;
    }


    /**
     * Maps an ad type to its layout family; Hawk and default ads share the default layouts and
     * differ only in how they are bound. MoPub and unlisted types yield null, though buildAdView
     * does not pass them here.
     */
    private View inflateAdView(Context context, CleanerNativeAd.AdType adType, int numColumn) {
        View adView = null;
        switch (adType) {
            case DATA_FACEBOOK:
                adView = inflateFacebookView(context, numColumn);
                break;
            case DATA_CONTENT:
                adView = inflateContentView(context, numColumn);
                break;
            case DATA_INSTALL:
                adView = inflateInstallView(context, numColumn);
                break;
            case DATA_HAWK:
            case DATA_DEFAULT:
                adView = inflateDefaultView(context, numColumn);
                break;
            default:
                break;

        }

        return adView;
    }

    /**
     * Only column counts 1, 2, 3, 4 and 6 have their own layouts; any other count, for example 5
     * or 0, falls back to the two-column layout. Views are inflated with no parent, so the caller
     * must add the result to a container.
     */
    private View inflateInstallView(Context context, int numColumn) {
        View view;
        switch (numColumn) {
            case 1:
                view = View.inflate(context, R.layout.result_item_ad1_install, null);
                break;

            case 2:
                view = View.inflate(context, R.layout.result_item_ad2_install, null);
                break;

            case 3:
                view = View.inflate(context, R.layout.result_item_ad3_install, null);
                break;
            case 4:
                view = View.inflate(context, R.layout.result_item_ad4_install, null);
                break;
            case 6:
                view = View.inflate(context, R.layout.result_item_ad6_install, null);
                break;
            default:
                view = View.inflate(context, R.layout.result_item_ad2_install, null);
                break;

        }
        return view;
    }

    /**
     * Same column mapping as inflateInstallView, applied to the content layouts, so 5 also gets
     * the two-column one.
     */
    private View inflateContentView(Context context, int numColumn) {
        View view;
        switch (numColumn) {
            case 1:
                view = View.inflate(context, R.layout.result_item_ad1_content, null);
                break;

            case 2:
                view = View.inflate(context, R.layout.result_item_ad2_content, null);
                break;

            case 3:
                view = View.inflate(context, R.layout.result_item_ad3_content, null);
                break;
            case 4:
                view = View.inflate(context, R.layout.result_item_ad4_content, null);
                break;
            case 6:
                view = View.inflate(context, R.layout.result_item_ad6_content, null);
                break;
            default:
                view = View.inflate(context, R.layout.result_item_ad2_content, null);
                break;

        }
        return view;
    }

    /**
     * Same column mapping again, for the Facebook layouts.
     */
    private View inflateFacebookView(Context context, int numColumn) {
        View view;
        switch (numColumn) {
            case 1:
                view = View.inflate(context, R.layout.result_item_ad1_fb, null);
                break;

            case 2:
                view = View.inflate(context, R.layout.result_item_ad2_fb, null);
                break;

            case 3:
                view = View.inflate(context, R.layout.result_item_ad3_fb, null);
                break;
            case 4:
                view = View.inflate(context, R.layout.result_item_ad4_fb, null);
                break;
            case 6:
                view = View.inflate(context, R.layout.result_item_ad6_fb, null);
                break;
            default:
                view = View.inflate(context, R.layout.result_item_ad2_fb, null);
                break;

        }
        return view;
    }

    /**
     * Same column mapping, for the layouts shared by Hawk and default ads.
     */
    private View inflateDefaultView(Context context, int numColumn) {
        View view;
        switch (numColumn) {
            case 1:
                view = View.inflate(context, R.layout.result_item_ad1_default, null);
                break;

            case 2:
                view = View.inflate(context, R.layout.result_item_ad2_default, null);
                break;

            case 3:
                view = View.inflate(context, R.layout.result_item_ad3_default, null);
                break;
            case 4:
                view = View.inflate(context, R.layout.result_item_ad4_default, null);
                break;
            case 6:
                view = View.inflate(context, R.layout.result_item_ad6_default, null);
                break;
            default:
                view = View.inflate(context, R.layout.result_item_ad2_default, null);
                break;

        }
        return view;
    }


    /**
     * Registers each child with the content ad view so the SDK knows which view holds which asset,
     * then reads them back through the getters. The setters must therefore run first, or the
     * getters return nothing to set text on. Images are requested only for non-empty URLs, so a
     * missing one leaves the layout's own drawable in place.
     */
    private void bindContentAd(CleanerNativeAd ad, NativeContentAdView adView, AdKey key) {
        if (adView != null) {
            adView.setHeadlineView(adView.findViewById(R.id.title));
            adView.setImageView(adView.findViewById(R.id.icon_top));
            adView.setBodyView(adView.findViewById(R.id.descrip));
            // Card animation 1 auto-starts the shimmer on the action button, 2 on the container,
            // and any other value leaves both still. In those cases action_btn must be a
            // ShimmerButton, or shimmer_view_container a ShimmerRelativeLayout, for the cast.
            // Setting the flag here works because the view is not yet attached, and the shimmer
            // views check it after attach.
            if (AdKey.getCardAnimation(key) == 1) {
                ((ShimmerButton) adView.findViewById(R.id.action_btn)).setAutoStart(true);
            } else if (AdKey.getCardAnimation(key) == 2) {
                ((ShimmerRelativeLayout) adView.findViewById(R.id.shimmer_view_container)).setAutoStart(true);
            }
            adView.setCallToActionView(adView.findViewById(R.id.action_btn));
            adView.setLogoView(adView.findViewById(R.id.icon_head));

            ((TextView) adView.getHeadlineView()).setText(ad.getTitle());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
            String imgUri = ad.getImageUrl();
            if (!TextUtils.isEmpty(imgUri)) {
                ImageLoader.getInstance().load((ImageView) adView.getImageView(), imgUri, null);
            }
            String logoUri = ad.getIconUrl();
            if (!TextUtils.isEmpty(logoUri)) {
                ImageLoader.getInstance().load((ImageView) adView.getLogoView(), logoUri, null);
            }
        }
    }

    /**
     * Same flow as bindContentAd, but the head image is registered as the install ad's icon view
     * rather than a logo, and the call-to-action view is cast to Button.
     */
    private void bindInstallAd(CleanerNativeAd ad, NativeAppInstallAdView adView, AdKey key) {
        if (adView != null) {
            adView.setHeadlineView(adView.findViewById(R.id.title));
            adView.setImageView(adView.findViewById(R.id.icon_top));
            adView.setBodyView(adView.findViewById(R.id.descrip));
            if (AdKey.getCardAnimation(key) == 1) {
                ((ShimmerButton) adView.findViewById(R.id.action_btn)).setAutoStart(true);
            } else if (AdKey.getCardAnimation(key) == 2) {
                ((ShimmerRelativeLayout) adView.findViewById(R.id.shimmer_view_container)).setAutoStart(true);
            }
            adView.setCallToActionView(adView.findViewById(R.id.action_btn));
            adView.setIconView(adView.findViewById(R.id.icon_head));

            ((TextView) adView.getHeadlineView()).setText(ad.getTitle());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            String logoUri = ad.getIconUrl();
            if (!TextUtils.isEmpty(logoUri)) {
                ImageLoader.getInstance().load((ImageView) adView.getIconView(), logoUri, null);
            }
            String imgUri = ad.getImageUrl();
            if (!TextUtils.isEmpty(imgUri)) {
                ImageLoader.getInstance().load((ImageView) adView.getImageView(), imgUri, null);
            }
        }
    }

    /**
     * Facebook ads get no SDK root view here, so fields are filled by direct lookups, and the ad's
     * own view from getAdView is appended at the end.
     */
    private void bindFacebookAd(Context context, View adView, CleanerNativeAd ad, AdKey key) {
        if (adView != null) {

            ImageView adIcon = (ImageView) adView.findViewById(R.id.icon_head);
            TextView adTitle = (TextView) adView.findViewById(R.id.title);
            ImageView adImg = (ImageView) adView.findViewById(R.id.icon_top);
            if (AdKey.getCardAnimation(key) == 1) {
                ((ShimmerButton) adView.findViewById(R.id.action_btn)).setAutoStart(true);
            } else if (AdKey.getCardAnimation(key) == 2) {
                ((ShimmerRelativeLayout) adView.findViewById(R.id.shimmer_view_container)).setAutoStart(true);
            }
            TextView adBody = (TextView) adView.findViewById(R.id.descrip);
            Button adCallButton = (Button) adView.findViewById(R.id.action_btn);
            adTitle.setText(ad.getTitle());
            adBody.setText(ad.getBody());
            adCallButton.setText(ad.getCallToAction());
            String logoUri = ad.getIconUrl();
            if (!TextUtils.isEmpty(logoUri)) {
                ImageLoader.getInstance().load(adIcon, logoUri, null);
            }
            // When AdSdkManager reports Facebook clicks as off, the large image is disabled so it
            // no longer acts on clicks.
            if (!AdSdkManager.isFacebookClickEnabled()) {
                adImg.setEnabled(false);
            }
            String imgUri = ad.getImageUrl();
            if (!TextUtils.isEmpty(imgUri)) {
                ImageLoader.getInstance().load(adImg, imgUri, null);
            }

            {
                // The cast requires ad_choices_container to be a LinearLayout in every Facebook
                // layout variant.
                LinearLayout layout = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                layout.addView(ad.getAdView(context));
            }

        }
    }

    /**
     * Unlike the other binders, this one installs its own click handling: a tap on the card or on
     * the button reports the click and notifies the callbacks registered for adKey.
     */
    private void bindDefaultAd(View adView, CleanerNativeAd ad, final AdKey adKey) {
        if (adView != null) {

            ImageView adIcon = (ImageView) adView.findViewById(R.id.icon_head);
            TextView adTitle = (TextView) adView.findViewById(R.id.title);
            ImageView adImg = (ImageView) adView.findViewById(R.id.icon_top);
            TextView adBody = (TextView) adView.findViewById(R.id.descrip);

            final Button adCallButton = (Button) adView.findViewById(R.id.action_btn);
            adTitle.setText(ad.getTitle());
            adBody.setText(ad.getBody());
            adCallButton.setText(ad.getCallToAction());

            //默认使用本地icon
            adImg.setImageResource(R.drawable.result_ad_default);
            adIcon.setImageResource(R.drawable.result_ad_default_head);

            final View loadingView = adView.findViewById(R.id.layout_ad_loading);
            // True only when the layout has a layout_ad_loading view; layouts without one skip the
            // button swap but still report every click.
            final boolean hasLoadingView = adCallButton != null && loadingView != null;


            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // While the loading view is showing, further clicks return early, so repeated
                    // taps are ignored until the posted runnable restores the button.
                    if (hasLoadingView) {
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        adCallButton.setVisibility(View.INVISIBLE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    // The runnable handed to UiThreadUtil.post swaps back, making the button
                    // visible and hiding the loading view, which releases the guard above.
                    UiThreadUtil.post(SpaceApplication.getContext(), new Runnable() {

                        @Override
                        public void run() {

                            if (hasLoadingView) {
                                adCallButton.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.INVISIBLE);
                            }
                        }
                    });

                    // Reports an event carrying the ad id derived from adKey, then notifies the
                    // callbacks for the same key; both happen on each accepted click.
                    AdverEvent event = new AdverEvent("", "", "0007", "0,,", AdverEvent.getAdIdByKey(adKey));
                    DataReportManager.getInstance().report(event);
                    AdverCallbackManager.getInstance().notifyAdClicked(adKey);

                }
            };

            // Card and button share one listener, so both pass through the same loading guard.
            adView.setOnClickListener(clickListener);
            adCallButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Like bindFacebookAd without the animation flag, the click toggle and the added ad view: only
     * texts and the two remote images are set, and empty URLs leave the layout's drawables
     * unchanged.
     */
    private void bindHawkAd(View adView, CleanerNativeAd ad, AdKey adKey) {
        if (adView != null) {

            ImageView adIcon = (ImageView) adView.findViewById(R.id.icon_head);
            TextView adTitle = (TextView) adView.findViewById(R.id.title);
            ImageView adImg = (ImageView) adView.findViewById(R.id.icon_top);
            TextView adBody = (TextView) adView.findViewById(R.id.descrip);
            final Button adCallButton = (Button) adView.findViewById(R.id.action_btn);
            adTitle.setText(ad.getTitle());
            adBody.setText(ad.getBody());
            adCallButton.setText(ad.getCallToAction());
            String logoUri = ad.getIconUrl();
            if (!TextUtils.isEmpty(logoUri)) {
                ImageLoader.getInstance().load(adIcon, logoUri, null);
            }

            String imgUri = ad.getImageUrl();
            if (!TextUtils.isEmpty(imgUri)) {
                ImageLoader.getInstance().load(adImg, imgUri, null);
            }

        }
    }

}
