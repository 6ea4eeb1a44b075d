/*
 * A click action on one staged upload entry. Kind 0 calls retry on the queue with the entry's key,
 * and any other kind calls remove with the same key.
 */
package app.finance.ui3;

public final class LongValueAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final UploadQueue repository;
    public final StagedFileEntry holder;

    public LongValueAction(UploadQueue repository, StagedFileEntry holder, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The key is read from the holder each time invoke runs, not captured when the
                // action is built.
                long retryKey = this.holder.key;
                this.repository.retry(retryKey);
                return kotlin.Unit.INSTANCE;
            default:
                long key = this.holder.key;
                this.repository.remove(key);
                return kotlin.Unit.INSTANCE;
        }
    }
}
