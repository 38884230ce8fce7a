/*
 * Stand-in for the storage ORM's Excluded annotation (the library is in no registry reached here).
 * It marks a field that the ORM does not store; nothing in this build reads it.
 */
package com.storage.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Excluded {
}
