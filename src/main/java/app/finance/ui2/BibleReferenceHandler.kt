/*
 * Resolves a scripture reference string through the view model and writes any matching book and
 * chapter into the shared Compose states. Mode 0 also opens that chapter and sets the source state
 * to the string bible, while every other mode sets it to true instead.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.calmevik.DevotionViewModel
import com.melvaza.churchos.growth.model.BibleBook

private class BibleReferenceHandler(
    private val viewModel: DevotionViewModel,
    private val selectedBook: MutableState<BibleBook?>,
    private val selectedChapter: MutableState<Int?>,
    private val bibleSource: MutableState<Any?>,
    private val mode: Int
) : Function1<String, Unit> {
    override fun invoke(ref: String) {
        when (mode) {
            0 -> {
                val match = viewModel.findBookAndChapter(ref)
                if (match != null) {
                    val (book, chapter) = match
                    selectedBook.value = book
                    selectedChapter.value = chapter.toInt()
                    viewModel.openChapter(chapter.toInt(), book.id, null)
                }
                // The source state is set even when no book and chapter match the reference.
                bibleSource.value = "bible"
            }
            else -> {
                val match = viewModel.findBookAndChapter(ref)
                if (match != null) {
                    val (book, chapter) = match
                    selectedBook.value = book
                    selectedChapter.value = chapter.toInt()
                }
                bibleSource.value = true
            }
        }
    }
}
