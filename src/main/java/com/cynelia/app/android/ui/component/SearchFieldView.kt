/*
 * Draws a one-line search field that keeps its own text, starting from initialValue. The value
 * passed through editParams.checkInput, not the raw keystroke, is what the field stores, shows and
 * reports. The clear cross empties the text and reports the empty string. The placeholder shows
 * only when the text is empty and the cross only when it is not, so exactly one of them is drawn.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.models.common.EditParams

/**
 * A one-line search field with a search icon, a placeholder and a clear cross; every change of
 * the text (checked against [editParams]) goes to [onValueChange].
 */
@Composable
fun SearchFieldView(
    modifier: Modifier,
    initialValue: String = "",
    placeholder: String,
    editParams: EditParams = EditParams(),
    onValueChange: (String) -> Unit,
) {
    val theme = LocalThemeMode.current
    // remember without keys keeps the text across recompositions, so a later change of
    // initialValue by the caller does not reset the field.
    var value by remember { mutableStateOf(initialValue) }
    Row(
        modifier = modifier.padding(horizontal = spaceM, vertical = spaceS),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spaceS),
    ) {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = theme.labelSecondary,
        )
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder shares the Box with the text field and lies under it, so it sits
            // where typing begins; it disappears once one character is kept.
            if (value.isEmpty()) Text(text = placeholder, color = theme.labelTertiary, style = bodyLRegular)
            // The field shows and reports checkInput's result rather than the raw text, so
            // anything checkInput changes never appears on screen.
            BasicTextField(
                value = value,
                onValueChange = {
                    value = editParams.checkInput(it)
                    onValueChange(value)
                },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = bodyLRegular.copy(color = theme.labelPrimaryDark),
                cursorBrush = SolidColor(theme.brandPrimary),
                keyboardOptions = KeyboardOptions(keyboardType = Tool.getKeyboardType(editParams.keyboardType)),
            )
        }
        if (value.isNotEmpty()) {
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier.size(20.dp).clickable {
                    // Clearing reports an empty string, the same as deleting every character
                    // would.
                    value = ""
                    onValueChange(value)
                },
                tint = theme.labelSecondary,
            )
        }
    }
}
