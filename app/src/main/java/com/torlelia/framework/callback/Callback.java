/*
 * Single-method callback used for every success and error result.
 */
package com.torlelia.framework.callback;

public interface Callback<T> {
    void call(T t);
}
