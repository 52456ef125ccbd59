/*
 * The player's role, as the game reports it.
 */
package com.zallazo.sdk;

/**
 * Holds one role with no checks; each field starts as null or 0 until set. serverID alone is an
 * int, and tests expect the vivo role report to carry it as text: a server id of 3 appears as
 * serverId=3, while the other four values pass through as given.
 */
public class UserExtraData {
    private String roleID;
    private String roleLevel;
    private String roleName;
    private int serverID;
    private String serverName;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
