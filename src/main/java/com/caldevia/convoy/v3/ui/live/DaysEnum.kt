/*
 * Weekdays from Monday, each with an English title and a Spanish name. LiveFragment matches
 * constant names to upper-cased US English day names.
 */
package com.caldevia.convoy.v3.ui.live

enum class DaysEnum(val title: String, val esp: String) {

    MONDAY("Monday", "Lunes"),
    TUESDAY("Tuesday", "Martes"),
    WEDNESDAY("Wednesday", "Miércoles"),
    THURSDAY("Thursday", "Jueves"),
    FRIDAY("Friday", "Viernes"),
    SATURDAY("Saturday", "Sábado"),
    SUNDAY("Sunday", "Domingo")
}
