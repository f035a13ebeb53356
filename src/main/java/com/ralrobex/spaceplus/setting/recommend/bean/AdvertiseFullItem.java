package com.ralrobex.spaceplus.setting.recommend.bean;

/**
 * A result page ad card: the full screen ad, code 6.
 */
public class AdvertiseFullItem extends RecommendDisplayBean {

    public AdvertiseFullItem() {
    }

    public AdvertiseFullItem(RecommendDisplayBean mode) {
        super(mode);
    }
}
