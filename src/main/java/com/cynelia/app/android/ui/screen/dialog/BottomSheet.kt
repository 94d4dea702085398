/*
 * Builds a modal bottom sheet from a SheetData model: an optional title, a scrolling list of blocs
 * that each show an optional heading above a rounded card of rows, an optional action button, and
 * a spacer for the navigation bar. Each row comes from its own flow and is collected as state, so
 * its current SheetItem subtype decides which composable draws it and can switch while the sheet
 * is open. Every user action goes out only through onInteraction as a SheetActionInteraction, and
 * dismissal goes through onDismiss. BottomSheetAction and BottomSheetOrder are the row layouts,
 * CustomHandle draws the drag handle, and the previews render sample rows.
 */
package com.cynelia.app.android.ui.screen.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.form.ButtonSize
import com.cynelia.app.android.ui.component.form.ButtonView
import com.cynelia.app.android.ui.component.form.DescriptionView
import com.cynelia.app.android.ui.component.form.InfoView
import com.cynelia.app.android.ui.component.form.RadioView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.spaceXXS
import com.cynelia.app.android.ui.design.titleL
import com.cynelia.app.android.ui.design.titleM
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction
import kotlinx.coroutines.launch

/**
 * The opt-ins are needed because ModalBottomSheet is marked experimental in Material3 and
 * navigationBarsIgnoringVisibility is marked ExperimentalLayoutApi. The sheet keeps no state of
 * its own beyond the sheet animation state. What each row shows depends on the value its flow
 * holds at each recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun BottomSheet(
    onDismiss: () -> Unit,
    data: SheetData,
    onInteraction: (SheetActionInteraction) -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height with no
    // half-height stop, and hiding goes directly to hidden.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // hide() is a suspend function, so it needs a coroutine scope tied to this composable; the
    // scope is not used for anything else.
    val scope = rememberCoroutineScope()
    val themeColors = LocalThemeMode.current

    // onDismiss is called right after the hide animation is launched, without waiting for it to
    // finish, so the caller learns of the dismissal before the sheet has finished sliding away.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { state.hide() }
            onDismiss()
        },
        sheetState = state,
        containerColor = themeColors.bgSecondary,
        dragHandle = { CustomHandle() }
    ) {
        // The whole content scrolls vertically, so many blocs can exceed the sheet's height.
        // Centering only affects the direct children: the title, the button and the spacer.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When title is null, no Text is composed, so no vertical padding is reserved either.
            data.title?.let { title ->
                Text(
                    modifier = Modifier.padding(vertical = spaceS),
                    text = title,
                    style = titleL,
                    color = themeColors.labelPrimaryDark
                )
            }
            // spacedBy puts spaceM between every child, so each bloc heading and its card are
            // spaced as separate items. A heading also has its own top padding, which leaves it a
            // larger gap above than below.
            Column(
                modifier = Modifier
                    .padding(spaceM),
                verticalArrangement = Arrangement.spacedBy(spaceM),
                horizontalAlignment = Alignment.Start
            ) {
                data.blocsFlow.forEach { bloc ->
                    bloc.title?.let { title ->
                        Text(
                            modifier = Modifier.padding(top = spaceM),
                            text = title,
                            style = titleM,
                            color = themeColors.labelPrimaryDark
                        )
                    }
                    // clip comes before background so the white fill follows the rounded corners;
                    // in the reverse order the background would be painted square under the clip.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(spaceS))
                            .background(themeColors.bgPrimaryWhite),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // collectAsState with no initial value reads a StateFlow's current value,
                        // so the first frame already shows the item rather than a placeholder.
                        bloc.flows.forEachIndexed { index, flowItem ->
                            val sheetItem = flowItem.flowItem.collectAsState()
                            // The item is read from its own flow on every recomposition, so the
                            // branch taken can change while the sheet is open; interactions carry
                            // the item as last read.
                            when (val sheetElement = sheetItem.value) {
                                is SheetItem.Communication -> {
                                    // isEnabled drives both the clickable flag and the greyed
                                    // colors; a disabled row shows no ripple and sends no
                                    // interaction.
                                    val isEnabled = sheetElement.isEnabled
                                    // clickable sits before the horizontal padding in the chain,
                                    // so the touch target covers the whole row, including its
                                    // padded edges.
                                    BottomSheetAction(
                                        modifier = Modifier
                                            .clickable(
                                                onClick = {
                                                    onInteraction(
                                                        SheetActionInteraction.OnLineSelected(sheetElement)
                                                    )
                                                },
                                                enabled = isEnabled
                                            )
                                            .padding(horizontal = spaceM),
                                        label = sheetElement.title,
                                        subLabel = sheetElement.subTitle,
                                        labelRight = null,
                                        enabled = sheetElement.isEnabled,
                                        iconPainter = painterResource(
                                            id = when (sheetElement.type) {
                                                // This when is used as a value and has no else
                                                // branch, so adding a constant to
                                                // ContactsCommunication stops compilation until a
                                                // drawable is mapped for it here.
                                                ContactsCommunication.PHONE -> R.drawable.ic_contact_phone
                                                ContactsCommunication.SMS -> R.drawable.ic_contact_sms
                                                ContactsCommunication.MAIL -> R.drawable.ic_contact_mail
                                                ContactsCommunication.WHATSAPP -> R.drawable.ic_whatsapp
                                                ContactsCommunication.COPY -> R.drawable.ic_copy
                                                ContactsCommunication.WEB -> R.drawable.ic_web
                                            }
                                        )
                                    )
                                }

                                is SheetItem.Counter -> {
                                    // Counter rows have no enabled state: they are always
                                    // clickable, always use full-strength colors and always show
                                    // the forward arrow. A null counter still yields a non-null
                                    // right label, so the right-hand Text is always composed.
                                    BottomSheetAction(
                                        modifier = Modifier
                                            .clickable(onClick = {
                                                onInteraction(
                                                    SheetActionInteraction.OnLineSelected(sheetElement)
                                                )
                                            }
                                            )
                                            .padding(horizontal = spaceM),
                                        label = sheetElement.label,
                                        subLabel = sheetElement.subLabel,
                                        labelRight = sheetElement.counter ?: "",
                                        iconPainter = painterResource(id = R.drawable.ic_nav_forward)
                                    )
                                }

                                is SheetItem.Order -> {
                                    // Order rows send the SheetItem.Order snapshot together with the
                                    // chosen direction.
                                    BottomSheetOrder(
                                        modifier = Modifier
                                            .padding(horizontal = spaceM),
                                        order = sheetElement,
                                        onClickDesc = {
                                            onInteraction(
                                                SheetActionInteraction.OnSortActionSelected(
                                                    sheetElement,
                                                    BottomSortType.DESCENDING
                                                )
                                            )
                                        },
                                        onClickAsc = {
                                            onInteraction(
                                                SheetActionInteraction.OnSortActionSelected(
                                                    sheetElement,
                                                    BottomSortType.ASCENDING
                                                )
                                            )
                                        },
                                    )
                                }

                                is SheetItem.Radio -> {
                                    // RadioChange takes the id of the current value of the flow at
                                    // click time, cast to Radio; this matches sheetElement while
                                    // the item is still a Radio.
                                    RadioView(
                                        modifier = Modifier
                                            .padding(start = spaceM),
                                        data = sheetElement.data,
                                        onClick = {
                                            onInteraction(
                                                SheetActionInteraction.RadioChange((sheetItem.value as SheetItem.Radio).id, it)
                                            )
                                        }
                                    )
                                }

                                is SheetItem.Information -> {
                                    // A click on the info block reports it as a selected line,
                                    // while its own dismiss callback does nothing, so dismissing
                                    // it has no effect here.
                                    InfoView(
                                        modifier = Modifier.padding(spaceM),
                                        data = sheetElement.data,
                                        onClick = {
                                            onInteraction(
                                                SheetActionInteraction.OnLineSelected(sheetElement)
                                            )
                                        },
                                        onDismiss = {}
                                    )
                                }

                                is SheetItem.Description -> {
                                    // Description items are display only: no click handler is
                                    // attached and no interaction can come from them.
                                    DescriptionView(
                                        modifier = Modifier.padding(spaceM),
                                        info = sheetElement.data,
                                    )
                                }

                                else -> {}
                            }
                            // Separator between items, none after the last one
                            if (index < bloc.flows.size - 1) {
                                // The divider is drawn after every branch, including the empty
                                // else, so an unhandled item still gets a separator. For example,
                                // with three flows, indices 0 and 1 satisfy index < 2 and get a
                                // divider, and index 2 does not.
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(horizontal = spaceM),
                                    thickness = 1.dp,
                                    color = themeColors.borderBright
                                )
                            }
                        }
                    }
                }
            }
            // The button exists only when buttonData is non-null; its click sends OnAction, which
            // carries no item or id.
            data.buttonData?.let { buttonData ->
                ButtonView(
                    modifier = Modifier.padding(spaceM),
                    onClick = {
                        onInteraction(
                            SheetActionInteraction.OnAction
                        )
                    },
                    data = buttonData,
                    size = ButtonSize.LARGE
                )
            }
            // The spacer is as tall as the navigation bar inset even while the bars are hidden, so
            // the last content stays clear of the system bar and the layout does not jump when the
            // bars toggle.
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBarsIgnoringVisibility))
        }
    }
}

/**
 * A single row with text on the left and an optional label plus icon on the right. enabled only
 * changes colors; whether the row reacts to taps depends entirely on the modifier the caller
 * passes in.
 */
