/*
 * Pairs a purchase count with a period id for one order line.
 */
package com.evnelia.mm.entity;

public class OrderItemsEntity {



    public int number;
    public int period_id;

    /**
     * Sets both fields; there is no no-arg constructor.
     */
    public OrderItemsEntity(int number, int period_id) {
        this.number = number;
        this.period_id = period_id;
    }

}
