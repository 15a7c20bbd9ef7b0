package config

/** The dark-mode style level changed. */
class DarkThemeConfig(val level: Int) : ConfigItem
