package config

import com.coui.responsiveui.config.UIScreenSize

/** The window size class changed. */
class ScreenSizeConfig(val screenSize: UIScreenSize) : ConfigItem
