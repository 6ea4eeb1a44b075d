/*
 * Exercises SessionViewModel against the TestChurch backend: a refused sign-in, restore on start,
 * sign-up by invite code, membership resubmission, the remembered space, the app language and the
 * finance access computed from the profile. Most tests build a new view model over
 * ServerEnvironmentOptions on the test context, so it reads the tokens and preferences that
 * earlier steps saved. Assertions check view model state, the backend's records and the stored
 * tokens. The language tests launch MainActivity and use the activity's own authViewModel.
 */
package app.notifications

import androidx.test.core.app.ActivityScenario
import app.TestChurch
import app.navigation.DeepLinkRouter
import app.navigation.ModuleItem
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.network.DepartmentMoneyTarget
import com.melvaza.churchos.network.MeResponse
import com.melvaza.churchos.network.OrganizationResolvedAccess
import com.melvaza.churchos.network.departmentMoneyTarget
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.InboxRoutes

/** The session jobs (a refused sign-in, restore, joining by invite code, a blank resubmission, the remembered space, language) and the finance gates the profile sets. */
@RunWith(RobolectricTestRunner::class)
class SessionViewModelTest {
    /**
     * TestChurch holds the backend and context; close shuts it after each test.
     */
    private val church = TestChurch()
    /**
     * A separate options instance on the same context, used to read the tokens and settings the
     * view models save.
     */
    private val options = ServerEnvironmentOptions(church.context)

    @After
    fun close() = church.close()

    private fun newViewModel() = SessionViewModel(ServerEnvironmentOptions(church.context))

    /**
     * Stores a hash of the password and an email built from the username, so the login endpoint
     * accepts this member.
     */
    private fun memberWithPassword(name: String, password: String) = church.member(name).also {
        it.passwordHash = church.backend.store.hash(password)
        it.email = "${it.username}@example.org"
    }

    // Signing in through the form runs from the program's start in com.melvaza.churchos.MainActivityStartTest.
    @Test
    fun aWrongPasswordShowsTheErrorAndLeavesTheSessionClosed() {
        memberWithPassword("Aisha", "correct-horse")
        val vm = newViewModel()
        vm.login("aisha", "wrong-password")
        church.awaitUntil { !vm.isLoading.value }
        assertEquals("Invalid username or password", vm.errorMessage.value)
        // A refused sign-in leaves the state at Initial and saves no access token.
        assertTrue(vm.sessionState.value is AuthResult.Initial)
        assertNull(options.accessToken)
    }

    @Test
    fun restoreWithoutTokensGoesToSignInAndAnUnreachableServerKeepsTheSession() {
        val vm = newViewModel()
        // With no tokens stored, ensureSession settles without a request; the next line checks
        // Unauthenticated with no wait.
        vm.ensureSession()
        assertTrue(vm.sessionState.value is AuthResult.Unauthenticated)

        // After a real sign-in, a new view model restores from the saved tokens.
        church.signIn(memberWithPassword("Ben", "password-ben"))
        val restored = newViewModel()
        restored.ensureSession()
        church.awaitUntil { restored.sessionState.value is AuthResult.Authenticated }

        // Closing the backend makes the server unreachable; restore then ends in
        // RecoverableNetworkError and keeps the saved token.
        church.backend.close()
        val offline = newViewModel()
        offline.ensureSession()
        church.awaitUntil { offline.sessionState.value is RecoverableNetworkError }
        assertNotNull(options.accessToken)
        // From that error state the user can still choose to go to sign-in.
        offline.proceedToSignIn()
        assertTrue(offline.sessionState.value is AuthResult.Unauthenticated)
    }

    @Test
    fun aSessionTheServerHasEndedGoesToSignInAndForgetsItsTokens() {
        val member = church.member("Dina")
        church.signIn(member)
        // The server revokes the member's tokens while the client still holds them.
        church.backend.store.revokeTokensOf(member.id)
        val vm = newViewModel()
        vm.ensureSession()
        // Waits until restore leaves Restoring, then checks which state it chose.
        church.awaitUntil { vm.sessionState.value !is AuthResult.Restoring }
        assertTrue(vm.sessionState.value is AuthResult.Unauthenticated)
        assertNull(options.accessToken)
        // Both the access token and the stored refresh token are cleared.
        assertNull(options.authPreferences()!!.getString("refreshToken", null))
    }

