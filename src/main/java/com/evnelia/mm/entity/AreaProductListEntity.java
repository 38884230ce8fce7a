/*
 * Declares an empty type with no fields or methods.
 */
package com.evnelia.mm.entity;

public class AreaProductListEntity {
}
