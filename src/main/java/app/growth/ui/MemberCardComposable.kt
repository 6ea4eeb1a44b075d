/*
 * Draws a member directory card in one of three Compose layouts, picked by a fixed variant: the
 * name alone, the name over a non-blank username, or a row with an initials avatar, the name and
 * role, an optional staff tag, a status badge and an arrow. An instance takes a Composer and
 * change flags, so it can stand in for a composable lambda. Its invoke passes both values to the
 * stored lambda, which calls Content.
 */
package app.growth.ui

import com.melvaza.churchos.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.ui4.StringResources
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class MemberCardComposable(
    private val card: MemberDirectoryCard,
    private val variant: Int,
) : Function2<Composer?, Int, Unit> {

    /**
     * Built once per instance, so every invoke reuses the same lambda that calls Content.
     */
    private val content: @Composable () -> Unit = { Content() }

    /**
     * The unchecked cast lets this plain function call run the stored composable content with the
     * caller's Composer and change flags.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer?, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        // The variant is fixed at construction, so one instance always draws the same layout, and
        // any value other than 0 or 1 falls through to the full row.
        when (variant) {
            0 -> Text(text = card.name)
            1 -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = card.name)
                // A null, empty or whitespace-only username adds no second line; for example, "  "
                // is dropped and only the name shows.
                val sub = card.username?.takeIf { it.isNotBlank() }
                if (sub != null) Text(
                    text = sub,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            else -> Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar is a 40dp circle: the clip rounds the square background, and the
                // initials are centred inside it.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(
                            ColorTokens.accentSoft,
                            RectangleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = card.initials,
                        color = ColorTokens.accent,
                        style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.Bold)
                    )
                }
                // weight(1f) gives this column all the width left after the avatar, badges and
                // arrow, so those keep their natural size.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = card.name,
                        color = ColorTokens.ink,
                        style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.Bold)
                    )
                    // Falls back in order from staff position to membership id to the literal
                    // "Member"; with a null position and an id of "A7", A7 shows.
                    Text(
                        text = card.staffPosition ?: card.membershipId ?: "Member",
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle
                    )
                }
                // isStaff is nullable, and comparing it to true treats null like false, so the tag
                // shows only for an exact true.
                if (card.isStaff == true) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                ColorTokens.accent,
                                RectangleShape
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = StringResources.resolve(R.string.doc_staff),
                            color = ColorTokens.accentOn,
                            style = TextStyles.bodyStrongStyle.copy(fontSize = 8.sp)
                        )
                    }
                }
                // A missing status shows as active, so the badge is always drawn, with success
                // colours whatever the text says.
                val th = card.status ?: "active"
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(ColorTokens.successSoft, RectangleShape)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Uppercased for display, so "active" becomes ACTIVE; the text is not
                    // otherwise mapped.
                    Text(
                        text = th.uppercase(),
                        color = ColorTokens.success,
                        style = TextStyles.counterStyle.copy(
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // The arrow has no content description, and the auto-mirrored icon flips in
                // right-to-left layouts.
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = ColorTokens.inkFaint
                )
            }
        }
    }
}
