package com.torlelia.framework.callback;

/**
 * The channel's answer to a paid order.
 */
public class OrderInfo {
}
