/*
 * Bundles several unrelated jobs in one class: resolving Android typefaces from a family name and
 * weight, turning an L3_2 block into an e4.b_2 value, returning MessageDigest instances, listing
 * readable Windows font directories, and building objects from a container. The only instance
 * state is kind, and only j reads it to choose what to build. Both typeface paths end in the
 * static createTypeface. When no windir property is set, d calls the static readWindowsDir to ask
 * the shell for the directory.
 */
package app.font

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import K5.l_2
import L3.k_2
import N3.d_2
import R5.b_2
import k.o_2
import u1.t_2
import u1.v_2
import u1.y_2
import app.finance.ui4.o6_2
import app.finance.ui4.G5
import app.finance.ui4.L3_2
import app.finance.ui4.M7_2
import app.finance.ui4.w5_2
import q7.f_2
import q7.w
import r7.c_2

class FontProvider(@JvmField val kind: Int) : k_2, b_2, d_2, M7_2, l_2, o_2, y_2 {

    /**
     * Instances built this way always get kind 13, so j takes its default branch.
     */
    constructor(context: Context?, cursor: o3.o_2) : this(13) {
        val deviceFonts = ArrayList<Any>()
        val cursor2 = Z3.a_2(context, cursor)
        deviceFonts.add(cursor2)
    }

    /**
     * No family name is passed, so the result is whatever createTypeface gives for an unnamed font
     * with this weight and style.
     */
    override fun a(style: Int, weight: t_2): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun f(family: v_2, weight: t_2, style: Int): Typeface {
        val basePostScriptName: String = family.Q
        // Weight is bucketed by hundreds: 550 gives 5 and the suffix "-medium", while 100 or 199
        // give "-thin". Weights of 400, 600 and 700, and anything from 1100 up, add no suffix.
        val weightInt = weight.N

        // Maps the weight to a suffix of the family name.
        val weightSuffix = when (weightInt / 100) {
            in 0..1 -> "-thin"
            in 2..3 -> "-light"
            4 -> ""
            5 -> "-medium"
            in 6..7 -> ""
            in 8..10 -> "-black"
            else -> ""
        }

        // With family.Q of "sans-serif" and a weight of 300, this becomes "sans-serif-light".
        val styledPostScriptName = basePostScriptName + weightSuffix
        // The name is empty only when family.Q is empty and the weight adds no suffix; then no
        // suffixed lookup is tried and the fallback below runs.
        val typeface = if (styledPostScriptName.isNotEmpty()) {
            createTypeface(styledPostScriptName, weight, style)
        } else {
            null
        }

        // If the created typeface is not distinctly different from a default, treat it as a failure to find the variant.
        return typeface?.takeIf {
            // A result equal to either default form is rejected, and the typeface is built again
            // from the unsuffixed family.Q. If that name is empty too, createTypeface returns a
            // default for the style.
            it != Typeface.create(Typeface.DEFAULT, o6_2.c(style, weight)) &&
            it != createTypeface(null, weight, style)
        } ?: createTypeface(family.Q, weight, style)
    }

