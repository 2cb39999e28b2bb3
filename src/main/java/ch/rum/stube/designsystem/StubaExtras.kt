/*
 * Carries extra text styles, provided through LocalStubaExtras.
 */
package ch.rum.stube.designsystem

import androidx.compose.ui.text.TextStyle

data class StubaExtras(
    val playfulDisplay: TextStyle,
)
