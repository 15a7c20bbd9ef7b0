package config

/**
 * One kind of UI configuration change. UIConfigMonitor posts items of the concrete types in this
 * package to its listeners, keeping only the latest item of each type per flush.
 */
interface ConfigItem
