/*
 * Adds a Boolean result preset to false, so an unset result reads false rather than null.
 */
package com.evnelia.mm.Event;

public class GetNewuserPermissionEvent extends BaseEvent {

    public Boolean result = false;
}
