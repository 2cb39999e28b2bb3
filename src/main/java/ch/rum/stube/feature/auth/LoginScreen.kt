/*
 * Draws the sign-in form over LoginViewModel's Compose state: the text fields write straight into
 * the view model's email and password, and the button calls login(). The screen never navigates by
 * itself; MainActivity swaps it out once a stored session appears.
 */
package ch.rum.stube.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ch.rum.stube.designsystem.LocalStubaExtras
import ch.rum.stube.designsystem.stubaTokens

/**
 * hiltViewModel() scopes the view model to the nearest owner, here the activity, so typed input
 * survives configuration changes.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel = hiltViewModel()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(
            text = "Stubä.",
            style = LocalStubaExtras.current.playfulDisplay,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Text(
            text = "Melde dich mit deinem Familienkonto an.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Value and callback both go through the view model, so every keystroke is stored there
        // and the field shows what is stored.
        OutlinedTextField(
            value = viewModel.email,
            onValueChange = { viewModel.email = it },
            label = { Text("E-Mail") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth(),
        )
        // PasswordVisualTransformation masks only the display; viewModel.password holds the plain
        // text.
        OutlinedTextField(
            value = viewModel.password,
            onValueChange = { viewModel.password = it },
            label = { Text("Passwort") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth(),
        )
        // The message appears only while login() has set an error; a new attempt clears it.
        viewModel.error?.let { Text(it, color = stubaTokens.coralDeep) }
        // Disabled while a login runs and until there is a non-blank email and a non-empty
        // password. A password of spaces is allowed, but an email of spaces is not.
        Button(
            onClick = { viewModel.login() },
            enabled = !viewModel.busy && viewModel.email.isNotBlank() && viewModel.password.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Anmelden")
        }
    }
}
