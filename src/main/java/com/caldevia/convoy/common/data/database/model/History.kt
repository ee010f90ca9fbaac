/*
 * Stores one history row: its own id, the episode_id column naming an episode, and a createdAt
 * Long.
 */
package com.caldevia.convoy.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class History(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "episode_id")
    val episodeId: String,
    val createdAt: Long
)
