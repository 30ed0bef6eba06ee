// Stand-in for Qiyu's com.qiyukf.unicorn.api.ConsultSource: the page a consultation is opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }

    @Override
    public String toString() {
        return "ConsultSource{uri='" + sourceUri + "', title='" + sourceTitle + "', custom='" + custom + "'}";
    }
}
