package content

import ui.SharedFactory

/** Maps content items; [kind] is the R8 merge tag its callers pass (1 or 2). */
class ContentItemMapper(factory: SharedFactory, kind: Int)
