/*
 * Screen state for the meal vote, covering the header texts, the candidate cards and the tally.
 */
package ch.rum.stube.feature.meal

data class MealVoteUiState(
    val dayLabel: String,
    val deadline: String,
    val candidates: List<Candidate>,
    val tally: List<TallyEntry>,
)
