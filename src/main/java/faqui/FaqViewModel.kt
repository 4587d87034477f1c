/*
 * A ViewModel built from feature flags and FaqRepository, storing neither.
 */
package faqui

import androidx.lifecycle.ViewModel
import faq.FaqRepository
import settings.FeatureFlags

class FaqViewModel(featureFlags: FeatureFlags, faqRepository: FaqRepository) : ViewModel()
