/*
 * Holds the state of the Bible reading, daily devotion, reading-plan and sermon screens, with each
 * MutableStateFlow paired with a read-only StateFlow. Public methods launch coroutines in
 * viewModelScope that call top-level suspend functions; those functions receive this view model
 * and write its flows directly. A second set of getters near the end re-exposes the same flows
 * under the names the screens read, so one flow can be visible under several names. Plain vars
 * keep the current reading position between calls. Every passage load in the class goes through
 * openChapter, whether it starts from openReference, loadChapter, search or selectTranslation.
 * readingStreak, below the class, is a pure date calculation that loadJourney uses.
 */
package app.calmevik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.growth.ui.QueryChangeHandler
import app.plan.GrowthApi
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.growth.model.BibleTranslation
import com.melvaza.churchos.growth.model.DailyDevotion
import com.melvaza.churchos.growth.model.DailyDevotionEntry
import com.melvaza.churchos.growth.model.CalmeVikUpsertPayload
import com.melvaza.churchos.growth.model.BibleNoteRow
import com.melvaza.churchos.growth.model.BiblePassageResponse
import com.melvaza.churchos.growth.model.BibleSearchHit
import com.melvaza.churchos.growth.model.CalmeVikDetail
import com.melvaza.churchos.growth.model.CalmeVikEntry
import com.melvaza.churchos.growth.model.CalmeVikProgress
import com.melvaza.churchos.growth.model.CalmeVikRecord
import com.melvaza.churchos.growth.model.SermonRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Screen state lives in MutableStateFlows that the top-level loader functions write, exposed as
 * StateFlows under the names the growth screens read.
 */
class DevotionViewModel(val repository: GrowthApi) : ViewModel() {
    val books = MutableStateFlow(emptyList<BibleBook>())
    val booksReadOnly: StateFlow<List<BibleBook>> = books.asStateFlow()
    /**
     * Computed once, when the view model is built, and never reassigned afterwards.
     */
    val todayDevotion: DailyDevotionEntry = DailyDevotion.forToday()
    val chapters = MutableStateFlow(emptyList<CalmeVikEntry>())
    val chaptersReadOnly: StateFlow<List<CalmeVikEntry>> = chapters.asStateFlow()
    val completedPlanIds = MutableStateFlow(emptySet<String>())
    /**
     * Exposes completedPlanIds, the ids of reading-plan entries marked read, which
     * togglePlanCompleted updates.
     */
    val translationsReadOnly: StateFlow<Set<String>> = completedPlanIds.asStateFlow()
    val isBookLoading = MutableStateFlow(false)
    val lastResult = MutableStateFlow<BiblePassagePayload?>(null)
    val lastResultReadOnly: StateFlow<BiblePassagePayload?> = lastResult.asStateFlow()
    val isPassageLoading = MutableStateFlow(false)
    val isSearchingReadOnly: StateFlow<Boolean> = isPassageLoading.asStateFlow()
    /**
     * Starts true and is also read through isSearchEnabled, so both names report the same flag.
     */
    val isInitialLoading = MutableStateFlow(true)
    val isInitialLoadingReadOnly: StateFlow<Boolean> = isInitialLoading.asStateFlow()
    val unavailableTranslations = MutableStateFlow(listOf(BibleTranslation.Companion.unavailableNIV11))
    val unavailableTranslationsReadOnly: StateFlow<List<BibleTranslation>> = unavailableTranslations.asStateFlow()
    /**
     * openChapter treats this id specially: until hasLoadedBible is true, asking for it raises the
     * unavailable dialog and loads nothing.
     */
    val selectedTranslation = MutableStateFlow("niv11")
    val selectedTranslationReadOnly: StateFlow<String> = selectedTranslation.asStateFlow()
    val showUnavailableDialog = MutableStateFlow(false)
    val showUnavailableDialogReadOnly: StateFlow<Boolean> = showUnavailableDialog.asStateFlow()
    val showChapterPicker = MutableStateFlow(false)
    val showChapterPickerReadOnly: StateFlow<Boolean> = showChapterPicker.asStateFlow()
    /**
     * Cleared by every openChapter, so a highlight never carries over to another chapter. The
     * screens read it as passageErrorMessage.
     */
    val verseHighlight = MutableStateFlow<Int?>(null)
    val verseHighlightReadOnly: StateFlow<Int?> = verseHighlight.asStateFlow()
    val isDownloading = MutableStateFlow(false)
    val isDownloadingReadOnly: StateFlow<Boolean> = isDownloading.asStateFlow()

