package app.people.ui

import app.ui.church.MemberRoute

/** Route to the newcomer tapped on the newcomers tab (ListMutationAction kind 10), by the newcomer's id. */
data class PhotoConsentRequest(val id: String) : MemberRoute()
