/*
 * Tests of the Reach module's campaigns, run against the TestChurch backend, whose state holds
 * what the screens and the repository save. Each test signs in a member through the church and
 * then takes one of two paths. It either drives the Compose screens or calls CampaignRepository
 * and CampaignViewModel directly, using runBlocking to seed campaigns before a screen is drawn. It
 * then waits on the backend's state with church.awaitUntil and on the screen with waitForText. The
 * church is closed after every test.
 */
package app.campaign

import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.finance.ui4.showCommunityActivities
import app.finance.ui4.showReachScreen
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.reach.model.CreateCampaignRequest
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.assertCountEquals
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.Rule
import app.campaign.data.CampaignRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reach (L1-L4) against the backend stand-in: creating a campaign and closing it, searching the campaigns, the community activities. */
@RunWith(RobolectricTestRunner::class)
class CampaignJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    /**
     * Polls the semantics tree for up to 10 seconds until some node carries the text; on timeout
     * waitUntil throws, which fails the test.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun stop() = church.close()

    /** Draws the Reach module and opens its Campaigns card. */
    private fun openCampaignsList() {
        // The Campaigns card is found by its subtitle text, which is why the tests wait for and
        // click that sentence.
        compose.setContent { showReachScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) {} }
        waitForText("Organize evangelism, mission trips, and community projects.")
        compose.onNodeWithText("Organize evangelism, mission trips, and community projects.").performScrollTo().performClick()
    }

    @Test
    fun anAdminCreatesACampaignInTheReachModuleAndClosesIt() {
        // An admin is needed here, since a plain member's create is refused (see
        // aMemberCannotCreateOneAndIsShownWhy).
        church.signIn(church.member("Grace", admin = true))
        compose.setContent { showReachScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) {} }
        waitForText("Create Campaign")
        compose.onNodeWithText("Create Campaign").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Christmas outreach")
        compose.onNodeWithText("Create").performClick()
        // Creation is asynchronous, so the backend's campaign list is polled before its single
        // entry is checked.
        church.awaitUntil { church.state.campaigns.isNotEmpty() }
        assertEquals("Christmas outreach", church.state.campaigns.single().title)

        // The overview's Campaigns card lists it; its detail closes it.
        waitForText("Organize evangelism, mission trips, and community projects.")
        compose.onNodeWithText("Organize evangelism, mission trips, and community projects.").performScrollTo().performClick()
        waitForText("Christmas outreach")
        compose.onNodeWithText("Christmas outreach").performClick()
        waitForText("Mark Closed")
        compose.onNodeWithText("Mark Closed").performClick()
        // Closing is checked on the server first: its status must become "completed" before the
        // screen is inspected.
        church.awaitUntil { church.state.campaigns.single().status == "completed" }
        // The detail closes, and the list shows the campaign closed.
        waitForText("COMPLETED")
        compose.onAllNodes(hasText("Mark Closed")).assertCountEquals(0)
        // With zero "PLANNED" nodes, no card still shows a non-completed label for the only
        // campaign.
        compose.onAllNodes(hasText("PLANNED")).assertCountEquals(0)
    }

    @Test
    fun aMemberCannotCreateOneAndIsShownWhy() {
        // Ben has no admin flag, so the request is refused; the callback gets false and the view
        // model's error carries the server's message.
        val vm = CampaignViewModel(CampaignRepository(church.signIn(church.member("Ben"))))
        // Stays null until the callback runs, which is what awaitUntil polls for.
        var ok: Boolean? = null
        vm.createCampaign(CreateCampaignRequest("Street prayer")) { ok = it }
        church.awaitUntil { ok != null }
        assertEquals(false, ok)
        assertEquals("Admins only", vm.error.value)
        assertTrue(church.state.campaigns.isEmpty())
    }

    @Test
    fun communityActivitiesListOnlyTheCommunityCampaigns() {
        val client = church.signIn(church.member("Grace", admin = true))
        // Both campaigns are stored before the view model loads, so one load returns them both.
        runBlocking {
            CampaignRepository(client).createCampaign(CreateCampaignRequest("Food drive", campaignType = "Community Service"))
            CampaignRepository(client).createCampaign(CreateCampaignRequest("Mission trip", campaignType = "Mission"))
        }
        val vm = CampaignViewModel(CampaignRepository(client))
        vm.load()
        church.awaitUntil { !vm.loading.value }
        // The view model holds both campaigns, so hiding "Mission trip" below is the community
        // screen's own filtering.
        assertEquals(2, vm.campaigns.value.size)
        compose.setContent { showCommunityActivities(vm) {} }
        waitForText("Food drive")
        compose.onAllNodes(hasText("Mission trip")).assertCountEquals(0)
    }

    @Test
    fun theOverviewCountsTheCampaignsAndOutcomesListsTheCompletedOnes() {
        val repository = CampaignRepository(church.signIn(church.member("Grace", admin = true)))
        runBlocking {
            repository.createCampaign(CreateCampaignRequest("Food drive", status = "active"))
            // The cast throws if creation failed, ending the test there; the id it yields is
            // needed to mark this campaign completed.
            val camp = repository.createCampaign(CreateCampaignRequest("Youth Camp")) as APIResult.Success
            repository.updateCampaign(camp.data.id, "completed")
        }
        compose.setContent { showReachScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) {} }
        waitForText("Document community impact, decisions, and feedback.")
        // Campaigns 2, Active 1, Completed 1.
        compose.onAllNodes(hasText("2")).assertCountEquals(1)
        // With Campaigns 2, Active 1 and Completed 1, exactly one node reads "2" and two nodes
        // read "1".
        compose.onAllNodes(hasText("1")).assertCountEquals(2)
        compose.onNodeWithText("Document community impact, decisions, and feedback.").performScrollTo().performClick()
        // One of the two campaigns, Youth Camp, was marked completed, so the outcomes count reads
        // 1 of 2.
        waitForText("1 of 2 campaigns completed")
        compose.onNodeWithText("Youth Camp").assertExists()
        compose.onAllNodes(hasText("Food drive")).assertCountEquals(0)
    }

    @Test
    fun theCampaignsListIsSearchedByTitleOrByTheLocationItsCardShowsAndTheMatchOpens() {
        val client = church.signIn(church.member("Grace", admin = true))
        runBlocking {
            CampaignRepository(client).createCampaign(CreateCampaignRequest("Park Cleanup", campaignType = "Community Service", location = "Riverside Hall"))
            CampaignRepository(client).createCampaign(CreateCampaignRequest("Youth Camp", campaignType = "Mission", location = "Lakeside"))
        }
        openCampaignsList()
        waitForText("Youth Camp")
        // The lower-case query matches the location "Riverside Hall" and neither title, so the
        // search covers locations and ignores case.
        compose.onNode(hasSetTextAction() and hasText("Search campaigns")).performTextInput("riverside")
        waitForText("Riverside Hall")
        compose.onAllNodes(hasText("Youth Camp")).assertCountEquals(0)
        // The field is now found by the text typed into it. "PARK" matches the title "Park
        // Cleanup" in another case.
        compose.onNode(hasSetTextAction() and hasText("riverside")).performTextReplacement("PARK")
        compose.onAllNodes(hasText("Youth Camp")).assertCountEquals(0)
        compose.onNodeWithText("Park Cleanup").performClick()
        // The campaign's detail, with its type as the server keeps it.
        waitForText("Community Service")
    }
}
