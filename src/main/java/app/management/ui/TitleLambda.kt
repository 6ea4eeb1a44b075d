package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.management.model.BjDeptDetail

class TitleLambda(@JvmField val line: BjDeptDetail.Line) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        // The line's title is the only format argument given with resource 2131689823.
        Text(stringResource(2131689823, this.line.title))
    }
}
