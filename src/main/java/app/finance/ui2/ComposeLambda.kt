package app.finance.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.HowToReg
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui4.InfoCard
import com.melvaza.churchos.R

// Content of an outlined action button: an icon chosen by the action, then the label
fun actionButtonContent(action: String, labelRes: Int): @Composable RowScope.() -> Unit = {
    val icon: ImageVector = if (action == "confirm") Icons.Filled.Check else Icons.Filled.Close;
    Icon(icon, null, Modifier.size(16.dp));
    Spacer(Modifier.width(4.dp));
    Text(stringResource(labelRes));
}

// Card showing the present ratio, placed with the modifier it receives
fun presentCardContent(presentCount: Int, onPrimaryAction: () -> Unit): @Composable (Modifier) -> Unit = { cardModifier ->
    InfoCard("Present", stringResource(R.string.attendance_present_ratio, presentCount), Icons.Filled.HowToReg, onPrimaryAction, cardModifier);
}
