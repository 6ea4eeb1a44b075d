package app.membership

import app.TestChurch
import app.network.service.MembershipApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The membership home (F1) and the newcomers' service entry (F6) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MembershipJobsTest {
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    @Test
    fun aLeaderRecordsAVisitorWhoThenShowsAmongTheNewcomers() {
        val grace = church.member("Grace", admin = true)
        church.member("Ben")
        val vm = MembershipViewModel(MembershipApi(church.signIn(grace)))
        vm.refresh()
        church.awaitUntil { vm.members.value.size == 2 && !vm.loading.value }
        assertEquals(listOf("Ben", "Grace"), vm.members.value.map { it.name })

        var done = false
        vm.addServiceEntry("", "Ana", "Lee", "Sunday 9am", "2026-12-20") { done = true }
        church.awaitUntil { done && vm.newcomers.value.isNotEmpty() }
        assertTrue(vm.serviceEntrySaved.value)
        assertEquals(listOf("Ana Lee"), vm.newcomers.value.map { it.fullName })
        assertEquals("Sunday 9am", church.state.newcomers.single().serviceAttended)
    }

    @Test
    fun aMemberWithoutNewcomerRightsIsToldSoAndSeesNoNewcomers() {
        val vm = MembershipViewModel(MembershipApi(church.signIn(church.member("Ben"))))
        vm.refresh()
        church.awaitUntil { vm.newcomersAccessDenied.value && !vm.loading.value }
        assertTrue(vm.newcomers.value.isEmpty())

        var done = false
        vm.addServiceEntry("", "Ana", "Lee", "", "") { done = true }
        church.awaitUntil { done }
        assertEquals("Leaders only", vm.serviceEntryError.value)
        assertTrue(church.state.newcomers.isEmpty())
    }
}
