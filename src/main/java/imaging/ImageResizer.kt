/*
 * A class with no constructor parameters, properties or methods.
 */
package imaging

class ImageResizer
