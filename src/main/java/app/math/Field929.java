/*
 * Arithmetic modulo the prime 929, using tables of the powers of 3 so that multiplication and
 * inversion become addition of logs modulo 928; zero and one are kept as s_2 values over this
 * field.
 */
package app.math;

import k0.s_2;

public final class Field929 {
    public static final Field929 instance = new Field929();
    public final int[] expTable = new int[929];
    public final int[] logTable = new int[929];
    public final s_2 zero;
    public final s_2 one;

    public Field929() {
        int x = 1;
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x = (x * 3) % 929;
        }
        for (int i = 0; i < 928; i = i + 1) {
            logTable[expTable[i]] = i;
        }
        this.zero = new s_2(this, new int[]{0});
        this.one = new s_2(this, new int[]{1});
    }

    public final int add(int b, int other) {
        return ((b + other) % 929);
    }

    public final int multiply(int b, int other) {
        // Zero has no log, hence the guard. For example, 3·9 takes logs 1 and 2, giving
        // expTable[3] = 27.
        return (((b != 0) && (other != 0)) ? expTable[((logTable[b] + logTable[other])
                % 928)] : 0);
    }

    public final int inverse(int b) {
        if (b == 0) {
            throw new ArithmeticException();
        }
        // log b + (928 − log b) ≡ 0 mod 928. For b = 1 this reads expTable[928], which is 1.
        return expTable[(928 - logTable[b])];
    }
}
