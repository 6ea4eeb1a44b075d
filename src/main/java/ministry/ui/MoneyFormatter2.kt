/*
 * Wraps money as a function object for APIs taking a (Long) -> String.
 */
package ministry.ui

public object MoneyFormatter2 : Function1<Long, String> {
  override fun invoke(cents: Long): String = money(cents)
}
