/*
 * Stand-in for the analytics SDK's event helper: logs register and login through TeaAgent.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

public class EventUtils {
    public static void setRegister(String method, boolean success) {
        TeaAgent.log("register " + method + " " + success);
    }

    public static void setLogin(String method, boolean success) {
        TeaAgent.log("login " + method + " " + success);
    }
}
