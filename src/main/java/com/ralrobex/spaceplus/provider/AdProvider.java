package com.ralrobex.spaceplus.provider;

import android.view.View;

/**
 * 广告相关提供者
 */
public interface AdProvider {
    /**
     * 广告加载结果回调方法
     */
    interface LoadCallback {
        /**
         * 加载结果
         *
         * @param result 结果
         */
        void onResult(boolean result);
    }

    /**
     * 加载广告并更新UI
     *
     * @param view 父布局
     */
    void loadAd(View view, String key, LoadCallback callback);

    /**
     * 广告是否已加载
     */
    boolean isAdLoaded();

    /**
     * 广告是否正在显示
     */
    boolean isAdShowing();

    /**
     * 广告是否打开
     */
    boolean isAdEnabled();
}