@Composable
fun BottomSheetAction(
    modifier: Modifier,
    label: String,
    subLabel: String? = null,
    labelRight: String? = null,
    enabled: Boolean = true,
    iconPainter: Painter
) {
    val themeColors = LocalThemeMode.current
    // The caller's modifier is applied first, so any clickable it carries wraps the full-width
    // row, including the vertical padding added after it. SpaceBetween pushes the text column and
    // the icon group to opposite edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = spaceM),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(spaceXXS),
            horizontalAlignment = Alignment.Start
        ) {
            // The main label drops to the tertiary color when the row is disabled.
            Text(
                text = label,
                style = bodyLSemiBold,
                color = if (enabled) themeColors.labelPrimaryDark else themeColors.labelTertiary
            )
            // The sub-label always uses the secondary color, whether or not the row is enabled.
            subLabel?.let { name ->
                Text(
                    text = name,
                    color = themeColors.labelSecondary,
                    style = bodyMRegular
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(spaceXS),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // If labelRight is null, no Text is composed, so only the icon sits on the right.
            labelRight?.let { name ->
                Text(
                    text = name,
                    color = if (enabled) themeColors.labelSecondary else themeColors.labelTertiary,
                    style = bodyLRegular
                )
            }
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and read only the text labels.
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (enabled) themeColors.labelSecondary else themeColors.labelTertiary
            )
        }
    }
}

