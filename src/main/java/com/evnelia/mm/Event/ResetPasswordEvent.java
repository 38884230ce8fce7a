/*
 * Adds a nullable Boolean result that stays null until it is assigned.
 */
package com.evnelia.mm.Event;

public class ResetPasswordEvent extends BaseEvent{
    public Boolean result;
}
