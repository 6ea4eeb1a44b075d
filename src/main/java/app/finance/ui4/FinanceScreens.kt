package app.finance.ui4

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.auth.AuthViewModel
import app.church.screens.HomeTab
import app.detail.DetailContent
import app.detail.DetailViewModel
import app.finance.ui2.FinanceScreenRenderer
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import app.lock.AuthGate
import app.lock.DefaultAuthLocal
import app.navigation.ModuleBarTab
import personal.layout.PersonalHomeLayoutStore
import app.screens.DocumentVault
import app.screens.LocalDocumentVault
import app.ui.BackTopBar
import app.ui.HomePreviewTab
import app.ui.LocalizedStrings
import app.ui.ModuleBar
import app.ui.RadRungHomeLatest
import app.ui.StringResourceIds
import app.ui.icons.RadRadaAbstractScreenLatest
import app.ui.theme.ColorTokens
import com.melvaza.churchos.network.Member
import personal.crypto.EncryptedKeyStore
import java.io.File

/** Screen with a back top bar showing the view model's state. */
@Composable
fun DetailScreen(viewModel: DetailViewModel, onBack: () -> Unit) {
    val uiState = viewModel.uiState.collectAsState()
    Scaffold(
        topBar = { BackTopBar(onBack) },
    ) { padding ->
        DetailContent(uiState.value, padding)
    }
}

/** Bottom tab bar for the root tabs. */
@Composable
fun MainTabs(activeTab: HomeTab, onTabSelected: (HomeTab) -> Unit) {
    val tabs = listOf(
        ModuleBarTab("HOME", StringResourceIds.formatIntegerString("Home"), HomePreviewTab.icon(), null),
        ModuleBarTab("GROWTH", StringResourceIds.formatIntegerString("Growth"), RadRungHomeLatest.icon(), null),
        ModuleBarTab("FINANCE", StringResourceIds.formatIntegerString("Finance"), RadRadaAbstractScreenLatest.icon(), null),
        ModuleBarTab("PROFILE", StringResourceIds.formatIntegerString("My Profile"), LocalizedStrings.icon(), null)
    )
    // Tab ids must match HomeTab names exactly, because valueOf throws for any other string.
    ModuleBar(tabs, activeTab.name, { id: String -> onTabSelected(HomeTab.valueOf(id)) }, null)
}

/** Personal finance root for the signed-in member, with tab routing. */
@Composable
fun PersonalFinanceRoot(authViewModel: AuthViewModel) {
    val context: Context = LocalContext.current
    val member: Member? = authViewModel.currentMember.collectAsState().value
    val memberId = member?.id
    if (memberId == null) {
        // Spinner until the signed-in member is known.
        Box(
            modifier = Modifier.fillMaxSize().background(ColorTokens.paper),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = ColorTokens.accent)
        }
        // Returning here means no store or vault is ever built without a member id.
        return
    }

    // These are keyed on memberId, so a change of member builds new stores and a new vault.
    val layoutStore = remember(memberId) { PersonalHomeLayoutStore(context, memberId) }
    val ledger = remember(memberId) { LedgerRepository(context, memberId) }
    val vault = remember(memberId) {
        DocumentVault(memberId, EncryptedKeyStore(context), File(context.filesDir, "Peribadi"))
    }

    // If there is no auth controller, the vault is treated as locked.
    val unlocked = DefaultAuthLocal.current?.controller?.isUnlocked() ?: false
    // Reruns whenever the vault instance or the lock state changes.
    LaunchedEffect(vault, unlocked) {
        vault.refresh(context, unlocked)
    }

    // This has no key, so it is built once per composition and not per member. A missing pref
    // counts as true.
    val plusFlags = remember {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("rr_personal_finance", Context.MODE_PRIVATE)
        PlusFlagStore(sharedPreferences.getBoolean("plusBetaFree", true))
    }
    LaunchedEffect(Unit) {
        plusFlags.refresh(context, authViewModel)
    }

    // The tab is saved by name so it survives state restoration. An unknown name falls back to
    // HOME.
    val savedTabName = rememberSaveable { mutableStateOf(HomeTab.HOME.name) }
    val storedTab = HomeTab.entries.firstOrNull { it.name == savedTabName.value } ?: HomeTab.HOME
    // ONE is never rendered and shows as HOME, though the saved name stays unchanged.
    val tab = if (storedTab == HomeTab.ONE) HomeTab.HOME else storedTab

    // Composables under the renderer read the vault through LocalDocumentVault.
    CompositionLocalProvider(LocalDocumentVault provides vault) {
        FinanceScreenRenderer(
            tab = tab,
            onTabSelected = { savedTabName.value = it.name },
            authViewModel = authViewModel,
            layoutStore = layoutStore,
            ledger = ledger,
            plusFlags = plusFlags,
        )
    }
}

/** Shows the personal finance root behind the auth gate. */
@Composable
fun FinanceAuthShell(authViewModel: AuthViewModel) {
    // The finance root is composed only inside the gate's content.
    AuthGate(authViewModel) {
        PersonalFinanceRoot(authViewModel)
    }
}
