package clipboard

class ClipboardHelper
