// Stands in for dagger.hilt.internal.GeneratedComponentManager.
package Ci

interface b_2 : dagger.hilt.internal.GeneratedComponentManager<Any>
