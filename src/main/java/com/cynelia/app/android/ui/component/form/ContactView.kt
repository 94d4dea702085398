/*
 * Draws one contact row from a ContactData: a 40 dp round frame holding either the remote picture
 * or a tinted avatar icon, a weighted column of label and optional sub label, and an optional
 * trailing form icon. Colours and fonts come from the data's configs, resolved through Tool
 * against the current theme palette. The whole row forwards taps to onClick only while the data is
 * enabled.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.PictureView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXXS
import com.cynelia.app.models.form.data.ContactData

/**
 * A contact row: round picture (or the avatar icon), name and sub label, optional trailing icon.
 */
@Composable
fun ContactView(
    modifier: Modifier,
    data: ContactData,
    onClick: () -> Unit,
) {
    val theme = LocalThemeMode.current
    // The clickable sits on the whole row, so with enabled false the row ignores taps but still
    // draws; the label turns grey at the same time.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = data.enabled, onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(spaceM),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping to CircleShape and drawing the border with the same shape keeps both the
        // picture and the 1 dp outline round inside the 40 dp frame.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .border(1.dp, theme.borderBright, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Both null and an empty URL fall back to the avatar icon, so PictureView is only
            // reached with a non-empty URL.
            if (data.pictureUrl.isNullOrEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.ic_contact_avatar),
                    contentDescription = null,
                    modifier = Modifier.padding(10.dp),
                    tint = theme.labelPrimaryDark,
                )
            } else {
                PictureView(modifier = Modifier.size(40.dp), pictureUrl = data.pictureUrl)
            }
        }
        // weight(1f) gives the text column all the width left after the circle and the trailing
        // icon, so a long label wraps instead of pushing the icon off the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(spaceXXS)) {
            // A disabled row overrides the configured label colour with labelTertiary; the sub
            // label keeps its configured colour either way.
            Text(
                text = data.label,
                color = if (data.enabled) Tool.getColor(theme, data.labelConfig.color) else theme.labelTertiary,
                style = Tool.getStyle(data.labelConfig.fontSet),
            )
            data.subLabel?.let {
                Text(text = it, color = Tool.getColor(theme, data.subLabelConfig.color), style = Tool.getStyle(data.subLabelConfig.fontSet))
            }
        }
        // FormIcon draws nothing for IconSet.NONE, so a present icon can still leave the trailing
        // slot empty; this icon is not separately clickable.
        data.icon?.let { FormIcon(it, Modifier) }
    }
}
