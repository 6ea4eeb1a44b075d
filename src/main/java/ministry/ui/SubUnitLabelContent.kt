package ministry.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.melvaza.churchos.ministry.model.ApAbm

/**
 * Holds one sub-unit, whose name is shown as a Text.
 */
class SubUnitLabelContent(@JvmField val subUnit: ApAbm.SubUnit) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        // The name is passed on unless the composer skips this unchanged group.
        Text(this.subUnit.name)
    }
}
