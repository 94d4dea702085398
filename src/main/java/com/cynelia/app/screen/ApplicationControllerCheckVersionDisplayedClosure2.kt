/*
 * Reducer that copies the application state with a force-update dialog built from dictionary
 * labels. The title joins the required-or-available label, a newline, the version label, a space
 * and lastVersion.version. When isRequired is true, the dialog gets the mandatory message and no
 * skip action. When it is false, the dialog gets a message with nbSkipLeft filled in, plus a skip
 * label.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.forceUpdate.ForceUpdate
import com.cynelia.app.models.forceUpdate.Version
import com.cynelia.app.storage.dictionary.Dictionary

class ApplicationControllerCheckVersionDisplayedClosure2(
    private val controller: ApplicationController,
    private val isRequired: Boolean,
    private val lastVersion: Version,
    private val nbSkipLeft: Int,
) : (ApplicationState) -> ApplicationState {
    override fun invoke(state: ApplicationState): ApplicationState =
        state.copy(
            displayForceUpdate =
                ForceUpdate(
                    title =
                        controller.getDictionaryLabelUseCase.invoke(
                            if (isRequired) Dictionary.Labels.update_required else Dictionary.Labels.update_available,
                        ) + "\n" + controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.version) + " " + lastVersion.version,
                    msg =
                        if (isRequired) {
                            controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.new_version_required)
                        } else {
                            // The replace call swaps every occurrence of %s for the count, so
                            // nbSkipLeft = 2 inserts "2"; a label without %s stays unchanged.
                            controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.new_version_available_skip)
                                .replace("%s", nbSkipLeft.toString())
                        },
                    actionUpdate = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.update),
                    actionSkip = if (!isRequired) controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.skip) else null,
                ),
        )
}
