/*
 * Click action that stores the held string under the member's id in the approvals repository. Both
 * kind branches do the same work, so the kind value does not change the result, and a repeated
 * click writes the same pair again.
 */
package app.management.ui;

import app.core.Unit;
import app.functions.ActionCallback;
import app.state.ApprovalsRepository;
import com.melvaza.churchos.management.model.MeetingUnitMember;

public final class MemberIdPutAction implements ActionCallback {
    public final int kind;
    public final MeetingUnitMember member;
    public final ApprovalsRepository repository;
    public final String value;

    public MemberIdPutAction(ApprovalsRepository approvalsRepository, MeetingUnitMember meetingUnitMember, String str, int i) {
        this.kind = i;
        this.repository = approvalsRepository;
        this.member = meetingUnitMember;
        this.value = str;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The member id is read at click time, not when the action is built.
                String memberId = this.member.getMemberId();
                this.repository.put(memberId, this.value);
                return Unit.INSTANCE;
            default:
                String memberId2 = this.member.getMemberId();
                this.repository.put(memberId2, this.value);
                return Unit.INSTANCE;
        }
    }
}
