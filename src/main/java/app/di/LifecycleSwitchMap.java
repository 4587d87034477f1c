package app.di;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    // Maps the ordinal of each handled lifecycle event to its switch case.
    static {
        int[] cases = new int[Lifecycle.Event.values().length];
        try {
            // A missing enum constant throws NoSuchFieldError at runtime, so each lookup is caught
            // and its slot simply stays 0, which matches no case.
            cases[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Unhandled events keep the default 0 and fall through to the switch's default branch.
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = cases;
    }
}
