/*
 * Holds payment status, total and success counts, numbers text and period status.
 */
package com.evnelia.mm.entity;

public class TransactionNumbersEntity {


    public int payStatus;
    public int totalNum;
    public int successNum;
    public String numbers;
    public int periodStatus;

}
