/*
 * Empty BaseModel subclass that every request-sending service class in this package tree extends.
 */
package com.evnelia.mm.service;

import com.talvirel.common.base.observer.BaseModel;

public class ApiModule extends BaseModel {
}
