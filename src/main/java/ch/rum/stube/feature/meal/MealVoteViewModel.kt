/*
 * Holds the vote state in Compose state, starting from seed(). The screen reads this state, and
 * each vote replaces it with a copy.
 */
package ch.rum.stube.feature.meal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import javax.inject.Inject

/**
 * Holds the current Daily-Dinner-Vote state. Voting is local-only —
 * `onVote` cycles the visible candidate.
 */
class MealVoteViewModel @Inject constructor() : ViewModel() {
    val state: MutableState<MealVoteUiState> = mutableStateOf(seed())

    fun onVote(@Suppress("UNUSED_PARAMETER") vote: Vote) {
        val current = state.value
        // Guards first(), which throws on an empty list.
        if (current.candidates.isEmpty()) return
        // Moves the front card to the back, so c-1,c-2,c-3,c-4 becomes c-2,c-3,c-4,c-1. The vote
        // value itself is ignored.
        val rotated = current.candidates.drop(1) + current.candidates.first()
        state.value = current.copy(candidates = rotated)
    }
}
