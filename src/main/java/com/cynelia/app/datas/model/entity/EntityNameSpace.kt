/*
 * Categories a request can be tagged with; RequestEntity defaults to HOME.
 */
package com.cynelia.app.datas.model.entity

enum class EntityNameSpace {
    HOME, CONTACT, PRODUCT, LEAD, REQUEST, CALENDAR, NEWS, AGENCY, BRAND, COMPANY, USER, RESIDENCE, CATALOG, VERSION, AUTHENTIFICATION, CONTRACT, SECTOR, REMINDER, SHARE, DOCUMENT, HISTORIC, LOCATION, BOOK
}
