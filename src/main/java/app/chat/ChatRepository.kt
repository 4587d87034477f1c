package app.chat

import app.chat.data.ChatLocalDataSource

/** The chat data, as far as HomeFeedWorker clears it. */
class ChatRepository(val dataSource: ChatLocalDataSource)
