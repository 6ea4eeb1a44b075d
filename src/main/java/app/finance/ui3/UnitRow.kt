/*
 * Wraps one UnitRowData; toString prints it as "Unit(row=...)".
 */
package app.finance.ui3

data class UnitRow(val row: UnitRowData) : UnitRowContract {
    override fun toString(): String = "Unit(row=$row)"
}
