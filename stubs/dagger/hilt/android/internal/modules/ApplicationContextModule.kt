// Stands in for Hilt's ApplicationContextModule; its private context field is read as `a`.
package dagger.hilt.android.internal.modules

import android.content.Context

class ApplicationContextModule(@JvmField val a: Context)
