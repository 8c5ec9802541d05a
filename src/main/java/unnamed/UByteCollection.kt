/*
 * Presents a ByteArray as a read-only Collection that holds the array itself and wraps each byte
 * in UByteValues only as it is iterated. size and isEmpty read the array directly, while contains
 * and containsAll walk the iterator, so membership checks take time linear in the array length.
 */
package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.jvm.JvmInline

@JvmInline
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
public value class UByteCollection(private val storage: ByteArray) : Collection<UByteValues> {

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: UByteValues): Boolean = any { it == element }

    override fun containsAll(elements: Collection<UByteValues>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<UByteValues> = UByteArrayIterator(storage)

    internal class UByteArrayIterator(@JvmField val array: ByteArray) : ByteIteratorBase() {
        @JvmField
        var index = 0

        override fun hasNext() = index < array.size

        // Reads the byte at index, then advances index by one; a call past the end throws
        // NoSuchElementException carrying the failing index.
        override fun nextValue(): UByteValues {
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return UByteValues(array[index++])
        }
    }
}
