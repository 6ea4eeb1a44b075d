package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.ui.ButtonStyle
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

@Composable
fun ForgotPasswordContent(
    authViewModel: SessionViewModel,
    onBack: () -> Unit,
    onContinueToReset: (String) -> Unit
) {
    // rememberSaveable keeps the typed name across configuration changes, so it is still there
    // when handed to onContinueToReset.
    var username by rememberSaveable { mutableStateOf("") }
    // Non-null only after requestPasswordReset invokes its callback; from then on the screen stays
    // in the second step.
    var resetMessage by rememberSaveable { mutableStateOf<String?>(null) }
    // collectAsState recomposes the screen whenever the view model updates these flows.
    val isLoading by authViewModel.isLoading.collectAsState()
    val errorMessage by authViewModel.errorMessage.collectAsState()
    val focusManager = LocalFocusManager.current

    // Status bar, navigation bar and IME insets are applied in turn, so the content stays clear of
    // system bars and the on-screen keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.paper)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        // widthIn caps the form at 440dp on wide screens, and the Box's TopCenter alignment
        // centers it. Vertical scrolling keeps every field reachable when the keyboard takes
        // space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 440.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.xxl, vertical = ThemeSpacing.xl),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xl),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    StringResources.localized("FORGOT PASSWORD"),
                    style = TextStyles.bodyStrongStyle.copy(letterSpacing = 0.8.sp),
                    color = ColorTokens.accentInk
                )
                Text(
                    StringResources.localized("Reset your password"),
                    style = TextStyles.displayStyle,
                    color = ColorTokens.ink
                )

                Text(
                    StringResources.localized("Enter your username or email and we'll send reset instructions."),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.inkSoft
                )
            }

            // The Done action only clears focus, which hides the keyboard; it does not send the
            // request.
            AuthTextField(
                label = StringResources.localized("USERNAME OR EMAIL"),
                placeholder = "Enter your username or email",
                value = username,
                onValueChange = { username = it },
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
                onImeAction = { focusManager.clearFocus() }
            )

            // A reset message takes precedence over any error, and an error is shown only when it
            // is non-blank.
            if (resetMessage != null) {
                Text(
                    resetMessage ?: "",
                    color = ColorTokens.success,
                    style = TextStyles.buttonStyle
                )
            } else if (errorMessage != null && !errorMessage.isNullOrBlank()) {
                Text(
                    errorMessage ?: "",
                    color = ColorTokens.critical,
                    style = TextStyles.buttonStyle
                )
            }

            // Sending is enabled only when no request is loading and the field is not blank. The
            // name is sent as typed, without trimming, and the callback's message switches the
            // screen to the second step.
            if (resetMessage == null) {
                ActionButton(
                    if (isLoading) "Sending…" else "Send reset instructions",
                    Modifier.fillMaxWidth(),
                    ButtonStyle.Primary,
                    enabled = !isLoading && username.isNotBlank(),
                    onClick = {
                        focusManager.clearFocus()
                        authViewModel.requestPasswordReset(username) { message -> resetMessage = message }
                    }
                )
            } else {
                // Hands over the same username that was used for the reset request.
                ActionButton(
                    StringResources.localized("I have my reset code"),
                    Modifier.fillMaxWidth(),
                    ButtonStyle.Primary,
                    onClick = { onContinueToReset(username) }
                )
            }

            // Returns via onBack at any time, including while a request is loading.
            Button(
                onClick = onBack,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    StringResources.localized("Back to sign in"),
                    style = TextStyles.buttonStyle
                )
            }
        }
    }
}
