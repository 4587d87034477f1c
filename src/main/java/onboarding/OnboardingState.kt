/*
 * A class without members, so its instances hold no state.
 */
package onboarding

class OnboardingState
