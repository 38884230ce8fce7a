/*
 * Empty package-private class with only a no-argument constructor and no fields or methods.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

class LotteryEmptyMarker {
    LotteryEmptyMarker() {
    }
}
