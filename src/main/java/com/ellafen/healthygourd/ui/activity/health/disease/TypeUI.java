/*
 * Marker annotation with no members, kept in source only and unavailable at run time.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TypeUI {
}
