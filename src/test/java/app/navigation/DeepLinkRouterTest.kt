package app.navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that turn an app link or a notification tap into an in-app place (M2, M3). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {
    private fun link(url: String) = DeepLinkRouter.resolveUri(url)

    @Test
    fun appLinkPathsOpenTheirPlacesAndOtherHostsAreFoldedIntoThePath() {
        assertEquals(NotificationsLink, link("https://app.example/notifications"))
        assertEquals(BiblePassage("John 3:16"), link("https://www.site.example/bible?ref=John%203:16"))
        assertEquals(Tab(Screen.Growth), link("https://app.example/bible"))
        assertEquals(OnePost("p1"), link("https://app.example/one?postId=p1"))
        assertEquals(Tab(Screen.Hub), link("https://app.example/modules"))
        assertEquals(NotificationsLink, link("churchos://notifications"))
        assertNull(link("  "))
    }

    @Test
    fun moduleItemsHomeParametersAndApprovalsOpenTheirItem() {
        assertEquals(Proposal("9"), link("https://app.example/modules/ministry?id=9&section=proposals"))
        assertEquals(ModuleItem("claims", "c1"), link("https://app.example/modules/claims?id=c1"))
        assertEquals(ModuleItem("wrong_transfer_refund", "r1"), link("https://app.example/?refund=r1&module=finance"))
        assertEquals(PollVote("v1"), link("https://app.example/headquarters?section=my-approvals&kind=polls&id=v1"))
        assertEquals(ModuleItem("membership_approval", "m1"), link("https://app.example/headquarters?section=my-approvals&kind=membership&id=m1"))
        assertEquals(ApprovalsLink, link("https://app.example/headquarters?section=my-approvals"))
    }

    @Test
    fun aNotificationTapOpensItsItemAndABlankIdFallsBackToItsUrl() {
        assertEquals(PollVote("p2"), DeepLinkRouter.resolveLink(null, "polls", " p2 ", null))
        assertEquals(ModuleItem("claims", "c9"), DeepLinkRouter.resolveLink(null, "claims", "c9", null))
        assertEquals(Tab(Screen.Home), DeepLinkRouter.resolveLink(null, "claims", "c9", "join_request_approved"))
        assertEquals(NotificationsLink, DeepLinkRouter.resolveLink("https://app.example/notifications", "claims", " ", null))
        assertEquals(Module("finance", "weekly-report"), DeepLinkRouter.resolveLink(null, "weekly_report", "x", null))
    }
}
