/*
 * Holds the details of one recharge order (server, role, order ids, product and amount) along with
 * the callback, InitBean and pay-way string that travel with it. Most setters store values as
 * given. serverId and pext carry defaults, and pext is tied to productName so that an empty pext
 * falls back to the product name whichever of the two setters runs first.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

/**
 * 充值实体
 *
 */
public class RechargeBean {
    /**
     * Starts at 1, and setServerId turns null back into 1, so getServerId never returns null.
     */
    private Integer serverId = 1;
    private String serverName;
    private String roleId;
    private String roleName;
    private String outOrderid;
    private String pext;
    private String productName;//商品名称
    private String productId;//商品id
    private String gameName;//游戏名称
    /**
     * roleLevel starts as the string "0" and keeps it until setRoleLevel runs.
     */
    private String roleLevel = "0";
    private String vipLevel = "0";
    private String zhOrderId;

    @Override
    public String toString() {
        // Lists only the server, role, order, pext, money and product fields. The levels, game
        // name, zhOrderId and the attached objects are left out.
        return "serverId = " + serverId + " serverName=" + serverName + " roleId=" + roleId + " roleName=" + roleName + " outOrderid=" + outOrderid + " pext=" + pext + " money=" + money + " productName=" + productName + "  productId=" + productId;
    }

    private Float money;
    private NetHttpUtil.DataCallback<JSONObject> mRechargeDataCallBack;
    private InitBean initBean;
    private String mPayway;

    public Integer getServerId() {
        return serverId;
    }

    public void setServerId(Integer serverId) {
        System.out.println("serverId = " + serverId);
        // A null id becomes 1. Any other value, including 0 or a negative number, is stored
        // unchanged.
        if (serverId == null || serverId.equals("")) {
            serverId = 1;
        }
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

    public String getOutOrderid() {
        return outOrderid;
    }

    public void setOutOrderid(String outOrderid) {
        this.outOrderid = outOrderid;
    }

    public String getPext() {
        return pext;
    }

    public void setPext(String pext) {
        // Null, empty and the literal text "null" all count as missing and are replaced by the
        // current productName, which is itself null if setProductName has not run yet.
        if (pext == null || pext.equals("") || "null".equals(pext)) {
            pext = getProductName();
        }
        this.pext = pext;
    }

    public Float getMoney() {
        return money;
    }

    public void setMoney(Float money) {
        this.money = money;
    }

    public NetHttpUtil.DataCallback<JSONObject> getmRechargeDataCallBack() {
        return mRechargeDataCallBack;
    }

    public void setmRechargeDataCallBack(NetHttpUtil.DataCallback<JSONObject> mRechargeDataCallBack) {
        this.mRechargeDataCallBack = mRechargeDataCallBack;
    }

    public InitBean getInitBean() {
        return initBean;
    }

    public void setInitBean(InitBean initBean) {
        this.initBean = initBean;
    }

    public String getmPayway() {
        return mPayway;
    }

    public void setmPayway(String mPayway) {
        this.mPayway = mPayway;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
        // Fills pext from the new product name only while pext is still missing, so a pext set
        // earlier is kept. For example, with pext unset, setProductName("Gems") leaves pext
        // "Gems", and a later setProductName("Gold") keeps pext "Gems".
        if (pext == null || pext.equals("") || "null".equals(pext)) {
            setPext(productName);
        }
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getZhOrderId() {
        return zhOrderId;
    }

    public void setZhOrderId(String zhOrderId) {
        this.zhOrderId = zhOrderId;
    }
}
