// Stands in for an unidentified type the application builds from its Context (field R).
package H4

import android.content.Context

class a_2(val context: Context)
