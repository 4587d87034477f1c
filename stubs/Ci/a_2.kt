// Stands in for dagger.hilt.internal.GeneratedComponent.
package Ci

interface a_2 : dagger.hilt.internal.GeneratedComponent
