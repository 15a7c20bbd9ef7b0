package app.categorymodel

import storagestate.CategoryUiState as StorageItem

/**
 * The storage cards of the home page, in display order. Each update makes a new instance, so the
 * state flow emits it even when the item list itself is the same one, changed in place.
 */
class CategoryUiState(val storageItems: List<StorageItem> = emptyList()) {
    fun withItems(items: List<StorageItem>): CategoryUiState = CategoryUiState(items)
}
