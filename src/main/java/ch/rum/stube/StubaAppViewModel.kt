package ch.rum.stube

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.rum.stube.data.auth.AuthTokenStore
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Decides between the login screen and the app: follows the stored session, so a login or a
 * logout switches the screen at once.
 */
class StubaAppViewModel @Inject constructor(
    store: AuthTokenStore,
) : ViewModel() {

    /** Null until the store has been read, then whether a session is stored. */
    val signedIn: StateFlow<Boolean?> = store.session
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
