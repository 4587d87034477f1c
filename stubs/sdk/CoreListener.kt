// Stand-in for an SDK listener interface (unidentified; its implementer overrides nothing of it).
package sdk

interface CoreListener
