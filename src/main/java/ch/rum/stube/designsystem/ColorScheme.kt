/*
 * Maps a StubaTokens set onto a Material 3 ColorScheme, so Material components use the same colors
 * as code that reads the tokens directly. StubaTheme passes the same dark flag it used to pick the
 * tokens, and the flag decides which builder runs and how the on-colors are assigned.
 */
package ch.rum.stube.designsystem

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

/**
 * Both branches give the same tokens to every role except onPrimary, onSecondary, onTertiary and
 * onError. tealInk, tealFade, haze and berry are not mapped into any role here. Roles that are not
 * listed keep the builder's own defaults.
 */
fun stubaColorScheme(tokens: StubaTokens, dark: Boolean): ColorScheme =
    if (dark) {
        // In the dark branch, onPrimary, onSecondary, onTertiary and onError all use bone, the
        // same token as background.
        darkColorScheme(
            primary = tokens.coral,
            onPrimary = tokens.bone,
            primaryContainer = tokens.rose,
            onPrimaryContainer = tokens.coralDeep,
            inversePrimary = tokens.sun,
            secondary = tokens.sage,
            onSecondary = tokens.bone,
            secondaryContainer = tokens.mist,
            onSecondaryContainer = tokens.sageDeep,
            tertiary = tokens.sun,
            onTertiary = tokens.bone,
            tertiaryContainer = tokens.boneWarm,
            onTertiaryContainer = tokens.sunDeep,
            background = tokens.bone,
            onBackground = tokens.tealDeep,
            surface = tokens.cardSurface,
            onSurface = tokens.tealDeep,
            surfaceVariant = tokens.mist,
            onSurfaceVariant = tokens.tealSoft,
            inverseSurface = tokens.tealDeep,
            inverseOnSurface = tokens.bone,
            error = tokens.coralDeep,
            onError = tokens.bone,
            errorContainer = tokens.rose,
            onErrorContainer = tokens.coralDeep,
            outline = tokens.ruleStrong,
            outlineVariant = tokens.rule,
            scrim = tokens.tealDeep,
        )
    } else {
        // In the light branch, onPrimary, onSecondary and onError use cardSurface, while
        // onTertiary uses tealDeep instead of a surface token.
        lightColorScheme(
            primary = tokens.coral,
            onPrimary = tokens.cardSurface,
            primaryContainer = tokens.rose,
            onPrimaryContainer = tokens.coralDeep,
            inversePrimary = tokens.sun,
            secondary = tokens.sage,
            onSecondary = tokens.cardSurface,
            secondaryContainer = tokens.mist,
            onSecondaryContainer = tokens.sageDeep,
            tertiary = tokens.sun,
            onTertiary = tokens.tealDeep,
            tertiaryContainer = tokens.boneWarm,
            onTertiaryContainer = tokens.sunDeep,
            background = tokens.bone,
            onBackground = tokens.tealDeep,
            surface = tokens.cardSurface,
            onSurface = tokens.tealDeep,
            surfaceVariant = tokens.mist,
            onSurfaceVariant = tokens.tealSoft,
            inverseSurface = tokens.tealDeep,
            inverseOnSurface = tokens.bone,
            error = tokens.coralDeep,
            onError = tokens.cardSurface,
            errorContainer = tokens.rose,
            onErrorContainer = tokens.coralDeep,
            outline = tokens.ruleStrong,
            outlineVariant = tokens.rule,
            scrim = tokens.tealDeep,
        )
    }
