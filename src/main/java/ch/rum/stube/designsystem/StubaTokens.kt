package ch.rum.stube.designsystem

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's named colour roles. StubaTokensLight and StubaTokensDark fill them; screens read the
 * current set through stubaTokens.
 */
@Immutable
data class StubaTokens(
    val bone: Color,
    val boneWarm: Color,
    val haze: Color,
    val mist: Color,
    val rose: Color,
    val cardSurface: Color,
    val tealDeep: Color,
    val tealInk: Color,
    val tealSoft: Color,
    val tealFade: Color,
    val coral: Color,
    val coralDeep: Color,
    val sun: Color,
    val sunDeep: Color,
    val sage: Color,
    val sageDeep: Color,
    val berry: Color,
    val rule: Color,
    val ruleStrong: Color,
)
