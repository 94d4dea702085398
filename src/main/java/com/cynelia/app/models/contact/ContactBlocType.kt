/*
 * Plain enum with no fields or methods; each entry is only a tag for one kind of contact detail
 * line.
 */
package com.cynelia.app.models.contact

/**
 * What a contact detail line is and which action its icon offers (copy, call, mail, browse...).
 */
enum class ContactBlocType {
    Empty,
    Copy,
    Navigation,
    Phone,
    Mobile,
    MailContact,
    Mail,
    Link,
    LinkWeb,
    User,
    ContactLinked,
    ContactLinkedEmpty,
}