    /** The space a member last worked in ("last", the default launch mode) opens at their next sign-in. */
    @Test
    fun theSpaceLastUsedOpensAtTheNextSignIn() {
        val member = memberWithPassword("Ivy", "password-ivy")
        // The per-member key rr_last_space_ plus the member id holds the last space, set to
        // personal here.
        options.preferences().edit().putString("rr_last_space_${member.id}", "personal").commit()
        val vm = newViewModel()
        vm.login("ivy", "password-ivy")
        church.awaitUntil { !vm.isLoading.value }
        assertEquals(NavigationHost.PERSONAL, vm.activeContext.value)
        // Sign-in both opens the personal host locally and records personal as the member's
        // context on the server.
        assertEquals("personal", member.context)
    }

    @Test
    fun aRefusedSignUpSaysWhyAndSignsNobodyIn() {
        church.member("Taken")
        val vm = newViewModel()
        var signedIn = false
        // A join sign-up with the church's invite code for a username that already exists; the
        // success callback must not run.
        vm.signUp("taken", "long-password", "Someone Else", "s@example.org", "join", "", "", "", church.church.inviteCode, { signedIn = true })
        church.awaitUntil { !vm.isLoading.value }
        assertEquals("That username is taken", vm.errorMessage.value)
        assertFalse(signedIn)
        assertNull(options.accessToken)
    }

    // Creating a church from the sign-up form, and resetting a password, run through the screens in app.ui.AuthScreensTest.
    @Test
    fun aSignUpWithAnInviteCodeJoinsThatChurchAndWaitsForApproval() {
        val admin = church.member("Ann", admin = true)
        val vm = newViewModel()
        var joined = false
        vm.signUp("visitor", "long-password", "A Visitor", "v@example.org", "join", "", "", "", church.church.inviteCode, { joined = true })
        church.awaitUntil { joined }
        val visitor = church.backend.store.memberByUsername("visitor")!!
        // Joining by code places the visitor in that church with status pending.
        assertEquals(church.church.id, visitor.churchId)
        assertEquals("pending", visitor.status)
        // The church's admin is told, and the notice opens the visitor's approval.
        val notice = InboxRoutes.data(church.backend).notifications.single { it.memberId == admin.id }
        // Passing the notice's own fields through resolveLink yields the visitor's
        // membership_approval item.
        assertEquals(ModuleItem("membership_approval", visitor.id), DeepLinkRouter.resolveLink(null, notice.itemType, notice.itemId, notice.kind))
    }

    // Signing out and resubmitting an application run through the screens in app.ui.AuthScreensTest and app.ui.PendingApprovalTest.
    @Test
    fun aBlankReasonIsNotResubmitted() {
        val member = church.member("Gita").also { it.status = "rejected" }
        church.signIn(member)
        val vm = newViewModel()
        var sent: Boolean? = null
        // resubmitMembership is a suspend function, so it is launched in a main-thread scope and
        // its result is polled.
        MainScope().launch { sent = vm.resubmitMembership("   ") }
        church.awaitUntil { sent != null }
        // A whitespace-only reason is refused: the result is false and the member stays rejected
        // on the server.
        assertEquals(false, sent)
        assertEquals("rejected", member.status)
    }

