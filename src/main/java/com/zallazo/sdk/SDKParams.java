/*
 * The SDK parameters the game hands in, read by key; an absent key reads as null.
 */
package com.zallazo.sdk;

import java.util.Map;

public class SDKParams {
    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }
}
