/*
 * Compose tests on Robolectric for reading plan authoring against TestChurch's backend, all as the
 * admin Grace. One test goes through the main screen to write, publish, unpublish and delete a
 * plan. The others open PlanEditorScreen directly, either with a plan parsed by PlanParser or with
 * a saved plan's id. Results are checked in church.state.readingPlans, and the tests poll with
 * awaitUntil while the backend handles each request.
 */
package app.growth.ui

import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isDialog
import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.calmevik.DevotionViewModel
import app.plan.GrowthApi
import app.plan.PlanParser
import app.finance.ui4.showMainScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CongregationRoutes

/** J6: an admin writes a reading plan by hand, publishes it, unpublishes and deletes it; a plan read from a PDF is reviewed before it is saved. */
@RunWith(RobolectricTestRunner::class)
class PlanAuthoringTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * An exact text match, with a 10 second limit.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun anAdminPublishesAPlanWrittenByHandThenDeletesIt() {
        church.signIn(church.member("Grace", admin = true))
        // The session is remembered so recomposition keeps one SessionViewModel.
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Reading Plans")
        compose.onNodeWithText("Reading Plans").performScrollTo().performClick()
        // The create button shows once the list knows the admin may manage plans.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Create plan")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Create plan").performClick()
        waitForText("Manage Plans")
        compose.onNodeWithContentDescription("New plan").performClick()
        compose.onNodeWithText("Create Manually").performClick()
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Psalms of Comfort")
        compose.onNodeWithText("Add Day").performScrollTo().performClick()
        // The blank entry between the two commas is dropped, leaving two references.
        compose.onNode(hasSetTextAction() and hasText("Scripture references")).performTextInput("Psalm 23, , Psalm 46")
        compose.onNodeWithText("Save").performClick()
        // Invokes the node's click action directly rather than sending a touch.
        compose.onNodeWithText("Publish to Bible").performSemanticsAction(SemanticsActions.OnClick)

        church.awaitUntil { church.state.readingPlans.isNotEmpty() }
        val plan = church.state.readingPlans.single()
        assertEquals(listOf("Psalms of Comfort", "published"), listOf(plan.title, plan.status))
        // The single day is numbered 1.
        assertEquals(listOf(1 to listOf("Psalm 23", "Psalm 46")), plan.days.map { it.dayNumber to it.scriptureReferences })

        // Back in the authors' list, the published plan opens in the editor, which takes it back to draft, then deletes it.
        waitForText("Published")
        compose.onNodeWithText("Published").performClick()
        waitForText("Psalms of Comfort")
        compose.onNodeWithText("Psalms of Comfort").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Status: published")
        compose.onNodeWithText("Unpublish").performScrollTo().performClick()
        // The screen's button and the confirm share the label; matching inside the dialog picks
        // the confirm.
        compose.onNode(hasText("Unpublish") and hasAnyAncestor(isDialog())).performClick()
        // The plan object read earlier changes in place, so its status can be polled directly.
        church.awaitUntil { plan.status == "draft" }
        waitForText("Status: draft")
        compose.onNodeWithText("Delete Plan").performScrollTo().performClick()
        compose.onNode(hasText("Delete Plan") and hasAnyAncestor(isDialog())).performClick()
        church.awaitUntil { church.state.readingPlans.isEmpty() }
        waitForText("Manage Plans")
    }

    @Test
    fun anImportedPlanIsSavedOnlyOnceItsDetectedDaysAreConfirmed_numberedFromOne() {
        val viewModel = DevotionViewModel(GrowthApi(church.signIn(church.member("Grace", admin = true))))
        // The parser takes the first two lines as title and description, and finds days marked 3
        // and 7.
        val extracted = PlanParser.parsePlan("Lent Journey\nForty days with Jesus\nDay 3: Dust\nGenesis 3:19\nDay 7: Ashes\nJob 42:6", "lent")
        compose.setContent { PlanEditorScreen(viewModel, ImportReviewAction(extracted, null, "lent.pdf"), {}, {}) }
        waitForText("2 days detected")
        // Publishing stays disabled until the one toggle on the screen is switched on.
        compose.onNodeWithText("Publish to Bible").assertIsNotEnabled()
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Publish to Bible").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)

        church.awaitUntil { church.state.readingPlans.isNotEmpty() }
        val plan = church.state.readingPlans.single()
        // An imported plan records its source type and the PDF's file name as well as its status.
        assertEquals(listOf("Lent Journey", "Forty days with Jesus", "pdf_import", "lent.pdf", "published"), listOf(plan.title, plan.description, plan.sourceType, plan.sourceDocumentName, plan.status))
        // The days are saved as 1 and 2, not as the 3 and 7 found in the text.
        assertEquals(listOf(1 to "Dust", 2 to "Ashes"), plan.days.map { it.dayNumber to it.title })
    }

    /** J6: a day given another number in the review replaces the day it was opened from, not the day that had that number. */
    @Test
    fun aRenumberedDayReplacesOnlyTheDayItWasOpenedFrom() {
        val viewModel = DevotionViewModel(GrowthApi(church.signIn(church.member("Grace", admin = true))))
        val extracted = PlanParser.parsePlan("Lent Journey\nForty days with Jesus\nDay 3: Dust\nGenesis 3:19\nDay 7: Ashes\nJob 42:6", "lent")
        compose.setContent { PlanEditorScreen(viewModel, ImportReviewAction(extracted, null, "lent.pdf"), {}, {}) }
        waitForText("2 days detected")
        // The first Edit opens Dust, parsed as day 3, and gives it the number 2.
        compose.onAllNodesWithText("Edit")[0].performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Day")).performTextReplacement("2")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Ashes").assertExists()
        // Ashes is still shown and Dust appears once, so Dust was neither duplicated nor written
        // over Ashes.
        assertEquals(1, compose.onAllNodesWithText("Dust").fetchSemanticsNodes().size)
    }

    /** J6: a saved plan opens in the editor with its days and is saved in place; a save the server refuses (the plan was removed meanwhile) keeps the editor open with the server's reason. */
    @Test
    fun anEditedPlanIsSavedInPlaceAndARefusedSaveStaysOpenWithTheReason() {
        val viewModel = DevotionViewModel(GrowthApi(church.signIn(church.member("Grace", admin = true))))
        // A draft with one day is placed straight into the backend's state, with no API call.
        val plan = CongregationRoutes.ReadingPlan(church.backend.store.newId(), church.church.id, "Psalms", null,
            listOf(CongregationRoutes.ReadingPlanDay(church.backend.store.newId(), 1, "Shepherd", listOf("Psalm 23"), null)))
        church.state.readingPlans += plan
        var closed = false
        compose.setContent { PlanEditorScreen(viewModel, EditPlanAction(plan.id), {}, { closed = true }) }
        waitForText("Shepherd")
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextReplacement("Psalms of Comfort")
        // With the plan gone, the save is refused and the editor shows the server's message
        // without calling its close callback.
        church.state.readingPlans -= plan
        compose.onNodeWithText("Save Draft").performClick()
        waitForText("Reading plan not found")
        assertEquals(false, closed)

        // Once the plan is back, the same save succeeds, closes the editor and updates the stored
        // object in place.
        church.state.readingPlans += plan
        compose.onNodeWithText("Save Draft").performClick()
        church.awaitUntil { closed }
        assertEquals(listOf("Psalms of Comfort", "draft", listOf("Shepherd")), listOf(plan.title, plan.status, plan.days.map { it.title }))
    }
}
