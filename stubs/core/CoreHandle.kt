// Stand-in for an SDK core handle (unidentified; no members are used).
package core

interface CoreHandle
