// Stands in for an unidentified type the application holds (field O).
package x4

class a_2
