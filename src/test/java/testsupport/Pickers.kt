package testsupport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/** Answers the system's file or photo picker with [uri] once the screen has started it from the rule's activity. */
fun ComposeTestRule.answerPicker(uri: Uri) {
    val activity = shadowOf((this as AndroidComposeTestRule<*, *>).activity)
    waitUntil(30_000) { activity.peekNextStartedActivityForResult() != null }
    activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
}
