package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.BjFinanceCodes

@Composable
fun RowScope.FinanceCodeButtonContent(code: BjFinanceCodes.Code, selectedCode: MutableState<String?>) {
    // A code counts as selected only when it equals selectedCode. A null selection highlights
    // nothing, and a selected code gets canvas colour and bold weight.
    Text(code.code + " · " + code.name, modifier = Modifier.fillMaxWidth(), color = if (code.code == selectedCode.value) ColorTokens.getCanvas() else ColorTokens.getInk(), style = TextStyles.body.copy(fontWeight = if (code.code == selectedCode.value) FontWeight.Bold else FontWeight.Normal))
}
