/*
 * Represents one ad request for a key and orders it in RequestManager's priority queue by
 * priority, then by creation order. setCallback links the callback back to this request, so the
 * callback's onSuccess or onFailed can end it.
 */
package com.ralrobex.spaceplus.ad.adver.request;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One ad load request for a key. RequestManager runs the most urgent priority first and, within one
 * priority, the lower sequence number first.
 */
public class Request implements Comparable<Request> {

    /**
     * Most urgent first.
     */
    public enum Priority {
        /**
         * Enums compare by declaration order, so IMMEDIATE sorts before HIGH, and HIGH before LOW.
         */
        IMMEDIATE, HIGH, LOW
    }

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private final String key;
    /**
     * Taken from the shared counter when the request is built: the first request gets 1, the next
     * 2, and so on.
     */
    private final int sequence = SEQUENCE.incrementAndGet();
    private Priority priority = Priority.LOW;
    private RequestCallback callback;
    private volatile boolean cancelled;

    public Request(String key) {
        this.key = key;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
        // Without this back link, the callback would pass null to finish, which would not match
        // the running request and would stall the queue.
        callback.request = this;
    }

    RequestCallback getCallback() {
        return callback;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getKey() {
        return key;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public int compareTo(Request other) {
        int byPriority = priority.compareTo(other.priority);
        // Example: HIGH with sequence 9 runs before LOW with sequence 2, and of two LOW requests,
        // sequence 4 runs before 7.
        return byPriority != 0 ? byPriority : Integer.compare(sequence, other.sequence);
    }
}
