package app.management2

import com.melvaza.churchos.management.model.CreateAgendaItemPayload

suspend fun LeadershipViewModel.createAgendaItem(
    id: String,
    title: String,
    description: String,
) {
    // The third payload field is always null; the meeting detail reloads afterwards.
    repository.createAgendaItem(
        id,
        CreateAgendaItemPayload(
            title,
            description,
            null,
        ),
    )
    loadMeeting(id)
}
