/*
 * Marker action class with no data, matched by type in reducerDem.
 */
package com.caldevia.convoy.v3.flux.reducers

class Decrement
