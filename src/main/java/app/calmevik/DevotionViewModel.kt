package app.calmevik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.plan.GrowthApi
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.growth.model.BibleTranslation
import com.melvaza.churchos.growth.model.DailyDevotion
import com.melvaza.churchos.growth.model.DailyDevotionEntry
import com.melvaza.churchos.growth.model.CalmeVikUpsertPayload
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Screen state lives in private MutableStateFlows exposed as StateFlows. lastResult, lastError and
 * isProgressLoading stay public and mutable so the top-level loader functions can write them.
 */
class DevotionViewModel(val repository: GrowthApi) : ViewModel() {
    private val books = MutableStateFlow(emptyList<BibleBook>())
    val booksReadOnly: StateFlow<List<BibleBook>> = books.asStateFlow()
    /**
     * Chosen once at construction, so it keeps the same entry for the whole life of this instance.
     */
    val todayDevotion: DailyDevotionEntry = DailyDevotion.forToday()
    private val chapters = MutableStateFlow(emptyList<Int>())
    val chaptersReadOnly: StateFlow<List<Int>> = chapters.asStateFlow()
    private val translations = MutableStateFlow(emptySet<String>())
    val translationsReadOnly: StateFlow<Set<String>> = translations.asStateFlow()
    private val isBookLoading = MutableStateFlow(false)
    val lastResult = MutableStateFlow<BiblePassagePayload?>(null)
    val lastResultReadOnly: StateFlow<BiblePassagePayload?> = lastResult.asStateFlow()
    private val isSearching = MutableStateFlow(false)
    val isSearchingReadOnly: StateFlow<Boolean> = isSearching.asStateFlow()
    private val isInitialLoading = MutableStateFlow(true)
    val isInitialLoadingReadOnly: StateFlow<Boolean> = isInitialLoading.asStateFlow()
    private val unavailableTranslations = MutableStateFlow(listOf(BibleTranslation.Companion.unavailableNIV11))
    val unavailableTranslationsReadOnly: StateFlow<List<BibleTranslation>> = unavailableTranslations.asStateFlow()
    /**
     * The default translation is the one gated by hasLoadedBible in openChapter.
     */
    private val selectedTranslation = MutableStateFlow("niv11")
    val selectedTranslationReadOnly: StateFlow<String> = selectedTranslation.asStateFlow()
    private val showUnavailableDialog = MutableStateFlow(false)
    val showUnavailableDialogReadOnly: StateFlow<Boolean> = showUnavailableDialog.asStateFlow()
    private val showChapterPicker = MutableStateFlow(false)
    val showChapterPickerReadOnly: StateFlow<Boolean> = showChapterPicker.asStateFlow()
    private val verseHighlight = MutableStateFlow<BiblePassagePayload?>(null)
    val verseHighlightReadOnly: StateFlow<BiblePassagePayload?> = verseHighlight.asStateFlow()
    private val isDownloading = MutableStateFlow(false)
    val isDownloadingReadOnly: StateFlow<Boolean> = isDownloading.asStateFlow()

    // Created but never stored.
    init {
        MutableStateFlow(false)
    }

    private val searchResult = MutableStateFlow<List<BibleBook>?>(null)
    val searchResultReadOnly: StateFlow<List<BibleBook>?> = searchResult.asStateFlow()
    private val devotionPayload = MutableStateFlow<DailyDevotionPayload?>(null)
    val devotionPayloadReadOnly: StateFlow<DailyDevotionPayload?> = devotionPayload.asStateFlow()
    private val searchQuery = MutableStateFlow("")
    val searchQueryReadOnly: StateFlow<String> = searchQuery.asStateFlow()
    private val searchBooks = MutableStateFlow(emptyList<BibleBook>())
    val searchBooksReadOnly: StateFlow<List<BibleBook>> = searchBooks.asStateFlow()
    private val isSearchOpen = MutableStateFlow(false)
    val isSearchOpenReadOnly: StateFlow<Boolean> = isSearchOpen.asStateFlow()
    private val calmeVikId = MutableStateFlow<String?>(null)
    val calmeVikIdReadOnly: StateFlow<String?> = calmeVikId.asStateFlow()
    private val isSaving = MutableStateFlow(false)
    val isSavingReadOnly: StateFlow<Boolean> = isSaving.asStateFlow()
    private val sermonId = MutableStateFlow<String?>(null)
    val sermonIdReadOnly: StateFlow<String?> = sermonId.asStateFlow()
    private val pendingReference = MutableStateFlow<String?>(null)
    private val availableBooks = MutableStateFlow(emptyList<BibleBook>())
    val availableBooksReadOnly: StateFlow<List<BibleBook>> = availableBooks.asStateFlow()
    private val selectedVerse = MutableStateFlow<BiblePassagePayload?>(null)
    val selectedVerseReadOnly: StateFlow<BiblePassagePayload?> = selectedVerse.asStateFlow()
    private val sermonTitle = MutableStateFlow<String?>(null)
    val sermonTitleReadOnly: StateFlow<String?> = sermonTitle.asStateFlow()
    private val isRefreshing = MutableStateFlow(false)
    val isRefreshingReadOnly: StateFlow<Boolean> = isRefreshing.asStateFlow()
    private val bookSuggestions = MutableStateFlow(emptyList<BibleBook>())
    val bookSuggestionsReadOnly: StateFlow<List<BibleBook>> = bookSuggestions.asStateFlow()
    private val currentPlan = MutableStateFlow<String?>(null)
    val currentPlanReadOnly: StateFlow<String?> = currentPlan.asStateFlow()
    private val chapterList = MutableStateFlow(emptyList<Int>())
    val chapterListReadOnly: StateFlow<List<Int>> = chapterList.asStateFlow()

