/*
 * Defines the two token sets the theme switches between. The light set is built entirely from
 * StubaPalette constants, while the dark set uses its own literal ARGB colors.
 */
package ch.rum.stube.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Light tokens. They are also the default of LocalStubaTokens, so code outside StubaTheme sees
 * these values.
 */
val StubaTokensLight = StubaTokens(
    bone = StubaPalette.Bone,
    boneWarm = StubaPalette.BoneWarm,
    haze = StubaPalette.Haze,
    mist = StubaPalette.Mist,
    rose = StubaPalette.Rose,
    cardSurface = StubaPalette.White,
    tealDeep = StubaPalette.TealDeep,
    tealInk = StubaPalette.TealInk,
    tealSoft = StubaPalette.TealSoft,
    tealFade = StubaPalette.TealFade,
    coral = StubaPalette.Coral,
    coralDeep = StubaPalette.CoralDeep,
    sun = StubaPalette.Sun,
    sunDeep = StubaPalette.SunDeep,
    sage = StubaPalette.Sage,
    sageDeep = StubaPalette.SageDeep,
    berry = StubaPalette.Berry,
    rule = StubaPalette.Rule,
    ruleStrong = StubaPalette.RuleStrong,
)

/**
 * Dark tokens. Here haze and mist share one value, as do tealInk and tealSoft, and the teal text
 * tokens hold light colors.
 */
val StubaTokensDark = StubaTokens(
    bone = Color(0xFF0A1F1F),
    boneWarm = Color(0xFF0F2C2C),
    haze = Color(0xFF173A3A),
    mist = Color(0xFF173A3A),
    rose = Color(0xFF3F1F1B),
    cardSurface = Color(0xFF0F2C2C),
    tealDeep = Color(0xFFF5EDE0),
    tealInk = Color(0xFFD8CFC0),
    tealSoft = Color(0xFFD8CFC0),
    tealFade = Color(0xFF8A8175),
    coral = Color(0xFFFF8D6E),
    coralDeep = Color(0xFFFFA88E),
    sun = Color(0xFFFFD166),
    sunDeep = Color(0xFFE3A93A),
    sage = Color(0xFF7FBA8A),
    sageDeep = Color(0xFF9CD9C0),
    berry = Color(0xFFD56FB4),
    rule = Color(0x1A9CD9C0),
    ruleStrong = Color(0x339CD9C0),
)
