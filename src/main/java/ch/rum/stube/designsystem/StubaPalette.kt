/*
 * Raw ARGB color constants grouped by role. StubaTokensLight draws every light token from them.
 */
package ch.rum.stube.designsystem

import androidx.compose.ui.graphics.Color

object StubaPalette {
    // Surfaces
    val Bone = Color(0xFFFBF8F3)
    val BoneWarm = Color(0xFFF6EFE2)
    val Mist = Color(0xFFEBF3EE)
    val Haze = Color(0xFFE5EDF5)
    val Rose = Color(0xFFFAE5E1)
    val White = Color(0xFFFFFFFF)

    // Text
    val TealDeep = Color(0xFF0F3A3B)
    val TealInk = Color(0xFF114E4F)
    val TealSoft = Color(0xFF4A7173)
    val TealFade = Color(0xFF8AA3A4)

    // Accents
    val Coral = Color(0xFFFF6B58)
    val CoralDeep = Color(0xFFD6432F)
    val Sun = Color(0xFFFFC94C)
    val SunDeep = Color(0xFFE9A31C)
    val Sage = Color(0xFF87B48A)
    val SageDeep = Color(0xFF4F7A55)
    val Berry = Color(0xFFC455A3)

    // Lines
    val Rule = Color(0x1A0F3A3B)
    /**
     * RuleStrong is TealDeep's RGB at alpha 0x33, double Rule's 0x1A, so it blends with whatever
     * surface lies beneath it.
     */
    val RuleStrong = Color(0x330F3A3B)
}
