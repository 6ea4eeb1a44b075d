package app.ui.church

import app.membership.MembershipViewModel

/** Suspend block that loads data through the view model's repository and returns the result. */
fun DataLoadSuspend(source: MembershipViewModel): suspend () -> Any? = {
    source.repository.load()
}
