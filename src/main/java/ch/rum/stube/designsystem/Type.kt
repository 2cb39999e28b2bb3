/*
 * Defines the text styles the theme installs: stubaTypography keeps Material's defaults and only
 * raises the weight of four roles, while playfulDisplayStyle stands apart for headline titles.
 */
package ch.rum.stube.designsystem

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Material's default type scale with heavier titles; the platform's sans-serif throughout.
 */
val stubaTypography = Typography().run {
    // copy replaces just these four styles, so their sizes and line heights stay Material's.
    copy(
        displayMedium = displayMedium.copy(fontWeight = FontWeight.Black),
        headlineMedium = headlineMedium.copy(fontWeight = FontWeight.Bold),
        titleLarge = titleLarge.copy(fontWeight = FontWeight.Bold),
        titleMedium = titleMedium.copy(fontWeight = FontWeight.SemiBold),
    )
}

/**
 * Large black headline for screen titles such as "Stubä.", provided as StubaExtras.playfulDisplay.
 */
val playfulDisplayStyle = TextStyle(
    fontWeight = FontWeight.Black,
    fontSize = 44.sp,
    lineHeight = 48.sp,
    letterSpacing = (-1.5).sp,
)
