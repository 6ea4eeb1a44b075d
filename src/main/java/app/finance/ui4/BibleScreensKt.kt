/*
 * Builds the Compose screens of the growth section: a dashboard, a Bible book browser with search,
 * chapter and reader views of a passage, the daily devotion, reading plans and a progress journey.
 * showMainScreen creates one DevotionViewModel and picks what to draw from a string tab name plus
 * a back stack of pushed routes, where the top of the stack wins over the tab. Every screen reads
 * the view model's state flows through collectAsState and sends user actions back through its
 * methods. The chapter and reader views both render viewModel.currentPassage, so a loadChapter
 * call from either one changes what both show. A passage is drawn as a spinner while loading, a
 * verse list with footnotes and credits when full text exists, or a not-yet-added notice
 * otherwise.
 */
@file:JvmName("BibleScreensKt")

package app.finance.ui4

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.domain.model.SolutionCatalog
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.growth.model.BiblePassageResponse
import com.melvaza.churchos.growth.model.DailyDevotionEntry
import com.melvaza.churchos.growth.model.CalmeVikEntry
import com.melvaza.churchos.growth.model.SermonRecord
import com.melvaza.churchos.network.APIClient
import app.ui.ArrowUpSurface
import components.BookIcon
import components.ChevronIcon
import components.DropdownIcon
import components.ErrorBanner
import components.PlanIcon
import components.SermonIcon
import components.StudyIcon
import app.ui.TitledHeader
import app.ui.localizedDynamicText as localizedDynamicString
import app.ui.localizedString
import app.plan.GrowthApi
import icons.ForwardArrowIcon
import routes.GrowthRoute
import app.growth.ui.SermonEditorScreen
import app.growth.ui.ImportPdfScreen
import app.growth.ui.PlanEditorScreen
import app.growth.ui.PlanListScreen
import app.growth.ui.BibleStudyMethod
import app.growth.ui.BibleStudyMethodDetail
import app.growth.ui.CalmeVikPlanDetail
import app.growth.ui.CalmeVikEditor
import app.growth.ui.EndAssignmentContinuation
import app.growth.ui.ListMutationAction
import app.growth.ui.PassageFootnotesItem
import app.growth.ui.SermonDetail
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.calmevik.DevotionViewModel
import com.melvaza.churchos.R

@Composable
fun showPassageAttribution(
    response: BiblePassageResponse,
) {
    val meta = response.translationMeta
    if (meta == null || meta.copyright == null && meta.attribution == null) return
    // The context is read here during composition, because the click lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(top = 2.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        val displayName = meta.displayName
        if (displayName != null) {
            Text(
                text = displayName,
                color = ColorTokens.getInkFaint(),
                style = TextStyles.counterStyle.copy(fontSize = 10.sp, fontWeight = FontWeight.SemiBold),
            )
        }
        val passageCopyright = response.passageCopyright ?: meta.copyright
        if (passageCopyright != null) {
            Text(
                text = passageCopyright,
                color = ColorTokens.getInkFaint(),
                style = TextStyles.counterStyle.copy(fontSize = 9.5.sp),
            )
        }
        val attribution = meta.attribution
        if (attribution != null) {
            Text(
                text = attribution,
                color = ColorTokens.getInkFaint(),
                style = TextStyles.counterStyle.copy(fontSize = 9.5.sp),
            )
        }
        // The link row needs only response.attributionLink, but it is still reached only when the
        // early-return check above has passed.
        val attributionLink = response.attributionLink
        if (attributionLink != null) {
            Text(
                text = localizedString("View on Biblica"),
                modifier = Modifier.clickable {
                    // Opens the publisher's page for this passage in the browser.
                    val href = attributionLink.url
                    // A parse failure turns into null through getOrNull, and the click then ends
                    // without launching anything.
                    val uri = runCatching { Uri.parse(href) }.getOrNull() ?: return@clickable
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        // The flag lets the view intent be started from a context that is not an
                        // Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // A failed launch, such as no app being able to handle the link, is caught and
                    // dropped, so the tap does nothing instead of crashing.
                    runCatching { context.startActivity(intent) }
                },
                color = ColorTokens.getAccent(),
                style = TextStyles.counterStyle.copy(fontSize = 9.5.sp, fontWeight = FontWeight.SemiBold),
            )
        }
    }
}

/**
 * Lists the books grouped into Old and New Testament sections, each row expandable into chapter
 * buttons. The reader screen shows it inside its book-picker bottom sheet and receives the picked
 * book and chapter through onSelectBookChapter.
 */
@Composable
fun showBookSections(
    books: List<BibleBook>,
    selectedBookId: String,
    onSelectBookChapter: (BibleBook, Int) -> Unit,
) {
    // The height cap of 520 dp together with its own vertical scroll keeps a long book list inside
    // the sheet. navigationBarsPadding keeps the last rows clear of the system bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 520.dp)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.small),
    ) {
        Text(
            localizedString("Books"),
            modifier = Modifier.padding(bottom = 4.dp),
            color = ColorTokens.getInk(),
            style = TextStyles.overlineStyle,
        )
        // An empty list is treated as still loading, so a spinner is shown and there is no "no
        // books" message.
        if (books.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().height(140.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.getAccent())
            }
        } else {
            // Grouping matches the exact strings "OT" and "NT". A book whose testament is any
            // other value appears in neither section.
            val ot = books.filter { it.testament == "OT" }
            val nt = books.filter { it.testament == "NT" }
            if (ot.isNotEmpty()) {
                Text(
                    localizedDynamicString("OLD TESTAMENT (${ot.size})"),
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.captionStyle,
                )
                // Each row's chapter callback is paired with its own book, so onSelectBookChapter
                // receives the book together with the chapter number that was tapped.
                ot.forEach { book -> showBookItem(book) { chapter -> onSelectBookChapter(book, chapter) } }
            }
            if (nt.isNotEmpty()) {
                Text(
                    localizedDynamicString("NEW TESTAMENT (${nt.size})"),
                    modifier = Modifier.padding(top = 4.dp),
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.captionStyle,
                )
                nt.forEach { book -> showBookItem(book) { chapter -> onSelectBookChapter(book, chapter) } }
            }
        }
    }
}

