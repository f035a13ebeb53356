package com.ralrobex.spaceplus.setting.recommend.bean;

/**
 * A result page ad card: the install ad, code 1.
 */
public class AdvertiseInstallItem extends RecommendDisplayBean {

    public AdvertiseInstallItem() {
    }

    public AdvertiseInstallItem(RecommendDisplayBean mode) {
        super(mode);
    }
}
