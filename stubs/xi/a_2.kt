// Stands in for Hilt's ActivityRetainedComponent marker interface.
package xi

interface a_2
