/*
 * Builds the payroll screens: a staff list that shows each member's company cost for the chosen
 * year, and a payslip form that edits one member's payslip for one month. PayrollScreen loads the
 * staff list and the finance snapshot through loadPayrollData. It keeps them in state objects that
 * filterPayslips rewrites. Tapping a staff card opens PayslipContent with that member's existing
 * payslip, or with a new template. Saving goes through savePayslip: it re-reads the latest
 * snapshot, puts the edited payslip in place of any entry with the same member and month, and
 * writes the snapshot back. The saved snapshot is then passed to filterPayslips, so the list
 * refreshes without another fetch.
 */
@file:JvmName("PayrollHelpers")

package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui.EmptyState
import app.ui.formatCurrency
import com.melvaza.churchos.finance.model.PayrollStaffMember
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Edits one payslip. Every field is seeded once, through remember, from the given payslip JSON, so
 * a later change to the payslip argument does not reset text already on screen. The form stays
 * editable until a save succeeds. After that the Save button hides and every field is disabled.
 * Callers must supply a staff list whose ids match the payslip's memberId for the Reference picker
 * to start on the right person.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayslipContent(
    repo: FinanceApi,
    staff: List<PayrollStaffMember>,
    payslips: List<JsonObject>,
    payslip: JsonObject?,
    onBack: () -> Unit,
    onSubmit: (JsonObject) -> Unit
) {
    // Both lookups tolerate a null payslip or a missing key. A missing employee object leaves
    // every personal field as an empty string.
    val employee = payslip?.get("employee") as? JsonObject
    val memberIdFromPayslip = payslip?.get("memberId")?.jsonPrimitive?.contentOrNull

    // Finds the staff row whose id matches the payslip's memberId. indexOfFirst gives -1 when
    // there is no match, so coerceAtLeast turns that into 0 and the first staff member is
    // preselected. With an empty staff list the index stays 0 and every getOrNull below yields
    // null.
    var selectedIndex by remember {
        mutableIntStateOf(staff.indexOfFirst { it.id == memberIdFromPayslip }.coerceAtLeast(0))
    }
    // Each personal field is read as string content. A JSON null or a missing key becomes an empty
    // string through orEmpty.
    var name by remember { mutableStateOf(employee?.get("name")?.jsonPrimitive?.contentOrNull.orEmpty()) }
    var position by remember { mutableStateOf(employee?.get("position")?.jsonPrimitive?.contentOrNull.orEmpty()) }
    var idNumber by remember { mutableStateOf(employee?.get("idNumber")?.jsonPrimitive?.contentOrNull.orEmpty()) }
    var epfNumber by remember { mutableStateOf(employee?.get("epfNumber")?.jsonPrimitive?.contentOrNull.orEmpty()) }
    var socsoNumber by remember { mutableStateOf(employee?.get("socsoNumber")?.jsonPrimitive?.contentOrNull.orEmpty()) }
    var bankName by remember { mutableStateOf(employee?.get("bankName")?.jsonPrimitive?.contentOrNull.orEmpty()) }
    var bankAccount by remember { mutableStateOf(employee?.get("bankAccount")?.jsonPrimitive?.contentOrNull.orEmpty()) }
    // Kept as a state object, not just a delegated var, because statutoryCalculation receives the
    // MutableState itself and reads the date of birth from it.
    val dobState = remember { mutableStateOf(employee?.get("dateOfBirth")?.jsonPrimitive?.contentOrNull.orEmpty()) }
    var dobText by dobState
    // Without a month in the payslip, this defaults to the current date in ISO form (yyyy-MM-dd)
    // cut to its first seven characters, which gives yyyy-MM.
    val monthState = remember {
        mutableStateOf(payslip?.get("month")?.jsonPrimitive?.contentOrNull
            ?: LocalDate.now().toString().take(7))
    }
    var month by monthState
    // findAmountByLabel gives the amount as Double.toString, so a stored 2500 shows as "2500.0". A
    // missing entry shows as an empty field.
    var basicSalary by remember { mutableStateOf(findAmountByLabel(payslip, "earnings", "Basic salary")) }
    var allowances by remember { mutableStateOf(findAmountByLabel(payslip, "earnings", "Allowances")) }
    // Both contribution amounts are held as state objects so statutoryCalculation can write its
    // results straight into the fields shown below.
    val contributionsState = remember {
        mutableStateOf(findAmountByLabel(payslip, "deductions", "Employee contributions / deductions"))
    }
    var contributions by contributionsState
    val employerContributionsState = remember {
        mutableStateOf(findAmountByLabel(payslip, "employerContributions", "Employer contributions"))
    }
    var employerContributions by employerContributionsState
    // The statutory calculation (EPF, SOCSO, EIS) fills both contribution fields from the wage,
    // the date of birth and the month above.
    val includeLindung24 = remember { mutableStateOf(true) }
    // An empty string means there is no error. The message text is shown only when it is
    // non-empty.
    val statutoryError = remember { mutableStateOf("") }
    // While true, the Calculate statutory button is disabled, which stops a second calculation
    // from starting.
    val calculating = remember { mutableStateOf(false) }
    var staffDropdownExpanded by remember { mutableStateOf(false) }
    var saveError by remember { mutableStateOf<String?>(null) }
    var saveInProgress by remember { mutableStateOf(false) }
    // Starts true and becomes false only after a successful save. Nothing in this function sets it
    // back, so a saved form stays read-only.
    var editing by remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    val readOnly = !editing

    // Hardware back leaves the form through the same callback as the top bar, without saving.
    BackHandler(onBack = onBack)

    Scaffold(
        topBar = {
            ClaimDetailTopBar(onBack = onBack)
        },
        content = { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The name can be typed freely. The Reference picker beside it chooses the staff
                // record that the payslip's memberId comes from.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                    Box(modifier = Modifier.weight(1f)) {
                        OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !readOnly)
                    }
                    Box(modifier = Modifier.weight(1f)) {
                        // In read-only mode the menu can neither open nor toggle, whatever value
                        // staffDropdownExpanded holds.
                        ExposedDropdownMenuBox(
                            expanded = staffDropdownExpanded && !readOnly,
                            onExpandedChange = { if (!readOnly) staffDropdownExpanded = !staffDropdownExpanded }
                        ) {
                            // Shows the selected staff member's name, not the editable Name field.
                            // The two can differ after the user types into Name.
                            OutlinedTextField(
                                value = staff.getOrNull(selectedIndex)?.name ?: "",
                                onValueChange = {},
                                readOnly = true,
                                enabled = !readOnly,
                                label = { Text("Reference") },
                                singleLine = true,
                                modifier = Modifier.menuAnchor().fillMaxWidth(),
                                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = staffDropdownExpanded) }
                            )
                            ExposedDropdownMenu(
                                expanded = staffDropdownExpanded && !readOnly,
                                onDismissRequest = { staffDropdownExpanded = false }
                            ) {
                                // Picking a member overwrites name, position, ID, EPF, SOCSO, bank
                                // details and date of birth with that member's record, discarding
                                // anything typed there. Month and all amounts are left unchanged,
                                // so a new statutory calculation is needed if the new person's
                                // date of birth matters.
                                staff.forEachIndexed { index, member ->
                                    DropdownMenuItem(
                                        text = { Text(member.name) },
                                        onClick = {
                                            selectedIndex = index
                                            name = member.name
                                            position = staff.getOrNull(index)?.position.orEmpty()
                                            staff.getOrNull(index)?.let { selected ->
                                                idNumber = selected.idNumber.orEmpty()
                                                epfNumber = selected.epfNumber.orEmpty()
                                                socsoNumber = selected.socsoNumber.orEmpty()
                                                bankName = selected.bankName.orEmpty()
                                                bankAccount = selected.bankAccount.orEmpty()
                                                // dobText is delegated to dobState, so this new date
                                                // of birth is what the next statutory calculation
                                                // reads.
                                                dobText = selected.dateOfBirth.orEmpty()
                                            }
                                            staffDropdownExpanded = false
                                        },
                                        enabled = true
                                    )
                                }
                            }
                        }
                    }
                }

                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(value = position, onValueChange = { position = it }, label = { Text("Position") }, singleLine = true, modifier = Modifier.weight(1f), enabled = !readOnly)
                    OutlinedTextField(value = idNumber, onValueChange = { idNumber = it }, label = { Text("ID Number") }, singleLine = true, modifier = Modifier.weight(1f), enabled = !readOnly)
                }

                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(value = epfNumber, onValueChange = { epfNumber = it }, label = { Text("EPF No") }, singleLine = true, modifier = Modifier.weight(1f), enabled = !readOnly)
                    OutlinedTextField(value = socsoNumber, onValueChange = { socsoNumber = it }, label = { Text("SOCSO No") }, singleLine = true, modifier = Modifier.weight(1f), enabled = !readOnly)
                }

                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(value = bankName, onValueChange = { bankName = it }, label = { Text("Bank name") }, singleLine = true, modifier = Modifier.weight(1f), enabled = !readOnly)
                    OutlinedTextField(value = bankAccount, onValueChange = { bankAccount = it }, label = { Text("Account no." ) }, singleLine = true, modifier = Modifier.weight(1f), enabled = !readOnly)
                }

                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(value = dobText, onValueChange = { dobText = it }, label = { Text("DOB") }, singleLine = true, modifier = Modifier.weight(1f), enabled = !readOnly)
                    OutlinedTextField(value = month, onValueChange = { month = it }, label = { Text("Month (YYYY-MM)") }, singleLine = true, modifier = Modifier.weight(1f), enabled = !readOnly)
                }

                OutlinedTextField(value = basicSalary, onValueChange = { basicSalary = it.filter { ch -> ch.isDigit() || ch == '.' } }, label = { Text("Basic salary") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !readOnly)
                OutlinedTextField(value = allowances, onValueChange = { allowances = it.filter { ch -> ch.isDigit() || ch == '.' } }, label = { Text("Allowances") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !readOnly)
                OutlinedTextField(value = contributions, onValueChange = { contributions = it.filter { ch -> ch.isDigit() || ch == '.' } }, label = { Text("Contributions (employee)") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !readOnly)
                OutlinedTextField(value = employerContributions, onValueChange = { employerContributions = it.filter { ch -> ch.isDigit() || ch == '.' } }, label = { Text("Contributions (employer)") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !readOnly)
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    // This state object goes to statutoryCalculation as it is, so the checkbox
                    // value at the moment of the click is what gets used.
                    Checkbox(checked = includeLindung24.value, onCheckedChange = { includeLindung24.value = it }, enabled = !readOnly)
                    Text("Lindung 24", modifier = Modifier.weight(1f))
                    // The wage is computed synchronously from the current text, before the
                    // coroutine starts. Edits made while the calculation runs do not change its
                    // input. Empty or unparseable amounts count as 0.0, so basic 3000 and
                    // allowances "" give a wage of 3000.0.
                    OutlinedButton(
                        onClick = {
                            calculating.value = true
                            statutoryError.value = ""
                            // The wage is the month's earnings: basic salary plus allowances.
                            val wage = (basicSalary.toDoubleOrNull() ?: 0.0) + (allowances.toDoubleOrNull() ?: 0.0)
                            coroutineScope.launch {
                                // Receives the state objects, not their values, so the suspend
                                // function can write the contributions, the error text and the
                                // calculating flag after the network call returns.
                                statutoryCalculation(repo, wage, dobState, monthState, includeLindung24, contributionsState, employerContributionsState, statutoryError, calculating)
                            }
                        },
                        enabled = !readOnly && !calculating.value,
                    ) { Text("Calculate statutory") }
                }
                // Shows statutory calculation failures separately from save failures, so the two
                // kinds of error can appear at the same time.
                if (statutoryError.value.isNotEmpty()) {
                    Text(statutoryError.value, color = MaterialTheme.colorScheme.error)
                }

                // Set from savePayslip's error text when a save fails, and cleared at the start of
                // each new attempt.
                if (saveError != null) {
                    androidx.compose.material3.Text(saveError.orEmpty(), color = MaterialTheme.colorScheme.error)
                }

                Spacer(modifier = Modifier.weight(1f))

                // Visible only while editing, so the button fades out after a successful save.
                AnimatedVisibility(visible = editing, enter = fadeIn(), exit = fadeOut()) {
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                // Clears the previous error and disables the button before the
                                // network round trip, which stops a second save from overlapping
                                // this one.
                                saveError = null
                                saveInProgress = true

                                // The transform runs on the snapshot just fetched, not on the
                                // payslips list given to this composable. That way edits made
                                // elsewhere since the screen loaded are kept, and only this
                                // member-and-month entry is replaced.
                                val (savedPayslip, err) = savePayslip(repo) { snapshot ->
                                    val memberId = staff.getOrNull(selectedIndex)?.id
                                    // Amounts are written as numbers. Text that does not parse is
                                    // stored as 0.0. If no staff member is selected, memberId is
                                    // null and is written as a JSON null.
                                    val entry = JsonObject(
                                        mapOf(
                                            "memberId" to JsonPrimitive(memberId),
                                            "month" to JsonPrimitive(month),
                                            "employee" to JsonObject(
                                                mapOf(
                                                    "name" to JsonPrimitive(name),
                                                    "position" to JsonPrimitive(position),
                                                    "idNumber" to JsonPrimitive(idNumber),
                                                    "epfNumber" to JsonPrimitive(epfNumber),
                                                    "socsoNumber" to JsonPrimitive(socsoNumber),
                                                    "bankName" to JsonPrimitive(bankName),
                                                    "bankAccount" to JsonPrimitive(bankAccount),
                                                    "dateOfBirth" to JsonPrimitive(dobText)
                                                )
                                            ),
                                            "earnings" to JsonArray(
                                                listOf(
                                                    JsonObject(mapOf("label" to JsonPrimitive("Basic salary"), "amount" to JsonPrimitive(basicSalary.toDoubleOrNull() ?: 0.0))),
                                                    JsonObject(mapOf("label" to JsonPrimitive("Allowances"), "amount" to JsonPrimitive(allowances.toDoubleOrNull() ?: 0.0)))
                                                )
                                            ),
                                            "deductions" to JsonArray(
                                                listOf(
                                                    JsonObject(mapOf("label" to JsonPrimitive("Employee contributions / deductions"), "amount" to JsonPrimitive(contributions.toDoubleOrNull() ?: 0.0)))
                                                )
                                            ),
                                            "employerContributions" to JsonArray(
                                                listOf(
                                                    JsonObject(mapOf("label" to JsonPrimitive("Employer contributions"), "amount" to JsonPrimitive(employerContributions.toDoubleOrNull() ?: 0.0)))
                                                )
                                            )
                                        )
                                    )
                                    // Replace any payslip of the same member and month with the edited one
                                    val others = (snapshot["payslips"] as? JsonArray)?.filter { item ->
                                        val obj = item as? JsonObject
                                        (obj?.get("memberId") as? JsonPrimitive)?.contentOrNull != memberId ||
                                            (obj?.get("month") as? JsonPrimitive)?.contentOrNull != month
                                    } ?: emptyList()
                                    // Map plus replaces only the "payslips" key and keeps every
                                    // other snapshot key. The new entry goes at the end. For
                                    // example, with entries for (A, month1), (A, month2) and (B,
                                    // month1), saving A for month1 keeps (A, month2) and (B,
                                    // month1) and then appends the new A entry.
                                    JsonObject(snapshot + ("payslips" to JsonArray(others + entry)))
                                }
                                // Reset before checking the result, so the button is enabled again
                                // on both failure and success.
                                saveInProgress = false
                                // A null result means the snapshot could not be loaded or saved.
                                // err carries the message, and the form stays editable so the user
                                // can retry.
                                if (savedPayslip == null) {
                                    saveError = err
                                    return@launch
                                }
                                editing = false
                                // Passes the whole saved snapshot, not just the entry. The caller
                                // rebuilds its lists from it.
                                onSubmit(savedPayslip)
                            }
                        },
                        enabled = !saveInProgress,
                        modifier = Modifier.fillMaxWidth()
                    ) { androidx.compose.material3.Text(if (saveInProgress) "Saving…" else "Save") }
                }
            }
        }
    )
}

