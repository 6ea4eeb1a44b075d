/*
 * Declares UnitRowContract as an empty interface with no methods, so implementing it adds no
 * behavior.
 */
package app.finance.ui3;

public interface UnitRowContract {}
