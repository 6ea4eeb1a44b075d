package com.melvaza.churchos

import testsupport.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import app.network.ServerEnvironmentOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StartRoutes

/** C11: the install's push device token is registered for the signed-in member and removed at sign-out; the install keeps it. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val church = TestChurch()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = church.close()

    private fun registered(memberId: String): Set<String> =
        synchronized(church.backend.store) { StartRoutes.deviceTokens(church.backend)[memberId].orEmpty().toSet() }

    @Test
    fun theDeviceTokenFollowsTheSignedInMember() {
        val ruth = church.member("Ruth")
        church.signIn(ruth)
        val prefs = ServerEnvironmentOptions(church.context).authPreferences()!!
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val token = prefs.getString("fcmDeviceToken", null)!!
            compose.waitUntil(30_000) { token in registered(ruth.id) }
            scenario.onActivity { it.authViewModel.logout() }
            compose.waitUntil(30_000) { registered(ruth.id).isEmpty() }
            // The token stays with the install, for the member sync to register at the next sign-in.
            assertEquals(token, prefs.getString("fcmDeviceToken", null))
        }
    }
}
