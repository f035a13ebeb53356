package com.ralrobex.spaceplus.ad.adver.request;

/**
 * execute() does the work of a request; onSuccess or onFailed tells RequestManager that the request
 * is over, so that the next one may run.
 */
public abstract class RequestCallback {

    Request request;

    public abstract void execute();

    public void onSuccess() {
        RequestManager.getInstance().finish(request);
    }

    public void onFailed(int errorCode) {
        RequestManager.getInstance().finish(request);
    }
}
