/*
 * Empty Serializable type with no fields, so it carries no data.
 */
package com.caldevia.convoy.v2.backend;

import java.io.Serializable;

public class ConvoyVideo implements Serializable {
}
