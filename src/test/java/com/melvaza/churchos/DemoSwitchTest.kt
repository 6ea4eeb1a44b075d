package com.melvaza.churchos

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.SessionViewModel
import app.ui.MemberSwitchPanel
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StartRoutes

/** A10: a demo trainer switches into another member's seat from the banner over the workspace, and back. */
@RunWith(RobolectricTestRunner::class)
class DemoSwitchTest {
    private val church = TestChurch()

    @get:Rule
    val compose = createComposeRule()

    @After
    fun stop() = church.close()

    /** The member whose session the app now holds, as the stand-in knows it. */
    private fun sessionMemberId(): String? {
        val token = ServerEnvironmentOptions(church.context).authPreferences()!!.getString("accessToken", null) ?: return null
        return synchronized(church.backend.store) { church.backend.store.memberForAccessToken(token)?.id }
    }

    /** Taps the button that shows [label] until [done] holds (a tap can land before the screen is ready). */
    private fun clickUntil(label: String, done: () -> Boolean) = compose.waitUntil(30_000) {
        val button = compose.onAllNodes(hasText(label) and hasClickAction())
        // The row may leave the tree as the seats reload; the next round taps it again.
        if (!done() && button.fetchSemanticsNodes().isNotEmpty()) try { button.onFirst().performClick() } catch (e: AssertionError) {}
        done()
    }

    @Test
    fun aTrainerSitsInAMembersSeatAndComesBack() {
        val trainer = church.member("Tess", admin = true)
        val ben = church.member("Ben")
        church.member("Tom")
        StartRoutes.demo(church.backend).trainers += trainer.id
        church.signIn(trainer)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.ensureSession()
        church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated }
        // As the signed-in shell shows it: the banner while the session has a demo switch.
        compose.setContent { vm.demoSwitch.collectAsState().value?.let { MemberSwitchPanel.MemberSwitchContent(vm, it) } }

        val context = church.context
        clickUntil(context.getString(2131690363)) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The seats are searched by name, in any case.
        compose.onNode(hasSetTextAction()).performTextInput("be")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Ben").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Tom").fetchSemanticsNodes().isEmpty() }
        clickUntil("Ben") { sessionMemberId() == ben.id }
        // The banner names the seat the trainer now sits in.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText(context.getString(2131690356, "Ben", "Member")).fetchSemanticsNodes().isNotEmpty()
        }
        clickUntil(context.getString(2131690354)) { sessionMemberId() == trainer.id }
        // Once the church withdraws the trainer's switching, asking for the seats tells why.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(context.getString(2131690363)).fetchSemanticsNodes().isNotEmpty() }
        StartRoutes.demo(church.backend).trainers -= trainer.id
        clickUntil(context.getString(2131690363)) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Demo switching is not available for this account").fetchSemanticsNodes().isNotEmpty() }
    }
}
