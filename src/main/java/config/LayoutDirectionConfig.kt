package config

/** The layout direction changed (View.LAYOUT_DIRECTION_LTR or _RTL). */
class LayoutDirectionConfig(val layoutDirection: Int) : ConfigItem
