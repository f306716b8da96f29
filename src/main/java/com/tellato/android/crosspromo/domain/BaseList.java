/*
 * Base type holding a boxed Integer id that subclasses set and callers read.
 */
package com.tellato.android.crosspromo.domain;

public class BaseList {

    protected Integer id;

    public Integer getId() {
        return id;
    }
}
