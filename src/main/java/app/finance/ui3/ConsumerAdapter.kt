package app.finance.ui3

// mode picks the lambda body; index is the captured value passed on to it
internal fun (kotlin.Any?).ConsumerAdapter(index: kotlin.Int, mode: kotlin.Int): kotlin.Function1<kotlin.Any?, kotlin.Unit> = { input: kotlin.Any? ->
    when (mode) {
        // Modes 0 to 2 all treat the receiver as a ChurchAccountsViewModel and the input as a
        // FinanceBudgetItem. A receiver or input of another type throws ClassCastException when
        // the lambda runs.
        0 -> {
            (this@ConsumerAdapter as app.finance.viewmodel.ChurchAccountsViewModel).openItemEditor(index, input as com.melvaza.churchos.finance.model.FinanceBudgetItem)
              Unit
        }
        1 -> {
            (this@ConsumerAdapter as app.finance.viewmodel.ChurchAccountsViewModel).openItemEditor(index, input as com.melvaza.churchos.finance.model.FinanceBudgetItem)
              Unit
        }
        2 -> {
            (this@ConsumerAdapter as app.finance.viewmodel.ChurchAccountsViewModel).openItemEditor(index, input as com.melvaza.churchos.finance.model.FinanceBudgetItem)
              Unit
        }
        else -> {
            // In the remaining modes the input must be a String.
            var v: kotlin.String = input as kotlin.String
            // Index 9 goes through the decimal sanitizer, index 3 keeps only digits, and any other
            // index passes the text unchanged.
            if(index == 9) {
                v = app.finance.ui3.ChoiceComponents_sanitizeDecimal(v)
            } else if(index == 3) {
                // keep digits only
                val d: kotlin.text.StringBuilder = kotlin.text.StringBuilder()
                val count: kotlin.Int = v.length
                var index2: kotlin.Int = 0
                while(index2 < count) {
                    val c: kotlin.Char = v.get(index2)
                    // isDigit accepts any Unicode decimal digit, not only ASCII 0-9. For example,
                    // "08-12 34" becomes "081234".
                    if(c.isDigit()) {
                        d.append(c)
                    }
                    index2++
                }
                v = d.toString()
            }
            (this@ConsumerAdapter as kotlin.Function1<kotlin.String, kotlin.Unit>).invoke(v)
              Unit
        }
    }
}
