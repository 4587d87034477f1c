// Stands in for an unidentified type the application holds (field L).
package fb

class b_2
