/*
 * Lays out the settings screen as one scrolling column of section titles and cards. Most rows do
 * nothing themselves. They write a string key into subScreen or set a Boolean dialog flag that the
 * caller owns, or they call logout or navigateTo on the session. The CHURCH rows and the church
 * info card appear only under the finance-settings or admin permission, and the DEVELOPER section
 * appears only when APIConfig.showDevServerSettings is set. Click handlers are small classes
 * implementing () -> Unit, remembered so recomposition reuses the same instance.
 */
package app.finance.ui2

import app.finance.ui.ButtonStyle
import app.navigation.Module
import app.notifications.SessionViewModel
import app.settings.LegalLinkRows
import app.settings.ThemeModeRows
import app.ui.theme.ThemeSpacing
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.network.APIConfig
import app.ui.ArrowUpSurface
import app.ui.ActionButton
import app.ui.LaunchContextSection
import app.ui.SettingsHeader
import app.ui.sectionTitle
import app.ui.StringResourceIds2
import app.ui.actionRow
import app.ui.translate
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * The star-typed states are cast where they are written: the caller must pass subScreen as
 * MutableState<String?>, and sessionState and serverUrlDialogState as MutableState<Boolean>.
 */
@Composable
internal fun SettingsContent(
    padding: PaddingValues,
    canSeeChurchFinanceSettings: Boolean,
    canSeeChurchAdminScreen: Boolean,
    session: SessionViewModel,
    showSessionSection: Boolean,
    appearanceState: State<String?>,
    subScreen: MutableState<*>,
    languageLabel: String,
    sessionState: MutableState<*>,
    context: Context,
    serverUrlDialogState: MutableState<*>,
    serverUrlLabel: String
) {
    // padding(padding) comes before verticalScroll, so the outer insets stay fixed. The
    // horizontal, top and bottom padding after it scroll with the content, and they leave 48dp
    // below the last card.
    Column(
        modifier =
            Modifier.fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.screenPadding)
                .padding(top = 8.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        SettingsHeader(modifier = Modifier.fillMaxWidth())
        sectionTitle(
            StringResourceIds2.formatIntegerString("APPEARANCE")
        )
        ArrowUpSurface.vSettingsCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            ThemeModeRows(session, appearanceState)
        }
        sectionTitle(
            StringResourceIds2.formatIntegerString("LANGUAGE")
        )
        // remember with no keys keeps the handler built on first composition, tied to the
        // subScreen instance it saw then.
        val onOpenLanguage = remember { ListItemData(23, subScreen) }
        ArrowUpSurface.vSettingsCard(
            modifier =
                Modifier.fillMaxWidth().clickable(onClick = onOpenLanguage)
        ) {
            DropdownLabel2(languageLabel, 8)
        }
        sectionTitle(
            StringResourceIds2.formatIntegerString("HOME DASHBOARD")
        )
        // Kind 24 makes the click write "dashboard_widgets" into subScreen.
        val onOpenHomeDashboard = remember { ListItemData(24, subScreen) }
        ArrowUpSurface.vSettingsCard(
            modifier =
                Modifier.fillMaxWidth().clickable(onClick = onOpenHomeDashboard),
            content = { ChurchScreenLambda(23)() }
        )
        // The church info card uses kind 3, which navigates to the management module's
        // organization section. Keying remember on session rebuilds the handler when a different
        // session is passed.
        if (canSeeChurchFinanceSettings || canSeeChurchAdminScreen) {
            val onOpenChurchInfo = remember(session) {
                AssetFiltersSerializer(session, 3)
            }
            ArrowUpSurface.vSettingsCard(
                modifier = Modifier.fillMaxWidth(),
                onClick = onOpenChurchInfo,
                content = { ChurchScreenLambda(24)() }
            )
        }
        // The same permission test gates the CHURCH title and card. With neither permission, both
        // this block and the church info card above are left out.
        if (canSeeChurchFinanceSettings || canSeeChurchAdminScreen) {
            sectionTitle(
                StringResourceIds2.formatIntegerString("CHURCH")
            )
            ArrowUpSurface.vSettingsCard(
                modifier = Modifier.fillMaxWidth()
            ) {
                ChurchCardContent(canSeeChurchFinanceSettings, canSeeChurchAdminScreen, subScreen)
            }
        }
        app.ui.SpacePicker(session)
        GivingSettingsRow(session, subScreen)
        // Only the launch context section and the auth title depend on this flag; the SESSION card
        // below always shows.
        if (showSessionSection) {
            LaunchContextSection(
                session = session,
                modifier = null
            )
            app.lock.AuthTitle()
        }
        sectionTitle(
            StringResourceIds2.formatIntegerString("SESSION")
        )
        ArrowUpSurface.vSettingsCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            SessionCardRows(sessionState, subScreen)
        }
        // The sign-out button uses kind 4, which calls session.logout.
        val destructiveLabel = StringResourceIds2.formatIntegerString("Sign out")
        val onSignOut = remember(session) {
            AssetFiltersSerializer(session, 4)
        }
        ActionButton(
            text = destructiveLabel,
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Destructive,
            onClick = onSignOut
        )
        sectionTitle(
            StringResourceIds2.formatIntegerString("LEGAL")
        )
        ArrowUpSurface.vSettingsCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            LegalLinkRows(session, context)
        }
        sectionTitle(
            StringResourceIds2.formatIntegerString("ABOUT")
        )
        ArrowUpSurface.vSettingsCard(
            modifier = Modifier.fillMaxWidth(),
            content = { ChurchScreenLambda(25)() }
        )
        // Kind 25 falls into the else branch of ListItemData, so a click sets serverUrlDialogState
        // to true.
        if (APIConfig.showDevServerSettings) {
            sectionTitle(
                StringResourceIds2.formatIntegerString("DEVELOPER")
            )
            val onOpenServerUrl = remember { ListItemData(25, serverUrlDialogState) }
            ArrowUpSurface.vSettingsCard(
                modifier =
                    Modifier.fillMaxWidth().clickable(onClick = onOpenServerUrl)
            ) {
                // Kind 7 is not 8, so the row title is "Server URL".
                DropdownLabel2(serverUrlLabel, 7)
            }
        }
    }
}