/**
 * One tappable book row. A book with a single chapter opens directly, and any other book toggles a
 * grid of numbered chapter buttons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showBookItem(book: BibleBook, onSelectChapter: (Int) -> Unit) {
    // The expanded flag is held per row with remember, so it is lost when the row leaves
    // composition, for example when a search filter hides it.
    var expanded by remember { mutableStateOf(false) }
    ArrowUpSurface(
        Modifier.fillMaxWidth(),
        onClick = { if (book.chapters <= 1) onSelectChapter(1) else expanded = !expanded },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(book.name, color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
            if (expanded) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The range is inclusive, so the last button is book.chapters itself.
                    for (chapter in 1..book.chapters) {
                        TextButton(onClick = { onSelectChapter(chapter) }) {
                            Text("$chapter", color = ColorTokens.getAccent())
                        }
                    }
                }
            }
        }
    }
}

/**
 * The Bible tab. It has a search field that drives the view model's verse search and filters the
 * book list by name. Search hits and book rows both leave through onSelectBookChapter, which the
 * caller turns into a pushed chapter route.
 */
@Composable
fun showBibleScreen(
    viewModel: DevotionViewModel,
    onSelectBookChapter: (BibleBook, Int) -> Unit,
) {
    val books by viewModel.books.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val hits by viewModel.searchHits.collectAsState()
    val isSearching by viewModel.isSearching.collectAsState()
    val searchError by viewModel.searchError.collectAsState()
    val hasSearched by viewModel.hasSearched.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // The book list is filtered on the same query text that is sent to verse search. A blank query
    // keeps every book. "jo" keeps books whose names contain "jo" in any letter case, such as
    // "John" and "Job".
    val filteredBooks = books.filter {
        query.isBlank() || it.name.contains(query, ignoreCase = true)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.section),
    ) {
        TitledHeader("Bible", "SCRIPTURE", "Explore Old & New Testament scriptures and chapters.")

        OutlinedTextField(
            value = query,
            onValueChange = { viewModel.onSearchQueryChange(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Search the Bible", color = ColorTokens.getInkFaint()) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            trailingIcon = {
                if (query.isNotBlank()) {
                    // The trailing search button appears only while the query is non-blank, and it
                    // does the same as the keyboard's search action: it hides the keyboard and
                    // runs searchFromInput.
                    IconButton(onClick = {
                        keyboardController?.hide()
                        viewModel.searchFromInput { id, ch -> openBook(viewModel, onSelectBookChapter, id, ch) }
                    }) {
                        Icon(Icons.Filled.Search, contentDescription = null, tint = ColorTokens.getAccent())
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                keyboardController?.hide()
                viewModel.searchFromInput { id, ch -> openBook(viewModel, onSelectBookChapter, id, ch) }
            }),
            singleLine = true,
        )

        // Only one status is shown, in this order of priority: running search, then error, then
        // results once a search has completed.
        if (isSearching) {
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = ColorTokens.getAccent())
            }
        } else if (searchError != null) {
            // searchError is a delegated state property, so Kotlin cannot smart-cast it after the
            // null check. The elvis keeps the type non-null.
            Text(text = searchError ?: "", color = ColorTokens.getCritical(), style = TextStyles.footnoteStyle)
        } else if (hasSearched) {
            if (hits.isEmpty()) {
                ArrowUpSurface(Modifier.fillMaxWidth()) {
                    Text("No results found.", color = ColorTokens.getInkSoft(), style = TextStyles.bodyStyle)
                }
            } else {
                Text(stringResource(R.string.txt_show_bible_screen), color = ColorTokens.getInkFaint(), style = TextStyles.captionStyle)
                for (hit in hits) {
                    ArrowUpSurface(
                        Modifier.fillMaxWidth(),
                        onClick = { openBook(viewModel, onSelectBookChapter, hit.bookId, hit.chapter) },
                    ) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(hit.reference, color = ColorTokens.getAccent(), style = TextStyles.labelStyle)
                            Text(hit.snippet, color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
                        }
                    }
                }
            }
        }

        // The spinner depends on the unfiltered list. When books are loaded but the query matches
        // none of them, both testament sections are skipped and no book rows show.
        if (books.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().height(140.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.getAccent())
            }
        } else {
            // Both groups come from filteredBooks, so the counts in the headers reflect the
            // current query. With 66 books and the query "jo", the headers count only the matching
            // books.
            val ot = filteredBooks.filter { it.testament == "OT" }
            if (ot.isNotEmpty()) {
                Text(
                    localizedDynamicString("OLD TESTAMENT (${ot.size})"),
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.captionStyle,
                )
                ot.forEach { book -> showBookItem(book) { chapter -> onSelectBookChapter(book, chapter) } }
            }
            val nt = filteredBooks.filter { it.testament == "NT" }
            if (nt.isNotEmpty()) {
                Text(
                    localizedDynamicString("NEW TESTAMENT (${nt.size})"),
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.captionStyle,
                )
                nt.forEach { book -> showBookItem(book) { chapter -> onSelectBookChapter(book, chapter) } }
            }
        }
    }
}

/**
 * Turns a book id and chapter from a search result into a BibleBook and hands it on. The book is
 * looked up in viewModel.allBooks, not in the possibly filtered books flow.
 */
