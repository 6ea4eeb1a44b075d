package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.management.model.BjMasterDetail
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

class LineTitleContent(@JvmField val line: BjMasterDetail.Line) : ComposableContent() {

    @Composable
    override fun Content() {
        // Unless the composer skips this unchanged group, the line title is drawn as the single
        // format argument of the string.
        Text(stringResource(R.string.txt_line_title_content_1_s, this.line.title))
    }
}
