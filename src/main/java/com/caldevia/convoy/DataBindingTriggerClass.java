/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldevia.convoy;

public class DataBindingTriggerClass {
}
