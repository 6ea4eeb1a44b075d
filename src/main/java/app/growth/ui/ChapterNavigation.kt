/*
 * Moves the open passage within the response's book through openChapter, back one chapter for kind
 * 0 and forward one for any other kind.
 */
package app.growth.ui

import com.melvaza.churchos.growth.model.BiblePassageResponse
import com.melvaza.churchos.growth.viewmodel.GrowthViewModel

class ChapterNavigation(
    val viewModel: GrowthViewModel,
    val response: BiblePassageResponse,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val book = response.book
                val chapter = viewModel.selectedChapter
                // With no selected chapter, or on chapter 1, nothing happens, so chapter 0 is
                // never opened.
                if (chapter != null && chapter > 1) {
                    viewModel.openChapter(chapter - 1, book.id, null)
                }
            }
            else -> {
                val book = response.book
                val currentChapter = viewModel.selectedChapter
                // For a book with 50 chapters, chapter 49 opens 50, while chapter 50 stays put.
                if (currentChapter != null && currentChapter < book.chapters) {
                    val bookId = book.id
                    viewModel.openChapter(currentChapter + 1, bookId, null)
                }
            }
        }
    }
}
