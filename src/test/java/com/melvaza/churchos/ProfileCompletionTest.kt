/*
 * Launches the real MainActivity for a member who has no photo, phone or date of birth. It follows
 * the Home card to the profile form and then reads the profile the backend stored. Navigation and
 * saving run asynchronously, so each step polls with waitUntil and repeats its tap until the
 * expected state appears.
 */
package com.melvaza.churchos

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.InboxRoutes

/** A11: after sign-in the Home card names the missing profile fields and opens the profile form, where they are filled in. */
@RunWith(RobolectricTestRunner::class)
class ProfileCompletionTest {
    private val church = TestChurch()

    /**
     * Has no activity of its own; it finds the one that ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = church.close()

    /**
     * Reads under the store's lock and copies into a map, so a check does not race the backend's
     * threads. A member with no profile gives an empty map.
     */
    private fun profile(memberId: String) = synchronized(church.backend.store) { InboxRoutes.data(church.backend).profiles[memberId].orEmpty().toMap() }

    @Test
    fun theHomeCardOpensTheProfileFormForTheMissingFields() {
        val ruth = church.member("Ruth")
        church.signIn(ruth)
        ActivityScenario.launch(MainActivity::class.java).use {
            val card = "Complete your profile: photo, phone, date of birth"
            // Matched as a substring, so surrounding text on the card does not stop the match.
            compose.waitUntil(30_000) { compose.onAllNodesWithText(card, substring = true).fetchSemanticsNodes().isNotEmpty() }
            // The card opens the Profile tab with its form.
            compose.waitUntil(30_000) {
                val field = compose.onAllNodes(hasSetTextAction() and hasText("Date of Birth"))
                // While the form field is absent, the card is tapped again if it is present. The
                // value of the && expression is thrown away; only the click's side effect counts.
                if (field.fetchSemanticsNodes().isEmpty()) {
                    // runCatching absorbs a click that fails because the card left the tree
                    // between the fetch and the tap.
                    compose.onAllNodesWithText(card, substring = true).fetchSemanticsNodes().isNotEmpty() &&
                        runCatching { compose.onAllNodesWithText(card, substring = true).onFirst().performClick() }.isSuccess
                }
                field.fetchSemanticsNodes().isNotEmpty()
            }
            compose.onAllNodes(hasSetTextAction() and hasText("Date of Birth")).onFirst().performTextInput("1990-04-12")
            compose.onAllNodes(hasSetTextAction() and hasText("Phone")).onFirst().performTextInput("555 1234")
            compose.waitUntil(30_000) {
                // Save is tapped only while no date of birth is stored, so once a save has landed
                // no further save is sent.
                if (profile(ruth.id)["dateOfBirth"] == null) {
                    runCatching { compose.onAllNodes(hasText("Save") and hasClickAction()).onFirst().performScrollTo().performClick() }
                }
                profile(ruth.id)["dateOfBirth"] == "1990-04-12"
            }
            // Read once the date of birth is stored, with no wait of its own.
            check(profile(ruth.id)["phone"] == "555 1234")
        }
    }
}