fun openBook(
    viewModel: DevotionViewModel,
    onSelectBookChapter: (BibleBook, Int) -> Unit,
    bookId: String,
    chapter: Int,
) {
    // Books not in the loaded catalog get a placeholder named after their id.
    val book = viewModel.allBooks.value.firstOrNull { it.id == bookId }
        ?: BibleBook(bookId, bookId.replaceFirstChar { it.uppercase() }, "OT", chapter)
    // For a missing id such as "john" at chapter 3, the placeholder is built from "john", the
    // display name "John", the literal "OT" and 3.
    onSelectBookChapter(book, chapter)
}

/**
 * A compact link row with a book icon and an accent-coloured title. The whole row is the click
 * target, and the accessibility click label comes from a string resource.
 */
@Composable
fun showActionCard(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClickLabel = stringResource(R.string.txt_on_click_label), onClick = onClick)
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(BookIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = ColorTokens.getAccent())
        Text(
            title,
            color = ColorTokens.getAccent(),
            style = TextStyles.labelStyle.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * A small heading pair. The title is localized and then upper-cased, while the subtitle is shown
 * exactly as given.
 */
@Composable
fun showHeaderText(title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            localizedString(title).uppercase(),
            color = ColorTokens.getInkFaint(),
            style = TextStyles.labelStyle.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold),
        )
        Text(
            subtitle,
            color = ColorTokens.getInk(),
            lineHeight = 20.sp,
            style = TextStyles.labelStyle.copy(fontSize = 14.sp),
        )
    }
}

/**
 * The devotion tab: a screen header followed by today's devotion card. Its callback receives the
 * entry, so the caller can load that passage before it switches screens.
 */
@Composable
fun showDevotionCard(
    viewModel: DevotionViewModel,
    onOpenPassage: (DailyDevotionEntry) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.section),
    ) {
        TitledHeader("Devotion", "DAILY WORD", "Meditate on Scripture and spiritual reflections.")
        showDailyDevotion(viewModel, onOpenPassage)
    }
}

@Composable
fun showDailyDevotion(viewModel: DevotionViewModel, onOpenPassage: (DailyDevotionEntry) -> Unit) {
    // The locale is checked once and used for the title, the reflection and the reference, so all
    // three lines are in the same language.
    val isMalay = isMalayLocale()
    val entry = viewModel.todayDevotion
    // content(isMalay) picks the title and reflection text for the current language from the
    // single entry.
    val content = entry.content(isMalay)
    ArrowUpSurface(Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(content.title, color = ColorTokens.getInk(), style = TextStyles.overlineStyle)
            Text(content.reflection, color = ColorTokens.getInkSoft(), style = TextStyles.bodyStyle)
            // The action row is labelled with the localized reference and passes the whole entry
            // back, not just the reference.
            showActionCard(entry.localizedReference(isMalay)) { onOpenPassage(entry) }
        }
    }
}

/**
 * The growth dashboard. It shows a load error, today's devotion card, shortcut icons, the first
 * unfinished plan, plan progress, the latest sermon and links to the sermon library, reading plans
 * and study tools. Each destination is a callback, so showMainScreen decides whether a tap
 * switches tab or pushes a route.
 */
