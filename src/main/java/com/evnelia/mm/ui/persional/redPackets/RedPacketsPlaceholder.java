/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.evnelia.mm.ui.persional.redPackets;

class RedPacketsPlaceholder {}
