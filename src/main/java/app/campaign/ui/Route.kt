package app.campaign.ui

/** A screen pushed on a module's back stack: a unit, an event or its roster, a meeting, a member, a proposal, a report. */
abstract class Route

/** The entries IdCollector adds: an id with its title, or the id alone (two kinds told apart by type). */
data class IdTitle(val id: String, val title: String)
data class IdOnly(val id: String)
data class IdEntry(val id: String)
