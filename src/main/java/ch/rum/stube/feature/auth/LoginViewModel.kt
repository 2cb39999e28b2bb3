/*
 * Holds the login form as Compose state and runs one login at a time in viewModelScope; busy and
 * error can be read from outside but are set only here.
 */
package ch.rum.stube.feature.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.rum.stube.data.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Backs the login form. A successful login stores the session, which MainActivity follows to
 * show the app; a failure shows the AuthError's German message.
 */
class LoginViewModel @Inject constructor(
    private val repo: AuthRepository,
) : ViewModel() {

    var email by mutableStateOf("")
    var password by mutableStateOf("")
    var busy by mutableStateOf(false)
        private set
    var error by mutableStateOf<String?>(null)
        private set

    fun login() {
        // A second call while a request runs is ignored, on top of the disabled button.
        if (busy) return
        busy = true
        error = null
        viewModelScope.launch {
            repo.login(email, password).onFailure { error = it.message }
            // Reset after both outcomes, so a failed attempt can be retried.
            busy = false
        }
    }
}
