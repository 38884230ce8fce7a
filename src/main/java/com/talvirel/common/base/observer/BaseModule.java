package com.talvirel.common.base.observer;

/**
 * Marker for a service interface used as a registry key.
 */
public interface BaseModule extends IBaseModel {
}
