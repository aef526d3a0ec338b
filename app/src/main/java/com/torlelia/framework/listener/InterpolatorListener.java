/*
 * Answers interception queries without ever intercepting: each of the login, pay and order checks
 * returns false.
 */
package com.torlelia.framework.listener;

import com.torlelia.framework.core.IInterpolator;

public class InterpolatorListener implements IInterpolator {


    @Override
    public boolean interceptLoginEvent() {
        return false;
    }

    @Override
    public boolean interceptPayEvent() {
        return false;
    }

    @Override
    public boolean interceptOrderEvent() {
        return false;
    }
}
