// Stands in for Hilt's ViewModelComponentBuilder.
package builders

interface ComponentBuilder
