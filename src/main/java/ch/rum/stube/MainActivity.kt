/*
 * Hosts the whole UI in one Compose tree whose root is chosen from StubaAppViewModel.signedIn, so
 * a login or logout recomposes straight into the other screen without a new activity.
 */
package ch.rum.stube

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.rum.stube.designsystem.StubaTheme
import ch.rum.stube.feature.auth.LoginScreen
import ch.rum.stube.navigation.StubaNavGraph
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's only activity: the login screen without a session, else the tabbed app.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Created through the default view-model factory that Hilt_MainActivity supplies, and kept
     * across configuration changes.
     */
    private val appViewModel: StubaAppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            StubaTheme {
                // Collected only while the activity's lifecycle is at least STARTED.
                val signedIn by appViewModel.signedIn.collectAsStateWithLifecycle()
                // Nothing is shown for the moment the stored session is being read.
                when (signedIn) {
                    true -> StubaNavGraph()
                    false -> LoginScreen()
                    null -> Unit
                }
            }
        }
    }
}
