/*
 * Timeline repository built from a content mapper and two settings flow use cases.
 */
package db

import content.ContentItemMapper
import settings.SettingsFlowUseCase

class TimelineRepository(mapper: ContentItemMapper, first: SettingsFlowUseCase, second: SettingsFlowUseCase)
