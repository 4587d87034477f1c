/*
 * Declares an empty class with no members or behavior.
 */
package camera

class CameraHelper
