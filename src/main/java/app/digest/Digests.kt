package app.digest

import app.factory.ObjectFactory
import java.security.MessageDigest

/** A pooled holder of one message digest. */
class DigestContainer(val messageDigest: MessageDigest)

/** Makes safe cache keys; its digest holders come from [factory]. */
class HashKeyGenerator(val factory: ObjectFactory)
