/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evnelia.mm.common.views;

class Placeholder {
}
