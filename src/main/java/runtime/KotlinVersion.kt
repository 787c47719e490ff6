/*
 * Represents a three-part version packed into one Int, so comparing, equality and hashing all use
 * that single number.
 */
package runtime

class KotlinVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<KotlinVersion> {
  private val version: Int

  init {
    require(major in 0..255 && minor in 0..255 && patch in 0..255) {
      "Version components are out of range: $major.$minor.$patch" }
    // Each part takes 8 bits, so 1.4.21 packs to 65536 + 1024 + 21 = 66581. The range check keeps
    // the result below 2^24, so the subtraction in compareTo cannot overflow.
    this.version = (major shl 16) + (minor shl 8) + patch

  }

  override fun compareTo(other: KotlinVersion): Int = version - other.version

  override fun equals(other: Any?): Boolean = this === other || other is KotlinVersion && this.version == other.version

  override fun hashCode(): Int = version

  override fun toString(): String = "$major.$minor.$patch"

  companion object {
    @JvmField
    val CURRENT = KotlinVersion(1, 4, 21)
  }
}
