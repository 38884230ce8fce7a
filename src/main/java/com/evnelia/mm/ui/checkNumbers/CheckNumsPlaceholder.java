/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evnelia.mm.ui.checkNumbers;

class CheckNumsPlaceholder {

}
