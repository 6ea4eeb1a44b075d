/*
 * Draws a department line's title through a string resource.
 */
package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.management.model.BjDeptDetail
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

class DeptLineTitleContent(@JvmField val line: BjDeptDetail.Line) : ComposableContent() {

    @Composable
    override fun Content() {
        // The title is the sole format argument, so the resource needs one string placeholder.
        Text(stringResource(R.string.txt_line_title_content_1_s, this.line.title))
    }
}
