/*
 * Builds an Extras whose map starts with every entry from initialExtras.
 */
package app.extras

import core.Extras

class CopyableExtras(initialExtras: Extras = HashCombiner.defaultExtras) : Extras(2) {

    init {
        map.putAll(initialExtras.map)
    }
}
