/*
 * Single-method contract that turns one object into another, with no type checking.
 */
package events.model;

public interface Transformer {
    Object transform(Object obj);
}
