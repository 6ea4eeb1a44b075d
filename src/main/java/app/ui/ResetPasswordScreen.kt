/*
 * Collects a reset code and a new password entered twice, and lets the user submit only when the
 * code and password are non-blank and the two passwords match exactly. Submission goes to the
 * session view model's resetPassword with the caller's login identifier. Loading, error and
 * signed-in member are observed from that view model, while the typed text and a done flag live in
 * saveable local state. Once the success callback sets done, the form gives way to a confirmation
 * whose wording depends on whether a member is signed in, and Done returns control through
 * onCompleted. A chevron-right vector icon is also built on first access and cached in a
 * file-level variable.
 */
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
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

/**
 * Reset password screen: the user enters the reset code and chooses a new password.
 */
@Composable
fun ResetPasswordContent(
    authViewModel: SessionViewModel,
    loginIdentifier: String,
    onCompleted: () -> Unit,
) {
    // All four values use rememberSaveable, so typed input survives a configuration change and a
    // finished reset stays on the confirmation view.
    var code by rememberSaveable { mutableStateOf("") }
    var newPassword by rememberSaveable { mutableStateOf("") }
    var confirm by rememberSaveable { mutableStateOf("") }
    // Only the resetPassword success callback sets this, and nothing here sets it back to false.
    var done by rememberSaveable { mutableStateOf(false) }

    // These drive the button label and enablement, the error line and the final message, so each
    // of them reflects what the view model reports.
    val isLoading by authViewModel.isLoading.collectAsState()
    val errorMessage by authViewModel.errorMessage.collectAsState()
    val currentMember by authViewModel.currentMember.collectAsState()

    val focusManager = LocalFocusManager.current

    // This only controls the mismatch warning and stays true while the new password is empty, so
    // the warning doesn't appear before typing starts. For example, "abc" with an empty
    // confirmation gives false and the warning shows, but an empty password with confirmation "x"
    // gives true.
    val passwordsOk = newPassword.isEmpty() || newPassword == confirm
    // This is stricter than passwordsOk: an empty or whitespace-only code or password blocks
    // submission, and the comparison is exact, so "abc" against "abc " fails.
    val canSubmit = code.isNotBlank() &&
        newPassword.isNotBlank() &&
        newPassword == confirm

    // Status bar, navigation bar and IME insets are applied here so the content stays clear of
    // system bars and the keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background())
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The 440dp cap keeps the form narrow on wide screens, and the vertical scroll lets it
        // stay usable when the keyboard shrinks the space left by imePadding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 440.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.extraLarge, vertical = ThemeSpacing.large),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.large),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.small),
            ) {
                Text(
                    localizedString("RESET PASSWORD"),
                    color = ColorTokens.accent(),
                    style = TextStyles.overline.copy(letterSpacing = 0.8.sp),
                )

                Text(
                    localizedString("Enter your reset code"),
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.headline,
                )

                Text(
                    localizedString("Paste the reset code or the full link from your email, then choose a new password."),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.body,
                )
            }

            // The done branch replaces the whole form, so the fields and the submit button are no
            // longer shown after success.
            if (done) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium),
                ) {
                    Text(
                        localizedString("Your password has been reset."),
                        color = ColorTokens.success(),
                        style = TextStyles.emphasis,
                    )
                    // A non-null member means the view model reports a signed-in session after the
                    // reset, so the text says so; otherwise it asks the user to sign in.
                    Text(
                        if (currentMember != null) {
                            localizedString("You're signed in with your new password.")
                        } else {
                            localizedString("Please sign in with your new password.")
                        },
                        color = ColorTokens.textSecondary(),
                        style = TextStyles.body,
                    )
                    // This button only invokes onCompleted, so leaving the screen is up to the
                    // caller.
                    ActionButton(
                        text = "Done",
                        modifier = Modifier.fillMaxWidth(),
                        style = ButtonStyle.Primary,
                        onClick = onCompleted,
                    )
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium),
                ) {
                    // Next on each of the first two fields moves focus down to the following
                    // field, and Done on the confirmation field clears focus.
                    AuthTextField(
                        label = localizedString("RESET CODE"),
                        placeholder = "Paste code or link from email",
                        value = code,
                        onValueChange = { code = it },
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                        onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                    )
                    AuthTextField(
                        label = localizedString("NEW PASSWORD"),
                        placeholder = "At least 8 characters",
                        value = newPassword,
                        onValueChange = { newPassword = it },
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next,
                        onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                        isPassword = true,
                    )
                    AuthTextField(
                        label = localizedString("CONFIRM NEW PASSWORD"),
                        placeholder = "Re-enter new password",
                        value = confirm,
                        onValueChange = { confirm = it },
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                        onImeAction = { focusManager.clearFocus() },
                        isPassword = true,
                    )

                    // This uses passwordsOk rather than canSubmit, so an empty code never triggers
                    // this message.
                    if (!passwordsOk) {
                        Text(
                            localizedString("Passwords don't match."),
                            color = ColorTokens.error(),
                            style = TextStyles.body,
                        )
                    }
                }

                // The message is shown only when it is non-null and non-blank, and the elvis
                // fallback is needed because a delegated property can't be smart-cast.
                if (!errorMessage.isNullOrBlank()) {
                    Text(
                        errorMessage ?: "",
                        color = ColorTokens.error(),
                        style = TextStyles.emphasis,
                    )
                }

                // The button is disabled while a request is loading or while the checks fail. On
                // click it clears focus and the previous error first, so a stale message
                // disappears before the new attempt. It then passes the code text unchanged as
                // inputToken and ignores the value handed to onSuccess.
                ActionButton(
                    text = if (isLoading) "Resetting…" else "Reset password",
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.Primary,
                    enabled = !isLoading && canSubmit,
                    onClick = {
                        focusManager.clearFocus()
                        authViewModel.clearError()
                        authViewModel.resetPassword(
                            identifier = loginIdentifier,
                            inputToken = code,
                            newPassword = newPassword,
                            onSuccess = { _ -> done = true },
                        )
                    },
                )
            }
        }
    }
}

// Built once on first access, then reused.
private var cachedChevronRight: ImageVector? = null

/**
 * The first read builds the vector and stores it, and every later read returns that same instance
 * from cachedChevronRight.
 */
val chevronRightIcon: ImageVector
    get() {
        cachedChevronRight?.let { return it }
        // A 24-unit viewport at a 24dp default size maps path coordinates one to one onto dp.
        val builder = ImageVector.Builder(
            name = "Filled.ChevronRight",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
        )
        val pathData = ArrayList<PathNode>(32)
        // This traces the chevron outline from (10,6) to (8.59,7.41) to (13.17,12). The relative
        // step then reaches (8.59,16.59), followed by (10,18), and the final relative step reaches
        // the tip at (16,12) before closing back to (10,6).
        pathData.add(PathNode.MoveTo(10.0f, 6.0f))
        pathData.add(PathNode.LineTo(8.59f, 7.41f))
        pathData.add(PathNode.LineTo(13.17f, 12.0f))
        pathData.add(PathNode.RelativeLineTo(-4.58f, 4.59f))
        pathData.add(PathNode.LineTo(10.0f, 18.0f))
        pathData.add(PathNode.RelativeLineTo(6.0f, -6.0f))
        pathData.add(PathNode.Close)
        builder.addPath(
            pathData = pathData,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black),
        )
        // The built vector is stored in the cache through also before it is returned.
        return builder.build().also { cachedChevronRight = it }
    }
