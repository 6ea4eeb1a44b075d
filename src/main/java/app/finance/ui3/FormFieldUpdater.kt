package app.finance.ui3

import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.FinanceReportType

/** Copies [form] with the field selected by [fieldIndex] set to the given value and
 *  hands the result to [callback]. */
class FormFieldUpdater(
   private val fieldIndex: Int,
   private val callback: Function1<Any, Unit>,
   private val form: FinanceReportForm
) : Function1<Any, Unit> {
   override fun invoke(value: Any) {
      // Each index expects one value type; a value of the wrong type throws ClassCastException.
      // Any index outside 0 to 8 updates status.
      when (fieldIndex) {
         0 -> callback(form.withType(value as FinanceReportType))
         1 -> callback(form.copy(year = value as Int))
         // Name and description are trimmed; the other string fields are stored exactly as given.
         2 -> callback(form.copy(name = (value as String).trim()))
         3 -> callback(form.copy(description = (value as String).trim()))
         4 -> callback(form.copy(notes = value as String))
         5 -> callback(form.copy(reference = value as String))
         6 -> callback(form.copy(fundCode = value as String))
         7 -> callback(form.copy(periodCode = value as String))
         8 -> callback(form.copy(reportCode = value as String))
         else -> callback(form.copy(status = value as String))
      }
   }
}
