/*
 * Pairs a SingletonSwitchingProvider with an integer index and stores only these two values.
 */
package app.di;

public final class IndexedProvider implements O1.b_2 {
    public final int index;
    public final SingletonSwitchingProvider owner;

    public IndexedProvider(SingletonSwitchingProvider owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