    @Test
    fun aChosenLanguageIsStoredAndSentToTheServer() {
        val member = memberWithPassword("Farah", "password-farah")
        church.signIn(member)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: SessionViewModel
            scenario.onActivity { vm = it.authViewModel }
            church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated }
            // The choice is stored locally as malay while the server receives the code ms.
            vm.setAppLanguage("malay")
            church.awaitUntil { member.uiLanguage == "ms" }
            assertEquals("malay", options.savedLanguage())
        }
    }

    /** B2: "System Default" chosen during a session started in Malay gives the phone's language back, to the server too. */
    @Test
    fun systemDefaultAfterMalayFollowsThePhone() {
        val member = memberWithPassword("Hana", "password-hana").also { it.uiLanguage = "ms" }
        church.signIn(member)
        // The session starts in Malay on both sides: ms on the server and malay saved locally.
        options.preferences().edit().putString("rr_app_language", "malay").commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: SessionViewModel
            scenario.onActivity { vm = it.authViewModel }
            church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated }
            vm.setAppLanguage("system")
            // Right after the call, the client's language code already follows the environment's
            // default locale, English under Robolectric.
            assertEquals("en", vm.apiClient.currentLanguageCode())
            church.awaitUntil { member.uiLanguage == "en" }
        }
    }

    /** Which finance sections a member's grants, seats and officer role open (the finance home's menu). */
    @Test
    fun financeSectionsOpenOnlyToTheGrantsSeatsAndRolesThatAllowThem() {
        val vm = newViewModel()
        fun open(profile: String): List<String> {
            // Each call replaces the profile with a fixed member plus the given JSON fragment; the
            // filter keeps the sections canAccessModule allows, in list order.
            vm.applyMeResponse(vm.apiClient.json.decodeFromString(MeResponse.serializer(), """{"member":{"id":"m1","username":"m","name":"M","status":"active"},$profile}"""))
            return listOf("overview", "claims", "petty_cash", "accounts", "payment_vouchers", "wrong_transfers", "stewardship", "weekly_report").filter(vm::canAccessModule)
        }
        // finance.view opens overview, claims and stewardship only.
        assertEquals(listOf("overview", "claims", "stewardship"), open(""""effectivePermissions":["finance.view"]"""))
        // A petty cash record grant opens petty_cash and accounts.
        assertEquals(listOf("petty_cash", "accounts"), open(""""access":{"grants":[{"module":"finance","action":"petty_cash_account_record","positionName":"Clerk"}]}"""))
        // The position name is trimmed before matching Admin, and that seat opens the cash,
        // voucher and wrong-transfer sections.
        assertEquals(listOf("petty_cash", "accounts", "payment_vouchers", "wrong_transfers"), open(""""access":{"roleAssignments":[{"positionName":" Admin "}]}"""))
        assertEquals(listOf("petty_cash", "accounts", "payment_vouchers", "wrong_transfers"), open(""""churchOfficerRole":"treasurer""""))
        // finance.approve adds payment vouchers to the view sections but not wrong transfers.
        assertEquals(listOf("overview", "claims", "petty_cash", "accounts", "payment_vouchers", "stewardship"), open(""""effectivePermissions":["finance.approve"]"""))
        // The weekly report comes from its view capability, and an entire-church stewardship grant
        // opens stewardship.
        assertEquals(listOf("stewardship", "weekly_report"), open(""""weeklyReportCapabilities":{"view":true},"access":{"grants":[{"module":"stewardship","action":"view_summary","scopeType":"entire_church"}]}"""))
        // The same stewardship grant scoped to a unit opens nothing.
        assertEquals(emptyList<String>(), open(""""access":{"grants":[{"module":"stewardship","action":"view_summary","scopeType":"unit"}]}"""))
    }

    /** The hub's Finance prompt for a member with no finance access sends them to the money of the department seats they hold, while Ministry is open. */
    @Test
    fun withoutFinanceAccessTheHubSendsAMemberToTheirDepartmentsMoney() {
        val vm = newViewModel()
        // The units tree has church at the root with choir and youth under it; each seat names a
        // unit id.
        fun target(ministry: String?, seats: String): DepartmentMoneyTarget = departmentMoneyTarget("no_access", ministry,
            vm.apiClient.json.decodeFromString(OrganizationResolvedAccess.serializer(), """{"units":[{"id":"church"},{"id":"choir","parentUnitId":"church"},{"id":"youth","parentUnitId":"church"}],"roleAssignments":[$seats]}"""))
        // Duplicate choir seats count once, and the root church seat and the unknown unit gone are
        // ignored, so the one department is opened directly.
        assertEquals(DepartmentMoneyTarget.Department("choir"), target(null, """{"unitId":"choir"},{"unitId":"choir"},{"unitId":"church"},{"unitId":"gone"}"""))
        // Two departments while ministry is active give the list of departments.
        assertEquals(DepartmentMoneyTarget.Departments, target("active", """{"unitId":"choir"},{"unitId":"youth"}"""))
        // plan_locked gives None even with a department seat.
        assertEquals(DepartmentMoneyTarget.None, target("plan_locked", """{"unitId":"choir"}"""))
        // A seat on the root unit alone is not a department.
        assertEquals(DepartmentMoneyTarget.None, target("active", """{"unitId":"church"}"""))
    }
}
