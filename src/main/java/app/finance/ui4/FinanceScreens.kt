package app.finance.ui4

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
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
import app.notifications.SessionViewModel as AuthViewModel
import app.church.screens.HomeTab
import app.finance.ui2.FinanceScreenRenderer
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import app.lock.AuthScreen as AuthGate
import app.lock.DefaultAuthLocal
import app.navigation.ModuleBarTab
import personal.layout.PersonalHomeLayoutStore
import app.screens.DocumentVault
import app.screens.LocalAppState as LocalDocumentVault
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import app.ui.ModuleBar
import app.ui.StringResourceIds2 as StringResourceIds
import app.ui.theme.ColorTokens
import com.melvaza.churchos.network.Member
import personal.crypto.EncryptedKeyStore
import java.io.File

/** Bottom tab bar for the root tabs. */
@Composable
fun MainTabs(activeTab: HomeTab, onTabSelected: (HomeTab) -> Unit) {
    val tabs = listOf(
        ModuleBarTab("HOME", StringResourceIds.formatIntegerString("Home"), Icons.Filled.Home, null),
        ModuleBarTab("GROWTH", StringResourceIds.formatIntegerString("Growth"), Icons.AutoMirrored.Filled.MenuBook, null),
        ModuleBarTab("FINANCE", StringResourceIds.formatIntegerString("Finance"), Icons.Filled.AccountBalanceWallet, null),
        ModuleBarTab("PROFILE", StringResourceIds.formatIntegerString("My Profile"), Icons.Filled.Person, null)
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
    val unlocked = DefaultAuthLocal.current?.store?.isLockPending()?.not() ?: false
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
        plusFlags.loadFlags(context, authViewModel.apiClient)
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