/**
 * Shows the payroll staff list for the given year, or the payslip form when a card is tapped. Data
 * loads again whenever year changes. When the server reports no personal-data permission, a notice
 * replaces the whole screen.
 */
@Composable
fun PayrollScreen(
    repo: FinanceApi,
    year: Int,
    memberId: String?,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // These states are created as objects so that loadPayrollData and filterPayslips, which are
    // not composables, can write to them directly.
    val staffState = remember { mutableStateOf(emptyList<PayrollStaffMember>()) }
    var staff by staffState
    val payslipsState = remember { mutableStateOf(emptyList<JsonObject>()) }
    var payslips by payslipsState
    val filteredState = remember { mutableStateOf(emptyList<JsonObject>()) }
    var filtered by filteredState
    var selectedPayslip by remember { mutableStateOf<JsonObject?>(null) }
    var showForm by remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    var statusMessage by remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // Tri-state: null until the staff request succeeds, then the server's flag. Only false hides
    // the screen, so the list shows while loading and after a failed staff request.
    val canSeePersonalState = remember { mutableStateOf<Boolean?>(null) }
    val canSeePersonal by canSeePersonalState

    // Keyed on year, so a new year cancels any running load and starts a fresh one. Changing repo
    // alone does not reload.
    LaunchedEffect(year) {
        loadPayrollData(repo, staffState, canSeePersonalState, errorState, payslipsState, year, filteredState)
    }

    // Enabled only while the form is open, so that back closes the form and clears the selection.
    // Otherwise back is left to the outer handling.
    BackHandler(enabled = showForm) {
        showForm = false
        selectedPayslip = null
    }

    // Checked before anything else is drawn, so neither the form nor the list composes once the
    // permission flag is false.
    if (canSeePersonal == false) {
        Scaffold(
            topBar = {
                ClaimDetailTopBar(
                    title = "Personal details hidden",
                    onBack = onBack
                )
            },
            content = { innerPadding ->
                Box(
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Ask a treasurer to update your role to have X-Finance:Payroll Personal →View. Personal info will resume once the permission is applied and you refresh.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 24.dp)
                    )
                }
            }
        )
        // Returns early from the composable, so the list and form below are skipped for as long as
        // the flag stays false.
        return
    }

    // While showForm is true the form replaces the list entirely. Closing it by back or by save
    // also clears selectedPayslip, so the next tap starts fresh.
    if (showForm) {
        PayslipContent(
            repo = repo,
            staff = staff,
            payslips = payslips,
            payslip = selectedPayslip,
            onBack = { showForm = false; selectedPayslip = null },
            onSubmit = { snapshot ->
                showForm = false
                selectedPayslip = null
                filterPayslips(payslipsState, year, filteredState, snapshot)
            }
        )
    } else {
        // The list reads staff and payslips straight from state, so each load or save that
        // rewrites those states redraws the cards.
        Scaffold(
            topBar = {
                ClaimDetailTopBar(
                    title = "Payroll",
                    onBack = onBack
                )
            },
            content = { innerPadding ->
                Column(modifier = Modifier.padding(innerPadding).padding(horizontal = 20.dp).padding(bottom = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // A load error is shown above the list and does not hide it. Staff loaded
                    // before a snapshot failure still appear.
                    if (error != null) {
                        Text(text = error!!, color = MaterialTheme.colorScheme.error)
                    }
                    // Empty covers the loading period, a failed staff request and a server list
                    // with no payroll staff.
                    if (staff.isEmpty()) {
                        EmptyState(primary = "No payroll staff found yet.", hint = null, modifier = Modifier.padding(24.dp))
                    } else {
                        LazyColumn(modifier = Modifier.fillMaxSize().padding(0.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Keyed by member id. LazyColumn requires keys to be unique, so two
                            // staff rows with the same id would fail here.
                            items(staff, key = { it.id }) { member ->
                                OutlinedCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // Picks the member's first payslip whose month starts
                                            // with "year-", so "YYYY-MM" entries match only for
                                            // the screen's year. With several months present, the
                                            // one earliest in the stored list wins, not the latest
                                            // month.
                                            val existing = payslips.firstOrNull { p ->
                                                val pmid = (p["memberId"] as? JsonPrimitive)?.contentOrNull
                                                val pmonth = (p["month"] as? JsonPrimitive)?.contentOrNull
                                                pmid == member.id && pmonth?.let { m -> m.startsWith("$year-") } == true
                                            }
                                            // With no payslip for the year, a template is built
                                            // from the member record. Basic salary is the monthly
                                            // salary, allowances are 0, and there are no
                                            // deductions or contributions. The month is the
                                            // screen's year plus the current month padded to two
                                            // digits, so month 3 gives "YYYY-03".
                                            selectedPayslip = existing ?: JsonObject(
                                                mapOf(
                                                    "memberId" to JsonPrimitive(member.id),
                                                    "employee" to JsonObject(
                                                        mapOf(
                                                            "name" to JsonPrimitive(member.name),
                                                            "position" to JsonPrimitive(member.position),
                                                            "idNumber" to JsonPrimitive(member.idNumber.orEmpty()),
                                                            "epfNumber" to JsonPrimitive(member.epfNumber.orEmpty()),
                                                            "socsoNumber" to JsonPrimitive(member.socsoNumber.orEmpty()),
                                                            "bankName" to JsonPrimitive(member.bankName.orEmpty()),
                                                            "bankAccount" to JsonPrimitive(member.bankAccount.orEmpty()),
                                                            "dateOfBirth" to JsonPrimitive(member.dateOfBirth)
                                                        )
                                                    ),
                                                    "earnings" to JsonArray(
                                                        listOf(
                                                            JsonObject(mapOf("label" to JsonPrimitive("Basic salary"), "amount" to JsonPrimitive(member.monthlySalaryAmount.toDouble()))),
                                                            JsonObject(mapOf("label" to JsonPrimitive("Allowances"), "amount" to JsonPrimitive(0)))
                                                        )
                                                    ),
                                                    "deductions" to JsonArray(emptyList()),
                                                    "employerContributions" to JsonArray(emptyList()),
                                                    "month" to JsonPrimitive("$year-" + LocalDate.now().monthValue.toString().padStart(2, '0'))
                                                )
                                            )
                                            // Set after selectedPayslip so that the form composes
                                            // with the chosen payslip as its seed.
                                            showForm = true
                                        }
                                ) {
                                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                        // The same lookup as the click handler, so the card shows
                                        // the payslip that a tap would open.
                                        val payslip = payslips.firstOrNull { p ->
                                            val pmid = (p["memberId"] as? JsonPrimitive)?.contentOrNull
                                            val pmonth = (p["month"] as? JsonPrimitive)?.contentOrNull
                                            pmid == member.id && pmonth?.let { m -> m.startsWith("$year-") } == true
                                        }
                                        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                                            Text(text = member.name, fontWeight = FontWeight.Bold)
                                            val monthRaw = (payslip?.get("month") as? JsonPrimitive)?.contentOrNull
                                            // Turns "YYYY-MM" into "YYYY/MM". Anything after a
                                            // second dash is dropped, so "YYYY-MM-DD" also shows
                                            // "YYYY/MM". With no payslip, a dash is shown.
                                            val dateStr = if (monthRaw == null) "—" else "${monthRaw.substringBefore('-')}/${monthRaw.substringAfter('-').substringBefore('-')}"
                                            Text(text = dateStr)
                                        }
                                        // Takes only the first earnings entry labelled "Basic
                                        // salary" and sums it alone. The result is 0.0 when there
                                        // is no payslip, no such entry or no numeric amount.
                                        val basic = sumAmounts(((payslip?.get("earnings") as? JsonArray)?.mapNotNull { it as? JsonObject })?.firstOrNull { (it["label"] as? JsonPrimitive)?.contentOrNull == "Basic salary" }?.let { JsonArray(listOf(it)) })
                                        val totalEarnings = sumAmounts(payslip?.get("earnings") as? JsonArray)
                                        val totalDeductions = sumAmounts(payslip?.get("deductions") as? JsonArray)
                                        val employerContrib = sumAmounts(payslip?.get("employerContributions") as? JsonArray)
                                        // A zero basic salary falls back to the member's monthly
                                        // salary, and allowances are then ignored. Otherwise every
                                        // earnings amount counts, allowances included.
                                        val grossBase = if (basic == 0.0) {
                                            member.monthlySalaryAmount.toDouble()
                                        } else {
                                            totalEarnings
                                        }
                                        // Example: earnings 3000 and 200, deductions 330, employer
                                        // contributions 390 and no company cash give net 3200 -
                                        // 330 = 2870 and company cost 2870 + 0 + 390 = 3260.
                                        val netTotal = grossBase - totalDeductions
                                        // Read as a top-level number on the payslip. It is 0.0
                                        // when the key is absent or not numeric.
                                        val companyCash = (payslip?.get("payrollCompanyCash") as? JsonPrimitive)?.doubleOrNull ?: 0.0
                                        val companyFinanceCost = netTotal + companyCash + employerContrib
                                        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                                            Text(text = "Company cost", color = MaterialTheme.colorScheme.onSurfaceVariant)
                                            Text(text = formatCurrency(companyFinanceCost), fontWeight = FontWeight.SemiBold)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

// Stores every payslip of the snapshot and, separately, those whose month falls in the given year.
fun filterPayslips(
    payslipsState: MutableState<List<JsonObject>>,
    year: Int,
    filteredState: MutableState<List<JsonObject>>,
    payload: JsonObject
) {
    // Items that are not objects are dropped. A payload without a "payslips" array gives an empty
    // list, which clears both states.
    val pp = (payload["payslips"] as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()
    payslipsState.value = pp
    // Keeps only payslips whose month starts with the year and a dash. A payslip with no month is
    // left out.
    val filteredList = pp.filter { p ->
        val month = p["month"]?.jsonPrimitive?.contentOrNull
        month?.startsWith("$year-") == true
    }
    filteredState.value = filteredList
}

// The same as FinanceReportScreens' setFlag; Java callers reach it as PayrollHelpers.setFlag.
@JvmName("setFlag")
fun setPayrollFlag(flagState: MutableState<Boolean>, value: Boolean) {
    flagState.value = value
}

/**
 * Loads the staff list first and then, unless personal data is denied, the finance snapshot.
 * Results go straight into the screen's states. Either request's error message lands in
 * errorState, and a snapshot error replaces a staff error.
 */
suspend fun loadPayrollData(
    repo: FinanceApi,
    staffState: MutableState<List<PayrollStaffMember>>,
    canSeePersonalState: MutableState<Boolean?>,
    errorState: MutableState<String?>,
    payslipsState: MutableState<List<JsonObject>>,
    year: Int,
    filteredState: MutableState<List<JsonObject>>
) {
    val staffResult = repo.getPayrollStaff()
    if (staffResult is APIResult.Success) {
        val payload = staffResult.data
        // Only members flagged as payroll staff are listed. The permission flag comes from the
        // same response.
        staffState.value = payload.staff.filter { it.isPayrollStaff }
        canSeePersonalState.value = payload.canSeePersonal
    } else if (staffResult is APIResult.Error) {
        errorState.value = staffResult.message
    }

    // Only an explicit false stops here. A failed staff request leaves the flag null, so the
    // snapshot is still fetched.
    if (canSeePersonalState.value == false) return

    val snapshotResult = repo.fetchFinanceJson()
    if (snapshotResult is APIResult.Success) {
        val payload = snapshotResult.data["snapshot"] as? JsonObject
        // A response without a snapshot object is treated as an empty snapshot, which clears both
        // payslip lists instead of leaving stale ones.
        filterPayslips(payslipsState, year, filteredState, payload ?: buildJsonObject { })
    } else if (snapshotResult is APIResult.Error) {
        errorState.value = snapshotResult.message
    }
}

/**
 * Read-modify-write: fetches the newest snapshot, applies the caller's transform and saves the
 * result as the whole snapshot. It returns the saved snapshot with a null error, or null with a
 * message. No state is touched, so callers decide how to show the outcome.
 */
suspend fun savePayslip(
    repo: FinanceApi,
    updateTransform: (JsonObject) -> JsonObject
): Pair<JsonObject?, String?> {
    val loadResult = loadLatestSnapshot(repo)
    // When the load fails, the transform never runs and nothing is saved. The load's message is
    // passed through.
    val latestSnapshot = loadResult.first ?: return Pair(null, loadResult.second)
    val adjusted = updateTransform(latestSnapshot)
    val saveResult = repo.saveFinanceSnapshot(adjusted)
    // Result types other than Success and Error, such as a network failure, share one generic
    // message.
    return when (saveResult) {
        is APIResult.Success -> Pair(adjusted, null)
        is APIResult.Error -> Pair(null, saveResult.message)
        else -> Pair(null, "Unable to save payslip.")
    }
}

/**
 * Adds the "amount" of each object in the array. Items that are not objects, missing amounts and
 * non-numeric values each count as 0.0, and a null array gives 0.0. For example, amounts 100, "x"
 * and none sum to 100.0.
 */
fun sumAmounts(array: JsonArray?): Double =
    array?.sumOf { item ->
        (item as? JsonObject)?.get("amount")?.jsonPrimitive?.doubleOrNull ?: 0.0
    } ?: 0.0

/**
 * Maps every fetch result to a snapshot-or-message pair. Success without a "snapshot" object
 * counts as a failure, so callers can rely on a non-null first value being the snapshot.
 */
suspend fun loadLatestSnapshot(repo: FinanceApi): Pair<JsonObject?, String?> {
    val result = repo.fetchFinanceJson()
    return when (result) {
        is APIResult.Success -> {
            val snapshot = result.data["snapshot"] as? JsonObject
            if (snapshot != null) Pair(snapshot, null)
            else Pair(null, "Unable to load the latest finance data. Please try again.")
        }
        is APIResult.Error -> Pair(null, result.message)
        is APIResult.NetworkError -> Pair(null, "Network unavailable")
        is APIResult.Unauthorized -> Pair(null, "Unauthorized")
    }
}

/**
 * Returns the amount of the first object in the named array whose label matches exactly, as
 * Double.toString. JSON 2500 gives "2500.0". A missing payslip, field, label or numeric amount
 * gives "", which the form shows as an empty field.
 */
fun findAmountByLabel(payslip: JsonObject?, field: String, label: String): String {
    val list = (payslip?.get(field) as? JsonArray)?.mapNotNull { it as? JsonObject }
    return list?.firstOrNull { it["label"]?.jsonPrimitive?.contentOrNull == label }
        ?.get("amount")?.jsonPrimitive?.doubleOrNull?.toString() ?: ""
}
