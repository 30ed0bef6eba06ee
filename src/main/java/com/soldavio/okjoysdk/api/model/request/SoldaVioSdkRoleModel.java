/*
 * Data holder for a player role report, with scene, role, server, VIP level, power, creation time
 * and balance. Every value is a String, including numeric ones such as level, power and balance,
 * so any parsing or validation is left to whoever reads the model. Fields are public and also have
 * getters and setters, so a direct field write is visible through the getter.
 */
package com.soldavio.okjoysdk.api.model.request;

public class SoldaVioSdkRoleModel {

    /**
     * 上报场景值
     */
    public String scene;


    /**
     * 玩家角色ID
     */
    public String roleId;

    /**
     * 玩家角色名称
     */
    public String roleName;


    /**
     * 角色等级
     */
    public String roleLevel;

    /**
     * 区服信息
     */
    public String serverId;

    /**
     * 区服名称
     */
    public String serverName;

    /**
     * vip等级
     */
    public String vipLevel;

    /**
     * 战力
     */
    public String power;

    /**
     * 创建角色时间
     */
    public String createTime;

    /**
     * 角色拥有的游戏币数量
     */
    public String balance;

    /**
     * 游戏的货币名字
     */
    public String currency;

    /**
     * Leaves every field null; callers fill in values through the setters or the public fields.
     */
    public SoldaVioSdkRoleModel(){

    }

    /**
     * All eleven parameters are Strings taken by position, so swapping two of them, for example
     * roleId and roleName, still compiles and silently stores each in the wrong field. The order
     * is scene, roleId, roleName, roleLevel, serverId, serverName, vipLevel, power, createTime,
     * balance, currency.
     */
    public SoldaVioSdkRoleModel(String scene, String roleId, String roleName, String roleLevel, String serverId, String serverName, String vipLevel, String power, String createTime, String balance, String currency) {
        this.scene = scene;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.vipLevel = vipLevel;
        this.power = power;
        this.createTime = createTime;
        this.balance = balance;
        this.currency = currency;
    }

    public String getBalance() {
        return balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPower() {
        return power;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getScene() {
        return scene;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
