/*
 * Renders the attendance list from the view model's state flows and, when selectedType is set,
 * shows a report screen in its place. Sessions load once on first composition. A set selectedType
 * draws the matching report and returns early, so neither the list nor the create dialog is
 * composed. The add button appears only when isCheckedIn is true and opens a dialog that builds
 * its choices from courseName filtered by attendees, then calls createSession. Small private
 * wrappers at the end route the local names to shared screens and cards, and a lazily cached
 * ImageVector is exposed as a property.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import attendance.model.AttendanceSessionSummary
import attendance.model.AttendanceUnitOption
import app.attendance.HeadcountTrendScreen
import app.attendance.VisitorScreen
import app.attendance.api.AttendanceApi
import app.attendance2.AttendanceViewModel
import app.finance.ui3.WeeklyReportScreen
import app.ui.theme.ColorTokens

/**
 * Collecting each flow with collectAsState recomposes the screen whenever that flow emits.
 * showCreateDialog and selectedType are remembered local state, so they reset if this composable
 * leaves composition.
 */
@Composable
fun attendanceContent(
    viewModel: AttendanceViewModel,
    onSessionClick: (AttendanceSessionSummary) -> Unit,
) {
    val sessions by viewModel.sessions.collectAsState()
    val isCheckedIn by viewModel.isCheckedIn.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    var showCreateDialog by remember { mutableStateOf(false) }
    var selectedType by remember { mutableStateOf<String?>(null) }

    // Back closes an open report screen
    BackHandler(enabled = selectedType != null) { selectedType = null }

    // The same repository instance is handed to all three report screens, and the weekly one also
    // gets its client.
    val repo = viewModel.repository

    // The Unit key makes loadSessions run once on entry, not on each recomposition. Because this
    // effect and BackHandler sit before the early returns, they stay in composition while a report
    // shows, so closing a report does not reload sessions.
    LaunchedEffect(Unit) {
        viewModel.loadSessions()
    }

    // Show the selected report screen in place of the list
    when (selectedType) {
        "visitor" -> {
            reportScreen(
                repository = repo,
                onBack = { selectedType = null },
            )
            // Returning here skips the dialog and the list, but showCreateDialog keeps its
            // remembered value for when the list comes back.
            return
        }
        "headcount" -> {
            filterScreen(
                repository = repo,
                onBack = { selectedType = null },
                onGenerate = {
                    selectedType = null
                },
            )
            return
        }
        "weekly" -> {
            // A new FinanceApi is built from repo.client on every recomposition of this branch,
            // and the year comes from the device clock's current date.
            WeeklyReportScreen(
                app.finance.api.FinanceApi(repo.client),
                java.time.LocalDate.now().year,
            ) { selectedType = null }
            return
        }
    }

    // The dialog is called before the Column; since AlertDialog opens its own window, this order
    // does not change the list layout. A successful create and a dismiss both just hide it.
    if (showCreateDialog) {
        createSessionDialog(
            viewModel = viewModel,
            onDismiss = { showCreateDialog = false },
            onCreated = { showCreateDialog = false },
        )
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(ColorTokens.accentColor)
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header gets weight 1f, so it takes the row's leftover width and the add button
            // keeps its own.
            ClaimDetailContent(
                title = "Attendance",
                titleAlign = "ATTENDANCE",
                description = "Sunday services, ministry meetings, and other gatherings you manage.",
            )

            // Only a value of exactly true shows the add button, so creating sessions is hidden
            // otherwise.
            if (isCheckedIn == true) {
                IconButton(onClick = { showCreateDialog = true }) {
                    Icon(Icons.Filled.Add, contentDescription = "New")
                }
            }
        }

        // Weekly report and export buttons
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Equal weights split the row in half between Weekly and Export.
            Button(
                onClick = { selectedType = "weekly" },
                modifier = Modifier.weight(1f),
            ) {
                Text("Weekly")
            }
            Button(
                onClick = { selectedType = "headcount" },
                modifier = Modifier.weight(1f),
            ) {
                Text("Export")
            }
        }

        // The spinner appears only when loading and no sessions exist yet, so a reload with data
        // keeps the list visible. An empty list that is not loading shows errorMessage, or "No
        // sessions yet." when errorMessage is null.
        if (loading && sessions.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.primaryColor)
            }
        } else if (sessions.isEmpty()) {
            FormColumn(modifier = Modifier.fillMaxWidth()) {
                Text(errorMessage ?: "No sessions yet.")
            }
        } else {
            // The 80dp bottom padding leaves space after the last card.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 80.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Items carry no key, so rows are identified by position in the list.
                items(sessions) { session ->
                    infoBanner(session = session, onDismiss = { onSessionClick(session) })
                }
            }
        }
    }
}

/**
 * Draws one session as a clickable card with its title. attendanceContent passes onSessionClick
 * through onDismiss, so tapping the card opens that session.
 */
@Composable
fun infoBanner(
    session: AttendanceSessionSummary,
    onDismiss: () -> Unit,
) {
    FormColumn(modifier = Modifier.fillMaxWidth(), onClick = onDismiss) {
        Text(text = session.title)
    }
}

