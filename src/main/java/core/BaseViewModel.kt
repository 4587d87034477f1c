/*
 * Abstract ViewModel base that the classwork fragment base exposes as baseViewModel.
 */
package core

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
