package app.people.ui

import app.ui.church.MemberRoute

/** Route to a photo consent request, by the id it is opened with. */
data class PhotoConsentRequest(val id: String) : MemberRoute()
