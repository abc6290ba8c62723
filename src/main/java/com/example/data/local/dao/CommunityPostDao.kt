/*
 * Declares Room access to community_posts, with both lists sorted newest first by timestamp;
 * CommunityPostDao_Impl in the same package supplies the bodies.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.data.local.entity.CommunityPostEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CommunityPostDao {
    @Query("SELECT * FROM community_posts ORDER BY timestamp DESC")
    fun getAllPosts(): Flow<List<CommunityPostEntity>>

    @Query("SELECT * FROM community_posts WHERE topicTag = :tag ORDER BY timestamp DESC")
    fun getPostsByTag(tag: String): Flow<List<CommunityPostEntity>>

    /**
     * With REPLACE, a post whose id is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPost(post: CommunityPostEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(posts: List<CommunityPostEntity>)

    @Update
    suspend fun updatePost(post: CommunityPostEntity)

    @Query("SELECT COUNT(*) FROM community_posts")
    suspend fun getCount(): Int

    /**
     * Writes both like fields at once without reading the row first; the caller supplies the final
     * count.
     */
    @Query("UPDATE community_posts SET likeCount = :newCount, isLikedByUser = :isLiked WHERE id = :id")
    suspend fun updateLikes(id: Long, newCount: Int, isLiked: Boolean)
}
