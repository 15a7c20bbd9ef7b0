package app.categorymodel

/** Initial value of the view model's OTG state flow; it carries no data of its own. */
class CategoryState
