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
      // Any index outside 0 to 4 updates the language.
      when (fieldIndex) {
         0 -> callback(form.withType(value as FinanceReportType))
         1 -> callback(form.copy(fiscalYear = value as Int))
         // The period months are trimmed; the other string fields are stored exactly as given.
         2 -> callback(form.copy(from = (value as String).trim()))
         3 -> callback(form.copy(to = (value as String).trim()))
         4 -> callback(form.copy(meetingId = value as String))
         else -> callback(form.copy(language = value as String))
      }
   }
}
