// Stand-in for the vendor UI library's screen size in dp, as the responsive-layout state reports it.
package com.coui.responsiveui.config;

public class UIScreenSize {
    private final int widthDp;
    private final int heightDp;

    public UIScreenSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public String toString() {
        return "UIScreenSize(" + widthDp + "x" + heightDp + "dp)";
    }
}
