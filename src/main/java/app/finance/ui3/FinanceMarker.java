/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package app.finance.ui3;

public interface FinanceMarker {}
