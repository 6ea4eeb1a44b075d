/*
 * Navigation destination that identifies its target by one string id.
 */
package app.finance.ui3

data class Detail(val id: String) : Destination
