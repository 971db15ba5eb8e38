/*
 * Three gender values, UNKNOWN covering anything neither female nor male.
 */
package com.ixnerex.hitster.data;

public enum Gender {
    FEMALE,MALE,UNKNOWN
}
