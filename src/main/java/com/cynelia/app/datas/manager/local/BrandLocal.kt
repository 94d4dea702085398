/*
 * Maps a Brand model to and from its DbBrand row field by field, only renaming between camelCase
 * and snake_case.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.db.DbBrand

class BrandLocal {
   companion object {
       fun toBrand(db: DbBrand) = with(db) { Brand(
           id = id,
           accountId = account_id,
           name = name,
           template =   template,
           extranetTemplate = extranet_template,
           logo = logo,
           logoSvg = logo_svg,
           websiteUrl  = website_url,
           softwareUrl = software_url
       ) }

       /**
        * Inverse of toBrand: a brand passed through both comes back with the same field values.
        */
       fun toDbBrands(brand: Brand) = with(brand) { DbBrand(
           id = id,
           account_id = accountId,
           name = name,
           template = template,
           extranet_template = extranetTemplate,
           logo = logo,
           logo_svg = logoSvg,
           website_url = websiteUrl,
           software_url = softwareUrl
       ) }
   }
}
