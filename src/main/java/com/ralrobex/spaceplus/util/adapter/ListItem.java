package com.ralrobex.spaceplus.util.adapter;

/**
 * Marks what a list adapter of the app can show.
 */
public interface ListItem {
}
