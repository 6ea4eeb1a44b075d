/*
 * Holds the fixed catalog of Bible study methods, each pairing a stable id with an icon, a title,
 * a one-line subtitle and a longer description of what the method will offer. The catalog is a
 * single immutable list on the companion object, so callers read BibleStudyMethod.methods and get
 * the entries in the order they are written here rather than building entries themselves.
 */
package app.growth.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Tag

/**
 * One catalog entry. As a data class, equality and hashCode compare all six properties, including
 * the icon vector. isPlannedFirst defaults to false, so only entries that pass true explicitly are
 * flagged.
 */
data class BibleStudyMethod(
    val id: String,
    val icon: androidx.compose.ui.graphics.vector.ImageVector,
    val title: String,
    val subtitle: String,
    val comingSoonDetail: String,
    val isPlannedFirst: Boolean = false,
) {
    companion object {
        /**
         * Six entries with distinct ids. Only the soap entry sets isPlannedFirst to true, through
         * the sixth positional argument; the others rely on the default. MenuBook is used by both
         * soap and chapter, so the icon alone does not identify an entry.
         */
        val methods = listOf(
            BibleStudyMethod(
                "soap", Icons.AutoMirrored.Filled.MenuBook, "SOAP Study",
                "Scripture → Observation → Application → Prayer",
                "SOAP Study will walk you through a passage in four steps — Scripture, Observation, Application, and Prayer — with room for your own notes and the ability to save your study.",
                true,
            ),
            BibleStudyMethod(
                "inductive", Icons.Filled.Search, "Inductive Study",
                "Observation → Interpretation → Application",
                "Inductive Study will guide you through Observation, Interpretation, and Application for a passage you choose.",
            ),
            BibleStudyMethod(
                "chapter", Icons.AutoMirrored.Filled.MenuBook, "Chapter Study",
                "Study a complete chapter in context",
                "Chapter Study will help you work through an entire chapter in its full context, rather than a single isolated verse.",
            ),
            BibleStudyMethod(
                "topic", Icons.Filled.Tag, "Topic Study",
                "Explore Scripture around a biblical topic",
                "Topic Study will help you explore what Scripture says across passages related to a biblical topic.",
            ),
            BibleStudyMethod(
                "character", Icons.Filled.Person, "Character Study",
                "Study the lives and lessons of biblical people",
                "Character Study will help you study the life, choices, and lessons of a person in Scripture.",
            ),
            BibleStudyMethod(
                "my-studies", Icons.Filled.Bookmark, "My Studies",
                "Return to saved personal Bible studies",
                "My Studies will let you return to Bible studies you've saved. There is no personal-study saving yet in this version, so nothing is shown here — this screen will never show placeholder or invented studies.",
            ),
        )
    }
}
