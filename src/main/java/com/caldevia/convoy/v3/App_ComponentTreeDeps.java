/*
 * Declares an empty final class with no fields or methods.
 */
package com.caldevia.convoy.v3;

public final class App_ComponentTreeDeps {
}
