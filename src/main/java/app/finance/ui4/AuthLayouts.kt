package app.finance.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

object AuthLayouts {
    /** The signed-out screens' frame: a centred card under an optional [title]. */
    @Composable
    fun AuthContainer(title: String?, content: @Composable ColumnScope.() -> Unit) {
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            SectionCard(Modifier.widthIn(max = 480.dp).fillMaxWidth()) {
                title?.let { Text(it, color = ColorTokens.ink, style = TextStyles.titleStyle) }
                content()
            }
        }
    }
}
