package app.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.finance.ui2.HubScreen
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.AuthRoutes

/** C12: a module the church's plan locks is marked in the modules hub and answers with a prompt instead of opening. */
@RunWith(RobolectricTestRunner::class)
class ModulesHubLockTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aPlanLockedModuleShowsThePromptAndDoesNotOpen() {
        AuthRoutes.moduleStates(church.church)["finance"] = "plan_locked"
        church.signIn(church.member("Ann"))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.ensureSession()
        church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated }
        val opened = mutableListOf<String>()
        compose.setContent { HubScreen(vm, { opened += it }, null) }
        waitForText(church.context.getString(R.string.plan_locked))
        compose.onNodeWithText("Cedarway Finance").performScrollTo().performClick()
        waitForText(church.context.getString(R.string.x_locked))
        assertEquals(emptyList<String>(), opened)
    }
}
