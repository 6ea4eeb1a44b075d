package app.main

import android.content.Context
import androidx.compose.runtime.State
import app.notifications.registerDeviceToken
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.Member
import kotlinx.coroutines.CoroutineScope
import app.network.ServerEnvironmentOptions

/**
 * Runs when the signed-in member or the push device token changes: the token stored for this
 * install is registered for the member, so pushes reach the device.
 */
class MemberSyncEffect(
    private val context: Context,
    private val member: State<Member?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (member.value == null) return
        val options = ServerEnvironmentOptions(context)
        val token = options.authPreferences()?.getString("fcmDeviceToken", null) ?: return
        registerDeviceToken(APIClient(options), token)
    }
}
