package com.ralrobex.spaceplus.ad.adver.request;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.PriorityQueue;

/**
 * Queues ad requests and runs them one at a time on a background thread: the next one starts only
 * when the running one has ended through its callback's onSuccess or onFailed.
 */
public class RequestManager {

    private static RequestManager instance;
    private final PriorityQueue<Request> queue = new PriorityQueue<>();
    private final Handler handler;
    private Request running;

    private RequestManager() {
        HandlerThread thread = new HandlerThread("AdRequestThread", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public synchronized void addRequest(Request request) {
        queue.offer(request);
        runNext();
    }

    synchronized void finish(Request request) {
        if (running == request) {
            running = null;
            runNext();
        }
    }

    private void runNext() {
        if (running != null || queue.isEmpty()) {
            return;
        }
        final Request next = queue.poll();
        running = next;
        handler.post(new Runnable() {
            @Override
            public void run() {
                next.getCallback().execute();
            }
        });
    }
}
