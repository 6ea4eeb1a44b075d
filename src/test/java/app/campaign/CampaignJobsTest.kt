package app.campaign

import app.TestChurch
import app.campaign.data.CampaignRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reach (L1-L3) against the backend stand-in: creating a campaign and closing it. */
@RunWith(RobolectricTestRunner::class)
class CampaignJobsTest {
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    @Test
    fun anAdminCreatesACampaignThatTheOverviewListsAndThenClosesIt() {
        val vm = CampaignViewModel(CampaignRepository(church.signIn(church.member("Grace", admin = true))))
        vm.createCampaign("Christmas outreach", "evangelism", "Town square", "2026-12-24", "2026-12-24", "planned", "", "")
        church.awaitUntil { vm.campaigns.value.isNotEmpty() && !vm.submitting.value }
        assertEquals("Christmas outreach", vm.campaigns.value.single().title)
        assertTrue(vm.canManage.value)

        vm.closeCampaign(vm.campaigns.value.single().id)
        church.awaitUntil { vm.campaigns.value.single().status == "closed" }
    }

    @Test
    fun aMemberCannotCreateOneAndIsShownWhy() {
        val vm = CampaignViewModel(CampaignRepository(church.signIn(church.member("Ben"))))
        var ok: Boolean? = null
        vm.createCampaign(com.melvaza.churchos.reach.model.CreateCampaignRequest("Street prayer")) { ok = it }
        church.awaitUntil { ok != null }
        assertEquals(false, ok)
        assertEquals("Admins only", vm.error.value)
        assertTrue(church.state.campaigns.isEmpty())
    }
}
