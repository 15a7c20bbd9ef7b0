package config

/** The screen orientation changed; holds the new orientation value. */
class ListConfigItem(val orientation: Int) : ConfigItem
