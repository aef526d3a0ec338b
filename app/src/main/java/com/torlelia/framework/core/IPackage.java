package com.torlelia.framework.core;

import android.app.Application;

/**
 * A package that NineApplication creates at start, named in the manifest setting "packages".
 */
public interface IPackage {
    void onCreate(Application context);
}
