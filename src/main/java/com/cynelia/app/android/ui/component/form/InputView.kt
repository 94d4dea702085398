/*
 * Renders one form input row from an InputData: an optional prefix label, an outlined text field,
 * an optional suffix label, and an error line below. Typed text is held in local state, filtered
 * through data.editParams.checkInput, and reported upward through onChange, while a keyed effect
 * pulls in new text from the caller. The trailing icon depends on data.type and the text: message
 * inputs get a send button, password keyboards get a visibility toggle, and other inputs get a
 * clear button. The keyboard type, masking and single-line mode all come from
 * data.editParams.keyboardType, not from data.type.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodySMedium
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.transparent
import com.cynelia.app.models.form.InputSet
import com.cynelia.app.models.form.data.EditParams
import com.cynelia.app.models.form.data.InputData

/**
 * The caller owns data and may rebuild it on each onChange; onChange receives the filtered text,
 * onSend fires only from the message send button, and onFocusChange reports whether anything
 * inside the input holds focus.
 */
@Composable
fun InputView(
    modifier: Modifier = Modifier,
    data: InputData,
    onChange: (String) -> Unit,
    onSend: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
) {
    // Plain remember with no key, so this state keeps its first value across recompositions and is
    // lost on configuration change; the LaunchedEffect below is the only path that copies a later
    // data.text into it. A null text starts as an empty field.
    var value by remember { mutableStateOf(data.text ?: "") }
    // Maps the model's keyboard type to a Compose KeyboardType; that result drives the IME
    // keyboard, the masking and the visibility toggle.
    val keyboardType = Tool.getKeyboardType(data.editParams.keyboardType)
    // Password handling keys off this mapped keyboard type, so an input whose data.type is
    // PASSWORD gets masked only if its editParams map to KeyboardType.Password.
    val isPassword = keyboardType == KeyboardType.Password
    // Saved across configuration changes, unlike value above; every field starts masked.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    // Read during composition so the IME Done action can clear focus, which hides the keyboard and
    // reports false through onFocusChange.
    val focusManager = LocalFocusManager.current

    // Keep the local text in sync when the data text changes from outside
    LaunchedEffect(data.text) {
        // The effect restarts only when data.text itself changes. If the caller echoes each
        // keystroke back, data.text equals value and nothing is overwritten. If the caller resets
        // data.text from "abc" to "", the local field is cleared. A null text is compared unequal
        // to "" and rewritten as "", which leaves the field unchanged.
        if (data.text != value) {
            value = data.text ?: ""
        }
    }

    // The palette comes from the theme-mode composition local; every label, border and error
    // colour below reads from it.
    val colors = LocalThemeMode.current

    // hasFocus is true when this Column or any descendant is focused, so focus moving into the
    // text field reports true and focus leaving the row reports false.
    Column(modifier = modifier.onFocusChanged {
        onFocusChange(it.hasFocus)
    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        // Baseline alignment on the text field lines up its text with the prefix and suffix
        // labels, and weight(1f) lets the field take the width left after both labels.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The prefix is capped at 150dp, so a long prefix cannot squeeze the field below the
            // width the row leaves it.
            data.textPrefix?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .widthIn(min = 0.dp, max = 150.dp)
                        .padding(end = spaceM),
                    color = colors.labelPrimaryDark,
                    textAlign = TextAlign.Start,
                    style = bodyLSemiBold,
                )
            }
            // onValueChange stores the result of checkInput, not the raw keystroke. The field then
            // shows the filtered text, and onChange gets that same string, so anything checkInput
            // removes never reaches the caller.
            OutlinedTextField(
                value = value,
                onValueChange = {
                    value = data.editParams.checkInput(it)
                    onChange(value)
                },
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline()
                    .background(if (data.isEnabled) transparent else colors.bgDisabled, RoundedCornerShape(8.dp)),
                enabled = data.isEnabled,
                textStyle = bodyLSemiBold,
                placeholder = {
                    Text(
                        text = data.placeholder,
                        color = if (data.isEnabled) colors.labelSecondary else colors.labelTertiary,
                        style = bodyLRegular
                    )
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colors.labelPrimaryDark,
                    unfocusedTextColor = colors.labelPrimaryDark,
                    disabledTextColor = colors.labelTertiary,
                    errorTextColor = colors.functionalError,
                    cursorColor = colors.brandPrimary,
                    focusedBorderColor = colors.borderDusky,
                    unfocusedBorderColor = colors.borderBright,
                    disabledBorderColor = colors.borderBright,
                    errorBorderColor = colors.functionalError,
                    focusedLeadingIconColor = colors.labelSecondary,
                    unfocusedLeadingIconColor = colors.labelSecondary,
                    disabledLeadingIconColor = colors.labelSecondary,
                    errorLeadingIconColor = colors.labelSecondary,
                    focusedTrailingIconColor = colors.labelSecondary,
                    unfocusedTrailingIconColor = colors.labelSecondary,
                    disabledTrailingIconColor = colors.labelSecondary,
                    errorTrailingIconColor = colors.labelSecondary,
                    focusedLabelColor = colors.labelPrimaryDark,
                    unfocusedLabelColor = colors.labelSecondary,
                    disabledLabelColor = colors.labelSecondary,
                    errorLabelColor = colors.functionalError,
                    focusedPlaceholderColor = colors.labelSecondary,
                    unfocusedPlaceholderColor = colors.labelSecondary,
                    disabledPlaceholderColor = colors.labelSecondary,
                    errorPlaceholderColor = colors.labelSecondary
                ),
                trailingIcon = {
                    if (data.isEnabled) {
                        // The trailing icon exists only while the input is enabled; a disabled
                        // field shows none, whatever its type.
                        when (data.type) {
                            // MESSAGE inputs always show a send icon, with its look and behaviour
                            // chosen by whether text is present.
                            InputSet.MESSAGE -> {
                                // With empty text the send icon is tinted as inactive and has no
                                // click handler, so an empty message cannot be sent.
                                if (value.isEmpty()) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_arrow_send),
                                        contentDescription = "Message",
                                        tint = colors.labelTertiary,
                                        modifier = Modifier
                                            .padding(horizontal = spaceXS)
                                            .background(color = colors.bgTertiary, shape = RoundedCornerShape(8.dp))
                                            .size(38.dp)
                                            .padding(9.dp),
                                    )
                                } else {
                                    // The active send button uses the brand colour and is
                                    // clickable; padding before the size gives a 38dp tile with a
                                    // 20dp glyph inside (38 − 2×9).
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_arrow_send),
                                        contentDescription = "Message",
                                        tint = colors.labelPrimaryDark,
                                        modifier = Modifier
                                            .background(color = colors.brandPrimary, shape = RoundedCornerShape(8.dp))
                                            .size(38.dp)
                                            .padding(9.dp)
                                            .clickable {
                                                // The current text is handed to onSend before it is
                                                // cleared locally; this clear does not call
                                                // onChange, so the caller's copy of the text changes
                                                // only if it updates data.text itself.
                                                onSend(value)
                                                value = ""
                                            },
                                    )
                                }
                            }

                            else -> {
                                // For every non-message type the trailing icon appears only once
                                // there is text, so an empty field shows no toggle or clear
                                // button.
                                if (value.isNotEmpty()) {
                                    // The password toggle and the clear button are mutually
                                    // exclusive, so password fields never get a clear button.
                                    if (isPassword) {
                                        // Tapping flips passwordVisible, which switches the visual
                                        // transformation below between masked and plain.
                                        Icon(
                                            imageVector = if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                            contentDescription = if (passwordVisible) "Show Password" else "Hide Password",
                                            modifier = Modifier
                                                .size(spaceM)
                                                .clickable { passwordVisible = !passwordVisible },
                                            tint = Color.Gray
                                        )
                                    }
                                    else {
                                        // The clear button's tap target includes its spaceM
                                        // horizontal padding, because clickable comes after
                                        // padding in the chain.
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_clear),
                                            contentDescription = "clear text",
                                            tint = colors.labelSecondary,
                                            modifier = Modifier
                                                .padding(horizontal = spaceM)
                                                .clickable {
                                                    // Setting value to "" skips checkInput, so the empty
                                                    // string is never filtered.
                                                    value = ""
                                                    // Unlike the send path, clearing reports the empty
                                                    // text upward, so the caller's state matches the
                                                    // now-empty field.
                                                    onChange(value)
                                                },
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
                isError = data.error != null,
                visualTransformation = if (isPassword) {
                    // Masking changes only how the text is drawn; value, onChange and onSend still
                    // carry the plain characters.
                    if (passwordVisible) {
                        // Revealed password: characters are drawn as typed.
                        VisualTransformation.None
                    } else {
                        // Hidden password: each character is drawn masked while the stored text
                        // stays the same.
                        PasswordVisualTransformation()
                    }
                } else {
                    // Non-password keyboards never mask, whatever data.type says.
                    VisualTransformation.None
                },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                singleLine = data.editParams.keyboardType != com.cynelia.app.models.general.KeyboardType.MULTILINE,
                shape = RoundedCornerShape(10.dp)
            )
            // The suffix sits after the weighted field and has no width cap, unlike the prefix, so
            // a long suffix takes width from the text field.
            data.textSuffix?.let {
                // Centred within its own width, with spaceM separating it from the field.
                Text(
                    text = it,
                    modifier = Modifier.padding(start = spaceM),
                    color = colors.labelPrimaryDark,
                    textAlign = TextAlign.Center,
                    style = bodyLSemiBold,
                )
            }
        }
        // The same non-null error also sets isError on the field, turning its border and text to
        // the error colour. The message itself goes on a full-width line below the whole row,
        // under the prefix as well.
        data.error?.let {
            // Padded by spaceM horizontally and spaceXS vertically, and styled with the smaller
            // bodySMedium.
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = spaceM,
                        vertical = spaceXS,
                    ),
                color = colors.functionalError,
                textAlign = TextAlign.Start,
                style = bodySMedium
            )
        }
    }
}

