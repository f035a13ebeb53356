package com.ralrobex.spaceplus.setting.recommend.bean;

/**
 * A result page ad card of code 3.
 */
public class AdverItem3 extends RecommendDisplayBean {

    public AdverItem3() {
    }

    public AdverItem3(RecommendDisplayBean mode) {
        super(mode);
    }
}
