/*
 * Takes a content mapper, a settings flow use case and config, storing none.
 */
package feed

import content.ContentItemMapper
import settings.ConfigRepository
import settings.SettingsFlowUseCase

class FeedRepository(mapper: ContentItemMapper, settings: SettingsFlowUseCase, config: ConfigRepository)
