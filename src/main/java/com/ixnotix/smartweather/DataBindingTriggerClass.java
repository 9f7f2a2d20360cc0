/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.ixnotix.smartweather;

public class DataBindingTriggerClass {
}
