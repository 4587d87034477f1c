// Renamed androidx.collection ArrayMap: the real class.
package collections

typealias CompactMap<K, V> = androidx.collection.ArrayMap<K, V>
