/*
 * Base for alerts, holding a string key and an AlertLevel severity set once.
 */
package app.finance.model;

public abstract class Insight {
    public final String key;
    public final AlertLevel severity;

    public Insight(String key, AlertLevel severity) {
        this.key = key;
        this.severity = severity;
    }
}