/**
 * A sort option row: a label followed by a descending icon and an ascending icon. Both icons stay
 * tappable at all times; order.isSelected and order.order only change how they are tinted.
 */
@Composable
fun BottomSheetOrder(
    modifier: Modifier,
    order: SheetItem.Order,
    onClickDesc: () -> Unit,
    onClickAsc: () -> Unit,
) {
    val themeColors = LocalThemeMode.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = spaceM),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(spaceXXS),
            horizontalAlignment = Alignment.Start
        ) {
            // The label is dark only for the selected sort option; every other option is drawn in
            // the tertiary color.
            Text(
                text = order.label,
                style = bodyLSemiBold,
                color = if (order.isSelected) themeColors.labelPrimaryDark else themeColors.labelTertiary
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(spaceM),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clickable comes after size, so the touch target is exactly the 24dp icon. The icon
            // is tinted brandPrimary only when the option is selected and its direction is
            // DESCENDING.
            Icon(
                painter = painterResource(id = R.drawable.ic_sort_desc),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = { onClickDesc() }),
                tint = if (order.isSelected && order.order == BottomSortType.DESCENDING) {
                    themeColors.brandPrimary
                } else {
                    themeColors.labelTertiary
                }
            )

            // With isSelected true and order ASCENDING, this icon is tinted brandPrimary and the
            // descending one gets labelTertiary. With isSelected false, both icons and the label
            // are tertiary.
            Icon(
                painter = painterResource(id = R.drawable.ic_sort_asc),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = { onClickAsc() }),
                tint = if (order.isSelected && order.order == BottomSortType.ASCENDING) {
                    themeColors.brandPrimary
                } else {
                    themeColors.labelTertiary
                }
            )
        }
    }
}

/**
 * Preview of a counter-style row with a right-hand number and the forward icon, using the default
 * subLabel of null and enabled set to true.
 */
@Preview
@Composable
fun PreviewBottomSheetAction() {
    BottomSheetAction(
        modifier = Modifier,
        label = "Prospects",
        labelRight = "139",
        iconPainter = painterResource(id = R.drawable.ic_nav_forward)
    )
}

/**
 * Preview of a selected sort row set to ascending, so only the ascending icon is highlighted.
 */
@Preview
@Composable
fun PreviewBottomSheetOrder() {
    BottomSheetOrder(
        modifier = Modifier,
        order = SheetItem.Order(
            id = 1, label = "Date de création", isSelected = true, order = BottomSortType.ASCENDING
        ),
        onClickDesc = {},
        onClickAsc = {}
    )
}

/**
 * Preview of a row with a sub-label and no right label, so only the icon appears on the right.
 */
@Preview
@Composable
fun PreviewBottomSheetCrossings() {
    BottomSheetAction(
        modifier = Modifier,
        label = "Proposer par mail",
        subLabel = "someone@mail.example",
        iconPainter = painterResource(id = R.drawable.ic_mail)
    )
}

/**
 * Drag handle passed to ModalBottomSheet in place of the default one: a 48 by 4 dp pill in the
 * border color.
 */
@Composable
fun CustomHandle() {
    val themeColors = LocalThemeMode.current

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A 99dp corner radius is more than half of the 4dp height, so both ends are fully
        // rounded. The empty content means the Surface is used only for its shape and color.
        Surface(
            modifier = Modifier
                .height(4.dp)
                .width(48.dp),
            shape = RoundedCornerShape(99.dp),
            color = themeColors.borderBright,
            content = {}
        )
    }
}
