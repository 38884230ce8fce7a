/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evnelia.mm.ui.persional.redPackets;

class RedPacketsPlaceholder2 {
}
