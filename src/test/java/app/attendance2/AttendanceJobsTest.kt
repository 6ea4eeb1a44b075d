package app.attendance2

import app.TestChurch
import app.attendance.api.AttendanceApi
import attendance.model.NoCoordinates
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Attendance against the backend stand-in: a leader opens the service, members check in. */
@RunWith(RobolectricTestRunner::class)
class AttendanceJobsTest {
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /** The leader opens today's service from the create-session form (E6). */
    private fun openService(leader: stubs.backend.Store.Member): String {
        var created: Boolean? = null
        val vm = AttendanceViewModel(AttendanceApi(church.signIn(leader)))
        runBlocking { SubmitFormJob("unit-1", "Sunday Service", "2026-12-20", vm) { created = it }.invoke(this) }
        assertEquals(true, created)
        return church.state.sessions.single().id
    }

    @Test
    fun aMemberChecksInToTheOpenServiceFromTheAttendanceTab() {
        openService(church.member("Grace", admin = true))
        val ben = church.member("Ben")
        val vm = LocationViewModel(AttendanceApi(church.signIn(ben)))

        vm.refresh(church.context)
        church.awaitUntil { vm.activeAttendance.value != null && !vm.isLoading.value }
        assertEquals("Sunday Service", vm.activeAttendance.value!!.session!!.title)
        // The venue has no coordinates, so there is no distance to hold the check-in back.
        assertTrue(vm.distance.value === NoCoordinates)

        vm.checkIn(church.context)
        church.awaitUntil { vm.activeAttendance.value?.checkedIn == true && !vm.isCheckingIn.value }
        assertEquals(setOf(ben.id), church.state.sessions.single().records.keys)
    }

    @Test
    fun aMemberChecksTheirHouseholdInTogether() {
        openService(church.member("Grace", admin = true))
        val ben = church.member("Ben")
        val sam = church.member("Sam")
        val vm = LocationViewModel(AttendanceApi(church.signIn(ben)))
        vm.refresh(church.context)
        church.awaitUntil { vm.activeAttendance.value != null }

        vm.checkIn(church.context, setOf(ben.id, sam.id))
        church.awaitUntil { church.state.sessions.single().records.size == 2 && !vm.isCheckingIn.value }
        assertEquals(setOf(ben.id, sam.id), church.state.sessions.single().records.keys)
    }

    @Test
    fun anUsherFindsAMemberChecksThemInOnceAndIsToldTheSecondTime() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        openService(grace)
        val usher = CheckInViewModel(AttendanceApi(church.signIn(grace)), "", null)
        usher.refresh()
        church.awaitUntil { usher.session.value != null }

        runBlocking {
            // A search needs two letters; shorter queries send nothing.
            assertTrue(usher.suggestPeople("b").isEmpty())
            assertEquals(listOf("Ben"), usher.suggestPeople("be").map { it.name })
            assertEquals(Success(listOf("Ben")), usher.checkIn(ben.id, null))
        }
        church.awaitUntil { usher.session.value?.records?.any { it.memberId == ben.id } == true }
        runBlocking { assertEquals(AlreadyCheckedIn("Ben"), usher.checkIn(ben.id, "Ben")) }
        assertEquals(listOf("Ben"), usher.recentCheckIns.value.map { it.memberName })
    }
}
