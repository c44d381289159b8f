/*
 * Maps each ad platform to its text code; fromString needs an exact, case-sensitive match.
 */
package com.lansario.newword2.common;

/**
 * 广告平台
 */
public enum AdType {
    TT("csjad"),
    TOPON("toponad"),
    CUSTOM("customad");

    private final String text;

    AdType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * 未知或 null 时为 TT
     */
    public static AdType fromString(String text) {
        for (AdType type : values()) {
            // Called on the constant's text, so a null argument never throws; 'CSJAD' falls
            // through to TT.
            if (type.text.equals(text)) {
                return type;
            }
        }
        return TT;
    }
}
