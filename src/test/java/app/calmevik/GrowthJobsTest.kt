package app.calmevik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import com.melvaza.churchos.MainActivity
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.DashboardScreen
import app.ui.MainNavigation
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import app.finance.ui4.showMainScreen
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performImeAction
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Rule
import app.plan.GrowthApi
import com.melvaza.churchos.growth.model.DailyDevotion
import com.melvaza.churchos.growth.model.BibleBook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CongregationRoutes

/** J/J1/J2/J4/J5/J7/J9: Home's devotion card, the Growth tab and the church reading plan a member ticks off, against the backend stand-in; the Bible study methods. */
@RunWith(RobolectricTestRunner::class)
class GrowthJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun stop() = church.close()

    @Test
    fun aReadingTickedOnTheGrowthTabIsSavedAndStillTickedAfterAReload() {
        val ben = church.member("Ben")
        listOf("Genesis 1" to "Creation", "John 1" to "The Word").forEach { (ref, title) ->
            church.state.planEntries += CongregationRoutes.PlanEntry(church.backend.store.newId(), church.church.id, ref, title)
        }
        church.signIn(ben)
        compose.setContent { MainNavigation(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        // The growth home offers the first unread reading, then the Plans shortcut lists the plan.
        waitForText("Creation")
        // The home's load ends with the plan list, after it applied the saved progress: a tick before would be overwritten.
        church.awaitUntil { synchronized(church.backend.store) { "GET /api/reading-plans" in church.backend.store.requests } }
        compose.onNodeWithText("Plans").performClick()
        waitForText("The Word")
        compose.onAllNodes(isToggleable())[0].performClick()
        church.awaitUntil { church.state.progress[ben.id]?.size == 1 }
        val first = church.state.planEntries.first { it.title == "Creation" }
        assertEquals(setOf(first.id), church.state.progress[ben.id]?.keys)
        waitForText("1 / 2")

        val again = DevotionViewModel(GrowthApi(church.signIn(ben)))
        again.refresh()
        church.awaitUntil { again.completedPlanIds.value.isNotEmpty() && !again.isLoading.value }
        assertEquals(setOf(first.id), again.completedPlanIds.value)
        // The reading done today starts the journey's streak.
        again.loadJourney()
        church.awaitUntil { again.streakDays.value != null }
        assertEquals(1, again.streakDays.value)

        // Unticking goes back to the server too.
        again.togglePlanCompleted(first.id)
        church.awaitUntil { church.state.progress[ben.id]?.isEmpty() == true }
        assertEquals(emptySet<String>(), again.completedPlanIds.value)
    }

    /** J4: a tick or an untick that the server refuses (the reading was taken down meanwhile) is taken back. */
    @Test
    fun aReadingTickTheServerRefusesIsTakenBack() {
        val ben = church.member("Ben")
        val (genesis, john) = listOf("Genesis 1", "John 1").map { CongregationRoutes.PlanEntry(church.backend.store.newId(), church.church.id, it, it) }
        church.state.planEntries += listOf(genesis, john)
        church.state.progress[ben.id] = mutableMapOf(john.id to java.time.OffsetDateTime.now().toString())
        val vm = DevotionViewModel(GrowthApi(church.signIn(ben)))
        vm.refresh()
        church.awaitUntil { vm.completedPlanIds.value.isNotEmpty() && !vm.isLoading.value }
        church.state.planEntries.clear()

        vm.togglePlanCompleted(genesis.id)
        vm.togglePlanCompleted(john.id)
        assertEquals(setOf(genesis.id), vm.completedPlanIds.value)
        church.awaitUntil { vm.completedPlanIds.value == setOf(john.id) }
    }

    /** J: Home's devotion card shows the church's reading for this week, not another week's. */
    @Test
    fun homesDevotionCardShowsThisWeeksChurchReading() {
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        church.state.planEntries += CongregationRoutes.PlanEntry("e1", church.church.id, "Jonah 1", "Last week", monday.minusDays(7).toString())
        church.state.planEntries += CongregationRoutes.PlanEntry("e2", church.church.id, "Obadiah 1", "This week", monday.toString())
        church.signIn(church.member("Ben"))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.restoreSession()
        church.awaitUntil { vm.currentMember.value != null }
        compose.setContent { DashboardScreen(vm, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}) }
        waitForText("Obadiah 1")
    }

    /** J3: a word searched on the Bible screen lists the verses that hold it; a hit opens its chapter. */
    @Test
    fun aMemberSearchesTheBibleAndOpensAVerseFound() {
        // The search reads the "web" text whatever translation the reader shows (niv11 here).
        listOf("web", "niv11").forEach { translation ->
            church.state.bible += CongregationRoutes.BibleChapter(translation, "john", "John", "NT", 21, 3, listOf("A man came by night.", "The wind blows where it wishes."))
        }
        church.signIn(church.member("Ben"))
        compose.setContent { MainNavigation(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Bible")
        compose.onAllNodes(hasText("Bible"))[0].performClick()
        waitForText("John")
        compose.onNode(hasSetTextAction()).performTextInput("wind")
        compose.onNode(hasSetTextAction()).performImeAction()
        waitForText("John 3:2")
        // Clearing the box takes the results away, with no "No results found." in their place.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("John 3:2")).fetchSemanticsNodes().isEmpty() }
        assertTrue(compose.onAllNodes(hasText("No results found.")).fetchSemanticsNodes().isEmpty())
        compose.onNode(hasSetTextAction()).performTextInput("wind")
        compose.onNode(hasSetTextAction()).performImeAction()
        waitForText("John 3:2")
        compose.onNodeWithText("John 3:2").performClick()
        waitForText("2  The wind blows where it wishes.")
    }

    /** J3: a reference typed into the book list's search opens that chapter. */
    @Test
    fun aReferenceSearchedOnTheBookListOpensItsChapter() {
        church.state.bible += CongregationRoutes.BibleChapter("niv11", "john", "John", "NT", 21, 3, listOf("A man came by night.", "The wind blows where it wishes."))
        church.signIn(church.member("Ben"))
        compose.setContent { MainNavigation(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Bible")
        compose.onAllNodes(hasText("Bible"))[0].performClick()
        waitForText("John")
        compose.onNode(hasSetTextAction()).performTextInput("John 3:2")
        compose.onNode(hasSetTextAction()).performImeAction()
        waitForText("2  The wind blows where it wishes.")
    }

    /** J3: a /bible?ref= link opens the Growth tab on that passage. */
    @Test
    fun aBibleLinkOpensItsPassageOnTheGrowthTab() {
        church.state.bible += CongregationRoutes.BibleChapter("niv11", "john", "John", "NT", 21, 3, listOf("A man came by night.", "The wind blows where it wishes."))
        church.signIn(church.member("Ben"))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/bible?ref=John%203")).setClass(church.context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { waitForText("2  The wind blows where it wishes.") }
    }

    /** J1: the growth home's "Reflect on Sunday's message" opens the latest published sermon, and its current reading the plan. */
    @Test
    fun theGrowthHomeOpensTheSermonToReflectOnAndTheCurrentReading() {
        church.state.sermons += CongregationRoutes.Sermon("s1", church.church.id, "Living Water", "Pastor Lim", "2026-12-13", "John 4", "Come and drink.")
        church.state.sermons += CongregationRoutes.Sermon("s2", church.church.id, "Bread of Life", "Pastor Lim", "2026-12-20", "John 6", "Not yet preached.").also { it.status = "draft" }
        church.state.planEntries += CongregationRoutes.PlanEntry("e1", church.church.id, "Genesis 1", "Creation")
        church.signIn(church.member("Ben", admin = true))
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Reflect on Sunday's message")
        compose.onNodeWithText("Reflect on Sunday's message").performScrollTo().performClick()
        waitForText("Come and drink.")
        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Creation")
        compose.onNodeWithText("Creation").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
    }

    /** D22: the growth home opens today's devotion, whose passage opens in the reader. */
    @Test
    fun todaysDevotionOpensFromTheGrowthHomeAndLeadsToItsPassage() {
        val today = DailyDevotion.forToday()
        val (bookName, chapter) = DailyDevotion.bookAndChapter(today.reference)!!
        church.state.bible += CongregationRoutes.BibleChapter("niv11", "book-1", bookName, "NT", 150, chapter, listOf("The passage of the day."))
        church.signIn(church.member("Ben"))
        compose.setContent { MainNavigation(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Devotion")
        compose.onAllNodes(hasText("Devotion"))[0].performClick()
        waitForText(today.english.title)
        compose.onNodeWithText(today.reference).performClick()
        waitForText("1  The passage of the day.")
    }

    /** D22: today's devotion card on the growth section's overview opens its passage in the reader. */
    @Test
    fun theGrowthOverviewsDevotionCardOpensItsPassageInTheReader() =
        devotionCardOpensItsPassage { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }

    /** The growth tab's own overview opens the same card on the devotion's chapter, not on the book list. */
    @Test
    fun theGrowthTabsDevotionCardOpensItsPassageInTheReader() =
        devotionCardOpensItsPassage { MainNavigation(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }

    /** Taps today's devotion card on the overview that [content] shows, and waits for its passage's verse. */
    private fun devotionCardOpensItsPassage(content: @Composable () -> Unit) {
        val today = DailyDevotion.forToday()
        val (bookName, chapter) = DailyDevotion.bookAndChapter(today.reference)!!
        church.state.bible += CongregationRoutes.BibleChapter("niv11", "book-1", bookName, "NT", 150, chapter, listOf("The passage of the day."))
        church.signIn(church.member("Ben"))
        compose.setContent(content)
        waitForText(today.reference)
        compose.onAllNodes(hasText(today.reference))[0].performClick()
        waitForText("1  The passage of the day.")
    }

    /** J1/D22: a member whose language is Malay reads today's devotion in Malay. */
    @Test
    fun todaysDevotionShowsInMalayWhenTheAppsLanguageIsMalay() {
        val today = DailyDevotion.forToday()
        church.signIn(church.member("Ben").also { it.uiLanguage = "ms" })
        // Malay was chosen before this start: a change while running rebuilds the shell on its home.
        ServerEnvironmentOptions(church.context).preferences().edit().putString("rr_app_language", "malay").commit()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/growth")).setClass(church.context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            waitForText(today.localizedReference(true))
            compose.onAllNodes(hasText("Devotion"))[0].performSemanticsAction(SemanticsActions.OnClick)
            waitForText(today.malay.title)
        }
    }

    /** J1/J2: the growth section's Devotion tab opens the devotion's own chapter, not the one the reader had open; the reader's translation button reads it in another. */
    @Test
    fun theGrowthSectionsDevotionOpensItsOwnChapterInTheTranslationPicked() {
        val today = DailyDevotion.forToday()
        val (bookName, chapter) = DailyDevotion.bookAndChapter(today.reference)!!
        // Genesis is the first book, so the reader opens Genesis 1 on load.
        church.state.bible += CongregationRoutes.BibleChapter("niv11", "gen", "Genesis", "OT", 50, 1, listOf("In the beginning."))
        church.state.bible += CongregationRoutes.BibleChapter("niv11", "book-1", bookName, "NT", 150, chapter, listOf("The passage of the day."))
        church.state.bible += CongregationRoutes.BibleChapter("web", "book-1", bookName, "NT", 150, chapter, listOf("Web text"))
        church.signIn(church.member("Ben"))
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Devotion")
        // The small test screen leaves the section's shortcuts below its tab bar: the Devotion tab is opened by its action.
        compose.onAllNodes(hasText("Devotion"))[0].performSemanticsAction(SemanticsActions.OnClick)
        waitForText(today.english.title)
        compose.onNodeWithText(today.reference).performScrollTo().performClick()
        waitForText("1  The passage of the day.")
        compose.onNodeWithText("NIV11").performClick()
        compose.onNodeWithText("WEB").performClick()
        waitForText("1  Web text")
    }

    @Test
    fun aMemberOpensABookAndReadsAChapterFromTheGrowthTab() {
        listOf(1 to listOf("The first chapter."), 3 to listOf("A man came by night.", "The wind blows where it wishes.")).forEach { (chapter, verses) ->
            church.state.bible += CongregationRoutes.BibleChapter("niv11", "john", "John", "NT", 21, chapter, verses, listOf("Or born from above"))
        }
        church.signIn(church.member("Ben"))
        compose.setContent { MainNavigation(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Bible")
        compose.onAllNodes(hasText("Bible"))[0].performClick()
        waitForText("John")
        compose.onNodeWithText("John").performClick()
        compose.onNodeWithText("3").performClick()
        waitForText("2  The wind blows where it wishes.")
        // The chapter's footnotes follow its verses.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Or born from above"))
        assertTrue("GET /api/bible/passage" in church.backend.store.requests)
    }

    @Test
    fun aMemberOpensASermonFromTheLibraryAndKeepsANoteOnIt() {
        val ben = church.member("Ben")
        church.state.sermons += CongregationRoutes.Sermon("s1", church.church.id, "Living Water", "Pastor Lim", "2026-12-13", "John 4", "Come and drink.")
        church.signIn(ben)
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Sermon Library")
        compose.onNodeWithText("Sermon Library").performScrollTo().performClick()
        waitForText("Living Water")
        // The small test screen leaves the list no height under the library's filters: the sermon is opened by its action.
        compose.onNodeWithText("Living Water").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Add a note")
        compose.onNodeWithText("Add a note").performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Jesus offers living water to everyone")
        compose.onNodeWithText("Save").performClick()
        church.awaitUntil { church.state.sermonNotes.isNotEmpty() }
        assertEquals(listOf(Triple(ben.id, "s1", "Jesus offers living water to everyone")), church.state.sermonNotes.map { Triple(it.memberId, it.sermonId, it.note) })
        // The sermon reloads with the saved note in place of the prompt.
        waitForText("Jesus offers living water to everyone")
    }

    /** J8: a pastor picks a member of the church as a new sermon's preacher; a name typed before is then not sent. */
    @Test
    fun aPastorPicksAMemberAsTheSermonsPreacher() {
        val paul = church.member("Paul")
        church.signIn(church.member("Grace", admin = true))
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Sermon Library")
        compose.onNodeWithText("Sermon Library").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Add")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Add").performClick()
        waitForText("New sermon")
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("The Good Shepherd")
        compose.onNode(hasSetTextAction() and hasText("Preacher")).performTextInput("A guest")
        compose.onNodeWithText("Select Member").performClick()
        waitForText("Paul")
        compose.onNodeWithText("Paul").performClick()
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        church.awaitUntil { church.state.sermons.isNotEmpty() }
        assertEquals(paul.id to "", church.state.sermons.single().let { it.preacherMemberId to it.preacherName })
    }

    @Test
    fun aMemberOpensABibleStudyMethodAndReadsWhatItWillOffer() {
        church.signIn(church.member("Ben"))
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Bible Study")
        compose.onNodeWithText("Bible Study").performScrollTo().performClick()
        waitForText("SOAP Study")
        compose.onNodeWithText("SOAP Study").performClick()
        waitForText(app.growth.ui.BibleStudyMethod.methods.first { it.id == "soap" }.comingSoonDetail)
    }

    @Test
    fun aMemberStartsAReadingPlanAndMarksItsFirstDayRead() {
        val ben = church.member("Ben")
        val days = listOf(CongregationRoutes.ReadingPlanDay("d1", 1, "The Word", listOf("John 1"), "In the beginning was the Word."),
            CongregationRoutes.ReadingPlanDay("d2", 2, "New birth", listOf("John 3"), null))
        church.state.readingPlans += CongregationRoutes.ReadingPlan("p1", church.church.id, "Gospel in a week", "Read John", days)
        church.signIn(ben)
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Reading Plans")
        compose.onNodeWithText("Reading Plans").performScrollTo().performClick()
        waitForText("Gospel in a week")
        // The list sits below the header of the small test screen: the plan is opened by its action.
        compose.onNodeWithText("Gospel in a week").performSemanticsAction(SemanticsActions.OnClick)
        // Opening the plan shows its start card without starting it; once started, its first day is the day the member is on.
        waitForText("Start plan")
        assertTrue((ben.id to "p1") !in church.state.readingPlanProgress)
        compose.onNodeWithText("Start plan").performScrollTo().performClick()
        waitForText("Mark as read")
        assertTrue((ben.id to "p1") in church.state.readingPlanProgress)
        compose.onNodeWithText("Mark as read").performScrollTo().performClick()
        church.awaitUntil { church.state.readingPlanProgress[ben.id to "p1"]?.completedDayIds == setOf("d1") }
        waitForText("Completed")

        // A plan opened next shows nothing of this one, even when it was taken down meanwhile and fails to load.
        val again = DevotionViewModel(GrowthApi(church.signIn(ben)))
        again.loadProgress("p1")
        church.awaitUntil { again.currentPlan.value != null }
        again.loadProgress("p2")
        church.awaitUntil { synchronized(church.backend.store) { "GET /api/reading-plans/p2" in church.backend.store.requests } }
        assertNull(again.currentPlan.value)
    }

    /** J5/J7/J9: the Growth tab's cards open the sermon library, the reading plans and the study methods. */
    @Test
    fun theGrowthTabsCardsOpenTheSermonLibraryTheReadingPlansAndTheStudyMethods() {
        church.state.readingPlans += CongregationRoutes.ReadingPlan("p1", church.church.id, "Gospel in a week", "Read John", emptyList())
        church.signIn(church.member("Ben"))
        compose.setContent { MainNavigation(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        listOf("Sermon Library" to "Search sermons", "Reading Plans" to "Gospel in a week", "Bible Study" to "SOAP Study").forEach { (card, shown) ->
            waitForText(card)
            compose.onNodeWithText(card).performScrollTo().performClick()
            waitForText(shown)
            if (card != "Bible Study") compose.onNodeWithContentDescription("Back").performClick()
        }
    }

    @Test
    fun aReferenceOpensItsBookWithTheChapterKeptInsideTheBook() {
        val vm = DevotionViewModel(GrowthApi(church.signIn(church.member("Ben"))))
        vm.books.value = listOf(BibleBook("psa", "Psalm", "OT", 150), BibleBook("jud", "Jude", "NT", 1))

        // "Psalms" finds "Psalm" through the plural spelling; chapters past the end or before 1 are clamped.
        assertEquals("psa" to 23, vm.findBookAndChapter("Psalms 23:1")?.let { it.first.id to it.second })
        assertEquals(150, vm.findBookAndChapter("Psalm 200")?.second)
        assertEquals(1, vm.findBookAndChapter("Jude 0")?.second)
        assertNull(vm.findBookAndChapter("Hezekiah 3"))
    }
}
