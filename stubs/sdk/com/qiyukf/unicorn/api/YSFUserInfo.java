// Stand-in for Qiyu's com.qiyukf.unicorn.api.YSFUserInfo: the user id and JSON data shown to the agent.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
