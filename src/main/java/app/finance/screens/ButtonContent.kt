/*
 * Holds reusable button labels, each stored as a composable RowScope extension lambda so it can be
 * handed directly to a button's content slot. Most labels pass an English literal through
 * StringResourceIds2.formatIntegerString and render it with Text. Some also set a ColorTokens
 * color, and some apply a SemiBold copy of TextStyles.counterStyle. Because every label is a val
 * on an object, each lambda is created once and shared by every screen that uses it. The minus and
 * plus labels show raw symbols, and confirmButton reads an Android string resource instead.
 */
package app.finance.screens

import com.melvaza.churchos.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

// Content lambdas for the app's Button, OutlinedButton and TextButton labels.
internal object ButtonContent {
  /**
   * The six Cancel labels here and at 54, 65, 81, 93 and 117 are separate vals with identical
   * bodies, so editing one does not change the others.
   */
  val cancelTextButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Cancel"))
  }

  val earlierYearButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("A year earlier"))
  }

  val laterYearButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("A year later"))
  }

  /**
   * Uses accentOn rather than accent, so it is meant to sit on an accent-filled surface, as
   * seePlusButton does.
   */
  val groupByCycleButton: @Composable RowScope.() -> Unit = {
    Text(
        StringResourceIds2.formatIntegerString("Group this card by statement cycle"),
        color = ColorTokens.accentOn,
    )
  }

  /**
   * Shares its exact style with selectNoneButton, so the pair renders identically apart from the
   * text.
   */
  val selectAllButton: @Composable RowScope.() -> Unit = {
    Text(
        StringResourceIds2.formatIntegerString("Select all"),
        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
    )
  }

  val selectNoneButton: @Composable RowScope.() -> Unit = {
    Text(
        StringResourceIds2.formatIntegerString("Select none"),
        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
    )
  }

  val unlockButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Unlock"))
  }

  val cancelDialogButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Cancel"))
  }

  /**
   * Colored with ColorTokens.critical, unlike the other labels.
   */
  val deleteEntriesButton: @Composable RowScope.() -> Unit = {
    Text(
        StringResourceIds2.formatIntegerString("Delete these entries"),
        color = ColorTokens.critical,
    )
  }

  val dismissButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Cancel"))
  }

  val addAsBillButton: @Composable RowScope.() -> Unit = {
    Text(
        StringResourceIds2.formatIntegerString("Add as a bill"),
        color = ColorTokens.accent,
        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
    )
  }

  val saveButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Save"))
  }

  val cancelActionButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Cancel"))
  }

  /**
   * Renders the Unicode minus sign rather than a hyphen and skips formatIntegerString, so it is
   * shown as written.
   */
  val minusButton: @Composable RowScope.() -> Unit = {
    Text("−")
  }

  val plusButton: @Composable RowScope.() -> Unit = {
    Text("+")
  }

  val cancelOptionButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Cancel"))
  }

  /**
   * Sets fontWeight directly on Text instead of through a style copy, so it keeps the default text
   * style apart from weight and color.
   */
  val seePlusButton: @Composable RowScope.() -> Unit = {
    Text(
        StringResourceIds2.formatIntegerString("See Personal Finance Plus"),
        color = ColorTokens.accentOn,
        fontWeight = FontWeight.Bold,
    )
  }

  /**
   * The only label that reads a string resource through stringResource. It therefore follows the
   * device locale's resources rather than the literal-based path.
   */
  val confirmButton: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.kc_learn_more_2),
        color = ColorTokens.accent,
        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
    )
  }

  val startFreshButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Start fresh"))
  }

  val cancelFallbackButton: @Composable RowScope.() -> Unit = {
    Text(StringResourceIds2.formatIntegerString("Cancel"))
  }
}
