package app.finance.ui2;

public final class StringPair {
    public final v0.b0_2 first;
    public final v0.b0_2 second;

    /**
     * Both strings are wrapped with the same marker, which is read once.
     */
    public StringPair(String str, String str2) {
        v0.O_2 composerEmptyMarker = v0.O_2.S;
        this.first = v0.d_2.N(str, composerEmptyMarker);
        this.second = v0.d_2.N(str2, composerEmptyMarker);
    }
}
