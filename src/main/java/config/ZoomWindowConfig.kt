package config

/** The zoom window was shown or hidden; isPortrait is true when its rotation is 0 or unknown. */
class ZoomWindowConfig(val windowShown: Boolean, val isPortrait: Boolean) : ConfigItem
