/*
 * Sync repository built over the sync API and a JSON parser.
 */
package sync

import json.JsonParser
import syncapi.SyncApi

class SyncRepository(api: SyncApi, json: JsonParser)
