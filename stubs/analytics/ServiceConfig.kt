// Stand-in for a measurement SDK configuration object (unidentified; no members are used).
package analytics

interface ServiceConfig
