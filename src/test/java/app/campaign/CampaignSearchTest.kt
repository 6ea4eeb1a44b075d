package app.campaign

import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.campaign.data.CampaignRepository
import app.finance.ui4.showReachScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.reach.model.CreateCampaignRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing and searching the reach module's campaigns (job L2) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CampaignSearchTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun stop() = church.close()

    @Test
    fun theCampaignsListIsSearchedByTitleAndTheMatchOpens() {
        val client = church.signIn(church.member("Grace", admin = true))
        runBlocking {
            CampaignRepository(client).createCampaign(CreateCampaignRequest("Park Cleanup", campaignType = "Community Service"))
            CampaignRepository(client).createCampaign(CreateCampaignRequest("Youth Camp", campaignType = "Mission"))
        }
        compose.setContent { showReachScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) {} }
        waitForText("Organize evangelism, mission trips, and community projects.")
        compose.onNodeWithText("Organize evangelism, mission trips, and community projects.").performScrollTo().performClick()
        waitForText("Youth Camp")
        compose.onNode(hasSetTextAction() and hasText("Search campaigns")).performTextInput("PARK")
        compose.onAllNodes(hasText("Youth Camp")).assertCountEquals(0)
        compose.onNodeWithText("Park Cleanup").performClick()
        // The campaign's detail, with its type as the server keeps it.
        waitForText("Community Service")
    }
}
