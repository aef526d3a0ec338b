/*
 * Application class that adds nothing to NineApplication's inherited behavior.
 */
package com.privozo.zombies;

import com.torlelia.framework.NineApplication;

public class App extends NineApplication {
}
