/*
 * An interface that declares no methods or properties.
 */
package messagingapi

interface MessagingApi
