/*
 * Checks how DeepLinkRouter maps links and notification fields to in-app destinations. resolveUri
 * reads an app link or custom-scheme URI's path, query parameters and fragment. resolveLink takes
 * a notification's URL, item type, item id and kind, and resolves the item before falling back to
 * the URL. Expected values are destination objects compared by equality.
 */
package app.navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that turn an app link or a notification tap into an in-app place (M2, M3). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {
    /**
     * Every URI case below goes through this one entry point.
     */
    private fun link(url: String) = DeepLinkRouter.resolveUri(url)

    @Test
    fun appLinkPathsOpenTheirPlacesAndOtherHostsAreFoldedIntoThePath() {
        assertEquals(NotificationsLink, link("https://app.example/notifications"))
        // A different host still resolves by its path, and the ref query is URL-decoded into the
        // passage reference.
        assertEquals(BiblePassage("John 3:16"), link("https://www.site.example/bible?ref=John%203:16"))
        // Without a ref, the bible path opens the Growth tab.
        assertEquals(Tab(Screen.Growth), link("https://app.example/bible"))
        assertEquals(OnePost("p1"), link("https://app.example/one?postId=p1"))
        assertEquals(Tab(Screen.Hub), link("https://app.example/modules"))
        assertEquals(NotificationsLink, link("churchos://notifications"))
        // A blank string gives null.
        assertNull(link("  "))
    }

    @Test
    fun moduleItemsHomeParametersAndApprovalsOpenTheirItem() {
        // The ministry module with section proposals yields a Proposal target instead of a generic
        // ModuleItem.
        assertEquals(Proposal("9"), link("https://app.example/modules/ministry?id=9&section=proposals"))
        assertEquals(ModuleItem("claims", "c1"), link("https://app.example/modules/claims?id=c1"))
        // On the root path, a refund parameter together with module finance maps to the
        // wrong_transfer_refund item type.
        assertEquals(ModuleItem("wrong_transfer_refund", "r1"), link("https://app.example/?refund=r1&module=finance"))
        assertEquals(PollVote("v1"), link("https://app.example/headquarters?section=my-approvals&kind=polls&id=v1"))
        assertEquals(ModuleItem("membership_approval", "m1"), link("https://app.example/headquarters?section=my-approvals&kind=membership&id=m1"))
        // The approvals section with no kind or id opens the approvals list itself.
        assertEquals(ApprovalsLink, link("https://app.example/headquarters?section=my-approvals"))
    }

    @Test
    fun aNotificationTapOpensItsItemAndABlankIdFallsBackToItsUrl() {
        // The item id is trimmed, so " p2 " resolves as p2.
        assertEquals(PollVote("p2"), DeepLinkRouter.resolveLink(null, "polls", " p2 ", null))
        assertEquals(ModuleItem("claims", "c9"), DeepLinkRouter.resolveLink(null, "claims", "c9", null))
        // A join_request_approved kind overrides the item and opens the Home tab.
        assertEquals(Tab(Screen.Home), DeepLinkRouter.resolveLink(null, "claims", "c9", "join_request_approved"))
        // An id that is blank after trimming falls back to the notification's URL.
        assertEquals(NotificationsLink, DeepLinkRouter.resolveLink("https://app.example/notifications", "claims", " ", null))
        // weekly_report opens finance at its weekly-report section, and the id is dropped.
        assertEquals(Module("finance", "weekly-report"), DeepLinkRouter.resolveLink(null, "weekly_report", "x", null))
    }

    @Test
    fun homeAndModuleLinksOpenTheSectionOrDepartmentTheirQueryNames() {
        // tab=Finance, compared without case, gives department:finance:u7, while tab=rota on the
        // next line gives plain department:u7.
        assertEquals(Module("ministry", "department:finance:u7"), link("https://app.example/?module=ministry&section=departments&unit=u7&tab=Finance"))
        assertEquals(Module("ministry", "department:u7"), link("https://app.example/modules/ministry?section=departments&unit=u7&tab=rota"))
        assertEquals(Report("r3"), link("https://app.example/home?openKind=Reports&openId=r3"))
        // Annual planning under governance opens management's mpg, or planning-letter when a surat
        // parameter is present.
        assertEquals(Module("management", "planning-letter"), link("https://app.example/?module=governance&section=annual-planning&surat=1"))
        assertEquals(Module("management", "mpg"), link("https://app.example/?module=governance&section=annual-planning"))
        assertEquals(Module("management", "mpg-renewals"), link("https://app.example/?module=leadership&section=mpg&tab=renewals"))
        assertEquals(Module("membership", "families"), link("https://app.example/?module=membership&section=Households"))
        // The fragment can name the section when the query does not.
        assertEquals(Module("management", "finance-settings"), link("https://app.example/?module=finance#finance-settings"))
        assertEquals(Module("membership", "baptism"), link("https://app.example/?module=ministry&section=baptism"))
        assertEquals(Module("bible"), link("https://app.example/?module=growth"))
        // An unknown module value falls back to Home, whereas petty_cash given as a section opens
        // finance.
        assertEquals(Tab(Screen.Home), link("https://app.example/?module=petty_cash"))
        assertEquals(Tab(Screen.Profile), link("https://app.example/#profile"))
        assertEquals(Module("finance"), link("https://app.example/?section=petty_cash"))
        assertEquals(Module("reach"), link("https://app.example/modules/outreach"))
        assertEquals(Module("membership", "care-inbox"), link("https://app.example/modules/membership?section=care-inbox"))
    }
}
