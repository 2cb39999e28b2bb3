/*
 * Picks initial-avatar colours: a uuid's string hash selects one of four fixed pairs, so the same
 * person always gets the same colours.
 */
package ch.rum.stube.feature.chat

import androidx.compose.ui.graphics.Color
import ch.rum.stube.designsystem.StubaPalette

/** Background and letter colour of an initial avatar. */
data class AvatarColors(val bg: Color, val fg: Color)

/**
 * Indexed by floorMod of the uuid's hash, which stays in 0..3 even for a negative hash: a hash of
 * -5 picks index 3, where % would give -1.
 */
private val avatarPairs = listOf(
    AvatarColors(StubaPalette.Rose, StubaPalette.CoralDeep),
    AvatarColors(StubaPalette.Mist, StubaPalette.SageDeep),
    AvatarColors(StubaPalette.Haze, StubaPalette.TealInk),
    AvatarColors(StubaPalette.BoneWarm, StubaPalette.SunDeep),
)

/**
 * Used only when there is no uuid to hash.
 */
private val neutralAvatar = AvatarColors(StubaPalette.TealFade, StubaPalette.White)

/** Same uuid, same colours; a null uuid gets the neutral pair. */
fun avatarColorsFor(uuid: String?): AvatarColors =
    if (uuid == null) neutralAvatar else avatarPairs[Math.floorMod(uuid.hashCode(), avatarPairs.size)]

/** First letter of the trimmed name, uppercased; "?" for a blank name. */
fun initialFor(name: String): String = name.trim().firstOrNull()?.uppercase() ?: "?"
