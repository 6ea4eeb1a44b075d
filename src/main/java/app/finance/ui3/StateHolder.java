/*
 * Holds one ResetStateAction reference, fixed at construction.
 */
package app.finance.ui3;

public final class StateHolder {
    public final ResetStateAction state;

    public StateHolder(ResetStateAction resetStateAction) {
        this.state = resetStateAction;
    }
}
