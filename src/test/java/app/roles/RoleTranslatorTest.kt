/*
 * Checks how RoleTranslator picks its language from a setting and how it maps role names between
 * English and Malay. Both tests change process-wide state, the default Locale and
 * RoleTranslator.language, so restore() puts both back after each test.
 */
package app.roles

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class RoleTranslatorTest {
    /**
     * JUnit builds a new instance for each test, so this holds the locale from before that test.
     */
    private val savedLocale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(savedLocale)
        RoleTranslator.language = "en"
    }

    @Test
    fun explicitSettingsWinAndSystemFollowsTheDeviceLocale() {
        Locale.setDefault(Locale("ms"))
        assertEquals("en", RoleTranslator.resolveLanguage("english"))
        assertEquals("ms", RoleTranslator.resolveLanguage("system"))
        Locale.setDefault(Locale.FRANCE)
        assertEquals("ms", RoleTranslator.resolveLanguage("malay"))
        // A French device locale gives "en" for "system", so a locale with no translation falls
        // back to English.
        assertEquals("en", RoleTranslator.resolveLanguage("system"))
    }

    @Test
    fun roleIdWinsOverTheNameAndUnknownNamesComeBackUntouched() {
        RoleTranslator.language = "ms"
        // Surrounding spaces are trimmed before the lookup, yet an unknown name below comes back
        // with its trailing space kept.
        assertEquals("Bendahari", RoleTranslator.translateRole(" Treasurer ", null))
        RoleTranslator.language = "en"
        assertEquals("Treasurer", RoleTranslator.translateRole("Bendahari", null))
        // The role id decides the result even though the name passed is Treasurer.
        assertEquals("Church Member", RoleTranslator.translateRole("Treasurer", "default:member"))
        assertEquals("Youth Pastor ", RoleTranslator.translateRole("Youth Pastor ", null))
    }
}
