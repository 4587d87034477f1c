/*
 * A class taking a CommentsService as its database parameter, without storing it.
 */
package draftstore

import network.CommentsService

class DraftStore(database: CommentsService)
