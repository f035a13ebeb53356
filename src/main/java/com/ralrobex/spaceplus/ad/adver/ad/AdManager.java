/*
 * Keeps a per-key pool of loaded native ads and refills it through queued requests. loadAd checks
 * the pool limit under this object's lock and queues a Request. When that request runs, its
 * callback sets a listener and posts the SDK load to the main thread. A successful load stores the
 * ad, notifies AdverCallbackManager and chains another load for the same key until the pool is
 * full. acquireCachedAd and getAdOrFallback take ads out, report the outcome and trigger preloads,
 * and ExpiredHandler turns a message with what 1 and an AdKey into a background load on its own
 * thread.
 */
package com.ralrobex.spaceplus.ad.adver.ad;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.ralrobex.spaceplus.ad.adver.AdverEvent;
import com.ralrobex.spaceplus.ad.adver.request.Request;
import com.ralrobex.spaceplus.ad.adver.request.RequestCallback;
import com.ralrobex.spaceplus.ad.adver.request.RequestManager;
import com.ralrobex.spaceplus.ad.common.AdCacheManager;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReportManager;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.facebook.ads.AdSettings;
import com.hawk.android.adsdk.ads.HKNativeAd;
import com.hawk.android.adsdk.ads.mediator.HawkAdRequest;
import com.hawk.android.adsdk.ads.mediator.HkNativeAdListener;
import com.mopub.nativeads.ViewBinder;
import com.tcl.framework.log.NLog;

public class AdManager {

  private static final String TAG = AdSdkManager.LOG_TAG;
  private static volatile AdManager instance;
  /**
   * Ad queues keyed by the AdKey string; canLoadAd and acquireCachedAd count, peek and poll it
   * while holding this object's lock.
   */
  private final AdDataManager cache = new AdDataManager();
  /**
   * Bound to the ExpiredCheckThread looper, so its messages are handled off the main thread.
   */
  private ExpiredHandler mHandler;
  /**
   * Read inside each posted load on the main thread, so setViewBinder affects only loads that run
   * after it.
   */
  private ViewBinder viewBinder;

  /**
   * The thread is started before the handler is built because HandlerThread.getLooper waits for a
   * started thread's looper and returns null if the thread never started.
   */
  private AdManager() {
    cache.initKeys(AdKey.getAllKeys());
    HandlerThread handlerThread = new ExpiredCheckThread();
    handlerThread.start();
    mHandler = new ExpiredHandler(handlerThread.getLooper(),this);
  }

  /**
   * Double-checked locking; the volatile field lets threads that skip the lock see a fully
   * constructed instance.
   */
  public static AdManager getInstance() {
    if (instance == null) {
      synchronized (AdManager.class) {
        if (instance == null) {
          instance = new AdManager();
        }
      }
    }
    return instance;
  }

  /**
   * Pushes the SDK cache number and a zero pre-cache count into AdKey, then starts filling only
   * the public result slot; the success callback keeps chaining loads for that key until its pool
   * is full.
   */
  public void loadAllAds() {
    if (DebugUtils.isDebug()) {
      NLog.i(TAG, "start load all ads");
    }
    AdKey.setAllAdCount(AdSdkManager.getCacheNum());
    AdKey.setAllPreCacheNum(0);

    AdSdkManager.refreshCardAnimations();
    loadAd(AdKey.PUBLIC_SPACE_RESULT_AD_KEY_POSITION1, false);
  }

  public ExpiredHandler getHandler(){
    return mHandler;
  }

