/*
 * Shows the signed-in user's name, mobile number and company in a card, reading each from a
 * SettingsViewModel state flow. Below the card, a full-width button calls logout.
 */
package cn.obvonex.fabric.pad.ui.screens.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/** 设置：当前用户、手机号、公司，及退出登录 */
@Composable
fun SettingsScreen(viewModel: SettingsViewModel = hiltViewModel()) {
    val userName by viewModel.userName.collectAsState()
    val userMobile by viewModel.userMobile.collectAsState()
    val companyName by viewModel.companyName.collectAsState()

    Column(Modifier.fillMaxSize().padding(24.dp).widthIn(max = 560.dp)) {
        Text("设置", style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(16.dp))
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                // The three rows are separated by dividers and show the flow values as they are.
                // An empty string leaves a row with only its label.
                InfoRow("用户", userName)
                HorizontalDivider()
                InfoRow("手机号", userMobile)
                HorizontalDivider()
                InfoRow("公司", companyName)
            }
        }
        Spacer(Modifier.height(24.dp))
        // The button uses the theme's error colour as its container colour, which sets it apart
        // from the screen's other content.
        Button(
            onClick = viewModel::logout,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
            modifier = Modifier.fillMaxWidth(),
        ) { Text("退出登录") }
    }
}

/**
 * The label is weighted 1f, which pushes the value to the row's end. A long value takes its width
 * first, because a Row measures unweighted children before weighted ones.
 */
@Composable
private fun InfoRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value)
    }
}