@Composable
fun showGrowthScreen(
    viewModel: DevotionViewModel,
    onBibleClick: () -> Unit,
    onDevotionClick: () -> Unit,
    onPlansClick: () -> Unit,
    onProgressClick: () -> Unit,
    onSermonLibraryClick: () -> Unit = {},
    onSermonClick: (SermonRecord) -> Unit = {},
    onReadingPlansClick: () -> Unit = {},
    onBibleStudyClick: () -> Unit = {},
    onPlanClick: (CalmeVikEntry) -> Unit = {},
    onReflectClick: (SermonRecord) -> Unit = {},
    onOpenPassage: () -> Unit = onBibleClick,
) {
    val plans by viewModel.readingPlans.collectAsState()
    val completedPlanIds by viewModel.completedPlanIds.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val errorCode by viewModel.errorCode.collectAsState()
    // At 600 dp or wider the wider screen padding is used. A 411 dp phone gets
    // ThemeSpacing.screen, and an 800 dp tablet gets ThemeSpacing.screenWide.
    val isWideScreen = LocalConfiguration.current.screenWidthDp >= 600

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(if (isWideScreen) ThemeSpacing.screenWide else ThemeSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.section),
    ) {
        TitledHeader("Grow Deeper Every Day", "GROWTH", "Scripture, reflection, practice, and progress.")

        if (errorMessage != null) {
            // The fallback text keeps the type non-null, because the delegated property cannot be
            // smart-cast after the check. The banner's retry calls refresh on the view model.
            ErrorBanner(errorMessage ?: "Unable to load Growth.", { viewModel.refresh() }, errorCode)
        }

        val devotion = viewModel.todayDevotion
        // The devotion passage request is started before the screen switches, so it is already in
        // flight when the reader opens.
        showDevotionEntry(devotion) {
            viewModel.openDevotionPassage(devotion)
            onOpenPassage()
        }

        Text(localizedString("TODAY"), color = ColorTokens.getInkFaint(), style = TextStyles.captionStyle)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each shortcut gets weight 1f, so the three share the row width equally.
            showIconRow("Devotion", DevotionIcon, Modifier.weight(1f), onDevotionClick)
            showIconRow("Plans", PlanIcon, Modifier.weight(1f), onPlansClick)
            showIconRow("Bible", BookIcon, Modifier.weight(1f), onBibleClick)
        }

        Text(localizedString("GROW DEEPER"), color = ColorTokens.getInkFaint(), style = TextStyles.captionStyle)
        // The first plan, in list order, whose id is not completed. Plans a, b and c with only a
        // completed give b. When every plan is completed, no card is shown.
        val currentPlan = plans.firstOrNull { it.id !in completedPlanIds }
        if (currentPlan != null) {
            ArrowUpSurface(Modifier.fillMaxWidth(), onClick = { onPlanClick(currentPlan) }) {
                Text(currentPlan.title, color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
            }
        }
        showGrowthCard("Bible Study", localizedString("Study Scripture with guided tools"), StudyIcon, onBibleStudyClick)

        // The progress card shows completed count over total. Two completed ids out of five plans
        // reads "2 / 5".
        if (plans.isNotEmpty()) {
            Text(localizedString("YOUR GROWTH"), color = ColorTokens.getInkFaint(), style = TextStyles.captionStyle)
            ArrowUpSurface(Modifier.fillMaxWidth(), onClick = onProgressClick) {
                Text(
                    "${completedPlanIds.size} / ${plans.size}",
                    color = ColorTokens.getInk(),
                    style = TextStyles.overlineStyle,
                )
            }
        }

        val latestSermon by viewModel.latestSermon.collectAsState()
        if (latestSermon != null) {
            // The !! is there because a delegated property cannot be smart-cast. The value was
            // just checked as non-null in the same composition pass.
            val sermon = latestSermon!!
            ArrowUpSurface(Modifier.fillMaxWidth(), onClick = { onSermonClick(sermon) }) {
                Text(sermon.title, color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
            }
            // The reflect row is clickable across the full width and hands the same sermon to
            // onReflectClick, which the caller can route differently from a tap on the sermon
            // card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onReflectClick(sermon) }
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(SermonIcon, contentDescription = null, modifier = Modifier.size(14.dp), tint = ColorTokens.getAccent())
                Text(
                    localizedString("Reflect on Sunday's message"),
                    modifier = Modifier.weight(1f),
                    color = ColorTokens.getAccent(),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                )
                Icon(ChevronIcon, contentDescription = null, modifier = Modifier.size(12.dp), tint = ColorTokens.getAccent())
            }
        }

        showGrowthCard("Sermon Library", "Browse previous Sunday Sermons", Icons.Filled.VideoLibrary, onSermonLibraryClick)
        showGrowthCard("Reading Plans", "Multi-day guided Scripture journeys", PlanIcon, onReadingPlansClick)
        // This card repeats today's reference and opens the devotion tab, while the large card at
        // the top goes to the passage.
        ArrowUpSurface(Modifier.fillMaxWidth(), onClick = onDevotionClick) {
            Text(devotion.localizedReference(isMalayLocale()), color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
        }

        // The loading spinner is added at the end of the column and does not hide the content
        // above, so cached data stays visible during a refresh.
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorTokens.getAccent())
            }
        }
    }
}

/**
 * A full-width card with an accent icon, a title and a softer subtitle. Titles are shown as
 * passed, so a caller that wants localized text passes it already localized.
 */
@Composable
fun showGrowthCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    ArrowUpSurface(Modifier.fillMaxWidth(), onClick = onClick) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(imageVector = icon, contentDescription = null, tint = ColorTokens.getAccent())
            Column {
                Text(title, color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
                Text(subtitle, color = ColorTokens.getInkSoft(), style = TextStyles.captionStyle)
            }
        }
    }
}

/**
 * The entry point of the growth section. It builds the API client, the growth API and the view
 * model once, starts the first load, and switches between string tabs and a stack of pushed routes
 * inside the shared solution frame.
 */
@Composable
fun showMainScreen(
    session: SessionViewModel,
    onReturnToChurchOS: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The three objects are chained with remember, so they live as long as this composable stays
    // in composition and are rebuilt if it leaves and comes back.
    val api = remember { APIClient(session.storage) }
    val growthApi = remember { GrowthApi(api) }
    val viewModel = remember { DevotionViewModel(growthApi) }
    // The Unit key makes load run once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.load() }

    // The tab name uses rememberSaveable and survives activity recreation. The back stack uses
    // plain remember and does not.
    var screen by rememberSaveable { mutableStateOf("home") }
    val backStack = remember { mutableStateListOf<Any>() }

    // Back pops one pushed route at a time, and once the stack is empty it returns to "home". On
    // "bible" with a chapter pushed, the first back closes the chapter, the second goes home, and
    // after that this handler is disabled so back reaches the system.
    BackHandler(enabled = backStack.isNotEmpty() || screen != "home") {
        if (backStack.isNotEmpty()) backStack.removeAt(backStack.lastIndex) else screen = "home"
    }

    // The top of the stack, if any, is drawn instead of the current tab.
    val currentRoute = backStack.lastOrNull()
    // If no catalog entry has the id "growth", the entry at a fixed position in the catalog list
    // is used instead.
    val definition = SolutionCatalog.findById("growth") ?: SolutionCatalog.solutions[6]
    val churchName = session.churchName.value ?: "Sample Ministry App"

    app.ui.SolutionScreen.SolutionContent(
        definition,
        churchName,
        onReturnToChurchOS,
        screen,
        { tab ->
            backStack.clear()
            screen = tab
        },
    ) {
        // Chapter routes are drawn here with a pop-one callback. Every other route type goes to
        // showGrowthRoute.
        if (currentRoute is GrowthRoute.Chapter) {
            showChapterScreen(viewModel, currentRoute.book, currentRoute.chapter) {
                backStack.removeAt(backStack.lastIndex)
            }
        } else if (currentRoute != null) {
            showGrowthRoute(viewModel, currentRoute, backStack)
        } else {
            // Tabs are matched by plain string. "home" and any unrecognised name fall through to
            // the dashboard.
            when (screen) {
                "bible" -> showBibleScreen(viewModel) { book, chapter ->
                    backStack.add(GrowthRoute.Chapter(book, chapter))
                }
                "reader" -> showReaderScreen(viewModel)
                "devotion" -> showDevotionCard(viewModel) { viewModel.openDevotionPassage(it); screen = "reader" }
                "plans" -> showPlansScreen(viewModel)
                "journey" -> showJourneyScreen(viewModel)
                else -> showGrowthScreen(
                    viewModel,
                    onBibleClick = { screen = "bible" },
                    onDevotionClick = { screen = "devotion" },
                    onPlansClick = { screen = "plans" },
                    onProgressClick = { screen = "journey" },
                    onSermonLibraryClick = { backStack.add(GrowthRoute.Sermons) },
                    onSermonClick = { ListMutationAction(backStack, 2)(it.id) },
                    onReadingPlansClick = { backStack.add(GrowthRoute.Plans) },
                    onBibleStudyClick = { backStack.add(GrowthRoute.Study) },
                    onPlanClick = { screen = "plans" },
                    onReflectClick = { ListMutationAction(backStack, 3)(it.id) },
                    onOpenPassage = { screen = "reader" },
                )
            }
        }
    }
}

