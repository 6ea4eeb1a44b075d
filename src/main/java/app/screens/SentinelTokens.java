/*
 * Three distinct field-less ValueBase instances, told apart only by reference identity.
 */
package app.screens;

import app.finance.ui4.ValueBase;

public final class SentinelTokens extends ValueBase {
  public static final SentinelTokens first = new SentinelTokens();
  public static final SentinelTokens second = new SentinelTokens();
  public static final SentinelTokens third = new SentinelTokens();
}
