/*
 * A string-to-string HashMap whose putParameter skips null or empty values, so unreadable
 * attributes never enter a request.
 */
package com.soldavio.okjoysdk.entity.request;

import android.text.TextUtils;

import java.util.HashMap;

public class SoldaVioRequestMap extends HashMap<String, String> {
    public static final long serialVersionUID = -3073485774082181645L;

    /**
     * Returns the previous value, or null, when it stores; returns "" and leaves any existing
     * entry unchanged when the value is empty.
     */
    public String putParameter(String key,String value) {
        if (!TextUtils.isEmpty(value)) {
            return super.put(key, value);
        }

        return "";
    }
}
