/*
 * Login page that renders the login view model's state and sends every input and click back to it.
 * passwordMode chooses between a password field and a code field with a send-code button. The
 * mobile field is shared by both modes; only its label and keyboard change. The screen holds no
 * state of its own, so loading, countdown and errors all come from the view model's flows.
 */
package cn.obvonex.fabric.pad.ui.screens.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import cn.obvonex.fabric.pad.R

/** 登录页：账号密码登录，或手机号 + 短信验证码登录 */
@Composable
fun LoginScreen(viewModel: LoginViewModel) {
    val mobile by viewModel.mobile.collectAsState()
    val code by viewModel.code.collectAsState()
    val password by viewModel.password.collectAsState()
    val passwordMode by viewModel.passwordMode.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val countdown by viewModel.countdown.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()

    // The form is centered, with its width capped at 420dp so it stays narrow on a wide tablet
    // screen.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            Modifier.widthIn(max = 420.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Image(painterResource(R.drawable.brand_logo), contentDescription = null, modifier = Modifier.size(72.dp))
            Text("布行开单", style = MaterialTheme.typography.headlineSmall)
            // In password mode the field also accepts an account name, so the text keyboard
            // replaces the phone pad.
            OutlinedTextField(
                value = mobile,
                onValueChange = viewModel::onMobileChanged,
                label = { Text(if (passwordMode) "手机号或账号" else "手机号") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = if (passwordMode) KeyboardType.Text else KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth(),
            )
            if (passwordMode) {
                // Input is masked and uses a password keyboard; the value lives in the view
                // model's password flow.
                OutlinedTextField(
                    value = password,
                    onValueChange = viewModel::onPasswordChanged,
                    label = { Text("密码") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The NumberPassword keyboard offers digits, but the code stays visible
                    // because no visual transformation is set.
                    OutlinedTextField(
                        value = code,
                        onValueChange = viewModel::onCodeChanged,
                        label = { Text("验证码") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(Modifier.width(8.dp))
                    // Enabled only when the countdown is 0 and nothing is loading, so a resend
                    // waits out the countdown. For example, at 42 the button reads 42s and stays
                    // disabled.
                    OutlinedButton(onClick = viewModel::sendSmsCode, enabled = countdown == 0 && !isLoading) {
                        Text(if (countdown > 0) "${countdown}s" else "发送验证码")
                    }
                }
            }
            // The error, if any, sits above the login button in either mode.
            errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Disabled while loading so that a login cannot be sent twice; a spinner replaces the
            // label in the meantime.
            Button(
                onClick = viewModel::login,
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth().height(48.dp),
            ) {
                if (isLoading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text("登录")
            }
            // Switching modes keeps the mobile value, since both modes read the same flow.
            TextButton(onClick = viewModel::toggleLoginMode) {
                Text(if (passwordMode) "验证码登录" else "密码登录")
            }
        }
    }
}
