/*
 * Renders a form bloc and every kind of form item from the shared form model. BlocView lays out
 * the bloc's frame from its design values, then draws a header, an expand row and, while the bloc
 * is expanded, one FormItemView per item. FormItemView picks the view for the item's type and
 * turns each tap into a FormInteraction carrying the item id. Most items send either Click or
 * ClickIcon, so the receiver can tell a main tap from an icon tap, with an optional string naming
 * the chosen entry. Composite items, such as input-picker pairs and expands, call FormItemView
 * again for their children.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.MapView
import com.cynelia.app.android.ui.component.PictureView
import com.cynelia.app.android.ui.component.ProductCardOptions
import com.cynelia.app.android.ui.component.ProductView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.models.form.DispositionDoubleSet
import com.cynelia.app.models.form.FormBloc
import com.cynelia.app.models.form.HorizontalAlignmentSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.DisplayAddSet
import com.cynelia.app.models.form.data.PickerDisplay
import com.cynelia.app.models.form.data.grid.GridType
import com.cynelia.app.models.form.item.FormAdd
import com.cynelia.app.models.form.item.FormButton
import com.cynelia.app.models.form.item.FormCheck
import com.cynelia.app.models.form.item.FormContact
import com.cynelia.app.models.form.item.FormDescription
import com.cynelia.app.models.form.item.FormExpand
import com.cynelia.app.models.form.item.FormGallery
import com.cynelia.app.models.form.item.FormGrid
import com.cynelia.app.models.form.item.FormImage
import com.cynelia.app.models.form.item.FormInformation
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormInputPicker
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormLabel
import com.cynelia.app.models.form.item.FormLabelFlow
import com.cynelia.app.models.form.item.FormLocation
import com.cynelia.app.models.form.item.FormLocationMulti
import com.cynelia.app.models.form.item.FormMap
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.FormPickerMulti
import com.cynelia.app.models.form.item.FormProduct
import com.cynelia.app.models.form.item.FormRadio
import com.cynelia.app.models.form.item.FormSeparator
import com.cynelia.app.models.form.item.FormSpace
import com.cynelia.app.models.form.item.FormSurface
import com.cynelia.app.models.form.item.FormSwitch
import com.cynelia.app.screen.common.form.FormInteraction

/**
 * One bloc of a form: its title and counter, its expand row (when it has an expand label; a tap
 * calls [onExpand] with the bloc id) and, while expanded, its items. Every item reports through
 * [onInteraction] with its own id.
 */
@Composable
fun BlocView(
    modifier: Modifier,
    bloc: FormBloc,
    onInteraction: (FormInteraction) -> Unit,
    onExpand: (Int) -> Unit,
) {
    val theme = LocalThemeMode.current
    // Design values are plain numbers turned into dp here, so a left of 16 gives 16.dp of outer
    // margin.
    val design = bloc.formBlocDesign
    // Modifier order matters: the first padding is a margin outside the clip and background, the
    // clip rounds the background, and the last padding is space inside the coloured area. For
    // example, top 8 and internalTop 12 leave 8 dp above the background and 12 dp inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = design.left.dp, end = design.right.dp, top = design.top.dp, bottom = design.bottom.dp)
            .clip(RoundedCornerShape(design.radius.dp))
            .background(Tool.getColor(theme, design.bgColor))
            .padding(top = design.internalTop.dp, bottom = design.internalBottom.dp, start = spaceM, end = spaceM),
    ) {
        // The header row is drawn when either the title or the counter exists, and each is left
        // out on its own when null.
        if (bloc.title != null || bloc.counter != null) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(spaceS)) {
                // Both header texts take their style from expandConfig.fontSet; the counter uses
                // the secondary label colour.
                bloc.title?.let { Text(text = it, color = theme.labelPrimaryDark, style = Tool.getStyle(bloc.expandConfig.fontSet)) }
                bloc.counter?.let { Text(text = it, color = theme.labelSecondary, style = Tool.getStyle(bloc.expandConfig.fontSet)) }
            }
        }
        // With no expand label the bloc offers no toggle here, and isExpand alone, as given,
        // decides whether its items show.
        bloc.expandLabel?.let { label ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onExpand(bloc.id) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spaceS),
            ) {
                bloc.imageUrl?.let { PictureView(modifier = Modifier.size(24.dp), pictureUrl = it) }
                // The label takes all the width the optional picture and the icon leave.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = Tool.getColor(theme, bloc.expandConfig.color),
                    style = Tool.getStyle(bloc.expandConfig.fontSet),
                )
                // IconConfig is given only bloc.icon, so its other values keep their defaults.
                FormIcon(IconConfig(bloc.icon), Modifier)
            }
        }
        // A collapsed bloc draws no item views at all, so nothing inside it can send interactions.
        if (bloc.isExpand) {
            // Items are drawn in list order, and all of them report through the same
            // onInteraction.
            bloc.items.forEach { item -> FormItemView(item, onInteraction) }
        }
    }
}

