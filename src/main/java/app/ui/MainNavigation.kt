/*
 * Runs the growth tab's own navigation: a saved screen name ("home", "bible", "plans", "journey"
 * or "devotion") and a selected book and chapter pick the screen to draw. A list used as a back
 * stack lays routes pushed from the home cards over those screens. One DevotionViewModel, built
 * over an API client from the session's storage, feeds every screen and is refreshed once on
 * entry. Back presses unwind in a fixed order: the top of the back stack, then the selected book,
 * then a return to home. Passage references, from the devotion cards or from a link left on the
 * nav entry's saved state, are resolved to a book and chapter and open the chapter view.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.finance.ui4.handleBackPress
import app.finance.ui4.showBibleScreen
import app.finance.ui4.showChapterScreen
import app.finance.ui4.showDevotionCard
import app.finance.ui4.showGrowthRoute
import app.finance.ui4.showGrowthScreen
import app.finance.ui4.showJourneyScreen
import app.finance.ui4.showPlansScreen
import app.notifications.SessionViewModel
import app.plan.GrowthApi
import app.calmevik.DevotionViewModel
import app.growth.ui.ListMutationAction
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.growth.model.DailyDevotionEntry
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.flow.MutableStateFlow
import routes.GrowthRoute

/** The key under which a /bible?ref= link leaves its reference on the growth tab's entry. */
const val BIBLE_REFERENCE = "bibleReference"

@Composable
fun MainNavigation(
    authViewModel: SessionViewModel,
    modifier: Modifier = Modifier
) {
    // These values are created once and kept across recompositions; they are built again only if
    // this composable leaves composition and comes back.
    val apiClient = remember { APIClient(authViewModel.storage) }

    val growthApi = remember { GrowthApi(apiClient) }
    val viewModel = remember { DevotionViewModel(growthApi) }

    // The Unit key runs refresh once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    // Screen state
    var currentScreen by rememberSaveable { mutableStateOf("home") }
    // Unlike currentScreen, the book and chapter use plain remember, so after state restoration
    // "bible" shows the book list rather than the chapter.
    var selectedBook by remember { mutableStateOf<BibleBook?>(null) }
    var selectedChapter by remember { mutableStateOf(1) }

    val onJourneyClick = { currentScreen = "journey" }
    val onBibleClick = { currentScreen = "bible" }
    val onPlansClick = { currentScreen = "plans" }
    val onDevotionClick = { currentScreen = "devotion" }
    val onBackToHome = { currentScreen = "home" }
    // Both clear only the book, so backing out of a chapter returns to the book list inside
    // "bible", not to home.
    val onBackFromBibleBook = { selectedBook = null }
    val onBackToBibleHome = { selectedBook = null }
    // The book is set before the screen switches, so "bible" opens straight on the chapter view at
    // the passage's chapter. A reference naming no known book does nothing.
    val openPassage: (String) -> Unit = { reference ->
        viewModel.findBookAndChapter(reference)?.let { (book, chapter) ->
            selectedBook = book
            selectedChapter = chapter
            currentScreen = "bible"
        }
    }
    // The home's sermon, reading plan and study cards push their screens over the tab, as the
    // growth module does; leaving one pops exactly one entry.
    val backStack = remember { mutableStateListOf<Any>() }
    // This needs a non-empty stack, because removeAt(-1) throws; onBack selects pop only when
    // backStack has entries.
    val pop: () -> Unit = { backStack.removeAt(backStack.lastIndex) }

    // A linked reference (inside the nav host, the owner is the tab's entry) opens its chapter once
    // the books have loaded, and is then cleared.
    val linkState = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.savedStateHandle
    // Outside a NavBackStackEntry the fallback is a flow that stays null, so link handling never
    // fires. The remember key gives a new entry a fresh flow.
    val linkedReference by remember(linkState) { linkState?.getStateFlow<String?>(BIBLE_REFERENCE, null) ?: MutableStateFlow(null) }.collectAsState()
    val books by viewModel.allBooks.collectAsState()
    // Both values are keys, so a link that arrives before the books load resolves to null and
    // returns early. The effect runs again when books emits, and it retries then.
    LaunchedEffect(linkedReference, books) {
        val (book, chapter) = linkedReference?.let { viewModel.findBookAndChapter(it) } ?: return@LaunchedEffect
        // The key is cleared first, so the null it emits restarts the effect, which then exits at
        // the null check instead of opening the chapter again.
        linkState?.set<String?>(BIBLE_REFERENCE, null)
        selectedBook = book
        selectedChapter = chapter
        currentScreen = "bible"
    }

    // Back handling logic
    val showBackButton = backStack.isNotEmpty() || selectedBook != null || currentScreen != "home"

    // Example: with a sermon pushed and a book selected, the first back pops the sermon, the
    // second clears the book and the third returns home. The value is null only on home with
    // nothing pushed or selected.
    val onBack = when {
        // A screen pushed from the home's cards is left before anything else.
        backStack.isNotEmpty() -> pop
        selectedBook != null -> onBackFromBibleBook
        showBackButton -> onBackToHome
        else -> null
    }

    // onBack is null only when showBackButton is false, and in that case the safe call does
    // nothing.
    handleBackPress(
        enabled = showBackButton,
        onBack = { onBack?.invoke() }
    )

    // Screen rendering
    Box(modifier = Modifier.fillMaxSize()) {
        // Any pushed route fills the whole box; the tab's screens draw only while the stack is
        // empty.
        when (val route = backStack.lastOrNull()) {
            null -> when (currentScreen) {
            "home" -> showGrowthScreen(
                viewModel = viewModel,
                onProgressClick = onJourneyClick,
                onBibleClick = onBibleClick,
                onPlansClick = onPlansClick,
                onDevotionClick = onDevotionClick,
                onSermonLibraryClick = { backStack.add(GrowthRoute.Sermons) },
                onSermonClick = { ListMutationAction(backStack, 2)(it.id) },
                onReadingPlansClick = { backStack.add(GrowthRoute.Plans) },
                onBibleStudyClick = { backStack.add(GrowthRoute.Study) },
                onPlanClick = { onPlansClick() },
                onReflectClick = { ListMutationAction(backStack, 3)(it.id) },
                onOpenPassage = { openPassage(viewModel.todayDevotion.reference) }
            )

            "bible" -> {
                if (selectedBook == null) {
                    showBibleScreen(
                        viewModel = viewModel,
                        onSelectBookChapter = { book: BibleBook, chapter: Int ->
                            selectedChapter = chapter
                            selectedBook = book
                        }
                    )
                } else {
                    // selectedBook is a delegated var, so Kotlin can't smart-cast it; the !!
                    // depends on the null check above.
                    showChapterScreen(
                        viewModel = viewModel,
                        book = selectedBook!!,
                        chapter = selectedChapter,
                        onBack = onBackToBibleHome
                    )
                }
            }

            "plans" -> {
                showPlansScreen(viewModel = viewModel)
            }

            "journey" -> {
                showJourneyScreen(viewModel = viewModel)
            }

            "devotion" -> {
                // The devotion card opens the passage of the entry it passes back, while home
                // always opens todayDevotion's reference.
                showDevotionCard(
                    viewModel = viewModel,
                    onOpenPassage = { entry: DailyDevotionEntry -> openPassage(entry.reference) }
                )
            }
            }
            else -> showGrowthRoute(viewModel, route, backStack)
        }
    }
}
