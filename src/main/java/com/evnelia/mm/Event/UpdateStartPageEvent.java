/*
 * Adds imgUrl and title strings to the inherited fields.
 */
package com.evnelia.mm.Event;

public class UpdateStartPageEvent extends BaseEvent {
    public String imgUrl;
    public String title;
}
