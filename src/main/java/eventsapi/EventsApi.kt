/*
 * An interface that declares no methods or properties.
 */
package eventsapi

interface EventsApi
