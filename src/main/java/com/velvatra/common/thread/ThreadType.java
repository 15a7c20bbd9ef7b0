/*
 * Selects which executor from the pool factory runs a submitted task.
 */
package com.velvatra.common.thread;

public enum ThreadType {
    NORMAL_THREAD,
    LOADER_THREAD,
}
