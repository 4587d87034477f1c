// Stand-in for a Material toggle-group callback (unidentified; its implementer overrides nothing of it).
package ui

interface ToggleGroupCallback
