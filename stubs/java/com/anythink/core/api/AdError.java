// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: why an ad failed.
package com.anythink.core.api;

public class AdError {
    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }
}
