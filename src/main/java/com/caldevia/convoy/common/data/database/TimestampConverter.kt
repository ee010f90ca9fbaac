package com.caldevia.convoy.common.data.database

import androidx.room.TypeConverter
import com.google.firebase.Timestamp

class TimestampConverter {
    
    // Stored values are milliseconds, as written by toTimestamp.
    @TypeConverter
    fun fromTimestamp(value: Long): Timestamp {
        // Integer division drops sub-second parts: 1500 becomes 1 s, stored back as 1000.
        return Timestamp(value / 1000, 0)
    }

    @TypeConverter
    fun toTimestamp(timestamp: Timestamp): Long {
        return timestamp.seconds * 1000
    }
    
}