/**
 * A screen pushed over the growth tabs (a chapter, the sermons, reading plans or study methods):
 * each opens the next on [backStack], through ListMutationAction where a NavDestination stands for
 * it, and leaving one pops exactly one entry.
 */
@Composable
fun showGrowthRoute(viewModel: DevotionViewModel, route: Any, backStack: SnapshotStateList<Any>) {
    // Each pushed screen is closed by removing only the top entry, which returns to whatever was
    // underneath.
    val pop: () -> Unit = { backStack.removeAt(backStack.lastIndex) }
    // A sermon's or a plan day's reference opens its chapter.
    val openReference: (String) -> Unit = { ref -> viewModel.findBookAndChapter(ref)?.let { (book, chapter) -> backStack.add(GrowthRoute.Chapter(book, chapter)) } }
    // The when is a statement with no else branch, so a route object of any other type draws
    // nothing for that frame.
    when (route) {
        is GrowthRoute.Chapter -> showChapterScreen(viewModel, route.book, route.chapter, pop)
        // In the sermon library, a tapped sermon goes through ListMutationAction with its id, and
        // the create button pushes an editor route with a null id.
        GrowthRoute.Sermons -> SermonLibraryScreen(viewModel, { ListMutationAction(backStack, 0)(it.id) }, { backStack.add(GrowthRoute.SermonEditor(null)) }, pop)
        is SermonDetail -> SermonDetailScreen(route.sermonId, viewModel, openReference, { backStack.add(GrowthRoute.SermonEditor(route.sermonId)) }, pop)
        is GrowthRoute.SermonEditor -> SermonEditorScreen(viewModel, route.id, pop)
        // The plans list gets a ListMutationAction to open a plan, and a manage button that pushes
        // the authors' plan list.
        GrowthRoute.Plans -> PlansListScreen(viewModel, ListMutationAction(backStack, 4), { backStack.add(GrowthRoute.ManagePlans) }, pop)
        is CalmeVikPlanDetail -> PlanDetailScreen(route.planId, viewModel, openReference, pop)
        // The authors' list opens the editor, or the PDF import for the import sentinel.
        GrowthRoute.ManagePlans -> PlanListScreen(viewModel, ListMutationAction(backStack, 5), pop)
        // The extracted plan's review takes the import's place, so the editor goes back to the list.
        EndAssignmentContinuation -> ImportPdfScreen(viewModel, ListMutationAction(backStack, 7), pop)
        is CalmeVikEditor -> PlanEditorScreen(viewModel, route.mode, viewModel::loadReadingPlans, pop)
        // route.methodId must match one of BibleStudyMethod.methods, because first throws when
        // nothing matches.
        GrowthRoute.Study -> GrowthScreen(ListMutationAction(backStack, 1), pop)
        is BibleStudyMethodDetail -> MethodDetailScreen(BibleStudyMethod.methods.first { it.id == route.methodId }, pop)
    }
}

/**
 * The large devotion card at the top of the dashboard: a label, the quote, the reference and an
 * open link, all inside one clickable rounded gradient box.
 */
@Composable
fun showDevotionEntry(
    entry: DailyDevotionEntry,
    onClick: () -> Unit,
) {
    // The gradient and text colours are fixed values, not ColorTokens, so the card looks the same
    // whatever the theme.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(Brush.linearGradient(listOf(Color(0xFF1B1C1E), Color(0xFF0B0C0D))))
            .clickable(onClick = onClick)
            .padding(22.dp),
    ) {
        // The locale is read once for both the quote and the reference below.
        val isMalay = isMalayLocale()
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                stringResource(R.string.txt_show_devotion_entry_2),
                color = Color(0xFFE4B043),
                style = TextStyles.labelStyle.copy(fontSize = 11.sp, fontWeight = FontWeight.Bold),
            )
            // Without a licensed quote, a fallback line naming the reference is shown.
            val quote = entry.licensedQuote(isMalay)
                ?: stringResource(R.string.txt_body_1_s, entry.localizedReference(isMalay))
            Text(
                quote,
                color = Color(0xFFF5F1E8),
                lineHeight = 26.sp,
                style = TextStyles.bodyStyle.copy(fontSize = 20.sp),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The reference is shown here and is also the argument of the fallback quote, so
                // an entry without a licensed quote shows the reference twice.
                Text(
                    entry.localizedReference(isMalay),
                    color = Color(0xFFB7AF9C),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(R.string.txt_show_devotion_entry),
                        color = Color(0xFFE4B043),
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Icon(
                        ForwardArrowIcon,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFFE4B043),
                    )
                }
            }
        }
    }
}