    // Created but never stored.
    init {
        MutableStateFlow(false)
    }

    var hasLoadedBible = false
    private var selectedBookName: String? = null
    private var selectedChapter: Int? = null
    /**
     * Only openReference writes this, when a reference arrives before the books are loaded.
     */
    var deferredReference: String? = null
        private set

    private val planDraft = MutableStateFlow<String?>(null)
    val planDraftReadOnly: StateFlow<String?> = planDraft.asStateFlow()
    val lastError = MutableStateFlow<String?>(null)
    val lastErrorReadOnly: StateFlow<String?> = lastError.asStateFlow()
    private val isCompleted = MutableStateFlow(false)
    val isCompletedReadOnly: StateFlow<Boolean> = isCompleted.asStateFlow()
    private val chapterNumber = MutableStateFlow(1)
    val chapterNumberReadOnly: StateFlow<Int> = chapterNumber.asStateFlow()
    val isProgressLoading = MutableStateFlow(false)
    val isProgressLoadingReadOnly: StateFlow<Boolean> = isProgressLoading.asStateFlow()

    // Created but never stored.
    init {
        MutableStateFlow(emptyList<BibleBook>())
        MutableStateFlow(false)
        MutableStateFlow<String?>(null)
        MutableStateFlow(false)
        MutableStateFlow<String?>(null)
        MutableStateFlow(false)
        MutableStateFlow<String?>(null)
        MutableStateFlow<String?>(null)
    }

    private val readingPlans = MutableStateFlow(emptyList<BibleBook>())
    val readingPlansReadOnly: StateFlow<List<BibleBook>> = readingPlans.asStateFlow()

    /**
     * Resetting the query also clears the matched books, the plan id and the saving flag.
     */
    fun clearSearch() {
        searchQuery.value = ""
        searchBooks.value = emptyList()
        calmeVikId.value = null
        isSaving.value = false
    }

    fun loadTodaysDevotion() {
        viewModelScope.launch {
            BibleOverviewLoader(this@DevotionViewModel)
        }
    }

    fun reloadProgress() {
        // Each call starts a new load; overlapping calls are not merged or cancelled.
        viewModelScope.launch {
            ReadingPlansLoader(this@DevotionViewModel)
        }
    }

    fun openChapter(
        chapter: Int,
        bookId: String,
        translation: String? = null
    ) {
        // An explicit translation applies to this request only; selectedTranslation keeps its
        // value.
        val book = translation ?: selectedTranslation.value
        selectedBookName = bookId
        selectedChapter = chapter
        // Clears the previous passage, dialogs and highlight before loading, so the old chapter is
        // never shown under the new selection.
        lastResult.value = null
        showUnavailableDialog.value = false
        showChapterPicker.value = false
        verseHighlight.value = null
        // "niv11" is served only after hasLoadedBible is set; until then the dialog is shown and
        // no passage request is made.
        if (book == "niv11" && !hasLoadedBible) {
            showUnavailableDialog.value = true
        } else {
            viewModelScope.launch {
                BiblePassageLoader(this@DevotionViewModel, bookId, chapter, book)
            }
        }
    }

    fun loadSermon(sermonId: String) {
        viewModelScope.launch {
            LoadSermonDetail(this@DevotionViewModel, sermonId)
        }
    }

    fun loadTranslations() {
        viewModelScope.launch {
            LoadSermons(this@DevotionViewModel)
        }
    }

    fun updateSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun openReference(reference: String) {
        // The book list is still empty, so the reference is kept in deferredReference rather than
        // matched against nothing.
        if (books.value.isEmpty()) {
            deferredReference = reference
            return
        }
        // A reference naming no known book is dropped without opening anything.
        val pendingRef = findBookAndChapter(reference) ?: return
        openChapter(pendingRef.second, pendingRef.first.id, null)
    }

    fun findBookAndChapter(reference: String): Pair<BibleBook, Int>? {
        // A reference that cannot be split into book and chapter yields null.
        val rawBook = DailyDevotion.bookAndChapter(reference) ?: return null
        val rawBookName = rawBook.first
        val refChapter = rawBook.second
        // Falls back to the plural or singular spelling of the book name.
        val foundBook = books.value.firstOrNull { it.name.equals(rawBookName, true) } ?: books.value.firstOrNull { pendingRef ->
            pendingRef.name.equals("${rawBookName}s", true) || pendingRef.name.equals(rawBookName.removeSuffix("s"), true)
        } ?: return null
        // Clamps the parsed chapter into the book's range: chapter 60 of a 50-chapter book becomes
        // 50, and 0 becomes 1. maxOf keeps the upper bound at least 1, since coerceIn throws when
        // max is below min.
        return Pair(
            foundBook,
            refChapter.coerceIn(1, maxOf(foundBook.chapters, 1))
        )
    }

    fun saveCalmeVik(planId: String, payload: CalmeVikUpsertPayload, onDone: (Boolean, String?) -> Unit) {
        // onDone is invoked from viewModelScope, on the main dispatcher on Android.
        viewModelScope.launch {
            UpsertCalmeVik(this@DevotionViewModel, planId, payload, onDone)
        }
    }

    companion object {
        fun searchFromInput(viewModel: DevotionViewModel, onDone: (Boolean, String?) -> Unit) {
            // A blank or whitespace-only query returns at once, and onDone is not called.
            val cleaned = viewModel.searchQuery.value.trim()
            if (cleaned.isEmpty()) {
                return
            }
            viewModel.viewModelScope.launch {
                // The search always uses "web", whatever translation is selected.
                SearchBible(viewModel, cleaned, "web", onDone)
            }
        }
    }
}
