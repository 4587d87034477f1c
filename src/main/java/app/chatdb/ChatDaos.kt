package app.chatdb

import androidx.room.Dao

/** The messages database's DAOs; the first commit's code queries none of them yet. */
@Dao
interface MessagesDao

/**
 * Declares no queries.
 */
@Dao
interface ConversationsDao

@Dao
interface ParticipantsDao
