/*
 * Marker interface with no members; implementing it only adds the type and requires no methods.
 */
package app.finance.ui3;

public interface Tagged {
}