/**
 * One dashboard shortcut: a round tinted icon above a label. The caller's modifier comes first, so
 * the weight it sets in the parent Row applies before clickable.
 */
@Composable
fun showIconRow(
    label: String,
    icon: ImageVector,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(ColorTokens.getAccentSoft(), RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(17.dp), tint = ColorTokens.getAccent())
        }
        Text(
            label,
            color = ColorTokens.getInk(),
            style = TextStyles.counterStyle.copy(fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * A label-over-value pair. The label is localized and upper-cased, and the value is shown as given
 * in bold accent.
 */
@Composable
fun showLabelValue(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = localizedString(label).uppercase(),
            color = ColorTokens.getInkFaint(),
            style = TextStyles.captionStyle,
        )
        Text(
            value,
            color = ColorTokens.getAccent(),
            style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * The journey tab: a screen header followed by showJourneyList, which loads and draws the progress
 * data.
 */
@Composable
fun showJourneyScreen(viewModel: DevotionViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.section),
    ) {
        TitledHeader("Journey", "SPIRITUAL JOURNEY", "Your completed readings and spiritual milestones.")
        showJourneyList(viewModel)
    }
}

/**
 * Shows one chapter as a pushed route, with a back arrow and a "Book chapter" title, and renders
 * viewModel.currentPassage in the same states as the reader.
 */
@Composable
fun showChapterScreen(
    viewModel: DevotionViewModel,
    book: BibleBook,
    chapter: Int,
    onBack: () -> Unit,
) {
    // The header uses the book and chapter parameters, while the body shows
    // viewModel.currentPassage, which this function requests for the book and chapter.
    LaunchedEffect(book.id, chapter) { viewModel.loadChapter(book.id, chapter) }
    // currentPassage is shared with the reader. After this screen loads a chapter, the reader tab
    // shows that chapter too.
    val passage by viewModel.currentPassage.collectAsState()
    val isPassageLoading by viewModel.isPassageLoading.collectAsState()

    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background, RectangleShape)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorTokens.getSurface(), RectangleShape)
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                localizedDynamicString("${book.name} $chapter"),
                color = ColorTokens.getInk(),
                style = TextStyles.overlineStyle,
            )
        }

        // A sample-coverage badge sits above the content whenever the passage reports coverage
        // "sample", even while it is still loading.
        if (passage?.coverage == "sample") {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                Text(
                    stringResource(R.string.txt_show_chapter_screen_2),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorTokens.getSampleBackground(), RectangleShape)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = ColorTokens.getSampleInk(),
                    style = TextStyles.captionStyle,
                )
            }
        }

        val current = passage
        // The branches are tried in order: loading, full text with verses, a passage without full
        // text, and no passage at all, which also shows a spinner.
        when {
            isPassageLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorTokens.getAccent())
                }
            }
            current != null && current.hasFullText && current.verses.isNotEmpty() -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The list is built from a fresh read of passage, and the null check is
                    // repeated because a delegated property cannot be smart-cast inside the lazy
                    // list builder.
                    val shown = passage
                    if (shown != null) {
                        items(shown.verses) { verse ->
                            Text(
                                "${verse.verse}  ${verse.text}",
                                color = ColorTokens.getInk(),
                                style = TextStyles.bodyStyle,
                            )
                        }
                        // The footnotes row is added only when footnotes exist and are non-empty.
                        if (!shown.footnotes.isNullOrEmpty()) item { PassageFootnotesItem(shown, 0).Content() }
                        // Credits are the last list item, and showPassageAttribution can still
                        // draw nothing if the translation has no credits.
                        item { showPassageAttribution(shown) }
                    }
                }
            }
            // This branch is reached when a passage exists but either hasFullText is false or the
            // verse list is empty.
            current != null -> {
                Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(StudyIcon, contentDescription = null, modifier = Modifier.size(32.dp), tint = ColorTokens.getInkFaint())
                        Text(stringResource(R.string.txt_show_chapter_screen), color = ColorTokens.getInk(), style = TextStyles.overlineStyle)
                        // A null translation name is replaced by the words "this translation" in
                        // the notice.
                        val translation = current.translation
                        Text(
                            text = localizedDynamicString(
                                "This chapter hasn't been fully added to " +
                                    (translation ?: "this translation") + " yet."
                            ),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.footnoteStyle,
                        )
                    }
                }
            }
            else -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorTokens.getAccent())
                }
            }
        }
    }
}

