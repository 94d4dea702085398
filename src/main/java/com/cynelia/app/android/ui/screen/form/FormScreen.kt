/*
 * Renders a scrollable form from a FormState: each visible bloc is drawn in list order, an
 * optional required-fields legend follows, and then every non-null picker, sheet or edition
 * payload in the state adds its own dialog. Bloc actions and the date and time picker results go
 * up as FormInteraction values through onInteraction, so the caller owns the state and decides
 * when those payloads return to null. The single, multi and address pickers, the action sheet and
 * the surface, service, proximity and map editions instead get a view model built from their
 * payload and remembered while that branch stays in composition. Their dialogs read that model's
 * state and send input back to the model, not to onInteraction. Nothing stops several payloads
 * from being non-null at once, and each one then adds its own dialog.
 */
package com.cynelia.app.android.ui.screen.form

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import com.cynelia.app.android.screen.common.bottomSheet.SheetActionViewModel
import com.cynelia.app.android.ui.component.form.BlocView
import com.cynelia.app.android.ui.component.form.PickerDateView
import com.cynelia.app.android.ui.component.form.PickerTimeView
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.titleM
import com.cynelia.app.android.ui.design.titleS
import com.cynelia.app.android.ui.screen.dialog.BottomSheet
import com.cynelia.app.android.ui.screen.dialog.DialogFullScreen
import com.cynelia.app.android.ui.screen.dialog.address.PickerAddressScreen
import com.cynelia.app.android.ui.screen.dialog.address.PickerAddressViewModel
import com.cynelia.app.android.ui.screen.dialog.picker.multi.PickerMultiScreen
import com.cynelia.app.android.ui.screen.dialog.picker.multi.PickerMultiViewModel
import com.cynelia.app.android.ui.screen.dialog.picker.single.PickerSingleScreen
import com.cynelia.app.android.ui.screen.dialog.picker.single.PickerSingleViewModel
import com.cynelia.app.android.ui.screen.dialog.product.map.MapEditionScreen
import com.cynelia.app.android.ui.screen.dialog.product.map.MapEditionViewModel
import com.cynelia.app.android.ui.screen.dialog.product.proximity.ProximityItemEditionScreen
import com.cynelia.app.android.ui.screen.dialog.product.proximity.ProximityItemEditionViewModel
import com.cynelia.app.android.ui.screen.dialog.product.service.ServiceItemEditionScreen
import com.cynelia.app.android.ui.screen.dialog.product.service.ServiceItemEditionViewModel
import com.cynelia.app.android.ui.screen.dialog.product.surface.SurfaceItemEditionScreen
import com.cynelia.app.android.ui.screen.dialog.product.surface.SurfaceItemEditionViewModel
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction
import com.cynelia.app.screen.common.dialogs.picker.multi.PickerMultiInteraction
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

/**
 * The main form screen to display list of bloc.
 * @param modifier to customize
 * @param state the state representing the form screen
 * @param onInteraction to manage user action
 */
