/*
 * String setter that routes its value to one DateRangeFilter field by index: 0 sets the start
 * date, 1 sets the end date, and any other value sets months.
 */
package app.finance.ui2

class TextFieldSetter(
    private val fields: DateRangeFilter,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(v: String) {
        when (index) {
            0 -> fields.startDate.value = v
            1 -> fields.endDate.value = v
            else -> fields.months.value = v
        }
    }
}
