// Renamed Glide Options: the real class.
package encoding

typealias EncodeOptions = com.bumptech.glide.load.Options
