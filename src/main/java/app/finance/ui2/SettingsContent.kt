package app.finance.ui2

import app.finance.ui.ButtonStyle
import app.notifications.SessionViewModel
import app.ui.theme.ScreenContentLambda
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

/**
 * Settings screen laid out as one scrolling column of titled cards. The order of the calls here is
 * the order on screen.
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
    // The incoming padding is applied before verticalScroll, so it stays outside the scrolled
    // area. The horizontal, top and 48 dp bottom padding come after it and scroll with the
    // content.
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
            ScreenContentLambda(session, 4, appearanceState).invoke(currentComposer, 0)
        }
        sectionTitle(
            StringResourceIds2.formatIntegerString("LANGUAGE")
        )
        // Remembered so the clickable modifier gets the same handler on every recomposition.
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
        val onOpenHomeDashboard = remember { ListItemData(24, subScreen) }
        ArrowUpSurface.vSettingsCard(
            modifier =
                Modifier.fillMaxWidth().clickable(onClick = onOpenHomeDashboard),
            content = AttendanceFieldKeys.homeDashboardCardContent
        )
        // The church info card and the CHURCH section use the same test, so either permission
        // shows both.
        if (canSeeChurchFinanceSettings || canSeeChurchAdminScreen) {
            // Keyed on session, so a different session produces a new handler.
            val onOpenChurchInfo = remember(session) {
                AssetFiltersSerializer(session, 3)
            }
            ArrowUpSurface.vSettingsCard(
                modifier = Modifier.fillMaxWidth(),
                onClick = onOpenChurchInfo,
                content = AttendanceFieldKeys.churchInfoCardContent
            )
        }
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
        // The launch context section depends on showSessionSection. The SESSION title and card
        // below are shown regardless.
        if (showSessionSection) {
            LaunchContextSection(
                session = session,
                modifier = null
            )
        }
        sectionTitle(
            StringResourceIds2.formatIntegerString("SESSION")
        )
        ArrowUpSurface.vSettingsCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            ChurchScreenContent(4, sessionState, subScreen)
        }
        val destructiveLabel = StringResourceIds2.formatIntegerString("Sign out")
        // Keyed on session, like the church info handler.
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
            ScreenContentLambda(session, 5, context).invoke(currentComposer, 0)
        }
        sectionTitle(
            StringResourceIds2.formatIntegerString("ABOUT")
        )
        ArrowUpSurface.vSettingsCard(
            modifier = Modifier.fillMaxWidth(),
            content = AttendanceFieldKeys.aboutCardContent
        )
        // The developer section, with its server URL card, appears only when
        // APIConfig.showDevServerSettings is set.
        if (APIConfig.showDevServerSettings) {
            sectionTitle(
                StringResourceIds2.formatIntegerString("DEVELOPER")
            )
            val onOpenServerUrl = remember { ListItemData(25, serverUrlDialogState) }
            ArrowUpSurface.vSettingsCard(
                modifier =
                    Modifier.fillMaxWidth().clickable(onClick = onOpenServerUrl)
            ) {
                DropdownLabel2(serverUrlLabel, 7)
            }
        }
    }
}
