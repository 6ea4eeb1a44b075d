/*
 * Checks ChurchIdentityRules, which turns a ChurchIdentityResponse into the editor's form and
 * trims that form into the save payload. It also decides the next theme year and which years may
 * be published.
 */
package com.melvaza.churchos.management.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The church identity editor (I6): the form a response fills, the next theme year, and the body a save sends. */
class ChurchIdentityRulesTest {
    /**
     * 2024 is inactive and 2026 active; 2025 has no theme at all.
     */
    private val themes = listOf(
        ChurchAnnualTheme(year = 2024, themeTitle = "Rooted"),
        ChurchAnnualTheme(year = 2026, isActive = true, themeTitle = "Sent", focusAreas = listOf("Prayer", "Youth")),
    )

    @Test
    fun theFormTakesTheActiveThemeAndTheSaveSendsOnlyWhatIsFilled() {
        // With 2025 as the current year, the form takes the active 2026 theme and lists its focus
        // areas one per line.
        val form = ChurchIdentityRules.form(ChurchIdentityResponse(activeTheme = themes[1], themes = themes), 2025)
        assertEquals(2026, form.year)
        assertEquals("Prayer\nYouth", form.focusAreasText)

        val edited = form.copy(
            focusAreasText = " Prayer \n\n Outreach ",
            dna = listOf(ChurchDnaItem(title = "Word"), ChurchDnaItem(title = "  ")),
        )
        // The payload trims each focus line and drops blank lines, and it drops DNA items whose
        // title is blank.
        val payload = ChurchIdentityRules.payload(edited)
        assertEquals(listOf("Prayer", "Outreach"), payload.theme!!.focusAreas)
        assertEquals(listOf("Word"), payload.identity.churchDna.map { it.title })
        // A theme without a title is not sent at all.
        assertNull(ChurchIdentityRules.payload(ChurchIdentityRules.blankTheme(edited, 2027)).theme)
    }

    @Test
    fun aNewThemeYearFollowsTheLatestAndOnlyAnExistingYearIsPublished() {
        // 2026 is the newest theme, so 2025 gives 2027, while 2030 is later than any theme and
        // gives 2031.
        assertEquals(2027, ChurchIdentityRules.nextPlanYear(themes, 2025))
        assertEquals(2031, ChurchIdentityRules.nextPlanYear(themes, 2030))
        // Only a year that has a theme in the list may be published: 2024 has one, 2025 doesn't.
        assertTrue(ChurchIdentityRules.canPublish(2024, themes))
        assertFalse(ChurchIdentityRules.canPublish(2025, themes))
    }
}
