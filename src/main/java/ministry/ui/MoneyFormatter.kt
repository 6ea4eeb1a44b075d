/*
 * Exposes money as a function object that turns a cent amount into text.
 */
package ministry.ui

private object MoneyFormatter : (Long) -> String {
    override fun invoke(cents: Long): String = money(cents)
}
