package settings

import app.prefs.SharedPreferencesManager

/**
 * These classes have no members; they are passed around only as types.
 */
class ConfigRepository

class FeatureFlags

class FeatureFlagStore

class RemoteConfigFlags

class UserPreferencesUseCase

class CachedUserPreferencesUseCase

class UserSettingsUseCase

/** A merged use case over the stored preferences; [kind] is its R8 merge tag. */
class SettingsFlowUseCase(preferences: SharedPreferencesManager, kind: Int)
