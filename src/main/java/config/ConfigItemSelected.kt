package config

import com.coui.responsiveui.config.UIConfig

/** The responsive UI status changed, for example folded to unfolded. */
class ConfigItemSelected(val status: UIConfig.Status) : ConfigItem
