/*
 * Named values; getValue casts to whatever type the caller expects.
 */
package com.torlelia.framework.core;

public interface ITag {
    void putValue(String name, Object defval);

    <T> T getValue(String name);
}
