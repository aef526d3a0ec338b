/*
 * Stores and reads named values through registered listeners that are not activity-only: putValue
 * reaches every such listener, while getValue asks only the first and returns null when none
 * qualifies.
 */
package com.torlelia.framework.listener;

import com.torlelia.framework.core.GameSdk;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.ITag;

public class TagListener implements ITag {
    @Override
    public void putValue(String name, Object defval) {
        for (GameSdk gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.putValue(name, defval);
            }
        }
    }

    @Override
    public <T> T getValue(String name) {
        for (GameSdk gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                // The cast is unchecked, so a wrong T fails with ClassCastException only where the
                // caller uses the result.
                return (T) gameActivity.getValue(name);
            }
        }
        return null;
    }
}
