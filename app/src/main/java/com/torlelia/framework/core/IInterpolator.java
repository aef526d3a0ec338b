package com.torlelia.framework.core;

/**
 * An event for which this answers true is not forwarded to the channel.
 */
public interface IInterpolator {
    boolean interceptLoginEvent();

    boolean interceptPayEvent();

    boolean interceptOrderEvent();
}