/** The row clicks of the settings list: each writes a sub-screen key (or a dialog flag) into its state. */
@Suppress("UNCHECKED_CAST")
private class ListItemData(private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    /**
     * Kind 23 writes "language" and kind 24 writes "dashboard_widgets"; any other kind sets the
     * state to true. The state's type must match the branch the kind selects.
     */
    override fun invoke() {
        when (kind) {
            23 -> (state as MutableState<String?>).value = "language"
            24 -> (state as MutableState<String?>).value = "dashboard_widgets"
            else -> (state as MutableState<Boolean>).value = true
        }
    }
}

/** Session actions: kind 4 signs out; kind 3 (the church info card) opens the management module's Organization section. */
private class AssetFiltersSerializer(private val session: SessionViewModel, private val kind: Int) : () -> Unit {
    /**
     * The two checks are independent; a kind other than 3 or 4 makes the click do nothing.
     */
    override fun invoke() {
        if (kind == 4) session.logout()
        if (kind == 3) session.navigateTo(Module("management", "organization"))
    }
}

/** A settings row: its title (kind 8 the language, 7 the server URL) with the current value at the end. */
@Composable
private fun DropdownLabel2(label: String, kind: Int) {
    // SpaceBetween pushes the translated title to the start and the current value to the end of
    // the row.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(
            translate(if (kind == 8) "Language" else "Server URL"),
            color = ColorTokens.ink,
            style = TextStyles.body.copy(fontWeight = FontWeight.Medium)
        )
        Text(label, color = ColorTokens.inkSoft, style = TextStyles.caption)
    }
}

/** The CHURCH card: each settings screen shows under the permission that opens it. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ChurchCardContent(canSeeFinanceSettings: Boolean, canSeeAdmin: Boolean, subScreen: MutableState<*>) {
    val key = subScreen as MutableState<String?>
    Column {
        // A divider is drawn only between two rows. With finance alone the card has one row and no
        // divider; with admin alone it has Membership, a divider and Account deletion requests;
        // with both it has three rows and two dividers.
        if (canSeeAdmin) {
            actionRow("Membership Settings") { key.value = "membership_settings" }
        }
        if (canSeeFinanceSettings) {
            if (canSeeAdmin) HorizontalDivider(color = ColorTokens.line)
            actionRow("Finance Settings") { key.value = "finance_settings" }
        }
        if (canSeeAdmin) {
            HorizontalDivider(color = ColorTokens.line)
            actionRow("Account deletion requests") { key.value = "account_deletion_requests" }
        }
    }
}

/** The SESSION card: change the password (the dialog flag), ask to delete the account, or join a church. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun SessionCardRows(sessionState: MutableState<*>, subScreen: MutableState<*>) {
    Column {
        // This row sets the Boolean sessionState to true, while the next two write keys into
        // subScreen.
        actionRow("Change Password") { (sessionState as MutableState<Boolean>).value = true }
        HorizontalDivider(color = ColorTokens.line)
        actionRow("Delete account") { (subScreen as MutableState<String?>).value = "account_deletion" }
        HorizontalDivider(color = ColorTokens.line)
        actionRow("Church Invite Code") { (subScreen as MutableState<String?>).value = "join_church" }
    }
}
