/*
 * Holds four integer resource identifiers; the first three are inline constants, and
 * open_source_statement is assigned in a static initializer, so it is not a constant expression.
 */
package app.resource4;

public final class MiscResIds {
   public static final int coui_numberpicker_click = 2131755008;

   public static final int coui_switch_sound_off = 2131755009;

   public static final int coui_switch_sound_on = 2131755010;

   public static final int open_source_statement;

   static {
      open_source_statement = 2131755011;
   }
}