    companion object {
        @JvmStatic
        fun createTypeface(
            fontName: String?,
            weightInput: t_2,
            styleInput: Int
        ): Typeface {
            // An unnamed font with style 0 and the t_2.R weight maps to Typeface.DEFAULT.
            if (styleInput == Typeface.NORMAL && weightInput == t_2.R && fontName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }

            // The style handed to Typeface comes from o6_2.c(styleInput, weightInput), not from
            // styleInput alone.
            val targetStyle = o6_2.c(styleInput, weightInput)
            // A null or empty name gives the platform default for the computed style; any other
            // name goes to Typeface.create as a family name.
            return if (fontName.isNullOrEmpty()) {
                Typeface.defaultFromStyle(targetStyle)
            } else {
                Typeface.create(fontName, targetStyle)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readWindowsDir(osName: String): String? {
            val runtime = Runtime.getRuntime()
            // Windows 9x has command.com rather than cmd.exe, so the OS name picks which shell
            // prints the windir variable.
            val process: Process = if (osName.startsWith("Windows 9")) {
                // Windows 9x
                runtime.exec("command.com /c echo %windir%")
            } else {
                // NT-based Windows
                runtime.exec("cmd.exe /c echo %windir%")
            }

            val reader = BufferedReader(InputStreamReader(process.inputStream, Q5.a_2.a))
            // Only the first output line is kept. readLine returns null if the shell printed
            // nothing, and d then treats the directory as unknown.
            val dir = reader.readLine()
            reader.close()
            return dir
        }

        @JvmStatic
        fun pathOf(s: String): w {
            val builder = f_2()
            builder.a0(s)
            return c_2.d(builder, false)
        }

        @JvmStatic
        fun pathOf(file: File): w {
            // The file's path text is used, so a File and the equivalent String produce the same
            // result.
            return pathOf(file.toString())
        }
    }

    override fun e(input: Any?): Any {
        // Any input other than an L3_2 fails here with a ClassCastException.
        val block = input as L3_2
        val points = g4.c_2.b(block.O)
        // When G5.c returns true for block.R, the text becomes empty; in the same way, block.T
        // gives way to "und", the undetermined language tag.
        val text = block.R.let { if (G5.c(it)) "" else it }
        // Bounds are derived from points, not read from the block.
        val bounds: Rect = g4.c_2.a(points)
        val language = block.T.let { if (G5.c(it)) "und" else it }
        // block.N is spread into a list and passed with Y3.b_2(10) to w5_2.b to form the lines
        // argument.
        val lines = w5_2.b(Arrays.asList(*block.N), Y3.b_2(10))

        return e4.b_2(
            text,
            bounds,
            points,
            language,
            lines
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun c(algorithm: String, provider: Provider?): Any {
        // A null provider uses the standard provider search. Both forms throw
        // NoSuchAlgorithmException for an unsupported algorithm name.
        return if (provider != null) {
            MessageDigest.getInstance(algorithm, provider)
        } else {
            MessageDigest.getInstance(algorithm)
        }
    }

    override fun b(source: k.i?, value: Boolean) {
    }

    override fun l(source: k.i?): Boolean {
        return false
    }

    fun accepts(p0: CharSequence?): Boolean {
        return false
    }

    /**
     * Returns readable directories in this order: system FONTS, then PSFONTS, then the per-user
     * fonts folder. The list is empty if none is found.
     */
    override fun d(): ArrayList<File> {
        val dirs = ArrayList<File>()

        // 1. Try the windir system property
        var os_windows_dir: String? = null
        try {
            os_windows_dir = System.getProperty("env.windir")
        } catch (err: SecurityException) {
            // not allowed (stays null)
        }

        // 2. Otherwise ask the shell for it
        val curr_os_name = System.getProperty("os.name")
        if (os_windows_dir == null) {
            try {
                // IO or security failures leave the value null, so the drive scan below runs
                // instead.
                os_windows_dir = app.font.FontProvider.readWindowsDir(curr_os_name)
            } catch (err: java.io.IOException) {
                // (uncritical)
            } catch (err: java.lang.SecurityException) {
                // (uncritical)
            }
        }

        // 3. If there was (still) no directory try standard directories
        if (os_windows_dir == null || os_windows_dir.length <= 2) {
            // Reached also when the value has two characters or fewer, such as an empty line or
            // just "C:". This is also why the else branch can always take substring(0, 2).
            var windows_path = "WINDOWS"
            // An OS name ending in "NT" looks under WINNT instead of WINDOWS.
            if (curr_os_name.endsWith("NT")) windows_path = "WINNT"

            // Only the first readable directory on C: to E: is taken
            for (i in 'C'.code..'E'.code) {
                val fontsDir = java.io.File("${i.toChar()}:" + java.io.File.separator + windows_path + java.io.File.separator + "FONTS")
                try {
                    if (fontsDir.exists() && fontsDir.canRead()) {
                        dirs += fontsDir
                        break
                    }
                } catch (err: SecurityException) {
                    // (uncritical)
                }
            }
            // The PSFONTS scan runs on its own, so it can settle on a different drive than the
            // FONTS scan, for example C:\WINDOWS\FONTS and D:\PSFONTS.
            for (i in 'C'.code..'E'.code) {
                val psFontsDir = java.io.File("${i.toChar()}:" + java.io.File.separator + "PSFONTS")
                try {
                    if (psFontsDir.exists() && psFontsDir.canRead()) {
                        dirs += psFontsDir
                        break
                    }
                } catch (err: SecurityException) {
                    // (uncritical)
                }
            }
        } else {
            // Only a trailing '/' is removed before FONTS is appended.
            if (os_windows_dir.endsWith("/")) {
                os_windows_dir = os_windows_dir.substring(0, os_windows_dir.length - 1)
            }
            val fontsPathName = os_windows_dir + java.io.File.separator + "FONTS"
            val fontsDir = java.io.File(fontsPathName)
            if (fontsDir.exists() && fontsDir.canRead()) {
                dirs += fontsDir
            }

            // The first two characters are taken as the drive, so "C:\WINDOWS" yields C:\PSFONTS
            // here and C:\WINDOWS\FONTS above.
            val psFontsPathName = os_windows_dir.substring(0, 2) + java.io.File.separator + "PSFONTS"
            val psFontsDir = java.io.File(psFontsPathName)
            if (psFontsDir.exists() && psFontsDir.canRead()) {
                dirs += psFontsDir
            }
        }

        // 4. Try the font directory in the AppData
        try {
            // An unset or empty LOCALAPPDATA skips the per-user folder without error.
            val localAppData = System.getenv("LOCALAPPDATA")
            if (localAppData != null && localAppData.isNotEmpty()) {
                val userFontsDirPathName = localAppData + java.io.File.separator + "Microsoft" + java.io.File.separator + "Windows" + java.io.File.separator + "Fonts"
                val userFontsDir = java.io.File(userFontsDirPathName)
                if (userFontsDir.exists() && userFontsDir.canRead()) {
                    dirs += userFontsDir
                }
            }
        } catch (err: SecurityException) {
            // No system access to AppData
        }
        return dirs
    }

    override fun j(container: N3.t_2): Any {
        // kind selects the product. For 5, container.a is called with Y3.f_2's class, its result
        // is discarded, and Z3.a_2(0) is returned. For 6, the container's FontProvider is wrapped
        // in X3.b_2. Any other value passes container.a's result to b4.c_2.
        return when (kind) {
            5 -> {
                container.a(Y3.f_2::class.java)
                Z3.a_2(0)
            }
            6 -> {
                val provider = container.b(FontProvider::class.java)
                X3.b_2(provider)
            }
            else -> b4.c_2(container.a(Y3.f_2::class.java))
        }
    }
}
