// Stands in for an unidentified type the application holds (field K_2).
package D4

class a_2
