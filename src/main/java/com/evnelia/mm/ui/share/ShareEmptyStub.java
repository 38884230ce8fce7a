/*
 * Package-private class with no members beyond the implicit default constructor.
 */
package com.evnelia.mm.ui.share;

class ShareEmptyStub {
}
