package com.ralrobex.spaceplus.setting.recommend.bean;

/**
 * A result page ad card of code 4.
 */
public class AdverItem4 extends RecommendDisplayBean {

    public AdverItem4() {
    }

    public AdverItem4(RecommendDisplayBean mode) {
        super(mode);
    }
}
