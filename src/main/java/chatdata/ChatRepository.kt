package chatdata

import settings.ConfigRepository

class ChatRepository(config: ConfigRepository)
