package app.notifications

class IdleCheckCoroutine(private val owner: SessionViewModel) {
    /**
     * Returns at once without touching owner, so invoking it has no effect.
     */
    suspend operator fun invoke() {
    }
}
