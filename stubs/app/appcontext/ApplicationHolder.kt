// Stands in for Hilt's ApplicationContextModule: the module that holds the application context.
package app.appcontext

import android.content.Context

class ApplicationHolder(val context: Context)
