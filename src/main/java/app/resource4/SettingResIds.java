/*
 * Holds integer resource identifiers with consecutive values; the first three are blank finals set
 * in the static initializer, so unlike the inline ones they are not constant expressions and
 * cannot be switch case labels.
 */
package app.resource4;

public final class SettingResIds {
   public static final int filemanager_settings;

   public static final int setting_about;

   public static final int setting_function;

   public static final int standalone_badge = 2132017158;

   public static final int standalone_badge_gravity_bottom_end = 2132017159;

   public static final int standalone_badge_gravity_bottom_start = 2132017160;

   public static final int standalone_badge_gravity_top_start = 2132017161;

   public static final int standalone_badge_offset = 2132017162;

   static {
      filemanager_settings = 2132017155;
      setting_about = 2132017156;
      setting_function = 2132017157;
   }
}
