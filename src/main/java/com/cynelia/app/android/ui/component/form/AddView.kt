/*
 * Draws an add field as a row: a weighted box on the left holds either the filled value or the
 * empty prompt, and a trash icon may sit on the right. Both the subtype of the value and whether
 * its inner value is null choose the content, so a Contact, Product, Language or Surface with a
 * null value still shows the prompt. The same action runs from the filled content and from the
 * prompt, so the caller tells the two cases apart by the value it holds.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.ProductCardOptions
import com.cynelia.app.android.ui.component.ProductView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.form.item.AddValue

/**
 * An "add" field: empty, a row with the field label and a plus that calls [action]; filled, the
 * contact, product, language or surface it holds (tapping it calls [action] too), with a trash
 * icon calling [copyIconAction] when [hasDeleteAction].
 */
@Composable
fun AddView(
    fieldLabel: String,
    value: AddValue,
    hasDeleteAction: Boolean,
    action: () -> Unit,
    copyIconAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalThemeMode.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spaceM),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the box all the width the trash icon leaves.
        Box(modifier = Modifier.weight(1f)) {
            when {
                value is AddValue.Contact && value.value != null ->
                    ContactView(modifier = Modifier, data = value.value, onClick = action)
                value is AddValue.Product && value.value != null ->
                    ProductView(
                        modifier = Modifier,
                        item = value.value,
                        options = ProductCardOptions(onClickProduct = action, isMini = value.size == SizeProductSet.MINI),
                    )
                value is AddValue.Language && value.value != null ->
                    Text(text = value.value, modifier = Modifier.clickable(onClick = action), color = theme.labelPrimaryDark, style = bodyLSemiBold)
                value is AddValue.Surface && value.value != null ->
                    Text(
                        text = listOfNotNull(value.value.area?.toString(), value.unit).joinToString(" "),
                        modifier = Modifier.clickable(onClick = action),
                        color = theme.labelPrimaryDark,
                        style = bodyLSemiBold,
                    )
                else -> Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = action),
                    horizontalArrangement = Arrangement.spacedBy(spaceM),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(painter = painterResource(R.drawable.ic_plus), contentDescription = null, tint = theme.brandPrimary)
                    Text(text = fieldLabel, color = theme.labelSecondary, style = bodyLRegular)
                }
            }
        }
        // The trash shows only when the caller allows deletion and a value exists, so the empty
        // prompt never has one; it calls copyIconAction, not action.
        if (hasDeleteAction && value.value != null) {
            Icon(
                painter = painterResource(R.drawable.ic_trash),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickable(onClick = copyIconAction),
                tint = theme.labelSecondary,
            )
        }
    }
}