  /**
   * Does nothing until the SDK is initialized. With advertising enabled every key of the page
   * loads at immediate priority; otherwise only the page's position-1 key does.
   */
  public void loadAdsForPage(int moduleId) {
    if (!AdSdkManager.isSdkInitialized()) {
      if (DebugUtils.isDebug()) {
        NLog.i(TAG, "adsdk config not exists");
      }
      return;
    }

    if (DebugUtils.isDebug()) {
      NLog.i(TAG, "收到模块加载请求，页面id是 %s", moduleId);
      NLog.i(TAG, "check adsdk config");
    }

    if (AdSdkManager.isAdvertisementEnabled()) {
      AdKey[] adKeys = AdKey.getKeysByType(moduleId);
      for (int i = 0; i < adKeys.length; i++) {
        loadAd(adKeys[i], true);
      }
    } else {
      AdKey adKey = AdKey.getKeyByTypeAndPosition(moduleId, 1);
      loadAd(adKey, true);
    }
  }

  /**
   * Allows a load while the key's pool holds fewer than adKey.adCount ads. When the pool is full,
   * only the head is inspected: an expired head is dropped, freeing one slot, and the load goes
   * ahead, while a live head refuses it. Example: adCount 2 with two ads and an expired head
   * leaves one ad and returns true.
   */
  private synchronized boolean canLoadAd(AdKey adKey) {
    boolean canLoad = true;
    if (cache.getAdCount(adKey.getKey()) >= adKey.adCount) {
      if (cache.peekAd(adKey.getKey()).isExpired()) {
        AdInfo adInfo = cache.pollAd(adKey.getKey());
        if (DebugUtils.isDebug()) {
          NLog.i(TAG, "广告过期删除广告 adinfo =" + adInfo);
        }
      } else {
        canLoad = false;
      }
    }

    return canLoad;
  }

  public synchronized int getCachedCount(AdKey key) {
    return cache.getAdCount(key.getKey());
  }

  public synchronized int getCachedCount(String key) {
    return cache.getAdCount(key);
  }

