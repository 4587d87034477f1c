package content

/** The content a class or stream item carries. */
class PostContent
