/*
 * Builds the lazy singleton for ThreadManager: each invoke creates a ThreadManager with mask 1, so
 * it has no Lifecycle.
 */
package com.velvatra.common.thread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<ThreadManager> implements Function0<ThreadManager> {
        public static final InstanceFactory INSTANCE = new InstanceFactory();

        public InstanceFactory() {
            super(0);
        }

        @Override
        public final ThreadManager invoke() {
            return new ThreadManager(null, 1, null);
        }

}