@Composable
fun FormScreen(
    modifier: Modifier,
    state: FormState,
    onInteraction: (FormInteraction) -> Unit,
) {
    // Read here in composable scope because the pointerInput block below is not composable and
    // cannot read a CompositionLocal itself.
    val focusManager = LocalFocusManager.current
    // Supplies the screen background and both legend colors.
    val themeMode = localThemeMode.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(color = themeMode.bgSecondary)
            .pointerInput(Unit) {
                // With Unit as the pointerInput key, this block starts once and is not restarted
                // on recomposition, so the tap handler keeps the focusManager captured the first
                // time.
                detectTapGestures(
                    onTap = FormScreenFormScreenClosure1x1(focusManager)
                )
            },
        verticalArrangement = Arrangement.spacedBy(spaceM),
    ) {
        // Blocs with isVisible false emit nothing, so they also take no spacedBy gap. Bloc
        // interactions are forwarded unchanged, and only expand changes are wrapped, as
        // BlocExpandChange carrying whatever onExpand reports.
        state.items.forEach { formBloc ->
            if (formBloc.isVisible) {
                BlocView(
                    modifier = Modifier,
                    bloc = formBloc,
                    onInteraction = { onInteraction(it) },
                    onExpand = { onInteraction(FormInteraction.BlocExpandChange(it)) },
                )
            }
        }
        // The legend appears only when requiredFields is non-null; an empty string still draws the
        // row, with the asterisk alone visible.
        state.requiredFields?.let {
            Row(
                modifier = Modifier.padding(horizontal = spaceM, vertical = spaceS),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The asterisk uses the error color and the larger titleM style, and the text
                // after it uses titleS in the secondary label color.
                Text(
                    text = "* ",
                    modifier = Modifier,
                    color = themeMode.functionalError,
                    style = titleM
                )
                Text(
                    text = it,
                    modifier = Modifier,
                    color = themeMode.labelSecondary,
                    style = titleS
                )
            }
        }

        // PICKER
        state.datePicker?.let {
            // Dismiss sends PickerDateDismiss with no id, while a selection carries the id from
            // the picker payload, so the caller can tell which field the date belongs to. The
            // picker stays on screen until the caller sets datePicker back to null.
            PickerDateView(
                title = it.title,
                selected = it.selected,
                onDismiss = { onInteraction(FormInteraction.PickerDateDismiss) },
                onSelect = { date -> onInteraction(FormInteraction.PickerDateSelected(it.id, date)) },
            )
        }
        state.timeData?.let {
            // The pair from onSelect is passed on as its first and then its second element, after
            // the id, in the argument order of PickerTimeSelected.
            PickerTimeView(
                title = it.title,
                initHour = it.hour,
                initMin = it.minute,
                onDismiss = { onInteraction(FormInteraction.PickerTimeDismiss) },
                onSelect = { pair -> onInteraction(FormInteraction.PickerTimeSelected(it.id, pair.first, pair.second)) },
            )
        }
        state.singlePicker?.let {
            // remember has no key, so the model is built from the first payload only. A different
            // non-null singlePicker arriving while this branch is still composed keeps the old
            // model, and only a return to null followed by a new value builds a fresh one.
            val model = remember { PickerSingleViewModel(it) }
            // This local state shadows the FormState parameter inside this block and holds the
            // picker model's own state.
            val state = model.state.collectAsState()
            // A dismiss request, such as a back press, goes to the picker's model as a header
            // Close interaction and never reaches onInteraction directly.
            DialogFullScreen(
                onDismissRequest = {
                    model.onInteraction(
                        PickerSingleInteraction.OnHeader(
                            HeaderDataType.Close
                        )
                    )
                },
                content = {
                    PickerSingleScreen(
                        modifier = Modifier,
                        pickerState = state.value,
                        onAction = FormScreenFormScreenClosure5x2x1(model)
                    )
                },
            )
        }
        state.pickerMultiData?.let {
            // Same lifetime as the single picker: the model is kept until pickerMultiData leaves
            // composition, and the local state again shadows the screen state.
            val model = remember { PickerMultiViewModel(it) }
            val state = model.state.collectAsState()
            DialogFullScreen(
                onDismissRequest = {
                    model.onInteraction(
                        PickerMultiInteraction.OnHeader(
                            HeaderDataType.Close
                        )
                    )
                },
                content = {
                    PickerMultiScreen(
                        modifier = Modifier,
                        state = state.value,
                        onInteraction = FormScreenFormScreenClosure6x2x1(model)
                    )
                },
            )
        }
        state.pickerAddress?.let {
            // The address picker follows the same pattern, with dismissal sent to its model as a
            // header Close of PickerLocationInteraction.
            val model = remember { PickerAddressViewModel(it) }
            val state = model.state.collectAsState()
            DialogFullScreen(
                onDismissRequest = {
                    model.onInteraction(
                        PickerLocationInteraction.OnHeader(
                            HeaderDataType.Close
                        )
                    )
                },
                content = {
                    PickerAddressScreen(
                        modifier = Modifier,
                        pickerState = state.value,
                        onInteraction = FormScreenFormScreenClosure7x2x1(model)
                    )
                },
            )
        }

        // SHEET
        state.sheetData?.let {
            // No state is collected from this model; BottomSheet is drawn from the raw payload it,
            // while close and every sheet interaction go to the model.
            val model = remember { SheetActionViewModel(it) }
            BottomSheet(
                onDismiss = { model.onInteraction(SheetActionInteraction.OnClose) },
                data = it,
                onInteraction = { interaction -> model.onInteraction(interaction) },
            )
        }

        // DATA
        state.surfaceData?.let {
            // The model is remembered without a key, so an updated surfaceData is ignored until
            // this branch leaves composition.
            val model = remember { SurfaceItemEditionViewModel(it) }
            val state = model.state.collectAsState()
            // The edition model's own nested form state, not the screen's.
            val formState = model.formViewModel.state.collectAsState()
            // The dismiss handler is a fixed value that takes no model, unlike the two content
            // callbacks, which take the model and split surface-level input from input to the
            // nested form.
            DialogFullScreen(
                onDismissRequest = FormScreenFormScreenClosure9x1,
                content = {
                    SurfaceItemEditionScreen(
                        modifier = Modifier,
                        surfaceState = state.value,
                        surfaceInteraction = FormScreenFormScreenClosure9x2x1(model),
                        formState = formState.value,
                        formInteraction = FormScreenFormScreenClosure9x2x2(model)
                    )
                },
            )
        }
        state.serviceData?.let {
            // Same structure as the surface edition: the model is kept for the life of this
            // branch, and the edition screen and its nested form get separate state and callbacks.
            val model = remember { ServiceItemEditionViewModel(it) }
            val state = model.state.collectAsState()
            // The nested form state of the service edition
            // model.
            val formState = model.formViewModel.state.collectAsState()
            DialogFullScreen(
                onDismissRequest = FormScreenFormScreenClosure10x1,
                content = {
                    ServiceItemEditionScreen(
                        modifier = Modifier,
                        serviceState = state.value,
                        serviceInteraction = FormScreenFormScreenClosure10x2x1(model),
                        formState = formState.value,
                        formInteraction = FormScreenFormScreenClosure10x2x2(model)
                    )
                },
            )
        }
        state.proximityData?.let {
            // The proximity edition follows the surface pattern, with a fixed dismiss handler and
            // model-bound callbacks for its own and its nested form's interactions.
            val model = remember { ProximityItemEditionViewModel(it) }
            val state = model.state.collectAsState()
            // The nested form state of the proximity edition
            // model.
            val formState = model.formViewModel.state.collectAsState()
            DialogFullScreen(
                onDismissRequest = FormScreenFormScreenClosure11x1,
                content = {
                    ProximityItemEditionScreen(
                        modifier = Modifier,
                        proximityState = state.value,
                        proximityInteraction = FormScreenFormScreenClosure11x2x1(model),
                        formState = formState.value,
                        formInteraction = FormScreenFormScreenClosure11x2x2(model)
                    )
                },
            )
        }
        state.mapData?.let {
            // Unlike the other editions, the map model exposes no nested form here, so only its
            // own state and one interaction callback reach the screen.
            val model = remember { MapEditionViewModel(it) }
            val state = model.state.collectAsState()
            DialogFullScreen(
                onDismissRequest = FormScreenFormScreenClosure12x1,
                content = {
                    MapEditionScreen(
                        modifier = Modifier,
                        state = state.value,
                        onInteraction = FormScreenFormScreenClosure12x2x1(model)
                    )
                },
            )
        }
    }
}