    // Created but never stored.
    init {
        MutableStateFlow(false)
    }

    val searchResult = MutableStateFlow<String?>(null)
    val searchResultReadOnly: StateFlow<String?> = searchResult.asStateFlow()
    val devotionPayload = MutableStateFlow<Int?>(null)
    val devotionPayloadReadOnly: StateFlow<Int?> = devotionPayload.asStateFlow()
    val searchQuery = MutableStateFlow("")
    val searchQueryReadOnly: StateFlow<String> = searchQuery.asStateFlow()
    val searchBooks = MutableStateFlow(emptyList<BibleSearchHit>())
    val searchBooksReadOnly: StateFlow<List<BibleSearchHit>> = searchBooks.asStateFlow()
    val isSearchOpen = MutableStateFlow(false)
    val isSearchOpenReadOnly: StateFlow<Boolean> = isSearchOpen.asStateFlow()
    val calmeVikId = MutableStateFlow<String?>(null)
    val calmeVikIdReadOnly: StateFlow<String?> = calmeVikId.asStateFlow()
    val isSaving = MutableStateFlow(false)
    val isSavingReadOnly: StateFlow<Boolean> = isSaving.asStateFlow()
    val sermonId = MutableStateFlow<SermonRecord?>(null)
    val sermonIdReadOnly: StateFlow<SermonRecord?> = sermonId.asStateFlow()
    val pendingReference = MutableStateFlow<BibleNoteRow?>(null)
    val availableBooks = MutableStateFlow(emptyList<SermonRecord>())
    val availableBooksReadOnly: StateFlow<List<SermonRecord>> = availableBooks.asStateFlow()
    val selectedVerse = MutableStateFlow<SermonRecord?>(null)
    val selectedVerseReadOnly: StateFlow<SermonRecord?> = selectedVerse.asStateFlow()
    val sermonTitle = MutableStateFlow<BibleNoteRow?>(null)
    val sermonTitleReadOnly: StateFlow<BibleNoteRow?> = sermonTitle.asStateFlow()
    val isRefreshing = MutableStateFlow(false)
    val isRefreshingReadOnly: StateFlow<Boolean> = isRefreshing.asStateFlow()
    val bookSuggestions = MutableStateFlow(emptyList<SermonRecord>())
    val bookSuggestionsReadOnly: StateFlow<List<SermonRecord>> = bookSuggestions.asStateFlow()
    val sermonNoteCount = MutableStateFlow(0)
    val currentPlanReadOnly: StateFlow<Int> = sermonNoteCount.asStateFlow()
    val chapterList = MutableStateFlow(emptyList<CalmeVikRecord>())
    val chapterListReadOnly: StateFlow<List<CalmeVikRecord>> = chapterList.asStateFlow()

    // Created but never stored.
    init {
        MutableStateFlow(false)
    }

    /**
     * openChapter reads this flag to decide whether the niv11 translation may be requested.
     */
    var hasLoadedBible = false
    /**
     * Holds the book id last passed to openChapter, not a display name. selectTranslation uses it
     * with selectedChapter to reopen the same place.
     */
    var selectedBookName: String? = null
    var selectedChapter: Int? = null
    /**
     * Set by openReference when the book list is still empty; this class only stores it.
     */
    var deferredReference: String? = null

    val planDraft = MutableStateFlow<CalmeVikDetail?>(null)
    val planDraftReadOnly: StateFlow<CalmeVikDetail?> = planDraft.asStateFlow()
    val lastError = MutableStateFlow<CalmeVikProgress?>(null)
    val lastErrorReadOnly: StateFlow<CalmeVikProgress?> = lastError.asStateFlow()
    val isCompleted = MutableStateFlow(false)
    val isCompletedReadOnly: StateFlow<Boolean> = isCompleted.asStateFlow()
    /**
     * Starts at 1 and is read as currentDayNumber; selectDay overwrites it with any value,
     * unchecked.
     */
    val chapterNumber = MutableStateFlow(1)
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

