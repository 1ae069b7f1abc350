/*
 * Mutable holder for one role's server, identity, level, state and two extension strings, with
 * plain getters and setters and no checks.
 */
package com.android.splus.sdk.apiinterface;

/**
 * The last reported role, kept by AbstractIPayManager for the online-time report.
 */
public class GameRoleInfo {

    /**
     * Every field starts as "", so a getter returns "" rather than null until its setter runs; a
     * setter stores null as given, and later getters then return null.
     */
    private String serverId = "";
    private String serverName = "";
    private String roleId = "";
    private String roleName = "";
    private String level = "";
    private String state = "";
    private String extend = "";
    private String extend2 = "";

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }
}
