/*
 * Adapts a (book, chapter) callback to openChapter by reordering the arguments and passing null as
 * the third.
 */
package app.growth.ui

import com.melvaza.churchos.growth.viewmodel.GrowthViewModel

class NavigateToAdapter(
    val viewModel: GrowthViewModel
) : Function2<String, Int, Unit> {
    override fun invoke(book: String, chapter: Int) {
        viewModel.openChapter(chapter, book, null)
    }
}
