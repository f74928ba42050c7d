/*
 * Empty Serializable base type with no fields of its own.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
