/*
 * Empty package-private class with no fields or methods.
 */
package com.evnelia.mm.ui.historyLottery;

class EmptyPlaceholder {
}
