/*
 * Three empty classes; PermissionRequester takes two of them without storing them.
 */
package permissions

class DeviceRepository

class FileStorage

class PermissionChecker

class PermissionRequester(deviceRepository: DeviceRepository, fileStorage: FileStorage)
