// Stands in for a kotlinx.coroutines-package type the application holds (field N); which one is not known.
package oj

class C_2
