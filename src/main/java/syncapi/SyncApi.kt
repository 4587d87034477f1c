/*
 * Interface for the sync API, declaring no methods.
 */
package syncapi

interface SyncApi
