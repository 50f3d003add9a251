// Stand-in for the vendor ad SDK's click area type (click.ClickAreaType): which part of an ad view was clicked.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_PICTURE("picture"),
    TYPE_BUTTON("button"),
    TYPE_BRAND("brand"),
    TYPE_SUMMARY("summary"),
    TYPE_ICON("icon"),
    TYPE_ADMARK("admark"),
    TYPE_COUNTDOWN("countdown"),
    TYPE_OTHER("other");

    private final String describe;

    ClickAreaType(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public static ClickAreaType typeOf(String area) {
        for (ClickAreaType type : values()) {
            if (type.describe.equalsIgnoreCase(area) || type.name().equalsIgnoreCase(area)) {
                return type;
            }
        }
        return TYPE_OTHER;
    }
}
