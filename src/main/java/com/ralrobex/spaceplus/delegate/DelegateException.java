package com.ralrobex.spaceplus.delegate;

/**
 * A module command could not be handed on or failed in its module.
 */
public class DelegateException extends Exception {

    public DelegateException(String message) {
        super(message);
    }
}
