/*
 * Standalone holder for one numbers string; it does not extend BaseEvent.
 */
package com.evnelia.mm.Event;

public class BuyRecordNumsEntity {
    public String numbers;
}
