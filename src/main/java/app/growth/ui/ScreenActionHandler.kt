package app.growth.ui

import androidx.compose.runtime.MutableState
import app.categories.CategorySelection
import app.categories.model.CategoryKind
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.growth.viewmodel.GrowthViewModel

/** Closes the book picker, then opens the chosen chapter of the selected book. */
class BookSelectionHandler(
    val showBookPicker: MutableState<Boolean>,
    val viewModel: GrowthViewModel,
) : (BibleBook, Int) -> Unit {
    /**
     * The picker is closed before the chapter opens, so it is already dismissed by the time the
     * chapter loads.
     */
    override fun invoke(selectedBook: BibleBook, chapter: Int) {
        showBookPicker.value = false
        viewModel.openChapter(chapter, selectedBook.id, null)
    }
}

/** Unless [handled] is set, stores the given text, or the fallback when none is given. */
class FallbackTextHandler(
    val fallback: String,
    val text: MutableState<String>,
) : (Boolean, String?) -> Unit {
    override fun invoke(handled: Boolean, value: String?) {
        // When handled is true the stored text is left unchanged.
        if (!handled) {
            // Only null falls back; an empty string is stored as it is.
            text.value = value ?: fallback
        }
    }
}

/** Stores the picked parent and sub entry together with the kind. */
class CategorySelectionHandler(
    val kind: CategoryKind,
    val selection: MutableState<CategorySelection>,
) : (String, String) -> Unit {
    override fun invoke(parent: String, sub: String) {
        // Each pick replaces the whole selection rather than merging into it.
        selection.value = CategorySelection(parent, sub, kind)
    }
}
