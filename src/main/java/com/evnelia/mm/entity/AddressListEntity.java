/*
 * Describes one saved delivery address: id, owner, recipient, mobile, address text and selection
 * flag.
 */
package com.evnelia.mm.entity;

public class AddressListEntity {

    public int id;
    public int userId;
    public String to;
    public String mobile;
    public String address;
    public Boolean isSelect;
}
