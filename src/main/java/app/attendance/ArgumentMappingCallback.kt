/*
 * Converts a single untyped callback argument into the form a wrapped handler expects. The arity
 * code given at construction picks the conversion. Each invoke casts the argument to the type that
 * code implies. It then forwards the value as is, forwards a value derived from it, or makes no
 * call when nothing can be derived.
 */
package app.attendance

import M0.r_2
import app.church.screens.HomeTab
import app.finance.ui2.UnifiedApprovalItem
import app.navigation.ModuleItem
import approvals.buildDetails

/**
 * Forwards an incoming value to [delegate]; [arity] selects how the value is converted first.
 */
class ArgumentMappingCallback(
    private val delegate: (Any?) -> Unit,
    private val arity: Int,
) : Function1<Any?, Unit> {

    /**
     * An arity outside 0 to 10 falls through to the name lookup branch. An argument of the wrong
     * type makes the cast throw before the delegate is called.
     */
    override fun invoke(p1: Any?) {
        when (arity) {
            0 -> {
                delegate.invoke(p1 as String)
            }
            1 -> {
                delegate.invoke(p1 as String)
            }
            // Keeps only digit characters, so "+1 (555) 010" becomes "1555010". An input with no
            // digits forwards an empty string.
            2 -> {
                delegate.invoke(
                    buildString {
                        for (c in p1 as String) {
                            if (c.isDigit()) append(c)
                        }
                    },
                )
            }
            3 -> {
                delegate.invoke(
                    buildString {
                        for (c in p1 as String) {
                            if (c.isDigit()) append(c)
                        }
                    },
                )
            }
            4 -> {
                delegate.invoke(p1 as String)
            }
            5 -> {
                // A null result from buildDetails means the delegate is not called.
                val details = (p1 as UnifiedApprovalItem).buildDetails()
                if (details != null) {
                    delegate.invoke(details)
                }
            }
            6 -> {
                delegate.invoke(ModuleItem("petty_cash", p1 as String))
            }
            7 -> {
                val details = (p1 as UnifiedApprovalItem).buildDetails()
                if (details != null) {
                    delegate.invoke(details)
                }
            }
            8 -> {
                delegate.invoke((p1 as r_2).a())
            }
            9 -> {
                // Unlike the other String branches, this cast accepts null and forwards it.
                delegate.invoke(p1 as String?)
            }
            10 -> {
                delegate.invoke(p1 as HomeTab)
            }
            else -> {
                // Looks up the tab by its enum name
                val name = p1 as String
                // The match is exact and case-sensitive, so an unknown or differently cased name
                // makes no call.
                val tab = HomeTab.entries.firstOrNull { it.name == name }
                if (tab != null) {
                    delegate.invoke(tab)
                }
            }
        }
    }
}
