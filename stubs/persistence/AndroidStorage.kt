// Stand-in for com.amplitude.android.utilities.AndroidStorage (outside analytics service).
package persistence

import android.content.Context

class AndroidStorage(val context: Context, val storageKey: String, val logger: Any, val prefix: String?, val diagnostics: Any)
