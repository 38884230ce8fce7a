/*
 * Declares an empty package-private class with no members.
 */
package com.evnelia.mm.ui.orders;

class OrdersPlaceholder {
}
