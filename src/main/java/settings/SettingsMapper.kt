/*
 * Settings mapper type, built with no arguments and holding no state.
 */
package settings

class SettingsMapper
