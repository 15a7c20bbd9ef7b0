/*
 * Priority levels for submitted tasks, each with a fixed int value: HIGH 0, BACKGROUND 1, LOW 2.
 */
package com.velvatra.common.thread;

public enum ThreadPriority {
    HIGH(0),
    BACKGROUND(1),
    LOW(2);

    public final int value;

    ThreadPriority(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
