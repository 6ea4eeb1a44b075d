/*
 * Supplies the content for two menu tabs, chosen by kind. Zero shows the More tab with reports,
 * import, categorize, categories and backup rows; any other value shows the Plan tab with
 * insights, budgets, bills, debts and goals rows. Each row gets an action remembered at its own
 * position and built from a distinct integer and the shared navState, so every row works on the
 * navigation state the caller holds. Feature flags in the PlusFlagStore decide whether the reports
 * and statement-import rows appear at all.
 */
package app.finance.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Label
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.finance.model.Feature
import app.ui.TitledHeader
import app.finance.update.Navigator
import app.finance.update.PlusFlagStore
import app.finance.widgets.LabelledField
import app.finance.widgets.MenuRow
import app.ui.F3_2
import app.ui.I2_2
import app.ui.N3_2
import app.ui.P2
import app.ui.s3_2
import app.ui.s4_2
import app.ui.z3_2
import app.finance.ui4.C0_2
import app.finance.ui4.M_2

/**
 * Implements the column-scoped content function type. The fields are fixed at construction, so
 * showing the other tab means building a new instance with another kind.
 */
class MenuSectionsContent(
    val features: PlusFlagStore,
    val navState: MutableState<Navigator>,
    val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Both branches apply the same skip check before calling their tab, so a skipped
        // recomposition leaves either tab's output unchanged.
        when (kind) {
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                MoreTab(composer)
            }

            else -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                PlanTab(composer)
            }
        }
    }

    private fun MoreTab(composer: Composer) {
        TitledHeader(
            "More",
            "STEWARDSHIP",
            "Reports, import and your data",
            null,
            composer,
            438,
            8
        )
        // A hidden row is not composed, so its remembered action does not exist either. When the
        // flag turns on, a fresh action is created for that row.
        if (features.allowsFeature(Feature.REPORTS)) {
            val icon = P2.g()
            val onClick = remember { OpenRouteAction(15, navState) }
            MenuRow(3504, onClick, icon, "Reports", "Trends and where your money goes.", composer)
        }
        if (features.allowsFeature(Feature.STATEMENT_IMPORT)) {
            val icon = z3_2.b()
            val onClick = remember { OpenRouteAction(16, navState) }
            MenuRow(
                3504,
                onClick,
                icon,
                "Import statement",
                "Bank or card statement (PDF or CSV).",
                composer
            )
        }
        // The Categorize, Categories and Backup rows are always shown, with no feature check.
        val categorizeIcon = I2_2.c()
        val onCategorize = remember { OpenRouteAction(17, navState) }
        MenuRow(3504, onCategorize, categorizeIcon, "Categorize", "Group similar lines and give them a category.", composer)
        val categoriesIcon = Icons.Filled.Label
        val onCategories = remember { OpenRouteAction(18, navState) }
        MenuRow(
            3504,
            onCategories,
            categoriesIcon,
            "Categories",
            "Add your own beside the built-in ones.",
            composer
        )
        val backupIcon = s4_2.b()
        val onBackup = remember { OpenRouteAction(19, navState) }
        MenuRow(3504, onBackup, backupIcon, "Backup", "Export, restore, erase.", composer)
    }

    private fun PlanTab(composer: Composer) {
        // The header receives the plusEnabled value as read during this composition.
        LabelledField(
            "Plan",
            "Budgets, bills, debts and goals",
            "STEWARDSHIP",
            features.plusEnabled.value,
            composer,
            438
        )
        val insightsIcon = N3_2.c()
        // No row in this tab is gated by a feature flag, so all five always appear. The action
        // integers run 23 to 27, one per row.
        val onInsights = remember { OpenRouteAction(23, navState) }
        MenuRow(3504, onInsights, insightsIcon, "Insights", "Your financial health score and generated advice.", composer)
        val budgetsIcon = M_2.c()
        val onBudgets = remember { OpenRouteAction(24, navState) }
        MenuRow(3504, onBudgets, budgetsIcon, "Budgets", "Monthly limits and your giving goal.", composer)
        val billsIcon = F3_2.b()
        val onBills = remember { OpenRouteAction(25, navState) }
        MenuRow(3504, onBills, billsIcon, "Bills", "Recurring bills and income, with reminders.", composer)
        val debtsIcon = s3_2.b()
        val onDebts = remember { OpenRouteAction(26, navState) }
        MenuRow(
            3504,
            onDebts,
            debtsIcon,
            "Debts",
            "Track what you owe and plan to be free of it.",
            composer
        )
        val goalsIcon = C0_2.a()
        val onGoals = remember { OpenRouteAction(27, navState) }
        MenuRow(3504, onGoals, goalsIcon, "Goals", "Save with a purpose.", composer)
    }
}