    val calmeVikPlans = MutableStateFlow(emptyList<CalmeVikRecord>())
    val readingPlansReadOnly: StateFlow<List<CalmeVikRecord>> = calmeVikPlans.asStateFlow()

    /**
     * Resets the query, hits, search error and search-sent flag together, so a reopened search
     * starts empty.
     */
    fun clearSearch() {
        searchQuery.value = ""
        searchBooks.value = emptyList()
        calmeVikId.value = null
        isSaving.value = false
    }

    /**
     * refresh and load both come here. The view model passes itself so loadBibleOverview can write
     * its flows.
     */
    fun loadTodaysDevotion() {
        viewModelScope.launch {
            loadBibleOverview(this@DevotionViewModel)
        }
    }

    /**
     * Also reached through loadReadingPlans, and UpsertCalmeVik calls it after a successful save.
     */
    fun reloadProgress() {
        viewModelScope.launch {
            fetchReadingPlans()
        }
    }

    /**
     * For example, openChapter(3, "JHN") while selectedTranslation is "niv11" and hasLoadedBible
     * is false shows the dialog and sends no request.
     */
    fun openChapter(
        chapter: Int,
        bookId: String,
        translation: String? = null
    ) {
        // Despite its name, book holds the translation id: the argument when one is given,
        // otherwise the current selection.
        val book = translation ?: selectedTranslation.value
        selectedBookName = bookId
        selectedChapter = chapter
        // Old passage, dialog, picker and highlight are cleared before the new request, so none of
        // them can show under the new chapter.
        lastResult.value = null
        showUnavailableDialog.value = false
        showChapterPicker.value = false
        verseHighlight.value = null
        if (book == "niv11" && !hasLoadedBible) {
            showUnavailableDialog.value = true
        } else {
            viewModelScope.launch {
                loadBiblePassage(bookId, chapter, book)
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

    /**
     * A reference that findBookAndChapter cannot resolve is dropped with no feedback. The null
     * translation makes openChapter use the current selection.
     */
    fun openReference(reference: String) {
        if (books.value.isEmpty()) {
            deferredReference = reference
            return
        }
        val pendingRef = findBookAndChapter(reference) ?: return
        openChapter(pendingRef.second, pendingRef.first.id, null)
    }

    /**
     * The chapter is clamped to the book's range, and a book reporting 0 chapters still yields
     * chapter 1. For example, if bookAndChapter gives "Psalm" and 200, and the list has "Psalms"
     * with 150 chapters, the exact match fails, the plural match finds it, and the result is
     * Psalms 150.
     */
    fun findBookAndChapter(reference: String): Pair<BibleBook, Int>? {
        val rawBook = DailyDevotion.bookAndChapter(reference) ?: return null
        val rawBookName = rawBook.first
        val refChapter = rawBook.second
        // Falls back to the plural or singular spelling of the book name.
        val foundBook = books.value.firstOrNull { it.name.equals(rawBookName, true) } ?: books.value.firstOrNull { pendingRef ->
            pendingRef.name.equals("${rawBookName}s", true) || pendingRef.name.equals(rawBookName.removeSuffix("s"), true)
        } ?: return null
        return Pair(
            foundBook,
            refChapter.coerceIn(1, maxOf(foundBook.chapters, 1))
        )
    }

    /**
     * onDone receives true with a null message on success, or false with a message otherwise.
     */
    fun saveCalmeVik(planId: String, payload: CalmeVikUpsertPayload, onDone: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            UpsertCalmeVik(this@DevotionViewModel, planId, payload, onDone)
        }
    }

    // True once a Bible search has been sent: the saving flag, which clearSearch resets.
    val isLoadingResults: MutableStateFlow<Boolean> get() = isSaving

    // The names the growth screens read this state by.
    val readingPlans: StateFlow<List<CalmeVikEntry>> get() = chapters
    val isLoading: StateFlow<Boolean> get() = isDownloading
    val errorMessage: StateFlow<String?> get() = searchResult
    val errorCode: StateFlow<Int?> get() = devotionPayload
    val latestSermon: StateFlow<SermonRecord?> get() = sermonId
    val allBooks: StateFlow<List<BibleBook>> get() = books
    val currentPassage: StateFlow<BiblePassageResponse?> get() = lastResult
    val translations: StateFlow<List<BibleTranslation>> get() = unavailableTranslations
    val selectedTranslationId: StateFlow<String> get() = selectedTranslation
    val isTranslationUnavailable: StateFlow<Boolean> get() = showUnavailableDialog
    val hasPassageError: StateFlow<Boolean> get() = showChapterPicker
    val passageErrorMessage: StateFlow<Int?> get() = verseHighlight
    val isSearchEnabled: StateFlow<Boolean> get() = isInitialLoading
    val searchHits: StateFlow<List<BibleSearchHit>> get() = searchBooks
    val searchError: StateFlow<String?> get() = calmeVikId
    val isSearching: StateFlow<Boolean> get() = isSearchOpen
    val hasSearched: StateFlow<Boolean> get() = isLoadingResults
    val plans: StateFlow<List<CalmeVikRecord>> get() = chapterList
    val canManagePlans: StateFlow<Boolean> get() = isCompleted
    val currentPlan: StateFlow<CalmeVikDetail?> get() = planDraft
    val progress: StateFlow<CalmeVikProgress?> get() = lastError
    val currentDayNumber: StateFlow<Int> get() = chapterNumber
    val sermons: StateFlow<List<SermonRecord>> get() = availableBooks
    val archivedSermons: StateFlow<List<SermonRecord>> get() = bookSuggestions
    val canManageSermons: StateFlow<Boolean> get() = isRefreshing
    val selectedSermon: StateFlow<SermonRecord?> get() = selectedVerse
    val sermonNote: StateFlow<BibleNoteRow?> get() = sermonTitle

    /** The plans screen's summary: readings done over the readings of the plan. */
    val planSummary: StateFlow<String> = combine(chapters, completedPlanIds) { plan, done -> "${done.size} / ${plan.size}" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "0 / 0")
    /** Days in a row with a completed reading (see readingStreak); null until loadJourney answers. */
    val streakDays = MutableStateFlow<Int?>(null)
    /**
     * Only a successful answer updates streakDays, so a failure leaves the previous value, null at
     * first. Progress rows without completedAt are skipped.
     */
    fun loadJourney() {
        viewModelScope.launch {
            val result = loadBibleCalmeVik()
            if (result is APIResult.Success) streakDays.value = readingStreak(result.data.progress.mapNotNull { it.completedAt }, LocalDate.now())
        }
    }
    fun refresh() = loadTodaysDevotion()
    fun resetState() = clearSearch()
    fun load() = loadTodaysDevotion()
    fun onSearchQueryChange(query: String) = QueryChangeHandler(this, 0)(query)
    /**
     * Queries that read as a reference open in the current translation through openChapter.
     */
    fun search() = searchFromInput { bookId, chapter -> openChapter(chapter, bookId) }
    /** Searches for the typed query; a query that is a plain reference goes to onReference. */
    fun searchFromInput(onReference: (String, Int) -> Unit) = searchFromInput(this, onReference)
    fun loadChapter(bookId: String, chapter: Int) = openChapter(chapter, bookId)
    /**
     * The new id is stored first because openChapter, given no translation, reads
     * selectedTranslation. With no book opened yet, only the selection changes, and a missing
     * chapter falls back to 1.
     */
    fun selectTranslation(translationId: String) {
        selectedTranslation.value = translationId
        val bookId = selectedBookName ?: return
        openChapter(selectedChapter ?: 1, bookId)
    }
    fun openDevotionPassage(devotion: DailyDevotionEntry) = openReference(devotion.reference)
    /**
     * An unknown entry id is ignored. wasRead is taken before the local change, so
     * ToggleCalmeVikEntry knows which direction was requested.
     */
    fun togglePlanCompleted(entryId: String) {
        val entry = chapters.value.firstOrNull { it.id == entryId } ?: return
        val wasRead = entryId in completedPlanIds.value
        // Shown at once; ToggleCalmeVikEntry puts it back when the request fails.
        completedPlanIds.value = if (wasRead) completedPlanIds.value - entryId else completedPlanIds.value + entryId
        viewModelScope.launch { ToggleCalmeVikEntry(this@DevotionViewModel, entry, wasRead) }
    }
    fun loadPlans() { viewModelScope.launch { LoadReadingPlans(this@DevotionViewModel) } }
    fun loadReadingPlans() = reloadProgress()
    /**
     * Passes start = false, whereas startPlan leaves start at its default.
     */
    fun loadProgress(planId: String) {
        // Clear the plan opened before, so a failed load never shows it under this plan's page.
        planDraft.value = null
        lastError.value = null
        viewModelScope.launch { StartCalmeVik(this@DevotionViewModel, planId, start = false) }
    }
    fun startPlan(planId: String) { viewModelScope.launch { StartCalmeVik(this@DevotionViewModel, planId) } }
    /**
     * Only moves the selected day; nothing is fetched here.
     */
    fun selectDay(dayNumber: Int) {
        chapterNumber.value = dayNumber
    }
    fun loadSermons() = loadTranslations()
    fun loadArchivedSermons() { viewModelScope.launch { loadArchivedSermonList() } }
    /**
     * Turns the Boolean result into the callback's form: null means saved, and a message means the
     * save failed.
     */
    fun saveSermonNote(sermonId: String, reference: String, note: String, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            SaveBibleNote(this@DevotionViewModel, sermonId, reference, note) { saved -> onDone(if (saved) null else "Unable to save note.") }
        }
    }
    /**
     * deleteSermon and restoreSermon share fetchSermons and differ only in its first argument,
     * false here and true in restoreSermon. onResult defaults to doing nothing.
     */
    fun deleteSermon(sermonId: String, onResult: (Boolean) -> Unit = {}) {
        viewModelScope.launch { fetchSermons(false, sermonId, onResult) }
    }
    fun restoreSermon(sermonId: String, onResult: (Boolean) -> Unit = {}) {
        viewModelScope.launch { fetchSermons(true, sermonId, onResult) }
    }

    companion object {
        /**
         * A blank or whitespace-only query returns at once, without launching a coroutine or
         * touching any flag. Otherwise the trimmed query is always searched in "web", whatever
         * translation is selected.
         */
        fun searchFromInput(viewModel: DevotionViewModel, onDone: (String, Int) -> Unit) {
            val cleaned = viewModel.searchQuery.value.trim()
            if (cleaned.isEmpty()) {
                return
            }
            viewModel.viewModelScope.launch {
                SearchBible(viewModel, cleaned, "web", onDone)
            }
        }
    }
}

/**
 * The reading streak: consecutive days, back from today, on which a reading was completed
 * ([completedAt] are ISO dates or timestamps, a timestamp counting on the phone's day). A day without one yet today doesn't break it, so the
 * count then starts from yesterday.
 */
fun readingStreak(completedAt: List<String>, today: LocalDate): Int {
    // Each value is first parsed as an offset timestamp and shifted to the device's zone. If that
    // throws, its first ten characters are read as a plain date, and values failing both are
    // dropped. The set makes several readings on one day count once.
    val days = completedAt.mapNotNull { at ->
        runCatching { OffsetDateTime.parse(at).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate() }
            .recoverCatching { LocalDate.parse(at.take(10)) }.getOrNull()
    }.toSet()
    // If today has no reading, counting starts at yesterday; if yesterday is missing too, the
    // result is 0. For example, with readings yesterday and the day before, none today and none
    // three days back, the streak is 2.
    var day = if (today in days) today else today.minusDays(1)
    var streak = 0
    while (day in days) {
        streak++
        day = day.minusDays(1)
    }
    return streak
}
