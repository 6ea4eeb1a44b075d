/*
 * Passes failures from a u3.b_2 callback into a waiting coroutine, which resumes with a failure
 * value that J6_2.a builds from the exception.
 */
package app.finance.api;

import app.finance.ui4.J6_2;

public final class ApiFailureCallback implements u3.b_2 {

    public final int mode;
    public final U6.g_2 continuation;

    public ApiFailureCallback(U6.g_2 continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final void u(Exception exception) {
        // Both mode branches do the same thing, so for any mode the exception is wrapped by J6_2.a
        // and then handed to continuation.resumeWith.
        switch (mode) {
            case 0: {
                v6.m_2 failure = J6_2.a(exception);
                continuation.resumeWith(failure);
                break;
            }
            default: {
                v6.m_2 failure = J6_2.a(exception);
                continuation.resumeWith(failure);
                break;
            }
        }
    }
}
