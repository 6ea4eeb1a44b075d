package app.attendance

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

@Composable
fun SummaryRow(
    label: String,
    value: Int,
    tint: Color,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            value.toString(),
            color = tint,
            style = TextStyles.headline.copy(fontSize = 30.sp, fontWeight = FontWeight.Bold)
        )
        Text(
            label,
            color = ColorTokens.textSecondary(),
            style = TextStyles.caption.copy(fontWeight = FontWeight.Bold)
        )
    }
}
