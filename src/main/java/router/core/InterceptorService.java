/*
 * Runs jump strategies over a route request: process adds an InnerCommonStrategy to a shared
 * priority queue, then polls strategies in the queue's priority order until one accepts the
 * request, and finally empties the queue.
 */
package router.core;

import java.util.PriorityQueue;

import app.routing.JumpStrategy;

import routing.InnerCommonStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class InterceptorService {

    public static final PriorityQueue<JumpStrategy> interceptors;

    static {
        new InterceptorService();
        interceptors = new PriorityQueue<>();
    }

    public static final void process(RouteRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        interceptors.add(new InnerCommonStrategy());
        while (!interceptors.isEmpty()) {
            JumpStrategy poll = interceptors.poll();
            if (poll != null && poll.accepts(request)) {
                break;
            }
        }
        // Strategies not yet polled when one accepts are dropped, so each call starts from an
        // empty queue plus its own InnerCommonStrategy.
        interceptors.clear();
    }

}
