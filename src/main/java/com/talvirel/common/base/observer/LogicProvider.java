package com.talvirel.common.base.observer;

/**
 * Hands out the Logic registered for a service interface.
 */
public interface LogicProvider {
    /**
     * Returns null when nothing is registered for the interface.
     */
    Logic getLogic(Class<?> logicInterface);
}
