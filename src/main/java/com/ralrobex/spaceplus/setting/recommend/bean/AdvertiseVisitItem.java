package com.ralrobex.spaceplus.setting.recommend.bean;

/**
 * A result page ad card: the visit ad, code 2.
 */
public class AdvertiseVisitItem extends RecommendDisplayBean {

    public AdvertiseVisitItem() {
    }

    public AdvertiseVisitItem(RecommendDisplayBean mode) {
        super(mode);
    }
}
