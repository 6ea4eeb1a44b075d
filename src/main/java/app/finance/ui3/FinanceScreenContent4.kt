/*
 * Lays out a finance form screen: the Scaffold's top bar holds back, title and save, and the body
 * is FinanceFormContent. The seven field states are shared by both parts, because the body gets
 * the same state objects and the save button hands them to saveFinanceForm, so saving uses
 * whatever the states hold at the moment of the tap. onBack is wired only to the back button, and
 * onResult only reaches saveFinanceForm.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import api.FinanceFormRepository
import theme.topBarColor
import theme.topBarContentColor
import theme.topBarTitleStyle

/**
 * Scaffold whose top bar holds a back button, the title and a save button.
 */
@Composable
fun FinanceScreenContent4(
    onBack: () -> Unit,
    onResult: (String) -> Unit,
    repository: FinanceFormRepository,
    dateState: MutableState<String>,
    amountState: MutableState<String>,
    categoryState: MutableState<String>,
    accountState: MutableState<String>,
    payeeState: MutableState<String>,
    descriptionState: MutableState<String>,
    noteState: MutableState<String>,
) {
    // The Scaffold measures the top bar and passes innerPadding to the body, and
    // FinanceFormContent receives it so the form can be laid out below the bar.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(topBarColor())
                    .statusBarsPadding()
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                // With weight(1f) the title takes up all the width left between the two buttons,
                // which keeps the save button at the right edge. maxLines = 1 keeps a long title
                // to a single line.
                Text(
                    text = stringResource(2131690985),
                    modifier = Modifier.weight(1f),
                    color = topBarContentColor(),
                    maxLines = 1,
                    style = topBarTitleStyle,
                )
                // The lambda runs only when the button is tapped, so saveFinanceForm reads the
                // states then and not during composition.
                IconButton(
                    onClick = {
                        saveFinanceForm(
                            onResult,
                            repository,
                            dateState,
                            amountState,
                            categoryState,
                            accountState,
                            payeeState,
                            descriptionState,
                            noteState,
                        )
                    },
                ) {
                    Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
        },
    ) { innerPadding ->
        FinanceFormContent(
            innerPadding,
            dateState,
            amountState,
            categoryState,
            accountState,
            payeeState,
            descriptionState,
            noteState,
            repository,
        )
    }
}
