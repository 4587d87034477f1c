/*
 * Two empty classes; each is the first parameter of one ServiceFactory creator.
 */
package modules

class ProvidersModule

class BindingsModule
