/*
 * Renders a finance summary card as a composable function object. Calling it lays out a header
 * with a fixed label, the title and a subtitle pill, then a divider, then a ring chart beside a
 * clickable list of categories. The ring is drawn on a Canvas by a PieChartDrawer built from
 * ringWidth, chartColor, categories and total, and the total is printed in its centre. The same
 * total is also the divisor for every row's percentage, and each row reports taps through
 * onCategoryClick with its own category.
 */
package app.finance.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.FinanceCategoryAmount
import java.util.Locale
import kotlin.math.round

class CategoryBreakdownContent(
    private val subtitleColor: Color,
    private val headerColor: Color,
    private val title: String,
    private val titleColor: Color,
    private val subtitle: String,
    private val chartColor: Color,
    private val categories: List<FinanceCategoryAmount>,
    private val total: Double,
    private val ringWidth: Float,
    private val balance: Color,
    private val onCategoryClick: (FinanceCategoryAmount) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
      Column(
        modifier =
          Modifier
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.gap),
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Weight 1f gives the label and title all the width the pill leaves over, so the pill
          // stays at its natural size on the right.
          Column(modifier = Modifier.weight(1f)) {
            Text(
              text = stringResource(R.string.budget_spent_this_month),
              style = TextStyles.bodyStrongStyle,
              color = headerColor,
            )
            Text(
              text = title,
              style =
                TextStyles.buttonAliasStyle.copy(
                  fontWeight = FontWeight.Bold,
                ),
              color = titleColor,
            )
          }
          // The pill fills with subtitleColor at 15% alpha and writes the text in the same colour
          // at full strength, so both follow a single colour.
          Box(
            modifier =
              Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(subtitleColor.copy(alpha = 0.15f))
                .padding(horizontal = 8.dp, vertical = 3.dp),
          ) {
            Text(
              text = subtitle,
              style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
              color = subtitleColor,
              maxLines = 1,
            )
          }
        }
        HorizontalDivider(color = ColorTokens.line)
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.gap),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The fixed 100dp box sets the ring's size, because the Canvas fills it and the centre
          // column sits on top of the drawing.
          Box(
            modifier =
              Modifier
                .size(100.dp),
            contentAlignment = Alignment.Center,
          ) {
            // The drawer is rebuilt only when chartColor, categories or total changes, compared by
            // equality. Recompositions with equal values reuse the one that already exists.
            val ring =
              remember(chartColor, categories, total) {
                PieChartDrawer(ringWidth, chartColor, categories, total)
              }
            Canvas(
              modifier = Modifier.fillMaxSize(),
              onDraw = ring,
            )
            // Total shown in the middle of the ring
            Column(
              verticalArrangement = Arrangement.spacedBy(1.dp),
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              Text(
                text = stringResource(R.string.budget_available_balance),
                style = TextStyles.counterStyle.copy(fontSize = 8.sp, fontWeight = FontWeight.Bold),
                color = balance,
              )
              // Locale.US fixes comma grouping whatever the device locale, and ".0f" rounds to
              // whole units, so 12345.6 shows as "RM 12,346".
              Text(
                text = "RM ${String.format(Locale.US, "%,.0f", total)}",
                style = TextStyles.numberStyle.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold),
                color = titleColor,
                maxLines = 1,
              )
            }
          }
          Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
          ) {
            // Each percent is rounded on its own, so the shown values need not add up to 100. For
            // example, three amounts of 1 with total 3 each give 33. With total 0, toInt turns the
            // infinite or NaN quotient into Int.MAX_VALUE or 0.
            categories.forEachIndexed { index, category ->
              val percent = round(category.amount / total * 100).toInt()
              // The modifier order matters. The clip comes before clickable so the ripple keeps
              // the rounded shape, and the padding comes after it so the 2dp band is part of the
              // tap target.
              Row(
                modifier =
                  Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onCategoryClick(category) }
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // Only a row labelled exactly "Not in Budget" takes accentColor. Every other row
                // cycles through chartColors by position, so with five colours, index 7 gets
                // chartColors[2].
                val dotColor =
                  if (category.label == "Not in Budget") {
                    accentColor
                  } else {
                    chartColors[index % chartColors.size]
                  }
                Box(
                  modifier =
                    Modifier
                      .size(7.dp)
                      .clip(CircleShape)
                      .background(dotColor),
                )
                Text(
                  text = category.label,
                  modifier = Modifier.weight(1f),
                  style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                  color = titleColor,
                )
                Text(
                  text = "$percent%",
                  style = TextStyles.counterStyle.copy(fontSize = 10.sp, fontWeight = FontWeight.ExtraBold),
                  color = ColorTokens.inkSoft,
                  maxLines = 1,
                )
                // Amounts use the same US-locale whole-unit format as the centre total, and they
                // are coloured with headerColor rather than titleColor.
                Text(
                  text = "RM ${String.format(Locale.US, "%,.0f", category.amount)}",
                  style = TextStyles.numberStyle.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold),
                  color = headerColor,
                  maxLines = 1,
                )
              }
            }
          }
        }
      }
    }
}
