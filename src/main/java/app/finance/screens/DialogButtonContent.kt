package app.finance.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import localization.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * One class serves every dialog button label, and index picks which Text it emits. Any index
 * outside 0..28, including 29 and negative values, falls through to the else branch and shows
 * "Remove category".
 */
class DialogButtonContent(@JvmField val index: Int) :
    Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    buttonScope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    // Nothing changed since the last composition: skip this group.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Index is fixed per instance, so a given instance always renders the same label and
      // styling. Several indices share a label, such as "Cancel" at 0, 2, 5 and others, yet they
      // stay separate objects.
      when (index) {
        0 -> Text(text = localized("Cancel", composer), composer = composer)

        1 -> Text(text = localized("Save", composer), composer = composer)

        2 -> Text(text = localized("Cancel", composer), composer = composer)

        // Destructive actions take ColorTokens.critical, while neutral ones like Cancel, Save, Add
        // and OK keep the default text color.
        3 -> Text(text = localized("Delete account", composer), color =
            ColorTokens.critical(composer), composer = composer)

        4 -> Text(text = localized("Delete account", composer), color =
            ColorTokens.critical(composer), composer = composer)

        5 -> Text(text = localized("Cancel", composer), composer = composer)

        6 -> Text(text = localized("Replace with backup", composer), color =
            ColorTokens.critical(composer), composer = composer)

        7 -> Text(text = localized("Cancel", composer), composer = composer)

        8 -> Text(text = localized("Erase everything", composer), color =
            ColorTokens.critical(composer), composer = composer)

        9 -> Text(text = localized("Delete", composer),
            color = ColorTokens.critical(composer), composer = composer)

        10 -> Text(text = localized("Delete", composer), color = ColorTokens.critical(composer),
            composer = composer)

        11 -> Text(text = localized("Cancel", composer), composer = composer)

        // Only Skip uses TextStyles.counterStyle; every other label uses the default style.
        12 -> Text(text = localized("Skip", composer), style = TextStyles.counterStyle,
            composer = composer)

        13 -> Text(text = localized("Save", composer), composer = composer)

        14 -> Text(text = localized("Cancel", composer), composer = composer)

        15 -> Text(text = localized("Delete budget", composer), color =
            ColorTokens.critical(composer), composer = composer)

        16 -> Text(text = localized("Cancel", composer), composer = composer)

        17 -> Text(text = localized("Save", composer), composer = composer)

        18 -> Text(text = localized("Save", composer), composer = composer)

        19 -> Text(text = localized("Cancel", composer), composer = composer)

        20 -> Text(text = localized("Delete budget", composer), color =
            ColorTokens.critical(composer), composer = composer)

        21 -> Text(text = localized("OK", composer), composer = composer)

        22 -> Text(text = localized("Add", composer), composer = composer)

        23 -> Text(text = localized("Cancel", composer), composer = composer)

        24 -> Text(text = localized("Save", composer), composer = composer)

        25 -> Text(text = localized("Cancel", composer), composer = composer)

        26 -> Text(text = localized("Add", composer), composer = composer)

        27 -> Text(text = localized("Remove subcategory", composer), color =
            ColorTokens.critical(composer), composer = composer)

        28 -> Text(text = localized("Cancel", composer), composer = composer)

        else -> Text(text = localized("Remove category", composer), color =
            ColorTokens.critical(composer), composer = composer)
      }
    }
  }

  /**
   * Each constant's number must match its branch in the when above. Reordering or inserting a
   * branch shifts every later label. REMOVE_CATEGORY_BUTTON (29) has no branch of its own and
   * depends on the else.
   */
  companion object {
    @JvmField
    val CANCEL_BUTTON: DialogButtonContent = DialogButtonContent(0)

    @JvmField
    val SAVE_BUTTON: DialogButtonContent = DialogButtonContent(1)

    @JvmField
    val CANCEL_BUTTON_2: DialogButtonContent = DialogButtonContent(2)

    @JvmField
    val DELETE_ACCOUNT_BUTTON: DialogButtonContent = DialogButtonContent(3)

    @JvmField
    val DELETE_ACCOUNT_BUTTON_2: DialogButtonContent = DialogButtonContent(4)

    @JvmField
    val CANCEL_BUTTON_3: DialogButtonContent = DialogButtonContent(5)

    @JvmField
    val REPLACE_WITH_BACKUP_BUTTON: DialogButtonContent = DialogButtonContent(6)

    @JvmField
    val CANCEL_BUTTON_4: DialogButtonContent = DialogButtonContent(7)

    @JvmField
    val ERASE_EVERYTHING_BUTTON: DialogButtonContent = DialogButtonContent(8)

    @JvmField
    val DELETE_BUTTON: DialogButtonContent = DialogButtonContent(9)

    @JvmField
    val DELETE_BUTTON_2: DialogButtonContent = DialogButtonContent(10)

    @JvmField
    val CANCEL_BUTTON_5: DialogButtonContent = DialogButtonContent(11)

    @JvmField
    val SKIP_BUTTON: DialogButtonContent = DialogButtonContent(12)

    @JvmField
    val SAVE_BUTTON_2: DialogButtonContent = DialogButtonContent(13)

    @JvmField
    val CANCEL_BUTTON_6: DialogButtonContent = DialogButtonContent(14)

    @JvmField
    val DELETE_BUDGET_BUTTON: DialogButtonContent = DialogButtonContent(15)

    @JvmField
    val CANCEL_BUTTON_7: DialogButtonContent = DialogButtonContent(16)

    @JvmField
    val SAVE_BUTTON_3: DialogButtonContent = DialogButtonContent(17)

    @JvmField
    val SAVE_BUTTON_4: DialogButtonContent = DialogButtonContent(18)

    @JvmField
    val CANCEL_BUTTON_8: DialogButtonContent = DialogButtonContent(19)

    @JvmField
    val DELETE_BUDGET_BUTTON_2: DialogButtonContent = DialogButtonContent(20)

    @JvmField
    val OK_BUTTON: DialogButtonContent = DialogButtonContent(21)

    @JvmField
    val ADD_BUTTON: DialogButtonContent = DialogButtonContent(22)

    @JvmField
    val CANCEL_BUTTON_9: DialogButtonContent = DialogButtonContent(23)

    @JvmField
    val SAVE_BUTTON_5: DialogButtonContent = DialogButtonContent(24)

    @JvmField
    val CANCEL_BUTTON_10: DialogButtonContent = DialogButtonContent(25)

    @JvmField
    val ADD_BUTTON_2: DialogButtonContent = DialogButtonContent(26)

    @JvmField
    val REMOVE_SUBCATEGORY_BUTTON: DialogButtonContent = DialogButtonContent(27)

    @JvmField
    val CANCEL_BUTTON_11: DialogButtonContent = DialogButtonContent(28)

    @JvmField
    val REMOVE_CATEGORY_BUTTON: DialogButtonContent = DialogButtonContent(29)
  }
}
