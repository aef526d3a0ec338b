/*
 * Reads and writes role info through registered listeners that are not activity-only: the getter
 * returns the first one's answer, or null when none qualifies, and the setter passes the same
 * object to every qualifying listener.
 */
package com.torlelia.framework.listener;

import com.torlelia.framework.callback.RoleInfo;
import com.torlelia.framework.core.GameSdk;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.IRoleInfo;

public class RoleInfoListener implements IRoleInfo {

    @Override
    public RoleInfo getRoleInfo() {
        for (GameSdk gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                return gameActivity.getRoleInfo();
            }
        }
        return null;
    }

    @Override
    public void setRoleInfo(RoleInfo roleInfo) {

        for (GameSdk gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.setRoleInfo(roleInfo);
            }
        }
    }
}
