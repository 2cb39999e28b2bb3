/*
 * Installs the design system. One flag picks the token set, which is published through composition
 * locals and turned into the Material color scheme that wraps the content.
 */
package ch.rum.stube.designsystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val LocalStubaExtras = staticCompositionLocalOf {
    StubaExtras(playfulDisplay = playfulDisplayStyle)
}

/**
 * Defaults to light tokens, so stubaTokens read outside StubaTheme yields the light set.
 */
val LocalStubaTokens = staticCompositionLocalOf { StubaTokensLight }

// Tokens of the currently provided theme
val stubaTokens: StubaTokens
    @Composable get() = LocalStubaTokens.current

@Composable
fun StubaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The same darkTheme flag also selects the scheme builder below, so keep both choices driven
    // by it together.
    val tokens = if (darkTheme) StubaTokensDark else StubaTokensLight
    CompositionLocalProvider(
        LocalStubaTokens provides tokens,
        LocalStubaExtras provides StubaExtras(playfulDisplay = playfulDisplayStyle),
    ) {
        MaterialTheme(
            colorScheme = stubaColorScheme(tokens, darkTheme),
            shapes = StubaShapes,
            typography = stubaTypography,
            content = content,
        )
    }
}
