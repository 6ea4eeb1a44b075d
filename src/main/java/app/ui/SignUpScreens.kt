/*
 * Shows the sign-up form where a person creates an account and either joins an existing church
 * with an invite code or registers a new church, then hands every field to
 * SessionViewModel.signUp. All form values live in saveable Compose state inside
 * CreateAccountScreen. A derived canSubmit flag and the view model's loading flag together decide
 * whether the submit button is enabled. The view model's error and loading flows feed back into
 * the screen, and onCreated is passed through as the success callback, so navigation after
 * creation happens only when signUp calls it. openWebPage opens the privacy and terms pages under
 * the configured API base URL, and FilledCloseIcon builds a close icon once and caches it in a
 * file-level variable.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notifications.SessionViewModel
import app.finance.ui.ButtonStyle
import app.finance.ui4.SegmentedSelector
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIConfig

/**
 * Backing storage for FilledCloseIcon; it stays uninitialized until that getter first runs, and
 * the same vector is then returned on every later access.
 */
private lateinit var closeIcon: ImageVector

/**
 * Callers supply the view model that performs the sign-up, onBack for the sign-in link at the
 * bottom, and onCreated, which is forwarded to signUp as onSuccess rather than being called here.
 */
@Composable
fun CreateAccountScreen(
    authViewModel: SessionViewModel,
    onBack: () -> Unit,
    onCreated: () -> Unit
) {
    // Holds the id chosen in the selector, either "join" or "create"; it decides which church
    // fields are shown and which are required. rememberSaveable keeps this and the other fields
    // across recreation such as rotation.
    var mode by rememberSaveable { mutableStateOf("join") }
    var fullName by rememberSaveable { mutableStateOf("") }
    var username by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    // The invite and church fields all stay in state whichever mode is active, so switching modes
    // keeps earlier entries, and every one of them is sent to signUp regardless of mode.
    var inviteCode by rememberSaveable { mutableStateOf("") }
    var churchName by rememberSaveable { mutableStateOf("") }
    var churchEmail by rememberSaveable { mutableStateOf("") }
    var churchPhone by rememberSaveable { mutableStateOf("") }
    var agreed by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // Collected from the view model's flows so the button label, enabled state and error text
    // recompose whenever a request starts, ends or fails.
    val isLoading by authViewModel.isLoading.collectAsState()
    val errorMessage by authViewModel.errorMessage.collectAsState()
    val focusManager = LocalFocusManager.current

    // An empty password counts as matching so the mismatch warning stays hidden before typing
    // starts; for example password "abc" with confirmation "" gives false and shows the warning,
    // while password "" with confirmation "x" gives true.
    val passwordsMatch = password.isEmpty() || password == confirmPassword
    // Every common field must be non-blank, the passwords must match and the box must be ticked;
    // the trailing if expression then adds the check for the current mode. Whitespace-only input
    // such as "  " counts as blank and keeps the button disabled. No length or format check
    // happens here.
    val canSubmit = agreed &&
        !fullName.isBlank() &&
        !username.isBlank() &&
        !email.isBlank() &&
        !password.isBlank() &&
        passwordsMatch &&
        if (mode == "join") {
            !inviteCode.isBlank()
        } else {
            !churchName.isBlank() && !churchEmail.isBlank() && !churchPhone.isBlank()
        }

    // The inset paddings keep content clear of the status bar, navigation bar and on-screen
    // keyboard, and TopCenter centers the width-capped column horizontally.
    Box(
        Modifier
            .fillMaxSize()
            .background(ColorTokens.getBg())
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Width is capped at 440 dp so the form does not stretch on wide screens, and vertical
        // scrolling keeps every field reachable when the keyboard shrinks the available space.
        Column(
            Modifier
                .fillMaxWidth()
                .widthIn(max = 440.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.xxl, vertical = ThemeSpacing.xl),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xl),
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading group uses the tighter xs spacing so its three lines read as one block
            // inside the outer column's xl gaps.
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = localize("CREATE ACCOUNT"),
                    color = ColorTokens.getInk(),
                    style = TextStyles.getButtonStyle().copy(letterSpacing = 0.8.sp),
                )
                Text(
                    text = localize("Join MelvaZa"),
                    color = ColorTokens.getAccent(),
                    style = TextStyles.title,
                )
                Text(
                    text = localize("Create your account, then join your church with an invite code or start a new one."),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.body(),
                )
            }
            // The pair ids must match the literals that mode is compared against in canSubmit and
            // below; the selector reports the chosen id back through onSelected.
            SegmentedSelector(
                listOf(
                    "join" to stringResource(R.string.create_old_church),
                    "create" to stringResource(R.string.create_new_church),
                ),
                selectedId = mode,
                onSelected = { mode = it },
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.md),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each field with ImeAction.Next moves focus down to the next field; the last
                // field of a group uses Done and clears focus instead, which closes the keyboard.
                AuthTextField(
                    label = localize("FULL NAME"),
                    placeholder = "Your name",
                    value = fullName,
                    onValueChange = { fullName = it },
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Text,
                    onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                    isPassword = false,
                )
                AuthTextField(
                    label = "USERNAME",
                    placeholder = localize("Choose a username"),
                    value = username,
                    onValueChange = { username = it },
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Text,
                    onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                    isPassword = false,
                )
                AuthTextField(
                    label = localize("EMAIL"),
                    placeholder = "you@example.com",
                    value = email,
                    onValueChange = { email = it },
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Email,
                    onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                    isPassword = false,
                )
                AuthTextField(
                    label = "PASSWORD",
                    placeholder = "At least 8 characters",
                    value = password,
                    onValueChange = { password = it },
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Password,
                    onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                    isPassword = true,
                )
                AuthTextField(
                    label = localize("CONFIRM PASSWORD"),
                    placeholder = "Re-enter password",
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Password,
                    onImeAction = { focusManager.clearFocus() },
                    isPassword = true,
                )
                // Shown only when passwordsMatch is false, the same condition that blocks
                // submission through canSubmit.
                if (!passwordsMatch) {
                    Text(
                        text = localize("Passwords don't match."),
                        color = ColorTokens.getCritical(),
                        style = TextStyles.body(),
                    )
                }
            }
            // Only the branch for the current mode is composed, but the hidden branch's values
            // remain in state and are still passed to signUp.
            if (mode == "join") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.md),
                    horizontalAlignment = Alignment.Start,
                ) {
                    AuthTextField(
                        label = localize("CHURCH INVITE CODE"),
                        placeholder = "Ask your church admin for this",
                        value = inviteCode,
                        onValueChange = { inviteCode = it },
                        imeAction = ImeAction.Done,
                        keyboardType = KeyboardType.Text,
                        onImeAction = { focusManager.clearFocus() },
                        isPassword = false,
                    )
                    Text(
                        text = localize("Your church admin can generate an invite code from Organization → Invite Members. You'll be added as pending until an admin approves you."),
                        color = ColorTokens.getInkFaint(),
                        style = TextStyles.body(),
                    )
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.md),
                    horizontalAlignment = Alignment.Start,
                ) {
                    AuthTextField(
                        label = localize("CHURCH NAME"),
                        placeholder = "e.g. First Baptist Church",
                        value = churchName,
                        onValueChange = { churchName = it },
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                        isPassword = false,
                    )
                    AuthTextField(
                        label = localize("CHURCH CONTACT EMAIL"),
                        placeholder = "office@church.org",
                        value = churchEmail,
                        onValueChange = { churchEmail = it },
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Email,
                        onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
                        isPassword = false,
                    )
                    AuthTextField(
                        label = localize("CHURCH CONTACT PHONE"),
                        placeholder = "e.g. 0123456789",
                        value = churchPhone,
                        onValueChange = { churchPhone = it },
                        imeAction = ImeAction.Done,
                        keyboardType = KeyboardType.Phone,
                        onImeAction = { focusManager.clearFocus() },
                        isPassword = false,
                    )
                    Text(
                        text = localize("You'll become this church's administrator with full access."),
                        color = ColorTokens.getInkFaint(),
                        style = TextStyles.body(),
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs),
                horizontalAlignment = Alignment.Start,
            ) {
                // The whole row toggles the agreement, not only the checkbox
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { agreed = !agreed },
                    horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Tapping the checkbox itself goes through onCheckedChange, while taps
                    // elsewhere on the row go through the row's clickable; both flip the same
                    // agreed state.
                    Checkbox(
                        checked = agreed,
                        onCheckedChange = { agreed = it },
                        colors = CheckboxDefaults.colors(
                            checkedColor = ColorTokens.getPrimary(),
                            uncheckedColor = ColorTokens.getInkFaint(),
                        ),
                    )
                    // The top padding nudges the agreement text down to sit level with the drawn
                    // box, which is centered inside the checkbox's larger touch area.
                    Text(
                        text = stringResource(R.string.sign_up_agree),
                        modifier = Modifier.padding(top = 12.dp),
                        color = ColorTokens.getAccent(),
                        style = TextStyles.caption(),
                    )
                }
                // The 48 dp start padding lines the links up under the agreement text rather than
                // under the checkbox.
                Row(
                    Modifier.padding(start = 48.dp),
                    horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.md),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Passes "privacy" as the path, so the page opened is the base URL followed by
                    // "/privacy"; the terms link below works the same way with "terms".
                    Text(
                        text = stringResource(R.string.privacy),
                        modifier = Modifier.clickable { openWebPage(context, authViewModel, "privacy") },
                        color = ColorTokens.getInk(),
                        style = TextStyles.body(),
                    )
                    Text(
                        text = stringResource(R.string.terms),
                        modifier = Modifier.clickable { openWebPage(context, authViewModel, "terms") },
                        color = ColorTokens.getInk(),
                        style = TextStyles.body(),
                    )
                }
            }
            // Shown only when the view model holds a non-null, non-blank message; a blank string
            // hides the text just as null does.
            errorMessage?.takeIf { !it.isBlank() }?.let { messageText ->
                Text(
                    text = messageText,
                    color = ColorTokens.getCritical(),
                    style = TextStyles.caption(),
                )
            }
            // Focus is cleared first so the keyboard closes before the request starts. While
            // isLoading is true the button stays disabled, which prevents a second submission
            // during a request, and its label switches to the loading text.
            ActionButton(
                onClick = {
                    focusManager.clearFocus()
                    authViewModel.signUp(
                        username = username,
                        password = password,
                        fullName = fullName,
                        email = email,
                        mode = mode,
                        churchName = churchName,
                        churchEmail = churchEmail,
                        churchPhone = churchPhone,
                        inviteCode = inviteCode,
                        onSuccess = onCreated,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = canSubmit && !isLoading,
                style = ButtonStyle.Primary,
                text = if (isLoading) stringResource(R.string.create_loading) else stringResource(R.string.create_enter),
            )
            // Calls onBack directly and leaves all form state untouched.
            TextButton(
                onClick = onBack,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.signin_here))
            }
        }
    }
}

