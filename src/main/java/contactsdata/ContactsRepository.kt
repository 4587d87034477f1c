/*
 * Contacts repository built from a result mapper and the search and details use cases.
 */
package contactsdata

import contactsremote.ContactsDetailsUseCase
import contactsremote.ContactsSearchUseCase
import mapping.ResultMapper

class ContactsRepository(mapper: ResultMapper, search: ContactsSearchUseCase, details: ContactsDetailsUseCase)
