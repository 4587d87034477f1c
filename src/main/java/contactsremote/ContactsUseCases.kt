/*
 * Search and details use cases, each taking the remote holder and the user repository.
 */
package contactsremote

import user.UserRepository

class ContactsRemoteHolder

class ContactsSearchUseCase(remote: ContactsRemoteHolder, users: UserRepository)

class ContactsDetailsUseCase(remote: ContactsRemoteHolder, users: UserRepository)
