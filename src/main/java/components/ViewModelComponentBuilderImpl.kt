package components

/** The ViewModel component's builder (K3.h_2) under the name ViewModelFactory gives it. */
typealias ViewModelComponentBuilderImpl = K3.h_2
