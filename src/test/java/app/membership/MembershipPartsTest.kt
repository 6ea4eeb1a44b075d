package app.membership

import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.finance.ui4.MembershipRoute
import app.network.ServerEnvironmentOptions
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CongregationRoutes

/** Parts of the membership jobs: F1 the member's journey on the home's load, F9 a leader managing a family. */
@RunWith(RobolectricTestRunner::class)
class MembershipPartsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun tanFamily(vararg members: stubs.backend.Store.Member) =
        CongregationRoutes.Household(church.backend.store.newId(), church.church.id, "Tan family")
            .also { h -> members.forEach { h.members[it.id] = "child" }; church.state.households += h }

    @Test
    fun theMembershipHomeLoadsTheMembersJourney() {
        val ben = church.member("Ben")
        tanFamily(ben)
        val vm = MembershipViewModel(MembershipApi(church.signIn(ben)))
        vm.refresh()
        church.awaitUntil { vm._selectedHouseholdFlow.value != null && !vm.loading.value }
        assertEquals(listOf("approved", "household"), vm._selectedHouseholdFlow.value!!.milestones.filter { it.done }.map { it.id })
    }

    @Test
    fun aLeaderRenamesAFamilyChangesARoleRemovesAMemberAndDeletesIt() {
        val ben = church.member("Ben")
        val tan = tanFamily(ben)
        church.signIn(church.member("Grace", admin = true))
        compose.setContent { MembershipRoute({}, remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, null) }
        // Families is the fourth of the module's tabs.
        compose.waitUntil(10_000) { compose.onAllNodes(isSelectable()).fetchSemanticsNodes().size > 3 }
        compose.onAllNodes(isSelectable())[3].performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Tan family")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Tan family").performClick()
        val inDialog = hasAnyAncestor(isDialog())
        val inBensRow = hasAnyAncestor(hasText("Ben"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("pencil") and inBensRow).fetchSemanticsNodes().isNotEmpty() }

        // The bar's edit action renames the family; the title follows the server's copy.
        compose.onNode(hasContentDescription("pencil") and !inBensRow).performClick()
        compose.onNode(hasSetTextAction() and hasText(church.context.getString(R.string.church_name))).performTextReplacement("Tan-Lee family")
        compose.onNode(hasText(church.context.getString(R.string.action_save)) and inDialog).performClick()
        church.awaitUntil { tan.name == "Tan-Lee family" }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Tan-Lee family")).fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }

        // Ben's row: a new role, then out of the family.
        compose.onNode(hasContentDescription("pencil") and inBensRow).performClick()
        compose.onNodeWithText(church.context.getString(R.string.household_role_spouse)).performClick()
        church.awaitUntil { tan.members[ben.id] == "spouse" }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ben") and hasText(church.context.getString(R.string.household_role_spouse))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("trash") and inBensRow).performClick()
        compose.onNode(hasText(church.context.getString(R.string.action_remove)) and inDialog).performClick()
        church.awaitUntil { tan.members.isEmpty() }

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ben")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(church.context.getString(R.string.household_delete_title)).performScrollTo().performClick()
        compose.onNode(hasText(church.context.getString(R.string.action_remove)) and inDialog).performClick()
        church.awaitUntil { church.state.households.isEmpty() }
    }
}
