package messagingdata

import messagingapi.MessagingApi

/**
 * Takes the API but does not keep it as a property.
 */
class ConversationSettingsUseCase(api: MessagingApi)

/** A merged conversation query; [kind] is its R8 merge tag. */
class ConversationQuery(settings: ConversationSettingsUseCase, kind: Int)
