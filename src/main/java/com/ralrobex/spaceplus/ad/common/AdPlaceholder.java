/*
 * Declares an empty public class with no members of its own.
 */
package com.ralrobex.spaceplus.ad.common;

public class AdPlaceholder {
}
