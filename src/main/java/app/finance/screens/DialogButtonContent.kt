/*
 * Supplies the label content for dialog buttons as reusable, index-keyed objects. Each instance
 * implements the three-argument function shape that a RowScope composable takes, so it can be
 * passed wherever such a button slot is expected. Invoking it forwards the scope, Composer and
 * change flags to a stored lambda that calls Content. Content picks a localized label, and
 * sometimes the critical color or the counter text style, by index. The companion creates one
 * shared instance per index from 0 to 29, and some indices render identical text.
 */
package app.finance.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * The index is fixed at construction and selects the branch in Content, so changing an instance's
 * label means changing its branch, not the field.
 */
class DialogButtonContent(@JvmField val index: Int) :
    Function3<RowScope, Composer, Int, Unit> {
  /**
   * Created once per instance, so every invocation reuses the same lambda object.
   */
  private val content: @Composable RowScope.() -> Unit = { Content() }

  /**
   * The changed argument carries Compose's change flags for this call and is passed through
   * untouched.
   */
  override fun invoke(
    buttonScope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    // The cast works because a composable lambda with a receiver is called with the receiver, the
    // Composer and the change flags as plain arguments. Those are exactly the three values passed
    // here, in that order.
    @Suppress("UNCHECKED_CAST")
    (content as (RowScope, Composer, Int) -> Unit).invoke(buttonScope, composer, changed)
  }

  /**
   * Any index not matched by an explicit branch falls to the final else. For example, 29, -1 or 30
   * all show "Remove category" in the critical color.
   */
  @Composable
  fun Content() {
      when (index) {
        0 -> Text(text = localized("Cancel"))

        1 -> Text(text = localized("Save"))

        2 -> Text(text = localized("Cancel"))

        // Destructive actions use ColorTokens.critical, while cancel and confirm labels keep the
        // default text color.
        3 -> Text(text = localized("Delete account"), color =
            ColorTokens.critical)

        4 -> Text(text = localized("Delete account"), color =
            ColorTokens.critical)

        5 -> Text(text = localized("Cancel"))

        6 -> Text(text = localized("Replace with backup"), color =
            ColorTokens.critical)

        7 -> Text(text = localized("Cancel"))

        8 -> Text(text = localized("Erase everything"), color =
            ColorTokens.critical)

        9 -> Text(text = localized("Delete"),
            color = ColorTokens.critical)

        10 -> Text(text = localized("Delete"), color = ColorTokens.critical)

        11 -> Text(text = localized("Cancel"))

        // This is the only branch that sets a text style, and it leaves the color at its default.
        12 -> Text(text = localized("Skip"), style = TextStyles.counterStyle)

        13 -> Text(text = localized("Save"))

        14 -> Text(text = localized("Cancel"))

        15 -> Text(text = localized("Delete budget"), color =
            ColorTokens.critical)

        16 -> Text(text = localized("Cancel"))

        17 -> Text(text = localized("Save"))

        18 -> Text(text = localized("Save"))

        19 -> Text(text = localized("Cancel"))

        20 -> Text(text = localized("Delete budget"), color =
            ColorTokens.critical)

        21 -> Text(text = localized("OK"))

        22 -> Text(text = localized("Add"))

        23 -> Text(text = localized("Cancel"))

        24 -> Text(text = localized("Save"))

        25 -> Text(text = localized("Cancel"))

        26 -> Text(text = localized("Add"))

        27 -> Text(text = localized("Remove subcategory"), color =
            ColorTokens.critical)

        // Adding an entry before the else needs a new branch number. Otherwise the new index
        // renders as "Remove category".
        28 -> Text(text = localized("Cancel"))

        else -> Text(text = localized("Remove category"), color =
            ColorTokens.critical)
      }
  }

  /**
   * Each constant's number must match its branch in Content. Reusing a number shows that branch's
   * label regardless of the constant's name.
   */
  companion object {
    /**
     * JvmField exposes each constant as a static field, so Java callers read it without a getter.
     */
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