/**
 * The full reader: a title that opens the book picker, a translation menu, an optional search
 * panel and the passage body. Its state comes from the view model, apart from the open or closed
 * flags of the menu, the picker and the search panel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showReaderScreen(viewModel: DevotionViewModel) {
    val passage by viewModel.currentPassage.collectAsState()
    val isPassageLoading by viewModel.isPassageLoading.collectAsState()
    val translations by viewModel.translations.collectAsState()
    val selectedTranslationId by viewModel.selectedTranslationId.collectAsState()
    val isTranslationUnavailable by viewModel.isTranslationUnavailable.collectAsState()
    val hasPassageError by viewModel.hasPassageError.collectAsState()
    viewModel.passageErrorMessage.collectAsState()
    val books by viewModel.books.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val searchHits by viewModel.searchHits.collectAsState()
    val isSearching by viewModel.isSearching.collectAsState()
    val searchError by viewModel.searchError.collectAsState()
    val hasSearched by viewModel.hasSearched.collectAsState()

    // These flags use plain remember, so the open menu, picker or search panel closes when the
    // reader leaves composition.
    var showTranslationMenu by remember { mutableStateOf(false) }
    var showBookPicker by remember { mutableStateOf(false) }
    var showSearch by remember { mutableStateOf(false) }

    val isSearchEnabled by viewModel.isSearchEnabled.collectAsState()
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The button shows the selected translation's reader code. If the id is not among the loaded
    // translations, the id is upper-cased instead, so "abc" shows "ABC".
    val readerCode = translations.firstOrNull { it.readerID == selectedTranslationId }?.readerCode
        ?: selectedTranslationId.uppercase()
    // The title and the picker's selected book come from the loaded passage, not from any separate
    // selection.
    val book = passage?.book

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorTokens.getSurface())
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A minimum height of 44 dp keeps the title row easy to tap even when its text is
            // short.
            Row(
                modifier = Modifier
                    .clickable { showBookPicker = true }
                    .heightIn(min = 44.dp)
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // passage is checked together with book, but it is re-read with !! because a
                // delegated property cannot be smart-cast.
                val title = if (book != null && passage != null) {
                    localizedDynamicString("${book.name} ${passage!!.chapter}")
                } else {
                    localizedString("Select a book")
                }
                Text(title, color = ColorTokens.getInk(), style = TextStyles.overlineStyle)
                Icon(DropdownIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = ColorTokens.getInkFaint())
            }
            Spacer(modifier = Modifier.weight(1f))
            Box {
                TextButton(onClick = { showTranslationMenu = true }) {
                    Text(readerCode, color = ColorTokens.getAccent(), style = TextStyles.labelStyle)
                }
                DropdownMenu(
                    expanded = showTranslationMenu,
                    onDismissRequest = { showTranslationMenu = false },
                ) {
                    // Choosing an entry hands its readerID to selectTranslation and closes the
                    // menu. Reloading the text in that translation is left to the view model.
                    translations.forEach { translation ->
                        DropdownMenuItem(
                            text = { Text(translation.readerCode) },
                            onClick = {
                                viewModel.selectTranslation(translation.readerID)
                                showTranslationMenu = false
                            },
                        )
                    }
                }
            }
            // The toggle exists only while search is enabled.
            if (isSearchEnabled) {
                IconButton(onClick = { showSearch = !showSearch }) {
                    Icon(Icons.Filled.Search, contentDescription = null)
                }
            }
        }

        // Both flags are required. If search is disabled while the panel is open, the panel hides
        // but showSearch stays true and the panel returns when search is enabled again.
        if (showSearch && isSearchEnabled) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                // Unlike the Bible tab, the keyboard action here calls search() without an open
                // callback, so results are opened only by tapping a hit.
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = { viewModel.onSearchQueryChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Search the Bible", color = ColorTokens.getInkFaint()) },
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        keyboardController?.hide()
                        viewModel.search()
                    }),
                    singleLine = true,
                )
                // The status order matches the Bible tab: running search, then error, then results
                // once a search has completed.
                if (isSearching) {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = ColorTokens.getAccent())
                    }
                } else if (searchError != null) {
                    Text(
                        searchError ?: "",
                        modifier = Modifier.padding(top = 6.dp),
                        color = ColorTokens.getCritical(),
                        style = TextStyles.footnoteStyle,
                    )
                } else if (hasSearched) {
                    Spacer(modifier = Modifier.height(6.dp))
                    if (searchHits.isEmpty()) {
                        ArrowUpSurface(Modifier.fillMaxWidth()) {
                            Text("No results found.", color = ColorTokens.getInkSoft(), style = TextStyles.bodyStyle)
                        }
                    } else {
                        Text(stringResource(R.string.txt_show_bible_screen), color = ColorTokens.getInkFaint(), style = TextStyles.captionStyle)
                        for (hit in searchHits) {
                            // Tapping a hit closes the panel and loads that book and chapter into
                            // this same reader, without pushing a route.
                            ArrowUpSurface(
                                Modifier.fillMaxWidth().padding(top = 4.dp),
                                onClick = {
                                    showSearch = false
                                    viewModel.loadChapter(hit.bookId, hit.chapter)
                                },
                            ) {
                                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                    Text(hit.reference, color = ColorTokens.getAccent(), style = TextStyles.labelStyle)
                                    Text(hit.snippet, color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
                                }
                            }
                        }
                    }
                }
            }
        }

        if (passage?.coverage == "sample") {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                Text(
                    stringResource(R.string.txt_show_chapter_screen_2),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorTokens.getSampleBackground())
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = ColorTokens.getSampleInk(),
                    style = TextStyles.captionStyle,
                )
            }
        }

        val current = passage
        // Error and unavailable states are checked before the content. A failed load or a missing
        // translation shows its message even if an older passage is still held.
        when {
            isPassageLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorTokens.getAccent())
                }
            }
            hasPassageError -> {
                Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                    ArrowUpSurface(Modifier.fillMaxWidth()) {
                        Text("This chapter couldn't be loaded.", color = ColorTokens.getInkSoft(), style = TextStyles.bodyStyle)
                    }
                }
            }
            isTranslationUnavailable -> {
                Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                    ArrowUpSurface(Modifier.fillMaxWidth()) {
                        Text("This translation isn't available.", color = ColorTokens.getInkSoft(), style = TextStyles.bodyStyle)
                    }
                }
            }
            current != null && current.hasFullText && current.verses.isNotEmpty() -> {
                // The selection is remembered inside this branch, so it is cleared whenever the
                // branch leaves composition, for example while the next chapter loads.
                var selectedVerse by remember { mutableStateOf<Int?>(null) }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(current.verses) { verse ->
                        Text(
                            "${verse.verse}  ${verse.text}",
                            modifier = Modifier.clickable {
                                // Tapping a verse selects it and copies its text.
                                selectedVerse = verse.verse
                                // Only the verse text is copied, without its number. Tapping
                                // another verse moves the highlight and replaces the clipboard.
                                clipboardManager.setText(AnnotatedString(verse.text))
                            },
                            color = if (selectedVerse == verse.verse) ColorTokens.getAccent() else ColorTokens.getInk(),
                            style = TextStyles.bodyStyle,
                        )
                    }
                    // Footnotes and credits follow the verses in the same lazy list, so they
                    // scroll with the text.
                    if (!current.footnotes.isNullOrEmpty()) item { PassageFootnotesItem(current, 0).Content() }
                    item { showPassageAttribution(current) }
                }
            }
            current != null -> {
                Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(StudyIcon, contentDescription = null, modifier = Modifier.size(32.dp), tint = ColorTokens.getInkFaint())
                        Text(stringResource(R.string.txt_show_chapter_screen), color = ColorTokens.getInk(), style = TextStyles.overlineStyle)
                        val translation = current.translation
                        Text(
                            text = localizedDynamicString(
                                "This chapter hasn't been fully added to " +
                                    (translation ?: "this translation") + " yet."
                            ),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.footnoteStyle,
                        )
                    }
                }
            }
            else -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorTokens.getAccent())
                }
            }
        }
    }

    // The picker is drawn outside the main column as a modal sheet, and dismissing it only clears
    // the flag.
    if (showBookPicker) {
        ModalBottomSheet(
            onDismissRequest = { showBookPicker = false },
            containerColor = ColorTokens.getSurface(),
        ) {
            // The current book's id is passed as the selected book, with a fallback when no
            // passage has loaded yet.
            showBookSections(books, book?.id ?: "") { selected, chapter ->
                showBookPicker = false
                // The sheet closes before the load starts, and the reader then shows its loading
                // state for the chosen chapter.
                viewModel.loadChapter(selected.id, chapter)
            }
        }
    }
}

/**
 * The plans tab: a summary card and a checklist of reading plans. Ticking a box asks the view
 * model to toggle that plan's completion.
 */
