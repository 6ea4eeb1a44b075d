package app.growth.ui

import app.calmevik.DevotionViewModel

/**
 * What a Bible search does with a query that is a plain reference, e.g. "John 3": it opens that
 * chapter. The kind tells apart the screens that start the search; each opens the chapter the same way.
 */
class SearchCallback(private val viewModel: DevotionViewModel, private val kind: Int) : (String, Int) -> Unit {
    override fun invoke(bookId: String, chapter: Int) = viewModel.openChapter(chapter, bookId)
}
