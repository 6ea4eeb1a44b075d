package com.melvaza.churchos

import android.app.NotificationManager
import androidx.compose.ui.test.hasSetTextAction
import testsupport.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.BackendRule

/** The program's start (MainActivity → session shell) and signing in through the app's own form. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val backendRule = BackendRule()
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(composeRule)

    private fun waitForText(text: String) = composeRule.waitUntil(15_000) {
        composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Registers an account through the stand-in's own endpoint, creating a church the account runs. */
    private fun register(username: String, password: String, name: String, churchName: String) {
        val connection = URL(backendRule.backend.baseUrl + "/api/auth/register").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"username":"$username","password":"$password","name":"$name","churchName":"$churchName"}""".toByteArray())
        }
        assertEquals(201, connection.responseCode)
        connection.disconnect()
    }

    @Test
    fun withNoSavedSessionTheAppOpensOnTheSignInForm() {
        waitForText("Sign in securely")
        // The start also creates the channel that the app's notifications are posted to.
        val notifications = composeRule.activity.getSystemService(NotificationManager::class.java)!!
        assertNotNull(notifications.getNotificationChannel("melvaza_notifications"))
    }

    @Test
    fun signingInThroughTheFormOpensTheChurchWorkspace() {
        register("grace", "password123", "Grace Tan", "Grace Church")
        waitForText("Sign in securely")
        val fields = composeRule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("grace")
        fields[1].performTextInput("password123")
        composeRule.onNodeWithText("Sign in securely").performScrollTo().performClick()
        // The church workspace's top bar shows the member; its bottom bar the module hub tab.
        waitForText("Grace Tan")
        waitForText("Modules")
        assertEquals(1, backendRule.backend.store.requests.count { it == "POST /api/auth/mobile-login" })
    }
}
