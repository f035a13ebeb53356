package com.ralrobex.spaceplus.main.splashcard.data;

/**
 * A card's type ("new_feature", "usual", "advertisement" or "homepage_card") and the text its view
 * shows.
 */
public class CardModel {

    public String mCardType;
    public String mTitle;
    public String mContent;

    public CardModel(String cardType, String title, String content) {
        mCardType = cardType;
        mTitle = title;
        mContent = content;
    }
}
