// Stand-in for the measurement SDK's event-listener proxy (obfuscated in the library).
package com.google.android.gms.internal.measurement

import events.MeasurementEventListener

class c0_2(@JvmField val listener: MeasurementEventListener)
