package ministry.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.R

// Button label formatted with the gated sub-unit's name
internal fun subUnitButtonContent(subUnitGate: AnnualBudgetRules.SubUnitGate): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.txt_sub_unit_button_content_1, subUnitGate.unit?.name ?: "")
    )
}
