/*
 * An interface with no members, so implementing it adds only the type.
 */
package app.finance.api;

public interface StatementSource {
}
