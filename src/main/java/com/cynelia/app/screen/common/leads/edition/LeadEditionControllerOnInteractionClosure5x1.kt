package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.product.list.ProductOpenType

/**
 * Event trigger to transition to the product list view.
 */
internal object LeadEditionControllerOnInteractionClosure5x1 : () -> LeadEditionEvent {
    /**
     * Tags the product list with LEAD_EDIT, so picks are routed back to this lead.
     */
    override fun invoke(): LeadEditionEvent = LeadEditionEvent.DisplayProductList(ProductOpenType.LEAD_EDIT)
}
