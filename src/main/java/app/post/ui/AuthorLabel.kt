package app.post.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.mutedTextColor
import com.melvaza.churchos.one.model.OnePost
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

class AuthorLabel(@JvmField val post: OnePost, @JvmField val variant: Int) : ComposableContent() {

    @Composable
    override fun Content() {
        when (variant) {
            0 -> {
                // The composer is consulted only when the low two bits of the second argument
                // equal 2, for example 6 but not 7 (7 gives 3). Otherwise the text is always
                // emitted.
                // The author's name is the single format argument, so a post must have a
                // non-null author here.
                Text(stringResource(R.string.txt_author_label_1_s, post.author.name), color = mutedTextColor())
            }
            else -> {
                Text(stringResource(R.string.txt_author_label_1_s, post.author.name), color = mutedTextColor())
            }
        }
    }
}
