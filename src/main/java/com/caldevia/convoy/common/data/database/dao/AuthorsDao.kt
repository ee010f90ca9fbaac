/*
 * Room DAO for Author rows, offering only the inherited BaseDao operations.
 */
package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import com.caldevia.convoy.common.data.database.model.Author

@Dao
abstract class AuthorsDao : BaseDao<Author>
