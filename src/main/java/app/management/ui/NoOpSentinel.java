/*
 * Holds one shared instance, reachable through INSTANCE, and declares no other members.
 */
package app.management.ui;

public final class NoOpSentinel {
    public static final NoOpSentinel INSTANCE = new NoOpSentinel();
}
