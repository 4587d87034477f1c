// androidx.lifecycle's CreationExtras under the name ViewModelFactory gives it.
package creation

typealias ViewModelExtras = androidx.lifecycle.viewmodel.CreationExtras
