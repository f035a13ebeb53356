package com.ralrobex.spaceplus.setting.control.bean;

/**
 * Cloud control of the splash and homepage cards.
 */
public class CloudControlNoticeBarBean {

    public SplashCardBean splashCard;
    public HomepageCardBean homepageCard;

    public static class SplashCardBean {
        /** card ids in the order they are tried, e.g. "s001,s002" */
        public String prioritysplashcard;
    }

    public static class HomepageCardBean {
        /** card ids in the order they are tried, e.g. "h003,h001,h002,h004" */
        public String prioritysplashcard;
        /** 1: the homepage card is limited to showCount shows a day */
        public int cardSwitch;
        public int showCount;
        /** the promotion card shown now, one of h002, h003, h004; none when empty */
        public String promotionId;
        /** the promotion card's texts */
        public String title;
        public String content;
    }
}