/**
 * Opens a page under the API base URL in whatever app handles ACTION_VIEW for that URI, usually a
 * browser.
 */
fun openWebPage(context: Context, authViewModel: SessionViewModel, path: String) {
    // runCatching swallows any failure, such as no app being able to handle the intent, so the tap
    // then does nothing and no error reaches the user.
    runCatching {
        // The base URL is read through the view model's storage, so the pages follow whichever
        // server the app is configured to use.
        val baseURL = APIConfig.getBaseURL(authViewModel.storage)
        // The path is appended after a slash without any encoding, so callers pass bare segments
        // like "terms".
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$baseURL/$path"))
        context.startActivity(intent)
    }
}

/**
 * Built lazily on first access and then cached in closeIcon, so repeated reads during
 * recomposition reuse one ImageVector instead of rebuilding the path.
 */
val FilledCloseIcon: ImageVector
    get() {
        if (!::closeIcon.isInitialized) {
            // materialIcon uses a 24 by 24 viewport; the path below traces the outline of an X,
            // two bars crossing at the center point (12, 12).
            closeIcon = materialIcon(name = "Filled.Close") {
                materialPath {
                    moveTo(19.0f, 6.41f)
                    lineTo(17.59f, 5.0f)
                    lineTo(12.0f, 10.59f)
                    lineTo(6.41f, 5.0f)
                    lineTo(5.0f, 6.41f)
                    lineTo(10.59f, 12.0f)
                    lineTo(5.0f, 17.59f)
                    lineTo(6.41f, 19.0f)
                    lineTo(12.0f, 13.41f)
                    lineTo(17.59f, 19.0f)
                    lineTo(19.0f, 17.59f)
                    lineTo(13.41f, 12.0f)
                    // Joins the last point back to the start at (19, 6.41), sealing the outline so
                    // it fills as one shape.
                    close()
                }
            }
        }
        return closeIcon
    }
