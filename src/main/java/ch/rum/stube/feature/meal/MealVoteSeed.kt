/*
 * Builds the fixed starting state for the meal vote screen, with four candidates and four tally
 * rows. The candidates and the tally use separate ids ("c-…" versus "t-…"), and the code here
 * links them only through matching titles. In each tally row the third argument is the yes count
 * and the fourth is the total. For example, "Älplermagronen" with 3 of 4 gives a fraction of 0.75,
 * and "Hot Dogs" with 1 of 4 gives 0.25. The order of the candidate list matters because
 * MealVoteViewModel rotates it on each vote. Each gradient mixes palette colours with literal
 * colour values.
 */
package ch.rum.stube.feature.meal

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import ch.rum.stube.designsystem.StubaPalette

internal fun seed(): MealVoteUiState = MealVoteUiState(
    dayLabel = "heute Abend",
    deadline = "OFFEN BIS 17:00",
    candidates = listOf(
        Candidate(
            uuid = "c-1",
            eyebrow = "Schweizer Klassiker",
            title = "Älplermagronen",
            byline = "Mara · 45 min · 4 Personen · vorhanden: 7/10",
            gradient = Brush.linearGradient(
                listOf(
                    StubaPalette.Coral,
                    StubaPalette.CoralDeep,
                    Color(0xFF8B3219),
                ),
            ),
        ),
        Candidate(
            uuid = "c-2",
            eyebrow = "Schnell",
            title = "Pasta al Pomodoro",
            byline = "Lena · 25 min · 4 Personen · vorhanden: 9/9",
            gradient = Brush.linearGradient(
                listOf(
                    StubaPalette.Sun,
                    StubaPalette.SunDeep,
                    Color(0xFF7A4F0E),
                ),
            ),
        ),
        Candidate(
            uuid = "c-3",
            eyebrow = "Vegetarisch",
            title = "Kürbisrisotto",
            byline = "Mara · 50 min · 4 Personen · vorhanden: 8/10",
            gradient = Brush.linearGradient(
                listOf(
                    StubaPalette.Sage,
                    StubaPalette.SageDeep,
                    Color(0xFF1F3F26),
                ),
            ),
        ),
        Candidate(
            uuid = "c-4",
            eyebrow = "Kid-tauglich",
            title = "Hot Dogs",
            byline = "Lena · 15 min · 4 Personen · vorhanden: 6/8",
            gradient = Brush.linearGradient(
                listOf(
                    StubaPalette.Berry,
                    Color(0xFF7E2D63),
                    Color(0xFF301027),
                ),
            ),
        ),
    ),
    tally = listOf(
        TallyEntry("t-1", "Älplermagronen", 3, 4),
        TallyEntry("t-2", "Pasta al Pomodoro", 2, 4),
        TallyEntry("t-3", "Kürbisrisotto", 2, 4),
        TallyEntry("t-4", "Hot Dogs", 1, 4),
    ),
)
