/*
 * Single-line outlined text field for search. Each keystroke goes to onValueChange, while onSearch
 * runs only from the trailing search icon or the keyboard's search action, so typing alone does
 * not start a search.
 */
package cn.obvonex.fabric.pad.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/** 搜索框：输入即回传；点搜索图标或键盘的搜索键执行 onSearch */
@Composable
fun SearchField(value: String, label: String, onValueChange: (String) -> Unit, onSearch: () -> Unit) {
    // Both triggers call the same onSearch, so callers handle a single search path. The field
    // fills the width of its parent.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        trailingIcon = { IconButton(onClick = onSearch) { Icon(Icons.Default.Search, contentDescription = "搜索") } },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        modifier = Modifier.fillMaxWidth(),
    )
}
