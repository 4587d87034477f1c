/*
 * Declares the Room database for the chat cache: three tables, each keyed only by a string id, and
 * the DAO getters whose bodies Room supplies when it builds the database.
 */
package com.branelor.chat.provider.repository.local

import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.RoomDatabase
import app.chatdb.ConversationsDao
import app.chatdb.MessagesDao
import app.chatdb.ParticipantsDao

@Entity(tableName = "messages")
data class MessageEntity(@PrimaryKey val id: String)

@Entity(tableName = "conversations")
data class ConversationEntity(@PrimaryKey val id: String)

@Entity(tableName = "participants")
data class ParticipantEntity(@PrimaryKey val id: String)

/** The cached chat: conversations, their messages and participants. */
@Database(
    entities = [MessageEntity::class, ConversationEntity::class, ParticipantEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Version 1 with no exported schema; changing an entity on installed databases needs a higher
 * version plus a migration.
 */
abstract class MessagesListDB : RoomDatabase() {
    abstract fun messagesDao(): MessagesDao
    abstract fun conversationsDao(): ConversationsDao
    abstract fun participantsDao(): ParticipantsDao
}
