package app.finance.ui4

import N4.AuthViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.network.service.MembershipApi
import app.membership.MembershipViewModel
import app.ui.popupHost
import app.screens.MarkerKeys

object AuthScreenHost {

    var cachedEnvironment: h6.DefaultEnvironment? = null

    @Composable
    fun AuthContent(authViewModel: AuthViewModel) {
        val keyEntry = MarkerKeys.markerFlow.collectAsState().value
            ?: return // nothing is shown until the key entry is available
        val context = LocalContext.current
        // Rebuilt only when authViewModel changes, reusing its apiClient.
        val membershipViewModel = remember(authViewModel) {
            MembershipViewModel(MembershipApi(authViewModel.apiClient))
        }
        // A remembered no-op keeps the same lambda across recompositions, so dismissing the popup
        // does nothing.
        val onDismissRequest: () -> Unit = remember { {} }
        popupHost(
            onDismissRequest,
            F1.z_2(7)
        ) {
            ScreenContentLambda(
                viewModel = membershipViewModel,
                keyEntry = keyEntry,
                context = context
            )
        }
    }

    /**
     * Fills cachedEnvironment on the first call. Later calls return the cached value unless it has
     * been set back to null.
     */
    fun defaultEnvironment(): h6.Environment? {
        if (cachedEnvironment == null) {
            cachedEnvironment = h6.Environments.DEFAULT
        }
        return cachedEnvironment
    }
}
