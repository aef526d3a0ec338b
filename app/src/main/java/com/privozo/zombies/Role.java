/*
 * Holds one role's display fields, with chainable setters that each return this, and formats them
 * into a labeled multi-line summary through toString.
 */
package com.privozo.zombies;

public class Role {
    private String roleID = "";
    private String roleName = "";
    private String roleLevel = "";
    private String serverID = "";
    private String serverName = "";
    private String moneyNum = "";
    /**
     * Only vip and union start with non-empty defaults, so an unfilled role still prints a VIP
     * level of 0 and a placeholder union.
     */
    private String vip = "0";
    private String union = "暂无";
    private long createRoleTime = 1531281683529L;
    private String createRoleTimeStr = "2011-05-22";

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    /**
     * timeStr is the value toString prints as the creation time.
     */
    public Role setCreateRoleTime(String timeStr, long time) {
        this.createRoleTimeStr = timeStr;
        this.createRoleTime = time;
        return this;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    /**
     * Returning this allows chaining, for example new Role().setRoleID(id).setRoleName(name).
     */
    public Role setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
        return this;
    }

    public String getRoleID() {
        return roleID;
    }

    public Role setRoleID(String roleID) {
        this.roleID = roleID;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public Role setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public Role setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerID() {
        return serverID;
    }

    public Role setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public Role setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getUnion() {
        return union;
    }

    public Role setUnion(String union) {
        this.union = union;
        return this;
    }

    public String getVip() {
        return vip;
    }

    public Role setVip(String vip) {
        this.vip = vip;
        return this;
    }

    @Override
    public String toString() {

        // Fills nine placeholders in order: server name and ID, role name and ID, level, money,
        // union, VIP and the creation-time string. A field set to null prints as "null".
        return String.format("大区:%s(%s)\n角色:%s(%s)\n等级:%s\n资产:%s\n工会:%s\nVIP等级:%s\n创建时间:%s",
                this.serverName,
                this.serverID,
                this.roleName,
                this.roleID,
                this.roleLevel,
                this.moneyNum,
                this.union,
                this.vip,
                this.createRoleTimeStr
        );
    }
}
