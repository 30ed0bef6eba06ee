// Stand-in for Qiyu's com.qiyukf.nimlib.sdk.StatusBarNotificationConfig: the project only creates one.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
