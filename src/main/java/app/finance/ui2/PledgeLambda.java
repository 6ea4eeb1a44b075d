/*
 * Click action with two behaviours, fixed by which constructor built it. Kind 0 opens a
 * notification. It first starts a background mark-as-read when readAt is null, then resolves a
 * deep link and passes it to the navigation callback, or sets a flag state to true when no link
 * resolves. Kind 1 copies a pledge into form states and then switches the form on. The generic
 * Object fields hold different types per kind, so each branch casts them back to what its own
 * constructor stored.
 */
package app.finance.ui2;

import app.finance.ui3.StewardshipScreensKt;
import app.navigation.DeepLink;
import app.navigation.DeepLinkRouter;
import app.notifications.SessionViewModel;
import com.melvaza.churchos.finance.model.StewardshipPledge;

public final class PledgeLambda implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final androidx.compose.runtime.MutableState pledgeState;

    public final androidx.compose.runtime.MutableState nameState;

    public final androidx.compose.runtime.MutableState formState;

    public final Object pledgeSource;

    public final Object target;

    public final Object frequencyState;

    public final Object notesState;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                NotificationItem selected = (NotificationItem) this.pledgeSource;
                // Only unread items launch MarkNotificationRead. The launch does not block, so
                // link resolution below goes ahead without waiting for the read to finish.
                if (selected.readAt == null) {
                    MarkNotificationRead markRead = new MarkNotificationRead((SessionViewModel) this.notesState, selected, this.pledgeState, (androidx.compose.runtime.MutableIntState) this.formState, null);
                    // The mask 3 tells launch$default to use its default values for the two null
                    // arguments, the context and the start mode.
                    kotlinx.coroutines.BuildersKt.launch$default((Z6.d_2) this.frequencyState, null, null, markRead, 3, null);
                }
                DeepLink link = DeepLinkRouter.resolveLink(selected.url, selected.itemType, selected.itemId, selected.kind);
                // A null link means no destination was found; in that case nameState is set to
                // true instead of navigating.
                if (link != null) {
                    ((kotlin.jvm.functions.Function1) this.target).invoke(link);
                } else {
                    this.nameState.setValue(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Every field is written before setFlag turns the form on at the end, so the flag
                // goes on only after all values are in place.
                StewardshipPledge pledge = (StewardshipPledge) this.pledgeSource;
                this.pledgeState.setValue(pledge);
                String $this$orEmpty$iv = pledge.getDonorName();
                // A null donor name or null notes becomes an empty string; the frequency is stored
                // exactly as returned.
                this.nameState.setValue($this$orEmpty$iv == null ? "" : $this$orEmpty$iv);
                // The amount is turned into text with String.valueOf and written into target.
                String $this$orEmpty$iv$iv = String.valueOf(pledge.getAmount());
                ((androidx.compose.runtime.MutableState) this.target).setValue($this$orEmpty$iv$iv);
                String $this$orEmpty$iv2 = pledge.getFrequency();
                ((androidx.compose.runtime.MutableState) this.frequencyState).setValue($this$orEmpty$iv2);
                String $this$orEmpty$iv3 = pledge.getNotes();
                String it = $this$orEmpty$iv3 == null ? "" : $this$orEmpty$iv3;
                ((androidx.compose.runtime.MutableState) this.notesState).setValue(it);
                StewardshipScreensKt.setFlag(this.formState, true);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1 constructor. target, frequencyState and notesState receive the amount, frequency and
     * notes states, and formState receives the state passed to setFlag.
     */
    public PledgeLambda(StewardshipPledge stewardshipPledge, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6) {
        this.kind = 1;
        this.pledgeSource = stewardshipPledge;
        this.pledgeState = mutableState;
        this.nameState = mutableState2;
        this.target = mutableState3;
        this.frequencyState = mutableState4;
        this.notesState = mutableState5;
        this.formState = mutableState6;
    }

    /**
     * Kind 0 constructor. target holds the link callback, frequencyState the scope for the read
     * launch, notesState the session view model, formState an int state, and nameState the flag
     * set when no link resolves.
     */
    public PledgeLambda(NotificationItem notificationItem, kotlin.jvm.functions.Function1 function1, Z6.d_2 coroutineScope, SessionViewModel sessionViewModel, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableState mutableState3) {
        this.kind = 0;
        this.pledgeSource = notificationItem;
        this.target = function1;
        this.frequencyState = coroutineScope;
        this.notesState = sessionViewModel;
        this.pledgeState = mutableState;
        this.formState = mutableIntState;
        this.nameState = mutableState3;
    }
}
