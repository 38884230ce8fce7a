/*
 * Describes a usable red envelope, its amount, condition amount and expiry, plus a select flag.
 */
package com.evnelia.mm.entity;

public class RedEnvelopeUsableEntity {


    public int id;
    public int amount;
    public String title;
    public String endTime;
    public int conditionAmount;
    /**
     * Starts false, so a new instance is unselected.
     */
    public Boolean select = false;


    public RedEnvelopeUsableEntity(Boolean select) {
    }

    public RedEnvelopeUsableEntity() {

    }
}