/**
 * Despite the names, title holds the chosen unit id, occurredOn holds the text shown under the
 * "Title" label, and enabled is true while a create request is in flight. date starts as today's
 * LocalDate.toString, an ISO form such as 2024-03-10, and is sent as typed.
 */
@Composable
fun createSessionDialog(
    viewModel: AttendanceViewModel,
    onDismiss: () -> Unit,
    onCreated: () -> Unit,
) {
    val courseName by viewModel.courseName.collectAsState()
    val attendees by viewModel.attendees.collectAsState()

    // Only the units listed in attendees, in a stable order
    val unitOptions =
        remember(courseName, attendees) {
            // Recomputed only when courseName or attendees changes. Sorting by name and then id
            // keeps ties stable: units (A, 2), (B, 1), (A, 1) become (A, 1), (A, 2), (B, 1).
            courseName
                .filter { it.id in attendees }
                .sortedWith(compareBy<AttendanceUnitOption>({ it.name }, { it.id }))
        }
    // Starts on the first option's id, or an empty string when no unit is available.
    var title by remember { mutableStateOf(unitOptions.firstOrNull()?.id ?: "") }
    var occurredOn by remember { mutableStateOf("Sunday Service") }
    var date by remember { mutableStateOf(java.time.LocalDate.now().toString()) }
    var enabled by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }

    // Runs again whenever the option list changes. If the selected id is gone, for example after
    // it is removed from attendees, the selection moves to the first option, or to an empty
    // string.
    LaunchedEffect(unitOptions) {
        if (unitOptions.none { it.id == title }) {
            title = unitOptions.firstOrNull()?.id ?: ""
        }
    }

    // Create sets the in-flight flag and clears the old error before calling createSession. A null
    // message in the callback means success and closes the dialog. Any other message is shown and
    // the button turns back on.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    enabled = true
                    error = null
                    viewModel.createSession(title, occurredOn, date) { message ->
                        enabled = false
                        if (message == null) onCreated() else error = message
                    }
                },
                enabled = !enabled,
            ) {
                Text("Create")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text("New session") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // One radio row per unit, and tapping it stores that unit's id in title.
                unitOptions.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = option.id == title, onClick = { title = option.id })
                        Text(option.name)
                    }
                }
                OutlinedTextField(
                    value = occurredOn,
                    onValueChange = { occurredOn = it },
                    label = { Text("Title") },
                )
                OutlinedTextField(
                    value = date,
                    onValueChange = { date = it },
                    label = { Text("Date") },
                )
                // The last failure message appears under the fields until the next attempt clears
                // it.
                error?.let { Text(it) }
            }
        },
    )
}

/**
 * File-private cache; it stays null until imageIcon is first read.
 */
private var imageIconCache: ImageVector? = null

// Built once, then served from the cache
val imageIcon: ImageVector
    get() {
        // Every read after the first returns the same stored vector without rebuilding it.
        imageIconCache?.let { return it }
        // A 24dp default size over a 24-unit viewport maps path coordinates one to one onto dp.
        val builder =
            ImageVector.Builder(
                name = "Filled.Image",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            )
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        path.moveTo(21f, 19f)
        path.verticalLineTo(5f)
        path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
        path.horizontalLineTo(5f)
        path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
        path.verticalLineToRelative(14f)
        path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        path.horizontalLineToRelative(14f)
        path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        path.close()
        // A second closed subpath, added to the same path node list as the first.
        path.moveTo(8.5f, 13.5f)
        path.lineToRelative(2.5f, 3.01f)
        path.lineTo(14.5f, 12f)
        path.lineToRelative(4.5f, 6f)
        path.horizontalLineTo(5f)
        path.lineToRelative(3.5f, -4.5f)
        path.close()
        // Both subpaths go into one path with a solid black fill and Compose's default non-zero
        // fill type.
        builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = fill)
        // also stores the result in the cache before returning it, so building happens once.
        return builder.build().also { imageIconCache = it }
    }

// The screens and pieces above, under the names the list calls them by.
@Composable
private fun reportScreen(repository: AttendanceApi, onBack: () -> Unit) = VisitorScreen(repository, onBack)

/**
 * Forwards all three callbacks unchanged to HeadcountTrendScreen.
 */
@Composable
private fun filterScreen(repository: AttendanceApi, onBack: () -> Unit, onGenerate: () -> Unit) = HeadcountTrendScreen(repository, onBack, onGenerate)

// The header shares its row with the New button, which keeps its own width.
@Composable
private fun RowScope.ClaimDetailContent(title: String, titleAlign: String, description: String) =
    TitledHeader(title, description, modifier = Modifier.weight(1f), eyebrow = titleAlign)

/**
 * onClick defaults to null. The session cards pass one, while the empty-state card does not.
 */
@Composable
private fun FormColumn(modifier: Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) =
    SectionCard(modifier, onClick = onClick, content = content)
