package app.di

import dagger.internal.Provider

/** The application's injector (Hilt's BlackHatApplication_GeneratedInjector); the singleton component implements it. */
interface BlackHatApplication_GeneratedInjector

/** The singleton component's own provider (Hilt's SwitchingProvider of SingletonCImpl): ids 0 to 2 are the worker factories. */
class SingletonSwitchingProvider(val singletonImpl: SingletonImpl, private val id: Int) : Provider<Any> {
    /**
     * Ids outside 0 to 2 throw AssertionError carrying the id; each get builds a new
     * IndexedProvider.
     */
    override fun get(): Any = if (id in 0..2) IndexedProvider(this, id) else throw AssertionError(id)
}
