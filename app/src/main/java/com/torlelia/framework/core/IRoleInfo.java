/*
 * Getter and setter pair for the role info reported to the channel.
 */
package com.torlelia.framework.core;

import com.torlelia.framework.callback.RoleInfo;

public interface IRoleInfo {
    RoleInfo getRoleInfo();

    void setRoleInfo(RoleInfo roleInfo);
}
