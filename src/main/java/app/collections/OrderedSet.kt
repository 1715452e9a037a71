/*
 * Implements a persistent, insertion-ordered set. A persistent map stores each element with Links
 * naming its previous and next neighbours, and the set keeps its first and last elements so add
 * appends at the tail and iteration starts at the head. Add and remove return new sets and leave
 * this one unchanged.
 */
package app.collections

import app.collections.map.PersistentMap
import app.collections.marker.NoValue
import app.collections.persistent.PersistentSet

// Keeps insertion order: each element's links in the map point to its neighbours.
class OrderedSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentMap<E, Links>
) : AbstractSet<E>(),
    PersistentSet<E> {
    override val size get() = map.size
    override fun contains(element: E) = map.containsKey(element)
    override fun iterator() = OrderedSetIterator<E>(first, map)
    /**
     * Adding c to [a, b] rewrites b's links to point on to c and stores c with b as its previous,
     * so last becomes c; an element already present returns this set.
     */
    override fun add(element: E): PersistentSet<E> {
        if (map.containsKey(element)) {
            return this
        }
        if (isEmpty()) {
            val newMap = map.put(element, Links())
            return OrderedSet(element, element, newMap)
        }
        @Suppress("UNCHECKED_CAST")
        val lastElement = last as E
        val lastLinks = map[lastElement]!!
        val newMap =
            map
                .put(lastElement, lastLinks.withNext(element))
                .put(element, Links(lastElement))
        return OrderedSet(first, element, newMap)
    }

    override fun remove(element: E): PersistentSet<E> {
        // Removing b from [a, b, c] relinks a forward to c and c back to a; first or last change
        // only when the removed element had no neighbour on that side.
        val links = map[element] ?: return this
        var newMap = map.remove(element)
        @Suppress("UNCHECKED_CAST")
        if (links.hasPrev) {
            val prevLinks = newMap[links.prev as E]!!
            newMap = newMap.put(links.prev as E, prevLinks.withNext(links.next))
        }
        @Suppress("UNCHECKED_CAST")
        if (links.hasNext) {
            val nextLinks = newMap[links.next as E]!!
            newMap = newMap.put(links.next as E, nextLinks.withPrev(links.prev))
        }
        val newFirst = if (links.hasPrev) first else links.next
        val newLast = if (links.hasNext) last else links.prev
        return OrderedSet(newFirst, newLast, newMap)
    }

    companion object {
        private val EMPTY = OrderedSet<Any?>(NoValue, NoValue, PersistentMap.empty())
        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }
}
