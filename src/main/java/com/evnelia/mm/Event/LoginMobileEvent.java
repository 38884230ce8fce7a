/*
 * Carries nothing of its own beyond BaseEvent's three fields.
 */
package com.evnelia.mm.Event;

public class LoginMobileEvent extends BaseEvent{
}