  /**
   * Self-limiting: every success calls loadNextAd, which re-enters here, so the pool refills one
   * ad at a time until canLoadAd refuses. Example: adCount 2 and an empty pool give load, success
   * (1), load, success (2), then a refused third call.
   */
  public void loadAd(final AdKey adKey, final boolean isImmediately) {
    if (!canLoadAd(adKey)) {
      if (DebugUtils.isDebug()) {
        NLog.i(TAG, "key=" + adKey + " [pool size is limited!!!!]");
      }
      return;
    }

    final Request request = new Request(adKey.getKey());

    // 立即获取的广告优先级最高
    if (isImmediately) {
      request.setPriority(Request.Priority.IMMEDIATE);
    } else {
      // Background loads get HIGH priority when the key's pool is empty and LOW when it already
      // holds an ad.
      int cachedCount = getCachedCount(adKey);
      request.setPriority(cachedCount > 0 ? Request.Priority.LOW : Request.Priority.HIGH);
    }

    final HKNativeAd nativeAd = HKNativeAd.newInstance(SpaceApplication.getInstance(), adKey.getKey());

    if (DebugUtils.isDebug()) {
      AdSettings.addTestDevice("3bcff40342c9d199e5c2c4c28fedd34f");
      new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("9884ACE6534AAAC154AA858A8CF042E1");
    }

    // Taken when the request is built, so reported times include the wait in RequestManager as
    // well as the load itself.
    final long requestBeginTime = SystemClock.uptimeMillis();
    request.setCallback(new RequestCallback() {
      @Override
      public void execute() {
        // A cancelled request or a missing network ends here through onFailed, before any listener
        // is set or the SDK is called.
        if (request.isCancelled()) {
          if (DebugUtils.isDebug()) {
            NLog.i(TAG, "广告位 key=" + request.getKey() + ",this.request.mSequence=" + request.getSequence() + " 请求被取消 ");
          }
          onFailed(-1);
          return;
        }
        if(!AdCacheManager.isNetworkAvailable()) {
          if (DebugUtils.isDebug()) {
            NLog.i(TAG, "广告位 key=" + request.getKey() + ",this.request.mSequence=" + request.getSequence() + " 由于网络无链接，请求被取消 ");
          }
          onFailed(1000);
          //datareport
          String paramValue = "1," + (SystemClock.uptimeMillis() - requestBeginTime) + ",";
          // Parameter string is result flag 1, elapsed milliseconds and an empty code field.
          AdverEvent requestEvent = new AdverEvent("","","0010",paramValue,AdverEvent.getAdIdByKey(adKey));
          DataReportManager.getInstance().report(requestEvent);
          return;
        }

        if (DebugUtils.isDebug()) {
          NLog.i(TAG, "loadAdInfo---即将发起的请求-key is " + String.valueOf(adKey) + " ,request.mSequence is " + request.getSequence());
        }

        nativeAd.setNativeAdListener(new HkNativeAdListener() {
          @Override
          public void onNativeAdLoaded() {
            Object object = nativeAd.getAd();
            if (object != null) {
              AdInfo adInfo = new AdInfo(adKey, NativeAdWrapper.wrap(object));
              if (DebugUtils.isDebug()) {
                NLog.i(TAG, "ad-load--success, key is " + String.valueOf(adKey) + " ,request.mSequence is " + request.getSequence());
              }
              if (isImmediately) {
                // loadCount starts at 1 for immediate loads and at 0 for background ones.
                adInfo.loadCount = 1;
              } else {
                adInfo.loadCount = 0;
              }
              adInfo.hkNativeAd = nativeAd;
              // The ad is stored before listeners are notified, so a listener reacting to
              // onAdLoaded can already acquire it.
              cache.putAd(adKey.getKey(), adInfo);
              onSuccess();
              AdverCallbackManager.getInstance().notifyAdLoaded(adKey);

              //datareport
              String paramValue = "0," + (SystemClock.uptimeMillis() - requestBeginTime) + ",";
              // Parameters are result flag 0, elapsed milliseconds and an empty code; the event id
              // differs between immediate and background loads.
              if(isImmediately) {
                AdverEvent requestEvent = new AdverEvent("","","0001",paramValue,AdverEvent.getAdIdByKey(adKey));
                DataReportManager.getInstance().report(requestEvent);
              } else {
                AdverEvent requestEvent = new AdverEvent("","","00011",paramValue,AdverEvent.getAdIdByKey(adKey));
                DataReportManager.getInstance().report(requestEvent);
              }

              if (DebugUtils.isDebug()) {
                NLog.i(TAG, "ad-load--loadNext, key is %s", adKey);
              }
              // 加载下一个广告
              loadNextAd(adKey);
            } else {
              //datareport
              String paramValue = "1," + (SystemClock.uptimeMillis() - requestBeginTime) + ",n";
              // A loaded callback that yields no ad is reported as a failure with code field n,
              // and no further load is chained.
              if(isImmediately) {
                AdverEvent requestEvent = new AdverEvent("","","0001",paramValue,AdverEvent.getAdIdByKey(adKey));
                DataReportManager.getInstance().report(requestEvent);
              } else {
                AdverEvent requestEvent = new AdverEvent("","","00011",paramValue,AdverEvent.getAdIdByKey(adKey));
                DataReportManager.getInstance().report(requestEvent);
              }
              if (DebugUtils.isDebug()) {
                NLog.i(TAG, "请求成功了，但是广告为空!");
              }
              onFailed(-1);
            }
          }

          // Failures report the SDK error code and chain no further load, so refilling waits for
          // the next loadAd call.
          @Override
          public void onNativeAdFailed(int errCode) {
            //datareport
            String paramValue = "1," + (SystemClock.uptimeMillis() - requestBeginTime) + "," + errCode;
            if(isImmediately) {
              AdverEvent requestEvent = new AdverEvent("","","0001",paramValue,AdverEvent.getAdIdByKey(adKey));
              DataReportManager.getInstance().report(requestEvent);
            } else {
              AdverEvent requestEvent = new AdverEvent("","","00011",paramValue,AdverEvent.getAdIdByKey(adKey));
              DataReportManager.getInstance().report(requestEvent);
            }
            if (DebugUtils.isDebug()) {
              NLog.i(TAG, "ad-load--failed,error code: %s, key is %s", errCode, adKey);
            }
            onFailed(errCode);
          }

          @Override
          public void onAdClick() {
            //datareport
            String paramValue = "0,,";
            AdverEvent requestEvent = new AdverEvent("","","0005",paramValue,AdverEvent.getAdIdByKey(adKey));
            DataReportManager.getInstance().report(requestEvent);

            if (DebugUtils.isDebug()) {
              NLog.i(TAG, "ad-load-click");
            }
            // A click also starts a background load for this key, which canLoadAd still refuses
            // while the pool is full.
            loadNextAd(adKey);
            AdverCallbackManager.getInstance().notifyAdClicked(adKey);
          }
        });

        // Only the SDK load itself runs on the main looper; every step before it runs on whichever
        // thread executed the request.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            if (DebugUtils.isDebug()) {
              NLog.i(AdSdkManager.LOG_TAG, "执行广告请求 key is %s", adKey);
            }
            nativeAd.loadAd(new HawkAdRequest().setMoPubViewBinder(viewBinder).setImgUrlMode(true));
          }
        });
        if (DebugUtils.isDebug()) {
          if (isImmediately) {
            NLog.i(AdSdkManager.LOG_TAG, "进入模块立即加载广告，线程id: %s, ad id is : %s", Process.myTid(), adKey);
          } else {
            NLog.i(AdSdkManager.LOG_TAG, "加载广告, 线程id: %s, ad id is : %s", Process.myTid(), adKey);
          }
        }
      }
    });

    if (DebugUtils.isDebug()) {
      NLog.i(TAG, "广告请求准备 key:" + adKey);
    }

    // canLoadAd is checked only here, when the request is queued, not again when its callback
    // runs.
    RequestManager.getInstance().addRequest(request);
  }

  private void loadNextAd(AdKey key) {
    loadAd(key, false);
  }

  /**
   * Polls one ad for the key and decides about preloading. The public result slot always preloads
   * one and returns the polled ad unchecked, possibly null. Other keys report a hit, miss or
   * invalid ad, turn an ad whose cleanerNativeAd is missing or invalid into null, and preload only
   * while the key's acquire counter is below AdSdkManager.getPreCacheNum(key). Example: with a
   * limit of 3 and the counter at 0, the first two acquisitions preload and the third does not.
   */
  private AdInfo acquireCachedAd(AdKey key) {

    AdInfo adInfo;
    // Taken under the lock canLoadAd holds, so its count, peek and poll see the same queue.
    synchronized (this) {
      adInfo = cache.pollAd(key.getKey());
    }
    // 公共缓存的广告位，取完广告立即预加载一条
    if (AdKey.PUBLIC_SPACE_RESULT_AD_KEY_POSITION1.getKey().equals(key.getKey())) {
      if (DebugUtils.isDebug()) {
        NLog.i(TAG, "取完广告，立即预加载一条，" + " 广告id = %s", key);
      }
      loadNextAd(key);
    } else {
      if (adInfo == null) {
        if (DebugUtils.isDebug()) {
          NLog.i(TAG, "acquireAd failed adkey=" + key);
        }
        //datareport
        AdverEvent requestEvent = new AdverEvent("","","0002","1,,",AdverEvent.getAdIdByKey(key));
        DataReportManager.getInstance().report(requestEvent);
        requestEvent = new AdverEvent("","","00013","1,,",AdverEvent.getAdIdByKey(key));
        DataReportManager.getInstance().report(requestEvent);
      } else if (adInfo.cleanerNativeAd != null && adInfo.cleanerNativeAd.isValid()){
        //datareport
        AdverEvent requestEvent = new AdverEvent("","","0002","0,,",AdverEvent.getAdIdByKey(key));
        DataReportManager.getInstance().report(requestEvent);
        requestEvent = new AdverEvent("","","00014","0,,",AdverEvent.getAdIdByKey(key));
        DataReportManager.getInstance().report(requestEvent);
      } else {
        //datareport
        AdverEvent requestEvent = new AdverEvent("","","0002","1,,f",AdverEvent.getAdIdByKey(key));
        DataReportManager.getInstance().report(requestEvent);
        requestEvent = new AdverEvent("","","00013","1,,",AdverEvent.getAdIdByKey(key));
        DataReportManager.getInstance().report(requestEvent);
        adInfo = null;
      }
      // Incremented for misses and discarded ads too, so the limit counts acquisition attempts,
      // not only successful ones.
      AdKey.setPreCacheNum(key, AdKey.getPreCacheNum(key) + 1);
      if (DebugUtils.isDebug()) {
        NLog.i(TAG, "广告id = %s, 成功取得缓存次数 = %s", key.getKey(), AdKey.getPreCacheNum(key));
      }
      if (AdKey.getPreCacheNum(key) < AdSdkManager.getPreCacheNum(key)) {
        if (DebugUtils.isDebug()) {
          NLog.i(TAG, "取广告成功，立即预加载一条，" + " 广告id = %s", key.getKey());
        }
        loadNextAd(key);
      } else {
        if (DebugUtils.isDebug()) {
          NLog.i(TAG, "取广告成功，不预加载了，" + " 广告id = %s", key.getKey());
        }
      }
    }
    return adInfo;
  }

  /**
   * Falls back to the public result slot when the key's own pool yields no usable ad; that
   * fallback acquire also queues a public-slot preload. The fallback outcome is reported under the
   * requested key's id.
   */
  public AdInfo getAdOrFallback(AdKey adkey) {
    AdInfo adInfo = acquireCachedAd(adkey);
    if (adInfo != null) {
      return adInfo;
    } else {
      if (DebugUtils.isDebug()) {
        NLog.i(TAG, "取到的廣告是空，需要從公共緩存取一次，广告爲空的id = %s", adkey);
      }
      adInfo = acquireCachedAd(AdKey.PUBLIC_SPACE_RESULT_AD_KEY_POSITION1);
      //datareport
      AdverEvent requestEvent = null;
      if(adInfo == null) {
        requestEvent = new AdverEvent("","","00021","1,,",AdverEvent.getAdIdByKey(adkey));
      } else {
        requestEvent = new AdverEvent("","","00021","0,,",AdverEvent.getAdIdByKey(adkey));
      }
      DataReportManager.getInstance().report(requestEvent);
      return adInfo;
    }

  }

  public void setViewBinder(ViewBinder viewBinder) {
    this.viewBinder = viewBinder;
  }

  /**
   * Static nested class, so it reaches the manager only through the field passed in; a message
   * with what 1 and an AdKey becomes a background loadAd that canLoadAd still limits.
   */
  static class ExpiredHandler extends Handler {

      private final AdManager manager;

      ExpiredHandler(Looper looper, AdManager manager) {
          super(looper);
          this.manager = manager;
      }

      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
              case 1:
                  if (DebugUtils.isDebug()) {
                    NLog.i(TAG, "CHECK_AD_EXPIRED");
                  }
                  AdKey adKey = (AdKey) msg.obj;
                  if (adKey != null) {
                    if (DebugUtils.isDebug()) {
                      NLog.i(TAG, "CHECK_AD_EXPIRED adkey=" + adKey);
                    }
                    manager.loadAd(adKey, false);
                  }
              break;
          }
      }
  }

  /**
   * Background-priority thread whose looper backs ExpiredHandler; started once, in the singleton's
   * constructor.
   */
  private static class ExpiredCheckThread extends HandlerThread {
      ExpiredCheckThread() {
          super("CheckExpiredThread", Process.THREAD_PRIORITY_BACKGROUND);
      }
  }
}
