/*
 * Holds one agenda entry for the Today screen as ready-to-show labels, plus the colours of its
 * member badge.
 */
package ch.rum.stube.feature.today

import androidx.compose.ui.graphics.Color

/**
 * endLabel is null when an entry has no end time, and isHighlight marks an entry for emphasis.
 */
data class TodayEvent(
    val uuid: String,
    val startLabel: String,
    val endLabel: String?,
    val title: String,
    val subtitle: String,
    val memberInitial: String,
    val memberColor: Color,
    val memberFg: Color,
    val isHighlight: Boolean,
)
