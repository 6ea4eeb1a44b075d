package ministry.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.melvaza.churchos.ministry.model.ApAbm
import app.ui.theme.ComposableContent

/**
 * Holds one sub-unit, whose name is shown as a Text.
 */
class SubUnitLabelContent(@JvmField val subUnit: ApAbm.SubUnit) : ComposableContent() {

    @Composable
    override fun Content() {
        // The name is passed on unless the composer skips this unchanged group.
        Text(this.subUnit.name)
    }
}
