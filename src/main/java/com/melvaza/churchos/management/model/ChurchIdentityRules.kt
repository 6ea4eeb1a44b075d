/*
 * Converts the backend identity response into an editable form and back into a save payload. The
 * form takes its identity fields from the response, then withTheme overlays the active theme or,
 * failing that, the first listed one. blankTheme and nextPlanYear start a new year's plan, and
 * payload drops untitled DNA items and empty focus lines.
 */
package com.melvaza.churchos.management.model

/**
 * Pure helpers for building, editing and saving the church identity form.
 */
object ChurchIdentityRules {
    /**
     * currentYear only survives when the response has no active theme and an empty theme list,
     * since withTheme replaces the year.
     */
    fun form(response: ChurchIdentityResponse, currentYear: Int): ChurchIdentityForm {
        return withTheme(
            ChurchIdentityForm(
                year = currentYear,
                mottoTagline = response.identity.mottoTagline,
                visionStatement = response.identity.visionStatement,
                missionStatement = response.identity.missionStatement,
                pastorName = response.identity.pastorName,
                pastorTitle = response.identity.pastorTitle,
                pastorWelcomeMessage = response.identity.pastorWelcomeMessage,
                dna = response.identity.churchDna
            ),
            response.activeTheme ?: response.themes.firstOrNull()
        )
    }

    /**
     * Focus areas are joined with newlines so that focusAreas can split them back on save.
     */
    fun withTheme(form: ChurchIdentityForm, theme: ChurchAnnualTheme?): ChurchIdentityForm {
        if (theme == null) return form
        return form.copy(
            year = theme.year,
            isActive = theme.isActive,
            themeTitle = theme.themeTitle,
            themeSubtitle = theme.themeSubtitle,
            anchorScriptureRef = theme.anchorScriptureRef,
            anchorScriptureText = theme.anchorScriptureText,
            pastoralMandate = theme.pastoralMandate,
            focusAreasText = theme.focusAreas.joinToString(separator = "\n")
        )
    }

    /**
     * Never returns a year at or before currentYear: themes for 2024 and 2026 with currentYear
     * 2025 give 2027; no themes gives 2026.
     */
    fun nextPlanYear(themes: List<ChurchAnnualTheme>, currentYear: Int): Int {
        return (maxOf(themes.maxOfOrNull { it.year } ?: currentYear, currentYear) + 1)
    }

    /**
     * Keeps identity fields and DNA, clears only the theme fields, and marks the new theme active.
     */
    fun blankTheme(form: ChurchIdentityForm, year: Int): ChurchIdentityForm {
        return form.copy(
            year = year,
            isActive = true,
            themeTitle = "",
            themeSubtitle = "",
            anchorScriptureRef = "",
            anchorScriptureText = "",
            pastoralMandate = "",
            focusAreasText = ""
        )
    }

    /**
     * " a \n\n b" yields ["a", "b"], since surrounding spaces and blank lines are removed.
     */
    fun focusAreas(value: String): List<String> {
        return value
            .split("\n")
            .map(String::trim)
            .filter(String::isNotEmpty)
    }

    fun dnaToSave(items: List<ChurchDnaItem>): List<ChurchDnaItem> {
        return items.filter { it.title.isNotBlank() }
    }

    /**
     * True only when the list already holds a theme for activeYear.
     */
    fun canPublish(activeYear: Int, themes: List<ChurchAnnualTheme>): Boolean {
        return themes.any { it.year == activeYear }
    }

    fun payload(form: ChurchIdentityForm): ChurchIdentitySavePayload {
        return ChurchIdentitySavePayload(
            identity = ChurchIdentitySaveIdentity(
                mottoTagline = form.mottoTagline,
                visionStatement = form.visionStatement,
                missionStatement = form.missionStatement,
                pastorName = form.pastorName,
                pastorTitle = form.pastorTitle,
                pastorWelcomeMessage = form.pastorWelcomeMessage,
                churchDna = dnaToSave(form.dna)
            ),
            theme = form.themeTitle.takeIf { it.isNotBlank() }?.let {
                // Built only for a non-blank title; otherwise theme is null and only the identity
                // is saved.
                ChurchIdentitySaveTheme(
                    year = form.year,
                    isActive = form.isActive,
                    themeTitle = form.themeTitle,
                    themeSubtitle = form.themeSubtitle,
                    anchorScriptureRef = form.anchorScriptureRef,
                    anchorScriptureText = form.anchorScriptureText,
                    pastoralMandate = form.pastoralMandate,
                    focusAreas = focusAreas(form.focusAreasText)
                )
            }
        )
    }
}
