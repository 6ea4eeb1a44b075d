package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

class RenewalRowContent2(@JvmField val row: MpgWorkspaceResponse.RenewalRow) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        // Unless the composer skips this unchanged group, the member name is drawn.
        Text(stringResource(2131695183, this.row.memberName))
    }
}