@Composable
fun showPlansScreen(
    viewModel: DevotionViewModel,
    onSummaryClick: () -> Unit = {},
    onPlanClick: (CalmeVikEntry) -> Unit = {},
) {
    val plans by viewModel.readingPlans.collectAsState()
    val completedPlanIds by viewModel.completedPlanIds.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val planSummary by viewModel.planSummary.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.section),
    ) {
        TitledHeader("Plans", "READING PLANS", "Assigned scripture reading schedule and progress.")
        ArrowUpSurface(Modifier.fillMaxWidth(), onClick = onSummaryClick) {
            // The summary is shown through toString, so its text is whatever that type's string
            // form produces.
            Text(planSummary.toString(), color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
        }
        // The spinner appears only while loading with no plans, so a refresh keeps an existing
        // list on screen.
        if (isLoading && plans.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().height(140.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.getAccent())
            }
        } else if (plans.isEmpty()) {
            ArrowUpSurface(Modifier.fillMaxWidth()) {
                Text("No reading plans assigned yet.", color = ColorTokens.getInkSoft(), style = TextStyles.bodyStyle)
            }
        } else {
            ArrowUpSurface(Modifier.fillMaxWidth()) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    plans.forEach { entry ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The checked state is derived from completedPlanIds, so the box
                            // changes only after the view model updates that set.
                            Checkbox(
                                checked = entry.id in completedPlanIds,
                                onCheckedChange = { viewModel.togglePlanCompleted(entry.id) },
                            )
                            Text(
                                entry.title,
                                modifier = Modifier.weight(1f),
                                color = ColorTokens.getInk(),
                                style = TextStyles.bodyStyle,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The journey content: completed over total plans, an optional streak, and the titles of completed
 * plans. It asks the view model for journey data when it appears.
 */
@Composable
fun showJourneyList(viewModel: DevotionViewModel) {
    val plans by viewModel.readingPlans.collectAsState()
    val completedPlanIds by viewModel.completedPlanIds.collectAsState()
    // Only plans present in the loaded list are shown as completed readings. A completed id with
    // no matching plan still counts in the total above.
    val completedReadings = plans.filter { it.id in completedPlanIds }
    val streakDays by viewModel.streakDays.collectAsState()
    // The Unit key runs loadJourney once each time this list enters composition.
    LaunchedEffect(Unit) { viewModel.loadJourney() }

    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.section)) {
        ArrowUpSurface(Modifier.fillMaxWidth()) {
            Text(
                "${completedPlanIds.size} / ${plans.size}",
                color = ColorTokens.getInk(),
                style = TextStyles.overlineStyle,
            )
        }
        val streak = streakDays
        // The streak is shown only when it is known and at least 1, so null and 0 both hide it.
        if (streak != null && streak > 0) {
            ArrowUpSurface(Modifier.fillMaxWidth()) {
                Text("$streak", color = ColorTokens.getAccent(), style = TextStyles.overlineStyle)
            }
        }

        // With no completed plans, an empty-state message replaces the header and the list.
        if (completedReadings.isEmpty()) {
            ArrowUpSurface(Modifier.fillMaxWidth()) {
                Text("No completed readings yet.", color = ColorTokens.getInkSoft(), style = TextStyles.bodyStyle)
            }
        } else {
            Text(stringResource(R.string.txt_show_journey_list), color = ColorTokens.getInkFaint(), style = TextStyles.captionStyle)
            for (reading in completedReadings) {
                ArrowUpSurface(Modifier.fillMaxWidth()) {
                    Text(reading.title, color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
                }
            }
        }
    }
}

// The locale is read from a string resource so it follows the app's language setting.
@Composable
fun isMalayLocale(): Boolean = stringResource(R.string.txt_language_code) == "ms"