/**
 * Stacks sample states in one preview: empty, error with prefix, disabled, filled, prefix plus
 * suffix, null text, message and password.
 */
@Preview(showBackground = true)
@Composable
fun InputViewPreview() {
    // Supplies the LocalThemeMode palette that InputView reads; without a provider around it the
    // colours would not resolve as they do in the app.
    DeviceThemeModeProvider {
        Column {
            Spacer(modifier = Modifier.size(spaceS))
            // Empty OTP input with default params: the placeholder shows and no trailing icon
            // appears because the text is empty.
            InputView(
                data = InputData(placeholder = "Placeholder text", text = "", type = InputSet.OTP, editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // Error plus prefix: the field turns red and the message appears below the row.
            InputView(
                data = InputData(placeholder = "Placeholder text", error = "Error message", text = "", textPrefix = "My ", type = InputSet.OTP, editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // Disabled with text: the disabled background fills in and no trailing icon is drawn.
            InputView(
                data = InputData(placeholder = "Placeholder text", text = "Typed text field long some is here", isEnabled = false, type = InputSet.OTP, editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            InputView(
                data = InputData(placeholder = "Placeholder text", text = "Typed text field long some is here", isEnabled = false, type = InputSet.OTP, editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // Enabled with text and a non-message type, so the clear button appears unless the
            // default params map to a password keyboard.
            InputView(
                data = InputData(placeholder = "Placeholder text", text = "Typed text field long some is here", type = InputSet.OTP, editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // Empty text with prefix, suffix and error, showing both labels around a field that
            // holds only the placeholder.
            InputView(
                data = InputData(placeholder = "Placeholder text", error = "Error message", text = "", textPrefix = "My ", textSuffix = " test", type = InputSet.OTP, editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // Long text with a long prefix shows how the 150dp prefix cap and the weighted field
            // share the row width.
            InputView(
                data = InputData(placeholder = "Placeholder text", error = "Error message", text = "Typed text field long some is here", textPrefix = "My prefix", textSuffix = "test", type = InputSet.OTP, editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // A single "+" is non-empty, so the trailing icon appears even for one character.
            InputView(
                data = InputData(placeholder = "Placeholder text", error = "Error message", text = "+", textPrefix = "My ", textSuffix = "cli", type = InputSet.OTP, editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // A null text starts the field empty and shows the placeholder; the NUMBER params
            // choose the keyboard that Tool.getKeyboardType maps to.
            InputView(
                data = InputData(placeholder = "180 days default break...", editParams = EditParams(keyboardType = com.cynelia.app.models.general.KeyboardType.NUMBER), type = InputSet.INTEGER, text = null),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            InputView(
                data = InputData(placeholder = "180 days default break...", editParams = EditParams(keyboardType = com.cynelia.app.models.general.KeyboardType.NUMBER), type = InputSet.INTEGER, text = null),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // Non-ASCII placeholder with prefilled text, showing the enabled field with the clear
            // button.
            InputView(
                data = InputData(placeholder = "Имя", type = InputSet.NAME, text = "Robin", editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // MESSAGE type with text already present, so the brand-coloured clickable send button
            // shows instead of the inactive one.
            InputView(
                data = InputData(placeholder = "Message", type = InputSet.MESSAGE, text = "Robin", editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
            Spacer(modifier = Modifier.size(spaceS))
            // PASSWORD type with default params: masking and the visibility toggle appear only if
            // EditParams.default maps to a password keyboard, since data.type plays no part in
            // that choice.
            InputView(
                data = InputData(placeholder = "Password", type = InputSet.PASSWORD, text = "MyPassword", editParams = EditParams.default),
                onChange = {},
                onSend = {},
                onFocusChange = {},
            )
        }
    }
}
