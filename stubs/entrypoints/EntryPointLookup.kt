// Hilt's EntryPoints under the name ViewModelFactory gives it.
package entrypoints

typealias EntryPointLookup = dagger.hilt.EntryPoints
