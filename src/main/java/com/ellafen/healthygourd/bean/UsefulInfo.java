/*
 * Serializable holder for the name of one person who found an entry useful.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * 有用的人
 */
public class UsefulInfo implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
