package app.device

import android.app.Application

/** The device the app runs on, seen through its application. */
class DeviceInfo(val application: Application)
