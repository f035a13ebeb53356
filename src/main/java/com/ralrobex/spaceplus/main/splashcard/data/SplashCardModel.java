package com.ralrobex.spaceplus.main.splashcard.data;

/**
 * A splash card that presents a feature of the app.
 */
public class SplashCardModel extends CardModel {

    public SplashCardModel(String title, String content) {
        super("new_feature", title, content);
    }
}
