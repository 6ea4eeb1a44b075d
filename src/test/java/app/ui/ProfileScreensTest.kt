/*
 * Drives the member form and the missing-fields prompt against the in-process backend, then reads
 * the backend's stored profile, photos and outbox to check what the UI sent. Each test signs a
 * member in through signedIn(), which pairs the backend member with a new SessionViewModel; saves,
 * uploads and the verification request go through that view model. MemberForm is composed while
 * holding the store's monitor, so that composition can't interleave with other code locking the
 * same store. Waits match substrings, so a message that continues after a known prefix still
 * counts.
 */
package app.ui

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.activity.ComponentActivity
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayOutputStream
import androidx.compose.ui.test.onNodeWithContentDescription
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.SessionViewModel
import org.junit.After
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.InboxRoutes

/** The Profile tab's screens against the backend stand-in: editing my member record (C9), completing my profile after sign-in (A11). */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * substring = true lets a node match when its text only contains the target, such as the photo
     * error message that continues after its colon.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun signedIn(name: String): Pair<stubs.backend.Store.Member, SessionViewModel> {
        val member = church.member(name)
        church.signIn(member)
        return member to SessionViewModel(ServerEnvironmentOptions(church.context))
    }

    @Test
    fun memberForm_savesTheEditedRecordAndCloses() {
        val (ben, vm) = signedIn("Ben")
        // Counts calls to the form's close callback; the wait below ends once the save has
        // finished and the form has closed.
        var closed = 0
        synchronized(church.backend.store) { compose.setContent { MemberForm(ben.id, vm, { closed++ }, null) } }
        waitForText("Ben")
        // Each field is found by its label together with hasSetTextAction, so the label's own text
        // node is not matched.
        compose.onNode(hasSetTextAction() and hasText("Phone")).performTextInput("555 1234")
        compose.onNode(hasSetTextAction() and hasText("Address")).performTextInput("1 Main St")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitUntil(10_000) { closed > 0 }
        // orEmpty() turns a missing profile into an empty map, so a failed save shows up as null
        // fields in the asserts below rather than an exception.
        val profile = InboxRoutes.data(church.backend).profiles[ben.id].orEmpty()
        assertEquals("555 1234", profile["phone"])
        assertEquals("1 Main St", profile["address"])
    }

    /** C9: the member's photo is uploaded from a gallery pick, and a verification mail goes to the address given. */
    @Test
    fun memberForm_uploadsAPhotoAndSendsTheEmailVerification() {
        val (ben, vm) = signedIn("Ben")
        // Stores a known hash so the verification step can type secret123 as the current password.
        ben.passwordHash = church.backend.store.hash("secret123")
        // Encodes a 4 by 4 ARGB bitmap as PNG at quality 100 and registers the bytes for a content
        // URI, so the form reads real image data through its content resolver.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val photo = Uri.parse("content://test.files/ben.png")
        shadowOf(church.context.contentResolver).registerInputStream(photo, png.inputStream())
        pickFromTheGallery(ben.id, vm, photo)
        // Waits on the backend's photo map, not on the UI, for the upload to arrive.
        church.awaitUntil { InboxRoutes.data(church.backend).photos[ben.id] != null }
        // The member record now points at the photo, and the app gets the uploaded bytes back from there.
        vm.restoreSession()
        // restoreSession reloads the member, and photoPath is set only once the reloaded record
        // refers to the upload.
        church.awaitUntil { vm.currentMember.value?.photoPath != null }
        // runBlocking runs the suspend download on the test thread. The cast fails the test if the
        // result is not a Success.
        val back = runBlocking { vm.apiClient.downloadBytes(vm.currentMember.value!!.photoPath!!) }
        assertArrayEquals(InboxRoutes.data(church.backend).photos.getValue(ben.id).bytes, (back as APIResult.Success).data)

        compose.onNodeWithText("Verify email").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Email")).performTextInput("ben@example.org")
        compose.onNode(hasSetTextAction() and hasText("Current Password")).performTextInput("secret123")
        // Tapped through its semantics: a touch's press state could be applied from the request's thread.
        compose.onNodeWithText("Send").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Verification email sent.")
        // The outbox must hold exactly one mail, addressed to the email typed above.
        assertEquals(listOf("ben@example.org"), church.backend.store.outbox.map { it.to })
    }

    /** Opens [memberId]'s form and picks [uri] through its photo button's gallery choice. */
    private fun pickFromTheGallery(memberId: String, vm: SessionViewModel, uri: Uri) {
        synchronized(church.backend.store) { compose.setContent { MemberForm(memberId, vm, {}, null) } }
        waitForText("Ben")
        compose.onNodeWithContentDescription("Change photo").performClick()
        compose.onNodeWithText("Choose from gallery").performClick()
        // answerPicker returns uri as the result of the picker that the gallery choice launched.
        compose.answerPicker(uri)
    }

    /** C9: a picked file that can't be opened is refused with a message, and nothing is uploaded. */
    @Test
    fun memberForm_refusesAPickedFileThatCannotBeOpened() {
        val (ben, vm) = signedIn("Ben")
        // Points at a file in the cache directory that the test never creates, so opening it
        // fails.
        val file = Uri.fromFile(java.io.File(church.context.cacheDir, "gone.jpg"))
        pickFromTheGallery(ben.id, vm, file)
        waitForText("Error opening photo:")
        // With no photo stored for the member, the refused pick never reached the upload.
        assertEquals(null, InboxRoutes.data(church.backend).photos[ben.id])
    }

    @Test
    fun missingProfileFields_areSavedFromThePromptAfterSignIn() {
        val (ben, vm) = signedIn("Ben")
        // The prompt is composed only after the session reaches Authenticated, so its save goes
        // out with a signed-in session.
        vm.ensureSession()
        church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated }
        var done = 0
        // What the Home card's Today snapshot asks for (see InboxJobsTest for when it asks).
        compose.setContent { showMissingFields(vm, listOf("phone", "emergencyContact")) { done++ } }
        waitForText("phone, emergencyContact")
        // Two field names give three text fields, because emergencyContact takes both a name and a
        // phone. The assertion below reads them back as emergencyContactName and
        // emergencyContactPhone, in that order.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("555 1234")
        fields[1].performTextInput("Ann Tan")
        fields[2].performTextInput("777")
        // The dialog's last button confirms (after the notifications and dismiss buttons).
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and !hasSetTextAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { done > 0 }
        // Copies the profile map while holding the store's monitor, so the read can't overlap
        // other code that locks the store.
        val profile = synchronized(church.backend.store) { InboxRoutes.data(church.backend).profiles.getValue(ben.id).toMap() }
        assertEquals(listOf("555 1234", "Ann Tan", "777"), listOf(profile["phone"], profile["emergencyContactName"], profile["emergencyContactPhone"]))
    }
}
