package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.management.model.BjMasterDetail

class LineTitleContent(@JvmField val line: BjMasterDetail.Line) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        // Unless the composer skips this unchanged group, the line title is drawn as the single
        // format argument of the string.
        Text(stringResource(2131689823, this.line.title))
    }
}
