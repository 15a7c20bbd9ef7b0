/*
 * Callback contract with two methods: one pushes a value together with a ValueProvider of the same
 * type, and one receives a target KeyPath, an index, a list of KeyPaths to add to and the current
 * KeyPath.
 */
package app.util;

import app.animation2.ValueProvider;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

public interface Dispatcher {
    <T> void dispatch(T value, ValueProvider<T> provider);

    void update(KeyPath target, int index, List<KeyPath> accumulator, KeyPath current);
}
