/*
 * Four repository classes; three take a DraftStore, and none stores it.
 */
package drafts

import draftstore.DraftStore

class DraftsRepository(store: DraftStore)

class DraftAttachmentsRepository(store: DraftStore)

class DraftHistoryRepository(store: DraftStore)

class DraftSyncRepository
