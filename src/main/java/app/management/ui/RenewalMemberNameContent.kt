package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

class RenewalMemberNameContent(@JvmField val row: MpgWorkspaceResponse.RenewalRow) : ComposableContent() {

    @Composable
    override fun Content() {
        // Unless the composer skips this unchanged group, the member name is drawn.
        Text(stringResource(R.string.txt_renewal_row_content_1_s, this.row.memberName))
    }
}
