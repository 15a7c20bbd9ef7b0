package storage

/**
 * One storage root in a volume list: its path, the name shown for it and its icon.
 */
class StorageItem(val path: String, val title: String, val iconRes: Int)
