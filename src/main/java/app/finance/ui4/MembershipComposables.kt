/*
 * Compose screens for membership and devotion features that read state from view models and hand
 * it to content lambdas defined elsewhere. The detail screen turns the membership view model's
 * flows into Compose state, adds local search, filter and selection state, and starts one load
 * task on entry. The Bible panel creates its own API wrapper and devotion view model, then picks
 * which screen to show from three remembered values. The remaining functions draw a join request
 * card, a selectable unit item and a display label.
 */
package app.finance.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.membership.MembershipViewModel
import app.plan.GrowthApi
import app.calmevik.DevotionViewModel
import app.church.screens.HomeRefreshCoroutine
import app.ui.church.LoadDataTask
import app.attendance.MembershipScreenLambda
import app.finance.ui3.StateSetterLambda2
import app.finance.screens.TabStateResetter
import app.finance.ui.FinanceContentLambda2
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.membership.model.JoinableUnitRecord
import com.melvaza.churchos.membership.model.MemberJoinRequestRecord
import com.melvaza.churchos.network.APIClient

object MembershipComposables {
    @Composable
    fun DetailScreen(
        viewModel: MembershipViewModel,
        onBack: () -> Unit
    ) {
        // collectAsState subscribes to each flow, so a new emission recomposes this screen.
        val tags = viewModel.tags.collectAsState()
        val groups = viewModel.groups.collectAsState()
        val focused = viewModel.focused.collectAsState()
        val draftId = viewModel.draftId.collectAsState()
        val retrying = viewModel.retrying.collectAsState()
        // These use remember, not rememberSaveable, so they reset if the activity is recreated.
        val searchText = remember { mutableStateOf("") }
        val filterText = remember { mutableStateOf("") }
        val selection = remember { mutableStateOf<MemberRecordSelection?>(null) }
        // The Unit key runs the load once when the screen enters composition; recomposition does
        // not repeat it.
        androidx.compose.runtime.LaunchedEffect(Unit) {
            LoadDataTask(viewModel)
        }
        Scaffold(
            topBar = { app.management.ui.MenuScreenContent(21, onBack) },
            content = { MembershipScreenLambda(viewModel, focused, tags, groups, searchText, filterText, selection, retrying, draftId) }
        )
    }


    @Composable
    fun JoinRequestCard(record: MemberJoinRequestRecord) {
        app.ui.ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth()) {
            app.management.ui.DetailSectionContent(9, record)
        }
    }


    @Composable
    fun BibleBookPanel(apiClient: APIClient) {
        // Remembered so that recomposition reuses one API wrapper and view model; otherwise each
        // recomposition would build new ones and lose loaded data.
        val growthApi = remember { GrowthApi(apiClient) }
        val devotionViewModel = remember { DevotionViewModel(growthApi) }
        val showReader = remember { mutableStateOf(false) }
        val selectedBook = remember { mutableStateOf<BibleBook?>(null) }
        val chapter = remember { mutableStateOf(1) }
        LaunchedEffect(Unit) {
            HomeRefreshCoroutine(devotionViewModel)
        }
        // showReader false shows the list; true with a book shows that book's chapter; true with
        // no book shows the book screen.
        if (showReader.value) {
            val selected = selectedBook.value
            if (selected != null) {
                val targetChapter = chapter.value
                // The remembered callback receives the selectedBook state holder itself, not its
                // current value.
                val onBack = remember { TabStateResetter(10, selectedBook) }
                showChapterScreen(viewModel = devotionViewModel, book = selected, chapter = targetChapter, onBack = onBack)
            } else {
                val onBack2 = remember { StateSetterLambda2(4, selectedBook, chapter) }
                showBibleScreen(viewModel = devotionViewModel, onBack = onBack2)
            }
        } else {
            MembershipRenewalScreens.filledColumnContainer(containerColor = null) {
                app.finance.ui.ScreenComposables(devotionViewModel, selectedBook, chapter, showReader, 17)
            }
        }
    }
    @Composable
    fun JoinableUnitItem(record: JoinableUnitRecord, selected: Boolean, onClick: () -> Unit) {
        // The Int overload is a percentage, so corners are 8 percent of the shorter side.
        val shape = RoundedCornerShape(8)
        // This value fills the Surface; with border set to null, no outline is drawn.
        val borderColor = if (selected) app.ui.theme.ColorTokens.accentSoft else O0.v_2.g
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            color = borderColor,
            border = null
        ) {
            FinanceContentLambda2(record, selected, 14)
        }
    }

    @Composable
    fun displayLabel(s: String?): String {
        // null gives an empty string, only the exact, case-sensitive "Cell group" reads a
        // resource, and any other text goes to readStringWithFlag.
        return if (s == null) {
            ""
        } else if (s == "Cell group") {
            readResourceWithFlag(2131689641, false)
        } else {
            readStringWithFlag(s, false)
        }
    }
}
