package com.caldevia.convoy.common.data.database

import androidx.room.TypeConverter
import com.google.firebase.Timestamp

class TimestampConverter {
    
    // Stored values are seconds, as the stores write them (createdAt = timestamp.seconds).
    @TypeConverter
    fun fromTimestamp(value: Long): Timestamp {
        return Timestamp(value, 0)
    }

    @TypeConverter
    fun toTimestamp(timestamp: Timestamp): Long {
        return timestamp.seconds
    }
    
}
