/*
 * Plugin-list request; either callback may throw, and that exception leaves plugin.
 */
package com.torlelia.framework.core;

import com.torlelia.framework.http.PluginBean;

public interface IHttp {
    void plugin(CallPlugin onNext, CallError onError) throws Exception;

    interface CallPlugin {
        void onNext(PluginBean pluginBean) throws Exception;
    }

    interface CallError {
        void onNext(String error) throws Exception;
    }
}
