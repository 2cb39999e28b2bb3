/*
 * Data for one meal candidate card, including its gradient background.
 */
package ch.rum.stube.feature.meal

import androidx.compose.ui.graphics.Brush

data class Candidate(
    val uuid: String,
    val eyebrow: String,
    val title: String,
    val byline: String,
    val gradient: Brush,
)
