package com.ralrobex.spaceplus.main.splashcard.data;

/**
 * A card on the homepage: a tip or a promotion.
 */
public class HomepageCardModel extends CardModel {

    public HomepageCardModel(String title, String content) {
        super("homepage_card", title, content);
    }
}
