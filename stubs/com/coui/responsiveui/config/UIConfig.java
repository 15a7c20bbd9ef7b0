// Stand-in for the vendor UI library's responsive-layout state: whether a folding screen is folded.
package com.coui.responsiveui.config;

public class UIConfig {
    public enum Status { FOLD, UNFOLD }
}
