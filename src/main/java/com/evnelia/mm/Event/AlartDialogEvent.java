/*
 * Pairs a title with a message, both final and fixed at construction.
 */
package com.evnelia.mm.Event;

/**
 * 弹出框dilog
 */
public class AlartDialogEvent {

    public final String title;
    public final String message;

    public AlartDialogEvent(String title, String message){
        this.title = title;
        this.message = message;
    }
}
