/*
 * Wraps Collections.singleton to give a read-only set holding one element.
 */
package app.finance.ui4

import java.util.Collections

fun <E> singletonSet(o: E): Set<E> = Collections.singleton(o)
