/*
 * Shows a program's year as one Text through a formatted string resource.
 */
package ministry.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.ministry.model.ApAbm
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

class ProgramYearHeader(@JvmField val program: ApAbm.Program) : ComposableContent() {

    @Composable
    override fun Content() {
        // programYear fills the resource's single format argument.
        Text(stringResource(R.string.txt_program_year_header_1_s, this.program.programYear))
    }
}
