/*
 * Adapts whichever native ad object a network returned to the CleanerNativeAd interface. The
 * constructor stores the object in the one field matching its runtime type, and every getter
 * branches on which field is set. An object of none of the five types leaves all fields null, so
 * text and URL getters return null, the type is DATA_DEFAULT and the delay is 0. MoPub ads return
 * empty strings for text and images and are shown through getAdView instead.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.hawk.android.adsdk.ads.entity.Image;
import com.hawk.android.adsdk.ads.nativ.HawkNativeAd;
import com.tcl.framework.log.NLog;

import java.util.List;

class NativeAdWrapper implements CleanerNativeAd {

  private static final String TAG = AdSdkManager.LOG_TAG;
  private HawkNativeAd hawkAd;
  private NativeAd facebookAd;
  private com.google.android.gms.ads.formats.NativeContentAd contentAd;
  private com.google.android.gms.ads.formats.NativeAppInstallAd installAd;
  private com.mopub.nativeads.NativeAd mopubAd;

  /**
   * The instanceof checks run in order and stop at the first match; an unmatched object is kept as
   * nothing, with no error.
   */
  private NativeAdWrapper(Object object) {
    if (object instanceof NativeAd) {
      facebookAd = (NativeAd) object;
    } else if (object instanceof com.google.android.gms.ads.formats.NativeAppInstallAd) {
      installAd = (com.google.android.gms.ads.formats.NativeAppInstallAd) object;
    } else if (object instanceof com.google.android.gms.ads.formats.NativeContentAd) {
      contentAd = (com.google.android.gms.ads.formats.NativeContentAd) object;
    } else if (object instanceof HawkNativeAd) {
      hawkAd = (HawkNativeAd) object;
    } else if (object instanceof com.mopub.nativeads.NativeAd) {
      mopubAd = (com.mopub.nativeads.NativeAd) object;
    }
  }

  public static CleanerNativeAd wrap(Object object) {
    return new NativeAdWrapper(object);
  }

  @Override
  public CharSequence getTitle() {
    if (facebookAd != null) {
      return facebookAd.getAdTitle();
    } else if (contentAd != null) {
      return contentAd.getHeadline();
    } else if (installAd != null) {
      return installAd.getHeadline();
    } else if (hawkAd != null) {
      return hawkAd.getAdTitle();
    } else if (mopubAd != null) {
      // Mopub 无标题
      return "";
    }
    return null;
  }

  @Override
  public CharSequence getBody() {
    if (facebookAd != null) {
      return facebookAd.getAdBody();
    } else if (contentAd != null) {
      return contentAd.getBody();
    } else if (installAd != null) {
      return installAd.getBody();
    } else if (hawkAd != null) {
      return hawkAd.getAdDescription();
    } else if (mopubAd != null) {
      // Mopub 无正文
      return "";
    }
    return null;
  }

  /**
   * For the list-based networks the first image is used, and null is returned when that list is
   * missing or empty.
   */
  @Override
  public String getImageUrl() {
    if (facebookAd != null) {
      return facebookAd.getAdCoverImage().getUrl();
    } else if (contentAd != null) {
      List<com.google.android.gms.ads.formats.NativeAd.Image> list = contentAd.getImages();
      if (list != null && list.size() > 0) {
        return list.get(0).getUri().toString();
      }
    }

    if (installAd != null) {
      List<com.google.android.gms.ads.formats.NativeAd.Image> list = installAd.getImages();
      if (list != null && list.size() > 0) {
        return list.get(0).getUri().toString();
      }
    }

    if (hawkAd != null) {
      List<Image> list = hawkAd.getAdImages();
      if (list != null && list.size() > 0) {
        return list.get(0).getUrl();
      }
    }

    if (mopubAd != null) {
      // Mopub 无大图
      return "";
    }
    return null;
  }

  @Override
  public String getIconUrl() {
    if (facebookAd != null) {
      NativeAd.Image image = facebookAd.getAdIcon();
      if (image != null) {
        return image.getUrl();
      }
    }

    if (contentAd != null) {
      com.google.android.gms.ads.formats.NativeAd.Image image = contentAd.getLogo();
      if (image != null) {
        return image.getUri().toString();
      }
    }

    if (installAd != null) {
      if (installAd.getIcon() != null) {
        com.google.android.gms.ads.formats.NativeAd.Image image = installAd.getIcon();
        if (image != null) {
          return image.getUri().toString();
        }
      }
    }

    if (hawkAd != null) {
      List<Image> list = hawkAd.getAdIcons();
      if (list != null && list.size() > 0) {
        return list.get(0).getUrl();
      }
    }

    if (mopubAd != null) {
      // Mopub 无图标
      return "";
    }
    return null;
  }

  @Override
  public CharSequence getCallToAction() {
    if (facebookAd != null) {
      return facebookAd.getAdCallToAction();
    } else if (contentAd != null) {
      return contentAd.getCallToAction();
    } else if (installAd != null) {
      return installAd.getCallToAction();
    } else if (hawkAd != null) {
      return hawkAd.getAdCallToAction();
    } else if (mopubAd != null) {
      // Mopub 无按钮
      return "";
    }
    return null;
  }

  /**
   * A wrapped ad reports 55 minutes, which is 3,300,000 ms; an empty wrapper reports 0.
   */
  @Override
  public long getDelayTime() {
    if (facebookAd == null && contentAd == null && installAd == null && hawkAd == null && mopubAd == null) {
      return 0;
    }
    return (long) 55 * 60 * 1000;
  }

  /**
   * Two wrappers are equal when they share a non-empty title, so ads from different networks with
   * the same title match. An empty or null title never equals anything, not even the same
   * instance, which makes every MoPub wrapper unequal to all others.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof NativeAdWrapper) {
      if (DebugUtils.isDebug()) {
        NLog.i(TAG, "池内现有广告标题：%s", getTitle());
      }
      if (!TextUtils.isEmpty(getTitle())) {
        NativeAdWrapper wrapper = (NativeAdWrapper) o;
        return getTitle().equals(wrapper.getTitle());
      } else {
        return false;
      }
    }

    return super.equals(o);
  }

  /**
   * Hashes the title, so wrappers that equals treats as equal also share a hash code.
   */
  @Override
  public int hashCode() {
    return getTitle() == null ? 0 : getTitle().hashCode();
  }

  @Override
  public AdType getAdType() {
    if (facebookAd != null) {
      return AdType.DATA_FACEBOOK;
    } else if (contentAd != null) {
      return AdType.DATA_CONTENT;
    } else if (installAd != null) {
      return AdType.DATA_INSTALL;
    } else if (hawkAd != null) {
      return AdType.DATA_HAWK;
    } else if (mopubAd != null) {
      return AdType.DATA_MOPUB;
    }
    return AdType.DATA_DEFAULT;
  }

  /**
   * Only Facebook and MoPub ads supply a view. Facebook gets its AdChoices view, and a MoPub view
   * is created, prepared and rendered in that order; other types return null.
   */
  @Override
  public View getAdView(Context context) {
    if (facebookAd != null) {
      return new AdChoicesView(context, facebookAd, true);
    } else if (mopubAd != null) {
      View view = mopubAd.createAdView(context, null);
      mopubAd.prepare(view);
      mopubAd.renderAdView(view);
      return view;
    } else {
      return null;
    }
  }

  /**
   * Only Facebook ads can report not loaded; every other type, and an empty wrapper, counts as
   * valid.
   */
  @Override
  public boolean isValid() {
    if (facebookAd != null) {
      return facebookAd.isAdLoaded();
    }

    return true;
  }
}
