/*
 * Loads the year's department nodes and shows each one as a tappable card. Choosing a card
 * replaces the whole section with that node's detail view. The chosen node and a back stack of its
 * parents live in remembered state. Opening a child pushes the node being shown onto the stack.
 * The detail's up action pops the stack, and once the stack is empty it clears the selection so
 * the list returns. Loading and error flags wrap the single fetch and are drawn above the list.
 */
package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui4.FinanceDepartmentNodeDetailScreenInternal
import app.ui.ArrowUpSurface
import app.ui.localized
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.network.APIResult

/**
 * The finance module's "departments" section: each department's fund for the year, from the
 * finance reconciliation's department reports. A department opens its detail; opening a child fund
 * keeps the parent on a back stack, and back returns through it to the list.
 */
@Composable
fun DepartmentsSection(api: FinanceApi, year: Int, onBack: () -> Unit) {
    val nodes = remember { mutableStateOf<List<FinanceDepartmentNode>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // Null shows the list; any other value replaces the whole section with that node's detail.
    val selected = remember { mutableStateOf<FinanceDepartmentNode?>(null) }
    // Holds the parents of the node being shown, most recent last; it is empty while the list or a
    // top-level department is shown.
    val backStack = remember { mutableStateListOf<FinanceDepartmentNode>() }
    // Keyed on year, so a new year triggers a new fetch. The previous nodes stay on screen until a
    // success replaces them, and an error leaves them in place.
    LaunchedEffect(year) {
        loading.value = true
        when (val result = api.fetchReconciliation(year)) {
            is APIResult.Success -> {
                nodes.value = result.data.departmentReports.nodes
                error.value = null
            }
            is APIResult.Error -> error.value = result.message
            else -> error.value = "Network unavailable"
        }
        // Cleared after every outcome, so the progress bar never outlives the request.
        loading.value = false
    }
    val node = selected.value
    if (node != null) {
        // removeLastOrNull gives null on an empty stack, so up from a top-level department returns
        // to the list. Example: list → A → child B pushes A; up shows A with an empty stack; up
        // again clears the selection.
        val up = { selected.value = backStack.removeLastOrNull() }
        // System back runs the same up action rather than onBack, so it walks back through the
        // stack before the list shows.
        BackHandler(onBack = up)
        // Opening a child pushes the node shown now before replacing it, so up can come back to
        // it.
        FinanceDepartmentNodeDetailScreenInternal(node, up) { child ->
            backStack.add(node)
            selected.value = child
        }
        // Returning here skips the list entirely while a node is selected.
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            Text(localized("Departments"), style = MaterialTheme.typography.titleLarge)
        }
        // The progress bar and an error can both show above nodes from an earlier load.
        if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        for (department in nodes.value) {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth(), onClick = { selected.value = department }) {
                FinanceDepartmentNodeContent(department, 0)
            }
        }
    }
}
