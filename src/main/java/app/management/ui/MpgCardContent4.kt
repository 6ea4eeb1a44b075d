/*
 * Renders the letters of a workspace response inside a column. It shows a soft-ink placeholder
 * text when the list is empty; otherwise it shows one padding-free button per letter, whose
 * content is a LetterCardContent and whose click reports that letter. invoke forwards the scope,
 * Composer and changed flags to the stored content lambda.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

class MpgCardContent4(
    val response: MpgWorkspaceResponse,
    val onLetterClick: (MpgWorkspaceResponse.Letter) -> Unit,
) : kotlin.jvm.functions.Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable ColumnScope.() -> Unit = {
        if (response.letters.isEmpty()) {
            // The placeholder is looked up as a string resource by its numeric id. Because forEach
            // below does nothing on an empty list, only this text appears in that case.
            Text(
                text = stringResource(2131692434),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.counterStyle,
            )
        }
        response.letters.forEach { letter ->
            Button(
                onClick = remember(onLetterClick, letter) { {
                    // The click lambda is remembered with onLetterClick and letter as keys. It is
                    // rebuilt only when one of them changes, so recomposition hands Button the
                    // same instance.
                    onLetterClick.invoke(letter)
                } },
                contentPadding = PaddingValues(0.dp),
                content = LetterCardContent(letter) as @Composable RowScope.() -> Unit,
            )
        }
    }

    // Runs the composable content through its compiled (scope, Composer, changed) form.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        (content as kotlin.jvm.functions.Function3<ColumnScope, Composer, Int, Unit>).invoke(p1, p2, p3)
    }
}