/**
 * Draws one form item with the view of its kind.
 */
@Composable
internal fun FormItemView(item: FormItem, onInteraction: (FormInteraction) -> Unit) {
    val theme = LocalThemeMode.current
    // Both builders wrap a non-null value in ClickData.Default and otherwise send null data; for
    // example click("3") sends Click(item.id, ClickData.Default("3")).
    val click = { value: String? -> onInteraction(FormInteraction.Click(item.id, value?.let { ClickData.Default(it) })) }
    val clickIcon = { value: String? -> onInteraction(FormInteraction.ClickIcon(item.id, value?.let { ClickData.Default(it) })) }
    when (item) {
        is FormSpace -> Spacer(modifier = Modifier.height(item.size.dp))
        is FormSeparator -> SeparatorView(modifier = Modifier.fillMaxWidth(), config = item.icon)
        is FormLabel -> {
            val data = item.data
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = when (data.horizontalAlignment) {
                    // Each option keeps spaceS between icon, label and star and moves the whole
                    // group to that side of the row.
                    HorizontalAlignmentSet.LEFT -> Arrangement.spacedBy(spaceS, Alignment.Start)
                    HorizontalAlignmentSet.CENTER -> Arrangement.spacedBy(spaceS, Alignment.CenterHorizontally)
                    HorizontalAlignmentSet.RIGHT -> Arrangement.spacedBy(spaceS, Alignment.End)
                },
            ) {
                data.icon?.let { FormIcon(it, Modifier) }
                // A disabled label ignores its configured colour and uses the tertiary label
                // colour.
                Text(
                    text = data.label,
                    color = if (data.enabled) Tool.getColor(theme, data.labelConfig.color) else theme.labelTertiary,
                    style = Tool.getStyle(data.labelConfig.fontSet),
                )
                // Required fields get a star in the error colour, in the same font as the label.
                if (data.isRequired) Text(text = "*", color = theme.functionalError, style = Tool.getStyle(data.labelConfig.fontSet))
            }
        }
        is FormLabelFlow -> LabelFlowView(modifier = Modifier.fillMaxWidth(), labelFlow = item)
        is FormDescription -> DescriptionView(modifier = Modifier, info = item.data)
        is FormInput -> InputView(
            modifier = Modifier.fillMaxWidth(),
            data = item.data,
            onChange = { onInteraction(FormInteraction.EditTextChange(item.id, it)) },
            onSend = { onInteraction(FormInteraction.EditSendMessage(item.id, it)) },
            onFocusChange = { onInteraction(FormInteraction.EditFocusChange(item.id, it)) },
        )
        is FormInputPicker -> {
            // Both halves are state flows collected here, so a new input or picker item redraws
            // this row.
            val input by item.input.collectAsState()
            val picker by item.picker.collectAsState()
            Row(horizontalArrangement = Arrangement.spacedBy(spaceS), verticalAlignment = Alignment.CenterVertically) {
                // Each half is drawn by FormItemView again, so its interactions carry its own id,
                // not the pair's.
                val first: @Composable (Modifier) -> Unit = { m -> Box(m) { FormItemView(input, onInteraction) } }
                val second: @Composable (Modifier) -> Unit = { m -> Box(m) { FormItemView(picker, onInteraction) } }
                // INPUT_PICKER puts the input first, any other disposition puts the picker first,
                // and both halves always get equal width.
                if (item.dispositionDouble == DispositionDoubleSet.INPUT_PICKER) {
                    first(Modifier.weight(1f)); second(Modifier.weight(1f))
                } else {
                    second(Modifier.weight(1f)); first(Modifier.weight(1f))
                }
            }
        }
        is FormPicker -> {
            val data = item.data
            // Information pickers use the info view; the default display shows the chosen label,
            // or the placeholder while the label is empty.
            when (val display = data.pickerDisplay) {
                is PickerDisplay.Information -> InfoView(Modifier, display.value, { click(null) }, { clickIcon(null) })
                PickerDisplay.Default -> FieldRow(
                    text = data.label.ifEmpty { data.placeholder },
                    filled = data.label.isNotEmpty(),
                    enabled = data.enabled,
                    icon = data.getIcon(),
                    onClick = { click(null) },
                    onIcon = { clickIcon(null) },
                )
            }
        }
        is FormPickerMulti -> {
            val data = item.data
            Column(verticalArrangement = Arrangement.spacedBy(spaceS)) {
                // This field row only opens the picker: its body and its icon both send Click,
                // never ClickIcon.
                FieldRow(data.placeholder, false, data.enabled, IconConfig(IconSet.PICKER), { click(null) }, { click(null) })
                // With no chosen labels the flow row is left out, so the column adds no spacing
                // below the field.
                if (data.labels.isNotEmpty()) {
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(spaceS), verticalArrangement = Arrangement.spacedBy(spaceS)) {
                        // Removing a chip sends ClickIcon with the choice id, so the receiver
                        // knows which choice to drop.
                        data.labels.forEach { choice -> Chip(choice.name, data.enabled) { clickIcon(choice.id) } }
                    }
                }
            }
        }
        is FormLocation -> {
            val data = item.data
            // An address counts as filled once its first line is not empty.
            val filled = data.addressListItem.line1.isNotEmpty()
            // When filled, the icon is a clear cross that sends ClickIcon; when empty, it is a
            // picker icon that sends Click like the row itself.
            FieldRow(
                text = if (filled) data.addressListItem.line1 else data.placeholder,
                filled = filled,
                enabled = data.enabled,
                icon = IconConfig(if (filled) IconSet.CLEAR else IconSet.PICKER),
                onClick = { click(null) },
                onIcon = { if (filled) clickIcon(null) else click(null) },
            )
        }
        is FormLocationMulti -> {
            val data = item.data
            Column(verticalArrangement = Arrangement.spacedBy(spaceS)) {
                FieldRow(data.placeholder, false, data.enabled, IconConfig(IconSet.PICKER), { click(null) }, { click(null) })
                // Unlike the picker list, the address flow row is always added, even when there
                // are no addresses.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(spaceS), verticalArrangement = Arrangement.spacedBy(spaceS)) {
                    // Address chips are identified by position, so ClickIcon carries the index as
                    // text, for example "2" for the third address.
                    data.listAddressListItem.forEachIndexed { index, address ->
                        Chip(address.line1, data.enabled) { clickIcon(index.toString()) }
                    }
                }
            }
        }
        is FormCheck -> CheckView(Modifier.fillMaxWidth(), item.data, { click(it) }, { clickIcon(it) })
        is FormRadio -> RadioView(Modifier.fillMaxWidth(), item.data) { click(it) }
        is FormSwitch -> SwitchView(Modifier.fillMaxWidth(), item.label, item.active) { click(null) }
        is FormAdd -> AddView(
            fieldLabel = item.data.label,
            value = item.data.addValue,
            hasDeleteAction = true,
            action = { click(null) },
            copyIconAction = { clickIcon(null) },
            modifier = if (item.data.display == DisplayAddSet.BORDER) {
                // The border is drawn before the padding, so spaceM is the inner space between the
                // border and the content.
                Modifier.border(1.dp, theme.borderBright, RoundedCornerShape(spaceXS)).padding(spaceM)
            } else Modifier,
        )
        is FormSurface -> SurfaceView(Modifier.fillMaxWidth(), item.data.number, item.data.label, item.data.subLabel, item.data.surface) { click(null) }
        is FormMap -> MapView(
            modifier = Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(spaceXS)),
            latitude = item.data.latitude,
            longitude = item.data.longitude,
            isPublic = item.data.isPublic,
            onMapPosition = {},
            onMapZoom = {},
            onMarkerClick = {},
            onMapClick = { click(null) },
            onMapMove = {},
        )
        is FormButton -> ButtonView(modifier = Modifier.fillMaxWidth(), onClick = { click(null) }, data = item.data)
        is FormInformation -> InfoView(Modifier, item.data, { click(null) }, { clickIcon(null) })
        is FormExpand -> Column(verticalArrangement = Arrangement.spacedBy(spaceS)) {
            // The header sends Click for both its body and its icon, so the receiver sees the same
            // interaction for either tap.
            InfoView(Modifier, item.data.infoData, { click(null) }, { click(null) })
            // Whether the children show is read from the header's right icon: only ARROW_UP counts
            // as open, and a missing icon counts as closed.
            if (item.data.infoData.iconRight?.icon == IconSet.ARROW_UP) {
                item.data.items.forEach { FormItemView(it, onInteraction) }
            }
        }
        is FormGallery -> GalleryView(Modifier, item.data, { clickIcon(it.name) }, { click(null) })
        is FormContact -> ContactView(Modifier, item.data) { click(null) }
        is FormProduct -> ProductView(Modifier.fillMaxWidth(), item.data, ProductCardOptions(onClickProduct = { click(null) }))
        is FormImage -> PictureView(modifier = Modifier.fillMaxWidth(), pictureUrl = item.data.img, pictureType = item.data.type)
        is FormGrid -> FlowRow(horizontalArrangement = Arrangement.spacedBy(spaceS), verticalArrangement = Arrangement.spacedBy(spaceS)) {
            // Every cell is a 96 dp square on the placeholder background and sends Click with the
            // cell's id.
            item.data.items.forEach { cell ->
                Box(
                    modifier = Modifier
                        .width(96.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(spaceXS))
                        .background(theme.bgPlaceholder)
                        .clickable { click(cell.id) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The cell type alone chooses between the plus and the picture, so the url of
                    // an add cell is never read.
                    when (cell.type) {
                        GridType.ADD, GridType.ADD_MEDIA ->
                            Icon(painter = painterResource(R.drawable.ic_plus), contentDescription = null, tint = theme.brandPrimary)
                        else -> {
                            // The picture fills the square, and the marker and name below are
                            // layered on top of it in the Box.
                            PictureView(modifier = Modifier.width(96.dp).aspectRatio(1f), pictureUrl = cell.url)
                            // 360° photos get a marker in the top-end corner, drawn over the
                            // picture.
                            if (cell.type == GridType.PHOTO_360) Box(Modifier.align(Alignment.TopEnd)) { ComposableSingletonsGridViewKtClosure() }
                            cell.name?.let {
                                // The name, when present, sits at the bottom-start over the
                                // picture in white.
                                Text(text = it, modifier = Modifier.align(Alignment.BottomStart).padding(spaceXS), color = theme.labelPrimaryWhite, style = bodyMRegular)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A tappable field showing its value (or placeholder) and an icon with its own tap.
 */
@Composable
private fun FieldRow(text: String, filled: Boolean, enabled: Boolean, icon: IconConfig, onClick: () -> Unit, onIcon: () -> Unit) {
    val theme = LocalThemeMode.current
    // clickable comes after the background and border but before the padding, so the whole padded
    // field is the tap target; a disabled field ignores taps and uses the disabled background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(spaceXS))
            .background(if (enabled) theme.bgPrimaryWhite else theme.bgDisabled)
            .border(1.dp, theme.borderBright, RoundedCornerShape(spaceXS))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(spaceM),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spaceS),
    ) {
        // Only a filled, enabled field uses the primary label colour, and a filled value is also
        // semibold, while the placeholder stays regular.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (filled && enabled) theme.labelPrimaryDark else theme.labelTertiary,
            style = if (filled) bodyLSemiBold else bodyLRegular,
        )
        // As the inner clickable, the icon takes taps made on itself, so they call onIcon instead
        // of onClick; it is disabled together with the row.
        FormIcon(icon, Modifier.clickable(enabled = enabled, onClick = onIcon))
    }
}

/**
 * A selected value with a cross that removes it.
 */
@Composable
private fun Chip(text: String, enabled: Boolean, onRemove: () -> Unit) {
    val theme = LocalThemeMode.current
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(spaceM))
            .background(theme.bgTertiary)
            .padding(horizontal = spaceS, vertical = spaceXS),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spaceXS),
    ) {
        Text(text = text, color = theme.labelPrimaryDark, style = bodyMRegular, textAlign = TextAlign.Start)
        // The removal cross is left out on disabled items, so their chips cannot be removed.
        if (enabled) FormIcon(IconConfig(IconSet.CLEAR, com.cynelia.app.models.form.ColorSet.Label.SECONDARY), Modifier.size(16.dp).clickable(onClick = onRemove))
    }
}
