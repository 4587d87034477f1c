// Stands in for Hilt's HiltViewModelFactory.ViewModelFactoriesEntryPoint, whose methods the
// components do not implement.
package app.viewmodel

interface ViewModelMapEntryPoint
